/*
 * Holds the activity_transaction_detail view tree. Either inflate overload produces the root and
 * passes it to bind, which resolves the FragmentContainerView with ID transaction_detail_fragment
 * and pairs it with the root. Nothing is looked up again later; the public field keeps the
 * reference found at bind time.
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
 * Views of activity_transaction_detail, whose fragment container names TransactionDetailFragment.
 */
public final class ActivityTransactionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView transactionDetailFragment;

  private ActivityTransactionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView transactionDetailFragment) {
    this.rootView = rootView;
    this.transactionDetailFragment = transactionDetailFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes are not turned into layout params;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.transaction_detail_fragment;
      // findChildViewById searches the children of rootView, so the container must sit below the
      // root. A view with this ID but another class throws ClassCastException here instead of the
      // missing-view exception.
      FragmentContainerView transactionDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (transactionDetailFragment == null) {
        break missingId;
      }

      return new ActivityTransactionDetailBinding((ConstraintLayout) rootView,
          transactionDetailFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
