/*
 * Inflates or wraps the nav bar layout and resolves its six child views once into final fields, so
 * callers can reach the back button, title, first button and the second view with its image and
 * badge without further lookups. Both inflate overloads lead to bind, the single place that finds
 * the views and calls the private constructor. bind checks the ids in a fixed order and throws on
 * the first one missing, so a returned binding holds no null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Binds the custom nav bar: back button, title, first action button and the second action view
 * with its image and badge, all required, under a LinearLayout root.
 */
public final class LayoutCustomNavBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final ImageView firstButton;

  @NonNull
  public final ImageView secondButtonImageView;

  @NonNull
  public final RelativeLayout secondView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private and only called from bind, after all six lookups have succeeded.
   */
  private LayoutCustomNavBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull TextView badgeTextView,
      @NonNull ImageView firstButton, @NonNull ImageView secondButtonImageView,
      @NonNull RelativeLayout secondView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.badgeTextView = badgeTextView;
    this.firstButton = firstButton;
    this.secondButtonImageView = secondButtonImageView;
    this.secondView = secondView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNavBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout size attributes are dropped, since the inflater has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNavBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; it is added below when asked.
    View root = inflater.inflate(R.layout.layout_custom_nav_bar_view, parent, false);
    // Needs a non-null parent whenever the flag is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNavBarViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.back_button;
      // Searches only the root's descendants; the root's own id is never matched.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.badge_text_view;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.first_button;
      ImageView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button_image_view;
      ImageView secondButtonImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondButtonImageView == null) {
        break missingId;
      }

      id = R.id.second_view;
      // The lookup is cast to RelativeLayout on assignment; a view with this id but of another
      // class throws ClassCastException.
      RelativeLayout secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the nav bar's root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new LayoutCustomNavBarViewBinding((LinearLayout) rootView, backButton, badgeTextView,
          firstButton, secondButtonImageView, secondView, titleTextView);
    }
    // Reached only by a break, when 'id' still holds the failed lookup; if the badge and the title
    // are both missing, badge_text_view is named because it is checked second and the title last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
