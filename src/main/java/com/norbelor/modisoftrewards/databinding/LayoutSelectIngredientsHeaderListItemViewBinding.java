/*
 * Binds the header row of a modifier group: inflate creates
 * layout_select_ingredients_header_list_item_view and bind resolves the required or optional tag
 * text, its card, the subtitle and the title in that order. bind returns a binding only when all
 * four were found, so each public field is non-null; a missing or mistyped view ends in an
 * exception instead.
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

import com.google.android.material.card.MaterialCardView;

import com.norbelor.modisoftrewards.R;

/**
 * Holds the header row of one modifier group: its name, its selection message and its required or
 * optional tag.
 */
public final class LayoutSelectIngredientsHeaderListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requiredOrOptionalTextView;

  @NonNull
  public final MaterialCardView requiredOrOptionalView;

  @NonNull
  public final TextView subTitleTextView;

  @NonNull
  public final TextView titleTextView;

  private LayoutSelectIngredientsHeaderListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requiredOrOptionalTextView,
      @NonNull MaterialCardView requiredOrOptionalView, @NonNull TextView subTitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.requiredOrOptionalTextView = requiredOrOptionalTextView;
    this.requiredOrOptionalView = requiredOrOptionalView;
    this.subTitleTextView = subTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectIngredientsHeaderListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectIngredientsHeaderListItemViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_ingredients_header_list_item_view, parent,
        false);
    if (attachToParent) {
      // Requires a non-null parent; attaching before bind means a bind failure leaves the root
      // attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectIngredientsHeaderListItemViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break from missingId, it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.required_or_optional_text_view;
      TextView requiredOrOptionalTextView = ViewBindings.findChildViewById(rootView, id);
      if (requiredOrOptionalTextView == null) {
        break missingId;
      }

      id = R.id.required_or_optional_view;
      // The tag card must be a MaterialCardView; a view of another class with this id throws
      // ClassCastException here.
      MaterialCardView requiredOrOptionalView = ViewBindings.findChildViewById(rootView, id);
      if (requiredOrOptionalView == null) {
        break missingId;
      }

      id = R.id.sub_title_text_view;
      TextView subTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the LinearLayout cast is checked last.
      return new LayoutSelectIngredientsHeaderListItemViewBinding((LinearLayout) rootView,
          requiredOrOptionalTextView, requiredOrOptionalView, subTitleTextView, titleTextView);
    }
    // With both the subtitle and title absent, the break happens at sub_title_text_view, so only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
