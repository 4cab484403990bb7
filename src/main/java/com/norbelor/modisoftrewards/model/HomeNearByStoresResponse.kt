/*
 * Holds the home screen's store data as parsed by Gson: a total count, separate store lists for
 * rewards, punch cards, deals, all stores and recent stores, and a recent-store count.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class HomeNearByStoresResponse(
    @SerializedName("Count")
    val count: Long,
    @SerializedName("MyRewards")
    val myRewards: List<Store>,
    @SerializedName("PunchCards")
    val myPunchCards: List<Store>,
    @SerializedName("Deals")
    val offers: List<Store>,
    @SerializedName("Stores")
    val stores: List<Store>,
    @SerializedName("RecentStores")
    var recentStores: List<Store>,
    @SerializedName("RecentStoreCount")
    var recentStoreCount: Long
) {
    /**
     * The no-argument form gives zero counts and empty lists in place of data.
     */
    constructor() : this(0, emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), 0)
}
