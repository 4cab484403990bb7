/*
 * Inflates or wraps the edit-text layout and resolves its heading and CustomEditText field once,
 * holding them in final fields. Inflation always goes through bind, which checks the heading
 * first, then the field, and throws naming the first id it cannot find.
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
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditText;

/**
 * Binds the CustomEditTextView layout: a heading above the CustomEditText field, both required,
 * under a LinearLayout root.
 */
public final class LayoutCustomEditTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final CustomEditText valueEditTextView;

  /**
   * Private, so every instance comes from bind after both views have been found.
   */
  private LayoutCustomEditTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingTextView, @NonNull CustomEditText valueEditTextView) {
    this.rootView = rootView;
    this.headingTextView = headingTextView;
    this.valueEditTextView = valueEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomEditTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent; the caller must supply them
    // when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_custom_edit_text_view, parent, false);
    // attachToParent set to true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomEditTextViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.value_edit_text_view;
      // The generic lookup is cast to CustomEditText on assignment, so a view with this id but of
      // another class throws ClassCastException instead of returning null.
      CustomEditText valueEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueEditTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutCustomEditTextViewBinding((LinearLayout) rootView, headingTextView,
          valueEditTextView);
    }
    // Only the first missing id is named; a layout lacking both views reports heading_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
