/*
 * Gives the orders screen typed access to its navigation bar, a TextView for messages and the
 * RecyclerView of orders. inflate creates the tree from activity_my_orders, and bind looks up the
 * three views by ID in that order. bind builds an instance through the private constructor only
 * when every lookup succeeds. A failed lookup ends in a NullPointerException that names the first
 * missing ID, so no binding is returned with a null field.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;

/**
 * Views of activity_my_orders: the nav bar, the no-orders message and the order list.
 */
public final class ActivityMyOrdersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final RecyclerView myOrdersRecyclerView;

  private ActivityMyOrdersBinding(@NonNull LinearLayout rootView, @NonNull CustomNavBarView customNavBarView, @NonNull TextView messageTextView, @NonNull RecyclerView myOrdersRecyclerView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.messageTextView = messageTextView;
    this.myOrdersRecyclerView = myOrdersRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams. Attaching is the separate step below,
    // and it throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.activity_my_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrdersBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // This is the last lookup: a layout with the bar and the message but no RecyclerView breaks
      // here, and the error names my_orders_recycler_view.
      id = R.id.my_orders_recycler_view;
      RecyclerView myOrdersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myOrdersRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMyOrdersBinding((LinearLayout) rootView, customNavBarView, messageTextView, myOrdersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
