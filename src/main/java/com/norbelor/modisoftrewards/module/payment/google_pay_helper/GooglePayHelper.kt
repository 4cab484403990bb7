package com.norbelor.modisoftrewards.module.payment.google_pay_helper

import android.app.Activity
import com.google.android.gms.wallet.IsReadyToPayRequest

object GooglePayHelper {

    /**
     * Asks Google Pay whether this device can pay by card on the supported networks. onResult is
     * called once; a request that cannot be built or a failed check counts as not supported.
     */
    fun isDeviceSupportedGooglePay(activity: Activity, onResult: (isSupported: Boolean) -> Unit) {
        val isReadyToPayJson = PaymentsUtil.isReadyToPayRequest() ?: return onResult(false)
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())
        PaymentsUtil.createPaymentsClient(activity).isReadyToPay(request)
            .addOnCompleteListener { task ->
                onResult(task.isSuccessful && task.result == true)
            }
    }
}
