package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One tip choice offered at checkout: text is shown, value is the amount or percent it stands for.
 */
class TipAmountDetail(
    @SerializedName("Text")
    val text: String,
    @SerializedName("Value")
    val value: Double
) {
    constructor() : this("", 0.0)
}
