/*
 * Inflates or wraps a home-screen list item holding a RecyclerView of punch cards and a see-all
 * Button, and exposes both as final fields. Both inflate forms pass the tree to bind. bind checks
 * the two ids in order and either builds the holder or throws naming the first one missing.
 * getRoot returns the LinearLayout root.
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

public final class LayoutHomeMyPunchCardListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView myPunchCardsRecyclerView;

  @NonNull
  public final Button seeAllButton;

  private LayoutHomeMyPunchCardListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView myPunchCardsRecyclerView, @NonNull Button seeAllButton) {
    this.rootView = rootView;
    this.myPunchCardsRecyclerView = myPunchCardsRecyclerView;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeMyPunchCardListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyPunchCardListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is this item's LinearLayout; when attachToParent is true
    // the addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_my_punch_card_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyPunchCardListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // If both children are absent, my_punch_cards_recycler_view is reported because it is checked
    // first and the break leaves id on it.
    missingId: {
      id = R.id.my_punch_cards_recycler_view;
      RecyclerView myPunchCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (myPunchCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after both lookups
      // succeed.
      return new LayoutHomeMyPunchCardListItemViewBinding((LinearLayout) rootView,
          myPunchCardsRecyclerView, seeAllButton);
    }
    // Turns the failed id into its package-qualified resource name, such as the package name, then
    // :id/see_all_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
