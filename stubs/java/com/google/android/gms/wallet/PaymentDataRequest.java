/*
 * Stand-in for com.google.android.gms.wallet.PaymentDataRequest of Google Pay
 * (play-services-wallet), which no registry here serves. The stand-in PaymentsClient answers every
 * request alike, so it keeps nothing of the request JSON. Only the members the app calls.
 */
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
  private PaymentDataRequest() {
  }

  public static PaymentDataRequest fromJson(String json) {
    return new PaymentDataRequest();
  }
}
