/*
 * Binds the views of the user age verification layout to typed fields so callers can reach them
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * then hand its root to bind. bind looks up each required child by ID in a fixed order and builds
 * the binding only if every one is present. A single missing child stops the lookups and raises a
 * NullPointerException naming that ID. Instances can only come from inflate or bind, because the
 * constructor is private and every field is final.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeQuestionnairesView;
import com.norbelor.modisoftrewards.controls.dropdown.CustomDropDownView;
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Holds one reference per required view; each is set once in the constructor and never reassigned.
 */
public final class LayoutUserAgeVerificationViewBinding implements ViewBinding {
  /**
   * The top of the inflated tree; getRoot returns it, and bind casts the view it receives to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditTextView apartmentCustomEditTextView;

  @NonNull
  public final CustomEditTextView cityCustomEditTextView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final PrimaryActionButton continueButton;

  @NonNull
  public final DateDropDownView dobDateDropDownView;

  @NonNull
  public final CustomEditTextView emailCustomEditTextView;

  @NonNull
  public final CustomEditTextView firstNameCustomEditTextView;

  @NonNull
  public final CustomEditTextView lastNameCustomEditTextView;

  @NonNull
  public final CustomDropDownView stateCustomDropDownView;

  @NonNull
  public final CustomEditTextView streetCustomEditTextView;

  @NonNull
  public final UserAgeQuestionnairesView userAgeQuestionnairesView;

  /**
   * A ScrollView found below the root, separate from the root itself, which is the
   * ConstraintLayout.
   */
  @NonNull
  public final ScrollView userAgeVerificationView;

  @NonNull
  public final CustomEditTextView zipCustomEditTextView;

  /**
   * Private so that a binding exists only after bind has confirmed that every child view is
   * non-null.
   */
  private LayoutUserAgeVerificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditTextView apartmentCustomEditTextView,
      @NonNull CustomEditTextView cityCustomEditTextView, @NonNull ImageButton closeButton,
      @NonNull PrimaryActionButton continueButton, @NonNull DateDropDownView dobDateDropDownView,
      @NonNull CustomEditTextView emailCustomEditTextView,
      @NonNull CustomEditTextView firstNameCustomEditTextView,
      @NonNull CustomEditTextView lastNameCustomEditTextView,
      @NonNull CustomDropDownView stateCustomDropDownView,
      @NonNull CustomEditTextView streetCustomEditTextView,
      @NonNull UserAgeQuestionnairesView userAgeQuestionnairesView,
      @NonNull ScrollView userAgeVerificationView,
      @NonNull CustomEditTextView zipCustomEditTextView) {
    this.rootView = rootView;
    this.apartmentCustomEditTextView = apartmentCustomEditTextView;
    this.cityCustomEditTextView = cityCustomEditTextView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.dobDateDropDownView = dobDateDropDownView;
    this.emailCustomEditTextView = emailCustomEditTextView;
    this.firstNameCustomEditTextView = firstNameCustomEditTextView;
    this.lastNameCustomEditTextView = lastNameCustomEditTextView;
    this.stateCustomDropDownView = stateCustomDropDownView;
    this.streetCustomEditTextView = streetCustomEditTextView;
    this.userAgeQuestionnairesView = userAgeQuestionnairesView;
    this.userAgeVerificationView = userAgeVerificationView;
    this.zipCustomEditTextView = zipCustomEditTextView;
  }

  /**
   * Returns the root typed as ConstraintLayout rather than plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutUserAgeVerificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAgeVerificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so LayoutInflater returns the inflated layout root rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_user_age_verification_view, parent, false);
    // Attaching is done by hand after inflation, which keeps the parent's layout params available
    // during inflation without changing what is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view that is already inflated, such as one included in another layout; the view
   * must be a ConstraintLayout holding every required ID among its descendants.
   */
  @NonNull
  public static LayoutUserAgeVerificationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup updates id before it searches, so on a break id still holds the ID that failed;
    // for example, if close_button is absent after the apartment and city views are found, id
    // equals R.id.close_button.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and yields null when no match
      // exists; the result is assigned to the declared subclass type.
      id = R.id.apartment_custom_edit_text_view;
      CustomEditTextView apartmentCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (apartmentCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.city_custom_edit_text_view;
      CustomEditTextView cityCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      PrimaryActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.dob_date_drop_down_view;
      DateDropDownView dobDateDropDownView = ViewBindings.findChildViewById(rootView, id);
      if (dobDateDropDownView == null) {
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

      id = R.id.last_name_custom_edit_text_view;
      CustomEditTextView lastNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.state_custom_drop_down_view;
      CustomDropDownView stateCustomDropDownView = ViewBindings.findChildViewById(rootView, id);
      if (stateCustomDropDownView == null) {
        break missingId;
      }

      id = R.id.street_custom_edit_text_view;
      CustomEditTextView streetCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (streetCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.user_age_questionnaires_view;
      UserAgeQuestionnairesView userAgeQuestionnairesView = ViewBindings.findChildViewById(rootView, id);
      if (userAgeQuestionnairesView == null) {
        break missingId;
      }

      id = R.id.user_age_verification_view;
      ScrollView userAgeVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (userAgeVerificationView == null) {
        break missingId;
      }

      id = R.id.zip_custom_edit_text_view;
      CustomEditTextView zipCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (zipCustomEditTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a ConstraintLayout
      // fails here with a ClassCastException instead.
      return new LayoutUserAgeVerificationViewBinding((ConstraintLayout) rootView,
          apartmentCustomEditTextView, cityCustomEditTextView, closeButton, continueButton,
          dobDateDropDownView, emailCustomEditTextView, firstNameCustomEditTextView,
          lastNameCustomEditTextView, stateCustomDropDownView, streetCustomEditTextView,
          userAgeQuestionnairesView, userAgeVerificationView, zipCustomEditTextView);
    }
    // Converts the numeric ID into its full resource name, in package:type/entry form, so the
    // message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails on the first missing view only; any later views in the order are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
