/*
 * Inflates or wraps the forgot-password send-code screen and holds its six required child views in
 * final fields: two PrimaryActionButtons, an edit field, two TextViews and an ImageView. The
 * inflate overloads hand the new tree to bind. bind looks up each child in a fixed order and
 * returns a holder only when all six exist. Otherwise it throws with the resource name of the
 * first one missing. The root is a ScrollView.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutForgotPasswordSendCodeViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryActionButton callForCodeButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CustomEditTextView emailOrPhoneCustomEditTextView;

  @NonNull
  public final PrimaryActionButton getCodeButton;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Private and called only by bind after every view has passed its null check, so all fields are
   * non-null for the holder's lifetime.
   */
  private LayoutForgotPasswordSendCodeViewBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryActionButton callForCodeButton, @NonNull TextView descriptionTextView,
      @NonNull CustomEditTextView emailOrPhoneCustomEditTextView,
      @NonNull PrimaryActionButton getCodeButton, @NonNull TextView headingTextView,
      @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    this.callForCodeButton = callForCodeButton;
    this.descriptionTextView = descriptionTextView;
    this.emailOrPhoneCustomEditTextView = emailOrPhoneCustomEditTextView;
    this.getCodeButton = getCodeButton;
    this.headingTextView = headingTextView;
    this.iconImageView = iconImageView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgotPasswordSendCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // null parent and false give an unattached tree without parent-derived layout params; the
    // caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgotPasswordSendCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root get layout params from parent while
    // inflate still returns the ScrollView, not parent; the addView below fails with
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_forgot_password_send_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgotPasswordSendCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left either by the return at its end or by a break; after a break, id
    // holds the failed lookup, so the first absent view in this order, say description_text_view
    // before icon_image_view, is the one reported.
    missingId: {
      id = R.id.call_for_code_button;
      PrimaryActionButton callForCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (callForCodeButton == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.email_or_phone_custom_edit_text_view;
      // The lookup's generic result is cast to CustomEditTextView on this assignment, so a
      // differently typed view with this id throws ClassCastException rather than being treated as
      // missing.
      CustomEditTextView emailOrPhoneCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhoneCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      PrimaryActionButton getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; otherwise this cast throws even though all six
      // children were found.
      return new LayoutForgotPasswordSendCodeViewBinding((ScrollView) rootView, callForCodeButton,
          descriptionTextView, emailOrPhoneCustomEditTextView, getCodeButton, headingTextView,
          iconImageView);
    }
    // The message uses the id left by the break, e.g. the package name, then :id/icon_image_view
    // when only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
