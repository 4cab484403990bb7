/*
 * Binds the rewards layout: a LinearLayout root with a MyRewardsListView and a CustomEditTextView
 * as required children. Either inflate overload creates the tree and calls bind. bind finds both
 * views by id and builds the binding, or throws an exception naming the first id it could not
 * find.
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
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutStoreMyRewardsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyRewardsListView myRewardsListView;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  /**
   * Private, so every instance comes from bind with both fields already checked.
   */
  private LayoutStoreMyRewardsViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyRewardsListView myRewardsListView,
      @NonNull CustomEditTextView searchCustomEditTextView) {
    this.rootView = rootView;
    this.myRewardsListView = myRewardsListView;
    this.searchCustomEditTextView = searchCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreMyRewardsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach false keeps the returned view the layout root; when attachToParent is true, the root is
   * added to parent afterwards, which must then be non-null.
   */
  @NonNull
  public static LayoutStoreMyRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_my_rewards_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the list view first and the search field second; the first absent one decides the
   * error message.
   */
  @NonNull
  public static LayoutStoreMyRewardsViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.my_rewards_list_view;
      MyRewardsListView myRewardsListView = ViewBindings.findChildViewById(rootView, id);
      if (myRewardsListView == null) {
        break missingId;
      }

      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other type throws ClassCastException.
      return new LayoutStoreMyRewardsViewBinding((LinearLayout) rootView, myRewardsListView,
          searchCustomEditTextView);
    }
    // Turns the int id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
