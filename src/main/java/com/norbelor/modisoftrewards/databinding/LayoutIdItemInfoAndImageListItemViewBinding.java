/*
 * Inflates or wraps an item row and resolves its quantity control, image, name and price views
 * once into final fields. Both inflate overloads end in bind, which performs the four lookups in a
 * fixed order and builds the binding through the private constructor only when every view is
 * found; otherwise it throws naming the first missing id.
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
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view.ChangeQtyView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

/**
 * This is the binding for layout_id_item_info_and_image_list_item_view: the item image, its name and
 * price and the quantity control under a LinearLayout root. All four are required.
 */
public final class LayoutIdItemInfoAndImageListItemViewBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChangeQtyView changeQtyView;

  @NonNull
  public final CustomImageView itemCustomImageView;

  @NonNull
  public final TextView itemNameTextView;

  @NonNull
  public final TextView itemPriceTextView;

  /**
   * Only bind calls this, after all four views have been found.
   */
  private LayoutIdItemInfoAndImageListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ChangeQtyView changeQtyView,
      @NonNull CustomImageView itemCustomImageView,
      @NonNull TextView itemNameTextView,
      @NonNull TextView itemPriceTextView) {
    this.rootView = rootView;
    this.changeQtyView = changeQtyView;
    this.itemCustomImageView = itemCustomImageView;
    this.itemNameTextView = itemNameTextView;
    this.itemPriceTextView = itemPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdItemInfoAndImageListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, so its XML layout size
    // attributes are dropped until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdItemInfoAndImageListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the row is added below
    // only on request.
    View root = inflater.inflate(R.layout.layout_id_item_info_and_image_list_item_view, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdItemInfoAndImageListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.change_qty_view;
      // The result is cast to ChangeQtyView on assignment, so a view of another class with this id
      // throws ClassCastException rather than returning null.
      ChangeQtyView changeQtyView = ViewBindings.findChildViewById(rootView, id);
      if (changeQtyView == null) {
        break missingId;
      }

      id = R.id.item_custom_image_view;
      // Searches only below the root, so an id carried by the root itself is never matched here.
      CustomImageView itemCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomImageView == null) {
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

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutIdItemInfoAndImageListItemViewBinding((LinearLayout) rootView, changeQtyView, itemCustomImageView, itemNameTextView, itemPriceTextView);
    }
    // 'id' still holds the failed lookup; if both the name and the price are missing,
    // item_name_text_view is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
