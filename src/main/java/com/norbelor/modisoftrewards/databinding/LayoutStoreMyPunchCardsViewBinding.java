/*
 * Binds the punch-cards layout: a LinearLayout root that holds a MyPunchCardListView and a
 * CustomEditTextView. inflate creates the tree and passes its root to bind. bind requires both
 * children and returns a binding only when both are found; otherwise it throws an exception naming
 * the first missing id.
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
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutStoreMyPunchCardsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyPunchCardListView myPunchCardListView;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  /**
   * Reachable only from bind, after both children have been confirmed non-null.
   */
  private LayoutStoreMyPunchCardsViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyPunchCardListView myPunchCardListView,
      @NonNull CustomEditTextView searchCustomEditTextView) {
    this.rootView = rootView;
    this.myPunchCardListView = myPunchCardListView;
    this.searchCustomEditTextView = searchCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreMyPunchCardsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so the result is the layout root, then attaches it manually when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static LayoutStoreMyPunchCardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_my_punch_cards_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the list view before the search field, so if both are absent the message names
   * my_punch_card_list_view.
   */
  @NonNull
  public static LayoutStoreMyPunchCardsViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.my_punch_card_list_view;
      MyPunchCardListView myPunchCardListView = ViewBindings.findChildViewById(rootView, id);
      if (myPunchCardListView == null) {
        break missingId;
      }

      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutStoreMyPunchCardsViewBinding((LinearLayout) rootView, myPunchCardListView,
          searchCustomEditTextView);
    }
    // Reports the failed lookup by its resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
