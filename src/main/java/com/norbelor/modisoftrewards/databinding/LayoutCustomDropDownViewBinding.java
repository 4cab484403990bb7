/*
 * Inflates or wraps the drop-down layout and looks up its four child views once, so callers read
 * them through final fields instead of searching the tree again. Both inflate overloads end in
 * bind, which is the only place that resolves ids and calls the private constructor. bind checks
 * the ids in a fixed order and throws on the first one it cannot find, so a returned binding never
 * holds a null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds the CustomDropDownView layout: a heading, the bordered back view, the spinner and its
 * arrow icon, all required, under a LinearLayout root.
 */
public final class LayoutCustomDropDownViewBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIconImageView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout spinnerBackView;

  private LayoutCustomDropDownViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIconImageView, @NonNull TextView headingTextView,
      @NonNull Spinner spinner, @NonNull LinearLayout spinnerBackView) {
    this.rootView = rootView;
    this.arrowIconImageView = arrowIconImageView;
    this.headingTextView = headingTextView;
    this.spinner = spinner;
    this.spinnerBackView = spinnerBackView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDropDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's own
    // layout size attributes in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDropDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_custom_drop_down_view, parent, false);
    // A true flag needs a non-null parent; with a null parent this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDropDownViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.arrow_icon_image_view;
      // findChildViewById searches only below the root, returning null if the root is not a
      // ViewGroup, so an id placed on the root itself is never matched.
      ImageView arrowIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconImageView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_back_view;
      LinearLayout spinnerBackView = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBackView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutCustomDropDownViewBinding((LinearLayout) rootView, arrowIconImageView,
          headingTextView, spinner, spinnerBackView);
    }
    // Reached only through a break, with 'id' holding the first missing id in lookup order; if
    // both the heading and the spinner are absent, the heading is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
