package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentProcessor
import java.util.Date

/**
 * The customer's cart at one store, with what checkout needs: totals, fees, tips, payment
 * methods and the age check. The lines arrive flat; doInitialConfiguration nests them.
 */
class RewardCartModel(
    @SerializedName("CartDetails")
    val cartDetails: CartDetails?,

    @SerializedName("CartItems")
    var cartItems: List<CartItem>,

    @SerializedName("OrderTypeID")
    var orderTypeId: Long,

    @SerializedName("OrderType")
    var orderType: String,

    @SerializedName("Address")
    val msAddress: MSAddress?,

    @SerializedName("SubTotal")
    val subTotal: Double,

    @SerializedName("DiscountAmount")
    val discountAmount: Double,

    @SerializedName("FeesAndTaxes")
    val feesAndTaxes: List<FeeAndTax>,

    @SerializedName("TotalAmount")
    val totalAmount: Double,

    @SerializedName("IsTipInPercent")
    val isTipInPercent: Boolean,

    @SerializedName("TipAmountDetails")
    val tipAmountDetails: List<TipAmountDetail>,

    @SerializedName("PaymentMethods")
    val paymentMethods: List<PaymentMethod>,

    @SerializedName("PayAtStoreOrderTypeIDs")
    val payAtStoreOrderTypeIds: List<Long>,

    @SerializedName("PaymentProcessor")
    val paymentProcessor: Long,

    @SerializedName("GooglePayGateway")
    val googlePayGateway: String,

    @SerializedName("GooglePayGatewayID")
    val googlePayGatewayId: String,

    @SerializedName("StripePublishKey")
    val stripePublishKey: String,

    @SerializedName("StripeAccountID")
    val stripeAccountId: String,

    @SerializedName("IsAgeVerificationRequired")
    val isAgeVerificationRequired: Boolean,

    @SerializedName("MinAgeMessage")
    val minAgeMessage: String,

    @SerializedName("YearCheck")
    val yearCheck: Long,

    @SerializedName("ServerDate")
    val serverDate: Date?
) {
    /**
     * Gson uses this when present, so absent fields keep empty, zero or false values and no
     * lines.
     */
    constructor() : this(
        null, emptyList(), 0, "", null, 0.0, 0.0, emptyList(), 0.0, false, emptyList(),
        emptyList(), emptyList(), 0, "", "", "", "", false, "", 0, null
    )

    val isScanAndGoCheckoutType: Boolean
        get() = EnumOrderTypeId.isScanAndGoCheckoutType(orderTypeId)

    val enumPaymentProcessor: EnumPaymentProcessor
        get() = EnumPaymentProcessor.get(paymentProcessor)

    /**
     * The item lines shown in the cart, without the coupon lines (top-level lines with a coupon
     * row id).
     */
    val nonCouponLineItems: List<CartItem>
        get() = cartItems.filter { it.couponRowId <= 0 }

    /**
     * Item key to the quantity of that item in the cart, over the item lines.
     */
    val itemCountInfo: Map<Long, Long>
        get() = nonCouponLineItems.groupBy { it.itemKey }.mapValues { entry -> entry.value.sumOf { it.quantity } }

    /**
     * Keeps only the top-level lines in cartItems and hangs every other line under the line whose
     * id its modifierLinkedItemKey names: modifiers in modifiers (nested the same way), promo
     * discount lines in promoDiscountLines and linked lines in subItems. Meant to run once, on the
     * flat list from the server.
     */
    fun doInitialConfiguration() {
        val children = cartItems.filter { !it.isParentItem() }.groupBy { it.modifierLinkedItemKey }
        fun attach(item: CartItem) {
            val lines = children[item.id] ?: emptyList()
            item.modifiers = lines.filter { it.isModifierItem() }
            item.promoDiscountLines = lines.filter { it.isPromoDiscountLineItem() }
            item.subItems = lines.filter { !it.isModifierItem() && !it.isPromoDiscountLineItem() }
            item.modifiers.forEach { attach(it) }
        }
        cartItems = cartItems.filter { it.isParentItem() }
        cartItems.forEach { attach(it) }
    }

    fun getCartItem(cartId: Long): CartItem? = cartItems.firstOrNull { it.id == cartId }

    /**
     * The first reason the cart cannot be ordered, or null when it can.
     */
    fun canPlaceOrder(): String? = nonCouponLineItems.firstNotNullOfOrNull { it.canPlaceOrder() }

    fun feesAndTaxDetail(): List<FeeAndTax> = feesAndTaxes

    fun isPayAtStoreOptionValidForOrderTypeId(): Boolean = payAtStoreOrderTypeIds.contains(orderTypeId)

    /**
     * The amount a card or wallet is authorised for: the cart total plus the tip.
     */
    fun cardAuthAmount(tipAmount: Double): Double = totalAmount + tipAmount
}
