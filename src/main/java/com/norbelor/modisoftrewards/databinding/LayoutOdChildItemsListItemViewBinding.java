/*
 * Binds an order-detail child item row whose LinearLayout root holds a description TextView and a
 * price TextView. Both inflate overloads route through bind. bind either returns a binding with
 * both text views found or throws a NullPointerException naming the absent ID.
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

public final class LayoutOdChildItemsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView priceTextView;

  private LayoutOdChildItemsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTextView, @NonNull TextView priceTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.priceTextView = priceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOdChildItemsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOdChildItemsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true the root is added
    // manually, which assumes a non-null parent.
    View root = inflater.inflate(R.layout.layout_od_child_items_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOdChildItemsListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // desc_text_view is looked up first. If it and price_text_view are both missing, only
    // desc_text_view appears in the error.
    missingId: {
      TextView descTextView = ViewBindings.findChildViewById(rootView, R.id.desc_text_view);
      if (descTextView == null) {
        id = R.id.desc_text_view;
        break missingId;
      }

      TextView priceTextView = ViewBindings.findChildViewById(rootView, R.id.price_text_view);
      if (priceTextView == null) {
        id = R.id.price_text_view;
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with any other root class throws
      // ClassCastException.
      return new LayoutOdChildItemsListItemViewBinding((LinearLayout) rootView, descTextView,
          priceTextView);
    }
    // The numeric ID is resolved back to its resource name so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
