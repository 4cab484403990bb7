/*
 * Binds one counter cell of a punch card list: a FrameLayout root holding three MaterialCardViews
 * (achieved, end and pending) and a TextView for the count. inflate creates the cell and passes it
 * to bind. bind resolves the four children in the order achieved_view, counter_text_view,
 * end_view, pending_view. It builds the binding only if all four are found and otherwise throws
 * naming the first id that was absent.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;

public final class LayoutMyPunchCardCounterListItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView achievedView;

  @NonNull
  public final TextView counterTextView;

  @NonNull
  public final MaterialCardView endView;

  @NonNull
  public final MaterialCardView pendingView;

  private LayoutMyPunchCardCounterListItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView achievedView, @NonNull TextView counterTextView,
      @NonNull MaterialCardView endView, @NonNull MaterialCardView pendingView) {
    this.rootView = rootView;
    this.achievedView = achievedView;
    this.counterTextView = counterTextView;
    this.endView = endView;
    this.pendingView = pendingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static LayoutMyPunchCardCounterListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPunchCardCounterListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only sets layout parameters. Attachment
    // happens below through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_punch_card_counter_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPunchCardCounterListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // If pending_view is the only child missing, the three earlier lookups succeed and id ends
      // as R.id.pending_view when the block is left.
      id = R.id.achieved_view;
      MaterialCardView achievedView = ViewBindings.findChildViewById(rootView, id);
      if (achievedView == null) {
        break missingId;
      }

      id = R.id.counter_text_view;
      TextView counterTextView = ViewBindings.findChildViewById(rootView, id);
      if (counterTextView == null) {
        break missingId;
      }

      id = R.id.end_view;
      MaterialCardView endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.pending_view;
      MaterialCardView pendingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingView == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; other root types throw ClassCastException.
      return new LayoutMyPunchCardCounterListItemViewBinding((FrameLayout) rootView, achievedView,
          counterTextView, endView, pendingView);
    }
    // getResourceName maps the failing id to its package:id/name string, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
