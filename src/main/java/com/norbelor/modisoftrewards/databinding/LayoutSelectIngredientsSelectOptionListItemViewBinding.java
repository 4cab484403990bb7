/*
 * Binds one option row in the ingredient selection list. The row has a selection image with a
 * backing frame, name, price and selection-detail texts, a detail container, an arrow, and a
 * ChangeQtyView for adjusting quantity. inflate turns the row layout into views and hands the root
 * to bind, which resolves all eight children by ID in field order and builds a holder on the
 * LinearLayout root. Code that owns the row reads these fields to show an option and react to
 * quantity changes; no field is null in a returned binding.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view.ChangeQtyView;

public final class LayoutSelectIngredientsSelectOptionListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * The view at change_qty_view must be a ChangeQtyView; otherwise, assigning the lookup result
   * fails with a ClassCastException.
   */
  @NonNull
  public final ChangeQtyView changeQtyView;

  /**
   * The layout must declare item_detail_view as a LinearLayout, or a subclass of it, for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final LinearLayout itemDetailView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView priceTextView;

  /**
   * Must be a FrameLayout in the layout, for the same reason as itemDetailView.
   */
  @NonNull
  public final FrameLayout selectImageBackView;

  @NonNull
  public final ImageView selectImageView;

  @NonNull
  public final TextView selectionDetailTextView;

  private LayoutSelectIngredientsSelectOptionListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ChangeQtyView changeQtyView,
      @NonNull LinearLayout itemDetailView, @NonNull TextView nameTextView,
      @NonNull TextView priceTextView, @NonNull FrameLayout selectImageBackView,
      @NonNull ImageView selectImageView, @NonNull TextView selectionDetailTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.changeQtyView = changeQtyView;
    this.itemDetailView = itemDetailView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.selectImageBackView = selectImageBackView;
    this.selectImageView = selectImageView;
    this.selectionDetailTextView = selectionDetailTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectIngredientsSelectOptionListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectIngredientsSelectOptionListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through here. The inflater gets false, and attaching, if asked
    // for, happens through addView below.
    View root = inflater.inflate(R.layout.layout_select_ingredients_select_option_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectIngredientsSelectOptionListItemViewBinding bind(
      @NonNull View rootView) {
    int id;
    // The first null stops the chain of eight lookups. If price_text_view and select_image_view
    // were both absent, for example, id would hold price_text_view's ID, and only that name would
    // appear in the exception.
    missingId: {
      id = R.id.arrow_image_view;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.change_qty_view;
      ChangeQtyView changeQtyView = ViewBindings.findChildViewById(rootView, id);
      if (changeQtyView == null) {
        break missingId;
      }

      id = R.id.item_detail_view;
      LinearLayout itemDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailView == null) {
        break missingId;
      }

      id = R.id.name_text_view;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.select_image_back_view;
      FrameLayout selectImageBackView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageBackView == null) {
        break missingId;
      }

      id = R.id.select_image_view;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      id = R.id.selection_detail_text_view;
      TextView selectionDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectionDetailTextView == null) {
        break missingId;
      }

      return new LayoutSelectIngredientsSelectOptionListItemViewBinding((LinearLayout) rootView,
          arrowImageView, changeQtyView, itemDetailView, nameTextView, priceTextView,
          selectImageBackView, selectImageView, selectionDetailTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
