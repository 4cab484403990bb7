/*
 * Wraps the items filter panel so callers can reach its apply, close and reset buttons and its
 * filters LinearLayout through fields. inflate creates the layout without attaching it, optionally
 * adds it to the parent, and passes the root to bind. bind fetches the four children by id and
 * builds the binding only if every lookup succeeds; otherwise it throws a NullPointerException
 * with the missing id's name.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Holds the LinearLayout root of layout_items_filter_view with its close button, the container
 * the filter rows are added to, and the reset and apply buttons; only bind creates instances.
 */
public final class LayoutItemsFilterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Found by id anywhere under the root, not necessarily as a direct child.
   */
  @NonNull
  public final LinearLayout filtersLinearLayout;

  @NonNull
  public final Button resetButton;

  private LayoutItemsFilterViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button applyButton, @NonNull ImageButton closeButton,
      @NonNull LinearLayout filtersLinearLayout, @NonNull Button resetButton) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.filtersLinearLayout = filtersLinearLayout;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemsFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent, so the root gets no layout params from one and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemsFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is the panel root,
    // which bind needs.
    View root = inflater.inflate(R.layout.layout_items_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemsFilterViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // apply_button is looked up first; if it and another view are both absent, the message names
      // apply_button.
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.filters_linear_layout;
      LinearLayout filtersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLinearLayout == null) {
        break missingId;
      }

      id = R.id.reset_button;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutItemsFilterViewBinding((LinearLayout) rootView, applyButton, closeButton,
          filtersLinearLayout, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
