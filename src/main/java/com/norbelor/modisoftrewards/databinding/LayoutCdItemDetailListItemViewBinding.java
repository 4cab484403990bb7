/*
 * Wraps one cart line's layout in eight typed references, including app views for add-ons, notes,
 * quantity change and the image. inflate loads the layout detached, optionally adds it to a
 * parent, and passes the root to bind. bind searches the root for each id in turn and constructs
 * the binding only when all eight exist. A missing child stops the search at that id and throws,
 * so callers never see a half-filled binding.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view.CDItemAddOnView;
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view.CDItemNotesView;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view.ChangeQtyView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

/**
 * Binds R.layout.layout_cd_item_detail_list_item_view: one cart line.
 */
public final class LayoutCdItemDetailListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own CDItemAddOnView, so a layout entry of another class under this id makes
   * bind throw ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final CDItemAddOnView cdItemAddOnView;

  @NonNull
  public final CDItemNotesView cdItemNotesView;

  @NonNull
  public final ChangeQtyView changeQtyView;

  @NonNull
  public final CustomImageView customImageView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView itemPriceTextView;

  @NonNull
  public final TextView outOfStockTextView;

  @NonNull
  public final Button removeButton;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutCdItemDetailListItemViewBinding(@NonNull LinearLayout rootView, @NonNull CDItemAddOnView cdItemAddOnView, @NonNull CDItemNotesView cdItemNotesView, @NonNull ChangeQtyView changeQtyView, @NonNull CustomImageView customImageView, @NonNull TextView itemNameTextView, @NonNull TextView itemPriceTextView, @NonNull TextView outOfStockTextView, @NonNull Button removeButton) {
    this.rootView = rootView;
    this.cdItemAddOnView = cdItemAddOnView;
    this.cdItemNotesView = cdItemNotesView;
    this.changeQtyView = changeQtyView;
    this.customImageView = customImageView;
    this.itemNameTextView = itemNameTextView;
    this.itemPriceTextView = itemPriceTextView;
    this.outOfStockTextView = outOfStockTextView;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCdItemDetailListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller adds the root and sets its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCdItemDetailListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root even when attaching; addView below
    // does the attach.
    View root = inflater.inflate(R.layout.layout_cd_item_detail_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCdItemDetailListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in this order, and each is assigned to id before its lookup; for example, if
    // change_qty_view is the first missing id, the add-on and notes views were found and the
    // message ends with id/change_qty_view.
    missingId: {
      id = R.id.cd_item_add_on_view;
      CDItemAddOnView cdItemAddOnView = ViewBindings.findChildViewById(rootView, id);
      if (cdItemAddOnView == null) {
        break missingId;
      }

      id = R.id.cd_item_notes_view;
      CDItemNotesView cdItemNotesView = ViewBindings.findChildViewById(rootView, id);
      if (cdItemNotesView == null) {
        break missingId;
      }

      id = R.id.change_qty_view;
      ChangeQtyView changeQtyView = ViewBindings.findChildViewById(rootView, id);
      if (changeQtyView == null) {
        break missingId;
      }

      id = R.id.custom_image_view;
      CustomImageView customImageView = ViewBindings.findChildViewById(rootView, id);
      if (customImageView == null) {
        break missingId;
      }

      id = R.id.item_name_text_view;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      id = R.id.item_price_text_view;
      TextView itemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceTextView == null) {
        break missingId;
      }

      id = R.id.out_of_stock_text_view;
      TextView outOfStockTextView = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockTextView == null) {
        break missingId;
      }

      id = R.id.remove_button;
      Button removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout.
      return new LayoutCdItemDetailListItemViewBinding((LinearLayout) rootView, cdItemAddOnView, cdItemNotesView, changeQtyView, customImageView, itemNameTextView, itemPriceTextView, outOfStockTextView, removeButton);
    }
    // getResourceName maps the int id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
