/*
 * Binds an order item detail row: a LinearLayout root with description and price TextViews and an
 * ODItemAddOnView. Both inflate overloads end in bind, which looks up the three children by id. It
 * builds the binding only when all three exist; otherwise it throws a NullPointerException naming
 * the first missing id. Fields never change after construction.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.order_detail_list_items.od_item_detail_list_item_view.ODItemAddOnView;

/**
 * Views of layout_od_item_detail_list_item_view: an order line's description and price, and its
 * add-ons.
 */
public final class LayoutOdItemDetailListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  /**
   * A project view type fetched by an unchecked generic lookup; a view of another class at this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ODItemAddOnView odItemAddOnView;

  @NonNull
  public final TextView priceTextView;

  private LayoutOdItemDetailListItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView descTextView, @NonNull ODItemAddOnView odItemAddOnView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.odItemAddOnView = odItemAddOnView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOdItemDetailListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equal to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOdItemDetailListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns this layout's root; attaching happens below if
    // asked.
    View root = inflater.inflate(R.layout.layout_od_item_detail_list_item_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOdItemDetailListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      // Checked second, and reached only if desc_text_view was found.
      id = R.id.od_item_add_on_view;
      ODItemAddOnView odItemAddOnView = ViewBindings.findChildViewById(rootView, id);
      if (odItemAddOnView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws.
      return new LayoutOdItemDetailListItemViewBinding((LinearLayout) rootView, descTextView, odItemAddOnView, priceTextView);
    }
    // For a missing price view, the message ends with id/price_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
