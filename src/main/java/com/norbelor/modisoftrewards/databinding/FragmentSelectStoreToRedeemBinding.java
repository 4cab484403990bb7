/*
 * inflate builds the view tree and passes it to bind, which looks up the nav bar and then the
 * stores list under the root. If either is absent, bind throws a NullPointerException naming the
 * ID it was looking for. Otherwise the constructor stores both along with the root.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;

/**
 * Binds the nav bar and stores list of the fragment_select_store_to_redeem layout, whose root is a
 * ConstraintLayout.
 */
public final class FragmentSelectStoreToRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final RecyclerView storesRecyclerView;

  /**
   * Private, so instances exist only once bind has found both children.
   */
  private FragmentSelectStoreToRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomNavBarView customNavBarView, @NonNull RecyclerView storesRecyclerView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.storesRecyclerView = storesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStoreToRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStoreToRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets layout params be built, while attaching waits for the check below.
    // parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_select_store_to_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStoreToRedeemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before stores_recycler_view, so when both are missing the error names
      // custom_nav_bar_view.
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.stores_recycler_view;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // pass.
      return new FragmentSelectStoreToRedeemBinding((ConstraintLayout) rootView, customNavBarView,
          storesRecyclerView);
    }
    // Reached only via a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
