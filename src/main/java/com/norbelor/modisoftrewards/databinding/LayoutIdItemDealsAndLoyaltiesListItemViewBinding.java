/*
 * Inflates or wraps the deals-and-loyalty row and resolves its deals view and loyalty button once
 * into final fields. Both inflate overloads end in bind, which looks up the deals view first, then
 * the button, and throws naming the first missing id, so the private constructor never receives a
 * null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_deals_view.ItemDealsView;

/**
 * This is the binding for layout_id_item_deals_and_loyalties_list_item_view: the item's deals pager
 * and its loyalty button under a LinearLayout root. Both are required.
 */
public final class LayoutIdItemDealsAndLoyaltiesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemDealsView itemDealsView;

  @NonNull
  public final Button loyaltyButton;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private LayoutIdItemDealsAndLoyaltiesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDealsView itemDealsView,
      @NonNull Button loyaltyButton) {
    this.rootView = rootView;
    this.itemDealsView = itemDealsView;
    this.loyaltyButton = loyaltyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdItemDealsAndLoyaltiesListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout size attributes from the XML are dropped, since the
    // inflater has no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdItemDealsAndLoyaltiesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the view is added
    // below only when the caller asks.
    View root = inflater.inflate(R.layout.layout_id_item_deals_and_loyalties_list_item_view, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdItemDealsAndLoyaltiesListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.item_deals_view;
      // The result is cast to ItemDealsView on assignment; a view of another class with this id
      // throws ClassCastException.
      ItemDealsView itemDealsView = ViewBindings.findChildViewById(rootView, id);
      if (itemDealsView == null) {
        break missingId;
      }

      id = R.id.loyalty_button;
      Button loyaltyButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new LayoutIdItemDealsAndLoyaltiesListItemViewBinding((LinearLayout) rootView, itemDealsView, loyaltyButton);
    }
    // If both views are missing, item_deals_view is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
