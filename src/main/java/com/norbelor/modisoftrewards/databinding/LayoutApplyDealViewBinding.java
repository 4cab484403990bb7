/*
 * Binds layout_apply_deal_view, a LinearLayout root, to thirteen typed children: an apply button,
 * an ApplyDealSearchView, a RegisterScanInfoView, a NestedScrollView, an items RecyclerView, and
 * the header, back, deal image and store and deal text views. Control flows from either inflate
 * overload into bind. bind is the only caller of the private constructor, so every instance holds
 * thirteen non-null references that are fixed at creation. The IDs mix camelCase and snake_case
 * names, and bind looks each one up exactly as declared in R.id.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.apply_deal_search_view.ApplyDealSearchView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.register_scan_info_view.RegisterScanInfoView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutApplyDealViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton applyDealButton;

  @NonNull
  public final ApplyDealSearchView applyDealSearchView;

  @NonNull
  public final FrameLayout backView;

  @NonNull
  public final CustomImageView dealCustomImageView;

  @NonNull
  public final TextView dealDescTextView;

  @NonNull
  public final LinearLayout dealDetailBackView;

  @NonNull
  public final TextView expiryTextView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final RecyclerView itemsGroupRecyclerView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RegisterScanInfoView registerScanInfoView;

  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final TextView storeNameTextView;

  private LayoutApplyDealViewBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionButton applyDealButton,
      @NonNull ApplyDealSearchView applyDealSearchView, @NonNull FrameLayout backView,
      @NonNull CustomImageView dealCustomImageView, @NonNull TextView dealDescTextView,
      @NonNull LinearLayout dealDetailBackView, @NonNull TextView expiryTextView,
      @NonNull LinearLayout headerView, @NonNull RecyclerView itemsGroupRecyclerView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull RegisterScanInfoView registerScanInfoView, @NonNull TextView storeAddressTextView,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.applyDealButton = applyDealButton;
    this.applyDealSearchView = applyDealSearchView;
    this.backView = backView;
    this.dealCustomImageView = dealCustomImageView;
    this.dealDescTextView = dealDescTextView;
    this.dealDetailBackView = dealDetailBackView;
    this.expiryTextView = expiryTextView;
    this.headerView = headerView;
    this.itemsGroupRecyclerView = itemsGroupRecyclerView;
    this.nestedScrollView = nestedScrollView;
    this.registerScanInfoView = registerScanInfoView;
    this.storeAddressTextView = storeAddressTextView;
    this.storeNameTextView = storeNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given layout params from a
   * container, so the caller must add getRoot somewhere itself.
   */
  @NonNull
  public static LayoutApplyDealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyDealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's root and not the
    // parent. Attaching is then done by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_apply_deal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the thirteen IDs in declaration order inside the labeled block; the first null result
   * breaks out with id naming that view, and none of the later views are searched.
   */
  @NonNull
  public static LayoutApplyDealViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so the failure path below can name the exact view; if the
      // assignment came after the lookup, a miss would report the previous ID.
      id = R.id.applyDealButton;
      PrimaryActionButton applyDealButton = ViewBindings.findChildViewById(rootView, id);
      if (applyDealButton == null) {
        break missingId;
      }

      id = R.id.applyDealSearchView;
      ApplyDealSearchView applyDealSearchView = ViewBindings.findChildViewById(rootView, id);
      if (applyDealSearchView == null) {
        break missingId;
      }

      id = R.id.backView;
      FrameLayout backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.dealCustomImageView;
      CustomImageView dealCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (dealCustomImageView == null) {
        break missingId;
      }

      id = R.id.dealDescTextView;
      TextView dealDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealDescTextView == null) {
        break missingId;
      }

      id = R.id.dealDetailBackView;
      LinearLayout dealDetailBackView = ViewBindings.findChildViewById(rootView, id);
      if (dealDetailBackView == null) {
        break missingId;
      }

      id = R.id.expiryTextView;
      TextView expiryTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryTextView == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.items_group_recycler_view;
      RecyclerView itemsGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemsGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.registerScanInfoView;
      RegisterScanInfoView registerScanInfoView = ViewBindings.findChildViewById(rootView, id);
      if (registerScanInfoView == null) {
        break missingId;
      }

      id = R.id.storeAddressTextView;
      TextView storeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTextView == null) {
        break missingId;
      }

      id = R.id.storeNameTextView;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast then requires the root to be a
      // LinearLayout or throws a ClassCastException.
      return new LayoutApplyDealViewBinding((LinearLayout) rootView, applyDealButton,
          applyDealSearchView, backView, dealCustomImageView, dealDescTextView, dealDetailBackView,
          expiryTextView, headerView, itemsGroupRecyclerView, nestedScrollView,
          registerScanInfoView, storeAddressTextView, storeNameTextView);
    }
    // Example: if applyDealButton through headerView were found but items_group_recycler_view was
    // absent, id still equals R.id.items_group_recycler_view here, and the message ends with the
    // resource name the framework returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning a partly filled binding means every instance that exists
    // has all of its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
