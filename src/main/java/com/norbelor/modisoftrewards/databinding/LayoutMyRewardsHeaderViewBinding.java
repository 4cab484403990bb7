/*
 * Binds the rewards header layout, whose root is a LinearLayout. It holds balance and barcode
 * value text, a CustomBarCodeView, a redeem PrimaryActionButton, a MaterialCardView banner, a
 * heading TextView and a logo ImageView. inflate creates the tree and hands its root to bind,
 * which looks up the seven children by id in alphabetical order of id name. bind returns a binding
 * only when every lookup succeeds; otherwise it throws NullPointerException with the resource name
 * of the first id not found.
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

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.custom_barcode_view.CustomBarCodeView;

public final class LayoutMyRewardsHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceValueTextView;

  @NonNull
  public final TextView barcodeValueTextView;

  @NonNull
  public final CustomBarCodeView customBarCodeView;

  @NonNull
  public final PrimaryActionButton redeemNowButton;

  @NonNull
  public final MaterialCardView rewardsBannerView;

  @NonNull
  public final TextView rewardsHeadingTextView;

  @NonNull
  public final ImageView rewardsLogoImageView;

  /**
   * Called only from bind after all seven lookups succeeded, so every public field is non-null for
   * the life of the binding.
   */
  private LayoutMyRewardsHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceValueTextView, @NonNull TextView barcodeValueTextView,
      @NonNull CustomBarCodeView customBarCodeView, @NonNull PrimaryActionButton redeemNowButton,
      @NonNull MaterialCardView rewardsBannerView, @NonNull TextView rewardsHeadingTextView,
      @NonNull ImageView rewardsLogoImageView) {
    this.rootView = rootView;
    this.balanceValueTextView = balanceValueTextView;
    this.barcodeValueTextView = barcodeValueTextView;
    this.customBarCodeView = customBarCodeView;
    this.redeemNowButton = redeemNowButton;
    this.rewardsBannerView = rewardsBannerView;
    this.rewardsHeadingTextView = rewardsHeadingTextView;
    this.rewardsLogoImageView = rewardsLogoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRewardsHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRewardsHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent just supplies layout parameters. The
    // addView below attaches the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_rewards_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRewardsHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.balance_value_text_view;
      TextView balanceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceValueTextView == null) {
        break missingId;
      }

      id = R.id.barcode_value_text_view;
      TextView barcodeValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeValueTextView == null) {
        break missingId;
      }

      // For example, in a layout lacking only custom_bar_code_view, the balance and barcode text
      // lookups pass and id becomes R.id.custom_bar_code_view. The break then fires and the four
      // later views are not searched.
      id = R.id.custom_bar_code_view;
      CustomBarCodeView customBarCodeView = ViewBindings.findChildViewById(rootView, id);
      if (customBarCodeView == null) {
        break missingId;
      }

      id = R.id.redeem_now_button;
      PrimaryActionButton redeemNowButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemNowButton == null) {
        break missingId;
      }

      id = R.id.rewards_banner_view;
      MaterialCardView rewardsBannerView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsBannerView == null) {
        break missingId;
      }

      id = R.id.rewards_heading_text_view;
      TextView rewardsHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsHeadingTextView == null) {
        break missingId;
      }

      id = R.id.rewards_logo_image_view;
      ImageView rewardsLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLogoImageView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new LayoutMyRewardsHeaderViewBinding((LinearLayout) rootView, balanceValueTextView,
          barcodeValueTextView, customBarCodeView, redeemNowButton, rewardsBannerView,
          rewardsHeadingTextView, rewardsLogoImageView);
    }
    // getResourceName converts id into its package:id/name string so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
