/*
 * Gives typed fields for activity_store_search: the ConstraintLayout root and the
 * FragmentContainerView found by fragment_store_search. inflate builds the tree, attaches it to
 * parent only on request, then calls bind. bind fails with a NullPointerException naming the
 * resource when the container is not among the root's descendants.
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
 * Views of activity_store_search, built only through inflate or bind.
 */
public final class ActivityStoreSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentStoreSearch;

  private ActivityStoreSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentStoreSearch) {
    this.rootView = rootView;
    this.fragmentStoreSearch = fragmentStoreSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever attachToParent says, the inflater never attaches here. Attaching is left to the
    // branch below so the root is added once.
    View root = inflater.inflate(R.layout.activity_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_store_search;
      FragmentContainerView fragmentStoreSearch = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout lacks the container, so control leaves the block for the
      // throw.
      if (fragmentStoreSearch == null) {
        break missingId;
      }

      // rootView is cast unchecked, so it must be a ConstraintLayout.
      return new ActivityStoreSearchBinding((ConstraintLayout) rootView, fragmentStoreSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
