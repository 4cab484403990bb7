package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One fee or tax charged on a cart, for example "Sales Tax" and 1.25.
 */
class FeeAndTax(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Amount")
    val amount: Double
) {
    constructor() : this("", 0.0)
}
