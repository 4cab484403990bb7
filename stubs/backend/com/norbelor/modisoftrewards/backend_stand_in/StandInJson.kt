package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Part of the backend stand-in (see BackendStandIn): how it writes JSON (the app's model classes
 * through Gson, with dates in the form the app reads), reads the dates the app sends, and checks
 * that a JSON object built by hand carries only names the app's model knows.
 */
object StandInJson {

    /** The form the app's objectToJsonString writes dates in and its parseJsonString reads. */
    const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    val gson: Gson = GsonBuilder().setDateFormat(DATE_FORMAT).create()

    /** The handler's answer as the body text, written by the app's own objectToJsonString. */
    fun toJson(answer: Any): String = if (answer is JsonElement) gson.toJson(answer) else answer.objectToJsonString()

    /** A model that extends GenericResponse, as JSON with IsSuccess true. */
    fun succeeded(model: Any): JsonObject = gson.toJsonTree(model).asJsonObject.apply { addProperty("IsSuccess", true) }

    /**
     * json, checked against the app's model class T: it must read as a T, and T must know every
     * name in it (a name T doesn't know would never reach the app; it is reported on stderr).
     */
    fun <T> asModel(json: JsonObject, classOfT: Class<T>): JsonObject {
        val written = gson.toJsonTree(gson.fromJson(json, classOfT)).asJsonObject
        val unknown = json.keySet() - written.keySet()
        if (unknown.isNotEmpty()) {
            System.err.println("backend stand-in: ${classOfT.simpleName} has no ${unknown.joinToString()}")
        }
        return json
    }

    /** A date the app sent (birth dates, pickup dates); null when empty or unreadable. */
    fun parseRequestDate(text: String): Date? {
        if (text.isBlank()) return null
        for (pattern in REQUEST_DATE_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }.parse(text.trim())
            } catch (e: Exception) {
                // next pattern
            }
        }
        return null
    }

    private val REQUEST_DATE_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MM/dd/yyyy HH:mm:ss", "MM/dd/yyyy", "MM-dd-yyyy",
    )
}

/**
 * Part of the backend stand-in (see BackendStandIn): credentials arrive encrypted by the app's own
 * encryptDecrypt(true), and are read back with the same function.
 */
object Credentials {
    /** The plain text of an encrypted field; the text itself when it was not encrypted. */
    fun decrypt(text: String): String {
        if (text.isEmpty()) return text
        return try {
            text.encryptDecrypt(false) ?: text
        } catch (e: Exception) {
            text
        }
    }
}

/**
 * Part of the backend stand-in (see BackendStandIn): the "SToken" every request carries, which
 * the app's TokenModel writes as JSON naming the store, the signed-in customer and the app.
 */
object Tokens {
    class Token(val clientCode: Long?, val storeId: Long?, val customerId: Long?)

    /** Missing or unreadable parts are null; an empty SToken names nobody. */
    fun read(sToken: String): Token {
        val json = try {
            JsonParser.parseString(sToken).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: Exception) {
            null
        } ?: return Token(null, null, null)
        fun long(key: String) = json[key]?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toLong()
        return Token(long("ClientCode"), long("StoreId"), long("CustomerId")?.takeIf { it > 0 })
    }
}
