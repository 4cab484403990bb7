/*
 * Binds one row from R.layout.layout_age_verification_questions_list_item_view, exposing its
 * question TextView and the RecyclerView that holds the answers, both found beneath a LinearLayout
 * root. inflate passes the inflated row to bind, which builds the binding only when both views
 * exist and otherwise throws a NullPointerException naming the missing id.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutAgeVerificationQuestionsListItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final TextView questionTextView;

  private LayoutAgeVerificationQuestionsListItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answersRecyclerView, @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.answersRecyclerView = answersRecyclerView;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgeVerificationQuestionsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgeVerificationQuestionsListItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the row, not parent, reaches bind; a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_age_verification_questions_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * answers_recycler_view is checked before question_text_view, so if both are absent the message
   * names answers_recycler_view, the first failure.
   */
  @NonNull
  public static LayoutAgeVerificationQuestionsListItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.answers_recycler_view;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.question_text_view;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new LayoutAgeVerificationQuestionsListItemViewBinding((LinearLayout) rootView,
          answersRecyclerView, questionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
