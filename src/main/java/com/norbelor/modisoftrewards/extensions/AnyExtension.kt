package com.norbelor.modisoftrewards.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder

//MARK: - JSON

/**
 * Dates are written as "yyyy-MM-dd'T'HH:mm:ss" in the device's time zone. Reading accepts that
 * form (any fraction or zone after the seconds is ignored) and ISO 8601 with a zone.
 */
internal const val JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

internal val appGson: Gson = GsonBuilder().setDateFormat(JSON_DATE_FORMAT).create()

private val appPrettyGson: Gson = GsonBuilder().setDateFormat(JSON_DATE_FORMAT).setPrettyPrinting().create()

fun Any.objectToJsonString(): String = appGson.toJson(this)

// The extension form called with the receiver as first argument; both compile to the same JVM
// signature, hence the own JVM name.
@JvmName("objectToJsonStringOf")
fun objectToJsonString(obj: Any): String = obj.objectToJsonString()

/**
 * Same JSON as objectToJsonString, indented over several lines; used for request bodies.
 */
fun Any.objectToPrettyJsonString(): String = appPrettyGson.toJson(this)
