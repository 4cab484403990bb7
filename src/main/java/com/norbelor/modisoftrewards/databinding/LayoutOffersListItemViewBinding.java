/*
 * Wraps one inflated offers list item layout in an object holding typed references to its
 * FrameLayout root and eleven child views, so callers reach them as fields instead of repeated
 * lookups. Both inflate overloads funnel into bind, which looks each required child up by id in a
 * fixed order and either builds the binding or throws at the first child it cannot find. All
 * fields are final and set once, so a binding stays tied to the view tree it was built from.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.age_banner_view.AgeBannerView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;
import com.norbelor.modisoftrewards.controls.dashed_divider_view.DashedDividerView;

public final class LayoutOffersListItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AgeBannerView ageBannerView;

  @NonNull
  public final ImageView ageVerificationBackImageView;

  @NonNull
  public final FrameLayout ageVerificationView;

  @NonNull
  public final DashedDividerView dashedDividerView;

  @NonNull
  public final TextView dealDescriptionTextView;

  @NonNull
  public final ImageView dealTypeRibbonImageView;

  @NonNull
  public final MaterialCardView dealView;

  @NonNull
  public final CustomImageView iconCustomImageView;

  @NonNull
  public final TextView storeDistanceTextView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final TextView validDateTextView;

  /**
   * Only bind calls this, after every lookup succeeded, so no field is ever null; adding a child
   * view to the binding needs a field, a parameter here and a lookup in bind.
   */
  private LayoutOffersListItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull AgeBannerView ageBannerView, @NonNull ImageView ageVerificationBackImageView,
      @NonNull FrameLayout ageVerificationView, @NonNull DashedDividerView dashedDividerView,
      @NonNull TextView dealDescriptionTextView, @NonNull ImageView dealTypeRibbonImageView,
      @NonNull MaterialCardView dealView, @NonNull CustomImageView iconCustomImageView,
      @NonNull TextView storeDistanceTextView, @NonNull TextView storeNameTextView,
      @NonNull TextView validDateTextView) {
    this.rootView = rootView;
    this.ageBannerView = ageBannerView;
    this.ageVerificationBackImageView = ageVerificationBackImageView;
    this.ageVerificationView = ageVerificationView;
    this.dashedDividerView = dashedDividerView;
    this.dealDescriptionTextView = dealDescriptionTextView;
    this.dealTypeRibbonImageView = dealTypeRibbonImageView;
    this.dealView = dealView;
    this.iconCustomImageView = iconCustomImageView;
    this.storeDistanceTextView = storeDistanceTextView;
    this.storeNameTextView = storeNameTextView;
    this.validDateTextView = validDateTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and, as LayoutInflater does for a null
   * parent, layout parameters declared on the layout's root are not applied; the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static LayoutOffersListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails with NullPointerException at addView.
   */
  @NonNull
  public static LayoutOffersListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_offers_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing the exception comes after the root
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutOffersListItemViewBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // still names the missing view; for example, if the banner is found but the back image is not,
    // id equals R.id.age_verification_back_image_view.
    int id;
    // Labeled block: break skips the return and falls to the error path, and only the first
    // missing child is reported because later lookups never run.
    missingId: {
      id = R.id.age_banner_view;
      AgeBannerView ageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ageBannerView == null) {
        break missingId;
      }

      id = R.id.age_verification_back_image_view;
      ImageView ageVerificationBackImageView = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationBackImageView == null) {
        break missingId;
      }

      id = R.id.age_verification_view;
      FrameLayout ageVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationView == null) {
        break missingId;
      }

      id = R.id.dashed_divider_view;
      DashedDividerView dashedDividerView = ViewBindings.findChildViewById(rootView, id);
      if (dashedDividerView == null) {
        break missingId;
      }

      id = R.id.deal_description_text_view;
      TextView dealDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.deal_type_ribbon_image_view;
      ImageView dealTypeRibbonImageView = ViewBindings.findChildViewById(rootView, id);
      if (dealTypeRibbonImageView == null) {
        break missingId;
      }

      id = R.id.deal_view;
      MaterialCardView dealView = ViewBindings.findChildViewById(rootView, id);
      if (dealView == null) {
        break missingId;
      }

      // icon_custom_image_view and valid_date_text_view are the same R.id constants that
      // LayoutOrderCouponsListItemViewBinding looks up; ids are shared across layouts, and only
      // the search under this rootView keeps the two bindings apart.
      id = R.id.icon_custom_image_view;
      CustomImageView iconCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomImageView == null) {
        break missingId;
      }

      id = R.id.store_distance_text_view;
      TextView storeDistanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceTextView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.valid_date_text_view;
      TextView validDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (validDateTextView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires a FrameLayout root and
      // throws ClassCastException otherwise.
      return new LayoutOffersListItemViewBinding((FrameLayout) rootView, ageBannerView,
          ageVerificationBackImageView, ageVerificationView, dashedDividerView,
          dealDescriptionTextView, dealTypeRibbonImageView, dealView, iconCustomImageView,
          storeDistanceTextView, storeNameTextView, validDateTextView);
    }
    // getResourceName expands the int id into its full package, type and entry name, so the
    // message identifies the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
