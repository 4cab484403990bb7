/*
 * Gives typed access to one category tab's two child views, which bind finds once after inflate
 * loads the layout, so a built instance never holds a null field. If either view is missing, bind
 * throws and names its id.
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
 * Binding for one category tab: its name and the border shown under the selected one.
 */
public final class LayoutCategoriesListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply to it without a cast.
   */
  @NonNull
  public final View bottomBorderView;

  @NonNull
  public final TextView categoryNameTextView;

  private LayoutCategoriesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomBorderView, @NonNull TextView categoryNameTextView) {
    this.rootView = rootView;
    this.bottomBorderView = bottomBorderView;
    this.categoryNameTextView = categoryNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoriesListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoriesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_categories_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoriesListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // The border is checked before the name, so if both are missing the error cites
    // bottom_border_view.
    missingId: {
      id = R.id.bottom_border_view;
      View bottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorderView == null) {
        break missingId;
      }

      id = R.id.category_name_text_view;
      TextView categoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryNameTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutCategoriesListItemViewBinding((LinearLayout) rootView, bottomBorderView,
          categoryNameTextView);
    }
    // Resolves the failed id to its resource name for the message; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
