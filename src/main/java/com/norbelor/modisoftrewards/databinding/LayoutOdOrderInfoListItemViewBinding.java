/*
 * Binds an order-info row whose LinearLayout root holds four value TextViews: date, order ID,
 * order number and status. The inflate overloads build the row from its layout and delegate to
 * bind. bind resolves the four IDs in order and returns a binding only when all exist; otherwise
 * it throws a NullPointerException naming the first missing one.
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

public final class LayoutOdOrderInfoListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateValueTextView;

  @NonNull
  public final TextView orderIdValueTextView;

  @NonNull
  public final TextView orderNumberValueTextView;

  @NonNull
  public final TextView statusValueTextView;

  /**
   * The constructor is private, so only bind creates instances, after checking each view for null.
   */
  private LayoutOdOrderInfoListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateValueTextView, @NonNull TextView orderIdValueTextView,
      @NonNull TextView orderNumberValueTextView, @NonNull TextView statusValueTextView) {
    this.rootView = rootView;
    this.dateValueTextView = dateValueTextView;
    this.orderIdValueTextView = orderIdValueTextView;
    this.orderNumberValueTextView = orderNumberValueTextView;
    this.statusValueTextView = statusValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOdOrderInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOdOrderInfoListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The root is added manually instead, so the method always
    // returns a binding on the row root, and parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_od_order_info_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOdOrderInfoListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails sets id and exits the block immediately. If
    // order_number_value_text_view and status_value_text_view are both missing, only
    // order_number_value_text_view is reported.
    missingId: {
      TextView dateValueTextView = ViewBindings.findChildViewById(rootView, R.id.date_value_text_view);
      if (dateValueTextView == null) {
        id = R.id.date_value_text_view;
        break missingId;
      }

      TextView orderIdValueTextView = ViewBindings.findChildViewById(rootView, R.id.order_id_value_text_view);
      if (orderIdValueTextView == null) {
        id = R.id.order_id_value_text_view;
        break missingId;
      }

      TextView orderNumberValueTextView = ViewBindings.findChildViewById(rootView, R.id.order_number_value_text_view);
      if (orderNumberValueTextView == null) {
        id = R.id.order_number_value_text_view;
        break missingId;
      }

      TextView statusValueTextView = ViewBindings.findChildViewById(rootView, R.id.status_value_text_view);
      if (statusValueTextView == null) {
        id = R.id.status_value_text_view;
        break missingId;
      }

      // All four views were found by this point. The root cast throws ClassCastException if the
      // row root is not a LinearLayout.
      return new LayoutOdOrderInfoListItemViewBinding((LinearLayout) rootView, dateValueTextView,
          orderIdValueTextView, orderNumberValueTextView, statusValueTextView);
    }
    // getResourceName maps the numeric ID to its package:type/entry name, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
