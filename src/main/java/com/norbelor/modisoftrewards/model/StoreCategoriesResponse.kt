package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * A store's menu, one page of sub categories at a time: the main categories, the sub categories
 * with their items, and how many of each item are in the cart.
 */
class StoreCategoriesResponse(
	@SerializedName("Categories")
	var categories: List<Category>,

	@SerializedName("TotalCount")
	var count: Long,

	@SerializedName("SubCategories")
	var subCategories: List<SubCategory>,

	@SerializedName("CartItemQty")
	var cartItemQty: MutableList<Map<String, Long>>,

	@SerializedName("Items")
	var itemList: List<Item>
) {
	constructor() : this(listOf(), 0, listOf(), mutableListOf(), listOf())

	/**
	 * Item key to cart quantity, read from cartItemQty the first time it is needed.
	 */
	private var cartItemQtyInfoValue: MutableMap<Long, Long>? = null

	val cartItemQtyInfo: MutableMap<Long, Long>
		get() = cartItemQtyInfoValue ?: cartItemQty.map { (it["ID"] ?: 0L) to (it["Qty"] ?: 0L) }.toMap()
			.toMutableMap().also { cartItemQtyInfoValue = it }

	/**
	 * Adds a later page: its sub categories and cart quantities are appended and the count
	 * follows the latest page. The categories stay as the first page gave them.
	 */
	fun updateResponse(response: StoreCategoriesResponse) {
		count = response.count
		subCategories = subCategories + response.subCategories
		cartItemQty.addAll(response.cartItemQty)
		cartItemQtyInfo.putAll(response.cartItemQtyInfo)
	}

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
