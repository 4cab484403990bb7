/*
 * Wraps one inflated nutrition list item, a LinearLayout with three TextViews, so callers reach
 * those views through fields instead of lookups. Both inflate overloads inflate the layout and
 * hand the root to bind. bind looks up each child by id and calls the constructor only once all
 * three are found; otherwise it throws, naming the first missing id. The fields are set once and
 * never change.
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
 * This is the binding for layout_id_item_nutrition_list_item_view: the serving texts and the daily
 * intake text under a LinearLayout root. All three are required.
 */
public final class LayoutIdItemNutritionListItemViewBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as the LinearLayout that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyInTakesTextView;

  @NonNull
  public final TextView servingSizeTextView;

  @NonNull
  public final TextView servingsPerPkgTextView;

  /**
   * Private, so every instance comes from bind with all views already found.
   */
  private LayoutIdItemNutritionListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dailyInTakesTextView,
      @NonNull TextView servingSizeTextView,
      @NonNull TextView servingsPerPkgTextView) {
    this.rootView = rootView;
    this.dailyInTakesTextView = dailyInTakesTextView;
    this.servingSizeTextView = servingSizeTextView;
    this.servingsPerPkgTextView = servingsPerPkgTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdItemNutritionListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdItemNutritionListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so a non-null parent only supplies layout params and the
    // root is added below on request. A true flag with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_id_item_nutrition_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdItemNutritionListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.daily_in_takes_text_view;
      TextView dailyInTakesTextView = ViewBindings.findChildViewById(rootView, id);
      if (dailyInTakesTextView == null) {
        break missingId;
      }

      id = R.id.serving_size_text_view;
      TextView servingSizeTextView = ViewBindings.findChildViewById(rootView, id);
      if (servingSizeTextView == null) {
        break missingId;
      }

      id = R.id.servings_per_pkg_text_view;
      TextView servingsPerPkgTextView = ViewBindings.findChildViewById(rootView, id);
      if (servingsPerPkgTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when all
      // three children were found.
      return new LayoutIdItemNutritionListItemViewBinding((LinearLayout) rootView, dailyInTakesTextView, servingSizeTextView, servingsPerPkgTextView);
    }
    // Reached only after a break. For example, a missing serving size view leaves id as
    // R.id.serving_size_text_view, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
