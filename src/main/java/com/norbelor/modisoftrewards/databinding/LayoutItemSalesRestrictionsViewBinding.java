/*
 * Binds the sales restrictions panel: a LinearLayout root with an ImageButton, two texts and a
 * PrimaryActionButton. inflate inflates the layout unattached, adds it to the parent when asked
 * and passes the root to bind. bind looks up the four children by id in a fixed order and calls
 * the private constructor only once all are found. The first one missing makes it throw a
 * NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

/**
 * Binds R.layout.layout_item_sales_restrictions_view.
 */
public final class LayoutItemSalesRestrictionsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton crossImageView;

  @NonNull
  public final TextView itemsTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final PrimaryActionButton removeItemsButton;

  /**
   * Only reachable from bind, so each field holds a view found under rootView.
   */
  private LayoutItemSalesRestrictionsViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton crossImageView, @NonNull TextView itemsTextView, @NonNull TextView messageTextView, @NonNull PrimaryActionButton removeItemsButton) {
    this.rootView = rootView;
    this.crossImageView = crossImageView;
    this.itemsTextView = itemsTextView;
    this.messageTextView = messageTextView;
    this.removeItemsButton = removeItemsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemSalesRestrictionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemSalesRestrictionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_item_sales_restrictions_view, parent, false);
    // A null parent with this flag true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemSalesRestrictionsViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block can tell which view was missing.
    int id;
    missingId: {
      id = R.id.cross_image_view;
      ImageButton crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.items_text_view;
      TextView itemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemsTextView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.remove_items_button;
      PrimaryActionButton removeItemsButton = ViewBindings.findChildViewById(rootView, id);
      if (removeItemsButton == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check.
      return new LayoutItemSalesRestrictionsViewBinding((LinearLayout) rootView, crossImageView, itemsTextView, messageTextView, removeItemsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing remove button yields a message ending in id/remove_items_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
