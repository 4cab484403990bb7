/*
 * Binds the dashboard layout to typed fields for its ViewPager2 and its
 * CurvedBottomNavigationView. inflate builds the tree and hands it to bind, which fetches the
 * pager first and the navigation view second. An instance is built only when both views exist.
 * This class only exposes the two views; nothing in it links the pager's pages to the navigation
 * items.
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
import androidx.viewpager2.widget.ViewPager2;

import com.norbelor.modisoftrewards.R;

import np.com.susanthapa.curved_bottom_navigation.CurvedBottomNavigationView;

/**
 * Views of activity_dashboard, built only through inflate or bind.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 dashboardPager;

  @NonNull
  public final CurvedBottomNavigationView navView;

  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 dashboardPager, @NonNull CurvedBottomNavigationView navView) {
    this.rootView = rootView;
    this.dashboardPager = dashboardPager;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation, not by the inflater. If it is set and the parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID that was not found, so the message names it.
    missingId: {
      id = R.id.dashboard_pager;
      ViewPager2 dashboardPager = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPager == null) {
        break missingId;
      }

      id = R.id.nav_view;
      CurvedBottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a LinearLayout for this cast to pass.
      return new ActivityDashboardBinding((LinearLayout) rootView, dashboardPager, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
