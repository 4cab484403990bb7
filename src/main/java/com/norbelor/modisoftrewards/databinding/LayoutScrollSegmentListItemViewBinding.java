/*
 * Binds one row of the scroll segment list, exposing the segment name text and a bottom border
 * view. inflate creates the row from its layout and delegates to bind. bind resolves both children
 * by ID and builds a holder on the LinearLayout root, throwing if either child is missing.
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

public final class LayoutScrollSegmentListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final TextView segmentNameTextView;

  private LayoutScrollSegmentListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomBorderView, @NonNull TextView segmentNameTextView) {
    this.rootView = rootView;
    this.bottomBorderView = bottomBorderView;
    this.segmentNameTextView = segmentNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollSegmentListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form takes no parent, so the row gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollSegmentListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scroll_segment_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollSegmentListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order, bottom border first and then name text. The first absent view
    // breaks out with id still set to its ID, so only that view is reported even if both are
    // missing.
    missingId: {
      id = R.id.bottom_border_view;
      View bottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = R.id.segment_name_text_view;
      TextView segmentNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentNameTextView == null) {
        break missingId;
      }

      // The cast requires the row layout's root to be a LinearLayout.
      return new LayoutScrollSegmentListItemViewBinding((LinearLayout) rootView, bottomBorderView,
          segmentNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
