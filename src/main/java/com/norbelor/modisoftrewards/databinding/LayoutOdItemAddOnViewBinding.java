/*
 * Binds an add-on section of an order-detail item. Its LinearLayout root holds two LinearLayout
 * sections, a RecyclerView and three TextViews for ingredient details, ingredient total and an
 * overall total value. The inflate overloads build the tree and call bind. bind resolves the six
 * child IDs in order and either constructs the binding or throws, naming the first ID it could not
 * find. All references are final and fixed at construction.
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

public final class LayoutOdItemAddOnViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class gives the recycler neither an adapter nor a layout manager; it only holds the
   * reference.
   */
  @NonNull
  public final RecyclerView childItemsRecyclerView;

  /**
   * Typed as LinearLayout, so the layout must declare this ID on a LinearLayout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout childItemsView;

  @NonNull
  public final TextView ingredientsDetailTextView;

  @NonNull
  public final TextView ingredientsTotalTextView;

  @NonNull
  public final LinearLayout ingredientsView;

  @NonNull
  public final TextView totalValueTextView;

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * found.
   */
  private LayoutOdItemAddOnViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView childItemsRecyclerView, @NonNull LinearLayout childItemsView,
      @NonNull TextView ingredientsDetailTextView, @NonNull TextView ingredientsTotalTextView,
      @NonNull LinearLayout ingredientsView, @NonNull TextView totalValueTextView) {
    this.rootView = rootView;
    this.childItemsRecyclerView = childItemsRecyclerView;
    this.childItemsView = childItemsView;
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
  public static LayoutOdItemAddOnViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOdItemAddOnViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is done afterwards by hand
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_od_item_add_on_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOdItemAddOnViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: recycler, child container, ingredient detail, ingredient total,
    // ingredient container, total value. For example, if ingredients_view and
    // total_value_text_view are both absent, the exception names ingredients_view.
    missingId: {
      RecyclerView childItemsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.child_items_recycler_view);
      if (childItemsRecyclerView == null) {
        id = R.id.child_items_recycler_view;
        break missingId;
      }

      LinearLayout childItemsView = ViewBindings.findChildViewById(rootView, R.id.child_items_view);
      if (childItemsView == null) {
        id = R.id.child_items_view;
        break missingId;
      }

      // A view with this ID that is not a TextView causes a ClassCastException at this assignment
      // through the generic return type, not the missing-view exception.
      TextView ingredientsDetailTextView = ViewBindings.findChildViewById(rootView, R.id.ingredients_detail_text_view);
      if (ingredientsDetailTextView == null) {
        id = R.id.ingredients_detail_text_view;
        break missingId;
      }

      TextView ingredientsTotalTextView = ViewBindings.findChildViewById(rootView, R.id.ingredients_total_text_view);
      if (ingredientsTotalTextView == null) {
        id = R.id.ingredients_total_text_view;
        break missingId;
      }

      LinearLayout ingredientsView = ViewBindings.findChildViewById(rootView, R.id.ingredients_view);
      if (ingredientsView == null) {
        id = R.id.ingredients_view;
        break missingId;
      }

      TextView totalValueTextView = ViewBindings.findChildViewById(rootView, R.id.total_value_text_view);
      if (totalValueTextView == null) {
        id = R.id.total_value_text_view;
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast then requires a LinearLayout.
      return new LayoutOdItemAddOnViewBinding((LinearLayout) rootView, childItemsRecyclerView,
          childItemsView, ingredientsDetailTextView, ingredientsTotalTextView, ingredientsView,
          totalValueTextView);
    }
    // Converts the stored numeric ID into its resource name so the NullPointerException message
    // points to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
