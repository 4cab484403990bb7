/*
 * Binds the date-of-birth section: heading and sub-heading texts, a DateDropDownView for choosing
 * the date, and a clear button. inflate builds the layout, and bind resolves all four children by
 * ID. A caller reads the dropdown and wires the clear button through the returned holder's fields.
 * Construction fails with a NullPointerException naming the first missing child, so a returned
 * binding has every field set.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView;

public final class LayoutSelectDobViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dobClearButton;

  /**
   * The view with this ID must be a DateDropDownView; a view of a different class fails with a
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final DateDropDownView dobDateDropDownView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final TextView subHeadingTextView;

  private LayoutSelectDobViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button dobClearButton, @NonNull DateDropDownView dobDateDropDownView,
      @NonNull TextView headingTextView, @NonNull TextView subHeadingTextView) {
    this.rootView = rootView;
    this.dobClearButton = dobClearButton;
    this.dobDateDropDownView = dobDateDropDownView;
    this.headingTextView = headingTextView;
    this.subHeadingTextView = subHeadingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectDobViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectDobViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attachToParent alone governs the addView call; when a parent is
    // given, the layout parameters still come from it.
    View root = inflater.inflate(R.layout.layout_select_dob_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectDobViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: clear button, dropdown, heading, sub-heading. A missing view breaks
    // out with id holding its ID, which the exception then turns into a resource name.
    missingId: {
      id = R.id.dob_clear_button;
      Button dobClearButton = ViewBindings.findChildViewById(rootView, id);
      if (dobClearButton == null) {
        break missingId;
      }

      id = R.id.dob_date_drop_down_view;
      DateDropDownView dobDateDropDownView = ViewBindings.findChildViewById(rootView, id);
      if (dobDateDropDownView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.sub_heading_text_view;
      TextView subHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (subHeadingTextView == null) {
        break missingId;
      }

      return new LayoutSelectDobViewBinding((LinearLayout) rootView, dobClearButton,
          dobDateDropDownView, headingTextView, subHeadingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
