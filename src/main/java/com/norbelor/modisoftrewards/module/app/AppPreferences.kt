package com.norbelor.modisoftrewards.module.app

import android.content.Context
import android.content.SharedPreferences

/**
 * The values the app keeps between runs, in one SharedPreferences file.
 */
class AppPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)

    /** True once the onboarding screens have been shown. */
    var boardingScreenStatus: Boolean
        get() = preferences.getBoolean("boardingScreenStatus", false)
        set(value) = preferences.edit().putBoolean("boardingScreenStatus", value).apply()

    var loginRememberMe: Boolean
        get() = preferences.getBoolean("loginRememberMe", false)
        set(value) = preferences.edit().putBoolean("loginRememberMe", value).apply()

    /** True after the user signed out, so the next start does not sign in by itself. */
    var logoutCloseAppStatus: Boolean
        get() = preferences.getBoolean("logoutCloseAppStatus", false)
        set(value) = preferences.edit().putBoolean("logoutCloseAppStatus", value).apply()

    var username: String?
        get() = preferences.getString("username", null)
        set(value) = preferences.edit().putString("username", value).apply()

    var password: String?
        get() = preferences.getString("password", null)
        set(value) = preferences.edit().putString("password", value).apply()

    /** The last credential login, offered again through biometric login; null when cleared. */
    var biometricUserName: String?
        get() = preferences.getString("biometricUserName", null)
        set(value) = preferences.edit().putString("biometricUserName", value).apply()

    var biometricPassword: String?
        get() = preferences.getString("biometricPassword", null)
        set(value) = preferences.edit().putString("biometricPassword", value).apply()

    /** The account screen's biometric login toggle; off until the user turns it on. */
    var biometricLoginEnabled: Boolean
        get() = preferences.getBoolean("biometricLoginEnabled", false)
        set(value) = preferences.edit().putBoolean("biometricLoginEnabled", value).apply()
}
