/*
 * Gson model for a nearby store reply. It holds a count with its stores, plus recent stores with
 * their own count, and defaults to zeros and empty lists.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class NearByStoresResponse (

    @SerializedName("Count")
    val count: Long,

    @SerializedName("Data")
    val stores: List<Store>,

    @SerializedName("RecentStores")
    var recentStores: List<Store>,

    @SerializedName("RecentStoreCount")
    var recentStoreCount: Long
)
{
   constructor() : this(0, ArrayList(),ArrayList(),0)
}
