/*
 * Wraps a layout whose LinearLayout root contains one RecyclerView for rewards. inflate builds the
 * tree and hands it to bind. bind returns a binding only when the recycler is found, and otherwise
 * throws a NullPointerException carrying the missing ID's resource name.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutMyRewardsListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rewardsRecyclerView;

  private LayoutMyRewardsListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rewardsRecyclerView) {
    this.rootView = rootView;
    this.rewardsRecyclerView = rewardsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRewardsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRewardsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens below, so a null parent combined
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_my_rewards_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRewardsListViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, this block has only one early exit: rewards_recycler_view not being
    // found.
    missingId: {
      RecyclerView rewardsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.rewards_recycler_view);
      if (rewardsRecyclerView == null) {
        id = R.id.rewards_recycler_view;
        break missingId;
      }

      // The root cast means bind accepts only views whose root is a LinearLayout.
      return new LayoutMyRewardsListViewBinding((LinearLayout) rootView, rewardsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
