package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the customer's orders; count is the total over all pages.
 */
class MyOrdersResponse(
    @SerializedName("Count")
    val count: Long,
    @SerializedName("Orders")
    val orders: MutableList<Order>
) {
    constructor() : this(0, mutableListOf())
}
