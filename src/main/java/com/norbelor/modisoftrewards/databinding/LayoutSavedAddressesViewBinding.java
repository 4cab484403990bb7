/*
 * Binds the saved-addresses section, whose only required child is the RecyclerView that lists the
 * addresses. inflate builds the view tree and passes it to bind, which finds the RecyclerView by
 * ID. bind fails fast if it is absent and otherwise returns a holder rooted at a LinearLayout.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbelor.modisoftrewards.R;

public final class LayoutSavedAddressesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView savedAddressesRecyclerView;

  private LayoutSavedAddressesViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView savedAddressesRecyclerView) {
    this.rootView = rootView;
    this.savedAddressesRecyclerView = savedAddressesRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavedAddressesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavedAddressesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only shapes the layout parameters; attaching, when requested,
    // happens in the addView call.
    View root = inflater.inflate(R.layout.layout_saved_addresses_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavedAddressesViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.saved_addresses_recycler_view;
      RecyclerView savedAddressesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesRecyclerView == null) {
        break missingId;
      }

      return new LayoutSavedAddressesViewBinding((LinearLayout) rootView,
          savedAddressesRecyclerView);
    }
    // Reached only when the lookup fails. id still holds the RecyclerView's ID, so the message
    // names that resource rather than giving a generic error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
