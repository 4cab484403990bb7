/*
 * Binds the three views of activity_change_email_or_phone under a LinearLayout root. inflate
 * always inflates unattached, optionally adds the root to the parent, and then hands the root to
 * bind. bind looks up each view by ID and either builds the binding or throws an exception that
 * names the first missing ID.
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
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone.ChangeEmailOrPhoneSendCodeView;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView;

/**
 * Views of activity_change_email_or_phone: the nav bar, the send-code step and the code step
 * (gone until a code is sent).
 */
public final class ActivityChangeEmailOrPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChangeEmailOrPhoneSendCodeView changeEmailOrPhoneSendCodeView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final ValidateVerificationCodeView validateVerificationCodeView;

  /**
   * Private, so every instance comes through bind and holds only non-null views.
   */
  private ActivityChangeEmailOrPhoneBinding(@NonNull LinearLayout rootView, @NonNull ChangeEmailOrPhoneSendCodeView changeEmailOrPhoneSendCodeView, @NonNull CustomNavBarView customNavBarView, @NonNull ValidateVerificationCodeView validateVerificationCodeView) {
    this.rootView = rootView;
    this.changeEmailOrPhoneSendCodeView = changeEmailOrPhoneSendCodeView;
    this.customNavBarView = customNavBarView;
    this.validateVerificationCodeView = validateVerificationCodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmailOrPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately below, so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_change_email_or_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmailOrPhoneBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      // The lookups run in this order, so if both the send-code view and the nav bar are missing,
      // the error names the send-code view.
      id = R.id.change_email_or_phone_send_code_view;
      ChangeEmailOrPhoneSendCodeView changeEmailOrPhoneSendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailOrPhoneSendCodeView == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityChangeEmailOrPhoneBinding((LinearLayout) rootView, changeEmailOrPhoneSendCodeView, customNavBarView, validateVerificationCodeView);
    }
    // getResourceName gives the full name, so a missing nav bar reads "Missing required view with
    // ID: com.norbelor.modisoftrewards:id/custom_nav_bar_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
