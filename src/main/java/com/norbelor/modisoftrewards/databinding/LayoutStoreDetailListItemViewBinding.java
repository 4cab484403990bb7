/*
 * Finds and keeps the RecyclerView, title TextView and view-all TextView of one menu sub-category
 * item. inflate builds the tree and hands its root to bind, which fails at once on any absent
 * child, so a returned binding always has all three fields set.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Views of layout_store_detail_list_item_view: one sub-category of the store menu, its name, its view-all link and a row of its items.
 */
public final class LayoutStoreDetailListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds it; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewAllTextView;

  private LayoutStoreDetailListItemViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemsRecyclerView, @NonNull TextView titleTextView, @NonNull TextView viewAllTextView) {
    this.rootView = rootView;
    this.itemsRecyclerView = itemsRecyclerView;
    this.titleTextView = titleTextView;
    this.viewAllTextView = viewAllTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreDetailListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreDetailListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params only. attachToParent true adds the root with addView and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_store_detail_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreDetailListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so after a break id names the missing view. If the
    // recycler view is absent, items_recycler_view is reported before the text views are tried.
    missingId: {
      id = R.id.items_recycler_view;
      RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecyclerView == null) {
        break missingId;
      }

      // title_text_view is also used in other layouts, but the search stays under rootView, so
      // they do not collide.
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.view_all_text_view;
      TextView viewAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewAllTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new LayoutStoreDetailListItemViewBinding((LinearLayout) rootView, itemsRecyclerView, titleTextView, viewAllTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
