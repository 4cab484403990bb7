/*
 * Wraps activity_cart_detail so callers reach its ConstraintLayout root and the
 * fragment_cart_detail FragmentContainerView through fields rather than repeated id lookups. Both
 * inflate overloads end in bind. bind finds that container under the root and throws a
 * NullPointerException naming the resource when it is absent.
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
 * Views of activity_cart_detail, built only through inflate or bind.
 */
public final class ActivityCartDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentCartDetail;

  private ActivityCartDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentCartDetail) {
    this.rootView = rootView;
    this.fragmentCartDetail = fragmentCartDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root detached while parent still supplies its layout params. The
    // root is added only when attachToParent is set, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump out with the sought id still held in id, for
    // the message below.
    missingId: {
      id = R.id.fragment_cart_detail;
      FragmentContainerView fragmentCartDetail = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCartDetail == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityCartDetailBinding((ConstraintLayout) rootView, fragmentCartDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
