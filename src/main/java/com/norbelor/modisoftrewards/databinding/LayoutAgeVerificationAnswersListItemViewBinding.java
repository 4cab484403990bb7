/*
 * Binds one list row from R.layout.layout_age_verification_answers_list_item_view, giving typed
 * access to its answer TextView, card background view and selection ImageView beneath a
 * LinearLayout root. inflate inflates the row detached, optionally adds it to a parent and calls
 * bind, which either returns a binding with all three views or throws, naming the first absent id.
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

import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;

public final class LayoutAgeVerificationAnswersListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerTextView;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final ImageView selectImageView;

  private LayoutAgeVerificationAnswersListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerTextView, @NonNull MaterialCardView backView,
      @NonNull ImageView selectImageView) {
    this.rootView = rootView;
    this.answerTextView = answerTextView;
    this.backView = backView;
    this.selectImageView = selectImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgeVerificationAnswersListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgeVerificationAnswersListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only for layout params here; the row is attached, if at all, by
    // the addView below, so bind always gets the row itself.
    View root = inflater.inflate(R.layout.layout_age_verification_answers_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks answer_text_view, back_view and select_image_view in that order; if only
   * select_image_view is absent, the first two lookups pass and id holds R.id.select_image_view
   * when the block is left.
   */
  @NonNull
  public static LayoutAgeVerificationAnswersListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answer_text_view;
      TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      id = R.id.back_view;
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.select_image_view;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // Reached only with all three views found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new LayoutAgeVerificationAnswersListItemViewBinding((LinearLayout) rootView,
          answerTextView, backView, selectImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
