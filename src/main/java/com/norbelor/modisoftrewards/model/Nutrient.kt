package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One line of an item's nutrition facts, for example "Total Fat" and "8g".
 */
class Nutrient(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Value")
    val value: String
) {
    constructor() : this("", "")
}
