package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * The cart's own record on the server.
 */
class CartDetails(
    @SerializedName("CartID")
    val cartId: Long
) {
    constructor() : this(0)
}
