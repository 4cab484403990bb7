/*
 * Inflates or wraps a title-and-description row and resolves both text views once into final
 * fields. Every inflate call ends in bind, which looks up the description first, then the title,
 * and throws naming the first missing id, so a returned binding never holds a null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * This is the binding for layout_id_item_desc_list_item_view: a title and a description text under a
 * LinearLayout root. Both are required.
 */
public final class LayoutIdItemDescListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private LayoutIdItemDescListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdItemDescListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a parent, so its XML size
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdItemDescListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the row is added below
    // only on request.
    View root = inflater.inflate(R.layout.layout_id_item_desc_list_item_view, parent, false);
    // Passing true with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdItemDescListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.desc_text_view;
      // Searches only the root's descendants, and returns null if the root is not a ViewGroup.
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new LayoutIdItemDescListItemViewBinding((LinearLayout) rootView, descTextView, titleTextView);
    }
    // With both texts missing, desc_text_view is named, since it is looked up before the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
