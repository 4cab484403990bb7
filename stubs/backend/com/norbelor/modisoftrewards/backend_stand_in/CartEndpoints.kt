/*
 * Handlers keyed by request path share state.carts, which holds at most one Cart per customer key;
 * cartFor finds or creates it, and returns null when a non-empty cart sits at a different store,
 * which clash then answers with that store's ExistingCartInfo, while an empty cart at another
 * store is simply replaced. Each change edits Cart, CartLine and ModifierLine objects in place,
 * after which rewardCart rebuilds the whole answer from them: cartLines flattens items, modifiers
 * and deal discounts into CartItem rows, and Cart.totals sums subtotal, discount, tax, delivery
 * fee and redemptions, each rounded to cents by round. Line ids come from one counter per cart
 * that starts at cartId times 1000 plus 1, while deal lines use cartId times 1000 plus 900 plus
 * the deal's RowID modulo 100. placeOrder hands a non-empty cart to state.placeOrder and then
 * drops it, so the next add starts a new cart.
 */
package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelor.modisoftrewards.model.AddToCartResponse
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.ExistingCartInfo
import com.norbelor.modisoftrewards.model.FeeAndTax
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.MyOrdersResponse
import com.norbelor.modisoftrewards.model.PaymentMethod
import com.norbelor.modisoftrewards.model.PlaceOrderResponse
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TipAmountDetail
import com.norbelor.modisoftrewards.module.msconstants.EnumDealTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentMethod
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentProcessor
import com.norbelor.modisoftrewards.module.msconstants.EnumSubItemType
import java.util.Date

/**
 * Part of the backend stand-in (see BackendStandIn): the customer's cart (or the guest's) — one
 * at a time, at one store — with its lines, modifiers, notes, applied deals and coupons, and totals
 * with tax and fees; placing it as an order (paid at the store only: as a billing stand-in it
 * declines every card and wallet payment), order history, cancel and repeat.
 */
class CartEndpoints(private val state: StandInState) {

    val routes: Map<String, (StandInRequest) -> Any> = mapOf(
        "/SignOn/AddToCartV7" to ::addToCart,
        "/SignOn/UpdateParentItemCartQty" to ::updateQuantity,
        "/SignOn/AddNotesToCartItem" to ::addNotes,
        "/SignOn/GetCartItemsV8" to ::cartItems,
        "/SignOn/GetCartzieCart" to ::cartStore,
        "/SignOn/DeleteCZCart" to ::deleteCart,
        "/SignOn/ApplyDealV2" to ::applyDeal,
        "/SignOn/ApplyCouponDiscountV4" to ::applyCoupon,
        "/SignOn/RemoveCartItemByCouponIDV3" to ::removeCoupon,
        "/SignOn/GetCouponCodeListV3" to ::coupons,
        "/SignOn/RemoveRestrictedItemsV2" to ::removeRestrictedItems,
        "/SignOn/SaveOrderTypeV2" to ::saveOrderType,
        "/SignOn/PlaceOrderV10" to ::placeOrder,
        "/SignOn/OrderHistoryV3" to ::orderHistory,
        "/SignOn/OrderHistoryDetailV6" to ::orderDetail,
        "/SignOn/CancelOrderV2" to ::cancelOrder,
        "/SignOn/OnCZRepeatOrderV2" to ::repeatOrder,
    )

    // region Cart changes

    /**
     * Data: ItemKey, Quantity (the line's new quantity; 0 removes it), CartID (the line to change,
     * else a new line), OrderTypeId, Address and Modifiers. A cart at another store is not touched:
     * the answer names it in ExistingCartInfo.
     */
    private fun addToCart(request: StandInRequest): Any {
        val customerKey = request.caller.customerKey
        val store = state.storeFor(request.caller) ?: return cartFailure(StoreEndpoints.NO_SUCH_STORE)
        val data = JsonParser.parseString(request.text("Data").ifEmpty { "{}" }).asJsonObject
        val item = state.itemByKey(data["ItemKey"]?.asLong ?: 0L) ?: return cartFailure(CatalogEndpoints.NO_SUCH_ITEM)
        val cart = cartFor(customerKey, store, data["OrderTypeId"]?.asLong ?: 0L, data["Address"]?.asJsonObject)
            ?: return clash(customerKey)
        val quantity = data["Quantity"]?.asLong ?: 0L
        if (quantity > 0 && item["IsCheckInventory"]?.asBoolean == true && quantity > item["Inventory"].asLong) {
            return cartFailure("Only ${item["Inventory"].asLong} of ${item["ItemTitle"].asString} are in stock.")
        }
        val modifiers = data["Modifiers"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        val line = cart.lines.firstOrNull { it.id == data["CartID"]?.asLong }
            ?: cart.lines.firstOrNull { it.itemKey == item["ItemKey"].asLong && it.modifiers.isEmpty() && modifiers.isEmpty() }
        val lineId = when {
            quantity <= 0 -> { line?.let { cart.lines.remove(it) }; line?.id ?: 0L }
            line != null -> { line.quantity = quantity; line.modifiers = cart.modifierLines(modifiers, state).map { it.withId(cart.newLineId()) }; line.id }
            else -> cart.addLine(item, quantity, cart.modifierLines(modifiers, state)).id
        }
        return AddToCartResponse(lineId, null, rewardCart(cart)).succeeded()
    }

    /** The line ItemCartId to Qty (0 removes it); its modifiers keep their quantity per unit. */
    private fun updateQuantity(request: StandInRequest): Any {
        val cart = cartOf(request) ?: return cartFailure(NO_CART)
        val line = cart.lines.firstOrNull { it.id == request.long("ItemCartId") } ?: return cartFailure(NO_LINE)
        val quantity = request.long("Qty")
        if (quantity <= 0) {
            cart.lines.remove(line)
        } else {
            line.modifiers.forEach { it.quantity = it.quantity / maxOf(line.quantity, 1) * quantity }
            line.quantity = quantity
        }
        return AddToCartResponse(line.id, null, rewardCart(cart)).succeeded()
    }

    private fun addNotes(request: StandInRequest): Any {
        val cart = cartOf(request) ?: return AccountEndpoints.fail(NO_CART)
        val line = cart.lines.firstOrNull { it.id == request.long("CartID") } ?: return AccountEndpoints.fail(NO_LINE)
        line.notes = request.text("Notes")
        return AccountEndpoints.ok()
    }

    /** The cart at the store the SToken names (any store when it names none); empty if none. */
    private fun cartItems(request: StandInRequest): Any {
        val cart = cartOf(request) ?: return RewardCartModel()
        if (request.caller.hasStore && state.storeFor(request.caller)?.let { state.keyOf(it) } != cart.storeKey) return RewardCartModel()
        return rewardCart(cart)
    }

    /** The store of the caller's cart, with its item count, total and order type; none without a cart. */
    private fun cartStore(request: StandInRequest): Any {
        val cart = cartOf(request)?.takeIf { it.lines.isNotEmpty() } ?: return JsonArray()
        val store = state.storeByKey(cart.storeKey) ?: return JsonArray()
        val json = state.storeJson(store, request.caller, null).apply { addProperty("OrderTypeID", cart.orderTypeId) }
        return JsonArray().apply { add(StandInJson.asModel(json, Store::class.java)) }
    }

    private fun deleteCart(request: StandInRequest): Any {
        state.carts.remove(request.caller.customerKey)
        return AccountEndpoints.ok()
    }

    /**
     * Data: DealItems (ItemKey, Quantity, Modifiers), OrderTypeId, Address. Adds the items and
     * applies the deal the items belong to, whose discount then shows as promotion lines.
     */
    private fun applyDeal(request: StandInRequest): Any {
        val customerKey = request.caller.customerKey
        val store = state.storeFor(request.caller) ?: return cartFailure(StoreEndpoints.NO_SUCH_STORE)
        val data = JsonParser.parseString(request.text("Data").ifEmpty { "{}" }).asJsonObject
        val dealItems = data["DealItems"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        if (dealItems.isEmpty()) return cartFailure("Choose the items for this offer.")
        val items = dealItems.map { state.itemByKey(it["ItemKey"].asLong) ?: return cartFailure(CatalogEndpoints.NO_SUCH_ITEM) }
        val deal = state.usableDeals(store, request.caller)
            .firstOrNull { deal -> items.all { it in state.dealItems(deal) } }
            ?: return cartFailure("These items are not part of an offer at this store.")
        val cart = cartFor(customerKey, store, data["OrderTypeId"]?.asLong ?: 0L, data["Address"]?.asJsonObject)
            ?: return clash(customerKey)
        var lineId = 0L
        dealItems.zip(items).forEach { (dealItem, item) ->
            val modifiers = cart.modifierLines(dealItem["Modifiers"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList(), state)
            lineId = cart.addLine(item, maxOf(dealItem["Quantity"].asLong, 1L), modifiers).id
        }
        cart.appliedDeals.add(deal["RowID"].asLong)
        return AddToCartResponse(lineId, null, rewardCart(cart)).succeeded()
    }

    /** Applies the coupon deal CouponID (a RowID) of the cart's store; shown as a coupon line. */
    private fun applyCoupon(request: StandInRequest): Any {
        val cart = cartOf(request) ?: return cartFailure(NO_CART)
        val store = state.storeByKey(cart.storeKey) ?: return cartFailure(StoreEndpoints.NO_SUCH_STORE)
        val couponId = request.long("CouponID")
        val deal = state.usableDeals(store, request.caller)
            .firstOrNull { it["RowID"].asLong == couponId } ?: return cartFailure("This coupon is not valid at this store.")
        if (cart.discountFor(deal, state) <= 0.0) return cartFailure("Add ${deal["DealName"].asString} items to use this coupon.")
        cart.appliedDeals.add(couponId)
        return AddToCartResponse(0, null, rewardCart(cart)).succeeded()
    }

    /** The coupon deals of the SToken's store, each marked when the caller's cart has it applied. */
    private fun coupons(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return JsonArray()
        val found = state.usableDeals(store, request.caller)
            .filter { it["DealTypeID"].asLong == EnumDealTypeId.Coupons.value }
        return state.dealsJson(found, request.caller)
    }

    private fun removeCoupon(request: StandInRequest): Any {
        val cart = cartOf(request) ?: return cartFailure(NO_CART)
        cart.appliedDeals.remove(request.long("ID"))
        return AddToCartResponse(0, null, rewardCart(cart)).succeeded()
    }

    /** ItemKeys: comma-separated item keys whose lines leave the cart. */
    private fun removeRestrictedItems(request: StandInRequest): Any {
        val cart = cartOf(request) ?: return AccountEndpoints.fail(NO_CART)
        val keys = request.text("ItemKeys").split(",").mapNotNull { it.trim().toLongOrNull() }
        cart.lines.removeAll { it.itemKey in keys }
        return AccountEndpoints.ok()
    }

    private fun saveOrderType(request: StandInRequest): Any {
        val orderTypeId = request.long("OrderTypeID")
        val cart = cartOf(request)
        if (cart != null) {
            val store = state.storeByKey(cart.storeKey)
            if (store != null && state.storeOrderTypes(store).none { it["OrderType"].asLong == orderTypeId }) {
                return AccountEndpoints.fail("${store["StoreName"].asString} does not offer this order type.")
            }
            cart.orderTypeId = orderTypeId
        }
        return AccountEndpoints.ok()
    }

    // endregion

    // region Orders

    /**
     * Places the cart as an order. "Pay at store" is accepted for the order types the cart allows
     * it for; cards and wallets are declined unless a test set the billing stand-in to paid
     * (StandInState.isBillingPaid). Lines sold only at certain hours are refused outside them
     * (RestrictedItems). The customer earns rewards and punches.
     */
    private fun placeOrder(request: StandInRequest): Any {
        val account = request.caller.account ?: return orderFailure(AccountEndpoints.SIGN_IN_FIRST)
        val cart = state.carts[account.customerId]?.takeIf { it.lines.isNotEmpty() } ?: return orderFailure(NO_CART)
        val store = state.storeByKey(cart.storeKey) ?: return orderFailure(StoreEndpoints.NO_SUCH_STORE)
        val data = JsonParser.parseString(request.text("Data").ifEmpty { "{}" }).asJsonObject
        val isPayAtStore = data["PaymentMethodID"]?.asLong == EnumPaymentMethod.PayAtStore.value
        if (!isPayAtStore && !state.isBillingPaid) return orderFailure(GoogleEndpoints.BILLING_DECLINED)
        if (isPayAtStore && cart.orderTypeId !in PAY_AT_STORE_ORDER_TYPES) return orderFailure("Pay at store is not offered for this order type.")
        val restricted = cart.lines.filter { !state.isOnSale(it.itemKey) }
        if (restricted.isNotEmpty()) {
            val lines = cartLines(cart).filter { line -> restricted.any { it.id == line["Id"].asLong } }
            return StandInJson.gson.toJsonTree(PlaceOrderResponse()).asJsonObject.apply {
                addProperty("Message", "Some items can't be sold at this hour.")
                add("RestrictedItems", JsonArray().apply { lines.forEach { add(it) } })
            }
        }
        val order = state.placeOrder(account, cart, store, data)
        state.carts.remove(account.customerId)
        return StandInJson.gson.toJsonTree(PlaceOrderResponse()).asJsonObject.apply {
            addProperty("IsSuccess", true)
            addProperty("OrderId", order.id)
            addProperty("Id", order.number)
        }
    }

    /** The customer's orders, newest first, paged. */
    private fun orderHistory(request: StandInRequest): Any {
        val account = request.caller.account ?: return MyOrdersResponse()
        val orders = state.orders.filter { it.customerId == account.customerId }.reversed()
        val page = orders.page(request.long("Page"), request.long("Count"))
        return JsonObject().apply {
            addProperty("Count", orders.size)
            add("Orders", JsonArray().apply { page.forEach { add(state.orderJson(it)) } })
        }.let { StandInJson.asModel(it, MyOrdersResponse::class.java) }
    }

    private fun orderDetail(request: StandInRequest): Any {
        val order = ownOrder(request) ?: return AccountEndpoints.fail(NO_ORDER)
        return state.orderJson(order)
    }

    /** Only a new order can be cancelled; the rewards it earned are taken back. */
    private fun cancelOrder(request: StandInRequest): Any {
        val order = ownOrder(request) ?: return AccountEndpoints.fail(NO_ORDER)
        if (order.statusTypeId != EnumOrderStatusTypeId.New.value) return AccountEndpoints.fail("This order can no longer be cancelled.")
        order.statusTypeId = EnumOrderStatusTypeId.Cancelled.value
        state.rewards.removeAll { it.orderId == order.id }
        return GenericResponse(true, "Your order has been cancelled.", order.id, order.number)
    }

    /**
     * Puts the order's items (with their modifiers) into a new cart at the order's store. The cart
     * has an address as a cart made from the menu has: its own, else the customer's default one.
     */
    private fun repeatOrder(request: StandInRequest): Any {
        val account = request.caller.account ?: return cartFailure(AccountEndpoints.SIGN_IN_FIRST)
        val order = ownOrder(request) ?: return cartFailure(NO_ORDER)
        val store = state.storeByKey(order.storeKey) ?: return cartFailure(StoreEndpoints.NO_SUCH_STORE)
        val cart = cartFor(account.customerId, store, order.orderTypeId, null) ?: return clash(account.customerId)
        cart.address = cart.address ?: defaultAddress(account, store)
        var lineId = 0L
        order.lines.filter { state.itemByKey(it.itemKey) != null }.forEach { line ->
            lineId = cart.addLine(state.itemByKey(line.itemKey)!!, line.quantity, line.modifiers).id
        }
        return AddToCartResponse(lineId, null, rewardCart(cart)).succeeded()
    }

    /** The customer's default saved address, else (none saved) the store's own, in MSAddress JSON. */
    private fun defaultAddress(account: Account, store: JsonObject): JsonObject =
        account.addresses.firstOrNull { it["IsDefault"].asBoolean } ?: StandInJson.asModel(JsonObject().apply {
            addProperty("Address1", store["Street"].asString)
            listOf("City", "StateName", "StateCode", "Zip", "Latitude", "Longitude").forEach { add(it, store[it]) }
        }, MSAddress::class.java)

    private fun ownOrder(request: StandInRequest): PlacedOrder? {
        val account = request.caller.account ?: return null
        return state.orders.firstOrNull { it.id == request.long("Id") && it.customerId == account.customerId }
    }

    // endregion

    // region Cart JSON

    /** The cart as the app's RewardCartModel: flat lines, totals, fees, tips and payment methods. */
    private fun rewardCart(cart: Cart): RewardCartModel {
        val account = state.accountById(cart.customerId)
        val store = state.storeByKey(cart.storeKey)!!
        val totals = cart.totals(state)
        val minAge = cart.lines.maxOfOrNull { state.itemByKey(it.itemKey)?.get("MinAge")?.asLong ?: 0L } ?: 0L
        val json = JsonObject().apply {
            add("CartDetails", JsonObject().apply { addProperty("CartID", cart.cartId) })
            add("CartItems", JsonArray().apply { cartLines(cart).forEach { add(it) } })
            addProperty("OrderTypeID", cart.orderTypeId)
            addProperty("OrderType", state.storeOrderTypes(store).firstOrNull { it["OrderType"].asLong == cart.orderTypeId }?.get("TypeName").textOr())
            cart.address?.let { add("Address", StandInJson.asModel(it, MSAddress::class.java)) }
            addProperty("SubTotal", totals.subTotal)
            addProperty("DiscountAmount", totals.discount)
            add("FeesAndTaxes", StandInJson.gson.toJsonTree(totals.feesAndTaxes))
            addProperty("TotalAmount", totals.total)
            addProperty("IsTipInPercent", true)
            add("TipAmountDetails", StandInJson.gson.toJsonTree(listOf(0.0, 10.0, 15.0, 20.0).map { TipAmountDetail("${it.toInt()}%", it) }))
            add("PaymentMethods", StandInJson.gson.toJsonTree(EnumPaymentMethod.values().map { PaymentMethod.createFromEnumPaymentMethod(it) }))
            add("PayAtStoreOrderTypeIDs", StandInJson.gson.toJsonTree(PAY_AT_STORE_ORDER_TYPES))
            addProperty("PaymentProcessor", EnumPaymentProcessor.CardConnect.value)
            addProperty("IsAgeVerificationRequired", minAge >= 21 && account?.isAgeVerified != true)
            addProperty("MinAgeMessage", if (minAge > 0) "You must be $minAge or older to buy these items." else "")
            addProperty("YearCheck", minAge)
            add("ServerDate", StandInJson.gson.toJsonTree(Date()))
        }
        return StandInJson.gson.fromJson(StandInJson.asModel(json, RewardCartModel::class.java), RewardCartModel::class.java)
    }

    /** The lines as the app's flat CartItem list: items, their modifiers, promotion and coupon lines. */
    private fun cartLines(cart: Cart): List<JsonObject> {
        val store = state.storeByKey(cart.storeKey)!!
        val clientCode = store["ClientCode"].asLong
        val storeId = store["StoreId"].asLong
        fun line(id: Long, itemKey: Long, desc: String, price: Double, quantity: Long) = JsonObject().apply {
            addProperty("Id", id)
            addProperty("ItemKey", itemKey)
            addProperty("ItemDesc", desc)
            addProperty("Price", price)
            addProperty("Quantity", quantity)
            addProperty("TotalPrice", round(price * quantity))
            addProperty("TaxAmount", round(price * quantity * state.taxRate))
            addProperty("CCode", clientCode)
            addProperty("StoreId", storeId)
            addProperty("CustomerId", cart.customerId)
        }
        val lines = mutableListOf<JsonObject>()
        cart.lines.forEach { cartLine ->
            val item = state.itemByKey(cartLine.itemKey)!!
            lines += line(cartLine.id, cartLine.itemKey, item["ItemTitle"].asString, cartLine.unitPrice, cartLine.quantity).apply {
                addProperty("Notes", cartLine.notes)
                addProperty("CategoryID", item["RewardsCategoryID"].asLong)
                addProperty("HasModifiers", cartLine.modifiers.isNotEmpty())
                addProperty("IsCheckInventory", item["IsCheckInventory"]?.asBoolean ?: false)
                addProperty("IsOutOfStock", (item["IsCheckInventory"]?.asBoolean ?: false) && item["Inventory"].asLong < cartLine.quantity)
                addProperty("RestrictedTimeRange", item["_saleHours"].textOr())
            }
            cartLine.modifiers.forEach { modifier ->
                lines += line(modifier.id, modifier.itemKey, modifier.description, modifier.fee, modifier.quantity).apply {
                    addProperty("ModifierLinkedItemKey", cartLine.id)
                    addProperty("ModifierUniqUeId", modifier.uniqueId)
                    addProperty("ModifierItemOrder", modifier.itemOrder)
                    addProperty("EnumSubItemType", EnumSubItemType.ModifierItem.value)
                }
            }
        }
        cart.appliedDeals.mapNotNull { state.dealByRowId(it) }.forEach { deal ->
            val discount = cart.discountFor(deal, state)
            if (discount <= 0.0) return@forEach
            val isCoupon = deal["DealTypeID"].asLong == EnumDealTypeId.Coupons.value
            val parent = cart.lines.firstOrNull { line -> state.dealItems(deal).any { it["ItemKey"].asLong == line.itemKey } }
            lines += line(cart.dealLineId(deal), 0, deal["DealName"].asString, -discount, 1).apply {
                addProperty("DiscountAmount", discount)
                addProperty("TaxAmount", round(-discount * state.taxRate))
                if (isCoupon || parent == null) {
                    addProperty("CouponRowID", deal["RowID"].asLong)
                } else {
                    addProperty("IsPromoDiscLine", true)
                    addProperty("ModifierLinkedItemKey", parent.id)
                    addProperty("EnumSubItemType", EnumSubItemType.PromotionItem.value)
                }
            }
        }
        return lines.map { StandInJson.asModel(it, CartItem::class.java) }
    }

    // endregion

    /** The customer's cart for this store and order type; null when the cart is at another store. */
    private fun cartFor(customerKey: Long, store: JsonObject, orderTypeId: Long, address: JsonObject?): Cart? {
        val key = state.keyOf(store)
        val existing = state.carts[customerKey]
        if (existing != null && existing.storeKey != key && existing.lines.isNotEmpty()) return null
        val cart = existing?.takeIf { it.storeKey == key } ?: Cart(state.newCartId(), customerKey, key, orderTypeId).also {
            state.carts[customerKey] = it
        }
        if (orderTypeId > 0) cart.orderTypeId = orderTypeId
        if (address != null) cart.address = address
        return cart
    }

    private fun cartOf(request: StandInRequest): Cart? = state.carts[request.caller.customerKey]

    private fun clash(customerKey: Long): Any {
        val cart = state.carts[customerKey]!!
        val store = state.storeByKey(cart.storeKey)!!
        val info = ExistingCartInfo(store["StoreName"].asString, store["ClientCode"].asLong, store["StoreId"].asLong, cart.orderTypeId)
        return AddToCartResponse(0, info, null).failed("Your cart holds items from ${store["StoreName"].asString}. Empty it to order here.")
    }

    private fun cartFailure(message: String) = AddToCartResponse().failed(message)

    private fun orderFailure(message: String) = PlaceOrderResponse().failed(message)

    private fun Any.succeeded(): JsonObject = StandInJson.succeeded(this)

    private fun Any.failed(message: String): JsonObject =
        StandInJson.gson.toJsonTree(this).asJsonObject.apply { addProperty("Message", message) }

    companion object {
        const val NO_CART = "Your cart is empty."
        const val NO_LINE = "This item is no longer in your cart."
        const val NO_ORDER = "No such order."
        /** Pickup and curbside orders can be paid at the store; delivery and Scan & Go can't. */
        val PAY_AT_STORE_ORDER_TYPES = listOf(1L, 3L)
    }
}

/** The customer's open cart at one store. */
class Cart(val cartId: Long, val customerId: Long, val storeKey: String, var orderTypeId: Long) {
    val lines: MutableList<CartLine> = mutableListOf()
    /** RowIDs of the deals and coupons applied. */
    val appliedDeals: MutableSet<Long> = linkedSetOf()
    /** The delivery address, in MSAddress JSON. */
    var address: JsonObject? = null
    /** Rewards redeemed at the cart's store while it held items (RewardsEndpoints.redeem), off its total. */
    val redemptions: MutableList<RewardEntry> = mutableListOf()
    var isCustomerAtStore = false
    private var nextLineId = cartId * 1000 + 1

    /** A new line; modifiers get ids of this cart. */
    fun addLine(item: JsonObject, quantity: Long, modifiers: List<ModifierLine>): CartLine {
        val line = CartLine(nextLineId++, item["ItemKey"].asLong, quantity, item["Price"].asDouble, listOf())
        line.modifiers = modifiers.map { ModifierLine(nextLineId++, it.itemKey, it.uniqueId, it.itemOrder, it.quantity, it.fee, it.description) }
        lines.add(line)
        return line
    }

    /**
     * The request's modifiers (ItemKey, UniqueId, ItemOrder, Quantity, Fee) as lines (ids given
     * when added), priced and named as the seed's modifier item with that UniqueId.
     */
    fun modifierLines(modifiers: List<JsonObject>, state: StandInState): List<ModifierLine> = modifiers
        .filter { it["Quantity"].asLong > 0 }
        .map {
            val seedModifier = state.modifierItem(it["UniqueId"].textOr())
            ModifierLine(0, it["ItemKey"].asLong, it["UniqueId"].textOr(), it["ItemOrder"]?.asLong ?: 0L, it["Quantity"].asLong,
                seedModifier?.get("Price")?.asDouble ?: it["Fee"]?.asDouble ?: 0.0, seedModifier?.get("ItemDesc").textOr("Add-on"))
        }

    fun newLineId(): Long = nextLineId++

    fun dealLineId(deal: JsonObject): Long = cartId * 1000 + 900 + deal["RowID"].asLong % 100

    fun itemsCount(): Long = lines.sumOf { it.quantity }

    fun quantitiesByItem(): Map<Long, Long> = lines.groupBy { it.itemKey }.mapValues { entry -> entry.value.sumOf { it.quantity } }

    /** A deal's discount on this cart: percent off or an amount off each unit of its items. */
    fun discountFor(deal: JsonObject, state: StandInState): Double {
        val keys = state.dealItems(deal).map { it["ItemKey"].asLong }
        val matching = lines.filter { it.itemKey in keys }
        val percent = deal["_percentOff"]?.asDouble ?: 0.0
        val amount = deal["_amountOff"]?.asDouble ?: 0.0
        return round(matching.sumOf { line -> line.unitPrice * line.quantity * percent / 100 + minOf(amount, line.unitPrice) * line.quantity })
    }

    class Totals(val subTotal: Double, val discount: Double, val feesAndTaxes: List<FeeAndTax>, val redeemed: Double, val total: Double)

    fun totals(state: StandInState): Totals {
        val subTotal = round(lines.sumOf { line -> line.unitPrice * line.quantity + line.modifiers.sumOf { it.fee * it.quantity } })
        val discount = round(appliedDeals.mapNotNull { state.dealByRowId(it) }.sumOf { discountFor(it, state) })
        val fees = mutableListOf(FeeAndTax("Sales Tax", round((subTotal - discount) * state.taxRate)))
        if (orderTypeId == DELIVERY_ORDER_TYPE) fees += FeeAndTax("Delivery Fee", DELIVERY_FEE)
        val redeemed = round(-redemptions.sumOf { it.amount })
        return Totals(subTotal, discount, fees, redeemed, maxOf(0.0, round(subTotal - discount + fees.sumOf { it.amount } - redeemed)))
    }

    companion object {
        const val DELIVERY_ORDER_TYPE = 2L
        const val DELIVERY_FEE = 4.99
    }
}

class CartLine(val id: Long, val itemKey: Long, var quantity: Long, val unitPrice: Double, var modifiers: List<ModifierLine>) {
    var notes = ""
}

/** quantity is the total for the line (per-unit quantity times the line's quantity). */
class ModifierLine(
    val id: Long,
    val itemKey: Long,
    val uniqueId: String,
    val itemOrder: Long,
    var quantity: Long,
    val fee: Double,
    val description: String,
) {
    fun withId(newId: Long) = ModifierLine(newId, itemKey, uniqueId, itemOrder, quantity, fee, description)
}

fun round(amount: Double): Double = Math.round(amount * 100) / 100.0
