/*
 * Wraps layout_apply_deal_search_view, a LinearLayout root holding one CustomEditTextView, so
 * callers get the search field as a typed, non-null field. Both inflate overloads end in bind,
 * which resolves that single ID or throws.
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
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

public final class LayoutApplyDealSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  private LayoutApplyDealSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditTextView searchCustomEditTextView) {
    this.rootView = rootView;
    this.searchCustomEditTextView = searchCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyDealSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyDealSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's own root; if
    // attachToParent is set, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.layout_apply_deal_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyDealSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.searchCustomEditTextView;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and it runs only after the search field
      // was found.
      return new LayoutApplyDealSearchViewBinding((LinearLayout) rootView,
          searchCustomEditTextView);
    }
    // With only one lookup, reaching this line always means searchCustomEditTextView was absent
    // from the root's descendants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
