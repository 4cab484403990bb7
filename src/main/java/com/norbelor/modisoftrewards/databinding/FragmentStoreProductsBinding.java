/*
 * Wraps the hierarchy inflated from R.layout.fragment_store_products and exposes nine required
 * children as typed final fields, among them an items RecyclerView, a filters button and three
 * category list views. The inflate overloads inflate the layout detached, optionally add it to a
 * parent and pass the root to bind. bind resolves the ids in a fixed order and either builds the
 * binding or throws for the first id it cannot find.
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
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_categories_list_view.SubCategoriesListView;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_sub_categories_list_view.SubSubCategoriesListView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_products.categories_view.CategoriesView;

public final class FragmentStoreProductsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; detailBaseView and topView are separate LinearLayouts found beneath
   * it, not the root itself, because lookups search only descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CategoriesView categoriesView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final LinearLayout detailBaseView;

  @NonNull
  public final Button filtersButton;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final SubCategoriesListView subCategoriesListView;

  @NonNull
  public final SubSubCategoriesListView subSubCategoriesListView;

  @NonNull
  public final LinearLayout topView;

  private FragmentStoreProductsBinding(@NonNull LinearLayout rootView,
      @NonNull CategoriesView categoriesView, @NonNull CustomNavBarView customNavBarView,
      @NonNull LinearLayout detailBaseView, @NonNull Button filtersButton,
      @NonNull TextView headingTextView, @NonNull RecyclerView itemsRecyclerView,
      @NonNull SubCategoriesListView subCategoriesListView,
      @NonNull SubSubCategoriesListView subSubCategoriesListView, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.categoriesView = categoriesView;
    this.customNavBarView = customNavBarView;
    this.detailBaseView = detailBaseView;
    this.filtersButton = filtersButton;
    this.headingTextView = headingTextView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.subCategoriesListView = subCategoriesListView;
    this.subSubCategoriesListView = subSubCategoriesListView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout's own root rather than parent; a
    // non-null parent still supplies layout params, and the addView below does the attaching when
    // requested.
    View root = inflater.inflate(R.layout.fragment_store_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each failed lookup leaves the labelled block with id set to that view's id, and the exception
   * message names it; for example, the message ends in ":id/filters_button" when every view before
   * filters_button was found but it was not.
   */
  @NonNull
  public static FragmentStoreProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.categories_view;
      CategoriesView categoriesView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesView == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.detail_base_view;
      LinearLayout detailBaseView = ViewBindings.findChildViewById(rootView, id);
      if (detailBaseView == null) {
        break missingId;
      }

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

      id = R.id.sub_categories_list_view;
      SubCategoriesListView subCategoriesListView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoriesListView == null) {
        break missingId;
      }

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

      // Reached only when all nine views were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentStoreProductsBinding((LinearLayout) rootView, categoriesView,
          customNavBarView, detailBaseView, filtersButton, headingTextView, itemsRecyclerView,
          subCategoriesListView, subSubCategoriesListView, topView);
    }
    // Turns the numeric id into its resource name so the NullPointerException message is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
