package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class SubCategoryItemsResponse(
    @SerializedName("TotalCount")
    val count: Long,
    @SerializedName("Items")
    var items: List<Item>
) {
    /**
     * Gson uses this when present, so absent fields keep zero and an empty list.
     */
    constructor() : this(0, emptyList())
}
