/*
 * Collects the five required children of the fragment_my_addresses LinearLayout root into final
 * fields. The two inflate overloads only build the view tree and hand it to bind. bind resolves
 * the IDs in a fixed order, and the first one missing stops construction with a
 * NullPointerException that names it. A caller therefore gets either a binding with every field
 * set or no binding at all.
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
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.address_detail_view.AddressDetailView;
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view.SavedAddressesView;
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.search_address_view.SearchAddressesView;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Views of fragment_my_addresses: the nav bar, the search field and the three address views the screen switches between.
 */
public final class FragmentMyAddressesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNavBarView customNavBarView;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  @NonNull
  public final SearchAddressesView searchAddressView;

  @NonNull
  public final SavedAddressesView savedAddressesView;

  @NonNull
  public final AddressDetailView addressDetailView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentMyAddressesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomNavBarView customNavBarView,
      @NonNull CustomEditTextView searchCustomEditTextView,
      @NonNull SearchAddressesView searchAddressView,
      @NonNull SavedAddressesView savedAddressesView,
      @NonNull AddressDetailView addressDetailView) {
    this.rootView = rootView;
    this.customNavBarView = customNavBarView;
    this.searchCustomEditTextView = searchCustomEditTextView;
    this.searchAddressView = searchAddressView;
    this.savedAddressesView = savedAddressesView;
    this.addressDetailView = addressDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout attributes are not turned into layout
    // params for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false defers
    // attaching until after inflation. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_my_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAddressesBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was missing.
    int id;
    // Lookups run in this order and stop at the first failure. If both search_address_view and
    // address_detail_view were absent, only search_address_view would be reported.
    missingId: {
      id = R.id.custom_nav_bar_view;
      // The result is typed to the variable, so a view with this ID but another class fails with
      // ClassCastException rather than the missing-view error.
      CustomNavBarView customNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (customNavBarView == null) {
        break missingId;
      }

      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.search_address_view;
      SearchAddressesView searchAddressView = ViewBindings.findChildViewById(rootView, id);
      if (searchAddressView == null) {
        break missingId;
      }

      id = R.id.saved_addresses_view;
      SavedAddressesView savedAddressesView = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesView == null) {
        break missingId;
      }

      id = R.id.address_detail_view;
      AddressDetailView addressDetailView = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five lookups succeed.
      return new FragmentMyAddressesBinding((LinearLayout) rootView, customNavBarView, searchCustomEditTextView, searchAddressView, savedAddressesView, addressDetailView);
    }
    // Reached only by a break. getResourceName turns the int into a name such as
    // com.norbelor.modisoftrewards:id/address_detail_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
