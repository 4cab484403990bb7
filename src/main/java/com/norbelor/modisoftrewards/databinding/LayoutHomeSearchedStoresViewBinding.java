/*
 * Binds a LinearLayout-rooted layout that has a heading TextView above a RecyclerView of stores.
 * Both inflate paths end in bind, which resolves the two children by id in a fixed order: heading
 * first, then list. The first child it cannot find stops the lookup and is named in the thrown
 * NullPointerException. Callers then reach the views through the public final fields.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutHomeSearchedStoresViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final RecyclerView storesRecyclerView;

  private LayoutHomeSearchedStoresViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingTextView, @NonNull RecyclerView storesRecyclerView) {
    this.rootView = rootView;
    this.headingTextView = headingTextView;
    this.storesRecyclerView = storesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeSearchedStoresViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and unattached, so layout params from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSearchedStoresViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params, and
    // the explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_searched_stores_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeSearchedStoresViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      // id moves to the list's id only after the heading has been found. If both views are absent,
      // the error therefore names R.id.heading_text_view.
      id = R.id.stores_recycler_view;
      RecyclerView storesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storesRecyclerView == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new LayoutHomeSearchedStoresViewBinding((LinearLayout) rootView, headingTextView,
          storesRecyclerView);
    }
    // The resource name of whichever id was last assigned becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
