package com.norbelor.modisoftrewards.module.location_service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.permission_helper.PermissionHelper

/**
 * The device location from the platform LocationManager. One callback is kept: whoever asks next
 * replaces the earlier listener. location holds the last location found.
 */
object LocationService {

    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    var location: Location? = null

    /** The listener still waiting to answer locationCallBack, replaced by the next fetchLocation. */
    private var callbackListener: LocationListener? = null

    /** Gets the location, or null with a message saying why there is none. */
    @set:JvmName("locationCallBackValue")
    var locationCallBack: ((location: Location?, errorMessage: String?) -> Unit)? = null

    fun setLocationCallBack(locationCallBack: (location: Location?, errorMessage: String?) -> Unit) {
        this.locationCallBack = locationCallBack
    }

    // region Fetch

    /**
     * Answers locationCallBack on the main thread: at once with the last known location when the
     * device has one, otherwise with the next fix from an enabled provider. Without the location
     * permission or any enabled provider the callback gets a message instead.
     */
    fun fetchLocation() {
        val context = App.applicationContext()
        requestLocation(context, true) { newLocation: Location?, errorMessage: String? ->
            locationCallBack?.invoke(newLocation, errorMessage)
        }
    }

    /**
     * Refreshes location without answering the callback. Without the permission nothing is
     * looked up; askForPermission then asks the user for it.
     */
    fun getCurrentLocationInBackGround(activity: Activity, askForPermission: Boolean) {
        if (!hasLocationPermission(activity)) {
            if (askForPermission) {
                ActivityCompat.requestPermissions(activity, locationPermissions, 0)
            }
            return
        }
        requestLocation(activity.applicationContext, false) { _: Location?, _: String? -> }
    }

    // endregion

    // region Private Methods

    private fun hasLocationPermission(context: Context): Boolean {
        return locationPermissions.any { PermissionHelper.isPermissionGranted(context, it) }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation(context: Context, answersCallback: Boolean, onResult: (Location?, String?) -> Unit) {
        val errorMessage = context.getString(R.string.current_location_finding_error_message)
        if (!hasLocationPermission(context)) {
            onResult(null, errorMessage)
            return
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
            .filter { it != LocationManager.PASSIVE_PROVIDER }
        if (providers.isEmpty()) {
            onResult(null, errorMessage)
            return
        }

        // The newest of the providers' last known locations.
        val lastKnownLocation = providers
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        if (lastKnownLocation != null) {
            location = lastKnownLocation
            onResult(lastKnownLocation, null)
            return
        }

        // Network answers sooner than GPS, so it is asked when enabled.
        val provider = if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else {
            providers.first()
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(newLocation: Location) {
                locationManager.removeUpdates(this)
                location = newLocation
                onResult(newLocation, null)
            }

            override fun onProviderDisabled(disabledProvider: String) {
                locationManager.removeUpdates(this)
                onResult(null, errorMessage)
            }

            override fun onProviderEnabled(enabledProvider: String) {}

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(statusProvider: String?, status: Int, extras: Bundle?) {}
        }
        if (answersCallback) {
            callbackListener?.let { locationManager.removeUpdates(it) }
            callbackListener = listener
        }
        locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    // endregion
}
