/*
 * Binds a list container layout: a LinearLayout root whose only required child is a RecyclerView
 * of punch cards. inflate builds the tree and bind looks up that RecyclerView by id. bind returns
 * the binding, or throws with the id's resource name when the RecyclerView is absent.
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

public final class LayoutMyPunchCardListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView punchCardRecyclerView;

  private LayoutMyPunchCardListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView punchCardRecyclerView) {
    this.rootView = rootView;
    this.punchCardRecyclerView = punchCardRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyPunchCardListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyPunchCardListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; parent only contributes layout parameters. addView
    // below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_punch_card_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyPunchCardListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.punch_card_recycler_view;
      RecyclerView punchCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (punchCardRecyclerView == null) {
        break missingId;
      }

      // With a single required view, reaching this line means the RecyclerView was found. The root
      // must still be a LinearLayout or the cast throws ClassCastException.
      return new LayoutMyPunchCardListViewBinding((LinearLayout) rootView, punchCardRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
