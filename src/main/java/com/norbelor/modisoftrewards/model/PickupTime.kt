package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One pickup or delivery time slot: value is sent back with the order, text is shown.
 */
class PickupTime(
    @SerializedName("Value")
    val value: String,
    @SerializedName("Text")
    val text: String
) {
    constructor() : this("", "")
}
