/*
 * Binds one order coupons list item layout, keeping its LinearLayout root and five children: a
 * content LinearLayout, two TextViews, a PrimaryActionButton and a CustomImageView. inflate always
 * inflates without attaching, optionally adds the root to parent, then calls bind, which looks the
 * children up by id in a fixed order and throws at the first one it cannot find. The references
 * are final, so one binding stays tied to the view tree it was built from.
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
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutOrderCouponsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealContentView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final PrimaryActionButton grabDealButton;

  @NonNull
  public final CustomImageView iconCustomImageView;

  @NonNull
  public final TextView validDateTextView;

  private LayoutOrderCouponsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealContentView, @NonNull TextView descriptionTextView,
      @NonNull PrimaryActionButton grabDealButton, @NonNull CustomImageView iconCustomImageView,
      @NonNull TextView validDateTextView) {
    this.rootView = rootView;
    this.dealContentView = dealContentView;
    this.descriptionTextView = descriptionTextView;
    this.grabDealButton = grabDealButton;
    this.iconCustomImageView = iconCustomImageView;
    this.validDateTextView = validDateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCouponsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent false is allowed and behaves like the one-argument overload;
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutOrderCouponsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_coupons_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCouponsListItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is read after the block only when that lookup
    // returned null; for example, if the content view and description are found but the button is
    // not, the message ends with id/grab_deal_button.
    int id;
    missingId: {
      id = R.id.deal_content_view;
      LinearLayout dealContentView = ViewBindings.findChildViewById(rootView, id);
      if (dealContentView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.grab_deal_button;
      PrimaryActionButton grabDealButton = ViewBindings.findChildViewById(rootView, id);
      if (grabDealButton == null) {
        break missingId;
      }

      id = R.id.icon_custom_image_view;
      CustomImageView iconCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomImageView == null) {
        break missingId;
      }

      id = R.id.valid_date_text_view;
      TextView validDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (validDateTextView == null) {
        break missingId;
      }

      return new LayoutOrderCouponsListItemViewBinding((LinearLayout) rootView, dealContentView,
          descriptionTextView, grabDealButton, iconCustomImageView, validDateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
