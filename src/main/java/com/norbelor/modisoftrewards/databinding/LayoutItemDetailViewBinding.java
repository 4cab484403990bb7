/*
 * Binds an item detail screen whose root is a ConstraintLayout. It holds a checkout button, a
 * close button, a cart info bar with a border view, a detail RecyclerView, and three price
 * TextViews. inflate builds the tree, optionally adds it to a parent, and passes the root to bind.
 * bind resolves all eight children by id in declaration order and builds the binding only when
 * every one is found. The first id that returns null is named in the thrown NullPointerException.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

public final class LayoutItemDetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryActionButton checkoutButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View itemCartInfoBorderView;

  @NonNull
  public final LinearLayout itemCartInfoView;

  @NonNull
  public final RecyclerView itemDetailRecyclerView;

  @NonNull
  public final TextView itemIngredientsPriceInfoTextView;

  @NonNull
  public final TextView itemPriceInfoTextView;

  @NonNull
  public final TextView itemTotalPriceInfoTextView;

  private LayoutItemDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryActionButton checkoutButton, @NonNull ImageButton closeButton,
      @NonNull View itemCartInfoBorderView, @NonNull LinearLayout itemCartInfoView,
      @NonNull RecyclerView itemDetailRecyclerView,
      @NonNull TextView itemIngredientsPriceInfoTextView, @NonNull TextView itemPriceInfoTextView,
      @NonNull TextView itemTotalPriceInfoTextView) {
    this.rootView = rootView;
    this.checkoutButton = checkoutButton;
    this.closeButton = closeButton;
    this.itemCartInfoBorderView = itemCartInfoBorderView;
    this.itemCartInfoView = itemCartInfoView;
    this.itemDetailRecyclerView = itemDetailRecyclerView;
    this.itemIngredientsPriceInfoTextView = itemIngredientsPriceInfoTextView;
    this.itemPriceInfoTextView = itemPriceInfoTextView;
    this.itemTotalPriceInfoTextView = itemTotalPriceInfoTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDetailViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.checkout_button;
      // Assigning the generic lookup result to PrimaryActionButton casts it. A view with this id
      // but another class throws ClassCastException, not the missing-view error.
      PrimaryActionButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.item_cart_info_border_view;
      // Unlike the typed lookups, this plain View assignment cannot fail on type. Only a null
      // result breaks out here.
      View itemCartInfoBorderView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartInfoBorderView == null) {
        break missingId;
      }

      id = R.id.item_cart_info_view;
      LinearLayout itemCartInfoView = ViewBindings.findChildViewById(rootView, id);
      if (itemCartInfoView == null) {
        break missingId;
      }

      id = R.id.item_detail_recycler_view;
      RecyclerView itemDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailRecyclerView == null) {
        break missingId;
      }

      // The three price views are checked in declaration order. If, say, both ingredients and item
      // price are missing, the break happens here and only
      // R.id.item_ingredients_price_info_text_view is reported.
      id = R.id.item_ingredients_price_info_text_view;
      TextView itemIngredientsPriceInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemIngredientsPriceInfoTextView == null) {
        break missingId;
      }

      id = R.id.item_price_info_text_view;
      TextView itemPriceInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceInfoTextView == null) {
        break missingId;
      }

      id = R.id.item_total_price_info_text_view;
      TextView itemTotalPriceInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalPriceInfoTextView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // root.
      return new LayoutItemDetailViewBinding((ConstraintLayout) rootView, checkoutButton,
          closeButton, itemCartInfoBorderView, itemCartInfoView, itemDetailRecyclerView,
          itemIngredientsPriceInfoTextView, itemPriceInfoTextView, itemTotalPriceInfoTextView);
    }
    // getResourceName converts the last assigned id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
