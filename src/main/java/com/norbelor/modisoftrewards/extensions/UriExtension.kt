package com.norbelor.modisoftrewards.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Returns false for http and https links, which the web view loads itself. Any other link (tel:,
 * mailto:, sms:, market:...) is handed to the app that opens it and returns true; with no such
 * app nothing opens, and it still returns true so the web view does not try to load it.
 */
fun Uri.resolveUri(context: Context): Boolean {
    if (scheme.equals("http", true) || scheme.equals("https", true)) return false
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, this))
    } catch (e: ActivityNotFoundException) {
        print(e.message)
    }
    return true
}
