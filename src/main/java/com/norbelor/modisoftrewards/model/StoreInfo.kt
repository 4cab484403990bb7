package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * A store's name, phone and address; Store.createStoreFromStoreInfo builds a Store from it.
 */
class StoreInfo(
    @SerializedName("StoreName")
    val storeName: String,
    @SerializedName("StorePhone")
    val storePhone: String,
    @SerializedName("Street")
    val street: String,
    @SerializedName("City")
    val city: String,
    @SerializedName("Zip")
    val zip: String,
    @SerializedName("StateName")
    val stateName: String,
    @SerializedName("StateCode")
    val stateCode: String
) {
    constructor() : this("", "", "", "", "", "", "")
}
