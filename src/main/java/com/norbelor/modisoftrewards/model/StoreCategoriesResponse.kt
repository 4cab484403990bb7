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
	override var cartItemQty: MutableList<Map<String, Long>>,

	@SerializedName("Items")
	var itemList: List<Item>
) : CartItemQtyResponse() {
	constructor() : this(listOf(), 0, listOf(), mutableListOf(), listOf())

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
}
