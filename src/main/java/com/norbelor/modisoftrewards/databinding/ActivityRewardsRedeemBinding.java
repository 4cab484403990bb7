/*
 * Gives field access to the activity_rewards_redeem layout's ConstraintLayout root and its
 * rewards_redeem_fragment FragmentContainerView. inflate creates the view tree and passes it to
 * bind. bind on its own can wrap a tree that already exists, and it rejects any tree lacking that
 * container with a NullPointerException naming the id.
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
 * Views of activity_rewards_redeem, built only through inflate or bind.
 */
public final class ActivityRewardsRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView rewardsRedeemFragment;

  private ActivityRewardsRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView rewardsRedeemFragment) {
    this.rootView = rootView;
    this.rewardsRedeemFragment = rewardsRedeemFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here only stops the inflater from attaching; parent still sizes the root's layout
    // params.
    View root = inflater.inflate(R.layout.activity_rewards_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsRedeemBinding bind(@NonNull View rootView) {
    // id is assigned inside the labelled block but read after it, which is why it is declared
    // outside.
    int id;
    missingId: {
      id = R.id.rewards_redeem_fragment;
      FragmentContainerView rewardsRedeemFragment = ViewBindings.findChildViewById(rootView, id);
      if (rewardsRedeemFragment == null) {
        break missingId;
      }

      // Reaching this point means the container was found, but rootView must still be a
      // ConstraintLayout or the cast fails.
      return new ActivityRewardsRedeemBinding((ConstraintLayout) rootView,
          rewardsRedeemFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
