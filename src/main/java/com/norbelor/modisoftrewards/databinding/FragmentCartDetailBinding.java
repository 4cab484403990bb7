/*
 * Binds fragment_cart_detail. inflate inflates the layout and passes the root to bind, which
 * resolves the nav bar view, the RecyclerView and the empty-cart view in that order and returns
 * them with the LinearLayout root. Callers reach the cart rows and the empty view through these
 * fields; the binding itself sets no visibility and no adapter.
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
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cd_empty_cart_view.CDEmptyCartView;
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.cart_detail_nav_bar_view.CartDetailNavBarView;

/**
 * Binds R.layout.fragment_cart_detail: the cart screen's bar, its rows and the empty-cart view.
 */
public final class FragmentCartDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CartDetailNavBarView cartDetailNavBarView;

  @NonNull
  public final RecyclerView cartDetailRecyclerView;

  /**
   * Looked up as a required view, so it must exist in the layout even when the cart has items. If
   * it is absent, bind throws rather than leaving this field null.
   */
  @NonNull
  public final CDEmptyCartView cdEmptyCartView;

  private FragmentCartDetailBinding(@NonNull LinearLayout rootView, @NonNull CartDetailNavBarView cartDetailNavBarView, @NonNull RecyclerView cartDetailRecyclerView, @NonNull CDEmptyCartView cdEmptyCartView) {
    this.rootView = rootView;
    this.cartDetailNavBarView = cartDetailNavBarView;
    this.cartDetailRecyclerView = cartDetailRecyclerView;
    this.cdEmptyCartView = cdEmptyCartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is the inflated LinearLayout itself; the
    // optional attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records the ID before its lookup so the exception below can name it. If
      // cart_detail_recycler_view is removed from the layout, bind throws naming that ID even
      // though the nav bar was found.
      id = R.id.cart_detail_nav_bar_view;
      CartDetailNavBarView cartDetailNavBarView = ViewBindings.findChildViewById(rootView, id);
      if (cartDetailNavBarView == null) {
        break missingId;
      }

      id = R.id.cart_detail_recycler_view;
      RecyclerView cartDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cartDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.cd_empty_cart_view;
      CDEmptyCartView cdEmptyCartView = ViewBindings.findChildViewById(rootView, id);
      if (cdEmptyCartView == null) {
        break missingId;
      }

      return new FragmentCartDetailBinding((LinearLayout) rootView, cartDetailNavBarView, cartDetailRecyclerView, cdEmptyCartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
