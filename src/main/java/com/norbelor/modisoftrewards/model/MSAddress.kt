package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.createAddress
import com.norbelor.modisoftrewards.extensions.createAddressSecond
import java.util.Date

/**
 * A customer's address, saved on the server (id above 0) or found from the current location
 * (id 0). insertedOn tells two addresses apart, so screens reload when it changes.
 */
class MSAddress(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Address1")
    var address1: String,
    @SerializedName("Address2")
    var address2: String,
    @SerializedName("City")
    var city: String,
    @SerializedName("StateName")
    var stateName: String,
    @SerializedName("StateCode")
    var stateCode: String,
    @SerializedName("Zip")
    var zip: String,
    @SerializedName("Country")
    var country: String,
    @SerializedName("Latitude")
    var latitude: Double,
    @SerializedName("Longitude")
    var longitude: Double,
    @SerializedName("PlaceId")
    var placeId: String,
    @SerializedName("IsDefault")
    var isDefault: Boolean,
    @SerializedName("InsertedOn")
    val insertedOn: Date?
) {
    /**
     * Gson uses this no-arg constructor, so fields missing from the JSON stay empty, zero or false
     * and insertedOn stays null.
     */
    constructor() : this(0, "", "", "", "", "", "", "", 0.0, 0.0, "", false, null)

    /**
     * An unsaved address for a place Google found. insertedOn is now, so it counts as a new
     * address.
     */
    constructor(place: GooglePlace) : this(
        0, place.street, "", place.city, place.stateName, place.stateCode, place.zip,
        place.country, place.latitude, place.longitude, place.placeId, false, Date()
    )

    // One line, e.g. "100 Main St, Apt 2, Houston, TX 77083".
    fun formattedAddress(): String = createAddress(
        street = address1,
        street2 = address2,
        city = city,
        state = stateCode,
        zip = zip,
        country = "")

    // First is the street line and second is the city, state and zip line.
    fun formattedAddressThird(): Pair<String, String> {
        val second = createAddressSecond(
            street = "",
            street2 = "",
            city = city,
            state = stateCode,
            zip = zip,
            country = "")
        return Pair(listOf(address1, address2).combine(", "), second)
    }

    /**
     * The address as sent inside a request body, under the same keys as the JSON fields.
     */
    fun createRequestData(): MutableMap<String, Any> {
        return mutableMapOf(
            "Id" to id,
            "Address1" to address1,
            "Address2" to address2,
            "City" to city,
            "StateName" to stateName,
            "StateCode" to stateCode,
            "Zip" to zip,
            "Country" to country,
            "Latitude" to latitude,
            "Longitude" to longitude,
            "PlaceId" to placeId
        )
    }

    companion object {
        /**
         * The address marked as default, or null when none is, so the caller can ask the user to
         * pick one.
         */
        fun getDefaultAddress(addresses: List<MSAddress>): MSAddress? = addresses.firstOrNull { it.isDefault }
    }
}
