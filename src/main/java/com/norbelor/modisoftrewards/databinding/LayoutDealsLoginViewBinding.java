/*
 * Inflates or wraps the deals sign-in prompt layout and holds its seven required child views,
 * among them two Buttons and a plain separator View, in final fields. Both inflate forms end in
 * bind, which checks each child in a fixed order. bind builds the holder only when every lookup
 * succeeds, and otherwise throws naming the first missing id. The root is a ConstraintLayout,
 * returned as that type by getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutDealsLoginViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonsSeparatorView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CustomImageView dealsCustomImageView;

  @NonNull
  public final TextView dealsDescTextView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView msgTextView;

  /**
   * Reachable only from bind, so a caller can never get a holder with an unset field; each field
   * is final and assigned once.
   */
  private LayoutDealsLoginViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonsSeparatorView, @NonNull Button cancelButton,
      @NonNull CustomImageView dealsCustomImageView, @NonNull TextView dealsDescTextView,
      @NonNull Button loginButton, @NonNull LinearLayout mainView, @NonNull TextView msgTextView) {
    this.rootView = rootView;
    this.buttonsSeparatorView = buttonsSeparatorView;
    this.cancelButton = cancelButton;
    this.dealsCustomImageView = dealsCustomImageView;
    this.dealsDescTextView = dealsDescTextView;
    this.loginButton = loginButton;
    this.mainView = mainView;
    this.msgTextView = msgTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDealsLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form ignores the root element's layout_ attributes because there is no parent
    // to build params from; the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDealsLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the ConstraintLayout itself; attaching
    // happens only through the explicit addView, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_deals_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDealsLoginViewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, and the order here follows the field
    // order, so cancel_button is reported before login_button if both are missing.
    missingId: {
      id = R.id.buttons_separator_view;
      // Declared as plain View, so any widget with this id is accepted and no type mismatch can
      // fail this lookup.
      View buttonsSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsSeparatorView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // Unlike the separator, a view with this id that is not a Button throws ClassCastException
      // here, because the generic lookup result is cast on assignment.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deals_custom_image_view;
      CustomImageView dealsCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (dealsCustomImageView == null) {
        break missingId;
      }

      id = R.id.deals_desc_text_view;
      TextView dealsDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealsDescTextView == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.msg_text_view;
      TextView msgTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTextView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; a different root type passes every lookup and then
      // throws ClassCastException on this cast.
      return new LayoutDealsLoginViewBinding((ConstraintLayout) rootView, buttonsSeparatorView,
          cancelButton, dealsCustomImageView, dealsDescTextView, loginButton, mainView, msgTextView);
    }
    // The message carries the full resource name of the first missing view, e.g.
    // "com.norbelor.modisoftrewards:id/msg_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
