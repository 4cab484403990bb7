/*
 * Gives typed access to a discount line's two text views, which bind finds after inflate loads the
 * layout; bind throws if either is missing, so neither field is ever null.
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

/**
 * Holds the two views of one discount line of a cart item: its description and its price.
 */
public final class LayoutCdItemDiscountLinesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView priceTextView;

  private LayoutCdItemDiscountLinesListItemViewBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCdItemDiscountLinesListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so no layout params are made for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCdItemDiscountLinesListItemViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_cd_item_discount_lines_list_item_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCdItemDiscountLinesListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // desc_text_view is checked first, so it is the one named when both views are missing.
    missingId: {
      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout.
      return new LayoutCdItemDiscountLinesListItemViewBinding((LinearLayout) rootView, descTextView,
          priceTextView);
    }
    // Converts the failed id to its resource name, such as one ending id/price_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
