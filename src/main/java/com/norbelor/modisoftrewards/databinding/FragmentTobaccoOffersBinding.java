/*
 * Binds the layout R.layout.fragment_tobacco_offers, exposing its root LinearLayout and five
 * required children as final fields, among them a segment control, a web view for offers and a
 * tobacco-offers view. inflate hands the inflated root to bind. bind checks the five ids in order
 * and throws a NullPointerException naming the first missing one, so no field of a returned
 * binding is null.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.offers_web_view.OffersWebView;
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.by_tobacco_offers_view.ByTobaccoOffersView;
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView;

public final class FragmentTobaccoOffersBinding implements ViewBinding {
  /**
   * Top-level view returned by getRoot; the five public fields are all views inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout baseView;

  @NonNull
  public final ByTobaccoOffersView byTobaccoOffersView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final OffersWebView offersWebView;

  @NonNull
  public final SegmentControlView segmentControlView;

  private FragmentTobaccoOffersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout baseView, @NonNull ByTobaccoOffersView byTobaccoOffersView,
      @NonNull CustomNavBarView customNavBarView, @NonNull OffersWebView offersWebView,
      @NonNull SegmentControlView segmentControlView) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.byTobaccoOffersView = byTobaccoOffersView;
    this.customNavBarView = customNavBarView;
    this.offersWebView = offersWebView;
    this.segmentControlView = segmentControlView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTobaccoOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTobaccoOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not parent, is what bind receives; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_tobacco_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only rootView's descendants and run in field order; with base_view present and
   * byTobaccoOffersView absent, id is R.id.byTobaccoOffersView when the block is left, and that
   * name appears in the message.
   */
  @NonNull
  public static FragmentTobaccoOffersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.base_view;
      FrameLayout baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.byTobaccoOffersView;
      ByTobaccoOffersView byTobaccoOffersView = ViewBindings.findChildViewById(rootView, id);
      if (byTobaccoOffersView == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.offersWebView;
      OffersWebView offersWebView = ViewBindings.findChildViewById(rootView, id);
      if (offersWebView == null) {
        break missingId;
      }

      id = R.id.segment_control_view;
      SegmentControlView segmentControlView = ViewBindings.findChildViewById(rootView, id);
      if (segmentControlView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; a layout whose root is another type
      // than LinearLayout fails here with ClassCastException.
      return new FragmentTobaccoOffersBinding((LinearLayout) rootView, baseView,
          byTobaccoOffersView, customNavBarView, offersWebView, segmentControlView);
    }
    // The message uses the resource name instead of the number, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
