/*
 * Finds and keeps the balance, address and name TextViews of one store row, so callers can set
 * them without repeated lookups. Views flow one way: inflate builds the tree, bind checks it and
 * the private constructor stores what bind found.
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

/**
 * Binds the store name, address and balance of the layout_select_store_to_redeem_list_item_view
 * layout, whose root is a LinearLayout.
 */
public final class LayoutSelectStoreToRedeemListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private LayoutSelectStoreToRedeemListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceTextView, @NonNull TextView storeAddressTextView,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.balanceTextView = balanceTextView;
    this.storeAddressTextView = storeAddressTextView;
    this.storeNameTextView = storeNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectStoreToRedeemListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a row not placed in any parent, so it gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectStoreToRedeemListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false takes the parent's layout params without attaching.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_select_store_to_redeem_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectStoreToRedeemListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves in id the last id tried, which is the missing one. Checks go balance,
    // address, name, so a row lacking all three reports balance_text_view.
    missingId: {
      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      id = R.id.store_address_text_view;
      TextView storeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTextView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutSelectStoreToRedeemListItemViewBinding((LinearLayout) rootView,
          balanceTextView, storeAddressTextView, storeNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from getResourceName, which ends in id/ followed by
    // the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
