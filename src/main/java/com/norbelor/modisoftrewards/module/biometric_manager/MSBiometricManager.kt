package com.norbelor.modisoftrewards.module.biometric_manager

import android.content.Context
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Biometric login on the platform's BiometricManager and BiometricPrompt, so it works from
 * Android 10 (API 29) on; older devices report no biometrics. The login detail is kept in
 * App.appPreferences().
 */
class MSBiometricManager {

    class BiometricLoginDetail(val userName: String, val password: String)

    // region Login detail

    /** Null when no login detail was saved. */
    fun getBiometricLoginDetail(): BiometricLoginDetail? {
        val preferences = App.appPreferences()
        val userName = preferences.biometricUserName ?: return null
        val password = preferences.biometricPassword ?: return null
        return BiometricLoginDetail(userName, password)
    }

    /** Nothing is saved while the biometric login toggle is off, or on a device without usable biometrics. */
    fun saveBiometricLoginDetail(context: Context, userName: String, password: String) {
        if (!isBiometricLoginEnabled() || !getDeviceBioMetricDetail(context).first) {
            return
        }
        val preferences = App.appPreferences()
        preferences.biometricUserName = userName
        preferences.biometricPassword = password
    }

    fun isBiometricLoginEnabled(): Boolean = App.appPreferences().biometricLoginEnabled

    /** Turning it off forgets the saved login detail; turning it on lets the next save through. */
    fun setBiometricLoginEnabled(enabled: Boolean) {
        App.appPreferences().biometricLoginEnabled = enabled
        if (!enabled) {
            clearBiometricLoginDetail()
        }
    }

    fun clearBiometricLoginDetail() {
        val preferences = App.appPreferences()
        preferences.biometricUserName = null
        preferences.biometricPassword = null
    }

    // endregion

    // region Device

    /**
     * first: whether biometrics are present and enrolled. second: what the user knows them as,
     * for "Use your %1$s to log in".
     */
    fun getDeviceBioMetricDetail(context: Context): Pair<Boolean, String> {
        val packageManager = context.packageManager
        val name = when {
            packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) -> MSResources.string(R.string.biometric_fingerprint_text)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) -> MSResources.string(R.string.biometric_face_text)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    packageManager.hasSystemFeature(PackageManager.FEATURE_IRIS) -> MSResources.string(R.string.biometric_iris_text)
            else -> MSResources.string(R.string.biometrics_text)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return Pair(false, name)
        }
        val biometricManager = context.getSystemService(BiometricManager::class.java)
        @Suppress("DEPRECATION")
        val isAvailable = biometricManager?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        return Pair(isAvailable, name)
    }

    /**
     * Shows the system prompt. onCompletion gets (true, null) on success, (false, null) when the
     * user cancels, and (false, message) on an error; a finger that does not match lets the user
     * try again in the same prompt.
     */
    fun authenticateWithBiometric(
        activity: FragmentActivity,
        title: String,
        subTitle: String,
        description: String?,
        onCompletion: (success: Boolean, errorMessage: String?) -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            onCompletion(false, null)
            return
        }
        val executor = ContextCompat.getMainExecutor(activity)
        val builder = BiometricPrompt.Builder(activity)
            .setTitle(title)
            .setSubtitle(subTitle)
            .setNegativeButton(activity.getString(R.string.cancel_text), executor) { _, _ ->
                onCompletion(false, null)
            }
        description?.let { builder.setDescription(it) }

        builder.build().authenticate(CancellationSignal(), executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                    onCompletion(true, null)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                    // The negative button already answered; a cancel is not an error to show.
                    when (errorCode) {
                        BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON -> {}
                        BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED,
                        BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> onCompletion(false, null)
                        else -> onCompletion(false, errString?.toString() ?: "")
                    }
                }
            })
    }

    // endregion
}
