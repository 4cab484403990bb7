/*
 * Provides typed access to the activity_select_store_to_redeem layout: a ConstraintLayout root and
 * a FragmentContainerView with id fragment_select_store_to_redeem. Both inflate overloads turn the
 * resource into a view tree and pass its root to bind. bind finds the container and only then
 * calls the private constructor. Inflate with attachToParent true also adds the root to the parent
 * before binding.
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
 * Views of activity_select_store_to_redeem, built only through inflate or bind.
 */
public final class ActivitySelectStoreToRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentSelectStoreToRedeem;

  private ActivitySelectStoreToRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentSelectStoreToRedeem) {
    this.rootView = rootView;
    this.fragmentSelectStoreToRedeem = fragmentSelectStoreToRedeem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectStoreToRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no LayoutParams derived from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectStoreToRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the layout root; with attach true the inflater would
    // return the parent.
    View root = inflater.inflate(R.layout.activity_select_store_to_redeem, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectStoreToRedeemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_select_store_to_redeem;
      FragmentContainerView fragmentSelectStoreToRedeem = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectStoreToRedeem == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySelectStoreToRedeemBinding((ConstraintLayout) rootView, fragmentSelectStoreToRedeem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the container is absent, the message ends with the resource name
    // id/fragment_select_store_to_redeem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
