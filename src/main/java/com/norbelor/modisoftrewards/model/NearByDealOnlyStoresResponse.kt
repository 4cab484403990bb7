/*
 * Gson model for a store search reply. It holds a count, the store list and two Long values named
 * for tobacco, and its no-arg constructor gives zeros and an empty list.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class NearByDealOnlyStoresResponse (

    @SerializedName("Count")
    val count: Long,

    @SerializedName("Stores")
    var stores: List<Store>,

    @SerializedName("TobaccoCCode")
    val tobaccoCCode:Long,

    @SerializedName("TobaccoSID")
    val tobaccoSID:Long

)
{
   constructor() : this(0, emptyList(),0,0)
}
