/*
 * Exposes the age verification layout's close button, message text, date-of-birth selector and
 * verify button as typed fields. The three-argument inflate creates the view tree, adds it to the
 * parent only when asked, and calls bind; the one-argument inflate is that call with a null parent
 * and no attach. bind checks each ID in turn and either returns a complete binding or throws,
 * naming the first missing one.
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
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view.SelectDOBView;

/**
 * Binds R.layout.layout_age_verify_view.
 */
public final class LayoutAgeVerifyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton crossImageView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final SelectDOBView selectDobView;

  @NonNull
  public final PrimaryActionButton verifyButton;

  /**
   * Called only from bind, once all four lookups are non-null.
   */
  private LayoutAgeVerifyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageButton crossImageView, @NonNull TextView messageTextView, @NonNull SelectDOBView selectDobView, @NonNull PrimaryActionButton verifyButton) {
    this.rootView = rootView;
    this.crossImageView = crossImageView;
    this.messageTextView = messageTextView;
    this.selectDobView = selectDobView;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgeVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgeVerifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true to the inflater would make it return the parent rather than the new root;
    // passing false keeps root as the layout's own top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_age_verify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgeVerifyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cross_image_view is found but message_text_view is absent, the block exits with id
      // equal to R.id.message_text_view, and selectDobView and verifyButton are never looked up.
      id = R.id.cross_image_view;
      ImageButton crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.select_dob_view;
      SelectDOBView selectDobView = ViewBindings.findChildViewById(rootView, id);
      if (selectDobView == null) {
        break missingId;
      }

      id = R.id.verify_button;
      PrimaryActionButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      return new LayoutAgeVerifyViewBinding((LinearLayout) rootView, crossImageView, messageTextView, selectDobView, verifyButton);
    }
    // The name is resolved only on this failure path; a successful bind never calls getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
