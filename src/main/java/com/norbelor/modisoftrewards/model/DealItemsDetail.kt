/*
 * Describes one group of items inside a deal as decoded by Gson, with a no-arg constructor giving
 * empty defaults.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class DealItemsDetail(
	@SerializedName("GroupName") val groupName: String,
	@SerializedName("Quantity") val quantity: Long,
	@SerializedName("Items") val items: MutableList<Item>,
	@SerializedName("Count") val count: Long){

	constructor(): this("",0,mutableListOf(), 0)
}
