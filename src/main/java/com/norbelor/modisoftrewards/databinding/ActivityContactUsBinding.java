/*
 * Gives the contact-us screen typed access to its navigation bar, four CustomEditTextView fields,
 * the message EditText and the submit button. The inflate overloads create the view tree and pass
 * it to bind. bind looks up all seven views by ID in a fixed order and hands them to the private
 * constructor, so a built instance never has a null field. If any lookup fails, no instance is
 * made and bind throws a NullPointerException carrying the resource name of the first ID not
 * found.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Views of activity_contact_us: the nav bar, the sender's fields, the message and the send
 * button.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final CustomEditTextView emailCustomEditTextView;

  @NonNull
  public final CustomEditTextView firstNameCustomEditTextView;

  @NonNull
  public final CustomEditTextView lastNameCustomEditTextView;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final CustomEditTextView phoneCustomEditTextView;

  @NonNull
  public final PrimaryActionButton submitButton;

  private ActivityContactUsBinding(@NonNull LinearLayout rootView, @NonNull CustomNavBarView customNavBarView, @NonNull CustomEditTextView emailCustomEditTextView, @NonNull CustomEditTextView firstNameCustomEditTextView, @NonNull CustomEditTextView lastNameCustomEditTextView, @NonNull EditText messageEditText, @NonNull CustomEditTextView phoneCustomEditTextView, @NonNull PrimaryActionButton submitButton) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.emailCustomEditTextView = emailCustomEditTextView;
    this.firstNameCustomEditTextView = firstNameCustomEditTextView;
    this.lastNameCustomEditTextView = lastNameCustomEditTextView;
    this.messageEditText = messageEditText;
    this.phoneCustomEditTextView = phoneCustomEditTextView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given; every bound field was found below it.
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not applied against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Here the parent only supplies LayoutParams,
    // and attaching happens in the next step if it is asked for.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      // The lookups run in this order, so when several views are absent the error names the one
      // checked earliest. For example, a layout lacking both the email and phone views reports the
      // email view's ID.
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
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

      id = R.id.message_edit_text;
      // findChildViewById takes its return type from the variable. A view with this ID that is not
      // an EditText therefore throws ClassCastException at the assignment instead of breaking out.
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.phone_custom_edit_text_view;
      CustomEditTextView phoneCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      PrimaryActionButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the cast requires the layout's
      // root to be a LinearLayout.
      return new ActivityContactUsBinding((LinearLayout) rootView, customNavBarView, emailCustomEditTextView, firstNameCustomEditTextView, lastNameCustomEditTextView, messageEditText, phoneCustomEditTextView, submitButton);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name, for example one ending in id/submit_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
