/*
 * Turns activity_sub_category_detail into a typed holder: inflate builds the view tree and hands
 * its root to bind, which looks below that root for the one FragmentContainerView and keeps it
 * with the root. bind also accepts a tree inflated elsewhere, and throws if the container is
 * missing or the root is not a ConstraintLayout.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Views of activity_sub_category_detail, built only through inflate or bind.
 */
public final class ActivitySubCategoryDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView subCategoryDetailFragment;

  private ActivitySubCategoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView subCategoryDetailFragment) {
    this.rootView = rootView;
    this.subCategoryDetailFragment = subCategoryDetailFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not the parent. The parent
    // only supplies layout params, and attaching is done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sub_category_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubCategoryDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sub_category_detail_fragment;
      FragmentContainerView subCategoryDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (subCategoryDetailFragment == null) {
        break missingId;
      }

      return new ActivitySubCategoryDetailBinding((ConstraintLayout) rootView, subCategoryDetailFragment);
    }
    // Reached only after a break; the thrown message carries the full resource name of the missing
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
