package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * The cart the customer already has at another store or with another order type, returned when a
 * cart change clashes with it.
 */
class ExistingCartInfo(
    @SerializedName("StoreName")
    val storeName: String,
    @SerializedName("ClientCode")
    val clientCode: Long,
    @SerializedName("StoreId")
    val storeId: Long,
    @SerializedName("OrderTypeID")
    val orderTypeId: Long
) {
    constructor() : this("", 0, 0, 0)
}
