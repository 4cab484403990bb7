/*
 * Binds the user age questionnaire layout: a PrimaryActionButton and a RecyclerView of questions
 * under a LinearLayout root. inflate builds the tree from the layout resource, optionally adds it
 * to a parent, and delegates to bind. bind resolves the button and then the list by id, throwing a
 * NullPointerException that names the first one absent.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

public final class LayoutUserAgeQuestionnariesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryActionButton continueButton;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  private LayoutUserAgeQuestionnariesViewBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionButton continueButton, @NonNull RecyclerView questionsRecyclerView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.questionsRecyclerView = questionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserAgeQuestionnariesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserAgeQuestionnariesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and a true
    // attachToParent then needs it non-null for addView.
    View root = inflater.inflate(R.layout.layout_user_age_questionnaries_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserAgeQuestionnariesViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      // A view under this id that is not a PrimaryActionButton fails with a ClassCastException at
      // this assignment, before the list is looked up.
      PrimaryActionButton continueButton = ViewBindings.findChildViewById(rootView, R.id.continue_button);
      if (continueButton == null) {
        id = R.id.continue_button;
        break missingId;
      }
      RecyclerView questionsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.questions_recycler_view);
      if (questionsRecyclerView == null) {
        id = R.id.questions_recycler_view;
        break missingId;
      }
      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast.
      return new LayoutUserAgeQuestionnariesViewBinding((LinearLayout) rootView, continueButton,
          questionsRecyclerView);
    }
    // id is definitely assigned here, since the block can only be left early through one of the
    // two breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
