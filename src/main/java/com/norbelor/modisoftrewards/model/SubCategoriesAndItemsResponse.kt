/*
 * Gson model of a sub category and item listing that also keeps an item-id-to-quantity map, built
 * from CartItemQty and then patched by quantity change notifications.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class SubCategoriesAndItemsResponse(
	@SerializedName("Categories")
	var subCategories: List<SubCategory>,

	@SerializedName("TotalCount")
	var count: Long,

	@SerializedName("Filters")
	var filterTypes: List<FilterType>,

	@SerializedName("Items")
	var items: List<Item>,

	@SerializedName("CartItemQty")
	var cartItemQty: List<Map<String, Long>>
) {
	var cartItemQtyInfo: MutableMap<Long, Long> = mutableMapOf()

	constructor() : this(
		subCategories = listOf(), count = 0, filterTypes = listOf(), items = listOf(), cartItemQty = listOf()
	)

	fun doInitialConfiguration() {
		// Entries missing ID or Qty map to 0, and a repeated ID keeps its last quantity.
		cartItemQtyInfo = cartItemQty.map { (it["ID"] ?: 0L) to (it["Qty"] ?: 0L) }.toMap().toMutableMap()
	}

	fun clearCartItemQtyInfo() {
		cartItemQtyInfo.clear()
	}

	fun updateCartItemQtyInfoOnItemQtyChangeNotification(model: ItemQtyChangeNotification) {
		if (model.completeCartCountInfo) {
			cartItemQtyInfo = model.itemQtyDetail
			return
		}

		model.itemQtyDetail.forEach { (itemKey, itemQty) ->
			if (itemQty == 0L) {
				// Zero means removal, e.g. {7: 0} drops item 7 instead of storing 0.
				cartItemQtyInfo.remove(itemKey)
			} else {
				cartItemQtyInfo[itemKey] = itemQty
			}
		}
	}
}
