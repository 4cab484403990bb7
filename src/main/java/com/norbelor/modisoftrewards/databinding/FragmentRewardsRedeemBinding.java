/*
 * Both inflate overloads end in bind, which fills four final fields by ID lookup under the root.
 * The lookups run in a fixed order, and the first one that finds nothing aborts with a
 * NullPointerException naming that ID. On success, the constructor stores the root and children,
 * and getRoot hands back the root typed as ConstraintLayout.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Binds the nav bar, balance, amount field and redeem button of the fragment_rewards_redeem layout,
 * whose root is a ConstraintLayout.
 */
public final class FragmentRewardsRedeemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditTextView amountCustomEditTextView;

  @NonNull
  public final TextView balanceTextView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final PrimaryActionButton redeemButton;

  /**
   * Private, so each instance is built by bind after all four children have been found.
   */
  private FragmentRewardsRedeemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditTextView amountCustomEditTextView, @NonNull TextView balanceTextView,
      @NonNull CustomNavBarView customNavBarView, @NonNull PrimaryActionButton redeemButton) {
    this.rootView = rootView;
    this.amountCustomEditTextView = amountCustomEditTextView;
    this.balanceTextView = balanceTextView;
    this.customNavBarView = customNavBarView;
    this.redeemButton = redeemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardsRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Adding the root to it happens below, and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_rewards_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardsRedeemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // amount_custom_edit_text_view is checked before custom_nav_bar_view, so when both are
      // absent the error names the amount field.
      id = R.id.amount_custom_edit_text_view;
      CustomEditTextView amountCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.balance_text_view;
      TextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextView == null) {
        break missingId;
      }

      // custom_nav_bar_view is also an ID in other layouts. The lookup is scoped to rootView, so
      // only the view in this tree is found.
      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.redeem_button;
      PrimaryActionButton redeemButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemButton == null) {
        break missingId;
      }

      // The cast means bind accepts only a ConstraintLayout root. Any other root throws
      // ClassCastException, and only after all four lookups succeed.
      return new FragmentRewardsRedeemBinding((ConstraintLayout) rootView, amountCustomEditTextView,
          balanceTextView, customNavBarView, redeemButton);
    }
    // Reached only through a break. The message carries the full resource name, such as
    // com.norbelor.modisoftrewards:id/redeem_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
