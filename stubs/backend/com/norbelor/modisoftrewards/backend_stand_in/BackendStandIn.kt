package com.norbelor.modisoftrewards.backend_stand_in

import com.bolt.consumersdk.CCConsumer
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stands in for the app's server (NorbelorApiService.baseUrl), which can't be had, for the Google
 * geocode and directions API (NorbelorApiService.baseUrlGoogleApi, served under "/maps/api/") and
 * for the CardSecure card tokenizer (CCConsumer's endpoint, "/cardsecure/api/v1/ccn/tokenize").
 *
 * An HTTP server on 127.0.0.1 whose state lives in memory, seeded from backend-seed.json
 * (stubs/data). Every answer is computed from the request and that state by the endpoint groups
 * (AccountEndpoints, StoreEndpoints, CatalogEndpoints, CartEndpoints, RewardsEndpoints,
 * GoogleEndpoints). As a billing stand-in it never takes a payment: the tokenizer declines every
 * card and card payments are refused.
 *
 * Tests call useFor(), which starts it and points the app at it, before NorbelorApiService's
 * first createService() (that service is cached). main() runs it until the process is killed.
 */
object BackendStandIn {

    private var server: HttpServer? = null

    /** The data the endpoints read and change. A fresh seed on every start() and reset(). */
    @Volatile
    lateinit var state: StandInState
        private set

    @Volatile
    private var routes: Map<String, (StandInRequest) -> Any> = emptyMap()

    /** "http://127.0.0.1:<port>" while running, "" before. */
    var baseUrl: String = ""
        private set

    val googleApiUrl: String get() = "$baseUrl/maps/api/"

    /**
     * Starts the server on 127.0.0.1, on a free port when port is 0, with state freshly seeded,
     * and returns its base URL. A running server is stopped first.
     */
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        reset()
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        httpServer.createContext("/") { exchange -> handle(exchange) }
        // The default executor answers one request at a time, so the state needs no locking.
        httpServer.start()
        server = httpServer
        baseUrl = "http://127.0.0.1:${httpServer.address.port}"
        state.baseUrl = baseUrl
        return baseUrl
    }

    /** Drops every change since the seed: accounts, codes, carts, orders, rewards. */
    @Synchronized
    fun reset() {
        state = StandInState.fromSeed().also { it.baseUrl = baseUrl }
        routes = listOf(
            AccountEndpoints(state).routes,
            StoreEndpoints(state).routes,
            CatalogEndpoints(state).routes,
            CartEndpoints(state).routes,
            RewardsEndpoints(state).routes,
            GoogleEndpoints(state).routes,
        ).fold(emptyMap<String, (StandInRequest) -> Any>()) { all, group -> all + group }.mapKeys { it.key.lowercase() }
    }

    /**
     * For tests: starts the stand-in unless it runs, re-seeds it, and points the app at it —
     * NorbelorApiService.baseUrl and baseUrlGoogleApi, and CCConsumer's CardSecure endpoint. Call it
     * before the app's first NorbelorApiService.createService(), which keeps the first base URL.
     */
    @Synchronized
    fun useFor(): String {
        if (server == null) start() else reset()
        NorbelorApiService.baseUrl = baseUrl
        NorbelorApiService.baseUrlGoogleApi = googleApiUrl
        CCConsumer.getInstance().api.endPoint = baseUrl
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        baseUrl = ""
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val path = exchange.requestURI.rawPath
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val fields = formFields(exchange.requestURI.rawQuery ?: "") +
                (if (contentType.startsWith("application/x-www-form-urlencoded")) formFields(body) else emptyMap())
            val handler = routes[path.lowercase()]

            val (status, answer) = if (handler == null) {
                404 to StandInJson.gson.toJson(mapOf("Message" to "No such endpoint: $path"))
            } else {
                try {
                    200 to StandInJson.toJson(handler(StandInRequest(fields, state)))
                } catch (e: Exception) {
                    // A request the stand-in can't read is answered as the server's own failure.
                    System.err.println("backend stand-in: $path failed: $e")
                    500 to StandInJson.gson.toJson(mapOf("Message" to (e.message ?: e.toString())))
                }
            }
            val bytes = answer.toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    private fun formFields(encoded: String): Map<String, String> =
        encoded.split("&").filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore("=")
            val value = pair.substringAfter("=", "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /**
     * Runs the stand-in until the process is killed. The port comes from the first argument, else
     * the system property "backend.port", else the environment variable BACKEND_PORT, else 8765.
     */
    @JvmStatic
    fun main(args: Array<String>) {
        val port = args.firstOrNull()?.toIntOrNull()
            ?: System.getProperty("backend.port")?.toIntOrNull()
            ?: System.getenv("BACKEND_PORT")?.toIntOrNull()
            ?: 8765
        val url = start(port)
        println("Backend stand-in listening on $url (Google API at $googleApiUrl)")
        println("Seeded account: ${state.seedAccountHint()}")
        Thread.currentThread().join()
    }
}

/**
 * One request as the endpoints see it: the form fields (and query parameters) by name, and the
 * caller the SToken names.
 */
class StandInRequest(private val fields: Map<String, String>, private val state: StandInState) {
    fun has(key: String): Boolean = fields.containsKey(key)

    fun text(key: String): String = fields[key] ?: ""

    fun long(key: String): Long = fields[key]?.toDoubleOrNull()?.toLong() ?: 0L

    fun double(key: String): Double? = fields[key]?.toDoubleOrNull()

    fun bool(key: String): Boolean = fields[key].equals("true", ignoreCase = true) || fields[key] == "1"

    /** A credential field, decrypted the way the app encrypted it. */
    fun plain(key: String): String = Credentials.decrypt(text(key))

    /** The caller named by the "SToken" field. */
    val caller: Caller by lazy { state.callerFor(text("SToken")) }
}
