package com.norbelor.modisoftrewards.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.getOrderStatusTypeColor
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService
import java.util.Date

/**
 * A placed order with its amounts and lines. The lines arrive flat; doInitialConfig nests
 * modifiers and sub-items under their parent lines.
 */
class Order(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("ClientCode")
    val clientCode: Long,
    @SerializedName("StoreId")
    val storeId: Long,
    @SerializedName("StoreName")
    val storeName: String,
    @SerializedName("StoreLogoURL")
    val storeLogoUrl: String,
    @SerializedName("OrderStatus")
    private val orderStatus: String,
    @SerializedName("OrderStatusTypeID")
    val orderStatusTypeId: Long,
    @SerializedName("OrderTypeID")
    val orderTypeId: Long,
    @SerializedName("TransactionDate")
    val transactionDate: Date?,
    @SerializedName("DeliveryDate")
    val deliveryDate: Date?,
    @SerializedName("DeliveryTimeDisplay")
    val deliveryTimeDisplay: String,
    @SerializedName("AllowUnattendedDelivery")
    val allowUnattendedDelivery: Boolean,
    @SerializedName("GrossAmount")
    val grossAmount: Double,
    @SerializedName("DiscountAmount")
    val discountAmount: Double,
    @SerializedName("CouponAmount")
    val couponAmount: Double,
    @SerializedName("FeesAndTaxAmount")
    val feesAndTaxAmount: Double,
    @SerializedName("TipAmount")
    val tipAmount: Double,
    @SerializedName("NetAmount")
    val netAmount: Double,
    @SerializedName("Items")
    var items: List<OrderItem>
) {
    /**
     * Gson uses this when present, so absent fields keep empty, zero or false values, null dates
     * and no lines.
     */
    constructor() : this(0, 0, 0, "", "", "", 0, 0, null, null, "", false, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, emptyList())

    val enumOrderStatusTypeId: EnumOrderStatusTypeId
        get() = EnumOrderStatusTypeId.get(orderStatusTypeId)

    // A blank URL becomes null so callers can show the store's initial instead.
    val storeLogoImageUrl: String?
        get() = NorbelorApiService.createImageUrl(storeLogoUrl).trim().ifEmpty { null }

    fun getOrderStatus(): String = orderStatus

    fun getOrderStatusTypeColor(context: Context): Int = context.getOrderStatusTypeColor(enumOrderStatusTypeId)

    fun grossAmountString(): String = grossAmount.toAmountString(true)
    fun discountAmountString(): String = discountAmount.toAmountString(true)
    fun couponAmountString(): String = couponAmount.toAmountString(true)
    fun feesAndTaxAmountString(): String = feesAndTaxAmount.toAmountString(true)
    fun tipAmountString(): String = tipAmount.toAmountString(true)
    fun netAmountString(): String = netAmount.toAmountString(true)

    /**
     * Keeps only the parent lines in items and hangs every other line under the line whose lineId
     * its modifierLinkedItemKey names: modifiers in modifiers (nested the same way) and linked,
     * promotion and coupon lines in subItems. Meant to run once, on the flat list from the server.
     */
    fun doInitialConfig() {
        val children = items.filter { !it.isParentItem() }.groupBy { it.modifierLinkedItemKey }
        fun attach(item: OrderItem) {
            val lines = children[item.lineId] ?: emptyList()
            item.modifiers = lines.filter { it.isModifierItem() }
            item.subItems = lines.filter { !it.isModifierItem() }
            item.modifiers.forEach { attach(it) }
        }
        items = items.filter { it.isParentItem() }
        items.forEach { attach(it) }
    }
}
