/*
 * Inflates or wraps the send-code screen used to change an email or phone, and holds its seven
 * required child views in final fields. The inflate overloads both delegate to bind, which looks
 * each child up in a fixed order and builds the holder only when all seven are present. If any
 * child is missing, bind throws with that view's resource name. The root is a ScrollView, and
 * getRoot returns it already narrowed to that type.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutChangeEmailOrPhoneSendCodeViewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryActionButton callForCodeButton;

  @NonNull
  public final CustomEditTextView emailOrPhoneCustomEditTextView;

  @NonNull
  public final TextView forgotPasswordTextView;

  @NonNull
  public final PrimaryActionButton getCodeButton;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final CustomEditTextView oldPasswordCustomEditTextView;

  private LayoutChangeEmailOrPhoneSendCodeViewBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryActionButton callForCodeButton,
      @NonNull CustomEditTextView emailOrPhoneCustomEditTextView,
      @NonNull TextView forgotPasswordTextView, @NonNull PrimaryActionButton getCodeButton,
      @NonNull TextView headingTextView, @NonNull TextView messageTextView,
      @NonNull CustomEditTextView oldPasswordCustomEditTextView) {
    this.rootView = rootView;
    this.callForCodeButton = callForCodeButton;
    this.emailOrPhoneCustomEditTextView = emailOrPhoneCustomEditTextView;
    this.forgotPasswordTextView = forgotPasswordTextView;
    this.getCodeButton = getCodeButton;
    this.headingTextView = headingTextView;
    this.messageTextView = messageTextView;
    this.oldPasswordCustomEditTextView = oldPasswordCustomEditTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeEmailOrPhoneSendCodeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null and false gives a detached view tree whose root has no layout params from any
    // parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeEmailOrPhoneSendCodeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, never for attaching, so root is the ScrollView and
    // not parent; attaching is left to the addView below, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_change_email_or_phone_send_code_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeEmailOrPhoneSendCodeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found. Checks stop at the first failure, so a later missing view goes unreported until
    // this one exists.
    missingId: {
      id = R.id.call_for_code_button;
      // A view found under this id that is not a PrimaryActionButton throws ClassCastException on
      // this assignment, because the lookup's generic result is cast here.
      PrimaryActionButton callForCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (callForCodeButton == null) {
        break missingId;
      }

      id = R.id.email_or_phone_custom_edit_text_view;
      CustomEditTextView emailOrPhoneCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhoneCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.forgot_password_text_view;
      TextView forgotPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordTextView == null) {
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

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.old_password_custom_edit_text_view;
      CustomEditTextView oldPasswordCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordCustomEditTextView == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a ScrollView; any other root type
      // fails here even though all seven children were found.
      return new LayoutChangeEmailOrPhoneSendCodeViewBinding((ScrollView) rootView,
          callForCodeButton, emailOrPhoneCustomEditTextView, forgotPasswordTextView, getCodeButton,
          headingTextView, messageTextView, oldPasswordCustomEditTextView);
    }
    // The message uses the full resource name of the id left by the break, for example the package
    // name, then :id/heading_text_view when the heading is the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
