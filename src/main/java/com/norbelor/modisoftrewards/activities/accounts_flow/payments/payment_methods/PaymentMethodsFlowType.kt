package com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods

/**
 * Where the payment methods screen is opened from: the account menu, to add a card, or a
 * checkout, to choose how the order is paid.
 */
enum class PaymentMethodsFlowType(val value: Int) {
    Account(0),
    RegularCheckout(1),
    ScanAndGoCheckout(2);

    companion object {
        fun get(value: Int): PaymentMethodsFlowType = values().firstOrNull { it.value == value } ?: Account
    }
}
