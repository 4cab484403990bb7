/*
 * Gives typed access to the empty-cart layout: a message, a continue-shopping button, a loginView
 * container, and login and sign-up buttons. inflate loads the layout and hands the root to bind,
 * which requires all five children and throws on the first one it cannot find.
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
 * Binds R.layout.layout_cd_empty_cart_view.
 */
public final class LayoutCdEmptyCartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton continueShoppingButton;

  @NonNull
  public final PrimaryActionButton loginButton;

  /**
   * Only the container is typed as LinearLayout; the buttons are looked up from the root like
   * every other view.
   */
  @NonNull
  public final LinearLayout loginView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final PrimaryActionButton signUpButton;

  private LayoutCdEmptyCartViewBinding(@NonNull LinearLayout rootView, @NonNull PrimaryActionButton continueShoppingButton, @NonNull PrimaryActionButton loginButton, @NonNull LinearLayout loginView, @NonNull TextView messageTextView, @NonNull PrimaryActionButton signUpButton) {
    this.rootView = rootView;
    this.continueShoppingButton = continueShoppingButton;
    this.loginButton = loginButton;
    this.loginView = loginView;
    this.messageTextView = messageTextView;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCdEmptyCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCdEmptyCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; LayoutInflater would return the
    // parent if asked to attach.
    View root = inflater.inflate(R.layout.layout_cd_empty_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCdEmptyCartViewBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: with login_view and sign_up_button both missing, the
    // message names login_view, the first one checked.
    missingId: {
      id = R.id.continue_shopping_button;
      PrimaryActionButton continueShoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (continueShoppingButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      PrimaryActionButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_view;
      LinearLayout loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      PrimaryActionButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs a LinearLayout root.
      return new LayoutCdEmptyCartViewBinding((LinearLayout) rootView, continueShoppingButton, loginButton, loginView, messageTextView, signUpButton);
    }
    // Builds a readable id name for the exception rather than using the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
