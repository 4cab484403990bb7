/*
 * Binds one summary row layout: a heading text view, a separator view and a value text view under
 * a LinearLayout root. Both inflate overloads build the tree from the layout resource and end in
 * bind. bind resolves the three views by id in that order and throws a NullPointerException naming
 * the first one absent. The separator is typed as a plain View, so callers get only the base View
 * API for it.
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

public final class LayoutTransactionDetailSummaryRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView valueTextView;

  private LayoutTransactionDetailSummaryRowViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingTextView, @NonNull View separatorView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.headingTextView = headingTextView;
    this.separatorView = separatorView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransactionDetailSummaryRowViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionDetailSummaryRowViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true, addView below
    // needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_transaction_detail_summary_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionDetailSummaryRowViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // The heading is checked first, so a layout lacking both heading and value reports
      // heading_text_view.
      TextView headingTextView = ViewBindings.findChildViewById(rootView, R.id.heading_text_view);
      if (headingTextView == null) {
        id = R.id.heading_text_view;
        break missingId;
      }
      // Any view class under this id passes, because the variable is a plain View and no narrower
      // type is required.
      View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
      if (separatorView == null) {
        id = R.id.separator_view;
        break missingId;
      }
      TextView valueTextView = ViewBindings.findChildViewById(rootView, R.id.value_text_view);
      if (valueTextView == null) {
        id = R.id.value_text_view;
        break missingId;
      }
      // Reached only when all three lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new LayoutTransactionDetailSummaryRowViewBinding((LinearLayout) rootView, headingTextView,
          separatorView, valueTextView);
    }
    // getResourceName gives the id's full name in the form package:id/entry, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
