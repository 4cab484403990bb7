package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.model.OrderItem
import com.norbelor.modisoftrewards.module.msconstants.EnumSubItemType
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import java.security.SecureRandom
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Part of the backend stand-in (see BackendStandIn): the server's data in memory. Loaded from
 * backend-seed.json on the test class path (stubs/data); accounts, codes, carts, orders and
 * rewards then change as the endpoints are called, and are lost when the process ends.
 */
class StandInState(private val seed: JsonObject) {

    /** Set by BackendStandIn.start(); sent to the app as the CardConnect endpoint. */
    var baseUrl: String = ""

    val taxRate: Double = seed["taxRate"].asDouble
    val rewardsPercent: Double = seed["rewardsPercent"].asDouble
    val searchRadiusMiles: Double = seed["searchRadiusMiles"].asDouble
    val places: List<Place> = seed["places"].asJsonArray.map { Place(it.asJsonObject) }

    fun seedArray(name: String): JsonArray = seed[name].asJsonArray.deepCopy()

    // region Accounts

    val accounts: MutableList<Account> = seed["accounts"].asJsonArray.map { Account.fromSeed(it.asJsonObject) }.toMutableList()

    private var nextCustomerId = (accounts.maxOfOrNull { it.customerId } ?: 1000L) + 1

    fun newCustomerId(): Long = nextCustomerId++

    /** The account whose e-mail (any case) or phone (digits only) is the given text. */
    fun accountByEmailOrPhone(emailOrPhone: String): Account? {
        val text = emailOrPhone.trim()
        if (text.isEmpty()) return null
        val digits = phoneDigits(text)
        return accounts.firstOrNull { account ->
            account.email.equals(text, ignoreCase = true) || (digits.isNotEmpty() && phoneDigits(account.phone) == digits)
        }
    }

    fun accountById(customerId: Long): Account? = accounts.firstOrNull { it.customerId == customerId }

    fun seedAccountHint(): String = accounts.firstOrNull()?.let { "${it.email} / ${it.password}" } ?: "none"

    // endregion

    // region Verification codes

    /** Every code "sent", newest last, as an e-mail or text message would carry it. */
    val outbox: MutableList<SentCode> = mutableListOf()

    private val codes = mutableMapOf<String, IssuedCode>()
    private val random = SecureRandom()

    /** Issues a new six-digit code under key (a session or a purpose and customer), replacing any. */
    fun issueCode(key: String, sentTo: String): String {
        val code = "%06d".format(random.nextInt(1_000_000))
        codes[key] = IssuedCode(sentTo, code)
        outbox.add(SentCode(sentTo, code))
        println("backend stand-in: verification code $code sent to $sentTo")
        return code
    }

    fun issuedCode(key: String): IssuedCode? = codes[key]

    /** True and marks it verified when code is the one issued under key. */
    fun checkCode(key: String, code: String): Boolean {
        val issued = codes[key] ?: return false
        if (issued.code != code.trim()) return false
        issued.isVerified = true
        return true
    }

    /** True when a code sent to target (any case) was verified and not yet used up. */
    fun isVerified(target: String): Boolean =
        codes.values.any { it.isVerified && it.sentTo.equals(target.trim(), ignoreCase = true) }

    fun dropCode(key: String) {
        codes.remove(key)
    }

    // endregion

    // region Stores and deals

    val stores: List<JsonObject> = seed["stores"].asJsonArray.map { it.asJsonObject }
    private val deals: List<JsonObject> = seed["deals"].asJsonArray.map { it.asJsonObject }

    fun seedText(name: String): String = seed[name].textOr()

    fun keyOf(store: JsonObject): String = "${store["ClientCode"].asLong}:${store["StoreId"].asLong}"

    fun storeByKey(key: String): JsonObject? = stores.firstOrNull { keyOf(it) == key }

    /** The store the caller's token names; a client code of 0 matches any. */
    fun storeFor(caller: Caller): JsonObject? = stores.firstOrNull {
        it["StoreId"].asLong == caller.storeId && (caller.clientCode == 0L || it["ClientCode"].asLong == caller.clientCode)
    }

    fun storeOrderTypes(store: JsonObject): List<JsonObject> =
        store.getAsJsonArray("OrderTypes").map { it.asJsonObject }.filter { it["IsEnabled"].asBoolean }

    fun milesTo(store: JsonObject, origin: Pair<Double, Double>): Double =
        distanceInMiles(origin.first, origin.second, store["Latitude"].asDouble, store["Longitude"].asDouble)

    private fun dealsOf(store: JsonObject, kind: String): List<JsonObject> = deals.filter { deal ->
        deal["_kind"].asString == kind && deal["StoreIds"].asJsonArray.any { it.asLong == store["StoreId"].asLong }
    }

    /** Promotions, combos and coupons anyone may use. */
    fun offerDeals(store: JsonObject): List<JsonObject> = dealsOf(store, "offer")

    /** Loyalty rewards: listed to everyone (a guest's claim asks to log in), used by signed-in customers only. */
    fun rewardDeals(store: JsonObject): List<JsonObject> = dealsOf(store, "reward")

    fun punchCardDeals(store: JsonObject): List<JsonObject> = dealsOf(store, "punch")

    /** The deals this caller may apply to a cart: offers, and rewards when signed in. */
    fun usableDeals(store: JsonObject, caller: Caller): List<JsonObject> =
        offerDeals(store) + if (caller.account == null) emptyList() else rewardDeals(store)

    fun tobaccoDeals(store: JsonObject): List<JsonObject> = dealsOf(store, "tobacco")

    fun dealByRowId(rowId: Long): JsonObject? = deals.firstOrNull { it["RowID"].asLong == rowId }

    /** The deals as the app's Deal JSON, with the caller's punches and applied state. */
    fun dealsJson(found: List<JsonObject>, caller: Caller): JsonArray = JsonArray().apply {
        found.forEach { seedDeal ->
            val deal = withoutServerKeys(seedDeal)
            val account = caller.account
            if (account != null) deal.addProperty("PunchesDone", punchesDone(account, deal["RowID"].asLong))
            deal.addProperty("IsAlreadyApplied", carts[caller.customerKey]?.appliedDeals?.contains(deal["RowID"].asLong) == true)
            add(StandInJson.asModel(deal, Deal::class.java))
        }
    }

    /**
     * The store as the app's Store JSON for this caller: distance from origin, open or closed now,
     * the customer's rewards balance, own-store flag and cart at this store, and the given deals.
     */
    fun storeJson(seedStore: JsonObject, caller: Caller, origin: Pair<Double, Double>?, deals: List<JsonObject> = emptyList()): JsonObject {
        val store = withoutServerKeys(seedStore)
        val account = caller.account
        val key = keyOf(seedStore)
        if (origin != null) store.addProperty("Miles", milesTo(seedStore, origin))
        val (closed, nextOpen) = openingState(seedStore)
        store.addProperty("IsStoreClosed", closed)
        store.addProperty("NextOpenMessage", nextOpen)
        store.add("Deals", dealsJson(deals, caller))
        store.addProperty("IsDealsAvailable", (offerDeals(seedStore) + rewardDeals(seedStore) + punchCardDeals(seedStore)).isNotEmpty())
        if (account != null) {
            val balance = rewardsBalance(account.customerId, key)
            store.addProperty("CustomerId", account.customerId)
            store.addProperty("IsMyStore", key in account.myStores)
            store.addProperty("RewardsBalance", balance)
            val amounts = seedStore.getAsJsonArray("RedeemAmounts").filter { it.asJsonObject["Amount"].asDouble <= balance }
            store.add("RedeemAmounts", JsonArray().apply { amounts.forEach { add(it) } })
            store.addProperty("IsElligibleForRedeem", amounts.isNotEmpty())
            if (amounts.isEmpty()) store.addProperty("ErrorMessage", "Your rewards balance here, $%.2f, is below the smallest reward.".format(balance))
        } else {
            store.add("RedeemAmounts", JsonArray())
        }
        carts[caller.customerKey]?.takeIf { it.storeKey == key }?.let { cart ->
            store.addProperty("ItemsCount", cart.itemsCount())
            store.addProperty("CartTotal", cart.totals(this).total)
        }
        return store
    }

    /** Closed outside StoreOpenTime..StoreCloseTime ("h:mm a") of the machine's clock. */
    private fun openingState(store: JsonObject): Pair<Boolean, String> {
        val format = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        val open = LocalTime.parse(store["StoreOpenTime"].asString, format)
        val close = LocalTime.parse(store["StoreCloseTime"].asString, format)
        val now = LocalTime.now()
        val isOpen = if (close.isAfter(open)) !now.isBefore(open) && now.isBefore(close) else !now.isBefore(open) || now.isBefore(close)
        return !isOpen to if (isOpen) "" else "Opens at ${store["StoreOpenTime"].asString}"
    }

    // endregion

    // region Items

    val items: List<JsonObject> = seed["items"].asJsonArray.map { it.asJsonObject }

    fun itemByKey(itemKey: Long): JsonObject? = items.firstOrNull { it["ItemKey"].asLong == itemKey }

    /** Every modifier item of the seed's items, at any depth, by UniqueID. */
    private val modifierItems: Map<String, JsonObject> = mutableMapOf<String, JsonObject>().apply {
        fun collect(groups: JsonArray?) {
            groups?.forEach { group ->
                group.asJsonObject["ModifierGroupItems"]?.asJsonArray?.forEach { modifier ->
                    put(modifier.asJsonObject["UniqueID"].asString, modifier.asJsonObject)
                    collect(modifier.asJsonObject["NewModifiers"]?.asJsonArray)
                }
            }
        }
        items.forEach { collect(it["NewModifiers"]?.asJsonArray) }
    }

    fun modifierItem(uniqueId: String): JsonObject? = modifierItems[uniqueId]

    fun dealByReferId(referId: Long): JsonObject? = deals.firstOrNull { it["BOProgramReferID"].asLong == referId }

    /** The items a deal applies to: those it names, and those of the sub-categories it names. */
    fun dealItems(deal: JsonObject): List<JsonObject> {
        val keys = deal["_itemKeys"]?.asJsonArray?.map { it.asLong } ?: emptyList()
        val subCategories = deal["_subCategoryIds"]?.asJsonArray?.map { it.asLong } ?: emptyList()
        return items.filter { it["ItemKey"].asLong in keys || it["_subCategoryId"].asLong in subCategories }
    }

    /** The item as the app's Item at this store, with the store's offers and rewards for it. */
    fun item(seedItem: JsonObject, store: JsonObject, caller: Caller): Item {
        val item = withoutServerKeys(seedItem)
        val itemDeals = (offerDeals(store) + rewardDeals(store)).filter { deal -> seedItem in dealItems(deal) }
        item.addProperty("StoreId", store["StoreId"].asLong)
        item.addProperty("CCode", store["ClientCode"].asLong)
        item.add("Deals", dealsJson(itemDeals, caller))
        item.addProperty("HasDeals", itemDeals.isNotEmpty())
        item.addProperty("HasLoyalty", itemDeals.any { it["_kind"].asString == "reward" })
        item.addProperty("OriginalItemDescription", seedItem["ItemDescription"].asString)
        return StandInJson.gson.fromJson(StandInJson.asModel(item, Item::class.java), Item::class.java)
    }

    // endregion

    // region Rewards and punches

    /** Every earn (positive) and redemption (negative), oldest first. */
    val rewards: MutableList<RewardEntry> = seed["rewards"].asJsonArray.map { RewardEntry.fromSeed(it.asJsonObject) }.toMutableList()

    private val punches: MutableMap<String, Long> = seed["punches"].asJsonArray.associate {
        val json = it.asJsonObject
        "${json["CustomerID"].asLong}:${json["RowID"].asLong}" to json["PunchesDone"].asLong
    }.toMutableMap()

    fun rewardsBalance(customerId: Long, storeKey: String): Double =
        rewards.filter { it.customerId == customerId && it.storeKey == storeKey }.sumOf { it.amount }.let { Math.round(it * 100) / 100.0 }

    fun punchesDone(account: Account, dealRowId: Long): Long = punches["${account.customerId}:$dealRowId"] ?: 0L

    fun addPunch(account: Account, dealRowId: Long) {
        punches["${account.customerId}:$dealRowId"] = punchesDone(account, dealRowId) + 1
    }

    private var nextTranId = (rewards.maxOfOrNull { it.tranId } ?: 5000L) + 1

    fun newTranId(): Long = nextTranId++

    // endregion

    // region Carts and orders

    /** One open cart per customer (0: the guest), at one store. */
    val carts: MutableMap<Long, Cart> = mutableMapOf()

    private var nextCartId = 1L

    /**
     * Billing stand-in: false, so every card and wallet payment is declined. Only a test sets it,
     * to take payments as paid.
     */
    var isBillingPaid = false

    fun newCartId(): Long = nextCartId++

    /** Every order placed, oldest first. */
    val orders: MutableList<PlacedOrder> = mutableListOf()

    /** False outside the item's sale hours ("_saleHours", e.g. "10:00 AM-9:00 PM"), if it has any. */
    fun isOnSale(itemKey: Long): Boolean {
        val hours = itemByKey(itemKey)?.get("_saleHours").textOr()
        if (hours.isEmpty()) return true
        val format = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        val (from, to) = hours.split("-").map { LocalTime.parse(it.trim(), format) }
        val now = LocalTime.now()
        return !now.isBefore(from) && now.isBefore(to)
    }

    /** The order as the app's Order: amounts, status and its lines (items, then their modifiers). */
    fun orderJson(order: PlacedOrder): JsonObject {
        val store = storeByKey(order.storeKey)!!
        val status = EnumOrderStatusTypeId.get(order.statusTypeId)
        var lineId = 0L
        val lines = JsonArray()
        fun line(itemKey: Long, desc: String, quantity: Long, price: Double, parentLineId: Long, subItemType: Long) = JsonObject().apply {
            addProperty("Id", order.id * 100 + lineId)
            addProperty("LineID", lineId)
            addProperty("ItemKey", itemKey)
            addProperty("ItemDesc", desc)
            addProperty("SalesQuantity", quantity)
            addProperty("SalesPrice", price)
            addProperty("Amount", round(price * quantity))
            addProperty("TaxAmount", round(price * quantity * taxRate))
            addProperty("ClientCode", store["ClientCode"].asLong)
            addProperty("CustomerId", order.customerId)
            add("TransactionDate", StandInJson.gson.toJsonTree(order.date))
            addProperty("ModifierLinkedItemKey", parentLineId)
            addProperty("EnumSubItemType", subItemType)
        }
        order.lines.forEach { item ->
            val parentId = ++lineId
            lines.add(StandInJson.asModel(line(item.itemKey, itemByKey(item.itemKey)?.get("ItemTitle").textOr(), item.quantity, item.unitPrice, 0, 0)
                .apply { addProperty("Notes", item.notes) }, OrderItem::class.java))
            item.modifiers.forEach { modifier ->
                lineId++
                lines.add(StandInJson.asModel(line(modifier.itemKey, modifier.description, modifier.quantity, modifier.fee, parentId,
                    EnumSubItemType.ModifierItem.value).apply { addProperty("ModifierUniqUeId", modifier.uniqueId) }, OrderItem::class.java))
            }
        }
        val json = JsonObject().apply {
            addProperty("Id", order.id)
            addProperty("ClientCode", store["ClientCode"].asLong)
            addProperty("StoreId", store["StoreId"].asLong)
            addProperty("StoreName", store["StoreName"].asString)
            addProperty("StoreLogoURL", store["StoreLogoURL"].textOr())
            addProperty("OrderStatus", status.name.replace(Regex("([a-z])([A-Z])"), "$1 $2"))
            addProperty("OrderStatusTypeID", order.statusTypeId)
            addProperty("OrderTypeID", order.orderTypeId)
            add("TransactionDate", StandInJson.gson.toJsonTree(order.date))
            addProperty("DeliveryTimeDisplay", order.pickupText)
            // A delivery order is delivered on the day it was placed.
            if (storeOrderTypes(store).firstOrNull { it["OrderType"].asLong == order.orderTypeId }?.get("TypeName").textOr() == "Delivery") {
                add("DeliveryDate", StandInJson.gson.toJsonTree(order.date))
            }
            addProperty("GrossAmount", order.subTotal)
            addProperty("DiscountAmount", order.discount)
            addProperty("CouponAmount", 0.0)
            addProperty("FeesAndTaxAmount", order.feesAndTaxes)
            addProperty("TipAmount", order.tip)
            addProperty("NetAmount", order.net)
            add("Items", lines)
        }
        return StandInJson.asModel(json, Order::class.java)
    }

    /**
     * Records the cart as a new order at the store, with the customer's rewards for it (the
     * seed's rewardsPercent of what they paid for items, less the rewards redeemed against the
     * cart, which become the order's) and a punch for each unit of a punch card's items.
     */
    fun placeOrder(account: Account, cart: Cart, store: JsonObject, data: JsonObject): PlacedOrder {
        val totals = cart.totals(this)
        val id = 70000L + orders.size + 1
        val tip = data["TipAmount"]?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
        val order = PlacedOrder(
            id = id,
            number = id % 10000,
            customerId = account.customerId,
            storeKey = keyOf(store),
            orderTypeId = cart.orderTypeId,
            date = Date(),
            lines = cart.lines.toList(),
            subTotal = totals.subTotal,
            discount = totals.discount,
            feesAndTaxes = round(totals.feesAndTaxes.sumOf { it.amount }),
            redeemed = totals.redeemed,
            tip = tip,
            pickupText = listOf(data["PickupDate"].textOr(), data["PickupTime"].textOr()).filter { it.isNotEmpty() }.joinToString(" "),
        )
        orders.add(order)
        cart.redemptions.forEach { it.orderId = order.id }
        val earned = round(maxOf(0.0, totals.subTotal - totals.discount - totals.redeemed) * rewardsPercent / 100)
        if (earned > 0) rewards.add(RewardEntry(newTranId(), account.customerId, order.storeKey, earned, order.date, order.id))
        punchCardDeals(store).forEach { deal ->
            val keys = dealItems(deal).map { it["ItemKey"].asLong }
            val units = cart.lines.filter { it.itemKey in keys }.sumOf { it.quantity }
            repeat(units.toInt()) {
                if (punchesDone(account, deal["RowID"].asLong) < (deal["NumberOfPunches"]?.asLong ?: 0L)) addPunch(account, deal["RowID"].asLong)
            }
        }
        return order
    }

    // endregion

    // region Age verification and messages

    /** Age checks waiting for their questions' answers: ResultID to customer id (0 for a guest). */
    val pendingAgeChecks: MutableMap<String, Long> = mutableMapOf()

    /** What customers sent through Contact Us, newest last. */
    val contactMessages: MutableList<Map<String, String>> = mutableListOf()

    // endregion

    // region Callers

    /** The account and store the SToken names (see Tokens). */
    fun callerFor(sToken: String): Caller {
        val token = Tokens.read(sToken)
        return Caller(
            account = token.customerId?.let { accountById(it) },
            clientCode = token.clientCode ?: 0L,
            storeId = token.storeId ?: 0L,
        )
    }

    // endregion

    companion object {
        const val SEED_RESOURCE = "/backend-seed.json"

        fun fromSeed(): StandInState {
            val stream = StandInState::class.java.getResourceAsStream(SEED_RESOURCE)
                ?: error("$SEED_RESOURCE is not on the class path (stubs/data)")
            return StandInState(JsonParser.parseString(stream.readBytes().toString(Charsets.UTF_8)).asJsonObject)
        }

        /** A copy without the seed's own keys (those starting with "_"), which the app never sees. */
        fun withoutServerKeys(json: JsonObject): JsonObject =
            json.deepCopy().apply { keySet().filter { it.startsWith("_") }.forEach { remove(it) } }

        fun phoneDigits(text: String): String = if (text.contains("@")) "" else text.filter { it.isDigit() }
    }
}

/** Who a request comes from: the signed-in account, if any, and the store it is about. */
class Caller(val account: Account?, val clientCode: Long, val storeId: Long) {
    val hasStore: Boolean get() = storeId > 0

    /** Whose cart: the customer's id, 0 for a guest. */
    val customerKey: Long get() = account?.customerId ?: 0L
}

/** An order as placed, with the cart's lines. */
class PlacedOrder(
    val id: Long,
    val number: Long,
    val customerId: Long,
    val storeKey: String,
    val orderTypeId: Long,
    val date: Date,
    val lines: List<CartLine>,
    val subTotal: Double,
    val discount: Double,
    val feesAndTaxes: Double,
    val redeemed: Double,
    val tip: Double,
    val pickupText: String,
) {
    var statusTypeId: Long = EnumOrderStatusTypeId.New.value
    val net: Double get() = round(maxOf(0.0, subTotal - discount + feesAndTaxes - redeemed) + tip)
}

/** One earn (positive amount) or redemption (negative) of rewards at a store. */
class RewardEntry(
    val tranId: Long,
    val customerId: Long,
    val storeKey: String,
    val amount: Double,
    val date: Date,
    /** The order it was earned on or redeemed against; 0 for none. */
    var orderId: Long,
) {
    companion object {
        fun fromSeed(json: JsonObject) = RewardEntry(
            tranId = json["TranID"].asLong,
            customerId = json["CustomerID"].asLong,
            storeKey = json["Store"].asString,
            amount = json["Amount"].asDouble,
            date = StandInJson.gson.fromJson(json["TranDate"], Date::class.java),
            orderId = 0,
        )
    }
}

class IssuedCode(val sentTo: String, val code: String) {
    var isVerified = false
}

class SentCode(val sentTo: String, val code: String)

/** A customer of the stand-in. */
class Account(
    val customerId: Long,
    var firstName: String,
    var lastName: String,
    var email: String,
    var phone: String,
    var password: String,
    var dob: Date?,
    val loyaltyNo: Long,
) {
    var isAgeVerified = false
    /** Social sign-in ids by sign-in type value. */
    val socialIds: MutableMap<Int, String> = mutableMapOf()
    /** Saved addresses in the app's MSAddress JSON shape. */
    val addresses: MutableList<JsonObject> = mutableListOf()
    var nextAddressId = 1L
    /** "clientCode:storeId" of the customer's own stores, and of the stores visited, newest first. */
    val myStores: MutableSet<String> = linkedSetOf()
    val recentStores: MutableList<String> = mutableListOf()
    val recentItems: MutableList<Long> = mutableListOf()
    var vehicle: JsonObject? = null

    companion object {
        fun fromSeed(json: JsonObject): Account = Account(
            customerId = json["CustomerID"].asLong,
            firstName = json["FirstName"].asString,
            lastName = json["LastName"].asString,
            email = json["Email"].asString,
            phone = json["PhoneNo"].asString,
            password = json["Password"].asString,
            dob = json["DOB"]?.let { StandInJson.gson.fromJson(it, Date::class.java) },
            loyaltyNo = json["LoyaltyNo"].asLong,
        ).apply {
            isAgeVerified = json["IsAgeVerified"]?.asBoolean ?: false
            json["MyStores"]?.asJsonArray?.forEach { myStores.add(it.asString) }
        }
    }
}

/** A place the Google stand-in knows, from the seed. */
class Place(json: JsonObject) {
    val placeId: String = json["place_id"].asString
    val streetNumber: String = json["street_number"].asString
    val route: String = json["route"].asString
    val city: String = json["city"].asString
    val state: String = json["state"].asString
    val stateCode: String = json["state_code"].asString
    val zip: String = json["zip"].asString
    val lat: Double = json["lat"].asDouble
    val lng: Double = json["lng"].asDouble
    val types: List<String> = json["types"].asJsonArray.map { it.asString }

    val formattedAddress: String get() = "$streetNumber $route, $city, $stateCode $zip, USA".trim()

    /** True when every word of text is in the address (any case), so a zip alone finds its places. */
    fun matches(text: String): Boolean {
        val address = formattedAddress.lowercase()
        return text.lowercase().split(Regex("[\\s,]+")).filter { it.isNotEmpty() }.all { address.contains(it) }
    }

    fun toGoogleResult(): Map<String, Any> {
        fun component(long: String, short: String, vararg types: String) =
            mapOf("long_name" to long, "short_name" to short, "types" to types.toList())
        return mapOf(
            "place_id" to placeId,
            "formatted_address" to formattedAddress,
            "types" to types,
            "geometry" to mapOf("location" to mapOf("lat" to lat, "lng" to lng), "location_type" to "ROOFTOP"),
            "address_components" to listOf(
                component(streetNumber, streetNumber, "street_number"),
                component(route, route, "route"),
                component(city, city, "locality", "political"),
                component(state, stateCode, "administrative_area_level_1", "political"),
                component("United States", "US", "country", "political"),
                component(zip, zip, "postal_code"),
            ),
        )
    }
}

/** Great-circle distance in miles. */
fun distanceInMiles(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 3958.8 * asin(sqrt(a))
}

fun JsonElement?.textOr(default: String = ""): String = if (this == null || isJsonNull) default else asString
