/*
 * Binds a header row whose LinearLayout root holds a name TextView and a top border View. Both
 * inflate overloads end in bind, and bind can also be called on an existing view. bind looks up
 * each child ID and throws if one is absent, so a returned binding holds non-null references to
 * every view.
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

import com.norbelor.modisoftrewards.R;

public final class LayoutMyRewardsListListHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View topBorderView;

  private LayoutMyRewardsListListHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nameTextView, @NonNull View topBorderView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.topBorderView = topBorderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyRewardsListListHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyRewardsListListHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_rewards_list_list_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyRewardsListListHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The first ID that is not found sets id and breaks out of this block. If both children are
    // missing, only name_text_view is reported, because it is checked first.
    missingId: {
      TextView nameTextView = ViewBindings.findChildViewById(rootView, R.id.name_text_view);
      if (nameTextView == null) {
        id = R.id.name_text_view;
        break missingId;
      }

      View topBorderView = ViewBindings.findChildViewById(rootView, R.id.top_border_view);
      if (topBorderView == null) {
        id = R.id.top_border_view;
        break missingId;
      }

      // The root is cast to LinearLayout, so calling bind on a view of another class throws
      // ClassCastException instead.
      return new LayoutMyRewardsListListHeaderViewBinding((LinearLayout) rootView, nameTextView,
          topBorderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
