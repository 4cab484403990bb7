/*
 * Binds the ingredient selection title row: inflate creates
 * layout_select_ingredients_title_list_item_view and bind finds back_image_view then
 * title_text_view before building the binding. Either a full binding is returned or an exception
 * names the first absent view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Holds the title row of ingredient selection: the back arrow and the title.
 */
public final class LayoutSelectIngredientsTitleListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final TextView titleTextView;

  private LayoutSelectIngredientsTitleListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backImageView = backImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectIngredientsTitleListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectIngredientsTitleListItemViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_ingredients_title_list_item_view, parent,
        false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView runs before bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectIngredientsTitleListItemViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break from missingId it names the missing
    // view.
    int id;
    missingId: {
      id = R.id.back_image_view;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root is
      // reported as missing back_image_view.
      ImageView backImageView = ViewBindings.findChildViewById(rootView, id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Both views were found; the root cast to LinearLayout is the only check left.
      return new LayoutSelectIngredientsTitleListItemViewBinding((LinearLayout) rootView,
          backImageView, titleTextView);
    }
    // getResourceName gives the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
