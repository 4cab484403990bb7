/*
 * Holds a redeemable amount and its UPC for Gson. amountString formats the amount through
 * toAmountStringBasedOnType, and copy returns a new instance with the same two values.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.toAmountStringBasedOnType

class RedeemAmount {

    @SerializedName("Amount")
    val amount: Double

    @SerializedName("UPC")
    val upc: String

    constructor(amount: Double, upc: String) {
        this.amount = amount
        this.upc = upc
    }

    constructor() {
        this.amount = 0.0
        this.upc = ""
    }

    fun amountString(): String = this.amount.toAmountStringBasedOnType(true)

    fun copy(): RedeemAmount{
        return RedeemAmount(this.amount, this.upc)
    }


}
