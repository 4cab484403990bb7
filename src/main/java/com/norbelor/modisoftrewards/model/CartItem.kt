/*
 * Models one cart line read through Gson field names, and computes prices, tax and checkout checks
 * over a tree of such lines. Each item holds child lists of modifiers, promo discount lines and
 * sub-items, and totals recurse through them, so a parent's figure includes every level below. A
 * line's kind comes from modifierLinkedItemKey together with isPromoDiscLine and the
 * EnumSubItemType code.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.module.msconstants.EnumSubItemType
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService

class CartItem(
    @SerializedName("CCode")
    val clientCode: Long,

    @SerializedName("Calory")
    val calory: String,

    @SerializedName("CouponRowID")
    val couponRowId: Long,

    @SerializedName("CustomerId")
    val customerId: Long,

    @SerializedName("DiscountAmount")
    val discountAmount: Double,

    @SerializedName("Discounts")
    val discounts: List<Double>,

    @SerializedName("Id")
    var id: Long,

    @SerializedName("ImageUrl")
    var imageUrl: String,

    @SerializedName("IsDelete")
    val isDelete: Int,

    @SerializedName("ItemDesc")
    var itemDesc: String,

    @SerializedName("ItemKey")
    val itemKey: Long,

    @SerializedName("Price")
    var price: Double,

    @SerializedName("Quantity")
    var quantity: Long,

    @SerializedName("StoreId")
    val storeId: Long,

    @SerializedName("TaxAmount")
    val taxAmount: Double,

    @SerializedName("TaxRateID")
    val taxRateId: Long,

    @SerializedName("TotalPrice")
    var totalPrice: Double,

    @SerializedName("IsPromoDiscLine")
    var isPromoDiscLine: Boolean,

    @SerializedName("Notes")
    var notes: String,

    @SerializedName("ModifierLinkedItemKey")
    var modifierLinkedItemKey: Long,

    @SerializedName("IsOutOfStock")
    val isOutOfStock: Boolean,

    @SerializedName("IsCheckInventory")
    val isCheckInventory: Boolean,

    @SerializedName("CategoryID")
    val categoryId: Long,

    @SerializedName("RestrictedTimeRange")
    var restrictedTimeRange: String,

    @SerializedName("ModifierItemOrder")
    val modifierItemOrder : Long,
    @SerializedName("ModifierUniqUeId")
    var modifierUniqueId: String,
    @SerializedName("HasModifiers")
    val hasModifiers: Boolean,

    @SerializedName("EnumSubItemType")
    val enumSubItemType : Long,
) {

    // These are not constructor parameters, so they start empty, and an empty list adds zero to
    // every sum below.
    var modifiers: List<CartItem> = listOf()
    var promoDiscountLines: List<CartItem> = listOf()
    var subItems: List<CartItem> = listOf()

    constructor() : this(
        0, "", 0, 0, 0.0, emptyList(), 0, "", 0, "", 0, 0.0, 0, 0, 0.0, 0, 0.0, false, "",
        0, false, false, 0, "", 0, "", false, 0
    )

    fun itemPriceAmountString(): String {
        return this.price.toAmountString(true)
    }

    fun itemTotalPriceAmountString(): String {
        return this.totalPrice.toAmountString(true)
    }

    // Own tax plus each modifier's tax and its modifiers' tax, recursively; promo discount lines
    // and sub-items are left out of the tax total.
    fun itemTotalTaxWithAddOns(): Double {
        return this.taxAmount + this.modifiersTotalTaxWithAddOns()
    }

    // Adds the full totals of modifiers, promo lines and sub-items, each computed the same way;
    // totalPrice 5.00, a 0.50 modifier and a promo line of -1.00 give 4.50.
    fun itemTotalPriceWithAddOns(): Double {
        return this.totalPrice + this.modifiersTotalPriceWithAddOns() + this.discountTotalPriceWithAddOns() + this.subItemsTotalPriceWithAddOns()
    }

    fun itemTotalPriceWithAddOnsAmountString(): String {
        return this.itemTotalPriceWithAddOns().toAmountString(true)
    }

    fun modifiersTotalTaxWithAddOns(): Double {
        return this.modifiers.sumOf { it.itemTotalTaxWithAddOns() }
    }

    fun modifiersTotalPriceWithAddOns(): Double {
        return this.modifiers.sumOf { it.itemTotalPriceWithAddOns() }
    }

    fun modifiersTotalPriceWithAddOnsAmountString(): String {
        return this.modifiersTotalPriceWithAddOns().toAmountString(true)
    }

    fun discountTotalPriceWithAddOns(): Double {
        return this.promoDiscountLines.sumOf { it.itemTotalPriceWithAddOns() }
    }

    fun subItemsTotalPriceWithAddOns(): Double {
        return this.subItems.sumOf { it.itemTotalPriceWithAddOns() }
    }

    // Yields null when createImageUrl's result is blank after trimming.
    val imageUrlIfValid: String?
        get() = NorbelorApiService.createImageUrl(this.imageUrl).trim().ifEmpty { null }

    // Zero or negative modifierLinkedItemKey marks a top-level line; a positive key ties the line
    // to a parent item.
    fun isParentItem(): Boolean {
        return this.modifierLinkedItemKey <= 0
    }

    // The promo flag counts only on a child line; a parent with isPromoDiscLine set is not a promo
    // discount line.
    fun isPromoDiscountLineItem(): Boolean {
        return this.isPromoDiscLine && !isParentItem()
    }

    // Promo lines are excluded first, so a promo child is never a modifier even if its sub-item
    // type says ModifierItem.
    fun isModifierItem(): Boolean {
        return !this.isPromoDiscountLineItem() && this.getEnumOfEnumSubItemType() == EnumSubItemType.ModifierItem && !isParentItem()
    }

    fun isLinkedItem(): Boolean {
        return this.getEnumOfEnumSubItemType() == EnumSubItemType.LinkedItem && !isParentItem()
    }

    fun getEnumOfEnumSubItemType(): EnumSubItemType {
        return EnumSubItemType.get(this.enumSubItemType)
    }

    fun getAddedModifiers(): List<CartItem> {
        return this.modifiers.filter { currentModifier: CartItem -> currentModifier.quantity != 0.toLong() }
    }

    // Maps each modifier item key to its units per one unit of this item; quantity 2 with key-7
    // lines of 2 and 4 gives 7 to 3, and integer division drops remainders.
    fun getAddedModifiersCountInfo(): Map<Long, Long> {

        // Guards the division below; zero quantity gives an empty map.
        if (this.quantity == 0.toLong() ) {
            return mutableMapOf()
        }

        return this.getAddedModifiers().groupBy { it.itemKey }.mapValues {
            it.value.sumOf { currentModifier: CartItem -> currentModifier.quantity } / this.quantity
        }
    }

    val isItemOutOfStock: Boolean get() {
        return this.isCheckInventory && this.isOutOfStock
    }

    // Returns the first blocking message, or null when this item and every added modifier, checked
    // recursively, may be ordered; out of stock counts only with isCheckInventory set.
    fun canPlaceOrder(): String? {
        if (this.isCheckInventory && this.isOutOfStock) {
            return MSResources.string(R.string.item_out_of_stock_checkout_message)
        }

        this.getAddedModifiers().forEach { modifier ->
            val errorMessage = modifier.canPlaceOrder()
            if (errorMessage != null) {
                return errorMessage
            }
        }

        return null
    }

    fun getTokenModel(): TokenModel {
        return TokenModel(this.clientCode, this.storeId)
    }
}
