package com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view

import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel

/**
 * Model representing a list of nearby offers for display on the Home screen.
 *
 * Used to load data into [HomeOfferNearByYouListItemView].
 */
data class HomeOfferNearByYouCellModel(
    /** List of offers currently nearby the user. */
    val models: List<OffersListViewModel>
)
