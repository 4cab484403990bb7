/*
 * Wraps the fragment_stores layout: a nav bar, a message view, an order types view and the stores
 * RecyclerView, all required, under a FrameLayout root. inflate builds the view tree detached,
 * optionally adds it to the given parent, and passes it to bind. bind resolves each ID in a set
 * order and either returns a binding holding every view or throws, naming the first one it failed
 * to find.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView;
import com.norbelor.modisoftrewards.activities.menu_flow.stores.order_types_view.OrderTypesView;

/**
 * Views of fragment_stores, built only through inflate or bind.
 */
public final class FragmentStoresBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class; a layout whose root is another
   * ViewGroup fails at that cast with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LocationNavBarView locationNavBarView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final OrderTypesView orderTypesView;

  /**
   * The binding only finds this list; it sets no adapter and adds no items.
   */
  @NonNull
  public final RecyclerView storesRecyclerView;

  private FragmentStoresBinding(@NonNull FrameLayout rootView,
      @NonNull LocationNavBarView locationNavBarView, @NonNull MessageView messageView,
      @NonNull OrderTypesView orderTypesView, @NonNull RecyclerView storesRecyclerView) {
    this.rootView = rootView;
    this.locationNavBarView = locationNavBarView;
    this.messageView = messageView;
    this.orderTypesView = orderTypesView;
    this.storesRecyclerView = storesRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag is false lets the root take layout params
    // from that parent without being added, so the addView below is the only place it joins the
    // parent.
    View root = inflater.inflate(R.layout.fragment_stores, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If location_nav_bar_view is missing, no other lookup runs and id still holds it, so the
      // exception names that view even when later ones are missing too.
      id = R.id.location_nav_bar_view;
      LocationNavBarView locationNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (locationNavBarView == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.order_types_view;
      OrderTypesView orderTypesView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypesView == null) {
        break missingId;
      }

      id = R.id.stores_recycler_view;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      return new FragmentStoresBinding((FrameLayout) rootView, locationNavBarView, messageView,
          orderTypesView, storesRecyclerView);
    }
    // Reached only through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
