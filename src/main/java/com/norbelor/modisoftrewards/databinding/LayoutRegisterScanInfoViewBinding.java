/*
 * Binds the register scan info layout: a LinearLayout root, two MaterialCardViews, a
 * ConstraintLayout, four ImageViews and a CustomBarCodeView. Both inflate overloads inflate the
 * layout without attaching it, add it to parent on request, and pass the root to bind. bind looks
 * the eight children up by id in the order of the field declarations and returns the binding only
 * when each one is found, otherwise throwing a NullPointerException that names the first missing
 * id.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.controls.custom_barcode_view.CustomBarCodeView;

public final class LayoutRegisterScanInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView barcodeBackView;

  @NonNull
  public final ConstraintLayout barcodeInfoView;

  @NonNull
  public final ImageView bottomLeftImageView;

  @NonNull
  public final ImageView bottomRightImageView;

  @NonNull
  public final CustomBarCodeView customBarCodeView;

  @NonNull
  public final MaterialCardView phoneInfoView;

  @NonNull
  public final ImageView topLeftImageView;

  @NonNull
  public final ImageView topRightImageView;

  /**
   * Reached only through bind, so every argument has been checked non-null; the parameters follow
   * the field declaration order, and adding a view to the binding means a field, a parameter and a
   * lookup.
   */
  private LayoutRegisterScanInfoViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView barcodeBackView, @NonNull ConstraintLayout barcodeInfoView,
      @NonNull ImageView bottomLeftImageView, @NonNull ImageView bottomRightImageView,
      @NonNull CustomBarCodeView customBarCodeView, @NonNull MaterialCardView phoneInfoView,
      @NonNull ImageView topLeftImageView, @NonNull ImageView topRightImageView) {
    this.rootView = rootView;
    this.barcodeBackView = barcodeBackView;
    this.barcodeInfoView = barcodeInfoView;
    this.bottomLeftImageView = bottomLeftImageView;
    this.bottomRightImageView = bottomRightImageView;
    this.customBarCodeView = customBarCodeView;
    this.phoneInfoView = phoneInfoView;
    this.topLeftImageView = topLeftImageView;
    this.topRightImageView = topRightImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterScanInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflater.inflate is given parent but told not to attach, which keeps its return value the
   * inflated LinearLayout root; the explicit addView then attaches it only on request.
   */
  @NonNull
  public static LayoutRegisterScanInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_register_scan_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterScanInfoViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report which child was absent.
    int id;
    missingId: {
      id = R.id.barcodeBackView;
      MaterialCardView barcodeBackView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBackView == null) {
        break missingId;
      }

      id = R.id.barcodeInfoView;
      ConstraintLayout barcodeInfoView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeInfoView == null) {
        break missingId;
      }

      id = R.id.bottom_left_image_view;
      ImageView bottomLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftImageView == null) {
        break missingId;
      }

      id = R.id.bottom_right_image_view;
      ImageView bottomRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightImageView == null) {
        break missingId;
      }

      // If the four views before this are found but customBarCodeView is absent, the block is left
      // here with id still equal to R.id.customBarCodeView, so the thrown message names it and the
      // last three lookups are skipped.
      id = R.id.customBarCodeView;
      CustomBarCodeView customBarCodeView = ViewBindings.findChildViewById(rootView, id);
      if (customBarCodeView == null) {
        break missingId;
      }

      id = R.id.phoneInfoView;
      MaterialCardView phoneInfoView = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoView == null) {
        break missingId;
      }

      id = R.id.top_left_image_view;
      ImageView topLeftImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftImageView == null) {
        break missingId;
      }

      id = R.id.top_right_image_view;
      ImageView topRightImageView = ViewBindings.findChildViewById(rootView, id);
      if (topRightImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new LayoutRegisterScanInfoViewBinding((LinearLayout) rootView, barcodeBackView,
          barcodeInfoView, bottomLeftImageView, bottomRightImageView, customBarCodeView,
          phoneInfoView, topLeftImageView, topRightImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
