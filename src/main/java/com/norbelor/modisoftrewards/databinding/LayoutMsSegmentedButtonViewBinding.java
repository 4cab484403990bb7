/*
 * Wraps the segmented-button layout, whose root is a LinearLayout, and exposes its one required
 * child, a FrameLayout, as a typed field. Both inflate overloads inflate the layout resource and
 * pass the root to bind. bind looks up the child by id and either builds the binding or throws
 * with the missing id.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutMsSegmentedButtonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout segmentedButtonGroupBackView;

  /**
   * Private, so bind is the only way to build an instance, which ensures both fields are non-null.
   */
  private LayoutMsSegmentedButtonViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout segmentedButtonGroupBackView) {
    this.rootView = rootView;
    this.segmentedButtonGroupBackView = segmentedButtonGroupBackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsSegmentedButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsSegmentedButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false, so parent only supplies layout
    // parameters. The addView below does the attaching and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ms_segmented_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsSegmentedButtonViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.segmented_button_group_back_view;
      FrameLayout segmentedButtonGroupBackView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroupBackView == null) {
        break missingId;
      }

      return new LayoutMsSegmentedButtonViewBinding((LinearLayout) rootView,
          segmentedButtonGroupBackView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
