/*
 * Holds the items picked for one deal selection group. Adding an item first removes any entry with
 * the same key, so a re-add replaces it rather than stacking. totalQuantitySelected sums
 * quantities across the remaining entries.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal

import com.norbelor.modisoftrewards.model.ApplyDealItem
import com.norbelor.modisoftrewards.model.ModifierAddModel

class ApplyDealSelectionDetail(var isExpand: Boolean, val minQtyRequired: Long, val items: MutableList<ApplyDealItem>) {

    fun addItemWithItemKey(itemKey: Long, qty: Long, modifiers: List<ModifierAddModel>) {
        removeItemWithItemKey(itemKey)
        items.add(ApplyDealItem(itemKey, qty, modifiers))
    }

    fun updateItemQtyWithItemKey(itemKey: Long, qty: Long) {
        getItemWithItemKey(itemKey)?.let { obj ->
            val existingQty = obj.quantity
            // Modifiers are rescaled from the old quantity to the new one before the item's
            // quantity is overwritten, because recalculateQty needs both values.
            obj.modifiers.forEach { it.recalculateQty(existingQty, qty) }
            obj.quantity = qty
        }
    }

    fun removeItemWithItemKey(itemKey: Long) {
        getItemWithItemKey(itemKey)?.let { items.remove(it) }
    }

    fun getItemQtyWithItemKey(itemKey: Long): Long {
        // An unknown key reads as 0 rather than null.
        return getItemWithItemKey(itemKey)?.quantity ?: 0
    }

    fun getItemWithItemKey(itemKey: Long): ApplyDealItem? {
        return items.firstOrNull { it.itemKey == itemKey }
    }

    fun totalQuantitySelected(): Long {
        return items.sumOf { it.quantity }
    }
}
