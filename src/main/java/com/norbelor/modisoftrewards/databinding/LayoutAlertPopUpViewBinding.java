/*
 * Builds typed access to the alert popup layout so callers can set its message and wire its two
 * buttons. Inflation and binding are split: inflate creates and optionally attaches the tree, then
 * bind checks for first_button, message_text_view and second_button in that order. A binding is
 * returned only when all three exist; otherwise bind throws with the missing view's resource name.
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
 * Binds the alert popup: the message and its two buttons, all required, under a LinearLayout root.
 */
public final class LayoutAlertPopUpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * firstButton and secondButton share a type and differ only by ID, so swapping their IDs in the
   * layout would swap them here without any error.
   */
  @NonNull
  public final PrimaryActionButton firstButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final PrimaryActionButton secondButton;

  /**
   * Takes the views in field order; bind passes them after its null checks.
   */
  private LayoutAlertPopUpViewBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionButton firstButton, @NonNull TextView messageTextView,
      @NonNull PrimaryActionButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.messageTextView = messageTextView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertPopUpViewBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, nothing attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertPopUpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_alert_pop_up_view, parent, false);
    if (attachToParent) {
      // A null parent makes this throw NullPointerException, so a true flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertPopUpViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.first_button;
      PrimaryActionButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all three were non-null.
      id = R.id.second_button;
      PrimaryActionButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new LayoutAlertPopUpViewBinding((LinearLayout) rootView, firstButton, messageTextView,
          secondButton);
    }
    // For example, a layout without second_button gives a message ending in id/second_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
