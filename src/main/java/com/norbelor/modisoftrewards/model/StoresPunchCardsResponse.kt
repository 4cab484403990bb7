/*
 * Gson-mapped store list response with a count; stores is a var, so it can be replaced after
 * parsing.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class StoresPunchCardsResponse(@SerializedName("Count")
                            val count: Long,
                            @SerializedName("Stores")
                            var stores: List<Store>
) {
    /**
     * No-arg defaults: zero count and an empty store list.
     */
    constructor() : this(0, emptyList())
}
