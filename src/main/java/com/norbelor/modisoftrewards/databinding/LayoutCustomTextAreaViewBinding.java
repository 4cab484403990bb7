/*
 * Inflates or wraps the text-area layout and resolves its back view, heading, right icon and
 * multi-line field once, holding them in final fields. Each inflate call ends in bind, which
 * performs the lookups in a fixed order and throws naming the first missing id, so the private
 * constructor only ever receives non-null views.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds the CustomTextAreaView layout: a heading, the bordered back view, the multi-line field and
 * its right icon, all required, under a LinearLayout root.
 */
public final class LayoutCustomTextAreaViewBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editTextBackView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final ImageView rightIconImageView;

  @NonNull
  public final EditText valueEditTextView;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private LayoutCustomTextAreaViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editTextBackView, @NonNull TextView headingTextView,
      @NonNull ImageView rightIconImageView, @NonNull EditText valueEditTextView) {
    this.rootView = rootView;
    this.editTextBackView = editTextBackView;
    this.headingTextView = headingTextView;
    this.rightIconImageView = rightIconImageView;
    this.valueEditTextView = valueEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTextAreaViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a parent, so its XML layout size
    // attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTextAreaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_custom_text_area_view, parent, false);
    // A true flag with a null parent throws a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTextAreaViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.edit_text_back_view;
      // findChildViewById returns null when the root is not a ViewGroup, so a non-group root fails
      // on this first id.
      LinearLayout editTextBackView = ViewBindings.findChildViewById(rootView, id);
      if (editTextBackView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.right_icon_image_view;
      ImageView rightIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightIconImageView == null) {
        break missingId;
      }

      id = R.id.value_edit_text_view;
      // The lookup is cast to EditText on assignment; a view with this id but an unrelated class
      // throws ClassCastException.
      EditText valueEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueEditTextView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast.
      return new LayoutCustomTextAreaViewBinding((LinearLayout) rootView, editTextBackView,
          headingTextView, rightIconImageView, valueEditTextView);
    }
    // 'id' holds the first failed lookup; a layout missing both the back view and the icon reports
    // edit_text_back_view, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
