/*
 * Inflates or wraps an empty spacer row that has no child views to look up. bind only checks for a
 * null root and casts it, so the binding simply holds the root LinearLayout.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbelor.modisoftrewards.R;

/**
 * An empty row that spaces the groups of a grouped list. It binds no child views.
 */
public final class LayoutGroupedListItemSpaceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutGroupedListItemSpaceViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupedListItemSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the spacer no layout params from a parent, so its XML height is not
    // applied until some container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupedListItemSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the spacer is added
    // below only on request.
    View root = inflater.inflate(R.layout.layout_grouped_list_item_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupedListItemSpaceViewBinding bind(@NonNull View rootView) {
    // No child lookup would fail here, so this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws ClassCastException.
    return new LayoutGroupedListItemSpaceViewBinding((LinearLayout) rootView);
  }
}
