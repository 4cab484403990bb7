/*
 * Holds the close ImageButton and the FrameLayout select_item_ingredients_fragment_container of
 * fragment_item_ingredients under a LinearLayout root. inflate turns the layout into views, and
 * bind resolves both children, throwing with the ID of the first one it cannot find.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Views of fragment_item_ingredients, built only through inflate or bind.
 */
public final class FragmentItemIngredientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Kept as a plain FrameLayout. The binding adds nothing to it, so any content placed inside is
   * the caller's job.
   */
  @NonNull
  public final FrameLayout selectItemIngredientsFragmentContainer;

  private FragmentItemIngredientsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton,
      @NonNull FrameLayout selectItemIngredientsFragmentContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.selectItemIngredientsFragmentContainer = selectItemIngredientsFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips a parent entirely, so the root carries no layout params from one until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_item_ingredients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemIngredientsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      // close_button is checked before the container, so with both absent the message names
      // close_button. The root itself is not searched, so the ID must be on a descendant.
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.select_item_ingredients_fragment_container;
      FrameLayout selectItemIngredientsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectItemIngredientsFragmentContainer == null) {
        break missingId;
      }

      return new FragmentItemIngredientsBinding((LinearLayout) rootView, closeButton, selectItemIngredientsFragmentContainer);
    }
    // Only reached on a failed lookup; the message is the fixed prefix plus the full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
