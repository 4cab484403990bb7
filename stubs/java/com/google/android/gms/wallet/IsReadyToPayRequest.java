/*
 * Stand-in for com.google.android.gms.wallet.IsReadyToPayRequest of Google Pay
 * (play-services-wallet), which no registry here serves. The stand-in PaymentsClient answers every
 * request alike, so it keeps nothing of the request JSON. Only the members the app calls.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {
  private IsReadyToPayRequest() {
  }

  public static IsReadyToPayRequest fromJson(String json) {
    return new IsReadyToPayRequest();
  }
}
