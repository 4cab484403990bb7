/*
 * Maps one redeemed rewards row to its four text views under a LinearLayout root. inflate builds
 * layout_rewards_redeemed_list_item_view and calls bind; bind resolves the texts by id and returns
 * a binding only when all four exist, otherwise it throws.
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
 * Binds one redeemed rewards row: amount, loyalty number, store name and date texts.
 */
public final class LayoutRewardsRedeemedListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView loyaltyNoTextView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final TextView tranDateTextView;

  /**
   * Private; bind is the only caller, so every field is set once with a non-null view.
   */
  private LayoutRewardsRedeemedListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountTextView, @NonNull TextView loyaltyNoTextView,
      @NonNull TextView storeNameTextView, @NonNull TextView tranDateTextView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.loyaltyNoTextView = loyaltyNoTextView;
    this.storeNameTextView = storeNameTextView;
    this.tranDateTextView = tranDateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRewardsRedeemedListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRewardsRedeemedListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rewards_redeemed_list_item_view, parent, false);
    if (attachToParent) {
      // Runs before bind, so a bind failure still leaves the inflated root inside parent; parent
      // must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRewardsRedeemedListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves the block with id naming that view.
    missingId: {
      id = R.id.amount_text_view;
      // Returns null, not an exception, when the id is absent below the root, which is what
      // triggers the break.
      TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.loyalty_no_text_view;
      TextView loyaltyNoTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyNoTextView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.tran_date_text_view;
      TextView tranDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (tranDateTextView == null) {
        break missingId;
      }

      // Unlike the earned row there is no back view; the cast to LinearLayout is checked only at
      // this point.
      return new LayoutRewardsRedeemedListItemViewBinding((LinearLayout) rootView, amountTextView,
          loyaltyNoTextView, storeNameTextView, tranDateTextView);
    }
    // For a missing store_name_text_view, id holds that constant and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
