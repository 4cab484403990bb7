/*
 * Turns the custom alert layout into typed fields for its five required children, so callers need
 * not look them up. inflate loads the layout and passes its root to bind, which checks each id in
 * turn and throws on the first one absent, so a built binding holds no null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

/**
 * Binds the custom alert: the heading image and text, the message and the cancel and OK buttons, all
 * required, under a LinearLayout root.
 */
public final class LayoutCustomAlertViewBinding implements ViewBinding {
  /**
   * The view callers show; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons share the PrimaryActionButton type and differ only by id, cancel_button and
   * ok_button.
   */
  @NonNull
  public final PrimaryActionButton cancelButton;

  @NonNull
  public final ImageView headingImageView;

  @NonNull
  public final TextView headingTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final PrimaryActionButton okButton;

  /**
   * Private, so every instance has passed bind's checks.
   */
  private LayoutCustomAlertViewBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionButton cancelButton, @NonNull ImageView headingImageView,
      @NonNull TextView headingTextView, @NonNull TextView messageTextView,
      @NonNull PrimaryActionButton okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.headingImageView = headingImageView;
    this.headingTextView = headingTextView;
    this.messageTextView = messageTextView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root has no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_custom_alert_view, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomAlertViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Checks run cancel_button, heading_image_view, heading_text_view, message_text_view, then
    // ok_button; for example, with only ok_button missing, four lookups succeed before the break
    // and the message names ok_button.
    missingId: {
      id = R.id.cancel_button;
      PrimaryActionButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.heading_image_view;
      ImageView headingImageView = ViewBindings.findChildViewById(rootView, id);
      if (headingImageView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      PrimaryActionButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, else ClassCastException.
      return new LayoutCustomAlertViewBinding((LinearLayout) rootView, cancelButton,
          headingImageView, headingTextView, messageTextView, okButton);
    }
    // getResourceName gives the entry name with its package and type, making the thrown message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
