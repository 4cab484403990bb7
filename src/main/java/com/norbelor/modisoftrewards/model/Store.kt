/*
 * Holds one store as read from JSON through Gson's SerializedName keys, and derives display and
 * ordering values from those raw fields. The address formatters, open/closed status text, enabled
 * order-type filters, image URLs and map model are all computed fresh on each call, so they follow
 * any later change to the mutable fields. copy() builds a separate Store with nested lists copied
 * element by element. The companion factory starts from the no-argument constructor's empty
 * defaults and then fills in only name, phone, address and coordinates.
 */
package com.norbelor.modisoftrewards.model

import android.content.Context
import android.location.Location
import android.text.Spannable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.custom_map_view.CustomMapViewModel
import com.norbelor.modisoftrewards.controls.custom_map_view.MapPin
import com.norbelor.modisoftrewards.controls.custom_map_view.MapViewModel
import com.norbelor.modisoftrewards.extensions.createAddress
import com.norbelor.modisoftrewards.extensions.createAddressSecond
import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.extensions.isValidLatLong
import com.norbelor.modisoftrewards.extensions.locationFromLatLong
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService

/**
 * Most fields are vars so the factory and updateLatLong can change them after construction; miles
 * is the only constructor field declared nullable.
 */
class Store(
    @SerializedName("CustomerId")
    val customerId: Long,
    @SerializedName("ClientCode")
    var clientCode: Long,
    @SerializedName("IsMyStore")
    var isMyStore: Boolean,
    @SerializedName("PhoneNo")
    var phoneNo: String,
    @SerializedName("StoreId")
    var storeId: Long,
    @SerializedName("StoreName")
    var storeName: String,
    @SerializedName("Street")
    var street: String,
    @SerializedName("City")
    var city: String,
    @SerializedName("Zip")
    var zip: String,
    @SerializedName("StateName")
    var stateName: String,
    @SerializedName("StateCode")
    var stateCode: String,
    @SerializedName("Deals")
    val deals: List<Deal>,
    @SerializedName("ItemsCount")
    val itemsCount: Int,
    @SerializedName("CartTotal")
    val cartTotal: Double,
    @SerializedName("NorbelorID")
    val norbelorId: String,
    @SerializedName("RewardsBalance")
    var rewardsBalance: Double,
    @SerializedName("StoreOpenTime")
    val storeOpenTime: String,
    @SerializedName("StoreCloseTime")
    var storeCloseTime: String,
    @SerializedName("IsStoreClosed")
    var isStoreClosed: Boolean,
    @SerializedName("NextOpenMessage")
    val nextOpenMessage: String,
    @SerializedName("IsElligibleForRedeem")
    var isElligibleForRedeem: Boolean,
    @SerializedName("RedeemAmounts")
    var redeemAmounts: List<RedeemAmount>,
    @SerializedName("ErrorMessage")
    val errorMessage: String,
    @SerializedName("OrderTypes")
    var orderTypes: List<OrderType>,

    @SerializedName("IsApplySingleStore")
    var isApplySingleStore: Boolean,
    @SerializedName("OrderTypeID")
    val orderTypeId: Long,
    @SerializedName("Latitude")
    var latitude: Double,
    @SerializedName("Longitude")
    var longitude: Double,

    @SerializedName("BusinessTypeBannerURL")
    var businessTypeBannerURL: String,
    @SerializedName("BusinessTypeID")
    val businessTypeId: Long,
    @SerializedName("BusinessTypeText")
    val businessTypeText: String,

    @SerializedName("Miles")
    var miles: Double?,
    @SerializedName("GroupCategories")
    var groupCategories: List<GroupCategory>,
    @SerializedName("StoreLogoURL")
    var storeLogoUrl: String,
    @SerializedName("IsDealsAvailable")
    val isDealsAvailable: Boolean,
    @SerializedName("AltriaName")
    var altriaTabName: String,
    @SerializedName("AltriaURL")
    var altriaURL: String,
    @SerializedName("MileToCheckForCoupons")
    var mileToCheckForCoupons: Double,
    @SerializedName("Offers")
    var offersTabName: String,
    @SerializedName("Rewards")
    var myRewardsTabName: String,
    @SerializedName("PunchCard")
    var myPunchCardTabName: String,
    @SerializedName("PunchCards")
    val myPunchCards: List<Deal>,
    @SerializedName("MyRewards")
    val myRewards: List<Deal>,
    @SerializedName("TobaccoDeals")
    val tobaccoDeals: List<Deal>,
    @SerializedName("IsOrderNowEnabled")
    var isOrderNowEnabled: Boolean

) {
    // Declared in the body rather than the constructor, so neither constructor sets it and copy()
    // has to carry it over by hand.
    var isRecentStore: Boolean = false

    // Passes defaults by position: zeros, empty strings, empty lists, false, and null for miles.
    // The order must match the primary constructor exactly, so adding a field there means
    // inserting a default at the same position here.
    constructor() : this(
        0,
        0,
        false,
        "",
        0,
        "",
        "",
        "",
        "",
        "",
        "",
        emptyList(),
        0,
        0.0,
        "",
        0.0,
        "",
        "",
        false,
        "",
        false,
        listOf(),
        "",
        listOf(),
        false,
        0,
        0.0,
        0.0,
        "",
        0,
        "",
        null,
        listOf(),
        "",
        false,
        "",
        "",
        0.0,
        "",
        "",
        "",
        emptyList(),
        listOf(),
        listOf(),
        false)

    // Strings and numbers are passed straight through, while each list (deals, redeem amounts,
    // order types, group categories, punch cards, rewards, tobacco deals) is rebuilt by calling
    // copy() on every element, so changing a list element in the copy leaves this store's list
    // alone.
    fun copy(): Store {
        var store = Store(
            customerId = customerId,
            clientCode = clientCode,
            isMyStore = isMyStore,
            phoneNo = phoneNo,
            storeId = storeId,
            storeName = storeName,
            street = street,
            city = city,
            zip = zip,
            stateName = stateName,
            stateCode = stateCode,
            deals = deals.map { deal -> deal.copy() },
            itemsCount = itemsCount,
            cartTotal = cartTotal,
            norbelorId = norbelorId,
            rewardsBalance = rewardsBalance,
            storeOpenTime = storeOpenTime,
            storeCloseTime = storeCloseTime,
            isStoreClosed = isStoreClosed,
            nextOpenMessage = nextOpenMessage,
            isElligibleForRedeem = isElligibleForRedeem,
            redeemAmounts = redeemAmounts.map { it.copy() },
            errorMessage = errorMessage,
            orderTypes = orderTypes.map { it.copy() },
            isApplySingleStore = isApplySingleStore,
            orderTypeId = orderTypeId,
            latitude = latitude,
            longitude = longitude,
            businessTypeBannerURL = businessTypeBannerURL,
            businessTypeId = businessTypeId,
            businessTypeText = businessTypeText,
            miles = miles,
            groupCategories = groupCategories.map { groupCategory -> groupCategory.copy() },
            storeLogoUrl = storeLogoUrl,
            isDealsAvailable = isDealsAvailable,
            altriaTabName = altriaTabName,
            altriaURL = altriaURL,
            mileToCheckForCoupons = mileToCheckForCoupons,
            offersTabName = offersTabName,
            myRewardsTabName = myRewardsTabName,
            myPunchCardTabName = myPunchCardTabName,
            myPunchCards = myPunchCards.map { deal -> deal.copy() },
            myRewards = myRewards.map { deal -> deal.copy() },
            tobaccoDeals = tobaccoDeals.map { deal -> deal.copy() },
            isOrderNowEnabled = isOrderNowEnabled)

        // Without this line the copy would keep the default false even when this store is marked
        // recent.
        store.isRecentStore = isRecentStore

        return store
    }

    // Uses stateCode rather than stateName; with isFullAddress the phone number is joined on as a
    // second line by combine("\n").
    fun formattedAddress(isFullAddress: Boolean): String {
        val result = createAddress(
            street = street,
            street2 = "",
            city = city,
            state = stateCode,
            zip = zip,
            country = "")

        return if (isFullAddress) {
            listOf(result, phoneNo).combine("\n")
        } else {
            result
        }
    }

    // Same shape as formattedAddress, but the line is built by createAddressSecond.
    fun formattedAddressSecond(isFullAddress: Boolean): String {
        val result = createAddressSecond(
            street = street,
            street2 = "",
            city = city,
            state = stateCode,
            zip = zip,
            country = "")
        return if (isFullAddress) {
            listOf(result, phoneNo).combine("\n")
        } else {
            result
        }
    }

    // Street is passed as empty to the builder so it is not repeated; the pair is (street,
    // city/state/zip line).
    fun formattedAddressThird(): Pair<String, String> {
        val result = createAddressSecond(
            street = "",
            street2 = "",
            city = city,
            state = stateCode,
            zip = zip,
            country = "")
        return Pair(street, result)
    }

    // Unlike the display formatters, this one uses the full stateName and a fixed "US" country;
    // the locals only copy the properties.
    fun formattedAddressForGeocode(): String {
        var street = this.street
        var city = this.city
        var zip = this.zip
        var country = "US"

        return createAddress(
            street = street,
            street2 = "",
            city = city,
            state = stateName,
            zip = zip,
            country = country)
    }

    // Same fields as the geocode version but with no country.
    fun formattedAddressForMap(): String {
        val street = this.street
        val city = this.city
        val zip = this.zip

        return createAddress(
            street = street,
            street2 = "",
            city = city,
            state = stateName,
            zip = zip,
            country = "")
    }

    // Only the coordinates are taken from the place; the name and address fields are left as they
    // are.
    fun updateGooglePlaceDetail(place: GooglePlace) {
        updateLatLong(place.latitude, place.longitude)
    }

    fun updateLatLong(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun rewardsBalanceAmountString(): String {
        return rewardsBalance.toAmountString(true)
    }

    // Derived from clientCode and storeId through TokenModel, not read from the serialized
    // norbelorId field.
    val norbelorIdValue: String
        get() = tokenModel.norbelorId

    // Returns the status text together with a color attribute value. When closed, the text is just
    // the closed label in semibold and the color is red_color. When open, storeCloseTime "10 PM"
    // gives "<open_until_text> - 10 PM", with the label in semibold and " - 10 PM" in regular,
    // colored green_color.
    fun getStoreTime(context: Context, textSize: Float): Pair<Spannable, Int> {

        var closeTime = ""
        if (isStoreClosed) {
            closeTime = MSResources.string(R.string.closed_text)

            val finalString = getSpannableString(
                closeTime, listOf(
                    SpannableStringModel(
                        string = closeTime,
                        font = MSFont(textSize, MSResources.appSemiBoldFontRes())))
            )

            return Pair(finalString, MSResources.colorAttribute(
                context, R.attr.red_color))
        } else {
            closeTime = " - ${storeCloseTime}"
            val openTill = MSResources.string(R.string.open_until_text)
            val finalText = "$openTill$closeTime"

            val finalString = getSpannableString(
                finalText, listOf(
                    SpannableStringModel(
                        string = openTill,
                        font = MSFont(textSize, MSResources.appSemiBoldFontRes())),
                    SpannableStringModel(
                        string = closeTime,
                        font = MSFont(textSize, MSResources.appRegularFontRes()))
                ))

            return Pair(finalString, MSResources.colorAttribute(
                context, R.attr.green_color))
        }
    }

    // storeOpenTime "6 AM" and storeCloseTime "10 PM" give "6 AM - 10 PM"; the strings are used as
    // received.
    fun getStoreOpenCloseTime(): String = "%s - %s".format(storeOpenTime, storeCloseTime)

    val storeCloseMsg: String get() = nextOpenMessage

    // Null while the store is open, so callers can show a message only when closed.
    val storeCloseMsgBasedOnStatus: String? get() = if (this.isStoreClosed) this.storeCloseMsg else null

    // Prefers the first enabled type that is not ScanAndGo and falls back to the first enabled
    // type of any kind. For example, if the only enabled type is ScanAndGo, that type is returned;
    // if nothing is enabled, the result is null. "First" follows the order of the orderTypes list.
    val orderTypeToStartOrder: OrderType? get() = getEnabledOrderTypes(isIncludeScanAndGo = false).firstOrNull()
        ?: enabledOrderTypes.firstOrNull()

    // Filters afresh on each read, so toggling an OrderType's isEnabled shows up right away.
    val enabledOrderTypes: List<OrderType> get() = orderTypes.filter { it.isEnabled }

    // Passing false keeps enabled types whose typeId differs from ScanAndGo's value.
    fun getEnabledOrderTypes(isIncludeScanAndGo: Boolean): List<OrderType> =
        if (isIncludeScanAndGo) {
            enabledOrderTypes
        } else {
            orderTypes.filter { it.isEnabled && it.typeId != EnumOrderTypeId.ScanAndGo.value }
        }

    // Enabled types named "Pickup" and "Delivery" give "Pickup, Delivery"; the result is empty
    // when none are enabled.
    fun getEnabledOrderTypesName(): String = enabledOrderTypes.joinToString(", ") { it.typeName }

    // Builds a new TokenModel from clientCode and storeId on every access.
    val tokenModel: TokenModel get() = TokenModel(clientCode, this.storeId)

    // Two stores count as the same when both storeId and clientCode match, whatever their other
    // fields hold; a null argument is never the same.
    fun isSameStore(anotherStore: Store?): Boolean {
        if (anotherStore == null) {
            return false
        }
        return storeId == anotherStore.storeId && clientCode == anotherStore.clientCode
    }
    // Counts every order type, including disabled ones, so this can be true while
    // enabledOrderTypes is empty.
    fun isStoreEligibleForOnlineOrders(): Boolean = orderTypes.isNotEmpty()

    // Validity is decided by the LatLng extension on the current latitude and longitude.
    fun isValidLatLong() = LatLng(this.latitude, this.longitude).isValidLatLong()

    // A new Location is built from the current coordinates each time.
    val storeLocation: Location get() = this.latitude.locationFromLatLong(this.longitude)

    // Decided from orderTypeId, the store-level field, not from the orderTypes list.
    fun isScanAndGoCheckoutType() = EnumOrderTypeId.isScanAndGoCheckoutType(this.orderTypeId)

    // Empty when miles is null. Otherwise it is rounded to one decimal, so 3.46 becomes "3.5
    // <miles_text>". String.format uses the default locale, so the decimal separator can differ.
    val milesText: String get() {
        val miles = this.miles ?: return ""
        val miles_text = MSResources.string(R.string.miles_text)
        return "%.01f %s".format(miles, miles_text)
    }

    // Null when the URL built from businessTypeBannerURL trims to empty, so callers can skip
    // loading an image.
    val businessTypeBannerImageUrl: String? get() {
        val imageUrl = NorbelorApiService.createImageUrl(this.businessTypeBannerURL).trim()
        return if (imageUrl.isNotEmpty()) imageUrl else null
    }

    // Same rule as the banner URL, applied to storeLogoUrl.
    val storeLogoImageUrl: String? get() {
        val imageUrl = NorbelorApiService.createImageUrl(this.storeLogoUrl).trim()
        return if (imageUrl.isNotEmpty()) imageUrl else null
    }

    // Joins category names with ", "; an empty list gives an empty string.
    val groupCategoriesName: String get() {
        return this.groupCategories.joinToString(", ") { it.name }
    }

    // Keeps only the deals whose isPromoOrComboDeal is true, in their original order.
    val promoOrComboDeals: List<Deal> get() {
        return this.deals.filter { it.isPromoOrComboDeal }
    }

    // Builds a map model with one pin that uses the store name, the map-format address and the
    // current coordinates.
    fun createCustomMapViewModel(): CustomMapViewModel {
        val pinModel = MapPin(this.storeName, this.formattedAddressForMap(), this.latitude, this.longitude, -1)
        return CustomMapViewModel(
            this.storeName,
            MapViewModel(
                listOf(pinModel)
            )
        )
    }

    companion object {
        /**
         * All other fields keep the no-argument defaults: storeId and clientCode stay 0, so
         * tokenModel and isSameStore work on zeros, and the order types, deals and categories stay
         * empty. The caller supplies the coordinates, since StoreInfo's are not used.
         */
        fun createStoreFromStoreInfo(storeInfo: StoreInfo, latitude: Double, longitude: Double): Store {
            val store = Store()
            store.storeName = storeInfo.storeName
            store.phoneNo = storeInfo.storePhone
            store.street = storeInfo.street
            store.city = storeInfo.city
            store.zip = storeInfo.zip
            store.stateName = storeInfo.stateName
            store.stateCode = storeInfo.stateCode
            store.latitude = latitude
            store.longitude = longitude
            return store
        }
    }
}
