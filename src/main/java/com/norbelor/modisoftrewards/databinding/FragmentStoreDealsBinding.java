/*
 * Wraps the view hierarchy inflated from R.layout.fragment_store_deals and exposes its fifteen
 * required child views as typed final fields. Callers get an instance through either inflate
 * overload, which inflates the layout and hands the root to bind, or by calling bind on a root
 * they already hold. bind resolves each child id in a fixed order and either builds the binding
 * with all of them or throws, naming the first id it could not find, so a returned instance never
 * holds a null view.
 */
package com.norbelor.modisoftrewards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.norbelor.modisoftrewards.R;
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_my_punch_cards_view.StoreMyPunchCardsView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_my_rewards_view.StoreMyRewardsView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_offers_view.StoreOffersView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_tobacco_offers_view.StoreTobaccoOffersView;
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailHeaderView;
import com.norbelor.modisoftrewards.controls.segmentcontrol.ScrollSegmentView;

public final class FragmentStoreDealsBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reached only through getRoot; bind casts it to
   * LinearLayout, so the layout's root element must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView backView;

  @NonNull
  public final ScrollSegmentView dealTypesScrollSegmentView;

  @NonNull
  public final FrameLayout dealsBaseView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final MessageView messageView;

  @NonNull
  public final View movableBaseView;

  @NonNull
  public final View movableBottomBorderView;

  @NonNull
  public final View movableTopBorderView;

  @NonNull
  public final StoreDetailHeaderView storeDetailHeaderView;

  @NonNull
  public final StoreMyPunchCardsView storeMyPunchCardsView;

  @NonNull
  public final StoreMyRewardsView storeMyRewardsView;

  @NonNull
  public final StoreOffersView storeOffersView;

  @NonNull
  public final StoreTobaccoOffersView storeTobaccoOffersView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; it stores references to views inside the same hierarchy as rootView.
   */
  private FragmentStoreDealsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView backView,
      @NonNull ScrollSegmentView dealTypesScrollSegmentView, @NonNull FrameLayout dealsBaseView,
      @NonNull CoordinatorLayout mainLayout, @NonNull MessageView messageView,
      @NonNull View movableBaseView, @NonNull View movableBottomBorderView,
      @NonNull View movableTopBorderView, @NonNull StoreDetailHeaderView storeDetailHeaderView,
      @NonNull StoreMyPunchCardsView storeMyPunchCardsView,
      @NonNull StoreMyRewardsView storeMyRewardsView, @NonNull StoreOffersView storeOffersView,
      @NonNull StoreTobaccoOffersView storeTobaccoOffersView,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backView = backView;
    this.dealTypesScrollSegmentView = dealTypesScrollSegmentView;
    this.dealsBaseView = dealsBaseView;
    this.mainLayout = mainLayout;
    this.messageView = messageView;
    this.movableBaseView = movableBaseView;
    this.movableBottomBorderView = movableBottomBorderView;
    this.movableTopBorderView = movableTopBorderView;
    this.storeDetailHeaderView = storeDetailHeaderView;
    this.storeMyPunchCardsView = storeMyPunchCardsView;
    this.storeMyRewardsView = storeMyRewardsView;
    this.storeOffersView = storeOffersView;
    this.storeTobaccoOffersView = storeTobaccoOffersView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Returns the same root that was passed to bind; every public field is a view beneath it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated detached and the layout attributes on its root
   * element are not turned into layout params until a caller adds it to a container.
   */
  @NonNull
  public static FragmentStoreDealsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreDealsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true LayoutInflater would return parent instead of the inflated view, and
    // bind would then search the wrong root; passing false still lets a non-null parent supply
    // layout params.
    View root = inflater.inflate(R.layout.fragment_store_deals, parent, false);
    // When attachToParent is true, parent is dereferenced here, so it must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in the same order as the fields and constructs the binding
   * only after all are found. A failed lookup throws a NullPointerException instead of returning
   * null, so the missing view is reported at bind time rather than later when a field is used.
   */
  @NonNull
  public static FragmentStoreDealsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it still holds the id that failed; for
      // example, if app_bar_layout is found but back_view is not, the second check breaks with id
      // equal to R.id.back_view.
      id = R.id.app_bar_layout;
      // findChildViewById searches only rootView's descendants; its generic result is cast to the
      // variable's type, so a view of another class under this id fails with ClassCastException
      // rather than null.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_view;
      MaterialCardView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.deal_types_scroll_segment_view;
      ScrollSegmentView dealTypesScrollSegmentView = ViewBindings.findChildViewById(rootView, id);
      if (dealTypesScrollSegmentView == null) {
        break missingId;
      }

      id = R.id.deals_base_view;
      FrameLayout dealsBaseView = ViewBindings.findChildViewById(rootView, id);
      if (dealsBaseView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.message_view;
      MessageView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.movable_base_view;
      View movableBaseView = ViewBindings.findChildViewById(rootView, id);
      if (movableBaseView == null) {
        break missingId;
      }

      id = R.id.movable_bottom_border_view;
      View movableBottomBorderView = ViewBindings.findChildViewById(rootView, id);
      if (movableBottomBorderView == null) {
        break missingId;
      }

      id = R.id.movable_top_border_view;
      View movableTopBorderView = ViewBindings.findChildViewById(rootView, id);
      if (movableTopBorderView == null) {
        break missingId;
      }

      id = R.id.store_detail_header_view;
      StoreDetailHeaderView storeDetailHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailHeaderView == null) {
        break missingId;
      }

      id = R.id.store_my_punch_cards_view;
      StoreMyPunchCardsView storeMyPunchCardsView = ViewBindings.findChildViewById(rootView, id);
      if (storeMyPunchCardsView == null) {
        break missingId;
      }

      id = R.id.store_my_rewards_view;
      StoreMyRewardsView storeMyRewardsView = ViewBindings.findChildViewById(rootView, id);
      if (storeMyRewardsView == null) {
        break missingId;
      }

      id = R.id.store_offers_view;
      StoreOffersView storeOffersView = ViewBindings.findChildViewById(rootView, id);
      if (storeOffersView == null) {
        break missingId;
      }

      id = R.id.storeTobaccoOffersView;
      StoreTobaccoOffersView storeTobaccoOffersView = ViewBindings.findChildViewById(rootView, id);
      if (storeTobaccoOffersView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; a root of any type other than
      // LinearLayout throws ClassCastException at this cast.
      return new FragmentStoreDealsBinding((LinearLayout) rootView, appBarLayout, backView,
          dealTypesScrollSegmentView, dealsBaseView, mainLayout, messageView, movableBaseView,
          movableBottomBorderView, movableTopBorderView, storeDetailHeaderView,
          storeMyPunchCardsView, storeMyRewardsView, storeOffersView, storeTobaccoOffersView,
          toolbarLayout);
    }
    // getResourceName gives the full package:id/name form, so in the example above the message
    // ends in ":id/back_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
