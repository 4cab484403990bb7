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
 * Binds the DateDropDownView layout: a heading and the tappable value text, both required, under a
 * LinearLayout root.
 */
public final class LayoutDateDropDownViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final TextView valueTextView;

  private LayoutDateDropDownViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headingTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.headingTextView = headingTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateDropDownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateDropDownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_date_drop_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateDropDownViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new LayoutDateDropDownViewBinding((LinearLayout) rootView, headingTextView,
          valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
