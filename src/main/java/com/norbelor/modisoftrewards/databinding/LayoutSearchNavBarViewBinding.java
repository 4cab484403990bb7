/*
 * Ties the search nav bar layout to typed views: inflate creates layout_search_nav_bar_view and
 * bind resolves back_button then search_custom_edit_text_view before building the binding. Failure
 * at any step throws, so a returned binding always holds both views.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Binds the search nav bar: a back button and the search field, both required, under a LinearLayout
 * root.
 */
public final class LayoutSearchNavBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, so the back_button view in the layout must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  private LayoutSearchNavBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull CustomEditTextView searchCustomEditTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchCustomEditTextView = searchCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchNavBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchNavBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_search_nav_bar_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; attaching happens before bind, so the root stays attached if
      // bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchNavBarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back_button;
      // findChildViewById skips the root itself; if the root is not a ViewGroup this first lookup
      // returns null and back_button is reported.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      // Both lookups passed; the LinearLayout cast is the last check.
      return new LayoutSearchNavBarViewBinding((LinearLayout) rootView, backButton,
          searchCustomEditTextView);
    }
    // When only the search field is missing, id still holds search_custom_edit_text_view from the
    // second assignment and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
