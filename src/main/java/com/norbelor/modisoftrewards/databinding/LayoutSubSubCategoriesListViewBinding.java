/*
 * Finds and keeps the single RecyclerView of the sub-sub-category row. inflate builds the tree and
 * hands its root to bind, which throws when the RecyclerView is absent, so a returned binding
 * always holds it.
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
 * Binds the sub-sub-category row: a LinearLayout root around one required RecyclerView.
 */
public final class LayoutSubSubCategoriesListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds it; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView subSubCategoriesRecyclerView;

  private LayoutSubSubCategoriesListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subSubCategoriesRecyclerView) {
    this.rootView = rootView;
    this.subSubCategoriesRecyclerView = subSubCategoriesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubSubCategoriesListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubSubCategoriesListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_sub_sub_categories_list_view, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubSubCategoriesListViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Searched among the root's descendants only, so a view with this id in another layout is
      // not seen.
      id = R.id.sub_sub_categories_recycler_view;
      RecyclerView subSubCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subSubCategoriesRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutSubSubCategoriesListViewBinding((LinearLayout) rootView,
          subSubCategoriesRecyclerView);
    }
    // getResourceName turns the id into a readable name, ending in
    // id/sub_sub_categories_recycler_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
