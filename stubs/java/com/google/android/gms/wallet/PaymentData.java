/*
 * Stand-in for com.google.android.gms.wallet.PaymentData of Google Pay (play-services-wallet),
 * which no registry here serves. Billing: the stand-in PaymentsClient never completes a payment, so
 * no result Intent carries payment data and none is ever made. Only the members the app calls.
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
  private PaymentData() {
  }

  public static PaymentData getFromIntent(Intent data) {
    return null;
  }

  public String toJson() {
    return null;
  }
}
