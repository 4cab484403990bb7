/*
 * Binds a delivery info row: a LinearLayout root with date, time and detail texts and an
 * ImageTextActionButton. inflate inflates the layout unattached, adds it to the parent on request
 * and calls bind. bind finds the four children by id and stops at the first one missing, throwing
 * a NullPointerException with its resource name. Otherwise it builds the binding with all four.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.image_text_action_button.ImageTextActionButton;

/**
 * Binds layout_od_delivery_info_list_item_view: delivery date, time and drop-off texts, and the
 * track delivery button.
 */
public final class LayoutOdDeliveryInfoListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView deliveryDetailTextView;

  @NonNull
  public final TextView timeTextView;

  /**
   * A project button type that bind gets through an unchecked generic lookup, so a view of another
   * class at this id throws ClassCastException there.
   */
  @NonNull
  public final ImageTextActionButton trackDoordashDeliveryImageTextActionButton;

  /**
   * Private, so instances come only from bind with every view present.
   */
  private LayoutOdDeliveryInfoListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView deliveryDetailTextView,
      @NonNull TextView timeTextView,
      @NonNull ImageTextActionButton trackDoordashDeliveryImageTextActionButton) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.deliveryDetailTextView = deliveryDetailTextView;
    this.timeTextView = timeTextView;
    this.trackDoordashDeliveryImageTextActionButton = trackDoordashDeliveryImageTextActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOdDeliveryInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOdDeliveryInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row root instead of the parent.
    View root = inflater.inflate(R.layout.layout_od_delivery_info_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOdDeliveryInfoListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.delivery_detail_text_view;
      TextView deliveryDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailTextView == null) {
        break missingId;
      }

      id = R.id.time_text_view;
      TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      // This is the last lookup, so it is reported only when all three text views were found.
      id = R.id.track_doordash_delivery_image_text_action_button;
      ImageTextActionButton trackDoordashDeliveryImageTextActionButton =
          ViewBindings.findChildViewById(rootView, id);
      if (trackDoordashDeliveryImageTextActionButton == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout is unchecked and fails for any other root type.
      return new LayoutOdDeliveryInfoListItemViewBinding((LinearLayout) rootView, dateTextView,
          deliveryDetailTextView, timeTextView, trackDoordashDeliveryImageTextActionButton);
    }
    // For example, a missing time view gives a message ending in id/time_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
