/*
 * Provides typed access to a LinearLayout-rooted layout that must contain one RecyclerView.
 * inflate creates the tree, optionally adds it to a parent, and then defers to bind. bind finds
 * the recycler view by id and wraps it together with the root. A missing child makes bind throw a
 * NullPointerException naming the id it could not find.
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

public final class LayoutHomeRecentStoresListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recentStoresRecyclerView;

  private LayoutHomeRecentStoresListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recentStoresRecyclerView) {
    this.rootView = rootView;
    this.recentStoresRecyclerView = recentStoresRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeRecentStoresListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeRecentStoresListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Adding the view happens
    // separately below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_recent_stores_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeRecentStoresListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // findChildViewById returns null when no view with this id is found, and that null triggers
      // the break to the error path.
      id = R.id.recent_stores_recycler_view;
      RecyclerView recentStoresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentStoresRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new LayoutHomeRecentStoresListItemViewBinding((LinearLayout) rootView,
          recentStoresRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
