/*
 * Binds the transaction summary layout: eight TransactionDetailSummaryRowView instances under a
 * LinearLayout root, one each for coupons, discount, earned, redeemed, subtotal, tax, tip and
 * total. inflate creates the tree from the layout resource, optionally attaches it, and passes it
 * to bind. bind either builds the binding with all eight rows or throws, naming the first missing
 * id. The rows are reachable through the public final fields; the binding keeps no other state and
 * sets no values on them.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail.TransactionDetailSummaryRowView;

public final class LayoutTransactionDetailSummaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight row fields are declared in alphabetical order, and nothing in this class relies on
   * their order on screen.
   */
  @NonNull
  public final TransactionDetailSummaryRowView couponsTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView discountTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView earnedTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView redeemedTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView subtotalTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView taxTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView tipTransactionDetailSummaryRowView;

  @NonNull
  public final TransactionDetailSummaryRowView totalTransactionDetailSummaryRowView;

  /**
   * Parameters follow the same alphabetical order as the fields. All eight share one type, so
   * swapping two arguments would still compile and bind a row to the wrong field.
   */
  private LayoutTransactionDetailSummaryViewBinding(@NonNull LinearLayout rootView,
      @NonNull TransactionDetailSummaryRowView couponsTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView discountTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView earnedTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView redeemedTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView subtotalTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView taxTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView tipTransactionDetailSummaryRowView,
      @NonNull TransactionDetailSummaryRowView totalTransactionDetailSummaryRowView) {
    this.rootView = rootView;
    this.couponsTransactionDetailSummaryRowView = couponsTransactionDetailSummaryRowView;
    this.discountTransactionDetailSummaryRowView = discountTransactionDetailSummaryRowView;
    this.earnedTransactionDetailSummaryRowView = earnedTransactionDetailSummaryRowView;
    this.redeemedTransactionDetailSummaryRowView = redeemedTransactionDetailSummaryRowView;
    this.subtotalTransactionDetailSummaryRowView = subtotalTransactionDetailSummaryRowView;
    this.taxTransactionDetailSummaryRowView = taxTransactionDetailSummaryRowView;
    this.tipTransactionDetailSummaryRowView = tipTransactionDetailSummaryRowView;
    this.totalTransactionDetailSummaryRowView = totalTransactionDetailSummaryRowView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionDetailSummaryViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionDetailSummaryViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. When attachToParent is true it must be
    // non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.layout_transaction_detail_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionDetailSummaryViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to TransactionDetailSummaryRowView at
      // this assignment. A view of another class under this id fails here with a
      // ClassCastException.
      TransactionDetailSummaryRowView couponsTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.coupons_transaction_detail_summary_row_view);
      if (couponsTransactionDetailSummaryRowView == null) {
        id = R.id.coupons_transaction_detail_summary_row_view;
        break missingId;
      }
      TransactionDetailSummaryRowView discountTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.discount_transaction_detail_summary_row_view);
      if (discountTransactionDetailSummaryRowView == null) {
        id = R.id.discount_transaction_detail_summary_row_view;
        break missingId;
      }
      TransactionDetailSummaryRowView earnedTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.earned_transaction_detail_summary_row_view);
      if (earnedTransactionDetailSummaryRowView == null) {
        id = R.id.earned_transaction_detail_summary_row_view;
        break missingId;
      }
      TransactionDetailSummaryRowView redeemedTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.redeemed_transaction_detail_summary_row_view);
      if (redeemedTransactionDetailSummaryRowView == null) {
        id = R.id.redeemed_transaction_detail_summary_row_view;
        break missingId;
      }
      TransactionDetailSummaryRowView subtotalTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.subtotal_transaction_detail_summary_row_view);
      if (subtotalTransactionDetailSummaryRowView == null) {
        id = R.id.subtotal_transaction_detail_summary_row_view;
        break missingId;
      }
      TransactionDetailSummaryRowView taxTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.tax_transaction_detail_summary_row_view);
      if (taxTransactionDetailSummaryRowView == null) {
        id = R.id.tax_transaction_detail_summary_row_view;
        break missingId;
      }
      TransactionDetailSummaryRowView tipTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.tip_transaction_detail_summary_row_view);
      if (tipTransactionDetailSummaryRowView == null) {
        id = R.id.tip_transaction_detail_summary_row_view;
        break missingId;
      }
      // Total is checked last. If, say, both tax and total are missing, the exception names
      // tax_transaction_detail_summary_row_view and total is never looked up.
      TransactionDetailSummaryRowView totalTransactionDetailSummaryRowView = ViewBindings.findChildViewById(rootView, R.id.total_transaction_detail_summary_row_view);
      if (totalTransactionDetailSummaryRowView == null) {
        id = R.id.total_transaction_detail_summary_row_view;
        break missingId;
      }
      // Reached only when all eight lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new LayoutTransactionDetailSummaryViewBinding((LinearLayout) rootView,
          couponsTransactionDetailSummaryRowView, discountTransactionDetailSummaryRowView,
          earnedTransactionDetailSummaryRowView, redeemedTransactionDetailSummaryRowView,
          subtotalTransactionDetailSummaryRowView, taxTransactionDetailSummaryRowView,
          tipTransactionDetailSummaryRowView, totalTransactionDetailSummaryRowView);
    }
    // This point is reached only through one of the eight breaks, so id always holds the id of a
    // lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
