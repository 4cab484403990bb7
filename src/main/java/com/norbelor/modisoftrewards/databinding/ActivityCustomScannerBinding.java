/*
 * Exposes the views of the scanner screen: a CustomEditTextView for the barcode, the navigation
 * bar and a done button. The inflate overloads create the view tree and always finish in bind.
 * bind looks the three views up by ID and passes them to the private constructor, so no field of a
 * built instance is null. The first ID that cannot be found is reported through a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Binds R.layout.activity_custom_scanner: the stand-in for the camera scanner.
 */
public final class ActivityCustomScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditTextView barcodeCustomEditTextView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final PrimaryActionButton doneButton;

  private ActivityCustomScannerBinding(@NonNull LinearLayout rootView, @NonNull CustomEditTextView barcodeCustomEditTextView, @NonNull CustomNavBarView customNavBarView, @NonNull PrimaryActionButton doneButton) {
    this.rootView = rootView;
    this.barcodeCustomEditTextView = barcodeCustomEditTextView;
    this.customNavBarView = customNavBarView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's LayoutParams without
    // adding it. The next lines add it only when asked.
    View root = inflater.inflate(R.layout.activity_custom_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barcode field is checked first, so a layout missing both it and the done button
      // reports the barcode view's ID.
      id = R.id.barcode_custom_edit_text_view;
      CustomEditTextView barcodeCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.done_button;
      PrimaryActionButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      return new ActivityCustomScannerBinding((LinearLayout) rootView, barcodeCustomEditTextView, customNavBarView, doneButton);
    }
    // This point is reached only through a break, where id is the ID that was not found;
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
