/*
 * Models a menu item as Gson parses it, with its price, images, stock, nutrition, deals and
 * modifier groups. Derived properties turn raw fields into display values: image URLs built
 * through NorbelorApiService, stock and modifier flags, and deals split into promo/combo and
 * loyalty lists. Before options are shown, doInitialUIConfiguration either reloads earlier
 * selections into each ModifierGroup or lets the groups pick their preselected items. It then
 * passes one IntHolder through every group to set sequence numbers.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService

class Item(
    @SerializedName("CCode")
    val cCode: Long,
    @SerializedName("Calory")
    val calory: String,
    @SerializedName("ItemDescription")
    var itemDescription: String,
    @SerializedName("ItemKey")
    var itemKey: Long,
    @SerializedName("ItemLongDesc")
    var itemLongDescription: String,
    @SerializedName("ItemTitle")
    var itemTitle: String,
    @SerializedName("Price")
    var price: Double,
    @SerializedName("StoreId")
    var storeId: Long,
    @SerializedName("ImageUrl")
    var imageUrl: String,
    @SerializedName("RewardsCategoryID")
    var categoryId: Long,
    @SerializedName("SizeName")
    var sizeName: String,
    @SerializedName("Size")
    var size: String,
    @SerializedName("HasModifiers")
    var hasModifiers: Boolean,
    @SerializedName("NewModifiers")
    var modifierGroups: List<ModifierGroup>,
    @SerializedName("Inventory")
    var inventory: Long,
    @SerializedName("IsCheckInventory")
    var isCheckInventory: Boolean,
    @SerializedName("DailyInTakes")
    var dailyInTakes: List<Nutrient>,
    @SerializedName("Ingredients")
    var ingredients: String,
    @SerializedName("ServingSize")
    var servingSize: String,
    @SerializedName("ServingsPerPkg")
    var servingsPerPkg: String,
    @SerializedName("ImagesList")
    var imageUrls: List<String>,
    @SerializedName("MinAge")
    var minAge: Long,
    @SerializedName("UPC")
    var upc: String,
    @SerializedName("OriginalItemDescription")
    var originalItemDescription: String,
    @SerializedName("Deals")
    val deals: List<Deal>,
    @SerializedName("HasDeals")
    var hasDeals: Boolean,
    @SerializedName("HasLoyalty")
    var hasLoyalty: Boolean,
    @SerializedName("IsTobaccoItem")
    var isTobaccoItem: Boolean
) {
    // Defaults: itemKey starts at 1 while other numbers are 0, strings are empty, lists are empty
    // and flags are false.
    constructor() : this(
        0, "", "", 1, "", "", 0.0, 0, "",
        0, "", "", false, emptyList(), 0, false, emptyList(),
        "", "", "", emptyList(), 0, "", "", emptyList(), false, false, false
    )

    // An item built from its line in the cart, for showing that line: the cart's key, text, price,
    // image, stock and modifier flag; everything the cart line does not carry stays empty.
    constructor(cartItem: CartItem) : this(
        cartItem.clientCode, cartItem.calory, cartItem.itemDesc, cartItem.itemKey, "", cartItem.itemDesc,
        cartItem.price, cartItem.storeId, cartItem.imageUrl, cartItem.categoryId, "", "", cartItem.hasModifiers,
        emptyList(), if (cartItem.isOutOfStock) 0 else 1, cartItem.isCheckInventory, emptyList(), "", "", "", emptyList(), 0, "", "",
        emptyList(), false, false, false
    )

    // Passes setup to each modifier group in list order; an item with no groups does nothing.
    fun doInitialConfiguration() {
        modifierGroups.forEach { modifierGroup ->
            modifierGroup.doInitialConfiguration()
        }
    }

    // The price formatted by the toAmountString extension with its flag set to true.
    fun priceAmountString() = price.toAmountString(true)

    // The path is built into a URL by createImageUrlSecond and trimmed; a blank result becomes
    // null, so a missing image can be tested with a null check.
    val imageUrlIfValid: String? get() = NorbelorApiService.createImageUrlSecond(imageUrl).trim().ifEmpty { null }

    // Stock matters only when isCheckInventory is set: with it false, an inventory of 0 still
    // counts as in stock. The cart constructor stores 0 or 1, which reads back as out of stock or
    // in stock when checking is on.
    val isItemOutOfStock: Boolean
        get() {
            return isCheckInventory && inventory <= 0
        }

    // Either the flag or a non-empty group list is enough, so an item built from a cart line,
    // which has no groups, depends on the flag alone.
    val isItemHasModifiers: Boolean
        get() {
            return hasModifiers || modifierGroups.isNotEmpty()
        }

    // Each path goes through createImageUrl, not the Second variant used for imageUrl, then is
    // trimmed, and blank results are dropped.
    fun getImageUrlsIfValid() = imageUrls.map { NorbelorApiService.createImageUrl(it).trim() }.filter { it.isNotEmpty() }

    // Both deal lists are filtered afresh from deals on each read, each by its own flag, so
    // together they need not cover every deal exactly once.
    val promoOrComboDeals: List<Deal>
        get() = deals.filter { it.isPromoOrComboDeal }

    val loyaltyDeals: List<Deal>
        get() = deals.filter { it.isLoyaltyDeal }

    // for cart options
    fun doInitialUIConfiguration(parentQty: Long, selectedModifiers: List<Any>?) {
        // A null list means there are no earlier selections, so preselected items are chosen. An
        // empty list passes both kind checks with nothing grouped and skips auto-selection.
        if (selectedModifiers != null) {
            // only applied when every selected modifier is of the same kind
            selectedModifiers.filterIsInstance<CartItem>().takeIf { it.size == selectedModifiers.size }
                ?.groupBy { it.modifierUniqueId }?.let { groupedModifiers ->
                    modifierGroups.forEach { modifierGroup ->
                        modifierGroup.loadDetailFromSelectedModifiers(groupedModifiers, parentQty)
                    }
                }
            // Selections kept as ModifierAddModel are grouped by uniqueId. A mixed list matches
            // neither branch and leaves the groups unchanged.
            selectedModifiers.filterIsInstance<ModifierAddModel>().takeIf { it.size == selectedModifiers.size }
                ?.groupBy { it.uniqueId }?.let { groupedModifiers ->
                    modifierGroups.forEach { modifierGroup ->
                        modifierGroup.loadDetailFromSelectedModifiers(groupedModifiers, parentQty)
                    }
                }
        } else {
            // Runs only when selectedModifiers is null.
            autoSelectPreSelectedItems()
        }
        // One holder is handed to every group in order, so whatever a group advances carries into
        // the next group.
        val sequentialNo = IntHolder(0)
        modifierGroups.forEach { modifierGroup ->
            modifierGroup.updateItemSequenceNo(sequentialNo)
        }
    }

    private fun autoSelectPreSelectedItems() {
        modifierGroups.forEach { modifierGroup ->
            modifierGroup.autoSelectPreSelectedItems()
        }
    }

    // Tobacco items and view-only deals both block adding the item to the cart from a deal.
    fun canAddItemInCartForDeal(viewOnlyDeal: Boolean): Boolean {
        return !isTobaccoItem && !viewOnlyDeal
    }
}
