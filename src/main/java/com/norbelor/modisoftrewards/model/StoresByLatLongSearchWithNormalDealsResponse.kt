/*
 * Gson-mapped nearby-store search result holding a count, a replaceable store list and two
 * tobacco-related numbers.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class StoresByLatLongSearchWithNormalDealsResponse(
    @SerializedName("Count")
    val count: Long,
    @SerializedName("Stores")
    var stores: List<Store>,
    @SerializedName("TobaccoCCode")
    val tobaccoCCode: Long,
    @SerializedName("TobaccoSID")
    val tobaccoSID: Long
) {
    /**
     * No-arg constructor sets every number to zero and the store list to empty.
     */
    constructor() : this(0, emptyList(), 0,0)
}
