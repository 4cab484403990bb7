/*
 * Binds layout_social_signup_flow_view, whose root is a ConstraintLayout, to fields for a close
 * button, a heading, and two nested custom views of types SocialSignupSendCodeView and
 * ValidateVerificationCodeView. inflate hands the inflated root to bind. bind looks up the four
 * children in order and returns a binding only when all exist; otherwise it throws, naming the
 * first absent ID.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.social_signup_send_code_view.SocialSignupSendCodeView;
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView;

public final class LayoutSocialSignupFlowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final SocialSignupSendCodeView socialSignupSendCodeView;

  @NonNull
  public final ValidateVerificationCodeView validateVerificationCodeView;

  /**
   * Private, and called only by bind after every view has been checked for null.
   */
  private LayoutSocialSignupFlowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView headingTextView,
      @NonNull SocialSignupSendCodeView socialSignupSendCodeView,
      @NonNull ValidateVerificationCodeView validateVerificationCodeView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headingTextView = headingTextView;
    this.socialSignupSendCodeView = socialSignupSendCodeView;
    this.validateVerificationCodeView = validateVerificationCodeView;
  }

  /**
   * Typed as ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialSignupFlowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialSignupFlowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the inflated root itself. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.layout_social_signup_flow_view, parent, false);
    // A non-null parent is required when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialSignupFlowViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      id = R.id.close_button;
      // Searches only within this root, so the heading_text_view ID shared with other layouts
      // resolves to this layout's copy.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.social_signup_send_code_view;
      SocialSignupSendCodeView socialSignupSendCodeView = ViewBindings.findChildViewById(rootView, id);
      if (socialSignupSendCodeView == null) {
        break missingId;
      }

      id = R.id.validate_verification_code_view;
      ValidateVerificationCodeView validateVerificationCodeView = ViewBindings.findChildViewById(rootView, id);
      if (validateVerificationCodeView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSocialSignupFlowViewBinding((ConstraintLayout) rootView, closeButton,
          headingTextView, socialSignupSendCodeView, validateVerificationCodeView);
    }
    // Converts the ID to a name such as com.norbelor.modisoftrewards:id/close_button, so the
    // message names the absent layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first view found absent, in the order close_button, heading_text_view,
    // social_signup_send_code_view, validate_verification_code_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
