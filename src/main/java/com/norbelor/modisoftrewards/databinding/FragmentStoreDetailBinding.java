/*
 * Binds a CoordinatorLayout root and twelve required children under it, ranging from an
 * AppBarLayout and a MaterialCardView to two RecyclerViews and the app's own header, button and
 * edit-text views. Both inflate overloads end in bind. bind looks up the twelve IDs in a fixed
 * sequence inside one labeled block. The first lookup that returns null breaks out and throws a
 * NullPointerException carrying that ID's resource name. Only when all twelve are found does the
 * constructor run.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton;
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailHeaderView;
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView;

/**
 * Views of fragment_store_detail: the collapsing store header with the back button and the search field, the categories strip, the menu list and the cart bar.
 */
public final class FragmentStoreDetailBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, which is also the type getRoot returns to callers.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView backView;

  /**
   * Typed as plain View, so a view of any class with this ID binds; only its presence is checked.
   */
  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView cartInfoTextView;

  @NonNull
  public final RecyclerView categoriesRecyclerView;

  @NonNull
  public final PrimaryActionButton checkoutButton;

  @NonNull
  public final CustomEditTextView searchCustomEditTextView;

  @NonNull
  public final FrameLayout searchFieldBaseView;

  /**
   * Like bottomSeparatorView, typed only as View, so no ClassCastException can arise from its
   * class.
   */
  @NonNull
  public final View searchFieldView;

  @NonNull
  public final StoreDetailHeaderView storeDetailHeaderView;

  @NonNull
  public final RecyclerView storeDetailRecyclerView;

  /**
   * Twelve children plus the root. Two plain Views and two RecyclerViews share types, so only
   * argument order tells them apart.
   */
  private FragmentStoreDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView backView, @NonNull View bottomSeparatorView, @NonNull LinearLayout bottomView, @NonNull TextView cartInfoTextView, @NonNull RecyclerView categoriesRecyclerView, @NonNull PrimaryActionButton checkoutButton, @NonNull CustomEditTextView searchCustomEditTextView, @NonNull FrameLayout searchFieldBaseView, @NonNull View searchFieldView, @NonNull StoreDetailHeaderView storeDetailHeaderView, @NonNull RecyclerView storeDetailRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backView = backView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.bottomView = bottomView;
    this.cartInfoTextView = cartInfoTextView;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.checkoutButton = checkoutButton;
    this.searchCustomEditTextView = searchCustomEditTextView;
    this.searchFieldBaseView = searchFieldBaseView;
    this.searchFieldView = searchFieldView;
    this.storeDetailHeaderView = storeDetailHeaderView;
    this.storeDetailRecyclerView = storeDetailRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so nothing is attached and no container-derived
    // layout params are built.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params while attaching waits for the check below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check below breaks out of this block with id set to the lookup just tried.
    missingId: {
      // Checked first, so a tree missing both app_bar_layout and store_detail_recycler_view
      // reports app_bar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      // A view with this ID that is not a MaterialCardView throws ClassCastException at this
      // assignment.
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bottom_separator_view;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cart_info_text_view;
      TextView cartInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (cartInfoTextView == null) {
        break missingId;
      }

      id = R.id.categories_recycler_view;
      RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      PrimaryActionButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      // This ID also appears in other layouts, but the lookup is confined to rootView.
      id = R.id.search_custom_edit_text_view;
      CustomEditTextView searchCustomEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchCustomEditTextView == null) {
        break missingId;
      }

      id = R.id.search_field_base_view;
      FrameLayout searchFieldBaseView = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldBaseView == null) {
        break missingId;
      }

      id = R.id.search_field_view;
      View searchFieldView = ViewBindings.findChildViewById(rootView, id);
      if (searchFieldView == null) {
        break missingId;
      }

      id = R.id.store_detail_header_view;
      StoreDetailHeaderView storeDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailHeaderView == null) {
        break missingId;
      }

      // Last lookup; a tree missing only this view still runs all eleven earlier searches before
      // failing.
      id = R.id.store_detail_recycler_view;
      RecyclerView storeDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailRecyclerView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. The cast requires the root to be a
      // CoordinatorLayout and runs only after all twelve lookups succeed.
      return new FragmentStoreDetailBinding((CoordinatorLayout) rootView, appBarLayout, backView, bottomSeparatorView, bottomView, cartInfoTextView, categoriesRecyclerView, checkoutButton, searchCustomEditTextView, searchFieldBaseView, searchFieldView, storeDetailHeaderView, storeDetailRecyclerView);
    }
    // Reached only through a break; getResourceName yields a name such as
    // com.norbelor.modisoftrewards:id/back_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
