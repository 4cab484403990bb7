/*
 * Inflates or wraps the add-on item layout and holds its six required child views in final fields,
 * so callers reach them without their own lookups. Both inflate overloads end in bind. bind finds
 * each child by id in a fixed order, then either builds the holder through the private constructor
 * or throws naming the first id it could not find. getRoot returns the LinearLayout that bind was
 * given.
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

public final class LayoutCdItemAddOnViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView discountLinesRecyclerView;

  @NonNull
  public final LinearLayout discountLinesView;

  @NonNull
  public final TextView ingredientsDetailTextView;

  @NonNull
  public final TextView ingredientsTotalTextView;

  @NonNull
  public final LinearLayout ingredientsView;

  @NonNull
  public final TextView totalValueTextView;

  /**
   * Private, so bind is the only way to get an instance; every field is set once here and, being
   * final, never changes afterwards.
   */
  private LayoutCdItemAddOnViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView discountLinesRecyclerView, @NonNull LinearLayout discountLinesView,
      @NonNull TextView ingredientsDetailTextView, @NonNull TextView ingredientsTotalTextView,
      @NonNull LinearLayout ingredientsView, @NonNull TextView totalValueTextView) {
    this.rootView = rootView;
    this.discountLinesRecyclerView = discountLinesRecyclerView;
    this.discountLinesView = discountLinesView;
    this.ingredientsDetailTextView = ingredientsDetailTextView;
    this.ingredientsTotalTextView = ingredientsTotalTextView;
    this.ingredientsView = ingredientsView;
    this.totalValueTextView = totalValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCdItemAddOnViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root
    // element's layout_ attributes are dropped; use the three-argument form with a parent when
    // they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCdItemAddOnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while parent still supplies layout params; the addView below does any attaching, and
    // a null parent with attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_cd_item_add_on_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCdItemAddOnViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a null lookup breaks out with id still holding the id just tried, so the
    // error names the first missing view in this order; if both ingredients_view and
    // total_value_text_view are absent, ingredients_view is reported.
    missingId: {
      id = R.id.discount_lines_recycler_view;
      // The generic result is cast to RecyclerView at this assignment, so a view with this id but
      // another class throws ClassCastException instead of reaching the null check.
      RecyclerView discountLinesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (discountLinesRecyclerView == null) {
        break missingId;
      }

      id = R.id.discount_lines_view;
      LinearLayout discountLinesView = ViewBindings.findChildViewById(rootView, id);
      if (discountLinesView == null) {
        break missingId;
      }

      id = R.id.ingredients_detail_text_view;
      TextView ingredientsDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsDetailTextView == null) {
        break missingId;
      }

      id = R.id.ingredients_total_text_view;
      TextView ingredientsTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsTotalTextView == null) {
        break missingId;
      }

      id = R.id.ingredients_view;
      LinearLayout ingredientsView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsView == null) {
        break missingId;
      }

      id = R.id.total_value_text_view;
      TextView totalValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueTextView == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has already passed.
      return new LayoutCdItemAddOnViewBinding((LinearLayout) rootView, discountLinesRecyclerView,
          discountLinesView, ingredientsDetailTextView, ingredientsTotalTextView, ingredientsView,
          totalValueTextView);
    }
    // Reached only through a break. getResourceName gives the package-qualified name, e.g.
    // "com.norbelor.modisoftrewards:id/total_value_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
