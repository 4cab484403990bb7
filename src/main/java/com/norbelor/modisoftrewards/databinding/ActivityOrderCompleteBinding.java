/*
 * Exposes the activity_order_complete layout as typed fields: its ConstraintLayout root and the
 * FragmentContainerView with id fragment_order_complete. The inflate overloads build the tree from
 * the layout resource and pass its root to bind. bind finds the container below that root and only
 * then calls the private constructor. A missing container throws a NullPointerException naming the
 * id, and a root of another type throws a ClassCastException, so no binding ever holds a null
 * view.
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
 * Binds R.layout.activity_order_complete, which hosts OrderCompleteFragment.
 */
public final class ActivityOrderCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentOrderComplete;

  private ActivityOrderCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentOrderComplete) {
    this.rootView = rootView;
    this.fragmentOrderComplete = fragmentOrderComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching LayoutParams. Attach
    // stays false because with attach true the inflater returns the parent rather than the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_order_complete, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_order_complete;
      // The generic result is cast on assignment, so a view with this id that is not a
      // FragmentContainerView throws ClassCastException.
      FragmentContainerView fragmentOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderComplete == null) {
        break missingId;
      }

      return new ActivityOrderCompleteBinding((ConstraintLayout) rootView, fragmentOrderComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
