/*
 * Stand-in for com.google.android.gms.wallet.PaymentsClient of Google Pay (play-services-wallet),
 * which no registry here serves. Billing: it takes no payment. It always answers that Google Pay is
 * not ready, and a payment sheet asked for anyway ends cancelled. Only the members the app calls.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {
  PaymentsClient() {
  }

  public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
    return Tasks.forResult(false);
  }

  public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
    return Tasks.forCanceled();
  }
}
