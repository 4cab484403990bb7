/*
 * Gives typed, final references to the sixteen child views of the store detail header layout, held
 * under a ConstraintLayout root. Both inflate overloads inflate that layout resource and pass its
 * root to bind. bind looks up every child by id in a fixed order, then either builds the binding
 * through the private constructor or throws an exception naming the first id it could not find.
 * Each field is set once, so one binding always reflects a single inflated view tree, and callers
 * read the children as fields instead of repeating lookups.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.order_types_list_view.OrderTypesListView;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutStoreDetailHeaderViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address1TextView;

  @NonNull
  public final LinearLayout address1View;

  @NonNull
  public final TextView address2TextView;

  @NonNull
  public final LinearLayout address2View;

  @NonNull
  public final CustomImageView bannerCustomImageView;

  @NonNull
  public final View bottomSpaceView;

  @NonNull
  public final ImageButton directionButton;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final FrameLayout logoBackView;

  @NonNull
  public final OrderTypesListView orderTypesListView;

  @NonNull
  public final LinearLayout phoneAndDistanceView;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final MaterialCardView storeLogoBackView;

  @NonNull
  public final CustomImageView storeLogoCustomImageView;

  @NonNull
  public final TextView storeLogoNameTextView;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Private, so an instance exists only after bind has found every child; the parameter order
   * matches the field order and the argument list built in bind.
   */
  private LayoutStoreDetailHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address1TextView, @NonNull LinearLayout address1View,
      @NonNull TextView address2TextView, @NonNull LinearLayout address2View,
      @NonNull CustomImageView bannerCustomImageView, @NonNull View bottomSpaceView,
      @NonNull ImageButton directionButton, @NonNull TextView distanceTextView,
      @NonNull FrameLayout logoBackView, @NonNull OrderTypesListView orderTypesListView,
      @NonNull LinearLayout phoneAndDistanceView, @NonNull TextView phoneTextView,
      @NonNull MaterialCardView storeLogoBackView, @NonNull CustomImageView storeLogoCustomImageView,
      @NonNull TextView storeLogoNameTextView, @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.address1TextView = address1TextView;
    this.address1View = address1View;
    this.address2TextView = address2TextView;
    this.address2View = address2View;
    this.bannerCustomImageView = bannerCustomImageView;
    this.bottomSpaceView = bottomSpaceView;
    this.directionButton = directionButton;
    this.distanceTextView = distanceTextView;
    this.logoBackView = logoBackView;
    this.orderTypesListView = orderTypesListView;
    this.phoneAndDistanceView = phoneAndDistanceView;
    this.phoneTextView = phoneTextView;
    this.storeLogoBackView = storeLogoBackView;
    this.storeLogoCustomImageView = storeLogoCustomImageView;
    this.storeLogoNameTextView = storeLogoNameTextView;
    this.storeNameTextView = storeNameTextView;
  }

  /**
   * Declares ConstraintLayout rather than View as the return type, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's own layout_ attributes have
   * no container to resolve against, and the caller must attach the view itself.
   */
  @NonNull
  public static LayoutStoreDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout's own root, because LayoutInflater returns
    // the parent instead when asked to attach. A non-null parent still supplies matching layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_store_detail_header_view, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required child is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the sixteen children in declaration order and stops at the first null. The failure is
   * only reported for that view, even if later views are also absent.
   */
  @NonNull
  public static LayoutStoreDetailHeaderViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Every break leaves this labeled block and skips the return inside it, landing on the throw
    // below. Because of this, a binding with a null field is never constructed.
    missingId: {
      id = R.id.address1_text_view;
      TextView address1TextView = ViewBindings.findChildViewById(rootView, id);
      if (address1TextView == null) {
        break missingId;
      }

      id = R.id.address1_view;
      LinearLayout address1View = ViewBindings.findChildViewById(rootView, id);
      if (address1View == null) {
        break missingId;
      }

      id = R.id.address2_text_view;
      TextView address2TextView = ViewBindings.findChildViewById(rootView, id);
      if (address2TextView == null) {
        break missingId;
      }

      id = R.id.address2_view;
      LinearLayout address2View = ViewBindings.findChildViewById(rootView, id);
      if (address2View == null) {
        break missingId;
      }

      id = R.id.banner_custom_image_view;
      CustomImageView bannerCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCustomImageView == null) {
        break missingId;
      }

      id = R.id.bottom_space_view;
      View bottomSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceView == null) {
        break missingId;
      }

      id = R.id.direction_button;
      ImageButton directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.logo_back_view;
      FrameLayout logoBackView = ViewBindings.findChildViewById(rootView, id);
      if (logoBackView == null) {
        break missingId;
      }

      id = R.id.order_types_list_view;
      OrderTypesListView orderTypesListView = ViewBindings.findChildViewById(rootView, id);
      if (orderTypesListView == null) {
        break missingId;
      }

      id = R.id.phone_and_distance_view;
      LinearLayout phoneAndDistanceView = ViewBindings.findChildViewById(rootView, id);
      if (phoneAndDistanceView == null) {
        break missingId;
      }

      id = R.id.phone_text_view;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.store_logo_back_view;
      MaterialCardView storeLogoBackView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoBackView == null) {
        break missingId;
      }

      id = R.id.store_logo_custom_image_view;
      CustomImageView storeLogoCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoCustomImageView == null) {
        break missingId;
      }

      id = R.id.store_logo_name_text_view;
      TextView storeLogoNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeLogoNameTextView == null) {
        break missingId;
      }

      id = R.id.store_name_text_view;
      TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (storeNameTextView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // fails here with ClassCastException, even though every child was found.
      return new LayoutStoreDetailHeaderViewBinding((ConstraintLayout) rootView, address1TextView,
          address1View, address2TextView, address2View, bannerCustomImageView, bottomSpaceView,
          directionButton, distanceTextView, logoBackView, orderTypesListView, phoneAndDistanceView,
          phoneTextView, storeLogoBackView, storeLogoCustomImageView, storeLogoNameTextView,
          storeNameTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, an
    // absent store_name_text_view is reported by that entry name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null lets callers treat the annotated
    // non-null return as guaranteed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
