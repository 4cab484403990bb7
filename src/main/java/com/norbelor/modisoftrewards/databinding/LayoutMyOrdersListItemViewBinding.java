/*
 * Binds the order list item layout, whose root is a LinearLayout. It holds text views for order
 * date, number, status and total, a right-side LinearLayout, a store logo area (a FrameLayout, a
 * CustomImageView and a name TextView) and a store name TextView. inflate creates the view tree
 * and passes its root to bind. bind resolves each of the nine children by id, in alphabetical
 * order of id name, and stops at the first one not found. Callers read the public final fields
 * after bind returns; each is set once in the private constructor and is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutMyOrdersListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView orderDateTextView;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final TextView orderStatusTextView;

  @NonNull
  public final TextView orderTotalTextView;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final FrameLayout storeLogoBackView;

  @NonNull
  public final CustomImageView storeLogoCustomImageView;

  @NonNull
  public final TextView storeLogoNameTextView;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Only bind calls this, and only after it has checked every argument for null, so no field can
   * hold null.
   */
  private LayoutMyOrdersListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView orderDateTextView, @NonNull TextView orderNumberTextView,
      @NonNull TextView orderStatusTextView, @NonNull TextView orderTotalTextView,
      @NonNull LinearLayout rightView, @NonNull FrameLayout storeLogoBackView,
      @NonNull CustomImageView storeLogoCustomImageView, @NonNull TextView storeLogoNameTextView,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.orderDateTextView = orderDateTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.orderStatusTextView = orderStatusTextView;
    this.orderTotalTextView = orderTotalTextView;
    this.rightView = rightView;
    this.storeLogoBackView = storeLogoBackView;
    this.storeLogoCustomImageView = storeLogoCustomImageView;
    this.storeLogoNameTextView = storeLogoNameTextView;
    this.storeNameTextView = storeNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyOrdersListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyOrdersListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so parent only shapes the root's layout parameters.
    // The manual addView below does the attaching and needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_orders_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyOrdersListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id before searching, so on a break id names exactly the view that failed.
      // Views after it are never searched.
      id = R.id.order_date_text_view;
      TextView orderDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTextView == null) {
        break missingId;
      }

      id = R.id.order_number_text_view;
      TextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.order_status_text_view;
      TextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTextView == null) {
        break missingId;
      }

      id = R.id.order_total_text_view;
      TextView orderTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalTextView == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.store_logo_back_view;
      FrameLayout storeLogoBackView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoBackView == null) {
        break missingId;
      }

      id = R.id.store_logo_custom_image_view;
      CustomImageView storeLogoCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoCustomImageView == null) {
        break missingId;
      }

      id = R.id.store_logo_name_text_view;
      TextView storeLogoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoNameTextView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new LayoutMyOrdersListItemViewBinding((LinearLayout) rootView, orderDateTextView,
          orderNumberTextView, orderStatusTextView, orderTotalTextView, rightView,
          storeLogoBackView, storeLogoCustomImageView, storeLogoNameTextView, storeNameTextView);
    }
    // For example, if order_date_text_view is found but order_number_text_view is not, id still
    // holds R.id.order_number_text_view. The message then ends with that id's full resource name,
    // in package:id/order_number_text_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
