package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * One choice of a ModifierGroup. It can carry groups of its own ("NewModifiers", as on Item),
 * which are picked on a nested screen once it is selected. selectedQty is the quantity per unit of
 * the parent item.
 */
class ModifierItem(
    @SerializedName("UniqueID")
    val uniqueId: String,

    @SerializedName("ItemKey")
    val itemKey: Long,

    @SerializedName("ItemDesc")
    val desc: String,

    @SerializedName("Price")
    val price: Double,

    @SerializedName("IsRequired")
    val isRequiredModifier: Boolean,

    @SerializedName("IsPreselected")
    val isPreselectedModifier: Boolean,

    @SerializedName("NewModifiers")
    val modifierGroups: List<ModifierGroup>
) {
    /**
     * Gson uses a no-arg constructor when one exists, so the initializers of the fields below run
     * before the JSON values are assigned.
     */
    constructor() : this("", 0, "", 0.0, false, false, emptyList())

    var selectedQty: Long = 0
    var errorMsg: String? = null
    // Position in the whole modifier tree, set by ModifierGroup.updateItemSequenceNo.
    var sequenceNo: Int = 0

    /**
     * Read as a property by the groups and the list, and called as a function by the selection
     * screen.
     */
    @get:JvmName("isSelectedValue")
    val isSelected: Boolean
        get() = selectedQty > 0

    fun isSelected(): Boolean = isSelected

    /**
     * Every selected item of the nested groups, at any depth, each followed by its own selected
     * items.
     */
    val selectedGroupItems: List<ModifierItem>
        get() = modifierGroups.flatMap { it.getGroupSelectedItems() }

    fun doInitialConfiguration() {
        for (group in modifierGroups) {
            group.doInitialConfiguration()
        }
    }

    fun itemUniqueId(): String = uniqueId

    fun itemPrice(): Double = price

    fun selectedQtyItemPrice(): Double = price * selectedQty

    /**
     * The price shown beside the choice: its own price plus what is picked in its nested groups.
     */
    fun totalPriceToDisplay(): Double = price + modifierGroups.sumOf { it.groupSelectedTotal }

    /**
     * A required choice that is not selected gets the required message; anything else is valid.
     */
    fun checkForValidationError(): String? {
        return if (isRequiredModifier && !isSelected) MSResources.string(R.string.required_item_text) else null
    }

    /**
     * Puts the total quantity of each selected nested item into quantities, by unique id: this
     * item's total quantity times the nested item's quantity per unit, at every depth.
     */
    fun fillSelectedGroupItems(totalQty: Long, quantities: MutableMap<String, Long>) {
        for (group in modifierGroups) {
            for (item in group.modifierItems) {
                if (!item.isSelected) continue
                val itemTotalQty = totalQty * item.selectedQty
                quantities[item.itemUniqueId()] = itemTotalQty
                item.fillSelectedGroupItems(itemTotalQty, quantities)
            }
        }
    }

    /**
     * Drops what was picked in the nested groups, going back to their preselected choices.
     */
    fun resetPreSelectedItems() {
        for (group in modifierGroups) {
            group.autoSelectPreSelectedItems()
        }
    }
}
