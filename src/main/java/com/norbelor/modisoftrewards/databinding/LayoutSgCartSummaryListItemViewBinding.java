/*
 * Finds and keeps the eleven required children of one cart summary item: five
 * PrimaryActionButtons, five TextViews and the LinearLayout for fees and taxes. inflate builds the
 * tree and passes its root to bind. bind checks every id in turn and throws on the first absent
 * one, so each of these views must stay in the layout under its id. Once built, all eleven fields
 * are final and non-null.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

/**
 * Binds R.layout.layout_sg_cart_summary_list_item_view: totals, payment method and pay actions.
 */
public final class LayoutSgCartSummaryListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton changePaymentMethodButton;

  @NonNull
  public final TextView discountValueTextView;

  @NonNull
  public final PrimaryActionButton emptyCartButton;

  @NonNull
  public final TextView feesAndTaxesValueTextView;

  /**
   * A LinearLayout, separate from feesAndTaxesValueTextView; bind requires both.
   */
  @NonNull
  public final LinearLayout feesAndTaxesView;

  @NonNull
  public final PrimaryActionButton googlePayButton;

  @NonNull
  public final PrimaryActionButton payButton;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final TextView subTotalValueTextView;

  @NonNull
  public final TextView totalValueTextView;

  @NonNull
  public final PrimaryActionButton viewCouponsButton;

  /**
   * Private. The argument order must match the call in bind, since several parameters share a type
   * and a swap would still compile.
   */
  private LayoutSgCartSummaryListItemViewBinding(@NonNull LinearLayout rootView, @NonNull PrimaryActionButton changePaymentMethodButton, @NonNull TextView discountValueTextView, @NonNull PrimaryActionButton emptyCartButton, @NonNull TextView feesAndTaxesValueTextView, @NonNull LinearLayout feesAndTaxesView, @NonNull PrimaryActionButton googlePayButton, @NonNull PrimaryActionButton payButton, @NonNull TextView paymentMethodTextView, @NonNull TextView subTotalValueTextView, @NonNull TextView totalValueTextView, @NonNull PrimaryActionButton viewCouponsButton) {
    this.rootView = rootView;
    this.changePaymentMethodButton = changePaymentMethodButton;
    this.discountValueTextView = discountValueTextView;
    this.emptyCartButton = emptyCartButton;
    this.feesAndTaxesValueTextView = feesAndTaxesValueTextView;
    this.feesAndTaxesView = feesAndTaxesView;
    this.googlePayButton = googlePayButton;
    this.payButton = payButton;
    this.paymentMethodTextView = paymentMethodTextView;
    this.subTotalValueTextView = subTotalValueTextView;
    this.totalValueTextView = totalValueTextView;
    this.viewCouponsButton = viewCouponsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSgCartSummaryListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item with no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSgCartSummaryListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. With attachToParent true the root is attached
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_sg_cart_summary_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSgCartSummaryListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, and each stores its id first, so a null result
    // breaks out with id still naming that view. If pay_button and total_value_text_view are both
    // absent, pay_button is reported, since it is checked first.
    missingId: {
      id = R.id.change_payment_method_button;
      PrimaryActionButton changePaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.discount_value_text_view;
      TextView discountValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountValueTextView == null) {
        break missingId;
      }

      id = R.id.empty_cart_button;
      PrimaryActionButton emptyCartButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyCartButton == null) {
        break missingId;
      }

      id = R.id.fees_and_taxes_value_text_view;
      TextView feesAndTaxesValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (feesAndTaxesValueTextView == null) {
        break missingId;
      }

      id = R.id.fees_and_taxes_view;
      LinearLayout feesAndTaxesView = ViewBindings.findChildViewById(rootView, id);
      if (feesAndTaxesView == null) {
        break missingId;
      }

      // Required like every other child; if it is removed from the layout, bind throws for every
      // cart summary item.
      id = R.id.google_pay_button;
      PrimaryActionButton googlePayButton = ViewBindings.findChildViewById(rootView, id);
      if (googlePayButton == null) {
        break missingId;
      }

      id = R.id.pay_button;
      PrimaryActionButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payment_method_text_view;
      TextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.sub_total_value_text_view;
      TextView subTotalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTotalValueTextView == null) {
        break missingId;
      }

      id = R.id.total_value_text_view;
      TextView totalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTextView == null) {
        break missingId;
      }

      id = R.id.view_coupons_button;
      PrimaryActionButton viewCouponsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponsButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs the layout root to be a
      // LinearLayout, or ClassCastException is thrown.
      return new LayoutSgCartSummaryListItemViewBinding((LinearLayout) rootView, changePaymentMethodButton, discountValueTextView, emptyCartButton, feesAndTaxesValueTextView, feesAndTaxesView, googlePayButton, payButton, paymentMethodTextView, subTotalValueTextView, totalValueTextView, viewCouponsButton);
    }
    // getResourceName turns the numeric id back into a readable name, ending in id/ followed by
    // the id, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial binding, so callers never
    // see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
