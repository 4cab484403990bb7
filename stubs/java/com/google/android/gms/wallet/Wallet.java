/*
 * Stand-in for com.google.android.gms.wallet.Wallet of Google Pay (play-services-wallet), which no
 * registry here serves: it makes the stand-in PaymentsClient, which takes no payment in any
 * environment. Only the members the app calls.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {
  private Wallet() {
  }

  public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
    return new PaymentsClient();
  }

  public static final class WalletOptions {
    private WalletOptions() {
    }

    public static final class Builder {
      public Builder setEnvironment(int environment) {
        return this;
      }

      public WalletOptions build() {
        return new WalletOptions();
      }
    }
  }
}
