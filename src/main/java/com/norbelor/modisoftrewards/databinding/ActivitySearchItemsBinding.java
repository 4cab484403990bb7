/*
 * Wraps the activity_search_items layout, whose ConstraintLayout root holds a
 * FragmentContainerView with id fragment_search_items. Both inflate overloads inflate the resource
 * and hand the root to bind. bind looks up that container and builds the binding through the
 * private constructor only when it exists. A missing container throws a NullPointerException
 * naming the id, so callers never receive a binding with a null field.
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
 * Views of activity_search_items, built only through inflate or bind.
 */
public final class ActivitySearchItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentSearchItems;

  private ActivitySearchItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentSearchItems) {
    this.rootView = rootView;
    this.fragmentSearchItems = fragmentSearchItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_search_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_search_items;
      // Yields null when no view under rootView has this id, which sends control to the exception
      // after the block.
      FragmentContainerView fragmentSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchItems == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySearchItemsBinding((ConstraintLayout) rootView, fragmentSearchItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
