package com.norbelor.modisoftrewards.model

/**
 * A page of items that comes with how many of each item are in the cart ("CartItemQty": a list of
 * {ID, Qty}), kept as an item key to quantity map that cart-change notifications update.
 */
abstract class CartItemQtyResponse {
	abstract val cartItemQty: List<Map<String, Long>>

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
