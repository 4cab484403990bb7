/*
 * Wraps the header row of the apply-deal list layout: a heading, a description and an
 * expand/collapse image. inflate builds the row detached from its parent, adds it only when
 * attachToParent is true, and passes it to bind. bind resolves the three IDs in the order
 * description, image, heading, and fails on the first one missing. The binding does not change the
 * views; setting their text or image is left to whoever holds the fields.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Holds the three required views of layout_apply_deal_list_item_header_view. An instance exists
 * only when all of them were found below the root.
 */
public final class LayoutApplyDealListItemHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTextView;

  /**
   * Typed ImageView, so the view under this ID may be an ImageView or any subclass of it.
   */
  @NonNull
  public final ImageView expandCollapseImageView;

  @NonNull
  public final TextView headingTextView;

  private LayoutApplyDealListItemHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descTextView, @NonNull ImageView expandCollapseImageView,
      @NonNull TextView headingTextView) {
    this.rootView = rootView;
    this.descTextView = descTextView;
    this.expandCollapseImageView = expandCollapseImageView;
    this.headingTextView = headingTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyDealListItemHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params at inflation; the caller adds it wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyDealListItemHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params even though the inflater is told not to attach.
    View root = inflater.inflate(R.layout.layout_apply_deal_list_item_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyDealListItemHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go description, expand/collapse, heading; a row missing both desc_text_view and
      // heading_text_view reports desc_text_view.
      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.expand_collapse_image_view;
      ImageView expandCollapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseImageView == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutApplyDealListItemHeaderViewBinding((LinearLayout) rootView, descTextView,
          expandCollapseImageView, headingTextView);
    }
    // id names the one view whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
