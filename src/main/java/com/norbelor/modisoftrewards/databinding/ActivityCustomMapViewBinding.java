/*
 * Gives the map screen typed access to its navigation bar and to the LinearLayout named pinsView.
 * inflate builds the tree from activity_custom_map_view, and bind fetches the two views by ID, the
 * bar first and then pinsView. An instance exists only when both views are found; otherwise bind
 * throws a NullPointerException naming the first ID it could not find.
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
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;

/**
 * Views of activity_custom_map_view: the nav bar and the list of the map's pins.
 */
public final class ActivityCustomMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final LinearLayout pinsView;

  private ActivityCustomMapViewBinding(@NonNull LinearLayout rootView, @NonNull CustomNavBarView customNavBarView, @NonNull LinearLayout pinsView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.pinsView = pinsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its LayoutParams to the inflated root. Attaching is done separately
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_custom_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomMapViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it was looking for, and the code
    // after the block turns that ID into the error message.
    missingId: {
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.pins_view;
      LinearLayout pinsView = ViewBindings.findChildViewById(rootView, id);
      if (pinsView == null) {
        break missingId;
      }

      return new ActivityCustomMapViewBinding((LinearLayout) rootView, customNavBarView, pinsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
