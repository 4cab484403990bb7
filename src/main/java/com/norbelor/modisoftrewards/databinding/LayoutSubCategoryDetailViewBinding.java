/*
 * Finds and keeps five required children of the sub-category detail screen: a filters Button, a
 * heading TextView, the items RecyclerView, a SubSubCategoriesListView and the top LinearLayout.
 * Both inflate overloads end in bind. bind also works on a root inflated elsewhere from the same
 * layout, checks the ids alphabetically and throws on the first absent one. Fields are final and
 * set only by the private constructor.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_sub_categories_list_view.SubSubCategoriesListView;

/**
 * Views of layout_sub_category_detail_view: the sub-sub-category chips, the count and filters row and the items grid.
 */
public final class LayoutSubCategoryDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button filtersButton;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final SubSubCategoriesListView subSubCategoriesListView;

  /**
   * A LinearLayout child found under its own id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout topView;

  private LayoutSubCategoryDetailViewBinding(@NonNull LinearLayout rootView, @NonNull Button filtersButton, @NonNull TextView headingTextView, @NonNull RecyclerView itemsRecyclerView, @NonNull SubSubCategoriesListView subSubCategoriesListView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.filtersButton = filtersButton;
    this.headingTextView = headingTextView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.subSubCategoriesListView = subSubCategoriesListView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubCategoryDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root carries no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubCategoryDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added below through addView, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_sub_category_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubCategoryDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path with id still naming the
    // view it sought. For a layout lacking top_view, all four earlier lookups pass and top_view is
    // reported.
    missingId: {
      id = R.id.filters_button;
      Button filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the others; renaming it there changes the R.id
      // constant used here.
      id = R.id.subSubCategoriesListView;
      SubSubCategoriesListView subSubCategoriesListView = ViewBindings.findChildViewById(rootView, id);
      if (subSubCategoriesListView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws ClassCastException.
      return new LayoutSubCategoryDetailViewBinding((LinearLayout) rootView, filtersButton, headingTextView, itemsRecyclerView, subSubCategoriesListView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
