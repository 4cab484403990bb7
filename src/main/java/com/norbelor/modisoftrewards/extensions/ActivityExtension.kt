package com.norbelor.modisoftrewards.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import kotlin.reflect.KClass

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.module.msresources.MSResources

//MARK: - Navigation

/**
 * Opens the given screen. Every map entry goes into the intent through addExtra, so the JSON view
 * model travels as a String under "KeyViewModel". With finishCurrent the calling screen is closed
 * after the new one is started.
 */
fun Activity.gotoActivity(activity: KClass<out Activity>, finishCurrent: Boolean, extras: Map<String, Any?>?) {
    val intent = Intent(this, activity.java)
    extras?.let { map -> for ((k, v) in map) intent.addExtra(k, v) }
    startActivity(intent)
    if (finishCurrent) finish()
}

/**
 * Returns to the running instance of the given screen: every screen above it is closed and the
 * instance itself is kept (it gets onNewIntent instead of being created again).
 */
fun Activity.goBack(toActivity: Class<out Activity>) {
    val intent = Intent(this, toActivity)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(intent)
}

//MARK: - Settings

/**
 * Shows the message with Cancel and OK. OK opens this app's page in the system settings (for
 * example to grant a denied permission); Cancel calls onCancel.
 */
fun Activity.openSettingWithMessage(message: String, onCancel: () -> Unit) {
    AlertPopupView.showAlertPopupTypeForTwoButtons(
        this,
        message,
        MSResources.string(R.string.cancel_text, true),
        MSResources.string(R.string.ok_text, true)
    ) { isOk ->
        if (isOk) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            startActivity(intent)
        } else {
            onCancel()
        }
    }
}
