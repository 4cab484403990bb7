/*
 * Inflates or wraps the fees-and-taxes layout and resolves its close button, title, fees text and
 * total text once into final fields. Both inflate overloads end in bind, which finds each view in
 * a fixed order and throws naming the first missing id, so a returned binding holds no null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds R.layout.layout_fees_and_taxes_view.
 */
public final class LayoutFeesAndTaxesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton crossImageView;

  @NonNull
  public final TextView feesAndTaxesTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalTextView;

  /**
   * Private, so each instance comes from bind with all four views already found.
   */
  private LayoutFeesAndTaxesViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton crossImageView, @NonNull TextView feesAndTaxesTextView, @NonNull TextView titleTextView, @NonNull TextView totalTextView) {
    this.rootView = rootView;
    this.crossImageView = crossImageView;
    this.feesAndTaxesTextView = feesAndTaxesTextView;
    this.titleTextView = titleTextView;
    this.totalTextView = totalTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeesAndTaxesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // XML layout size attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeesAndTaxesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent, when given, only supplies layout params; the
    // view is added below only on request.
    View root = inflater.inflate(R.layout.layout_fees_and_taxes_view, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeesAndTaxesViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out of the labelled block with its id left in this variable.
    int id;
    missingId: {
      id = R.id.cross_image_view;
      // The lookup is cast to ImageButton on assignment, so a view of another class with this id
      // throws ClassCastException.
      ImageButton crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.fees_and_taxes_text_view;
      TextView feesAndTaxesTextView = ViewBindings.findChildViewById(rootView, id);
      if (feesAndTaxesTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_text_view;
      TextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new LayoutFeesAndTaxesViewBinding((LinearLayout) rootView, crossImageView, feesAndTaxesTextView, titleTextView, totalTextView);
    }
    // Names only the first missing view; without both the title and the total, title_text_view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
