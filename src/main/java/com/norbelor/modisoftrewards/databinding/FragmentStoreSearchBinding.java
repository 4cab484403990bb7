/*
 * Looks up the four required child views of the fragment_store_search layout and keeps them, with
 * the LinearLayout root, in public final fields. Either inflate overload inflates the layout
 * without attaching it and hands the root to bind. bind searches for each ID in turn and either
 * builds the binding or throws, naming the first ID it could not find. The fields are set once in
 * the private constructor and never reassigned, so a binding stays tied to the view tree it was
 * built from.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.search_nav_bar_view.SearchNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView;
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.StoreListView;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.order_types_list_view.OrderTypesListView;

/**
 * Views of fragment_store_search, built only through inflate or bind.
 */
public final class FragmentStoreSearchBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final OrderTypesListView orderTypesListView;

  @NonNull
  public final SearchNavBarView searchNavBarView;

  @NonNull
  public final StoreListView storeListView;

  /**
   * Only bind calls this, after every lookup has returned non-null, so none of the fields is ever
   * null.
   */
  private FragmentStoreSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MessageView messageView, @NonNull OrderTypesListView orderTypesListView,
      @NonNull SearchNavBarView searchNavBarView, @NonNull StoreListView storeListView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.orderTypesListView = orderTypesListView;
    this.searchNavBarView = searchNavBarView;
    this.storeListView = storeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root has no container to resolve its XML layout attributes
   * against; the caller supplies the parent when it adds getRoot somewhere.
   */
  @NonNull
  public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false still uses the parent for LayoutParams; attachToParent with a null
   * parent throws at addView.
   */
  @NonNull
  public static FragmentStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID that was not found, so the message names it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the message names the
      // first one: with message_view found and order_types_list_view absent, id is left at
      // R.id.order_types_list_view.
      id = R.id.message_view;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.order_types_list_view;
      OrderTypesListView orderTypesListView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypesListView == null) {
        break missingId;
      }

      id = R.id.search_nav_bar_view;
      SearchNavBarView searchNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchNavBarView == null) {
        break missingId;
      }

      id = R.id.store_list_view;
      StoreListView storeListView = ViewBindings.findChildViewById(rootView, id);
      if (storeListView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentStoreSearchBinding((LinearLayout) rootView, messageView,
          orderTypesListView, searchNavBarView, storeListView);
    }
    // getResourceName turns the int id back into its package:type/entry form, for example one
    // ending in id/store_list_view, so the crash shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
