package com.norbelor.modisoftrewards.module.permission_helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the runtime permissions the app declares in its manifest.
 */
object PermissionHelper {

    private val allPermissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    private var requestCount = 0

    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks only for the permissions not granted yet, then calls onCompletion with whether all are
     * granted and the ones still denied. With all of them already granted, onCompletion runs at
     * once. The request needs an activity: from any other context the missing permissions are
     * reported as denied.
     */
    fun requestForAllPermission(
        context: Context,
        onCompletion: (allGranted: Boolean, deniedPermissions: List<String>) -> Unit
    ) {
        val missingPermissions = allPermissions.filter { !isPermissionGranted(context, it) }
        if (missingPermissions.isEmpty()) {
            onCompletion(true, listOf())
            return
        }
        val activity = context as? ComponentActivity ?: run {
            onCompletion(false, missingPermissions)
            return
        }

        // A registry entry made outside the lifecycle is removed again once it has answered.
        requestCount += 1
        var launcher: ActivityResultLauncher<Array<String>>? = null
        val requestLauncher = activity.activityResultRegistry.register(
            "PermissionHelper.$requestCount",
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result: Map<String, Boolean> ->
            launcher?.unregister()
            val deniedPermissions = missingPermissions.filter { result[it] != true }
            onCompletion(deniedPermissions.isEmpty(), deniedPermissions)
        }
        launcher = requestLauncher
        requestLauncher.launch(missingPermissions.toTypedArray())
    }
}
