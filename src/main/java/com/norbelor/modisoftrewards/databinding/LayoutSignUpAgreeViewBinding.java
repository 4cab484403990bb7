/*
 * Binds the sign-up agreement section: a policy text plus two option rows, one for phone messages
 * and one for two-factor sign-up, each with a LinearLayout, an image and a text. inflate builds
 * the layout, and bind resolves all seven children by ID before constructing the holder. A caller
 * can then set the texts, update the images and attach click handling to the row containers. Any
 * missing child aborts with a NullPointerException that names it.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutSignUpAgreeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView policyTextView;

  @NonNull
  public final ImageView signUpPhoneMessagesImageView;

  @NonNull
  public final TextView signUpPhoneMessagesTextView;

  /**
   * The container for the messages option. The layout must use LinearLayout, or a subclass of it,
   * under this ID.
   */
  @NonNull
  public final LinearLayout signUpPhoneMessagesView;

  @NonNull
  public final ImageView signUpPhoneTwoFactorImageView;

  @NonNull
  public final TextView signUpPhoneTwoFactorTextView;

  /**
   * The matching container for the two-factor option, with the same type requirement.
   */
  @NonNull
  public final LinearLayout signUpPhoneTwoFactorView;

  private LayoutSignUpAgreeViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView policyTextView, @NonNull ImageView signUpPhoneMessagesImageView,
      @NonNull TextView signUpPhoneMessagesTextView,
      @NonNull LinearLayout signUpPhoneMessagesView,
      @NonNull ImageView signUpPhoneTwoFactorImageView,
      @NonNull TextView signUpPhoneTwoFactorTextView,
      @NonNull LinearLayout signUpPhoneTwoFactorView) {
    this.rootView = rootView;
    this.policyTextView = policyTextView;
    this.signUpPhoneMessagesImageView = signUpPhoneMessagesImageView;
    this.signUpPhoneMessagesTextView = signUpPhoneMessagesTextView;
    this.signUpPhoneMessagesView = signUpPhoneMessagesView;
    this.signUpPhoneTwoFactorImageView = signUpPhoneTwoFactorImageView;
    this.signUpPhoneTwoFactorTextView = signUpPhoneTwoFactorTextView;
    this.signUpPhoneTwoFactorView = signUpPhoneTwoFactorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignUpAgreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view tree gets no parent-derived layout parameters, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignUpAgreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater does not attach; the attachToParent branch alone decides
    // that.
    View root = inflater.inflate(R.layout.layout_sign_up_agree_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignUpAgreeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: policy text, then the messages image, text and container, then
    // the two-factor image, text and container. If the messages container were the first absent
    // view, the break would leave id at sign_up_phone_messages_view, and the exception would name
    // it.
    missingId: {
      id = R.id.policy_text_view;
      TextView policyTextView = ViewBindings.findChildViewById(rootView, id);
      if (policyTextView == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_messages_image_view;
      ImageView signUpPhoneMessagesImageView = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneMessagesImageView == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_messages_text_view;
      TextView signUpPhoneMessagesTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneMessagesTextView == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_messages_view;
      LinearLayout signUpPhoneMessagesView = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneMessagesView == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_two_factor_image_view;
      ImageView signUpPhoneTwoFactorImageView = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneTwoFactorImageView == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_two_factor_text_view;
      TextView signUpPhoneTwoFactorTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneTwoFactorTextView == null) {
        break missingId;
      }

      id = R.id.sign_up_phone_two_factor_view;
      LinearLayout signUpPhoneTwoFactorView = ViewBindings.findChildViewById(rootView, id);
      if (signUpPhoneTwoFactorView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutSignUpAgreeViewBinding((LinearLayout) rootView, policyTextView,
          signUpPhoneMessagesImageView, signUpPhoneMessagesTextView, signUpPhoneMessagesView,
          signUpPhoneTwoFactorImageView, signUpPhoneTwoFactorTextView, signUpPhoneTwoFactorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
