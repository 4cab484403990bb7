/*
 * Binds the tobacco offers layout: a LinearLayout root with three required children, a
 * MSSegmentedButtonView, an OffersListView and an OffersWebView. inflate creates the tree and
 * passes its root to bind. bind looks the three children up in order and builds the binding only
 * when all are present. Unlike the other store layouts, its ids are written in camelCase, matching
 * the field names exactly.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.offers_web_view.OffersWebView;
import com.norbelor.modisoftrewards.controls.segmentcontrol.MSSegmentedButtonView;

public final class LayoutStoreTobaccoOffersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MSSegmentedButtonView msSegmentedButtonView;

  @NonNull
  public final OffersListView offersListView;

  @NonNull
  public final OffersWebView offersWebView;

  /**
   * Private, so callers obtain an instance only through bind, which checks all three children
   * first.
   */
  private LayoutStoreTobaccoOffersViewBinding(@NonNull LinearLayout rootView,
      @NonNull MSSegmentedButtonView msSegmentedButtonView,
      @NonNull OffersListView offersListView, @NonNull OffersWebView offersWebView) {
    this.rootView = rootView;
    this.msSegmentedButtonView = msSegmentedButtonView;
    this.offersListView = offersListView;
    this.offersWebView = offersWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreTobaccoOffersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false returns the layout root that bind needs; the explicit addView then
   * requires parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LayoutStoreTobaccoOffersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_tobacco_offers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is segmented control, list, web view; if the list and web view are both absent,
   * the message names offersListView.
   */
  @NonNull
  public static LayoutStoreTobaccoOffersViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // These ids are camelCase (msSegmentedButtonView) rather than snake_case, so renaming an id
      // in the layout also changes its R.id constant here.
      id = R.id.msSegmentedButtonView;
      MSSegmentedButtonView msSegmentedButtonView = ViewBindings.findChildViewById(rootView, id);
      if (msSegmentedButtonView == null) {
        break missingId;
      }

      id = R.id.offersListView;
      OffersListView offersListView = ViewBindings.findChildViewById(rootView, id);
      if (offersListView == null) {
        break missingId;
      }

      id = R.id.offersWebView;
      OffersWebView offersWebView = ViewBindings.findChildViewById(rootView, id);
      if (offersWebView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutStoreTobaccoOffersViewBinding((LinearLayout) rootView,
          msSegmentedButtonView, offersListView, offersWebView);
    }
    // The message uses the resource name of the failed lookup rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
