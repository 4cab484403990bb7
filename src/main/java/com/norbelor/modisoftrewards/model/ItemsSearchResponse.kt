package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * One page of an item search, with the filters it can be narrowed by and how many of each item
 * are in the cart.
 */
class ItemsSearchResponse(
	@SerializedName("TotalCount")
	var count: Long,

	@SerializedName("Filters")
	var filterTypes: List<FilterType>,

	@SerializedName("Items")
	var items: List<Item>,

	@SerializedName("CartItemQty")
	override var cartItemQty: List<Map<String, Long>>
) : CartItemQtyResponse() {
	constructor() : this(count = 0, filterTypes = listOf(), items = listOf(), cartItemQty = listOf())
}
