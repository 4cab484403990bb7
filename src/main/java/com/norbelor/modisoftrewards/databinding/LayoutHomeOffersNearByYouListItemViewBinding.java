/*
 * Gives typed access to a layout whose root is a LinearLayout holding a RecyclerView and a Button.
 * Both inflate overloads inflate the layout and pass its root to bind, and bind can also be called
 * on a view inflated elsewhere. bind looks up each child by id and builds the binding only when
 * every lookup succeeds. Otherwise it throws a NullPointerException that names the first absent
 * id.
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

public final class LayoutHomeOffersNearByYouListItemViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. Both child fields point into the tree below this view, so the binding
   * stays valid only as long as that tree does.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView offersNearYouRecyclerView;

  @NonNull
  public final Button seeAllButton;

  private LayoutHomeOffersNearByYouListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView offersNearYouRecyclerView, @NonNull Button seeAllButton) {
    this.rootView = rootView;
    this.offersNearYouRecyclerView = offersNearYouRecyclerView;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container and is left
   * unattached.
   */
  @NonNull
  public static LayoutHomeOffersNearByYouListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeOffersNearByYouListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view yet. The next step attaches it by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_offers_near_by_you_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOffersNearByYouListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.offers_near_you_recycler_view;
      RecyclerView offersNearYouRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (offersNearYouRecyclerView == null) {
        break missingId;
      }

      // id is reassigned before each lookup. If the recycler view is found but this button is not,
      // the break leaves id at R.id.see_all_button, and the message names the button.
      id = R.id.see_all_button;
      Button seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new LayoutHomeOffersNearByYouListItemViewBinding((LinearLayout) rootView,
          offersNearYouRecyclerView, seeAllButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
