/*
 * Binds the redeem rewards confirmation layout, a ConstraintLayout root with three value
 * TextViews, a cross ImageView and two PrimaryActionButtons. Both inflate overloads end in bind,
 * which looks each child up by id in the order below, builds the binding once all six exist, and
 * otherwise throws naming the first missing id. Callers reach the views only through the public
 * final fields and getRoot.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

public final class LayoutRedeemRewardsConfirmationViewBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as ConstraintLayout; that type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView balanceInfoValueTextView;

  @NonNull
  public final TextView cartInfoValueTextView;

  @NonNull
  public final ImageView crossImageView;

  @NonNull
  public final PrimaryActionButton noButton;

  @NonNull
  public final TextView redeemAmountInfoValueTextView;

  @NonNull
  public final PrimaryActionButton yesButton;

  private LayoutRedeemRewardsConfirmationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView balanceInfoValueTextView, @NonNull TextView cartInfoValueTextView,
      @NonNull ImageView crossImageView, @NonNull PrimaryActionButton noButton,
      @NonNull TextView redeemAmountInfoValueTextView, @NonNull PrimaryActionButton yesButton) {
    this.rootView = rootView;
    this.balanceInfoValueTextView = balanceInfoValueTextView;
    this.cartInfoValueTextView = cartInfoValueTextView;
    this.crossImageView = crossImageView;
    this.noButton = noButton;
    this.redeemAmountInfoValueTextView = redeemAmountInfoValueTextView;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so layout parameters on the
   * layout's root are not applied and nothing is added to a container.
   */
  @NonNull
  public static LayoutRedeemRewardsConfirmationViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedeemRewardsConfirmationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater returns the parent rather than the
    // inflated root when it attaches; the optional addView below does the attaching, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_redeem_rewards_confirmation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRedeemRewardsConfirmationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here mix camelCase entries such as balanceInfoValueTextView with snake_case ones
      // such as no_button, while all field names are camelCase; an id renamed in the layout must
      // be renamed in the matching R.id reference here.
      id = R.id.balanceInfoValueTextView;
      TextView balanceInfoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (balanceInfoValueTextView == null) {
        break missingId;
      }

      id = R.id.cartInfoValueTextView;
      TextView cartInfoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartInfoValueTextView == null) {
        break missingId;
      }

      id = R.id.crossImageView;
      ImageView crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.no_button;
      PrimaryActionButton noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.redeemAmountInfoValueTextView;
      TextView redeemAmountInfoValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (redeemAmountInfoValueTextView == null) {
        break missingId;
      }

      id = R.id.yes_button;
      PrimaryActionButton yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      return new LayoutRedeemRewardsConfirmationViewBinding((ConstraintLayout) rootView,
          balanceInfoValueTextView, cartInfoValueTextView, crossImageView, noButton,
          redeemAmountInfoValueTextView, yesButton);
    }
    // Only the id of the lookup that failed reaches here; getResourceName expands it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
