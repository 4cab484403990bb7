/*
 * Binds the layout_sign_up_user_detail_view layout, which holds ten required child views, to typed
 * fields under a ScrollView root. Inflation goes through the three-argument inflate, which
 * inflates the layout, adds it to a parent if asked, and passes the root to bind. bind looks up
 * the ten views by ID in a fixed order. It builds the binding only when all are found; otherwise
 * it throws, naming the first ID not found. Five fields share the CustomEditTextView type and are
 * told apart only by their IDs.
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
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view.SelectDOBView;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_agree_view.SignUpAgreeView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutSignUpUserDetailViewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It holds the view passed to bind, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomEditTextView accountCreatedCustomEditTextView;

  @NonNull
  public final CustomEditTextView confirmPasswordCustomEditTextView;

  @NonNull
  public final CustomEditTextView firstNameCustomEditTextView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final CustomEditTextView lastNameCustomEditTextView;

  @NonNull
  public final CustomEditTextView passwordCustomEditTextView;

  @NonNull
  public final SelectDOBView selectDobView;

  @NonNull
  public final SignUpAgreeView signUpAgreeView;

  @NonNull
  public final PrimaryActionButton signUpButton;

  @NonNull
  public final TextView subHeadingTextView;

  /**
   * Reachable only from bind, which has already rejected any null view, so every field of a
   * returned binding is set.
   */
  private LayoutSignUpUserDetailViewBinding(@NonNull ScrollView rootView,
      @NonNull CustomEditTextView accountCreatedCustomEditTextView,
      @NonNull CustomEditTextView confirmPasswordCustomEditTextView,
      @NonNull CustomEditTextView firstNameCustomEditTextView,
      @NonNull TextView headingTextView, @NonNull CustomEditTextView lastNameCustomEditTextView,
      @NonNull CustomEditTextView passwordCustomEditTextView, @NonNull SelectDOBView selectDobView,
      @NonNull SignUpAgreeView signUpAgreeView, @NonNull PrimaryActionButton signUpButton,
      @NonNull TextView subHeadingTextView) {
    this.rootView = rootView;
    this.accountCreatedCustomEditTextView = accountCreatedCustomEditTextView;
    this.confirmPasswordCustomEditTextView = confirmPasswordCustomEditTextView;
    this.firstNameCustomEditTextView = firstNameCustomEditTextView;
    this.headingTextView = headingTextView;
    this.lastNameCustomEditTextView = lastNameCustomEditTextView;
    this.passwordCustomEditTextView = passwordCustomEditTextView;
    this.selectDobView = selectDobView;
    this.signUpAgreeView = signUpAgreeView;
    this.signUpButton = signUpButton;
    this.subHeadingTextView = subHeadingTextView;
  }

  /**
   * Gives callers the ScrollView type directly, so no cast is needed for scrolling.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignUpUserDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither attached nor given parent-based layout params; the
    // caller places getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignUpUserDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. Attaching through the inflater would make it return the parent,
    // not the inflated root that bind needs.
    View root = inflater.inflate(R.layout.layout_sign_up_user_detail_view, parent, false);
    // A true flag with a null parent makes addView throw, so a parent is required whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignUpUserDetailViewBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so a break leaves it naming the view that was not found.
    int id;
    // Every failed check jumps past the constructor call to the error path below the block.
    missingId: {
      id = R.id.account_created_custom_edit_text_view;
      // The lookup is scoped to this root's subtree. Shared IDs such as heading_text_view
      // therefore match this layout's views only.
      CustomEditTextView accountCreatedCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatedCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.confirm_password_custom_edit_text_view;
      CustomEditTextView confirmPasswordCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.first_name_custom_edit_text_view;
      CustomEditTextView firstNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.last_name_custom_edit_text_view;
      CustomEditTextView lastNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.password_custom_edit_text_view;
      CustomEditTextView passwordCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.select_dob_view;
      SelectDOBView selectDobView = ViewBindings.findChildViewById(rootView, id);
      if (selectDobView == null) {
        break missingId;
      }

      id = R.id.sign_up_agree_view;
      SignUpAgreeView signUpAgreeView = ViewBindings.findChildViewById(rootView, id);
      if (signUpAgreeView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      PrimaryActionButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sub_heading_text_view;
      TextView subHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ScrollView.
      return new LayoutSignUpUserDetailViewBinding((ScrollView) rootView,
          accountCreatedCustomEditTextView, confirmPasswordCustomEditTextView,
          firstNameCustomEditTextView, headingTextView, lastNameCustomEditTextView,
          passwordCustomEditTextView, selectDobView, signUpAgreeView, signUpButton,
          subHeadingTextView);
    }
    // A name such as com.norbelor.modisoftrewards:id/sign_up_button tells the reader which layout
    // entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // If several views are absent, only the first checked is reported. For example, with
    // select_dob_view and sign_up_button both absent, the message names select_dob_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
