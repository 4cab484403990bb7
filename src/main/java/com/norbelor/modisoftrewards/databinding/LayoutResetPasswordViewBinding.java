/*
 * Gives typed access to the reset password form: two CustomEditTextView fields, the heading and
 * the PrimaryActionButton. inflate creates the layout_reset_password_view tree and delegates to
 * bind, which resolves the four children by id and passes them with the root to the private
 * constructor. A binding exists only when all four were found.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Views of layout_reset_password_view, built only through inflate or bind.
 */
public final class LayoutResetPasswordViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditTextView confirmPasswordCustomEditTextView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final CustomEditTextView passwordCustomEditTextView;

  @NonNull
  public final PrimaryActionButton resetPasswordButton;

  private LayoutResetPasswordViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditTextView confirmPasswordCustomEditTextView,
      @NonNull TextView headingTextView, @NonNull CustomEditTextView passwordCustomEditTextView,
      @NonNull PrimaryActionButton resetPasswordButton) {
    this.rootView = rootView;
    this.confirmPasswordCustomEditTextView = confirmPasswordCustomEditTextView;
    this.headingTextView = headingTextView;
    this.passwordCustomEditTextView = passwordCustomEditTextView;
    this.resetPasswordButton = resetPasswordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutResetPasswordViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResetPasswordViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reset_password_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; addView runs before bind, so a
      // failed bind leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResetPasswordViewBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so a break out of missingId leaves id naming the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.confirm_password_custom_edit_text_view;
      // Lookups run in the written order; if both password fields are missing, only
      // confirm_password_custom_edit_text_view is reported, since the first break ends the search.
      CustomEditTextView confirmPasswordCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.password_custom_edit_text_view;
      CustomEditTextView passwordCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      PrimaryActionButton resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LayoutResetPasswordViewBinding((LinearLayout) rootView,
          confirmPasswordCustomEditTextView, headingTextView, passwordCustomEditTextView,
          resetPasswordButton);
    }
    // getResourceName yields the package:type/entry form, so the message shows the full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
