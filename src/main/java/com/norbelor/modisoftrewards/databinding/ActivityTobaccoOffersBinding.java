/*
 * Maps the activity_tobacco_offers layout onto a typed binding. The two inflate overloads create
 * the views and pass the root to bind. bind resolves the tobaccoOffersFragment container by id and
 * either wraps it with the ConstraintLayout root or throws NullPointerException when the container
 * is missing. Holding the instance keeps the view references, so no later lookups are needed.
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

public final class ActivityTobaccoOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView tobaccoOffersFragment;

  private ActivityTobaccoOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView tobaccoOffersFragment) {
    this.rootView = rootView;
    this.tobaccoOffersFragment = tobaccoOffersFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTobaccoOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller decides where
    // the returned root is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTobaccoOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tobacco_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTobaccoOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets a failed lookup jump straight past the return to the throw below,
      // with id left holding the identifier that could not be found.
      id = R.id.tobaccoOffersFragment;
      FragmentContainerView tobaccoOffersFragment = ViewBindings.findChildViewById(rootView, id);
      if (tobaccoOffersFragment == null) {
        break missingId;
      }

      return new ActivityTobaccoOffersBinding((ConstraintLayout) rootView, tobaccoOffersFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
