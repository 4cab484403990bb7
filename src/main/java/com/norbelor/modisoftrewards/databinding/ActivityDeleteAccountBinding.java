/*
 * Gives the account-deletion screen typed access to its navigation bar and a
 * ValidateVerificationCodeView. The inflate overloads create the view tree from
 * activity_delete_account and pass it to bind. bind checks for the navigation bar, then the code
 * view, and only then calls the private constructor. If either view is absent, bind throws a
 * NullPointerException with the resource name of the one not found, so callers never hold a
 * binding with a null field.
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
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView;

/**
 * Views of activity_delete_account: the nav bar and the code step.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final ValidateVerificationCodeView validateVerificationCodeView;

  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView, @NonNull CustomNavBarView customNavBarView, @NonNull ValidateVerificationCodeView validateVerificationCodeView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.validateVerificationCodeView = validateVerificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast from its argument; both bound views were found below
    // it.
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Adding the root to it is the separate step below, so
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.validate_verification_code_view;
      ValidateVerificationCodeView validateVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (validateVerificationCodeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityDeleteAccountBinding((LinearLayout) rootView, customNavBarView, validateVerificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
