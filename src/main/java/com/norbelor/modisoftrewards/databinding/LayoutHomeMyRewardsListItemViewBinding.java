/*
 * Inflates or wraps a home-screen list item that shows rewards in a RecyclerView with a see-all
 * Button, and holds both as final fields. The inflate overloads hand the tree to bind. bind looks
 * up the two ids in order and builds the holder, or throws with the resource name of the first id
 * not found. getRoot returns the LinearLayout root.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutHomeMyRewardsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myRewardsRecyclerView;

  @NonNull
  public final Button seeAllButton;

  private LayoutHomeMyRewardsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myRewardsRecyclerView, @NonNull Button seeAllButton) {
    this.rootView = rootView;
    this.myRewardsRecyclerView = myRewardsRecyclerView;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMyRewardsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyRewardsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent; parent only
    // supplies layout params, and attaching is done by the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_home_my_rewards_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyRewardsListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is checked first, so if both children are missing,
    // my_rewards_recycler_view is the id left in id and reported.
    missingId: {
      id = R.id.my_rewards_recycler_view;
      RecyclerView myRewardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myRewardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even after both children
      // were found.
      return new LayoutHomeMyRewardsListItemViewBinding((LinearLayout) rootView, myRewardsRecyclerView,
          seeAllButton);
    }
    // Builds the message from the full resource name of the failed id, e.g. the package name, then
    // :id/see_all_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
