/*
 * Wraps a LinearLayout root holding a search bar of the app's SearchNavBarView type, a filters
 * button, a nested top LinearLayout and a RecyclerView for items. inflate creates the tree and
 * bind looks the four children up in a fixed order. The first missing ID ends the attempt with a
 * NullPointerException naming it; otherwise a binding holding all four is returned.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.search_nav_bar_view.SearchNavBarView;

/**
 * Views of fragment_search_items: the search bar, the filters row and the items grid.
 */
public final class FragmentSearchItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button filtersButton;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final SearchNavBarView searchNavBarView;

  /**
   * A LinearLayout child distinct from the root. Both have the same type, but only this one is
   * found by ID; the root is the view passed to bind.
   */
  @NonNull
  public final LinearLayout topView;

  private FragmentSearchItemsBinding(@NonNull LinearLayout rootView, @NonNull Button filtersButton, @NonNull RecyclerView itemsRecyclerView, @NonNull SearchNavBarView searchNavBarView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.filtersButton = filtersButton;
    this.itemsRecyclerView = itemsRecyclerView;
    this.searchNavBarView = searchNavBarView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done separately below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // filters_button is checked first. A layout missing both it and top_view reports
      // filters_button.
      id = R.id.filters_button;
      Button filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_nav_bar_view;
      SearchNavBarView searchNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchNavBarView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast only after every child is found; a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentSearchItemsBinding((LinearLayout) rootView, filtersButton, itemsRecyclerView, searchNavBarView, topView);
    }
    // Reached only by a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
