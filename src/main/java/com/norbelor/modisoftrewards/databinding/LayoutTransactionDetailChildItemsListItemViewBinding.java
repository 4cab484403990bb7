/*
 * Binds a transaction child item row: amount, description and quantity text views under a
 * LinearLayout root. inflate builds the view tree from the layout resource, optionally adds it to
 * a parent, and then hands it to bind. bind finds each text view by id in a fixed order and fails
 * on the first one missing. The parent item binding in this package looks up the same three R.id
 * constants, so these ids name views in both layouts.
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

public final class LayoutTransactionDetailChildItemsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountValueTextView;

  @NonNull
  public final TextView descValueTextView;

  @NonNull
  public final TextView qtyValueTextView;

  private LayoutTransactionDetailChildItemsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountValueTextView, @NonNull TextView descValueTextView,
      @NonNull TextView qtyValueTextView) {
    this.rootView = rootView;
    this.amountValueTextView = amountValueTextView;
    this.descValueTextView = descValueTextView;
    this.qtyValueTextView = qtyValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionDetailChildItemsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionDetailChildItemsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the parent contributes only layout
    // parameters and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_transaction_detail_child_items_list_item_view, parent, false);
    // A true flag needs a non-null parent because addView is called on it. The one-argument
    // overload always passes false, so it never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionDetailChildItemsListItemViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // Lookups run amount, then description, then quantity. If amount and quantity are both
      // missing, amount is reported and quantity is never checked.
      TextView amountValueTextView = ViewBindings.findChildViewById(rootView, R.id.amount_value_text_view);
      if (amountValueTextView == null) {
        id = R.id.amount_value_text_view;
        break missingId;
      }
      TextView descValueTextView = ViewBindings.findChildViewById(rootView, R.id.desc_value_text_view);
      if (descValueTextView == null) {
        id = R.id.desc_value_text_view;
        break missingId;
      }
      TextView qtyValueTextView = ViewBindings.findChildViewById(rootView, R.id.qty_value_text_view);
      if (qtyValueTextView == null) {
        id = R.id.qty_value_text_view;
        break missingId;
      }
      // Reached only when all three lookups succeed, and the cast requires the layout's root to be
      // a LinearLayout.
      return new LayoutTransactionDetailChildItemsListItemViewBinding((LinearLayout) rootView,
          amountValueTextView, descValueTextView, qtyValueTextView);
    }
    // The id set by whichever break was taken becomes a name such as
    // package:id/desc_value_text_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
