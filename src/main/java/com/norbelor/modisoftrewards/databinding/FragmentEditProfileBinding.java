/*
 * Binds the fragment_edit_profile layout to eighteen typed child views plus its ConstraintLayout
 * root. inflate builds the tree and passes the root to bind. bind looks up each required child by
 * id in a fixed order and, once all are found, hands them to the private constructor. The object
 * keeps no other state: callers read the public final fields to reach the buttons,
 * CustomEditTextView inputs, SelectDOBView and PrimaryActionButton, and use getRoot as the
 * fragment's view. If any id is absent, no binding is created and an exception names the first
 * missing view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view.SelectDOBView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type matches the
   * cast bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button changePhoneButton;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final TextView emailAsterisk;

  @NonNull
  public final CustomEditTextView emailCustomEditTextView;

  @NonNull
  public final LinearLayout emailView;

  @NonNull
  public final TextView firstNameAsterisk;

  @NonNull
  public final CustomEditTextView firstNameCustomEditTextView;

  @NonNull
  public final LinearLayout firstNameView;

  @NonNull
  public final TextView lastNameAsterisk;

  @NonNull
  public final CustomEditTextView lastNameCustomEditTextView;

  @NonNull
  public final LinearLayout lastNameView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView phoneAsterisk;

  @NonNull
  public final CustomEditTextView phoneCustomEditTextView;

  @NonNull
  public final LinearLayout phoneView;

  @NonNull
  public final SelectDOBView selectDobView;

  @NonNull
  public final PrimaryActionButton updateNowButton;

  /**
   * Private, so instances come only from bind (directly or through inflate), which has already
   * checked every view for null; the constructor itself stores arguments without checking them.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button changeEmailButton, @NonNull Button changePhoneButton,
      @NonNull CustomNavBarView customNavBarView, @NonNull TextView emailAsterisk,
      @NonNull CustomEditTextView emailCustomEditTextView, @NonNull LinearLayout emailView,
      @NonNull TextView firstNameAsterisk, @NonNull CustomEditTextView firstNameCustomEditTextView,
      @NonNull LinearLayout firstNameView, @NonNull TextView lastNameAsterisk,
      @NonNull CustomEditTextView lastNameCustomEditTextView, @NonNull LinearLayout lastNameView,
      @NonNull TextView messageTextView, @NonNull TextView phoneAsterisk,
      @NonNull CustomEditTextView phoneCustomEditTextView, @NonNull LinearLayout phoneView,
      @NonNull SelectDOBView selectDobView, @NonNull PrimaryActionButton updateNowButton) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.changePhoneButton = changePhoneButton;
    this.customNavBarView = customNavBarView;
    this.emailAsterisk = emailAsterisk;
    this.emailCustomEditTextView = emailCustomEditTextView;
    this.emailView = emailView;
    this.firstNameAsterisk = firstNameAsterisk;
    this.firstNameCustomEditTextView = firstNameCustomEditTextView;
    this.firstNameView = firstNameView;
    this.lastNameAsterisk = lastNameAsterisk;
    this.lastNameCustomEditTextView = lastNameCustomEditTextView;
    this.lastNameView = lastNameView;
    this.messageTextView = messageTextView;
    this.phoneAsterisk = phoneAsterisk;
    this.phoneCustomEditTextView = phoneCustomEditTextView;
    this.phoneView = phoneView;
    this.selectDobView = selectDobView;
    this.updateNowButton = updateNowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToParent false, so the
   * returned root belongs to no parent until the caller adds it.
   */
  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true, so the inflater only
    // borrows the parent for layout params and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    // A true attachToParent with a null parent makes parent.addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives a break: each step stores its id before
    // the lookup, so after a break it holds exactly the id that failed.
    int id;
    missingId: {
      // Lookups stop at the first missing view; for example, if both email_asterisk and phone_view
      // were absent, the exception would name only email_asterisk, because it is checked earlier.
      id = R.id.change_email_button;
      Button changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.change_phone_button;
      Button changePhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneButton == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.email_asterisk;
      TextView emailAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (emailAsterisk == null) {
        break missingId;
      }

      id = R.id.email_custom_edit_text_view;
      CustomEditTextView emailCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.email_view;
      LinearLayout emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.first_name_asterisk;
      TextView firstNameAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (firstNameAsterisk == null) {
        break missingId;
      }

      id = R.id.first_name_custom_edit_text_view;
      CustomEditTextView firstNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.first_name_view;
      LinearLayout firstNameView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameView == null) {
        break missingId;
      }

      id = R.id.last_name_asterisk;
      TextView lastNameAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (lastNameAsterisk == null) {
        break missingId;
      }

      id = R.id.last_name_custom_edit_text_view;
      CustomEditTextView lastNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.last_name_view;
      LinearLayout lastNameView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.phone_asterisk;
      TextView phoneAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (phoneAsterisk == null) {
        break missingId;
      }

      id = R.id.phone_custom_edit_text_view;
      CustomEditTextView phoneCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.phone_view;
      LinearLayout phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.select_dob_view;
      SelectDOBView selectDobView = ViewBindings.findChildViewById(rootView, id);
      if (selectDobView == null) {
        break missingId;
      }

      id = R.id.update_now_button;
      PrimaryActionButton updateNowButton = ViewBindings.findChildViewById(rootView, id);
      if (updateNowButton == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, changeEmailButton,
          changePhoneButton, customNavBarView, emailAsterisk, emailCustomEditTextView, emailView,
          firstNameAsterisk, firstNameCustomEditTextView, firstNameView, lastNameAsterisk,
          lastNameCustomEditTextView, lastNameView, messageTextView, phoneAsterisk,
          phoneCustomEditTextView, phoneView, selectDobView, updateNowButton);
    }
    // getResourceName turns the numeric id into its full resource name for the message; bind
    // throws rather than ever returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
