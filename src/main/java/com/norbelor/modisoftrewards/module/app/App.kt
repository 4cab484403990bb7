package com.norbelor.modisoftrewards.module.app

import android.app.Application
import android.content.Context

/**
 * The Application. It keeps itself in a static so that code with no Context at hand (MSResources,
 * the services) reaches the app's resources and preferences.
 */
open class App : Application() {

    companion object {
        private var instance: App? = null
        private var preferences: AppPreferences? = null

        fun applicationContext(): Context {
            return instance!!.applicationContext
        }

        fun appPreferences(): AppPreferences {
            if (preferences == null) {
                preferences = AppPreferences(applicationContext())
            }
            return preferences!!
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        preferences = null
    }
}
