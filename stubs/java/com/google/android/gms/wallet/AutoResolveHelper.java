/*
 * Stand-in for com.google.android.gms.wallet.AutoResolveHelper of Google Pay
 * (play-services-wallet), which no registry here serves. The real one shows the Google Pay sheet and
 * sends its outcome to the activity's onActivityResult under the request code. Billing: the stand-in
 * PaymentsClient's tasks end cancelled, so no sheet is shown and no result (nor error status) comes
 * back, as when the user closes the sheet. Only the members the app calls.
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
  public static final int RESULT_ERROR = 1;

  private AutoResolveHelper() {
  }

  public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
  }

  public static Status getStatusFromIntent(Intent data) {
    return null;
  }
}
