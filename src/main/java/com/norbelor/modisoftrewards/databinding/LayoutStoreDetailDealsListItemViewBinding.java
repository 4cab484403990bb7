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
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_deals_view.ItemDealsView;

/**
 * Binding for the store detail deals row: one required ItemDealsView holding the store's deals.
 */
public final class LayoutStoreDetailDealsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDealsView itemDealsView;

  private LayoutStoreDetailDealsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDealsView itemDealsView) {
    this.rootView = rootView;
    this.itemDealsView = itemDealsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreDetailDealsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreDetailDealsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_store_detail_deals_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreDetailDealsListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.item_deals_view;
      ItemDealsView itemDealsView = ViewBindings.findChildViewById(rootView, id);
      if (itemDealsView == null) {
        break missingId;
      }

      return new LayoutStoreDetailDealsListItemViewBinding((LinearLayout) rootView, itemDealsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
