package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.CCTokenizationRequest
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentProcessor
import org.json.JSONObject

/**
 * CardConnect's CardSecure tokenizer, at the endpoint CCConsumer holds.
 */
class CardConnectService : BaseService() {

    /**
     * Turns a Google Pay payment (PaymentData.toJson()) into a CardSecure token for the order.
     * Reading the payment JSON throws JSONException when it has no tokenizationData token. Only
     * CardConnect stores can be paid this way: the app has no Stripe SDK, so a Stripe store gets
     * the generic error, and stripePublishKey and stripeAccountId go unused.
     */
    fun generateGooglePayToken(activity: Context, googlePayTokenJson: String, enumPaymentProcessor: EnumPaymentProcessor,
                               stripePublishKey: String, stripeAccountId: String,
                               onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        val googlePayToken = JSONObject(googlePayTokenJson)
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")

        if (enumPaymentProcessor != EnumPaymentProcessor.CardConnect) {
            return onFail(getGenericErrorString())
        }

        tokenize(activity, CCTokenizationRequest(account = googlePayToken, encryptionHandler = "EC_GOOGLE_PAY"), onSuccess, onFail)
    }

    /**
     * Turns a card number the customer typed into a CardSecure token.
     */
    fun tokenizeCard(activity: Context, cardNumber: String, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        tokenize(activity, CCTokenizationRequest(account = cardNumber, encryptionHandler = null), onSuccess, onFail)
    }

    private fun tokenize(activity: Context, request: CCTokenizationRequest, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
        callAPi(activity, true, false, null, String::class.java,
            {
                NorbelorApiService.createCarConnectService().doCardConnectTokenization(request)
            },
            { body ->
                // CardSecure answers {"message": ..., "errorcode": ..., "token": ...}; errorcode 0
                // is success.
                val json = try { JSONObject(body) } catch (e: Exception) { null }
                val token = json?.optString("token") ?: ""
                if (json == null || json.optInt("errorcode", -1) != 0 || token.isEmpty()) {
                    onFail(json?.optString("message")?.ifEmpty { null } ?: getIncorrectServerResponseErrorString())
                } else {
                    onSuccess(token)
                }
            },
            {
                onFail(it)
            }
        )
    }
}
