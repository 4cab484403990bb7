/*
 * Gson-mapped nearby-store search result holding a count, a replaceable store list and a URL
 * string.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class StoresByLatLongSearchWithTobaccoDealsResponse(
    @SerializedName("Count")
    val count: Long,
    @SerializedName("Stores")
    var stores: List<Store>,
    @SerializedName("AltriaURL")
    val altriaURL: String
) {
    /**
     * No-arg defaults: zero count, no stores, empty URL.
     */
    constructor() : this(0, emptyList(), "")
}
