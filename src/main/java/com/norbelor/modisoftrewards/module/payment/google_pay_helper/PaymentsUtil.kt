package com.norbelor.modisoftrewards.module.payment.google_pay_helper

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the Google Pay API (version 2.0) request JSON from Constants: card payments on the
 * supported networks and auth methods, tokenized by the store's payment gateway.
 */
object PaymentsUtil {

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    /**
     * The card method without tokenization is enough to ask whether the device can pay.
     */
    private fun baseCardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray(Constants.SUPPORTED_METHODS))
                .put("allowedCardNetworks", JSONArray(Constants.SUPPORTED_NETWORKS))
        )

    fun isReadyToPayRequest(): JSONObject? {
        return try {
            baseRequest().put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
        } catch (e: JSONException) {
            null
        }
    }

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(Constants.PAYMENTS_ENVIRONMENT)
            .build()
        return Wallet.getPaymentsClient(activity, walletOptions)
    }

    /**
     * price is the final total as a decimal string ("12.50"). A Stripe publish key, when given,
     * is sent in place of googlePayMerchantId (Constants sends it as the publishable key for Stripe).
     * Returns null if the JSON cannot be built.
     */
    fun getPaymentDataRequest(
        price: String,
        stripePublishKey: String?,
        googlePayAquirer: String,
        googlePayMerchantId: String
    ): JSONObject? {
        return try {
            val tokenizationSpecification = JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters",
                    JSONObject(
                        Constants.PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS(
                            googlePayAquirer,
                            stripePublishKey ?: googlePayMerchantId
                        )
                    )
                )
            val transactionInfo = JSONObject()
                .put("totalPrice", price)
                .put("totalPriceStatus", "FINAL")
                .put("countryCode", Constants.COUNTRY_CODE)
                .put("currencyCode", Constants.CURRENCY_CODE)
            baseRequest()
                .put(
                    "allowedPaymentMethods",
                    JSONArray().put(baseCardPaymentMethod().put("tokenizationSpecification", tokenizationSpecification))
                )
                .put("transactionInfo", transactionInfo)
        } catch (e: JSONException) {
            null
        }
    }
}
