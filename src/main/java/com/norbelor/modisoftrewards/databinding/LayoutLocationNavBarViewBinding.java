/*
 * Binds the location nav bar layout and exposes its six required children as typed fields. inflate
 * produces the root and hands it to bind, which may also be called directly on a root inflated
 * elsewhere. bind searches under the root for each id in turn and builds the binding only if all
 * six are present. The first absent id ends the search and is reported in a NullPointerException.
 * The root itself is reachable only through getRoot.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds the location nav bar: the address view with its two texts, the search button and the cart
 * view with its badge, all required, under a LinearLayout root.
 */
public final class LayoutLocationNavBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and non-null once constructed, since bind rejects any missing view before
   * calling the constructor.
   */
  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final RelativeLayout cartView;

  @NonNull
  public final TextView locationAddressTextView;

  @NonNull
  public final LinearLayout locationBaseView;

  @NonNull
  public final TextView locationNameTextView;

  @NonNull
  public final ImageButton searchButton;

  /**
   * Parameter order matches the field order, and bind passes the views in that order.
   */
  private LayoutLocationNavBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView badgeTextView, @NonNull RelativeLayout cartView,
      @NonNull TextView locationAddressTextView, @NonNull LinearLayout locationBaseView,
      @NonNull TextView locationNameTextView, @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.cartView = cartView;
    this.locationAddressTextView = locationAddressTextView;
    this.locationBaseView = locationBaseView;
    this.locationNameTextView = locationNameTextView;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationNavBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, equal to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationNavBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_location_nav_bar_view, parent, false);
    // parent is used only here, so a null parent is allowed as long as this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationNavBarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // Lookups go in field order; if the badge and search views are both absent, badge_text_view
      // is the one reported.
      id = R.id.badge_text_view;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.cart_view;
      RelativeLayout cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.location_address_text_view;
      TextView locationAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationAddressTextView == null) {
        break missingId;
      }

      id = R.id.location_base_view;
      LinearLayout locationBaseView = ViewBindings.findChildViewById(rootView, id);
      if (locationBaseView == null) {
        break missingId;
      }

      id = R.id.location_name_text_view;
      TextView locationNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTextView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException even
      // after all lookups have passed.
      return new LayoutLocationNavBarViewBinding((LinearLayout) rootView, badgeTextView, cartView,
          locationAddressTextView, locationBaseView, locationNameTextView, searchButton);
    }
    // Uses the id left by the failed lookup; for a missing cart view the message ends with
    // id/cart_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
