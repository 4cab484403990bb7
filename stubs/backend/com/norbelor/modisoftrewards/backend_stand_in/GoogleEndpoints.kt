package com.norbelor.modisoftrewards.backend_stand_in

/**
 * Stands in for the Google Geocoding and Directions APIs the app calls through
 * NorbelorApiService.baseUrlGoogleApi (geocode/json, directions/json), answering from the seed's
 * places in Google's JSON shape; and for the CardSecure tokenizer, as a billing stand-in that
 * declines every card.
 */
class GoogleEndpoints(private val state: StandInState) {

    val routes: Map<String, (StandInRequest) -> Any> = mapOf(
        "/maps/api/geocode/json" to ::geocode,
        "/maps/api/directions/json" to ::directions,
        "/cardsecure/api/v1/ccn/tokenize" to ::tokenize,
    )

    /**
     * By "place_id", by "address" (every place whose address holds the text), or by "latlng" (the
     * places nearest the point, within a mile); "result_type" keeps the places of those types.
     */
    private fun geocode(request: StandInRequest): Any {
        val latLng = parseLatLng(request.text("latlng"))
        val address = request.text("address").trim()
        val placeId = request.text("place_id")
        val types = request.text("result_type").split("|").filter { it.isNotBlank() }

        var places = when {
            placeId.isNotEmpty() -> state.places.filter { it.placeId == placeId }
            address.isNotEmpty() -> state.places.filter { it.matches(address) }
            latLng != null -> state.places
                .map { it to distanceInMiles(latLng.first, latLng.second, it.lat, it.lng) }
                .filter { it.second <= 1.0 }
                .sortedBy { it.second }
                .map { it.first }
            else -> return mapOf("results" to emptyList<Any>(), "status" to "INVALID_REQUEST",
                "error_message" to "Give latlng, address or place_id.")
        }
        if (types.isNotEmpty()) places = places.filter { place -> place.types.any { it in types } }
        return mapOf("results" to places.map { it.toGoogleResult() },
            "status" to if (places.isEmpty()) "ZERO_RESULTS" else "OK")
    }

    /** One route of one leg, straight-line distance, at 30 mph driving or 3 mph walking. */
    private fun directions(request: StandInRequest): Any {
        val origin = locate(request.text("origin"))
        val destination = locate(request.text("destination"))
        if (origin == null || destination == null) {
            return mapOf("routes" to emptyList<Any>(), "status" to "NOT_FOUND")
        }
        val miles = distanceInMiles(origin.first, origin.second, destination.first, destination.second)
        val mph = if (request.text("mode") == "walking") 3.0 else 30.0
        val seconds = (miles / mph * 3600).toLong()
        val leg = mapOf(
            "distance" to mapOf("text" to "%.1f mi".format(miles), "value" to (miles * 1609.344).toLong()),
            "duration" to mapOf("text" to "${(seconds + 59) / 60} mins", "value" to seconds),
            "start_location" to mapOf("lat" to origin.first, "lng" to origin.second),
            "end_location" to mapOf("lat" to destination.first, "lng" to destination.second),
            "start_address" to request.text("origin"),
            "end_address" to request.text("destination"),
            "steps" to emptyList<Any>(),
        )
        return mapOf("routes" to listOf(mapOf("legs" to listOf(leg), "summary" to "")), "status" to "OK")
    }

    /**
     * Billing stand-in: no card is ever tokenized, so nothing can be charged. The answer has
     * CardSecure's shape (message, errorcode, token) with a non-zero errorcode; only once a test
     * set StandInState.isBillingPaid is a token given.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun tokenize(request: StandInRequest): Any =
        if (state.isBillingPaid) mapOf("message" to "Approved", "errorcode" to 0, "token" to "stand-in-token")
        else mapOf("message" to BILLING_DECLINED, "errorcode" to 1, "token" to "")

    /** "lat,lng", else a place found by its address. */
    private fun locate(text: String): Pair<Double, Double>? =
        parseLatLng(text) ?: state.places.firstOrNull { it.matches(text) }?.let { it.lat to it.lng }

    private fun parseLatLng(text: String): Pair<Double, Double>? {
        val parts = text.split(",").map { it.trim().toDoubleOrNull() }
        return if (parts.size == 2 && parts[0] != null && parts[1] != null) parts[0]!! to parts[1]!! else null
    }

    companion object {
        const val BILLING_DECLINED = "Declined: this stand-in takes no payments."
    }
}
