/*
 * Holds typed references to the views of activity_payment_methods: a LinearLayout root, a
 * CustomEditTextView, a CustomNavBarView, a PrimaryActionButton, a TextView and a RadioGroup. The
 * inflate overloads build the view tree and pass its root to bind. bind checks for each of the
 * five children in turn and calls the private constructor only when all are present. Every field
 * of a returned binding is therefore non-null, and because the fields are final they keep pointing
 * at the views of the tree the binding was made from.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Binds R.layout.activity_payment_methods.
 */
public final class ActivityPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditTextView cardNumberCustomEditTextView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final PrimaryActionButton doneButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RadioGroup paymentMethodsRadioGroup;

  private ActivityPaymentMethodsBinding(@NonNull LinearLayout rootView, @NonNull CustomEditTextView cardNumberCustomEditTextView, @NonNull CustomNavBarView customNavBarView, @NonNull PrimaryActionButton doneButton, @NonNull TextView messageTextView, @NonNull RadioGroup paymentMethodsRadioGroup) {
    this.rootView = rootView;
    this.cardNumberCustomEditTextView = cardNumberCustomEditTextView;
    this.customNavBarView = customNavBarView;
    this.doneButton = doneButton;
    this.messageTextView = messageTextView;
    this.paymentMethodsRadioGroup = paymentMethodsRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root carries no LayoutParams derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root, which bind casts; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run card number, nav bar, done button, message, radio group. With done_button and
      // payment_methods_radio_group both missing, the exception names done_button, because the
      // block exits at the first null.
      id = R.id.card_number_custom_edit_text_view;
      CustomEditTextView cardNumberCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.done_button;
      PrimaryActionButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      // A view with this id that is not a TextView throws ClassCastException on assignment instead
      // of yielding null.
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.payment_methods_radio_group;
      RadioGroup paymentMethodsRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsRadioGroup == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ActivityPaymentMethodsBinding((LinearLayout) rootView, cardNumberCustomEditTextView, customNavBarView, doneButton, messageTextView, paymentMethodsRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
