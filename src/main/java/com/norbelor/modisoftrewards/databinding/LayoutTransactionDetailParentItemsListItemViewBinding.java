/*
 * Binds a transaction parent item row: amount, description and quantity text views plus a nested
 * RecyclerView for child items, all under a LinearLayout root. inflate creates the tree from the
 * layout resource, optionally adds it to a parent, and delegates to bind. bind resolves the four
 * views by id in order and throws a NullPointerException naming the first one absent. The nested
 * RecyclerView is a public field so callers can fill it with rows. The child item binding in this
 * package uses the same three text-view ids for its own row.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutTransactionDetailParentItemsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountValueTextView;

  @NonNull
  public final TextView descValueTextView;

  @NonNull
  public final TextView qtyValueTextView;

  /**
   * The list of child rows sits inside rootView, so any rows added to it become descendants of
   * this same root.
   */
  @NonNull
  public final RecyclerView transactionChildItemsRecyclerView;

  private LayoutTransactionDetailParentItemsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountValueTextView, @NonNull TextView descValueTextView,
      @NonNull TextView qtyValueTextView,
      @NonNull RecyclerView transactionChildItemsRecyclerView) {
    this.rootView = rootView;
    this.amountValueTextView = amountValueTextView;
    this.descValueTextView = descValueTextView;
    this.qtyValueTextView = qtyValueTextView;
    this.transactionChildItemsRecyclerView = transactionChildItemsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionDetailParentItemsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionDetailParentItemsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching is a separate step below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_transaction_detail_parent_items_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionDetailParentItemsListItemViewBinding bind(
      @NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // These ids are also used inside the child item layout. When bind is reached through
      // inflate, the nested RecyclerView has just been created and holds no rows, so each lookup
      // can only match this row's own text views.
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
      // The list is checked last, so when a text view is also missing, that text view's id is the
      // one reported.
      RecyclerView transactionChildItemsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.transaction_child_items_recycler_view);
      if (transactionChildItemsRecyclerView == null) {
        id = R.id.transaction_child_items_recycler_view;
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout, otherwise a ClassCastException
      // is thrown here.
      return new LayoutTransactionDetailParentItemsListItemViewBinding((LinearLayout) rootView,
          amountValueTextView, descValueTextView, qtyValueTextView, transactionChildItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
