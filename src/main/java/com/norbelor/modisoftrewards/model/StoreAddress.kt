package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * Where a store is: its details and coordinates.
 */
class StoreAddress(
    @SerializedName("StoreInfo")
    val storeInfo: StoreInfo,
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double
) {
    constructor() : this(StoreInfo(), 0.0, 0.0)
}
