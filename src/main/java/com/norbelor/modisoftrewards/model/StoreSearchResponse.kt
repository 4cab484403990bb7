package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class StoreSearchResponse(
    @SerializedName("Count")
    val count: Long,
    @SerializedName("Stores")
    var stores: List<Store>
) {
    /**
     * Gson uses this when present, so absent fields keep zero and an empty list.
     */
    constructor() : this(0, emptyList())
}
