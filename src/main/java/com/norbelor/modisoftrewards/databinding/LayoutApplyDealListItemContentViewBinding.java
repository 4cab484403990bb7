/*
 * Gives typed access to the four children of layout_apply_deal_list_item_content_view, whose root
 * is a LinearLayout: an arrow image, a ChangeQtyView, a CustomImageView and a name text view.
 * Either inflate overload ends in bind, which checks the four IDs in order and returns a binding
 * or throws with the name of the first one that is absent.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view.ChangeQtyView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutApplyDealListItemContentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ChangeQtyView changeQtyView;

  @NonNull
  public final CustomImageView itemCustomImageView;

  @NonNull
  public final TextView itemNameTextView;

  private LayoutApplyDealListItemContentViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ChangeQtyView changeQtyView,
      @NonNull CustomImageView itemCustomImageView, @NonNull TextView itemNameTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.changeQtyView = changeQtyView;
    this.itemCustomImageView = itemCustomImageView;
    this.itemNameTextView = itemNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyDealListItemContentViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. parent is passed to the inflater only to
   * build layout params, and attaching happens separately through addView so that bind sees the
   * LinearLayout root.
   */
  @NonNull
  public static LayoutApplyDealListItemContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_apply_deal_list_item_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyDealListItemContentViewBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.itemCustomImageView;
      CustomImageView itemCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomImageView == null) {
        break missingId;
      }

      id = R.id.item_name_text_view;
      TextView itemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTextView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; otherwise it throws a
      // ClassCastException after all four views were found.
      return new LayoutApplyDealListItemContentViewBinding((LinearLayout) rootView, arrowImageView,
          changeQtyView, itemCustomImageView, itemNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
