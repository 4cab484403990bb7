/*
 * Wraps the activity_store_detail layout, whose ConstraintLayout root holds a
 * FragmentContainerView with id store_detail_fragment. Both inflate overloads inflate the resource
 * and send the root to bind. bind looks up that container and, only if it is present, builds the
 * binding through the private constructor. A missing container throws a NullPointerException that
 * names its id, and a root of another type throws a ClassCastException.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Views of activity_store_detail, built only through inflate or bind.
 */
public final class ActivityStoreDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView storeDetailFragment;

  private ActivityStoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView storeDetailFragment) {
    this.rootView = rootView;
    this.storeDetailFragment = storeDetailFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root carries no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root that bind casts, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_store_detail, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_detail_fragment;
      // Null when no view under rootView has this id; a view of another type throws
      // ClassCastException on assignment.
      FragmentContainerView storeDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailFragment == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityStoreDetailBinding((ConstraintLayout) rootView, storeDetailFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
