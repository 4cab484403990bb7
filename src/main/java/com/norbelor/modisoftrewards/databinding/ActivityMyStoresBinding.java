/*
 * Gives the stores screen typed access to its navigation bar, a TextView for messages and a
 * StoreListView. Both inflate overloads finish in bind, which searches the root for the three IDs
 * in turn and builds the instance only when all three are present. The first absent ID stops the
 * search and is named in a NullPointerException, so every returned binding has all three fields
 * set.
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
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.StoreListView;

/**
 * Views of activity_my_stores: the nav bar, the no-stores message and the store list.
 */
public final class ActivityMyStoresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final StoreListView storeListView;

  private ActivityMyStoresBinding(@NonNull LinearLayout rootView, @NonNull CustomNavBarView customNavBarView, @NonNull TextView messageTextView, @NonNull StoreListView storeListView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.messageTextView = messageTextView;
    this.storeListView = storeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its XML layout parameters are not
    // applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater. The parent only supplies LayoutParams, and the
    // root is added below when that is requested.
    View root = inflater.inflate(R.layout.activity_my_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStoresBinding bind(@NonNull View rootView) {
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

      id = R.id.store_list_view;
      // If the view with this ID is not a StoreListView, the assignment throws ClassCastException
      // instead of breaking out.
      StoreListView storeListView = ViewBindings.findChildViewById(rootView, id);
      if (storeListView == null) {
        break missingId;
      }

      return new ActivityMyStoresBinding((LinearLayout) rootView, customNavBarView, messageTextView, storeListView);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
