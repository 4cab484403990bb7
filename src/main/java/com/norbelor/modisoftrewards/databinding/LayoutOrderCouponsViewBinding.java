/*
 * Binds the order coupons panel: a LinearLayout root with a RecyclerView, an ImageButton, and
 * title and message texts. inflate inflates the layout without attaching it, adds it to the parent
 * when told to and calls bind. bind looks up each child by id in turn and builds the binding once
 * all four are found. At the first miss it throws a NullPointerException naming that id.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds R.layout.layout_order_coupons_view.
 */
public final class LayoutOrderCouponsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView couponsRecyclerView;

  @NonNull
  public final ImageButton crossImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Only bind calls this, so each argument is a view already found under rootView.
   */
  private LayoutOrderCouponsViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView couponsRecyclerView, @NonNull ImageButton crossImageView, @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.couponsRecyclerView = couponsRecyclerView;
    this.crossImageView = crossImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderCouponsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderCouponsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the panel root, which bind expects.
    View root = inflater.inflate(R.layout.layout_order_coupons_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderCouponsViewBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so the failure path can name the one that came back null.
    int id;
    missingId: {
      // Checked first; if every child is missing, coupons_recycler_view is the one reported.
      id = R.id.coupons_recycler_view;
      RecyclerView couponsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (couponsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cross_image_view;
      ImageButton crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a LinearLayout.
      return new LayoutOrderCouponsViewBinding((LinearLayout) rootView, couponsRecyclerView, crossImageView, messageTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing title view gives a message ending in id/title_text_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
