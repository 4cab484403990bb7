package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.HomeNearByStoresResponse
import com.norbelor.modisoftrewards.model.NearByDealOnlyStoresResponse
import com.norbelor.modisoftrewards.model.NearByStoresResponse
import com.norbelor.modisoftrewards.model.OrderAndGroupTypeResponse
import com.norbelor.modisoftrewards.model.PickupTime
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.StoreAddress
import com.norbelor.modisoftrewards.model.StoreInfo
import com.norbelor.modisoftrewards.model.StoreSearchResponse
import com.norbelor.modisoftrewards.model.StoresByLatLongSearchWithNormalDealsResponse
import com.norbelor.modisoftrewards.model.StoresByLatLongSearchWithTobaccoDealsResponse
import com.norbelor.modisoftrewards.model.StoresPunchCardsResponse
import com.norbelor.modisoftrewards.model.StoresRewardsResponse
import com.norbelor.modisoftrewards.model.VehicleInfo
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Part of the backend stand-in (see BackendStandIn): stores near a point (sorted by distance,
 * paged, filtered by order type and group category), stores with offers, rewards, punch cards or
 * tobacco offers, store search by text, order types and group categories, store detail, deals,
 * address and pickup times, the customer's own and recently visited stores, and vehicle.
 */
class StoreEndpoints(private val state: StandInState) {

    val routes: Map<String, (StandInRequest) -> Any> = mapOf(
        "/SignOn/GetNearByStoresV2" to ::nearByStores,
        "/SignOn/GetNearByStoresV4" to ::homeNearByStores,
        "/SignOn/GetNearByDealOnlyStores" to ::dealStores,
        "/SignOn/GetStoresbyLatLongSearchWithNormalDeals" to ::normalDealStores,
        "/SignOn/GetStoresbyLatLongSearchWithTobaccoDeals" to ::tobaccoDealStores,
        "/SignOn/GetStoresPunches" to ::punchCardStores,
        "/SignOn/GetStoresRewards" to ::rewardStores,
        "/SignOn/GetRandomStoreIDbyLatLongSearch" to ::randomStore,
        "/SignOn/GetStoreByID" to ::storeDetail,
        "/SignOn/GetStoreDealsForAppV8" to ::storeDeals,
        "/SignOn/GetStoresbyCustomerIdV2" to ::customerStores,
        "/SignOn/AddCustomerStoreV2" to ::addCustomerStore,
        "/SignOn/RemoveCustomerStoreV2" to ::removeCustomerStore,
        "/SignOn/SaveUserLastVisitStore" to ::saveLastVisitStore,
        "/SignOn/SetIsCustomerAtStoreV2" to ::setCustomerAtStore,
        "/SignOn/GetOrderAndGroupTypesV3" to ::orderAndGroupTypes,
        "/SignOn/GetStoresBySearch" to ::searchStores,
        "/posapi/GetStoreAddressCZ" to ::storeAddress,
        "/SignOn/GetPickupTimes" to ::pickupTimes,
        "/SignOn/GetVehicleInfoData" to ::vehicleInfo,
        "/SignOn/SaveVehicleInfo" to ::saveVehicleInfo,
        "/app/GetStatesList" to { _ -> state.seedArray("states") },
    )

    // region Lists near a point

    private fun nearByStores(request: StandInRequest): Any {
        val orderTypeId = request.long("OrderTypeId")
        val groups = request.text("GrpCatgs").split(",").mapNotNull { it.trim().toLongOrNull() }
        val stores = nearBy(request).filter { store ->
            (orderTypeId <= 0 || state.storeOrderTypes(store).any { it.get("OrderType").asLong == orderTypeId }) &&
                (groups.isEmpty() || store.getAsJsonArray("GroupCategories").any { it.asJsonObject["ID"].asLong in groups })
        }
        val page = stores.page(request)
        return NearByStoresResponse(stores.size.toLong(), toStores(page, request), recentStores(request), RECENT_STORE_COUNT)
    }

    /** The near stores, paged, with the offers, rewards and punch cards of the nearest ones. */
    private fun homeNearByStores(request: StandInRequest): Any {
        val stores = nearBy(request)
        val page = stores.page(request)
        val caller = request.caller
        return HomeNearByStoresResponse(
            count = stores.size.toLong(),
            myRewards = withDeals(stores, request) { state.rewardDeals(it) }.take(SECTION_SIZE),
            myPunchCards = withDeals(stores, request) { state.punchCardDeals(it) }.take(SECTION_SIZE),
            offers = withDeals(stores, request) { state.offerDeals(it) }.take(SECTION_SIZE),
            stores = toStores(page, request),
            recentStores = recentStores(request),
            recentStoreCount = RECENT_STORE_COUNT,
        )
    }

    private fun dealStores(request: StandInRequest): Any {
        val stores = withDeals(nearBy(request), request) { state.offerDeals(it) }
        val tobacco = tobaccoStore(request)
        return NearByDealOnlyStoresResponse(stores.size.toLong(), stores.page(request),
            tobacco?.get("ClientCode")?.asLong ?: 0, tobacco?.get("StoreId")?.asLong ?: 0)
    }

    private fun normalDealStores(request: StandInRequest): Any {
        val stores = withDeals(nearBy(request), request) { state.offerDeals(it) }
        val tobacco = tobaccoStore(request)
        return StoresByLatLongSearchWithNormalDealsResponse(stores.size.toLong(), stores.page(request),
            tobacco?.get("ClientCode")?.asLong ?: 0, tobacco?.get("StoreId")?.asLong ?: 0)
    }

    /** Tobacco offers are shown to age-verified customers only. */
    private fun tobaccoDealStores(request: StandInRequest): Any {
        val caller = request.caller
        val stores = if (caller.account?.isAgeVerified == true)
            withDeals(nearBy(request), request) { state.tobaccoDeals(it) } else emptyList()
        return StoresByLatLongSearchWithTobaccoDealsResponse(stores.size.toLong(), stores.page(request),
            state.seedText("altriaUrl"))
    }

    private fun punchCardStores(request: StandInRequest): Any {
        val stores = withDeals(nearBy(request), request) { state.punchCardDeals(it) }
        return StoresPunchCardsResponse(stores.size.toLong(), stores.page(request))
    }

    private fun rewardStores(request: StandInRequest): Any {
        val stores = withDeals(nearBy(request), request) { state.rewardDeals(it) }
        return StoresRewardsResponse(stores.size.toLong(), stores.page(request))
    }

    /** The nearest store with tobacco offers: ClientCode in OrderId, StoreId in Id. */
    private fun randomStore(request: StandInRequest): Any {
        val store = tobaccoStore(request) ?: return GenericResponse(false, NO_STORE_NEAR, 0, 0)
        return GenericResponse(true, "", store["ClientCode"].asLong, store["StoreId"].asLong)
    }

    private fun tobaccoStore(request: StandInRequest): JsonObject? =
        nearBy(request).firstOrNull { state.tobaccoDeals(it).isNotEmpty() }

    // endregion

    // region Search

    private fun orderAndGroupTypes(request: StandInRequest): Any = StandInJson.asModel(JsonObject().apply {
        add("OrderTypes", state.seedArray("orderTypes"))
        add("GroupCategories", state.seedArray("groupCategories"))
    }, OrderAndGroupTypeResponse::class.java)

    /** Stores whose name, street, city or zip holds Text (any case), nearest first, paged. */
    private fun searchStores(request: StandInRequest): Any {
        val text = request.text("Text").trim()
        val orderTypeId = request.long("OrderTypeId")
        val origin = origin(request)
        val stores = state.stores.filter { store ->
            listOf("StoreName", "Street", "City", "Zip").any { store[it].asString.contains(text, ignoreCase = true) } &&
                (orderTypeId <= 0 || state.storeOrderTypes(store).any { it["OrderType"].asLong == orderTypeId })
        }.sortedBy { store -> origin?.let { state.milesTo(store, it) } ?: 0.0 }
        return StoreSearchResponse(stores.size.toLong(), toStores(stores.page(request), request))
    }

    // endregion

    // region One store

    /** The store the SToken names, with its distance from the point when one is given. */
    private fun storeDetail(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, NO_SUCH_STORE, 0, 0)
        return StandInJson.asModel(state.storeJson(store, request.caller, origin(request), deals = state.offerDeals(store)), Store::class.java)
    }

    /** Offers in Deals, and (unless IsOffersOnly) rewards, punch cards and tobacco offers too. */
    private fun storeDeals(request: StandInRequest): Any {
        val caller = request.caller
        val store = state.storeFor(caller) ?: return GenericResponse(false, NO_SUCH_STORE, 0, 0)
        val json = state.storeJson(store, caller, origin(request), deals = state.offerDeals(store))
        if (!request.bool("IsOffersOnly")) {
            json.add("MyRewards", state.dealsJson(state.rewardDeals(store), caller))
            json.add("PunchCards", state.dealsJson(state.punchCardDeals(store), caller))
            // Sent to every customer: the app hides their content until the customer's age is verified.
            json.add("TobaccoDeals", state.dealsJson(state.tobaccoDeals(store), caller))
        }
        return StandInJson.asModel(json, Store::class.java)
    }

    private fun storeAddress(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return StoreAddress()
        val info = StoreInfo(store["StoreName"].asString, store["PhoneNo"].asString, store["Street"].asString,
            store["City"].asString, store["Zip"].asString, store["StateName"].asString, store["StateCode"].asString)
        return StoreAddress(info, store["Latitude"].asDouble, store["Longitude"].asDouble)
    }

    /**
     * Slots of the given Date (MM/dd/yyyy) while the store is open: every 30 minutes for pickup,
     * every hour for delivery, starting 30 minutes (delivery: an hour) from now on today's date.
     */
    private fun pickupTimes(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return emptyList<PickupTime>()
        val date = StandInJson.parseRequestDate(request.text("Date"))?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDate()
            ?: LocalDate.now()
        val format = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        val open = LocalTime.parse(store["StoreOpenTime"].asString, format)
        val close = LocalTime.parse(store["StoreCloseTime"].asString, format)
        val step = if (request.bool("IsDelivery")) 60L else 30L
        val earliest = if (date == LocalDate.now()) LocalDateTime.now().plusMinutes(step) else date.atStartOfDay()
        val slots = mutableListOf<PickupTime>()
        var slot = date.atTime(open).let { if (open.minute % 30 == 0) it else it.withMinute(0).plusHours(1) }
        val end = if (close.isAfter(open)) date.atTime(close) else date.plusDays(1).atTime(close)
        while (slot.isBefore(end) && slot.toLocalDate() == date) {
            if (!slot.isBefore(earliest)) slots += PickupTime(slot.format(DateTimeFormatter.ofPattern("HH:mm")), slot.format(format))
            slot = slot.plusMinutes(step)
        }
        return slots
    }

    private fun vehicleInfo(request: StandInRequest): Any {
        val vehicle = request.caller.account?.vehicle ?: return VehicleInfo()
        return StandInJson.gson.fromJson(vehicle, VehicleInfo::class.java)
    }

    private fun saveVehicleInfo(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val vehicle = VehicleInfo(request.long("VehicleMakeID"), request.long("VehicleTypeID"), request.long("VehicleColorID"))
        account.vehicle = StandInJson.gson.toJsonTree(vehicle).asJsonObject
        return AccountEndpoints.ok()
    }

    // endregion

    // region The customer's stores

    private fun customerStores(request: StandInRequest): Any {
        val account = request.caller.account ?: return JsonArray()
        val stores = account.myStores.mapNotNull { state.storeByKey(it) }
        return toStores(stores.page(request.long("Page"), request.long("Count")), request)
    }

    private fun addCustomerStore(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val store = state.storeFor(request.caller) ?: return AccountEndpoints.fail(NO_SUCH_STORE)
        account.myStores.add(state.keyOf(store))
        return AccountEndpoints.ok("${store["StoreName"].asString} is now one of your stores.")
    }

    private fun removeCustomerStore(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val store = state.storeFor(request.caller) ?: return AccountEndpoints.fail(NO_SUCH_STORE)
        account.myStores.remove(state.keyOf(store))
        return AccountEndpoints.ok("${store["StoreName"].asString} was removed from your stores.")
    }

    /** Newest first, each store once. */
    private fun saveLastVisitStore(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val store = state.storeFor(request.caller) ?: return AccountEndpoints.fail(NO_SUCH_STORE)
        val key = state.keyOf(store)
        account.recentStores.remove(key)
        account.recentStores.add(0, key)
        return AccountEndpoints.ok()
    }

    private fun setCustomerAtStore(request: StandInRequest): Any {
        val cart = state.carts[request.caller.customerKey] ?: return AccountEndpoints.fail(CartEndpoints.NO_CART)
        cart.isCustomerAtStore = request.bool("IsCustomerAtStore")
        return AccountEndpoints.ok()
    }

    // endregion

    /** The stores near the request's point (or its zip), nearest first, within the search radius. */
    private fun nearBy(request: StandInRequest): List<JsonObject> {
        val origin = origin(request) ?: return state.stores.filter { store ->
            request.text("ZipCode").let { it.isEmpty() || store["Zip"].asString == it }
        }
        return state.stores
            .map { it to state.milesTo(it, origin) }
            .filter { it.second <= state.searchRadiusMiles }
            .sortedBy { it.second }
            .map { it.first }
    }

    /** Latitude/Longitude when given and not 0,0, else the first place with the request's zip. */
    private fun origin(request: StandInRequest): Pair<Double, Double>? {
        val lat = request.double("Latitude")
        val lng = request.double("Longitude")
        if (lat != null && lng != null && (lat != 0.0 || lng != 0.0)) return lat to lng
        val zip = request.text("ZipCode")
        return state.places.firstOrNull { zip.isNotEmpty() && it.zip == zip }?.let { it.lat to it.lng }
    }

    private fun toStores(stores: List<JsonObject>, request: StandInRequest): List<Store> =
        stores.map { StandInJson.gson.fromJson(state.storeJson(it, request.caller, origin(request)), Store::class.java) }

    /** The stores that have deals of a kind, each carrying those deals in Deals. */
    private fun withDeals(stores: List<JsonObject>, request: StandInRequest, deals: (JsonObject) -> List<JsonObject>): List<Store> =
        stores.mapNotNull { store ->
            val found = deals(store)
            if (found.isEmpty()) null
            else StandInJson.gson.fromJson(state.storeJson(store, request.caller, origin(request), deals = found), Store::class.java)
        }

    private fun recentStores(request: StandInRequest): List<Store> {
        val account = request.caller.account ?: return emptyList()
        return toStores(account.recentStores.mapNotNull { state.storeByKey(it) }.take(RECENT_STORE_COUNT.toInt()), request)
    }

    private fun <T> List<T>.page(request: StandInRequest): List<T> = page(request.long("Page"), request.long("Count"))

    companion object {
        const val RECENT_STORE_COUNT = 3L
        const val SECTION_SIZE = 10
        const val NO_SUCH_STORE = "This store is not available."
        const val NO_STORE_NEAR = "No store near this address."
    }
}

/** Page page (from 1; 0 counts as 1) of count items; every item when count is 0. */
fun <T> List<T>.page(page: Long, count: Long): List<T> {
    if (count <= 0) return this
    val first = (maxOf(page, 1L) - 1) * count
    return drop(first.toInt()).take(count.toInt())
}
