/*
 * Exposes the views of activity_order_detail as final typed fields: a LinearLayout root, a
 * CustomNavBarView, a RecyclerView and two PrimaryActionButton instances. Both inflate overloads
 * inflate the layout and delegate to bind. bind looks up the four children in a fixed order and
 * constructs the object only after all of them are found. The private constructor only stores what
 * bind passes, so every field of a returned binding is non-null, and a missing child or a
 * non-LinearLayout root ends in an exception instead.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

/**
 * Views of activity_order_detail: the nav bar, the order's rows and its cancel and repeat
 * buttons.
 */
public final class ActivityOrderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its type with repeatOrderButton, so only the ids cancel_order_button and
   * repeat_order_button tell the two apart.
   */
  @NonNull
  public final PrimaryActionButton cancelOrderButton;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final RecyclerView orderDetailRecyclerView;

  @NonNull
  public final PrimaryActionButton repeatOrderButton;

  private ActivityOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull PrimaryActionButton cancelOrderButton, @NonNull CustomNavBarView customNavBarView, @NonNull RecyclerView orderDetailRecyclerView, @NonNull PrimaryActionButton repeatOrderButton) {
    this.rootView = rootView;
    this.cancelOrderButton = cancelOrderButton;
    this.customNavBarView = customNavBarView;
    this.orderDetailRecyclerView = orderDetailRecyclerView;
    this.repeatOrderButton = repeatOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root carries no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root for bind; with attach true
    // it would return the parent.
    View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      // Lookups stop at the first failure: if order_detail_recycler_view and repeat_order_button
      // are both absent, the exception names only the recycler view.
      id = R.id.cancel_order_button;
      PrimaryActionButton cancelOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrderButton == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.order_detail_recycler_view;
      RecyclerView orderDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.repeat_order_button;
      PrimaryActionButton repeatOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatOrderButton == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a LinearLayout.
      return new ActivityOrderDetailBinding((LinearLayout) rootView, cancelOrderButton, customNavBarView, orderDetailRecyclerView, repeatOrderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
