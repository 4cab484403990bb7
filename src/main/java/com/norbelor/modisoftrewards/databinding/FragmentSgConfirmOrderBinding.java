/*
 * Wraps a LinearLayout root with four required children: a RecyclerView, a CustomNavBarView, an
 * ImageView and a CustomEditTextView. The inflate overloads create the tree and call bind. bind
 * resolves the four IDs one at a time and throws a NullPointerException naming the first that
 * cannot be found. A returned binding therefore has every field filled.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Binds R.layout.fragment_sg_confirm_order: the Scan & Go screen's bar, code entry and rows.
 */
public final class FragmentSgConfirmOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView confirmOrderRecyclerView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final ImageView scanImageView;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  /**
   * Private; bind passes each child only after confirming it is non-null.
   */
  private FragmentSgConfirmOrderBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView confirmOrderRecyclerView, @NonNull CustomNavBarView customNavBarView, @NonNull ImageView scanImageView, @NonNull CustomEditTextView searchCustomEditTextView) {
    this.rootView = rootView;
    this.confirmOrderRecyclerView = confirmOrderRecyclerView;
    this.customNavBarView = customNavBarView;
    this.scanImageView = scanImageView;
    this.searchCustomEditTextView = searchCustomEditTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSgConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSgConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent guides layout params only; the root is added to it afterwards when asked. parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sg_confirm_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSgConfirmOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup, so if both confirm_order_recycler_view and scan_image_view are missing, the
      // former is reported.
      id = R.id.confirm_order_recycler_view;
      RecyclerView confirmOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.custom_nav_bar_view;
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      // A view with this ID that is not an ImageView throws ClassCastException at this assignment,
      // not the missing-view error.
      id = R.id.scan_image_view;
      ImageView scanImageView = ViewBindings.findChildViewById(rootView, id);
      if (scanImageView == null) {
        break missingId;
      }

      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all four children are found.
      return new FragmentSgConfirmOrderBinding((LinearLayout) rootView, confirmOrderRecyclerView, customNavBarView, scanImageView, searchCustomEditTextView);
    }
    // Reached only by a break; the full resource name, such as
    // com.norbelor.modisoftrewards:id/scan_image_view, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
