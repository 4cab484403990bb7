package com.norbelor.modisoftrewards.module.msconstants

/**
 * Who turns a store's card and wallet payments into charges, as sent in the cart's
 * PaymentProcessor.
 */
enum class EnumPaymentProcessor(val value: Long) {
    CardConnect(1),
    Stripe(2);

    companion object {
        private val map = values().associateBy(EnumPaymentProcessor::value)

        /**
         * Unknown values fall back to CardConnect, the processor the app tokenizes with.
         */
        fun get(value: Long): EnumPaymentProcessor = map[value] ?: CardConnect
    }
}
