/*
 * Wraps the cart detail nav bar layout in typed references, so callers read its four child views
 * as fields instead of looking them up by id. Callers start with inflate, which loads the layout
 * and hands its root to bind; bind can also wrap a view that was inflated elsewhere. Each lookup
 * runs once, in bind, and a missing child throws there, so every field of a built instance is
 * final and non-null.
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

import com.norbelor.modisoftrewards.R;

/**
 * Binds the cart detail nav bar: the back button and the store location view with its name and
 * address, all required, under a LinearLayout root.
 */
public final class LayoutCartDetailNavBarViewBinding implements ViewBinding {
  /**
   * The layout's own top view; getRoot returns it, and callers add it to their hierarchy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView locationAddressTextView;

  /**
   * Container for the location views; the name and address views are looked up from the root, not
   * from this view.
   */
  @NonNull
  public final LinearLayout locationBaseView;

  @NonNull
  public final TextView locationNameTextView;

  private LayoutCartDetailNavBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView locationAddressTextView,
      @NonNull LinearLayout locationBaseView, @NonNull TextView locationNameTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.locationAddressTextView = locationAddressTextView;
    this.locationBaseView = locationBaseView;
    this.locationNameTextView = locationNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartDetailNavBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params for the root, so the caller must
    // supply them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartDetailNavBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_cart_detail_nav_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartDetailNavBarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookups run in this order, so only the first missing view is named: if back_button and
    // location_name_text_view are both absent, the message cites back_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      // The cast expects the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new LayoutCartDetailNavBarViewBinding((LinearLayout) rootView, backButton,
          locationAddressTextView, locationBaseView, locationNameTextView);
    }
    // getResourceName turns the int id into its package:type/entry name, such as one ending
    // id/back_button, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
