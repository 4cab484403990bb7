/*
 * Holds the LinearLayout root of fragment_my_account and its one required child, the options
 * layout. Both inflate overloads end in bind, which looks that child up and either returns a
 * binding holding it or throws an exception naming its ID.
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

/**
 * Views of fragment_my_account, built only through inflate or bind.
 */
public final class FragmentMyAccountBinding implements ViewBinding {
  /**
   * Callers reach the root only through getRoot, which returns this same instance on every call,
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout maOptionsLayout;

  private FragmentMyAccountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout maOptionsLayout) {
    this.rootView = rootView;
    this.maOptionsLayout = maOptionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // left to the next step. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the ID that was not found, so the message names it.
    missingId: {
      id = R.id.ma_options_layout;
      LinearLayout maOptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (maOptionsLayout == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentMyAccountBinding((LinearLayout) rootView, maOptionsLayout);
    }
    // getResourceName turns the int ID into its full name, such as
    // com.norbelor.modisoftrewards:id/ma_options_layout, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
