/*
 * Wraps a LinearLayout root holding a done button of the app's PrimaryActionButton type and three
 * text views: the title, the order number and the order detail. inflate builds the tree and passes
 * it to bind. bind fetches the four children by ID one after another. It either returns a binding
 * holding them all or throws, naming the first ID not found.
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
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

/**
 * Binds R.layout.fragment_order_complete.
 */
public final class FragmentOrderCompleteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton doneButton;

  @NonNull
  public final TextView orderDetailTextView;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final TextView titleTextView;

  private FragmentOrderCompleteBinding(@NonNull LinearLayout rootView, @NonNull PrimaryActionButton doneButton, @NonNull TextView orderDetailTextView, @NonNull TextView orderNumberTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.orderDetailTextView = orderDetailTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so nothing is attached and the root gets
    // no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_complete, parent, false);
    // Attaching here rather than inside inflate keeps the inflated root as the return value, since
    // inflating with attach set returns the parent instead. parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking both done_button and title_text_view reports
      // done_button.
      id = R.id.done_button;
      PrimaryActionButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.order_detail_text_view;
      TextView orderDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderDetailTextView == null) {
        break missingId;
      }

      id = R.id.order_number_text_view;
      TextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Three of them share the type
      // TextView, so a swap would still compile and bind the wrong view to a field.
      return new FragmentOrderCompleteBinding((LinearLayout) rootView, doneButton, orderDetailTextView, orderNumberTextView, titleTextView);
    }
    // Only reached through a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
