/*
 * Inflates or wraps the fragment_sub_category_detail layout and checks that its two required
 * children exist before exposing them as public final fields. Both inflate overloads end in bind,
 * which looks up the nav bar first and the detail view second. The first null lookup ends the
 * search and becomes a NullPointerException carrying that ID's resource name.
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
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail.SubCategoryDetailView;

/**
 * Views of fragment_sub_category_detail: the nav bar above the sub-category detail view.
 */
public final class FragmentSubCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final SubCategoryDetailView subCategoryDetailView;

  /**
   * Private, so a binding can only come from bind after both lookups succeeded.
   */
  private FragmentSubCategoryDetailBinding(@NonNull LinearLayout rootView, @NonNull CustomNavBarView customNavBarView, @NonNull SubCategoryDetailView subCategoryDetailView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.subCategoryDetailView = subCategoryDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attach; the caller adds getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sub_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCategoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: with both views absent, the message names
      // custom_nav_bar_view.
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.sub_category_detail_view;
      SubCategoryDetailView subCategoryDetailView = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryDetailView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; nothing checks its type before this cast.
      return new FragmentSubCategoryDetailBinding((LinearLayout) rootView, customNavBarView, subCategoryDetailView);
    }
    // id here is whichever of the two IDs was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
