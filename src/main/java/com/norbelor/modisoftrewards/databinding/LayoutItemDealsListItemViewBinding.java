/*
 * Gives typed access to a deal list item whose root is a FrameLayout holding seven required
 * children. These include an age banner, an age verification container, an apply button, a content
 * container, description and expiry text, and an image. The inflate overloads inflate the layout
 * and hand the root to bind. bind checks each child in the order the fields are declared and
 * returns a binding only if all seven are present. The first absent child ends the checks and is
 * named in a NullPointerException.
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
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.age_banner_view.AgeBannerView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutItemDealsListItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AgeBannerView ageBannerView;

  /**
   * Looked up by its own id, so it is a descendant of the root and not the root itself.
   */
  @NonNull
  public final FrameLayout ageVerificationView;

  @NonNull
  public final Button applyDealButton;

  @NonNull
  public final LinearLayout dealContentView;

  @NonNull
  public final TextView dealDescTextView;

  @NonNull
  public final TextView expiryTextView;

  @NonNull
  public final CustomImageView itemCustomImageView;

  private LayoutItemDealsListItemViewBinding(@NonNull FrameLayout rootView,
      @NonNull AgeBannerView ageBannerView, @NonNull FrameLayout ageVerificationView,
      @NonNull Button applyDealButton, @NonNull LinearLayout dealContentView,
      @NonNull TextView dealDescTextView, @NonNull TextView expiryTextView,
      @NonNull CustomImageView itemCustomImageView) {
    this.rootView = rootView;
    this.ageBannerView = ageBannerView;
    this.ageVerificationView = ageVerificationView;
    this.applyDealButton = applyDealButton;
    this.dealContentView = dealContentView;
    this.dealDescTextView = dealDescTextView;
    this.expiryTextView = expiryTextView;
    this.itemCustomImageView = itemCustomImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDealsListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the item root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDealsListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Adding the view is left to
    // attachToParent, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_deals_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDealsListItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.age_banner_view;
      // findChildViewById is generic, so assigning its result to AgeBannerView inserts a cast. A
      // view with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      AgeBannerView ageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (ageBannerView == null) {
        break missingId;
      }

      // Each check overwrites id before searching. If the banner is found but this container is
      // not, id is R.id.age_verification_view at the break.
      id = R.id.age_verification_view;
      FrameLayout ageVerificationView = ViewBindings.findChildViewById(rootView, id);
      if (ageVerificationView == null) {
        break missingId;
      }

      id = R.id.apply_deal_button;
      Button applyDealButton = ViewBindings.findChildViewById(rootView, id);
      if (applyDealButton == null) {
        break missingId;
      }

      id = R.id.deal_content_view;
      LinearLayout dealContentView = ViewBindings.findChildViewById(rootView, id);
      if (dealContentView == null) {
        break missingId;
      }

      id = R.id.deal_desc_text_view;
      TextView dealDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealDescTextView == null) {
        break missingId;
      }

      id = R.id.expiry_text_view;
      TextView expiryTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryTextView == null) {
        break missingId;
      }

      id = R.id.item_custom_image_view;
      // The last lookup; it runs only after the six earlier children were all found.
      CustomImageView itemCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemCustomImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutItemDealsListItemViewBinding((FrameLayout) rootView, ageBannerView,
          ageVerificationView, applyDealButton, dealContentView, dealDescTextView, expiryTextView,
          itemCustomImageView);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
