/*
 * Binds the layout_sign_up_send_code_view layout to typed fields, so callers reach its twelve
 * child views without repeated lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each child by ID in a fixed order and builds the instance through the
 * private constructor. If any lookup fails, bind stops at that view and throws with its resource
 * name, so a returned binding always has every field filled. The root must be a ScrollView,
 * because bind casts it.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

public final class LayoutSignUpSendCodeViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same view that was passed to bind,
   * narrowed to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout appleView;

  @NonNull
  public final PrimaryActionButton callForCodeButton;

  @NonNull
  public final CustomEditTextView emailOrPhoneCustomEditTextView;

  @NonNull
  public final FrameLayout facebookView;

  @NonNull
  public final PrimaryActionButton getCodeButton;

  @NonNull
  public final FrameLayout googleView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final FrameLayout phoneTextMessageDescView;

  @NonNull
  public final SignUpAgreeView signUpAgreeView;

  @NonNull
  public final TextView signUpWithTextView;

  @NonNull
  public final LinearLayout socialSignUpView;

  @NonNull
  public final Button useOtherOptionButton;

  private LayoutSignUpSendCodeViewBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout appleView, @NonNull PrimaryActionButton callForCodeButton,
      @NonNull CustomEditTextView emailOrPhoneCustomEditTextView,
      @NonNull FrameLayout facebookView, @NonNull PrimaryActionButton getCodeButton,
      @NonNull FrameLayout googleView, @NonNull TextView headingTextView,
      @NonNull FrameLayout phoneTextMessageDescView, @NonNull SignUpAgreeView signUpAgreeView,
      @NonNull TextView signUpWithTextView, @NonNull LinearLayout socialSignUpView,
      @NonNull Button useOtherOptionButton) {
    this.rootView = rootView;
    this.appleView = appleView;
    this.callForCodeButton = callForCodeButton;
    this.emailOrPhoneCustomEditTextView = emailOrPhoneCustomEditTextView;
    this.facebookView = facebookView;
    this.getCodeButton = getCodeButton;
    this.googleView = googleView;
    this.headingTextView = headingTextView;
    this.phoneTextMessageDescView = phoneTextMessageDescView;
    this.signUpAgreeView = signUpAgreeView;
    this.signUpWithTextView = signUpWithTextView;
    this.socialSignUpView = socialSignUpView;
    this.useOtherOptionButton = useOtherOptionButton;
  }

  /**
   * Returns the narrowed ScrollView type rather than View, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignUpSendCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent to build layout params
    // from. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignUpSendCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching. The parent only supplies layout params here, and
    // attaching is done by hand below. If the inflater attached the view, it would return the
    // parent instead of the inflated root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.layout_sign_up_send_code_view, parent, false);
    // Attaching requires a non-null parent; with a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignUpSendCodeViewBinding bind(@NonNull View rootView) {
    // id is written before every lookup, so after a break it still holds the ID that failed, and
    // the code after the block can report it.
    int id;
    // A labeled block: any failed lookup breaks out to the throw below, and only a full pass
    // reaches the return inside.
    missingId: {
      id = R.id.apple_view;
      // findChildViewById searches below the root, so IDs reused by other layouts, such as
      // heading_text_view, resolve to this layout's own view.
      FrameLayout appleView = ViewBindings.findChildViewById(rootView, id);
      if (appleView == null) {
        break missingId;
      }

      id = R.id.call_for_code_button;
      PrimaryActionButton callForCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (callForCodeButton == null) {
        break missingId;
      }

      id = R.id.email_or_phone_custom_edit_text_view;
      CustomEditTextView emailOrPhoneCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhoneCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.facebook_view;
      FrameLayout facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      PrimaryActionButton getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.google_view;
      FrameLayout googleView = ViewBindings.findChildViewById(rootView, id);
      if (googleView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.phone_text_message_desc_view;
      FrameLayout phoneTextMessageDescView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextMessageDescView == null) {
        break missingId;
      }

      id = R.id.sign_up_agree_view;
      SignUpAgreeView signUpAgreeView = ViewBindings.findChildViewById(rootView, id);
      if (signUpAgreeView == null) {
        break missingId;
      }

      id = R.id.sign_up_with_text_view;
      TextView signUpWithTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpWithTextView == null) {
        break missingId;
      }

      id = R.id.social_sign_up_view;
      LinearLayout socialSignUpView = ViewBindings.findChildViewById(rootView, id);
      if (socialSignUpView == null) {
        break missingId;
      }

      id = R.id.use_other_option_button;
      Button useOtherOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (useOtherOptionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a ScrollView.
      return new LayoutSignUpSendCodeViewBinding((ScrollView) rootView, appleView, callForCodeButton,
          emailOrPhoneCustomEditTextView, facebookView, getCodeButton, googleView, headingTextView,
          phoneTextMessageDescView, signUpAgreeView, signUpWithTextView, socialSignUpView,
          useOtherOptionButton);
    }
    // Turns the integer ID into its full resource name, e.g.
    // com.norbelor.modisoftrewards:id/apple_view, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is named. For example, if both facebook_view and
    // google_view are absent, facebook_view is reported, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
