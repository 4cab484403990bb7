package com.norbelor.modisoftrewards.extensions

import android.location.Location

import com.google.android.gms.maps.model.LatLng

private const val METERS_PER_MILE = 1609.344

/**
 * The distance over the earth's surface, in miles.
 */
fun distanceInMiles(from: Location, to: Location): Double {
    val results = FloatArray(1)
    Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
    return results[0] / METERS_PER_MILE
}

/**
 * Latitude within -90..90 and longitude within -180..180, and not 0,0 (which stands for a
 * missing position).
 */
fun LatLng.isValidLatLong(): Boolean {
    return latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)
}
