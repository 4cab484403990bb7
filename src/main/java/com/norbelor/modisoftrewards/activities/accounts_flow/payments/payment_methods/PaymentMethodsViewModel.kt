package com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods

import com.norbelor.modisoftrewards.model.PaymentMethod
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * What the payment methods screen gets under "KeyViewModel": the methods the store takes for the
 * cart and what the device and order type allow of them.
 */
class PaymentMethodsViewModel(
    val orderPaymentMethods: List<PaymentMethod>,
    val isPayAtStoreValid: Boolean,
    val tokenModel: TokenModel?,
    val storeName: String,
    val isDeviceSupportedGooglePay: Boolean,
    val flowTypeValue: Int
) {
    val flowType: PaymentMethodsFlowType
        get() = PaymentMethodsFlowType.get(flowTypeValue)

    /**
     * The store's methods this order may use: pay at store only for the order types that allow
     * it, Google Pay only on a device that supports it.
     */
    val availablePaymentMethods: List<PaymentMethod>
        get() = orderPaymentMethods.filter {
            when {
                it.isGooglePayMethod -> isDeviceSupportedGooglePay
                it.isPayByCardMethod -> true
                else -> isPayAtStoreValid
            }
        }
}
