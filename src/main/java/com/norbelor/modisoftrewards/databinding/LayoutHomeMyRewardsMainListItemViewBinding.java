/*
 * Inflates or wraps a rewards home list item whose single required child is a RecyclerView under
 * the id mainRecyclerView, held in a final field. Both inflate forms end in bind. bind returns the
 * holder, or throws naming that id if it is absent. getRoot returns the LinearLayout root.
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

public final class LayoutHomeMyRewardsMainListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  private LayoutHomeMyRewardsMainListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mainRecyclerView) {
    this.rootView = rootView;
    this.mainRecyclerView = mainRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMyRewardsMainListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyRewardsMainListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so root is the item's own LinearLayout; the addView below attaches
    // it only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_my_rewards_main_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyRewardsMainListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any throw below from a missing view names mainRecyclerView.
      id = R.id.mainRecyclerView;
      // A view under this id of another class throws ClassCastException here rather than being
      // reported as missing.
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new LayoutHomeMyRewardsMainListItemViewBinding((LinearLayout) rootView, mainRecyclerView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
