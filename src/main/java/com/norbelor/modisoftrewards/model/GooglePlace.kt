package com.norbelor.modisoftrewards.model

import org.json.JSONObject

/**
 * One result of Google's geocode API, flattened to the parts the app uses.
 */
class GooglePlace(
    val placeId: String,
    val formattedAddress: String,
    val street: String,
    val city: String,
    val stateName: String,
    val stateCode: String,
    val zip: String,
    val country: String,
    val latitude: Double,
    val longitude: Double
) {
    companion object {
        /**
         * Reads one entry of the geocode "results" array. Address parts Google leaves out stay
         * empty; the street is the street number and route joined by a space.
         */
        fun createFromGeocodeResult(result: JSONObject): GooglePlace {
            val parts = mutableMapOf<String, JSONObject>()
            val components = result.optJSONArray("address_components")
            for (i in 0 until (components?.length() ?: 0)) {
                val component = components?.optJSONObject(i) ?: continue
                val types = component.optJSONArray("types")
                for (j in 0 until (types?.length() ?: 0)) {
                    // The first component of each type wins.
                    parts.getOrPut(types?.optString(j) ?: "") { component }
                }
            }
            fun longName(type: String) = parts[type]?.optString("long_name") ?: ""
            fun shortName(type: String) = parts[type]?.optString("short_name") ?: ""

            val location = result.optJSONObject("geometry")?.optJSONObject("location")
            return GooglePlace(
                placeId = result.optString("place_id"),
                formattedAddress = result.optString("formatted_address"),
                street = listOf(longName("street_number"), longName("route")).filter { it.isNotEmpty() }.joinToString(" "),
                city = longName("locality").ifEmpty { longName("sublocality") },
                stateName = longName("administrative_area_level_1"),
                stateCode = shortName("administrative_area_level_1"),
                zip = longName("postal_code"),
                country = shortName("country"),
                latitude = location?.optDouble("lat", 0.0) ?: 0.0,
                longitude = location?.optDouble("lng", 0.0) ?: 0.0
            )
        }
    }
}
