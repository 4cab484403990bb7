/*
 * Binds fragment_login into one holder of twelve required children and its LinearLayout root.
 * inflate builds the tree and passes the root to bind, which resolves the children in field order
 * and stops at the first one that is absent. Every field is therefore non-null once a binding
 * exists. No click handlers or text are set here.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.start_flow.common_top_bottom_view.CommonTopView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Views of fragment_login: the top view, the two fields, remember me and forgot password, the
 * login button, the three social sign-in views, the sign-up view and the policy text.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopView commonTopView;

  /**
   * The two fields are both CustomEditTextView, so only their IDs tell them apart. Swapping the
   * matching constructor arguments would still compile.
   */
  @NonNull
  public final CustomEditTextView userNameCustomEditTextView;

  @NonNull
  public final CustomEditTextView passwordCustomEditTextView;

  @NonNull
  public final TextView rememberMeTextView;

  /**
   * A plain Button, unlike loginButton, which is a PrimaryActionButton. A view with
   * forgot_password_button of another class fails the cast in bind.
   */
  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final PrimaryActionButton loginButton;

  /**
   * The three sign-in views are FrameLayouts; the binding exposes only the containers and looks up
   * nothing inside them.
   */
  @NonNull
  public final FrameLayout appleView;

  @NonNull
  public final FrameLayout facebookView;

  @NonNull
  public final FrameLayout googleView;

  /**
   * signUpView and signUpTextView are looked up separately, so both IDs must be present in the
   * layout. Because lookups reach descendants, one may sit inside the other.
   */
  @NonNull
  public final LinearLayout signUpView;

  @NonNull
  public final TextView signUpTextView;

  @NonNull
  public final TextView policyTextView;

  /**
   * Twelve children plus the root, several of them sharing a type, so the call in bind must match
   * this parameter order exactly.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTopView commonTopView,
      @NonNull CustomEditTextView userNameCustomEditTextView,
      @NonNull CustomEditTextView passwordCustomEditTextView,
      @NonNull TextView rememberMeTextView,
      @NonNull Button forgotPasswordButton,
      @NonNull PrimaryActionButton loginButton,
      @NonNull FrameLayout appleView,
      @NonNull FrameLayout facebookView,
      @NonNull FrameLayout googleView,
      @NonNull LinearLayout signUpView,
      @NonNull TextView signUpTextView,
      @NonNull TextView policyTextView) {
    this.rootView = rootView;
    this.commonTopView = commonTopView;
    this.userNameCustomEditTextView = userNameCustomEditTextView;
    this.passwordCustomEditTextView = passwordCustomEditTextView;
    this.rememberMeTextView = rememberMeTextView;
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.appleView = appleView;
    this.facebookView = facebookView;
    this.googleView = googleView;
    this.signUpView = signUpView;
    this.signUpTextView = signUpTextView;
    this.policyTextView = policyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets an unattached root and must place it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Returning the inflated root rather than the
    // parent lets bind work on the login tree itself.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID that was not found, so the message names it.
    missingId: {
      id = R.id.common_top_view;
      CommonTopView commonTopView = ViewBindings.findChildViewById(rootView, id);
      if (commonTopView == null) {
        break missingId;
      }

      id = R.id.user_name_custom_edit_text_view;
      CustomEditTextView userNameCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.password_custom_edit_text_view;
      CustomEditTextView passwordCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.remember_me_text_view;
      TextView rememberMeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rememberMeTextView == null) {
        break missingId;
      }

      id = R.id.forgot_password_button;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_button;
      PrimaryActionButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // If the apple, facebook and google views are all missing, the message names apple_view, the
      // first of the three checks.
      id = R.id.apple_view;
      FrameLayout appleView = ViewBindings.findChildViewById(rootView, id);
      if (appleView == null) {
        break missingId;
      }

      id = R.id.facebook_view;
      FrameLayout facebookView = ViewBindings.findChildViewById(rootView, id);
      if (facebookView == null) {
        break missingId;
      }

      id = R.id.google_view;
      FrameLayout googleView = ViewBindings.findChildViewById(rootView, id);
      if (googleView == null) {
        break missingId;
      }

      id = R.id.sign_up_view;
      LinearLayout signUpView = ViewBindings.findChildViewById(rootView, id);
      if (signUpView == null) {
        break missingId;
      }

      id = R.id.sign_up_text_view;
      TextView signUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (signUpTextView == null) {
        break missingId;
      }

      id = R.id.policy_text_view;
      TextView policyTextView = ViewBindings.findChildViewById(rootView, id);
      if (policyTextView == null) {
        break missingId;
      }

      // Only reached with all twelve children found. The root cast runs last, so a root that is
      // not a LinearLayout throws ClassCastException after every child lookup succeeded.
      return new FragmentLoginBinding((LinearLayout) rootView, commonTopView, userNameCustomEditTextView, passwordCustomEditTextView, rememberMeTextView, forgotPasswordButton, loginButton, appleView, facebookView, googleView, signUpView, signUpTextView, policyTextView);
    }
    // Builds the message from the ID left by the break, as a full resource name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
