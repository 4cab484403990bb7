/*
 * Supplies the fixed values for Google Pay requests: card networks, authentication methods,
 * shipping countries, and country and currency codes. It also builds the gateway tokenization map,
 * which takes a Stripe-specific form whose version comes from ApiVersion.
 */
package com.norbelor.modisoftrewards.module.payment.google_pay_helper

import com.norbelor.modisoftrewards.extensions.equalIgnoreCase
import com.norbelor.modisoftrewards.module.payment.pay_helpers.ApiVersion

object Constants {

    const val PAYMENTS_ENVIRONMENT = 1

    val SUPPORTED_NETWORKS = listOf(
        "AMEX",
        "DISCOVER",
        "MASTERCARD",
        "VISA")

    val SUPPORTED_METHODS = listOf(
        "PAN_ONLY",
        "CRYPTOGRAM_3DS")

    val SHIPPING_SUPPORTED_COUNTRIES = listOf(
        "US",
        "GB")

    const val COUNTRY_CODE = "US"

    const val CURRENCY_CODE = "USD"

    fun PAYMENT_GATEWAY_TOKENIZATION_PARAMETERS(gateway: String, gatewayMerchantId: String): Map<String, String> {
        // The gateway name is matched without regard to case, so "Stripe" takes this branch and is
        // stored with its own casing. For Stripe, gatewayMerchantId is sent as the publishable key
        // together with the fixed API version code.
        return if (gateway.equalIgnoreCase("stripe")) {
                mapOf(
                    "gateway" to gateway,
                    "stripe:version" to ApiVersion.get().code,
                    "stripe:publishableKey" to gatewayMerchantId
                )
            } else {
                mapOf(
                    "gateway" to gateway,
                    "gatewayMerchantId" to gatewayMerchantId
                )
            }
    }

    /**
     * DIRECT_TOKENIZATION_PUBLIC_KEY is declared below but is a const, so this map gets its value
     * and not null.
     */
    val DIRECT_TOKENIZATION_PARAMETERS = mapOf(
        "protocolVersion" to "ECv1",
        "publicKey" to DIRECT_TOKENIZATION_PUBLIC_KEY
    )

    const val DIRECT_TOKENIZATION_PUBLIC_KEY = "REPLACE_ME"
}
