/*
 * Binds the layout_social_signup_send_code_view layout, which has a ScrollView root, to nine typed
 * fields. These are four CustomEditTextView inputs, two PrimaryActionButton buttons, a message
 * TextView, a FrameLayout and a SelectDOBView. Both inflate overloads inflate the layout and pass
 * its root to bind. bind finds each child by ID in a fixed order and calls the private constructor
 * only if all nine are present. If any is absent, bind throws a NullPointerException naming it, so
 * no partly filled binding is ever returned.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view.SelectDOBView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutSocialSignupSendCodeViewBinding implements ViewBinding {
  /**
   * Private; callers get it through getRoot. It is the root passed to bind, narrowed to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryActionButton callForCodeButton;

  @NonNull
  public final CustomEditTextView emailCustomEditTextView;

  @NonNull
  public final CustomEditTextView firstNameCustomEditTextView;

  @NonNull
  public final PrimaryActionButton getCodeButton;

  @NonNull
  public final CustomEditTextView lastNameCustomEditTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final CustomEditTextView phoneCustomEditTextView;

  @NonNull
  public final FrameLayout phoneTextMessageDescView;

  @NonNull
  public final SelectDOBView selectDobView;

  private LayoutSocialSignupSendCodeViewBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryActionButton callForCodeButton,
      @NonNull CustomEditTextView emailCustomEditTextView,
      @NonNull CustomEditTextView firstNameCustomEditTextView,
      @NonNull PrimaryActionButton getCodeButton,
      @NonNull CustomEditTextView lastNameCustomEditTextView, @NonNull TextView messageTextView,
      @NonNull CustomEditTextView phoneCustomEditTextView,
      @NonNull FrameLayout phoneTextMessageDescView, @NonNull SelectDOBView selectDobView) {
    this.rootView = rootView;
    this.callForCodeButton = callForCodeButton;
    this.emailCustomEditTextView = emailCustomEditTextView;
    this.firstNameCustomEditTextView = firstNameCustomEditTextView;
    this.getCodeButton = getCodeButton;
    this.lastNameCustomEditTextView = lastNameCustomEditTextView;
    this.messageTextView = messageTextView;
    this.phoneCustomEditTextView = phoneCustomEditTextView;
    this.phoneTextMessageDescView = phoneTextMessageDescView;
    this.selectDobView = selectDobView;
  }

  /**
   * Returns ScrollView rather than View, so scroll methods are available without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialSignupSendCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The caller must add getRoot() to a view hierarchy before it
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialSignupSendCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and returning the parent. bind must receive the
    // inflated root, since it searches that root's children.
    View root = inflater.inflate(R.layout.layout_social_signup_send_code_view, parent, false);
    // Attaching needs a non-null parent; passing true with null makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialSignupSendCodeViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path after the block knows which view
    // failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw; a full pass returns from
    // inside it.
    missingId: {
      id = R.id.call_for_code_button;
      // The search covers only this root's descendants. IDs this layout shares with others, such
      // as call_for_code_button and get_code_button, match views here only.
      PrimaryActionButton callForCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (callForCodeButton == null) {
        break missingId;
      }

      id = R.id.email_custom_edit_text_view;
      CustomEditTextView emailCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.first_name_custom_edit_text_view;
      CustomEditTextView firstNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      PrimaryActionButton getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.last_name_custom_edit_text_view;
      CustomEditTextView lastNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.phone_custom_edit_text_view;
      CustomEditTextView phoneCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.phone_text_message_desc_view;
      FrameLayout phoneTextMessageDescView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextMessageDescView == null) {
        break missingId;
      }

      id = R.id.select_dob_view;
      SelectDOBView selectDobView = ViewBindings.findChildViewById(rootView, id);
      if (selectDobView == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new LayoutSocialSignupSendCodeViewBinding((ScrollView) rootView, callForCodeButton,
          emailCustomEditTextView, firstNameCustomEditTextView, getCodeButton,
          lastNameCustomEditTextView, messageTextView, phoneCustomEditTextView,
          phoneTextMessageDescView, selectDobView);
    }
    // Converts the ID to a name like com.norbelor.modisoftrewards:id/select_dob_view for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first absent view in lookup order. For example, with both
    // email_custom_edit_text_view and message_text_view absent, the email field is named, because
    // it is checked earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
