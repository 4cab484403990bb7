/*
 * Binds the views of layout_apply_deal_confirmation_view to typed fields, so callers can reach the
 * card, the cancel button, the two primary action buttons, the deal image, the three deal frames
 * and the store and text views without repeated lookups. Control runs from the one-argument
 * inflate to the three-argument inflate and then to bind. The constructor is private, so bind is
 * the only place an instance is created. bind resolves sixteen child IDs in a fixed order and
 * either returns a binding holding all of them or throws, naming the first one it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsCurvedView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutApplyDealConfirmationViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts the view it receives
   * to ConstraintLayout, so a root of any other type fails with a ClassCastException, but only
   * after all sixteen lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView baseView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final CustomImageView dealCustomImageView;

  @NonNull
  public final FrameLayout dealsLeftView;

  @NonNull
  public final FrameLayout dealsRightView;

  @NonNull
  public final FrameLayout dealsView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final PrimaryActionButton iAmAtTheLocationButton;

  @NonNull
  public final PrimaryActionButton iAmOnlineOrderingButton;

  @NonNull
  public final MyRewardsCurvedView myRewardsCurvedView;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final TextView storeAddressTextView;

  @NonNull
  public final LinearLayout storeBackView;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView validDateTextView;

  private LayoutApplyDealConfirmationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView baseView, @NonNull Button cancelButton,
      @NonNull CustomImageView dealCustomImageView, @NonNull FrameLayout dealsLeftView,
      @NonNull FrameLayout dealsRightView, @NonNull FrameLayout dealsView,
      @NonNull TextView descriptionTextView, @NonNull PrimaryActionButton iAmAtTheLocationButton,
      @NonNull PrimaryActionButton iAmOnlineOrderingButton,
      @NonNull MyRewardsCurvedView myRewardsCurvedView, @NonNull TextView orTextView,
      @NonNull TextView storeAddressTextView, @NonNull LinearLayout storeBackView,
      @NonNull TextView storeNameTextView, @NonNull LinearLayout topView,
      @NonNull TextView validDateTextView) {
    this.rootView = rootView;
    this.baseView = baseView;
    this.cancelButton = cancelButton;
    this.dealCustomImageView = dealCustomImageView;
    this.dealsLeftView = dealsLeftView;
    this.dealsRightView = dealsRightView;
    this.dealsView = dealsView;
    this.descriptionTextView = descriptionTextView;
    this.iAmAtTheLocationButton = iAmAtTheLocationButton;
    this.iAmOnlineOrderingButton = iAmOnlineOrderingButton;
    this.myRewardsCurvedView = myRewardsCurvedView;
    this.orTextView = orTextView;
    this.storeAddressTextView = storeAddressTextView;
    this.storeBackView = storeBackView;
    this.storeNameTextView = storeNameTextView;
    this.topView = topView;
    this.validDateTextView = validDateTextView;
  }

  /**
   * Returns the same ConstraintLayout that was passed to bind, which is what callers add to a
   * container when they inflated without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static LayoutApplyDealConfirmationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards with addView, so bind receives
   * the layout's own root rather than the parent that LayoutInflater returns when it attaches.
   * Passing parent still lets the inflater build layout params suited to it. When attachToParent
   * is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static LayoutApplyDealConfirmationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_apply_deal_confirmation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is looked up inside a labeled block, and a failed lookup breaks out with
   * id still holding the ID being sought; the code after the block turns that ID into an
   * exception. The checks run in a fixed order, so only the first missing view is reported even
   * when several are absent.
   */
  @NonNull
  public static LayoutApplyDealConfirmationViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each lookup keeps the error report accurate; if the assignment came
      // after the lookup, a miss would report the previous view's ID.
      id = R.id.base_view;
      // findChildViewById searches the root's descendants rather than the root itself and returns
      // null when nothing matches, which is the only failure signal used here.
      MaterialCardView baseView = ViewBindings.findChildViewById(rootView, id);
      if (baseView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deal_custom_image_view;
      CustomImageView dealCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (dealCustomImageView == null) {
        break missingId;
      }

      id = R.id.deals_left_view;
      FrameLayout dealsLeftView = ViewBindings.findChildViewById(rootView, id);
      if (dealsLeftView == null) {
        break missingId;
      }

      id = R.id.deals_right_view;
      FrameLayout dealsRightView = ViewBindings.findChildViewById(rootView, id);
      if (dealsRightView == null) {
        break missingId;
      }

      id = R.id.deals_view;
      FrameLayout dealsView = ViewBindings.findChildViewById(rootView, id);
      if (dealsView == null) {
        break missingId;
      }

      id = R.id.description_text_view;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.i_am_at_the_location_button;
      PrimaryActionButton iAmAtTheLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (iAmAtTheLocationButton == null) {
        break missingId;
      }

      id = R.id.i_am_online_ordering_button;
      PrimaryActionButton iAmOnlineOrderingButton = ViewBindings.findChildViewById(rootView, id);
      if (iAmOnlineOrderingButton == null) {
        break missingId;
      }

      id = R.id.my_rewards_curved_view;
      MyRewardsCurvedView myRewardsCurvedView = ViewBindings.findChildViewById(rootView, id);
      if (myRewardsCurvedView == null) {
        break missingId;
      }

      id = R.id.or_text_view;
      TextView orTextView = ViewBindings.findChildViewById(rootView, id);
      if (orTextView == null) {
        break missingId;
      }

      id = R.id.store_address_text_view;
      TextView storeAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressTextView == null) {
        break missingId;
      }

      id = R.id.store_back_view;
      LinearLayout storeBackView = ViewBindings.findChildViewById(rootView, id);
      if (storeBackView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.valid_date_text_view;
      TextView validDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (validDateTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views.
      return new LayoutApplyDealConfirmationViewBinding((ConstraintLayout) rootView, baseView,
          cancelButton, dealCustomImageView, dealsLeftView, dealsRightView, dealsView,
          descriptionTextView, iAmAtTheLocationButton, iAmOnlineOrderingButton, myRewardsCurvedView,
          orTextView, storeAddressTextView, storeBackView, storeNameTextView, topView,
          validDateTextView);
    }
    // Example: if every view up to store_address_text_view was found but store_back_view was not,
    // id still equals R.id.store_back_view here, and the message ends with the resource name the
    // framework returns for it, in package:id/store_back_view form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partly filled binding means a layout that no longer matches
    // this class fails at bind time, not at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
