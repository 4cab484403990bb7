/*
 * Binds the list item layout R.layout.layout_menu_business_categories_list_item_view, whose
 * LinearLayout root holds one required RecyclerView. inflate builds the tree and passes its root
 * to bind. bind looks up group_categories_recycler_view and either returns a binding or throws a
 * NullPointerException naming that id.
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

public final class LayoutMenuBusinessCategoriesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupCategoriesRecyclerView;

  private LayoutMenuBusinessCategoriesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupCategoriesRecyclerView) {
    this.rootView = rootView;
    this.groupCategoriesRecyclerView = groupCategoriesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBusinessCategoriesListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBusinessCategoriesListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false regardless of attachToParent, so the returned view is the LinearLayout root
    // that bind casts. Attaching happens afterwards through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_menu_business_categories_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBusinessCategoriesListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.group_categories_recycler_view;
      RecyclerView groupCategoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoriesRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and any other root type fails this cast with
      // ClassCastException. The RecyclerView was already checked non-null above.
      return new LayoutMenuBusinessCategoriesListItemViewBinding((LinearLayout) rootView,
          groupCategoriesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
