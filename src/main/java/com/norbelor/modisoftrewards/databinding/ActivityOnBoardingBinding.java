/*
 * Gives callers typed access to the activity_on_boarding layout's LinearLayout root and its
 * continue button, so they do not need findViewById. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up the one required child and only then calls the private
 * constructor, so every instance holds non-null views. A missing continue_button, or a root that
 * is not a LinearLayout, ends in an exception rather than a partial binding.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;

/**
 * Views of activity_on_boarding: the button that closes the screen.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null, because bind constructs the binding only after its lookup for this view has
   * succeeded.
   */
  @NonNull
  public final PrimaryActionButton continueButton;

  private ActivityOnBoardingBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryActionButton continueButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams derived from one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID that was not found, so the message names it.
    missingId: {
      id = R.id.continue_button;
      PrimaryActionButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new ActivityOnBoardingBinding((LinearLayout) rootView, continueButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking continue_button, the message ends with the resource name
    // id/continue_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
