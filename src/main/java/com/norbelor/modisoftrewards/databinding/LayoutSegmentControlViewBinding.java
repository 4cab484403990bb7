/*
 * Binds the segment control container: inflate creates layout_segment_control_view and bind checks
 * for recycler_view_segment_control before pairing it with the root. A returned binding always
 * holds that RecyclerView.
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

/**
 * Binds the SegmentControlView layout: a LinearLayout root around one required RecyclerView of
 * segments.
 */
public final class LayoutSegmentControlViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSegmentControl;

  private LayoutSegmentControlViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewSegmentControl) {
    this.rootView = rootView;
    this.recyclerViewSegmentControl = recyclerViewSegmentControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegmentControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegmentControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_segment_control_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; addView runs before bind, so the root
      // stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegmentControlViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.recycler_view_segment_control;
      // Searches only below the root; a non-ViewGroup root or a missing id gives null and the
      // exception below names recycler_view_segment_control.
      RecyclerView recyclerViewSegmentControl = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSegmentControl == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise, after the
      // lookup succeeded.
      return new LayoutSegmentControlViewBinding((LinearLayout) rootView,
          recyclerViewSegmentControl);
    }
    // getResourceName returns the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
