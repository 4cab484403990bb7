/*
 * Models one line of an order with Gson key names set by @SerializedName, plus two lists,
 * modifiers and subItems, that hold child lines. Every price comes from the amount field: a line's
 * own total is its amount, and the add-on totals sum only the children's amount, one level deep.
 * The kind of line comes from modifierLinkedItemKey and the EnumSubItemType code. The modifier
 * count map divides each modifier group's quantity by this line's quantity.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.module.msconstants.EnumSubItemType
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService
import java.util.Date

class OrderItem(
    amount: Double,
    calory: String,
    clientCode: Int,
    customerId: Int,
    id: Long,
    imageUrl: String,
    itemDesc: String,
    itemKey: Long,
    posTransactionId: Int,
    salesPrice: Double,
    salesQuantity: Long,
    taxAmount: Double,
    transactionDate: Date? = null,
    unitDiscount: Double,
    isCouponDiscLine: Boolean,
    notes: String,
    modifierLinkedItemKey: Long,
    lineId: Long,
    modifierItemOrder: Long,
    modifierUniqueId: String,
    enumSubItemType: Long,
) {

    @SerializedName("Amount")
    var amount: Double = amount

    @SerializedName("Calory")
    val calory: String = calory

    @SerializedName("ClientCode")
    val clientCode: Int = clientCode

    @SerializedName("CustomerId")
    val customerId: Int = customerId

    @SerializedName("Id")
    val id: Long = id

    @SerializedName("ImageUrl")
    var imageUrl: String = imageUrl

    @SerializedName("ItemDesc")
    var itemDesc: String = itemDesc

    @SerializedName("ItemKey")
    val itemKey: Long = itemKey

    @SerializedName("POSTransactionId")
    val posTransactionId: Int = posTransactionId

    @SerializedName("SalesPrice")
    var salesPrice: Double = salesPrice

    @SerializedName("SalesQuantity")
    var salesQuantity: Long = salesQuantity

    @SerializedName("TaxAmount")
    val taxAmount: Double = taxAmount

    @SerializedName("TransactionDate")
    val transactionDate: Date? = transactionDate

    @SerializedName("UnitDiscount")
    val unitDiscount: Double = unitDiscount

    @SerializedName("IsCouponDiscLine")
    var isCouponDiscLine: Boolean = isCouponDiscLine

    @SerializedName("Notes")
    var notes: String = notes

    @SerializedName("ModifierLinkedItemKey")
    val modifierLinkedItemKey: Long = modifierLinkedItemKey

    @SerializedName("LineID")
    val lineId: Long = lineId

    @SerializedName("ModifierItemOrder")
    val modifierItemOrder: Long = modifierItemOrder

    @SerializedName("ModifierUniqUeId")
    var modifierUniqueId: String = modifierUniqueId

    @SerializedName("EnumSubItemType")
    val enumSubItemType: Long = enumSubItemType

    /**
     * Both lists start empty and nothing in this class fills them, so the add-on totals below are
     * 0 until a caller assigns them.
     */
    var modifiers = listOf<OrderItem>()
    var subItems = listOf<OrderItem>()

    /**
     * The no-argument form sets every field to zero, an empty string, false or a null date.
     */
    constructor() : this(0.0, "", 0, 0, 0L, "", "", 0L, 0, 0.0, 0L, 0.0, null, 0.0, false, "", 0L, 0L, 0L, "", 0L)

    fun itemPriceAmountString() = salesPrice.toAmountString(true)
    fun itemTotalPrice(): Double = amount
    fun itemTotalPriceAmountString() = itemTotalPrice().toAmountString(true)
    /**
     * Sums only each modifier's own amount, so a modifier's nested modifiers or sub-items are not
     * counted here.
     */
    fun modifiersTotalPrice(): Double = modifiers.sumOf { it.itemTotalPrice() }
    fun subItemsTotalPrice(): Double = subItems.sumOf { it.itemTotalPrice() }
    fun modifiersTotalPriceAmountString() = modifiersTotalPrice().toAmountString(true)
    /**
     * This line's amount plus its direct modifiers and sub-items, formatted. For example, amount
     * 5.0 with modifiers of 1.0 and 0.5 and no sub-items gives 6.5.
     */
    fun itemTotalPriceWithAddOnsAmountString(): String =
        (itemTotalPrice() + modifiersTotalPrice() + subItemsTotalPrice()).toAmountString(true)

    /**
     * A line is a parent when its modifierLinkedItemKey is 0 or negative. The three kind checks
     * below all require that a line is not a parent.
     */
    fun isParentItem(): Boolean = modifierLinkedItemKey <= 0
    fun isCouponDiscLineItem(): Boolean = isCouponDiscLine
    /**
     * Unlike the linked and promotion checks, this check also excludes coupon discount lines.
     */
    fun isModifierItem() = !isCouponDiscLineItem() && getEnumOfEnumSubItemType() == EnumSubItemType.ModifierItem && !isParentItem()
    fun isLinkedItem() = getEnumOfEnumSubItemType() == EnumSubItemType.LinkedItem && !isParentItem()
    fun isPromotionItem() = getEnumOfEnumSubItemType() == EnumSubItemType.PromotionItem && !isParentItem()

    fun getEnumOfEnumSubItemType(): EnumSubItemType = EnumSubItemType.get(enumSubItemType)

    fun getImageUrlIfValid(): String? {
        val imageUrl = NorbelorApiService.createImageUrl(imageUrl)
        // Trims whatever createImageUrl returns and turns a blank result into null.
        return imageUrl.trim().ifEmpty { null }
    }

    // Quantity of each modifier per single unit of this item, keyed by the modifier's item key.
    fun getAddedModifiersCountInfo(): Map<Long, Long> {
        val infoMap = mutableMapOf<Long, Long>()
        // Guards the division below, since dividing a Long by zero would throw
        // ArithmeticException.
        if (this.salesQuantity == 0L) {
            return infoMap
        }
        val groupedDict = this.modifiers.groupBy { it.itemKey }
        for ((itemKey, itemsArray) in groupedDict) {
            // Integer division truncates. With salesQuantity 2, modifiers of one key with
            // quantities 2 and 2 give 4 / 2 = 2, but a total of 3 also gives 1.
            val count = itemsArray.sumOf { it.salesQuantity } / this.salesQuantity
            infoMap[itemKey] = count
        }
        return infoMap
    }

}
