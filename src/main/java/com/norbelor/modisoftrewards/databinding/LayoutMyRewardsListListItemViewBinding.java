/*
 * Holds final references to the eleven child views of a reward list item whose root is a
 * LinearLayout: a card, a claim button, several text and image views, two background frames and a
 * curved view. The two inflate overloads build the view tree and pass it to bind. bind resolves
 * each ID in a fixed order. It either builds the binding from all of them or throws, naming the
 * first one that is absent. Each field is assigned once in the private constructor, so a binding
 * stays tied to the views it was built from.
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

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsCurvedView;
import com.norbelor.modisoftrewards.controls.action_buttons.MSActionButton;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutMyRewardsListListItemViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the ViewBinding
   * contract to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final MSActionButton clickToClaimButton;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ImageView distanceImageView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final CustomImageView iconCustomImageView;

  @NonNull
  public final FrameLayout leftBgView;

  @NonNull
  public final MyRewardsCurvedView myRewardsCurvedView;

  @NonNull
  public final FrameLayout rightBgView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final TextView validDateTextView;

  private LayoutMyRewardsListListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backView, @NonNull MSActionButton clickToClaimButton,
      @NonNull TextView descriptionTextView, @NonNull ImageView distanceImageView,
      @NonNull TextView distanceTextView, @NonNull CustomImageView iconCustomImageView,
      @NonNull FrameLayout leftBgView, @NonNull MyRewardsCurvedView myRewardsCurvedView,
      @NonNull FrameLayout rightBgView, @NonNull TextView storeNameTextView,
      @NonNull TextView validDateTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.clickToClaimButton = clickToClaimButton;
    this.descriptionTextView = descriptionTextView;
    this.distanceImageView = distanceImageView;
    this.distanceTextView = distanceTextView;
    this.iconCustomImageView = iconCustomImageView;
    this.leftBgView = leftBgView;
    this.myRewardsCurvedView = myRewardsCurvedView;
    this.rightBgView = rightBgView;
    this.storeNameTextView = storeNameTextView;
    this.validDateTextView = validDateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRewardsListListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root. Callers that add the row to a list afterwards can pass the parent through the
    // three-argument overload instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRewardsListListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Adding the root by hand keeps the returned value the root
    // itself rather than the parent, and it requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_my_rewards_list_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRewardsListListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-declaration order, and a failed lookup leaves the block, so later
    // lookups never run. For example, if both click_to_claim_button and valid_date_text_view are
    // absent, the exception names only click_to_claim_button.
    missingId: {
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, R.id.back_view);
      if (backView == null) {
        id = R.id.back_view;
        break missingId;
      }

      MSActionButton clickToClaimButton = ViewBindings.findChildViewById(rootView, R.id.click_to_claim_button);
      if (clickToClaimButton == null) {
        id = R.id.click_to_claim_button;
        break missingId;
      }

      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
      if (descriptionTextView == null) {
        id = R.id.description_text_view;
        break missingId;
      }

      ImageView distanceImageView = ViewBindings.findChildViewById(rootView, R.id.distance_image_view);
      if (distanceImageView == null) {
        id = R.id.distance_image_view;
        break missingId;
      }

      TextView distanceTextView = ViewBindings.findChildViewById(rootView, R.id.distance_text_view);
      if (distanceTextView == null) {
        id = R.id.distance_text_view;
        break missingId;
      }

      CustomImageView iconCustomImageView = ViewBindings.findChildViewById(rootView, R.id.icon_custom_image_view);
      if (iconCustomImageView == null) {
        id = R.id.icon_custom_image_view;
        break missingId;
      }

      FrameLayout leftBgView = ViewBindings.findChildViewById(rootView, R.id.left_bg_view);
      if (leftBgView == null) {
        id = R.id.left_bg_view;
        break missingId;
      }

      // findChildViewById is generic in its return type. A view that has this ID but is not a
      // MyRewardsCurvedView fails with ClassCastException at this assignment, not with the
      // NullPointerException below.
      MyRewardsCurvedView myRewardsCurvedView = ViewBindings.findChildViewById(rootView, R.id.my_rewards_curved_view);
      if (myRewardsCurvedView == null) {
        id = R.id.my_rewards_curved_view;
        break missingId;
      }

      FrameLayout rightBgView = ViewBindings.findChildViewById(rootView, R.id.right_bg_view);
      if (rightBgView == null) {
        id = R.id.right_bg_view;
        break missingId;
      }

      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, R.id.store_name_text_view);
      if (storeNameTextView == null) {
        id = R.id.store_name_text_view;
        break missingId;
      }

      TextView validDateTextView = ViewBindings.findChildViewById(rootView, R.id.valid_date_text_view);
      if (validDateTextView == null) {
        id = R.id.valid_date_text_view;
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root is then cast to LinearLayout, so a
      // root of any other class throws ClassCastException here.
      return new LayoutMyRewardsListListItemViewBinding((LinearLayout) rootView, backView,
          clickToClaimButton, descriptionTextView, distanceImageView, distanceTextView,
          iconCustomImageView, leftBgView, myRewardsCurvedView, rightBgView, storeNameTextView,
          validDateTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view by its layout name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
