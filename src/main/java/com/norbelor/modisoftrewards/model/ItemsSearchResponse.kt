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
	var cartItemQty: List<Map<String, Long>>
) {
	constructor() : this(count = 0, filterTypes = listOf(), items = listOf(), cartItemQty = listOf())

	/**
	 * Item key to cart quantity, read from cartItemQty the first time it is needed.
	 */
	private var cartItemQtyInfoValue: MutableMap<Long, Long>? = null

	val cartItemQtyInfo: MutableMap<Long, Long>
		get() = cartItemQtyInfoValue ?: cartItemQty.map { (it["ID"] ?: 0L) to (it["Qty"] ?: 0L) }.toMap()
			.toMutableMap().also { cartItemQtyInfoValue = it }

	fun clearCartItemQtyInfo() {
		cartItemQtyInfo.clear()
	}

	fun updateCartItemQtyInfoOnItemQtyChangeNotification(model: ItemQtyChangeNotification) {
		// A complete count replaces the map outright; otherwise only listed items are patched, and
		// quantity 0 removes the entry.
		if (model.completeCartCountInfo) {
			cartItemQtyInfoValue = model.itemQtyDetail
			return
		}

		model.itemQtyDetail.forEach { (itemKey, itemQty) ->
			if (itemQty == 0L) {
				cartItemQtyInfo.remove(itemKey)
			} else {
				cartItemQtyInfo[itemKey] = itemQty
			}
		}
	}
}
