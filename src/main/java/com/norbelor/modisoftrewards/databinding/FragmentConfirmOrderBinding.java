/*
 * Wires fragment_confirm_order into one object holding the LinearLayout root and twenty required
 * children. These are four action buttons, the tip item, the nav bar, eight TextViews for items,
 * order type, payment and the money lines, the pickup Spinner, and the vehicle fields with their
 * container. inflate creates the tree and delegates to bind, which resolves every child in a fixed
 * sequence and constructs the binding only after all are found. One missing child aborts the whole
 * bind with a NullPointerException naming that child's ID, so no partly filled binding is
 * returned.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.confirm_order_list_items.co_tip_list_item_view.COTipListItemView;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Binds R.layout.fragment_confirm_order: order type, pickup time, vehicle, tip, rewards, totals and payment.
 */
public final class FragmentConfirmOrderBinding implements ViewBinding {
  /**
   * Held as the exact LinearLayout type so getRoot can return it without a cast; bind throws
   * ClassCastException if the layout's root is anything else.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton changeOrderTypeButton;

  @NonNull
  public final PrimaryActionButton changePaymentMethodButton;

  @NonNull
  public final COTipListItemView coTipListItemView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final TextView feesAndTaxesValueTextView;

  /**
   * A LinearLayout kept apart from feesAndTaxesValueTextView. Both must exist in the layout, so
   * dropping either one makes bind throw.
   */
  @NonNull
  public final LinearLayout feesAndTaxesView;

  @NonNull
  public final TextView itemsTextView;

  @NonNull
  public final TextView orderTypeValueTextView;

  @NonNull
  public final TextView paymentMethodTextView;

  @NonNull
  public final Spinner pickupTimeSpinner;

  @NonNull
  public final PrimaryActionButton placeOrderButton;

  @NonNull
  public final PrimaryActionButton redeemRewardsButton;

  @NonNull
  public final TextView rewardsRedeemedValueTextView;

  @NonNull
  public final TextView subTotalValueTextView;

  @NonNull
  public final TextView tipValueTextView;

  @NonNull
  public final TextView totalValueTextView;

  @NonNull
  public final CustomEditTextView vehicleColorCustomEditTextView;

  /**
   * Like feesAndTaxesView, a LinearLayout bound alongside the three vehicle CustomEditTextViews;
   * each of the four is required on its own.
   */
  @NonNull
  public final LinearLayout vehicleInfoView;

  @NonNull
  public final CustomEditTextView vehicleMakeCustomEditTextView;

  @NonNull
  public final CustomEditTextView vehicleTypeCustomEditTextView;

  /**
   * Four PrimaryActionButtons, eight TextViews, three CustomEditTextViews and two LinearLayouts
   * share types, so the call in bind must pass them in exactly this parameter order. A swap still
   * compiles and points a field at the wrong view.
   */
  private FragmentConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull PrimaryActionButton changeOrderTypeButton, @NonNull PrimaryActionButton changePaymentMethodButton, @NonNull COTipListItemView coTipListItemView, @NonNull CustomNavBarView customNavBarView, @NonNull TextView feesAndTaxesValueTextView, @NonNull LinearLayout feesAndTaxesView, @NonNull TextView itemsTextView, @NonNull TextView orderTypeValueTextView, @NonNull TextView paymentMethodTextView, @NonNull Spinner pickupTimeSpinner, @NonNull PrimaryActionButton placeOrderButton, @NonNull PrimaryActionButton redeemRewardsButton, @NonNull TextView rewardsRedeemedValueTextView, @NonNull TextView subTotalValueTextView, @NonNull TextView tipValueTextView, @NonNull TextView totalValueTextView, @NonNull CustomEditTextView vehicleColorCustomEditTextView, @NonNull LinearLayout vehicleInfoView, @NonNull CustomEditTextView vehicleMakeCustomEditTextView, @NonNull CustomEditTextView vehicleTypeCustomEditTextView) {
    this.rootView = rootView;
    this.changeOrderTypeButton = changeOrderTypeButton;
    this.changePaymentMethodButton = changePaymentMethodButton;
    this.coTipListItemView = coTipListItemView;
    this.customNavBarView = customNavBarView;
    this.feesAndTaxesValueTextView = feesAndTaxesValueTextView;
    this.feesAndTaxesView = feesAndTaxesView;
    this.itemsTextView = itemsTextView;
    this.orderTypeValueTextView = orderTypeValueTextView;
    this.paymentMethodTextView = paymentMethodTextView;
    this.pickupTimeSpinner = pickupTimeSpinner;
    this.placeOrderButton = placeOrderButton;
    this.redeemRewardsButton = redeemRewardsButton;
    this.rewardsRedeemedValueTextView = rewardsRedeemedValueTextView;
    this.subTotalValueTextView = subTotalValueTextView;
    this.tipValueTextView = tipValueTextView;
    this.totalValueTextView = totalValueTextView;
    this.vehicleColorCustomEditTextView = vehicleColorCustomEditTextView;
    this.vehicleInfoView = vehicleInfoView;
    this.vehicleMakeCustomEditTextView = vehicleMakeCustomEditTextView;
    this.vehicleTypeCustomEditTextView = vehicleTypeCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that was passed to bind, so for a tree from inflate it is the inflated
    // layout, never the parent.
    return rootView;
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params until the caller adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns this layout's root. Attaching by hand
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmOrderBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, break leaves the block with id
    // still set, and the code after the block turns it into the exception message.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the IDs. If both pickup_time_spinner and
      // vehicle_type_custom_edit_text_view are missing, the exception names pickup_time_spinner,
      // the earlier check.
      id = R.id.change_order_type_button;
      PrimaryActionButton changeOrderTypeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeOrderTypeButton == null) {
        break missingId;
      }

      id = R.id.change_payment_method_button;
      PrimaryActionButton changePaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentMethodButton == null) {
        break missingId;
      }

      id = R.id.co_tip_list_item_view;
      // A view with this ID whose class is not COTipListItemView throws ClassCastException at this
      // assignment, before the null check is reached.
      COTipListItemView coTipListItemView = ViewBindings.findChildViewById(rootView, id);
      if (coTipListItemView == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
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

      id = R.id.items_text_view;
      TextView itemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsTextView == null) {
        break missingId;
      }

      id = R.id.order_type_value_text_view;
      TextView orderTypeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeValueTextView == null) {
        break missingId;
      }

      id = R.id.payment_method_text_view;
      TextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.pickup_time_spinner;
      // The Spinner is only found here; the binding sets no entries and no selection handling.
      Spinner pickupTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (pickupTimeSpinner == null) {
        break missingId;
      }

      // placeOrderButton is checked eleventh of twenty. If it is missing, the ten views already
      // found are discarded and nothing is returned.
      id = R.id.place_order_button;
      PrimaryActionButton placeOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeOrderButton == null) {
        break missingId;
      }

      id = R.id.redeem_rewards_button;
      PrimaryActionButton redeemRewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemRewardsButton == null) {
        break missingId;
      }

      id = R.id.rewards_redeemed_value_text_view;
      TextView rewardsRedeemedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRedeemedValueTextView == null) {
        break missingId;
      }

      id = R.id.sub_total_value_text_view;
      TextView subTotalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTotalValueTextView == null) {
        break missingId;
      }

      id = R.id.tip_value_text_view;
      TextView tipValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipValueTextView == null) {
        break missingId;
      }

      id = R.id.total_value_text_view;
      TextView totalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTextView == null) {
        break missingId;
      }

      id = R.id.vehicle_color_custom_edit_text_view;
      // The three vehicle fields must be CustomEditTextView. The same ID on a view of another
      // class fails the cast at this line rather than reaching the missing-view branch.
      CustomEditTextView vehicleColorCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleColorCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.vehicle_info_view;
      LinearLayout vehicleInfoView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfoView == null) {
        break missingId;
      }

      id = R.id.vehicle_make_custom_edit_text_view;
      CustomEditTextView vehicleMakeCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMakeCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.vehicle_type_custom_edit_text_view;
      CustomEditTextView vehicleTypeCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeCustomEditTextView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentConfirmOrderBinding((LinearLayout) rootView, changeOrderTypeButton, changePaymentMethodButton, coTipListItemView, customNavBarView, feesAndTaxesValueTextView, feesAndTaxesView, itemsTextView, orderTypeValueTextView, paymentMethodTextView, pickupTimeSpinner, placeOrderButton, redeemRewardsButton, rewardsRedeemedValueTextView, subTotalValueTextView, tipValueTextView, totalValueTextView, vehicleColorCustomEditTextView, vehicleInfoView, vehicleMakeCustomEditTextView, vehicleTypeCustomEditTextView);
    }
    // Runs only after a break. getResourceName turns the saved ID into its full name, such as one
    // ending in id/place_order_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
