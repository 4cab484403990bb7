/*
 * Binds the views of the loyalty detail layout to typed final fields, so callers can reach each
 * view without their own lookups. Both inflate overloads build the tree from
 * R.layout.layout_loyalty_detail_view, optionally add it to a parent, and pass the root to bind.
 * bind looks up thirty required child views by id in a fixed order. Only after every lookup
 * succeeds does it hand them to the private constructor, which stores them. A missing view stops
 * binding with a NullPointerException naming that id, so a returned binding never holds a null
 * view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsCurvedView;
import com.norbelor.modisoftrewards.controls.custom_barcode_view.CustomBarCodeView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;
import com.norbelor.modisoftrewards.controls.dashed_divider_view.DashedDividerView;

public final class LayoutLoyaltyDetailViewBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and exposed through getRoot. bind casts the view it
   * receives to ConstraintLayout, so a layout whose root is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one child view that bind found under the id of the same name in
   * snake case, for example barCodeView from R.id.bar_code_view. Every field is final and is set
   * once, in the constructor.
   */
  @NonNull
  public final MaterialCardView barCodeView;

  @NonNull
  public final TextView barcodeHeadingLabel;

  @NonNull
  public final LinearLayout barcodeMainView;

  @NonNull
  public final MaterialCardView baseView;

  @NonNull
  public final ImageView bottomLeftImageView;

  @NonNull
  public final ImageView bottomRightImageView;

  @NonNull
  public final Button cancelButton;

  /**
   * Typed as the app's CustomBarCodeView, so the view found at custom_bar_code_view must be of
   * that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomBarCodeView customBarCodeView;

  @NonNull
  public final DashedDividerView dashedDividerView;

  @NonNull
  public final CustomImageView dealCustomImageView;

  @NonNull
  public final FrameLayout dealsLeftView;

  @NonNull
  public final FrameLayout dealsRightView;

  @NonNull
  public final FrameLayout dealsView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  /**
   * errorImageView, errorMessageTextView and errorView are required like every other view here.
   * Their presence in the binding says nothing about whether they are currently shown.
   */
  @NonNull
  public final ImageView errorImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final MyRewardsCurvedView myRewardsCurvedView;

  @NonNull
  public final LinearLayout scanView;

  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final LinearLayout storeBackView;

  @NonNull
  public final LinearLayout storeDistanceBackView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final ImageView topLeftImageView;

  @NonNull
  public final ImageView topRightImageView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView validDateTextView;

  /**
   * Private, so instances come only from bind, which calls it after all thirty lookups have
   * returned non-null views. Arguments arrive in the same order as the field declarations and are
   * stored as given.
   */
  private LayoutLoyaltyDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView barCodeView, @NonNull TextView barcodeHeadingLabel,
      @NonNull LinearLayout barcodeMainView, @NonNull MaterialCardView baseView,
      @NonNull ImageView bottomLeftImageView, @NonNull ImageView bottomRightImageView,
      @NonNull Button cancelButton, @NonNull CustomBarCodeView customBarCodeView,
      @NonNull DashedDividerView dashedDividerView, @NonNull CustomImageView dealCustomImageView,
      @NonNull FrameLayout dealsLeftView, @NonNull FrameLayout dealsRightView,
      @NonNull FrameLayout dealsView, @NonNull TextView descriptionTextView,
      @NonNull ImageView distanceImageView, @NonNull TextView distanceTextView,
      @NonNull ImageView errorImageView, @NonNull TextView errorMessageTextView,
      @NonNull LinearLayout errorView, @NonNull TextView headingTextView,
      @NonNull MyRewardsCurvedView myRewardsCurvedView, @NonNull LinearLayout scanView,
      @NonNull TextView storeAddressTextView, @NonNull LinearLayout storeBackView,
      @NonNull LinearLayout storeDistanceBackView, @NonNull TextView storeNameTextView,
      @NonNull ImageView topLeftImageView, @NonNull ImageView topRightImageView,
      @NonNull LinearLayout topView, @NonNull TextView validDateTextView) {
    this.rootView = rootView;
    this.barCodeView = barCodeView;
    this.barcodeHeadingLabel = barcodeHeadingLabel;
    this.barcodeMainView = barcodeMainView;
    this.baseView = baseView;
    this.bottomLeftImageView = bottomLeftImageView;
    this.bottomRightImageView = bottomRightImageView;
    this.cancelButton = cancelButton;
    this.customBarCodeView = customBarCodeView;
    this.dashedDividerView = dashedDividerView;
    this.dealCustomImageView = dealCustomImageView;
    this.dealsLeftView = dealsLeftView;
    this.dealsRightView = dealsRightView;
    this.dealsView = dealsView;
    this.descriptionTextView = descriptionTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.errorImageView = errorImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.errorView = errorView;
    this.headingTextView = headingTextView;
    this.myRewardsCurvedView = myRewardsCurvedView;
    this.scanView = scanView;
    this.storeAddressTextView = storeAddressTextView;
    this.storeBackView = storeBackView;
    this.storeDistanceBackView = storeDistanceBackView;
    this.storeNameTextView = storeNameTextView;
    this.topLeftImageView = topLeftImageView;
    this.topRightImageView = topRightImageView;
    this.topView = topView;
    this.validDateTextView = validDateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, which after inflate is the layout's own root, never
    // the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container. The caller must add getRoot() to a view group itself to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because LayoutInflater then
    // returns the layout's own root rather than the parent, and that root is what bind must
    // receive and cast. Passing parent still lets the inflater create layout params suited to it.
    View root = inflater.inflate(R.layout.layout_loyalty_detail_view, parent, false);
    // attachToParent true needs a non-null parent. With null, addView is invoked on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView, so if a lookup fails, the tree has already been added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout and does no inflation of its own. It
   * searches rootView's children for each id.
   */
  @NonNull
  public static LayoutLoyaltyDetailViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookups stop at the first miss, so only the earliest missing id in this order is reported.
    // For example, if both cancel_button and top_view were absent, the message names cancel_button
    // because it is checked first.
    missingId: {
      id = R.id.bar_code_view;
      // findChildViewById is generic, so assigning its result to a MaterialCardView local casts at
      // this line. A view of another type at this id throws ClassCastException rather than taking
      // the break.
      MaterialCardView barCodeView = ViewBindings.findChildViewById(rootView, id);
      if (barCodeView == null) {
        break missingId;
      }

      id = R.id.barcode_heading_label;
      TextView barcodeHeadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (barcodeHeadingLabel == null) {
        break missingId;
      }

      id = R.id.barcode_main_view;
      LinearLayout barcodeMainView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeMainView == null) {
        break missingId;
      }

      id = R.id.base_view;
      MaterialCardView baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.bottom_left_image_view;
      ImageView bottomLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImageView == null) {
        break missingId;
      }

      id = R.id.bottom_right_image_view;
      ImageView bottomRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImageView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.custom_bar_code_view;
      CustomBarCodeView customBarCodeView = ViewBindings.findChildViewById(rootView, id);
      if (customBarCodeView == null) {
        break missingId;
      }

      id = R.id.dashed_divider_view;
      DashedDividerView dashedDividerView = ViewBindings.findChildViewById(rootView, id);
      if (dashedDividerView == null) {
        break missingId;
      }

      id = R.id.deal_custom_image_view;
      CustomImageView dealCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (dealCustomImageView == null) {
        break missingId;
      }

      id = R.id.deals_left_view;
      FrameLayout dealsLeftView = ViewBindings.findChildViewById(rootView, id);
      if (dealsLeftView == null) {
        break missingId;
      }

      id = R.id.deals_right_view;
      FrameLayout dealsRightView = ViewBindings.findChildViewById(rootView, id);
      if (dealsRightView == null) {
        break missingId;
      }

      id = R.id.deals_view;
      FrameLayout dealsView = ViewBindings.findChildViewById(rootView, id);
      if (dealsView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.distance_image_view;
      ImageView distanceImageView = ViewBindings.findChildViewById(rootView, id);
      if (distanceImageView == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.error_image_view;
      ImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = R.id.error_message_text_view;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = R.id.error_view;
      LinearLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.my_rewards_curved_view;
      MyRewardsCurvedView myRewardsCurvedView = ViewBindings.findChildViewById(rootView, id);
      if (myRewardsCurvedView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      LinearLayout scanView = ViewBindings.findChildViewById(rootView, id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.store_address_text_view;
      TextView storeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTextView == null) {
        break missingId;
      }

      id = R.id.store_back_view;
      LinearLayout storeBackView = ViewBindings.findChildViewById(rootView, id);
      if (storeBackView == null) {
        break missingId;
      }

      id = R.id.store_distance_back_view;
      LinearLayout storeDistanceBackView = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceBackView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.top_left_image_view;
      ImageView topLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImageView == null) {
        break missingId;
      }

      id = R.id.top_right_image_view;
      ImageView topRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRightImageView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.valid_date_text_view;
      TextView validDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (validDateTextView == null) {
        break missingId;
      }

      // Reached only when all thirty lookups found a view. The cast assumes the layout's root
      // element is a ConstraintLayout.
      return new LayoutLoyaltyDetailViewBinding((ConstraintLayout) rootView, barCodeView,
          barcodeHeadingLabel, barcodeMainView, baseView, bottomLeftImageView, bottomRightImageView,
          cancelButton, customBarCodeView, dashedDividerView, dealCustomImageView, dealsLeftView,
          dealsRightView, dealsView, descriptionTextView, distanceImageView, distanceTextView,
          errorImageView, errorMessageTextView, errorView, headingTextView, myRewardsCurvedView,
          scanView, storeAddressTextView, storeBackView, storeDistanceBackView, storeNameTextView,
          topLeftImageView, topRightImageView, topView, validDateTextView);
    }
    // Runs only after a break. getResourceName turns the int id left in 'id' into its full
    // package:type/entry name, so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for any of the thirty ids, so only the message text tells
    // which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
