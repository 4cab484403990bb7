/*
 * Builds the store-related requests and sends them through callAPi, one method per server
 * endpoint, with no state kept between calls. In each method a lambda calls
 * NorbelorApiService.createService() and then the matching endpoint. callAPi receives that lambda,
 * the expected response class and four leading arguments, and hands the parsed result to the
 * success callback or an error string to the failure callback. The detail, deals and
 * payment-section methods send the token from the TokenModel the caller passes in, while the
 * listing and search methods build a new TokenModel for each call.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.HomeNearByStoresResponse
import com.norbelor.modisoftrewards.model.NearByDealOnlyStoresResponse
import com.norbelor.modisoftrewards.model.NearByStoresResponse
import com.norbelor.modisoftrewards.model.OrderAndGroupTypeResponse
import com.norbelor.modisoftrewards.model.PickupTime
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.StoreAddress
import com.norbelor.modisoftrewards.model.StoreSearchResponse
import com.norbelor.modisoftrewards.model.StoresByLatLongSearchWithNormalDealsResponse
import com.norbelor.modisoftrewards.model.StoresByLatLongSearchWithTobaccoDealsResponse
import com.norbelor.modisoftrewards.model.StoresPunchCardsResponse
import com.norbelor.modisoftrewards.model.StoresRewardsResponse
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.model.VehicleInfo
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msresources.MSResources
import java.util.Date

/**
 * Wraps store, listing and pickup endpoints; every method hands a typed request to callAPi and
 * reports through the success and failure callbacks.
 */
class StoreService : BaseService() {

    //============ Store Detail APIs ===========//

    fun getStoreDetail(
        activity: Context,
        tokenModel: TokenModel,
        latitude: Double?,
        longitude: Double?,
        onSuccess: (Store) -> Unit,
        onFailure: (String) -> Unit,
    ) {
        // The leading arguments are true, false, false, and the response is parsed as a single
        // Store. It is passed to onSuccess unchanged.
        callAPi(
            activity, true, false, false,
            Store::class.java,
            {
                // latitude and longitude may be null and are forwarded as given.
                NorbelorApiService.createService().getStoreById(
                    tokenModel.token,
                    latitude,
                    longitude
                )
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * Returns a Store as getStoreDetail does, but the caller picks the second callAPi argument
     * through showLoader and filters through isOffersOnly.
     */
    fun getStoreDeals(
        context: Context,
        token: TokenModel,
        isOffersOnly: Boolean,
        latitude: Double?,
        longitude: Double?,
        showLoader: Boolean,
        success: (Store) -> Unit,
        failure: (String) -> Unit
    ) {
        // showLoader takes the place of the fixed true that most other methods here pass as the
        // second argument.
        callAPi(
            context, showLoader, false, false,
            Store::class.java,
            {
                // The first argument is named and the rest are positional, so isOffersOnly,
                // latitude and longitude must stay in this order.
                NorbelorApiService.createService().getStoreDeals(
                    token = token.token,
                    isOffersOnly,
                    latitude,
                    longitude
                )
            },
            success,
            failure
        )
    }


    //================ Common APIs ===========//
    fun getGetOrderAndGroupTypes(
        context: Context, success: (OrderAndGroupTypeResponse) -> Unit,
        failure: (String) -> Unit,
    ) {
        // Sends no token and no parameters, only the request itself.
        callAPi(
            context, true, false, false,
            OrderAndGroupTypeResponse::class.java,
            { NorbelorApiService.createService().getOrderAndGroupTypes() },
            success,
            failure
        )
    }

    /**
     * context may be null here, and the call is still made in that case.
     */
    fun getHomeNearByStores(
        context: Context?,
        zip: String?,
        latitude: Double,
        longitude: Double,
        pageNumber: Long,
        pageSize: Long,
        onSuccess: (HomeNearByStoresResponse) -> Unit,
        failure: (String) -> Unit
    ) {
        // The second argument is context != null, so a null context sends false in place of the
        // true used by most other methods here.
        callAPi(
            context, context != null, false, false,
            HomeNearByStoresResponse::class.java,
            {
                // isPhone comes from MSResources at the moment the lambda runs, not from a
                // parameter.
                NorbelorApiService.createService().getHomeNearByStores(
                    token = TokenModel().token,
                    zip,
                    isPhone = MSResources.isPhone(),
                    latitude = latitude,
                    longitude = longitude,
                    page = pageNumber,
                    pageCount = pageSize
                )
            },
            {
                // Only the entries in recentStores are flagged, and this happens before onSuccess
                // runs. Any other store lists in the response keep their own isRecentStore values.
                it.recentStores.forEach { store ->
                    store.isRecentStore = true
                }
                // The caller gets the same response object that was just changed, not a copy.
                onSuccess.invoke(it)
            },
            failure
        )
    }


    /**
     * groupCodes is a list of Long, but it reaches the endpoint as one combined string argument.
     */
    fun getNearByStores(
        context: Context, zip: String?, orderType: Long, groupCodes: List<Long>,
        userLatitude: Double, userLongitude: Double, pageNo: Long, pageSize: Long,
        success: (NearByStoresResponse) -> Unit, failure: (String) -> Unit
    ) {
        // Wraps the success callback in the same way as getHomeNearByStores, so recent stores are
        // flagged before the caller sees the response.
        callAPi(
            context, true, false, false,
            NearByStoresResponse::class.java,
            {
                // Each code is turned to a string first, and the list is then passed to combine
                // with "," as the separator. An empty groupCodes list is still sent through
                // combine.
                NorbelorApiService.createService().getNearByStores(
                    tokenStr = TokenModel().token,
                    zip,
                    orderType,
                    groupCodes.map { it.toString() }.combine(","),
                    userLatitude,
                    userLongitude,
                    page = pageNo,
                    pageCount = pageSize,
                )
            },
            {
                // Same flagging as in getHomeNearByStores, limited to recentStores.
                it.recentStores.forEach { store ->
                    store.isRecentStore = true
                }
                // Runs only after every recent store has been flagged.
                success.invoke(it)
            },
            failure
        )
    }

    /**
     * The response goes straight to onResult, with no post-processing.
     */
    fun getNearByDealOnlyStores(
        context: Context,
        zip: String?,
        latitude: Double,
        longitude: Double,
        page: Long,
        pageCount: Long,
        onResult: (NearByDealOnlyStoresResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Uses the common argument pattern true, false, false.
        callAPi(
            context, true, false, false,
            NearByDealOnlyStoresResponse::class.java,
            {
                // Arguments are positional after tokenStr, so zip, latitude, longitude, page and
                // pageCount must match the endpoint's order.
                NorbelorApiService.createService().getNearByDealOnlyStores(
                    tokenStr = TokenModel().token,
                    zip,
                    latitude,
                    longitude,
                    page,
                    pageCount
                )
            },
            onResult,
            onError
        )
    }

    /**
     * Same parameters as getNearByDealOnlyStores, but the endpoint and response type are
     * different.
     */
    fun getStoresByLatLongSearchWithNormalDeals(
        context: Context,
        zip: String?,
        latitude: Double,
        longitude: Double,
        page: Long,
        pageCount: Long,
        onResult: (StoresByLatLongSearchWithNormalDealsResponse) -> Unit,
        onError: (String) -> Unit
    ) {
        // Parsed as StoresByLatLongSearchWithNormalDealsResponse.
        callAPi(
            context, true, false, false,
            StoresByLatLongSearchWithNormalDealsResponse::class.java,
            {
                // The endpoint name uses a lower-case "by", unlike this method's name.
                NorbelorApiService.createService().getStoresbyLatLongSearchWithNormalDeals(
                    tokenStr = TokenModel().token,
                    zip,
                    latitude,
                    longitude,
                    page,
                    pageCount
                )
            },
            onResult,
            onError
        )
    }

    /**
     * Same shape as the normal-deals search, but it targets the tobacco-deals endpoint. lat and
     * lng are the coordinates.
     */
    fun getStoresByLatLongSearchWithTobaccoDeals(
        context: Context,
        zip: String?,
        lat: Double,
        lng: Double,
        page: Long,
        pageSize: Long,
        onSuccess: (StoresByLatLongSearchWithTobaccoDealsResponse) -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Parsed as StoresByLatLongSearchWithTobaccoDealsResponse.
        callAPi(
            context, true, false, false,
            StoresByLatLongSearchWithTobaccoDealsResponse::class.java,
            {
                // pageSize is sent in the endpoint's page-count position.
                NorbelorApiService.createService().getStoresbyLatLongSearchWithTobaccoDeals(
                    tokenStr = TokenModel().token,
                    zip,
                    lat,
                    lng,
                    page,
                    pageSize
                )
            },
            onSuccess,
            onFailure
        )
    }

    /**
     * Sends no paging parameters, and the result arrives as a GenericResponse.
     */
    fun getRandomStoreIdByLatLongSearch(
        context: Context,
        zip: String?,
        latitude: Double,
        longitude: Double,
        onSuccessResponse: (GenericResponse) -> Unit,
        onFailureResponse: (String) -> Unit
    ) {
        // The whole GenericResponse reaches the caller. Reading the id out of it is left to
        // onSuccessResponse.
        callAPi(
            context, true, false, false,
            GenericResponse::class.java,
            {
                // Same order of location arguments as the other lat/long searches.
                NorbelorApiService.createService().getRandomStoreIDbyLatLongSearch(
                    tokenStr = TokenModel().token,
                    zip,
                    latitude,
                    longitude
                )
            },
            onSuccessResponse,
            onFailureResponse
        )
    }

    /**
     * Like getHomeNearByStores, this accepts a null context.
     */
    fun getStoresRewards(
        context: Context?,
        zip: String?,
        latitude: Double,
        longitude: Double,
        page: Long,
        pageCount: Long,
        success: (StoresRewardsResponse) -> Unit,
        failure: (String) -> Unit
    ) {
        // With a null context, the second argument becomes false.
        callAPi(
            context, context != null, false, false,
            StoresRewardsResponse::class.java,
            {
                // Sent to getStoresRewards with the same paging arguments as the other listings.
                NorbelorApiService.createService().getStoresRewards(
                    tokenStr = TokenModel().token,
                    zip,
                    latitude,
                    longitude,
                    page,
                    pageCount
                )
            },
            success,
            failure
        )
    }

    /** The customer's own stores (Page and Count as the other lists). */
    fun getStoresByCustomerId(context: Context, page: Int, count: Int, success: (List<Store>) -> Unit, failure: (String) -> Unit) {
        // All three flags are true, and the body is parsed as Array<Store>.
        callAPi(
            context, true, true, true,
            Array<Store>::class.java,
            {
                // Unlike the other listing methods, this one takes page and count as Int values.
                NorbelorApiService.createService().getStoresByCustomerId(TokenModel().token, page, count)
            },
            { success(it.toList()) },
            failure
        )
    }

    /**
     * Like the rewards listing, this accepts a null context.
     */
    fun getStoresPunchCards(
        context: Context?,
        zip: String?,
        latitude: Double,
        longitude: Double,
        page: Long,
        pageCount: Long,
        success: (StoresPunchCardsResponse) -> Unit,
        failure: (String) -> Unit
    ) {
        // With a null context, the second argument becomes false.
        callAPi(
            context, context != null, false, false,
            StoresPunchCardsResponse::class.java,
            {
                // The endpoint is getStoresPunches, even though the method and response names say
                // punch cards.
                NorbelorApiService.createService().getStoresPunches(
                    tokenStr = TokenModel().token,
                    zip,
                    latitude,
                    longitude,
                    page,
                    pageCount
                )
            },
            success,
            failure
        )
    }

    /**
     * zip is a non-null String here, while the other listing methods accept a null zip.
     */
    fun searchStores(
        context: Context, text: String, zip: String, orderTypeId: Long,
        latitude: Double, longitude: Double, page: Long, pageCount: Long,
        success: (StoreSearchResponse) -> Unit, failure: (String) -> Unit
    ) {
        // Uses the common argument pattern true, false, false.
        callAPi(
            context, true, false, false,
            StoreSearchResponse::class.java,
            {
                // search and zip are named, and the later arguments are positional in the
                // endpoint's order.
                NorbelorApiService.createService().getStoresBySearch(
                    tokenStr = TokenModel().token,
                    search = text,
                    zip = zip,
                    orderTypeId,
                    latitude,
                    longitude,
                    page,
                    pageCount
                )
            },
            success,
            failure
        )
    }

    //================ Payment APIs ===========//
    fun getPickupTimeRange(
        context: Context, token: TokenModel, date: Date, isDelivery: Boolean,
        success: (List<PickupTime>) -> Unit, failure: (String) -> Unit,
    ) {
        // Uses the same flags and array parsing as getStoresByCustomerId, and the array is turned
        // into a List before success is called.
        callAPi(
            context, true, true, true,
            Array<PickupTime>::class.java,
            {
                // The date is formatted with the toString extension using EnumDateFormat.formate6
                // before it is sent.
                NorbelorApiService.createService().getPickupTimes(
                    token.token,
                    date.toString(EnumDateFormat.formate6),
                    isDelivery
                )
            },
            { success.invoke(it.toList()) },
            failure
        )
    }

    /**
     * Unlike the listing methods, this one sends the caller's token.
     */
    fun getVehicleInfo(
        context: Context, token: TokenModel, success: (VehicleInfo) -> Unit,
        failure: (String) -> Unit,
    ) {
        // The flags are true, true, false, a pattern shared only with getStoreAddress.
        callAPi(
            context, true, true, false,
            VehicleInfo::class.java,
            { NorbelorApiService.createService().getVehicleInfoData(token.token) },
            success,
            failure
        )
    }

    /**
     * Follows the same pattern as getVehicleInfo, with a different endpoint and response type.
     */
    fun getStoreAddress(
        context: Context, token: TokenModel, success: (StoreAddress) -> Unit,
        failure: (String) -> Unit,
    ) {
        // The StoreAddress response goes to success unchanged.
        callAPi(
            context, true, true, false,
            StoreAddress::class.java,
            { NorbelorApiService.createService().getStoreAddress(token.token) },
            success,
            failure
        )
    }
}
