/*
 * Checks that the fragment_transaction_detail layout holds five required children and keeps typed
 * references to them. inflate creates the tree detached from any parent, adds it only when asked,
 * then defers to bind. bind tries each ID in a fixed order and stops at the first one it cannot
 * find, turning it into an exception that names the resource. Callers read the public fields
 * directly and use getRoot to place the tree.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;

/**
 * Binds the nav bar, store and transaction texts and the item list of the
 * fragment_transaction_detail layout, whose root is a ConstraintLayout.
 */
public final class FragmentTransactionDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the View
   * declared by ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final TextView tranInfoTextView;

  /**
   * Only located here; nothing in this class gives it an adapter or items.
   */
  @NonNull
  public final RecyclerView transactionRecyclerView;

  /**
   * Arguments arrive in the order bind found them, and each was checked against null first.
   */
  private FragmentTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNavBarView customNavBarView, @NonNull TextView storeAddressTextView,
      @NonNull TextView storeNameTextView, @NonNull TextView tranInfoTextView,
      @NonNull RecyclerView transactionRecyclerView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.storeAddressTextView = storeAddressTextView;
    this.storeNameTextView = storeNameTextView;
    this.tranInfoTextView = tranInfoTextView;
    this.transactionRecyclerView = transactionRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the view is added
    // exactly once, by the addView call below.
    View root = inflater.inflate(R.layout.fragment_transaction_detail, parent, false);
    if (attachToParent) {
      // With a null parent this call throws NullPointerException, so passing attachToParent as
      // true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.store_address_text_view;
      TextView storeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTextView == null) {
        break missingId;
      }

      // Example: if the nav bar and the address text were found but store_name_text_view is
      // absent, id stays at R.id.store_name_text_view and the remaining two lookups never run.
      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.tran_info_text_view;
      TextView tranInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (tranInfoTextView == null) {
        break missingId;
      }

      id = R.id.transaction_recycler_view;
      RecyclerView transactionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (transactionRecyclerView == null) {
        break missingId;
      }

      return new FragmentTransactionDetailBinding((ConstraintLayout) rootView, customNavBarView,
          storeAddressTextView, storeNameTextView, tranInfoTextView, transactionRecyclerView);
    }
    // Every id tried in bind comes from R, so this resolves to a name such as one ending in
    // id/tran_info_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
