/*
 * Holds a payment method, either read from JSON by Gson or built from an EnumPaymentMethod, and
 * tells whether it is the card or the Google Pay method by comparing id with those enum values.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentMethod

/**
 * A way to pay that a store accepts; id is an EnumPaymentMethod value.
 */
class PaymentMethod(
    @SerializedName("ID")
    val id: Long,
    @SerializedName("Name")
    val name: String
) {
    constructor() : this(0, "")

    val isPayByCardMethod: Boolean
        get() = id == EnumPaymentMethod.PayByCard.value

    val isGooglePayMethod: Boolean
        get() = id == EnumPaymentMethod.GooglePay.value

    companion object {
        fun createFromEnumPaymentMethod(enumPaymentMethod: EnumPaymentMethod): PaymentMethod {
            // The name is the enum constant's name, for example PayByCard.
            return PaymentMethod(enumPaymentMethod.value, enumPaymentMethod.name)
        }
    }
}
