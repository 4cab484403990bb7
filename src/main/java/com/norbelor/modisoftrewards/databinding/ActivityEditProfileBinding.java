/*
 * Gives typed access to the activity_edit_profile layout: its ConstraintLayout root and the
 * FragmentContainerView with id fragment_edit_profile. inflate always goes through bind. bind
 * fails with a NullPointerException carrying the resource name if that container is not in the
 * tree.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

/**
 * Views of activity_edit_profile, built only through inflate or bind.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentEditProfile;

  private ActivityEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentEditProfile) {
    this.rootView = rootView;
    this.fragmentEditProfile = fragmentEditProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent shape the root's layout params. The
    // root joins parent only in the branch below, and a true flag with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_edit_profile;
      FragmentContainerView fragmentEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEditProfile == null) {
        break missingId;
      }

      // This is reached only when the lookup succeeded. The root view must itself be a
      // ConstraintLayout for this cast to pass.
      return new ActivityEditProfileBinding((ConstraintLayout) rootView, fragmentEditProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
