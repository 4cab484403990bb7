/*
 * Gives typed access to a deals pager layout: a LinearLayout root holding a TabLayout and a
 * ViewPager. inflate inflates the layout detached, optionally adds it to the parent, and passes
 * the root to bind. bind finds both children by id before calling the private constructor. If
 * either lookup fails, bind throws a NullPointerException naming the missing id, and no instance
 * is made.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.norbelor.modisoftrewards.R;

/**
 * Binds the deals pager: the pages of deals and the tab dots under them, both required.
 */
public final class LayoutItemDealsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout itemDealsTabLayout;

  @NonNull
  public final ViewPager itemDealsViewPager;

  private LayoutItemDealsViewBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout itemDealsTabLayout, @NonNull ViewPager itemDealsViewPager) {
    this.rootView = rootView;
    this.itemDealsTabLayout = itemDealsTabLayout;
    this.itemDealsViewPager = itemDealsViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDealsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so its layout params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDealsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_item_deals_view, parent, false);
    // The parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDealsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      // The tab layout is checked first, so if both views are missing the error names this id.
      id = R.id.item_deals_tab_layout;
      TabLayout itemDealsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDealsTabLayout == null) {
        break missingId;
      }

      id = R.id.item_deals_view_pager;
      ViewPager itemDealsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (itemDealsViewPager == null) {
        break missingId;
      }

      // Casts the root without a check; a root of another type throws ClassCastException here.
      return new LayoutItemDealsViewBinding((LinearLayout) rootView, itemDealsTabLayout,
          itemDealsViewPager);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
