/*
 * Binds the offers layout, a LinearLayout root with an OffersListView and a CustomEditTextView as
 * required children. inflate creates the view tree and forwards its root to bind. bind resolves
 * both ids in order and returns a binding only when both views are present; otherwise it throws an
 * exception naming the missing one.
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
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutStoreOffersViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OffersListView offersListView;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  /**
   * Private constructor; instances are created only in bind once both lookups succeed.
   */
  private LayoutStoreOffersViewBinding(@NonNull LinearLayout rootView,
      @NonNull OffersListView offersListView, @NonNull CustomEditTextView searchCustomEditTextView) {
    this.rootView = rootView;
    this.offersListView = offersListView;
    this.searchCustomEditTextView = searchCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreOffersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching so the result is its own root; attaching happens only
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static LayoutStoreOffersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_offers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves offers_list_view first, so that id is the one reported when both children are
   * missing.
   */
  @NonNull
  public static LayoutStoreOffersViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.offers_list_view;
      OffersListView offersListView = ViewBindings.findChildViewById(rootView, id);
      if (offersListView == null) {
        break missingId;
      }

      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here.
      return new LayoutStoreOffersViewBinding((LinearLayout) rootView, offersListView,
          searchCustomEditTextView);
    }
    // Converts the int id of the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
