/*
 * Gives callers the activity_sg_order_complete layout's ConstraintLayout root and its
 * FragmentContainerView, found by the id fragment_sg_order_complete. The inflate overloads inflate
 * the resource and delegate to bind. bind performs the single lookup and constructs the binding
 * only on success, so its fields are never null. A missing container or a root of the wrong type
 * surfaces as an exception from bind.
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
 * Binds R.layout.activity_sg_order_complete, which hosts OrderCompleteFragment.
 */
public final class ActivitySgOrderCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentSgOrderComplete;

  private ActivitySgOrderCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentSgOrderComplete) {
    this.rootView = rootView;
    this.fragmentSgOrderComplete = fragmentSgOrderComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySgOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent-derived LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySgOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_sg_order_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySgOrderCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_sg_order_complete;
      // The generic result is cast on assignment, so a view with this id of another type throws
      // ClassCastException.
      FragmentContainerView fragmentSgOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSgOrderComplete == null) {
        break missingId;
      }

      return new ActivitySgOrderCompleteBinding((ConstraintLayout) rootView, fragmentSgOrderComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing container, the message ends with the resource name
    // id/fragment_sg_order_complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
