package com.bolt.consumersdk.views.payment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stands in for the CardConnect Bolt consumer SDK's payment screen base class
 * (com.bolt.consumersdk.views.payment.BaseActivity), which no registry here serves. Only the member
 * the app calls: hideKeyboard.
 */
public class BaseActivity extends AppCompatActivity {

  /** Hides the soft keyboard from the focused view, if any. */
  public void hideKeyboard() {
    View view = getCurrentFocus();
    if (view == null) {
      return;
    }
    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (manager != null) {
      manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }
}
