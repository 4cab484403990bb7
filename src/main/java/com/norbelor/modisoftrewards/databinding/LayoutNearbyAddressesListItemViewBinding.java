/*
 * Binds a nearby-address row whose LinearLayout root holds an address TextView and a location
 * ImageView. inflate creates the row from its layout and passes it to bind. bind finds both
 * children and either returns a binding with non-null fields or throws a NullPointerException
 * naming the first missing ID.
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

public final class LayoutNearbyAddressesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final ImageView locationImageView;

  private LayoutNearbyAddressesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull ImageView locationImageView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.locationImageView = locationImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNearbyAddressesListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNearbyAddressesListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result is always the row root. The manual
    // addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_nearby_addresses_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNearbyAddressesListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The address view is checked before the location icon. If both are missing, the message names
    // address_text_view.
    missingId: {
      TextView addressTextView = ViewBindings.findChildViewById(rootView, R.id.address_text_view);
      if (addressTextView == null) {
        id = R.id.address_text_view;
        break missingId;
      }

      ImageView locationImageView = ViewBindings.findChildViewById(rootView, R.id.location_image_view);
      if (locationImageView == null) {
        id = R.id.location_image_view;
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; otherwise ClassCastException is
      // thrown after both lookups succeed.
      return new LayoutNearbyAddressesListItemViewBinding((LinearLayout) rootView, addressTextView,
          locationImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
