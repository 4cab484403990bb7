package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to placing an order: the order's ids on success. A refused order has the reason, and
 * restrictedItems when the refusal is about items that can't be sold now.
 */
class PlaceOrderResponse(
    @SerializedName("RestrictedItems")
    val restrictedItems: List<CartItem>
) : GenericResponse() {
    constructor() : this(emptyList())

    val errorMsg: String?
        get() = messageIfError
}
