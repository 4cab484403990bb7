/*
 * Binds the views of the verification code entry layout to typed fields: six single-character code
 * inputs, a destination label with an edit button, a resend button, an agreement section and the
 * verify button. The inflate overloads create the view tree from the layout resource, and bind
 * then resolves each required child by ID. Lookups run in a fixed order, and the first ID that is
 * not found ends the search with a NullPointerException naming it. A binding therefore exists only
 * when all fifteen views are present under a ScrollView root.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_agree_view.SignUpAgreeView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Every public field is final and non-null once construction has finished, so callers can use them
 * without null checks.
 */
public final class LayoutValidateVerificationCodeViewBinding implements ViewBinding {
  /**
   * The ScrollView at the top of the tree; getRoot returns it for placement in a hierarchy.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The first of six code inputs, numbered 1 to 6 by their position in the field names; each is
   * found and stored as a separate field rather than in a collection.
   */
  @NonNull
  public final CustomEditTextView code1CustomEditTextView;

  @NonNull
  public final CustomEditTextView code2CustomEditTextView;

  @NonNull
  public final CustomEditTextView code3CustomEditTextView;

  @NonNull
  public final CustomEditTextView code4CustomEditTextView;

  @NonNull
  public final CustomEditTextView code5CustomEditTextView;

  @NonNull
  public final CustomEditTextView code6CustomEditTextView;

  @NonNull
  public final TextView codeSendToTextView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final Button reSendCodeButton;

  @NonNull
  public final LinearLayout sendToDetailView;

  /**
   * A plain container located separately from the SignUpAgreeView below, so the two can be handled
   * independently.
   */
  @NonNull
  public final LinearLayout signUpAgreeBaseView;

  @NonNull
  public final SignUpAgreeView signUpAgreeView;

  @NonNull
  public final LinearLayout verificationCodesView;

  @NonNull
  public final PrimaryActionButton verifyCodeButton;

  /**
   * Private so that only bind can build the object, and bind does so only after every lookup has
   * returned non-null.
   */
  private LayoutValidateVerificationCodeViewBinding(@NonNull ScrollView rootView,
      @NonNull CustomEditTextView code1CustomEditTextView,
      @NonNull CustomEditTextView code2CustomEditTextView,
      @NonNull CustomEditTextView code3CustomEditTextView,
      @NonNull CustomEditTextView code4CustomEditTextView,
      @NonNull CustomEditTextView code5CustomEditTextView,
      @NonNull CustomEditTextView code6CustomEditTextView, @NonNull TextView codeSendToTextView,
      @NonNull Button editButton, @NonNull TextView headingTextView,
      @NonNull Button reSendCodeButton, @NonNull LinearLayout sendToDetailView,
      @NonNull LinearLayout signUpAgreeBaseView, @NonNull SignUpAgreeView signUpAgreeView,
      @NonNull LinearLayout verificationCodesView,
      @NonNull PrimaryActionButton verifyCodeButton) {
    this.rootView = rootView;
    this.code1CustomEditTextView = code1CustomEditTextView;
    this.code2CustomEditTextView = code2CustomEditTextView;
    this.code3CustomEditTextView = code3CustomEditTextView;
    this.code4CustomEditTextView = code4CustomEditTextView;
    this.code5CustomEditTextView = code5CustomEditTextView;
    this.code6CustomEditTextView = code6CustomEditTextView;
    this.codeSendToTextView = codeSendToTextView;
    this.editButton = editButton;
    this.headingTextView = headingTextView;
    this.reSendCodeButton = reSendCodeButton;
    this.sendToDetailView = sendToDetailView;
    this.signUpAgreeBaseView = signUpAgreeBaseView;
    this.signUpAgreeView = signUpAgreeView;
    this.verificationCodesView = verificationCodesView;
    this.verifyCodeButton = verifyCodeButton;
  }

  /**
   * Gives the root as a ScrollView, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params that depend on a parent are not applied and the
   * caller must attach the root.
   */
  @NonNull
  public static LayoutValidateVerificationCodeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutValidateVerificationCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root and can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.layout_validate_verification_code_view, parent, false);
    // The parent's addView runs only when requested, after inflation, and before the children are
    // resolved.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view but succeeds only if it is a ScrollView containing all fifteen required IDs
   * below it.
   */
  @NonNull
  public static LayoutValidateVerificationCodeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failing lookup breaks out of this labeled block, skipping the construction and reaching
    // the throw with id set to the ID that was not found.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing; for
      // example, if both code2 and edit_button are absent, only code2 is named.
      id = R.id.code1_custom_edit_text_view;
      CustomEditTextView code1CustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (code1CustomEditTextView == null) {
        break missingId;
      }

      id = R.id.code2_custom_edit_text_view;
      CustomEditTextView code2CustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (code2CustomEditTextView == null) {
        break missingId;
      }

      id = R.id.code3_custom_edit_text_view;
      CustomEditTextView code3CustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (code3CustomEditTextView == null) {
        break missingId;
      }

      id = R.id.code4_custom_edit_text_view;
      CustomEditTextView code4CustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (code4CustomEditTextView == null) {
        break missingId;
      }

      id = R.id.code5_custom_edit_text_view;
      CustomEditTextView code5CustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (code5CustomEditTextView == null) {
        break missingId;
      }

      id = R.id.code6_custom_edit_text_view;
      CustomEditTextView code6CustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (code6CustomEditTextView == null) {
        break missingId;
      }

      id = R.id.code_send_to_text_view;
      TextView codeSendToTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeSendToTextView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.re_send_code_button;
      Button reSendCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (reSendCodeButton == null) {
        break missingId;
      }

      id = R.id.send_to_detail_view;
      LinearLayout sendToDetailView = ViewBindings.findChildViewById(rootView, id);
      if (sendToDetailView == null) {
        break missingId;
      }

      id = R.id.sign_up_agree_base_view;
      LinearLayout signUpAgreeBaseView = ViewBindings.findChildViewById(rootView, id);
      if (signUpAgreeBaseView == null) {
        break missingId;
      }

      id = R.id.sign_up_agree_view;
      SignUpAgreeView signUpAgreeView = ViewBindings.findChildViewById(rootView, id);
      if (signUpAgreeView == null) {
        break missingId;
      }

      id = R.id.verification_codes_view;
      LinearLayout verificationCodesView = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodesView == null) {
        break missingId;
      }

      id = R.id.verify_code_button;
      PrimaryActionButton verifyCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeButton == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have succeeded; a root that is not a ScrollView
      // would fail here with a ClassCastException rather than the missing-view error.
      return new LayoutValidateVerificationCodeViewBinding((ScrollView) rootView,
          code1CustomEditTextView, code2CustomEditTextView, code3CustomEditTextView,
          code4CustomEditTextView, code5CustomEditTextView, code6CustomEditTextView,
          codeSendToTextView, editButton, headingTextView, reSendCodeButton, sendToDetailView,
          signUpAgreeBaseView, signUpAgreeView, verificationCodesView, verifyCodeButton);
    }
    // Looks up the entry name of the ID that failed, so the message shows a readable
    // package:id/name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
