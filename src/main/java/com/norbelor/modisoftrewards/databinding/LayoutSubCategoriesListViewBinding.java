/*
 * Wraps a layout whose LinearLayout root holds one RecyclerView for sub-categories. Both inflate
 * overloads end in bind, which finds the RecyclerView by id and throws if it is absent; otherwise
 * it returns an object exposing the root through getRoot and the list through a public field.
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

public final class LayoutSubCategoriesListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView subCategoriesListRecyclerView;

  private LayoutSubCategoriesListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView subCategoriesListRecyclerView) {
    this.rootView = rootView;
    this.subCategoriesListRecyclerView = subCategoriesListRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubCategoriesListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubCategoriesListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters
    // here; attaching is a separate step below.
    View root = inflater.inflate(R.layout.layout_sub_categories_list_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubCategoriesListViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      RecyclerView subCategoriesListRecyclerView = ViewBindings.findChildViewById(rootView, R.id.sub_categories_list_recycler_view);
      if (subCategoriesListRecyclerView == null) {
        id = R.id.sub_categories_list_recycler_view;
        break missingId;
      }
      // The layout's root must be a LinearLayout; any other view type fails this cast with a
      // ClassCastException.
      return new LayoutSubCategoriesListViewBinding((LinearLayout) rootView,
          subCategoriesListRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
