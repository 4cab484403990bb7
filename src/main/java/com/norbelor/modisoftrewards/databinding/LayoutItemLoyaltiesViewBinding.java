/*
 * Gives typed access to a loyalties layout whose root is a ConstraintLayout. The root holds a
 * close button, a heading TextView and an OffersListView. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds the three children by id in order and returns a binding
 * only if all are present. Otherwise it throws a NullPointerException naming the first id that was
 * not found.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListView;

public final class LayoutItemLoyaltiesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView headingTextView;

  /**
   * A custom list view type, so a view with this id must be an OffersListView or the lookup's cast
   * fails.
   */
  @NonNull
  public final OffersListView offersListView;

  private LayoutItemLoyaltiesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView headingTextView,
      @NonNull OffersListView offersListView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headingTextView = headingTextView;
    this.offersListView = offersListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLoyaltiesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLoyaltiesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the parent to layout params only. The explicit addView that follows
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_loyalties_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLoyaltiesViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id starts at the close button's id. If that lookup fails, the break leaves it there, and
      // the message names R.id.close_button.
      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.heading_text_view;
      TextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.offers_list_view;
      // Because the lookup is generic, assigning to OffersListView casts the result, and a
      // differently typed view with this id throws ClassCastException.
      OffersListView offersListView = ViewBindings.findChildViewById(rootView, id);
      if (offersListView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutItemLoyaltiesViewBinding((ConstraintLayout) rootView, closeButton,
          headingTextView, offersListView);
    }
    // The resource name of the id that failed is joined to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
