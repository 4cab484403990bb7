/*
 * Inflates or wraps a home list item whose only required child is a RecyclerView found under the
 * id mainRecyclerView, and holds it in a final field. Both inflate forms route through bind, which
 * returns the holder or throws when that view is absent. getRoot returns the LinearLayout root.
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

public final class LayoutHomeMyPunchCardMainListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainRecyclerView;

  private LayoutHomeMyPunchCardMainListItemViewBinding(@NonNull LinearLayout rootView,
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
  public static LayoutHomeMyPunchCardMainListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeMyPunchCardMainListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout's LinearLayout; attaching, if
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_my_punch_card_main_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeMyPunchCardMainListItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, reaching the throw below always means this id was not found beneath the
      // root.
      id = R.id.mainRecyclerView;
      // A view with this id that is not a RecyclerView throws ClassCastException on this
      // assignment, not the missing-view error.
      RecyclerView mainRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mainRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutHomeMyPunchCardMainListItemViewBinding((LinearLayout) rootView,
          mainRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
