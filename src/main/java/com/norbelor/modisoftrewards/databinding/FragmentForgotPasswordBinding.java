/*
 * Binds fragment_forgot_password, whose ConstraintLayout root holds a back Button and three custom
 * views for sending a code, validating the verification code and resetting the password. inflate
 * creates the tree and passes the root to bind, which fetches all four children in order and
 * builds the binding only if each is there. Which custom view is shown is not decided here.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view.ForgotPasswordSendCodeView;
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.reset_password_view.ResetPasswordView;
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView;

/**
 * Views of fragment_forgot_password, built only through inflate or bind.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.back_button is one app-wide constant also used by ActivityWebViewBinding, where it must
   * be an ImageButton; here it must be a Button. Each bind searches only its own root, so the two
   * layouts do not clash.
   */
  @NonNull
  public final Button backButton;

  @NonNull
  public final ForgotPasswordSendCodeView forgotPasswordSendCodeView;

  @NonNull
  public final ResetPasswordView resetPasswordView;

  @NonNull
  public final ValidateVerificationCodeView validateVerificationCodeView;

  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull ForgotPasswordSendCodeView forgotPasswordSendCodeView,
      @NonNull ResetPasswordView resetPasswordView,
      @NonNull ValidateVerificationCodeView validateVerificationCodeView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forgotPasswordSendCodeView = forgotPasswordSendCodeView;
    this.resetPasswordView = resetPasswordView;
    this.validateVerificationCodeView = validateVerificationCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns this layout's root. The parent is
    // consulted only for layout params, and a true attachToParent needs it to be non-null.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The order is back button, send-code view, reset view, validate view. If both the reset and
      // validate views are missing, the message names reset_password_view.
      id = R.id.forgot_password_send_code_view;
      ForgotPasswordSendCodeView forgotPasswordSendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordSendCodeView == null) {
        break missingId;
      }

      id = R.id.reset_password_view;
      ResetPasswordView resetPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordView == null) {
        break missingId;
      }

      id = R.id.validate_verification_code_view;
      ValidateVerificationCodeView validateVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (validateVerificationCodeView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check, so a wrong root type throws
      // ClassCastException only after all four children were found.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView, backButton,
          forgotPasswordSendCodeView, resetPasswordView, validateVerificationCodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
