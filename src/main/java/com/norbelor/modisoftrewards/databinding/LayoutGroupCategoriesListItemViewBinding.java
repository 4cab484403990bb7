/*
 * Inflates or wraps one group category card and resolves its card background, image and name text
 * once into final fields. The inflate overloads both end in bind, which performs the lookups in a
 * fixed order, builds the binding through the private constructor only when all three are found,
 * and otherwise throws naming the first missing id.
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

import com.google.android.material.card.MaterialCardView;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

/**
 * Binding for one group category card: its background, image and name, all required.
 */
public final class LayoutGroupCategoriesListItemViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final CustomImageView groupCategoryCustomImageView;

  @NonNull
  public final TextView groupCategoryNameTextView;

  /**
   * Only bind calls this, after all three views have been found.
   */
  private LayoutGroupCategoriesListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView backView, @NonNull CustomImageView groupCategoryCustomImageView,
      @NonNull TextView groupCategoryNameTextView) {
    this.rootView = rootView;
    this.backView = backView;
    this.groupCategoryCustomImageView = groupCategoryCustomImageView;
    this.groupCategoryNameTextView = groupCategoryNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupCategoriesListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, so its XML size attributes are
    // not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupCategoriesListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_group_categories_list_item_view, parent, false);
    // Setting the flag to true with a null parent makes this call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupCategoriesListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back_view;
      // Searches only below the root, so a card whose id sits on the root itself is not found and
      // the lookup fails.
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.group_category_custom_image_view;
      // The result is cast to CustomImageView on assignment; a plain view with this id throws
      // ClassCastException instead of returning null.
      CustomImageView groupCategoryCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryCustomImageView == null) {
        break missingId;
      }

      id = R.id.group_category_name_text_view;
      TextView groupCategoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupCategoryNameTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutGroupCategoriesListItemViewBinding((LinearLayout) rootView, backView,
          groupCategoryCustomImageView, groupCategoryNameTextView);
    }
    // 'id' holds the failed lookup; with both the image and the name missing,
    // group_category_custom_image_view is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
