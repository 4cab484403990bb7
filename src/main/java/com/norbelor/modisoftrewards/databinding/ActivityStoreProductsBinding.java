/*
 * Exposes the activity_store_products layout as typed fields: a ConstraintLayout root and a
 * FragmentContainerView with id store_products_fragment. The inflate overloads inflate the
 * resource and pass its root to bind. bind finds the container and calls the private constructor
 * only after that lookup succeeds, so neither field is ever null. With attachToParent true,
 * inflate adds the root to the parent before binding.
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
 * Views of activity_store_products, built only through inflate or bind.
 */
public final class ActivityStoreProductsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView storeProductsFragment;

  private ActivityStoreProductsBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView storeProductsFragment) {
    this.rootView = rootView;
    this.storeProductsFragment = storeProductsFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; with attach true the inflater would
    // return the parent.
    View root = inflater.inflate(R.layout.activity_store_products, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.store_products_fragment;
      // The generic result is cast on assignment, so a view with this id that is not a
      // FragmentContainerView throws ClassCastException.
      FragmentContainerView storeProductsFragment = ViewBindings.findChildViewById(rootView, id);
      if (storeProductsFragment == null) {
        break missingId;
      }

      return new ActivityStoreProductsBinding((ConstraintLayout) rootView, storeProductsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing container, the message ends with the resource name id/store_products_fragment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
