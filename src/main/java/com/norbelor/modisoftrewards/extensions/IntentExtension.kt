package com.norbelor.modisoftrewards.extensions

import android.content.Intent

/**
 * Strings, Ints and Booleans are put as they are; any other object goes in as its JSON string
 * (objectToJsonString), to be read back with jsonStringToObject. A null value adds nothing.
 */
fun Intent.addExtra(key: String, value: Any?) {
    when (value) {
        null -> return
        is String -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        else -> putExtra(key, value.objectToJsonString())
    }
}

// The extension form called with the receiver as first argument; both compile to the same JVM
// signature, hence the own JVM name.
@JvmName("addExtraTo")
fun addExtra(intent: Intent, key: String, value: Any?) = intent.addExtra(key, value)
