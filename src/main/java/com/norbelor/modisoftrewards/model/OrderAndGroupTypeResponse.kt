package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class OrderAndGroupTypeResponse(
    @SerializedName("OrderTypes")
    val orderTypes: List<OrderType>,
    @SerializedName("GroupCategories")
    val groupCategories: List<GroupCategory>
) {
    /**
     * Gson uses this when present, so absent fields keep empty lists.
     */
    constructor() : this(emptyList(), emptyList())
}
