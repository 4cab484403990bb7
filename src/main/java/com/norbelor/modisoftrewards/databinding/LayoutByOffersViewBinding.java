/*
 * Binds layout_by_offers_view, whose LinearLayout root must contain an OffersListView, and exposes
 * that child as a typed field. Both inflate overloads end in bind, which either returns the
 * binding or throws, naming the missing ID.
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
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListView;

public final class LayoutByOffersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OffersListView offersListView;

  private LayoutByOffersViewBinding(@NonNull LinearLayout rootView,
      @NonNull OffersListView offersListView) {
    this.rootView = rootView;
    this.offersListView = offersListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutByOffersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is always inflated unattached
   * and then added with addView, so bind receives the LinearLayout itself.
   */
  @NonNull
  public static LayoutByOffersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_by_offers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutByOffersViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.offers_list_view;
      OffersListView offersListView = ViewBindings.findChildViewById(rootView, id);
      if (offersListView == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutByOffersViewBinding((LinearLayout) rootView, offersListView);
    }
    // There is only one lookup, so this path always reports offers_list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
