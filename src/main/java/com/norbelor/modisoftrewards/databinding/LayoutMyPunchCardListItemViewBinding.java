/*
 * Binds one punch card list item, whose root is a LinearLayout. It holds a top LinearLayout, store
 * name and address text, an icon CustomImageView, description and validity date text, a nested
 * RecyclerView for the card's counter cells, and a claim area made of a LinearLayout and a
 * PrimaryActionButton. inflate builds the view tree and bind resolves all nine children by id, in
 * alphabetical order of id name, throwing at the first one absent. The nested RecyclerView is
 * exposed as found, so it needs a layout manager and an adapter before it can show items.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutMyPunchCardListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton clickToClaimButton;

  @NonNull
  public final LinearLayout clickToClaimView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final CustomImageView iconCustomImageView;

  @NonNull
  public final RecyclerView punchCardCounterRecyclerView;

  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView validDateTextView;

  /**
   * Private; bind is its only caller, and bind reaches it only after all nine lookups returned
   * non-null views.
   */
  private LayoutMyPunchCardListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionButton clickToClaimButton, @NonNull LinearLayout clickToClaimView,
      @NonNull TextView descriptionTextView, @NonNull CustomImageView iconCustomImageView,
      @NonNull RecyclerView punchCardCounterRecyclerView, @NonNull TextView storeAddressTextView,
      @NonNull TextView storeNameTextView, @NonNull LinearLayout topView,
      @NonNull TextView validDateTextView) {
    this.rootView = rootView;
    this.clickToClaimButton = clickToClaimButton;
    this.clickToClaimView = clickToClaimView;
    this.descriptionTextView = descriptionTextView;
    this.iconCustomImageView = iconCustomImageView;
    this.punchCardCounterRecyclerView = punchCardCounterRecyclerView;
    this.storeAddressTextView = storeAddressTextView;
    this.storeNameTextView = storeNameTextView;
    this.topView = topView;
    this.validDateTextView = validDateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPunchCardListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout parameters and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPunchCardListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; with a parent, only its layout parameters apply.
    // The addView below attaches the root and needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_my_punch_card_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPunchCardListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and each sets id first, so a break leaves id on the
      // failing view. With both click_to_claim_view and top_view missing, the error names
      // click_to_claim_view.
      id = R.id.click_to_claim_button;
      PrimaryActionButton clickToClaimButton = ViewBindings.findChildViewById(rootView, id);
      if (clickToClaimButton == null) {
        break missingId;
      }

      id = R.id.click_to_claim_view;
      LinearLayout clickToClaimView = ViewBindings.findChildViewById(rootView, id);
      if (clickToClaimView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.icon_custom_image_view;
      CustomImageView iconCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconCustomImageView == null) {
        break missingId;
      }

      id = R.id.punch_card_counter_recycler_view;
      RecyclerView punchCardCounterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (punchCardCounterRecyclerView == null) {
        break missingId;
      }

      id = R.id.store_address_text_view;
      TextView storeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTextView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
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

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException instead of reaching the constructor.
      return new LayoutMyPunchCardListItemViewBinding((LinearLayout) rootView, clickToClaimButton,
          clickToClaimView, descriptionTextView, iconCustomImageView, punchCardCounterRecyclerView,
          storeAddressTextView, storeNameTextView, topView, validDateTextView);
    }
    // Reached only after a break. The message is the fixed prefix followed by the failing id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
