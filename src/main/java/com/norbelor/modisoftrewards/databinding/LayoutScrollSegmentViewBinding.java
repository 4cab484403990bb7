/*
 * Binds the segment strip container, whose single required child is the RecyclerView that holds
 * the segment rows. inflate produces the tree without attaching it and optionally adds it to the
 * parent. bind then finds the RecyclerView and wraps it together with the LinearLayout root.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutScrollSegmentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView segmentsRecyclerView;

  private LayoutScrollSegmentViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView segmentsRecyclerView) {
    this.rootView = rootView;
    this.segmentsRecyclerView = segmentsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollSegmentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach set to false, the view comes back detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollSegmentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scroll_segment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollSegmentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.segments_recycler_view;
      RecyclerView segmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (segmentsRecyclerView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
      return new LayoutScrollSegmentViewBinding((LinearLayout) rootView, segmentsRecyclerView);
    }
    // Reachable only after the RecyclerView lookup returns null, so the message always names
    // segments_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
