/*
 * Wraps the activity_confirm_order layout so callers reach its one fragment container through a
 * typed field instead of a lookup. Both inflate overloads end in bind, which finds the container
 * by ID and builds the instance through the private constructor, so every instance holds a
 * non-null root and container. If the container is missing, bind makes no instance and throws a
 * NullPointerException that names its resource ID.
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
 * Binds R.layout.activity_confirm_order, which hosts ConfirmOrderFragment.
 */
public final class ActivityConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentConfirmOrder;

  private ActivityConfirmOrderBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView fragmentConfirmOrder) {
    this.rootView = rootView;
    this.fragmentConfirmOrder = fragmentConfirmOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it. Attaching happens in the
    // step below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_confirm_order;
      FragmentContainerView fragmentConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConfirmOrder == null) {
        break missingId;
      }

      // The layout's root has to be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ActivityConfirmOrderBinding((ConstraintLayout) rootView, fragmentConfirmOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
