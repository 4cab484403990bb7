/*
 * Binds the store list item layout, a LinearLayout root with nine required children such as the
 * banner image, logo views and several text views. inflate creates the view tree and hands its
 * root to bind, and bind resolves each child id in turn. Only a complete set of children yields a
 * binding. Any absent child ends in an exception naming that id, so holders of this binding can
 * use every field without null checks.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView;

public final class LayoutStoreListItemViewThirdBinding implements ViewBinding {
  /**
   * The private root, returned through getRoot; callers add or measure the row through that
   * getter.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomImageView bannerCustomImageView;

  @NonNull
  public final TextView categoriesTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final FrameLayout logoBackView;

  @NonNull
  public final TextView openStatusTextView;

  @NonNull
  public final MaterialCardView storeLogoBackView;

  @NonNull
  public final CustomImageView storeLogoCustomImageView;

  @NonNull
  public final TextView storeLogoNameTextView;

  @NonNull
  public final TextView storeNameTextView;

  /**
   * Private, so callers must go through inflate or bind, which check every child before
   * construction.
   */
  private LayoutStoreListItemViewThirdBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView bannerCustomImageView, @NonNull TextView categoriesTextView,
      @NonNull TextView distanceTextView, @NonNull FrameLayout logoBackView,
      @NonNull TextView openStatusTextView, @NonNull MaterialCardView storeLogoBackView,
      @NonNull CustomImageView storeLogoCustomImageView, @NonNull TextView storeLogoNameTextView,
      @NonNull TextView storeNameTextView) {
    this.rootView = rootView;
    this.bannerCustomImageView = bannerCustomImageView;
    this.categoriesTextView = categoriesTextView;
    this.distanceTextView = distanceTextView;
    this.logoBackView = logoBackView;
    this.openStatusTextView = openStatusTextView;
    this.storeLogoBackView = storeLogoBackView;
    this.storeLogoCustomImageView = storeLogoCustomImageView;
    this.storeLogoNameTextView = storeLogoNameTextView;
    this.storeNameTextView = storeNameTextView;
  }

  /**
   * Returns the LinearLayout itself, not a wrapper, so attaching this view places the whole item.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller decides later where the root goes.
   */
  @NonNull
  public static LayoutStoreListItemViewThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreListItemViewThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent, which is the view
    // bind expects; parent, when given, still determines the layout params.
    View root = inflater.inflate(R.layout.layout_store_list_item_view_third, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in field order. With, say, distance_text_view absent, the first two
   * lookups succeed, the third breaks out, and the message names distance_text_view.
   */
  @NonNull
  public static LayoutStoreListItemViewThirdBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Breaking out of this block is the only path to the throw; a successful run returns from
    // inside it.
    missingId: {
      id = R.id.banner_custom_image_view;
      CustomImageView bannerCustomImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerCustomImageView == null) {
        break missingId;
      }

      id = R.id.categories_text_view;
      TextView categoriesTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesTextView == null) {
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

      id = R.id.open_status_text_view;
      TextView openStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (openStatusTextView == null) {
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

      // Requires the root to be a LinearLayout; a different root type throws ClassCastException
      // after all lookups succeed.
      return new LayoutStoreListItemViewThirdBinding((LinearLayout) rootView, bannerCustomImageView,
          categoriesTextView, distanceTextView, logoBackView, openStatusTextView,
          storeLogoBackView, storeLogoCustomImageView, storeLogoNameTextView, storeNameTextView);
    }
    // Converts the int id kept from the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
