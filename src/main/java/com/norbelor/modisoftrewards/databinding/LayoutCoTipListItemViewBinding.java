/*
 * Gives typed access to the tip row's sign text and the segmented button group container. inflate
 * loads the layout and bind finds both views by id, throwing when either is absent, so neither
 * field is ever null.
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
 * Holds the views of the tip row: the sign ($ or %) and the view that holds the tip choices.
 */
public final class LayoutCoTipListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as LinearLayout; whatever it holds is not bound here and must be reached through
   * this view.
   */
  @NonNull
  public final LinearLayout segmentedButtonGroupBackView;

  @NonNull
  public final TextView tipTypeSignTextView;

  private LayoutCoTipListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout segmentedButtonGroupBackView, @NonNull TextView tipTypeSignTextView) {
    this.rootView = rootView;
    this.segmentedButtonGroupBackView = segmentedButtonGroupBackView;
    this.tipTypeSignTextView = tipTypeSignTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoTipListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoTipListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root; attaching, when asked, happens
    // through addView.
    View root = inflater.inflate(R.layout.layout_co_tip_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoTipListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The container is looked up first, so with both views missing the error names
    // segmented_button_group_back_view.
    missingId: {
      id = R.id.segmented_button_group_back_view;
      LinearLayout segmentedButtonGroupBackView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedButtonGroupBackView == null) {
        break missingId;
      }

      id = R.id.tip_type_sign_text_view;
      TextView tipTypeSignTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTypeSignTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new LayoutCoTipListItemViewBinding((LinearLayout) rootView,
          segmentedButtonGroupBackView, tipTypeSignTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
