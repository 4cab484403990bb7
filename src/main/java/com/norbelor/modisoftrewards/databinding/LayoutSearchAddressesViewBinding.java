/*
 * Exposes the address search results list as a typed RecyclerView: inflate builds
 * layout_search_addresses_view and bind checks its one required child before wrapping it with the
 * LinearLayout root.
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

/**
 * Views of layout_search_addresses_view: the list of places found for the search text.
 */
public final class LayoutSearchAddressesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView searchAddressesRecyclerView;

  private LayoutSearchAddressesViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView searchAddressesRecyclerView) {
    this.rootView = rootView;
    this.searchAddressesRecyclerView = searchAddressesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAddressesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAddressesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_addresses_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAddressesViewBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only name search_addresses_recycler_view when the block is left
    // early.
    int id;
    missingId: {
      id = R.id.search_addresses_recycler_view;
      // Yields null when the root is not a ViewGroup or has no such descendant, leading to the
      // exception below.
      RecyclerView searchAddressesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressesRecyclerView == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing view message.
      return new LayoutSearchAddressesViewBinding((LinearLayout) rootView, searchAddressesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
