package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.GooglePlace
import org.json.JSONObject

/**
 * Google's geocode API, reached through NorbelorApiService.baseUrlGoogleApi.
 */
class GoogleService : BaseService() {

    companion object {
        /**
         * The Google Maps API key sent with every call; empty here, the backend stand-in needs none.
         */
        var apiKey = ""
    }

    /**
     * The places at a point, limited to the given result types (e.g. "street_address",
     * "premise"). No match gives an empty list; any other status Google reports is a failure.
     */
    fun getAddressDetailWithLatLong(context: Context, lat: Double, lng: Double, resultTypesFilter: List<String>,
                                    successCallback: (List<GooglePlace>) -> Unit, errorCallback: (String) -> Unit) {
        geocode(context, true, "$lat,$lng", "", resultTypesFilter.joinToString("|"), successCallback, errorCallback)
    }

    /**
     * The places Google finds for an address text, looked up with no loader.
     */
    fun getAddressesForText(text: String, successCallback: (List<GooglePlace>) -> Unit, errorCallback: (String) -> Unit) {
        geocode(null, false, "", text, "", successCallback, errorCallback)
    }

    private fun geocode(context: Context?, showLoader: Boolean, latlng: String, address: String, resultType: String,
                        successCallback: (List<GooglePlace>) -> Unit, errorCallback: (String) -> Unit) {
        callAPi(context, showLoader, false, null, String::class.java,
            {
                NorbelorApiService.createServiceWithUrl(NorbelorApiService.baseUrlGoogleApi).googleGeoCode(
                    latlng = latlng,
                    address = address,
                    placeId = "",
                    resultType = resultType,
                    key = apiKey
                )
            },
            { body ->
                val json = try { JSONObject(body) } catch (e: Exception) { null }
                val status = json?.optString("status") ?: ""
                if (json == null || (status != "OK" && status != "ZERO_RESULTS")) {
                    errorCallback(json?.optString("error_message")?.ifEmpty { null } ?: getIncorrectServerResponseErrorString())
                } else {
                    val results = json.optJSONArray("results")
                    successCallback((0 until (results?.length() ?: 0)).mapNotNull { index ->
                        results?.optJSONObject(index)?.let { GooglePlace.createFromGeocodeResult(it) }
                    })
                }
            },
            {
                errorCallback(it)
            }
        )
    }
}
