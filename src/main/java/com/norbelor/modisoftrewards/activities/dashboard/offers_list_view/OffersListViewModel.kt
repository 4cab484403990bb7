/*
 * Holds what one offer row shows: the deal, its token model, and the store's name and distance
 * text.
 */
package com.norbelor.modisoftrewards.activities.dashboard.offers_list_view

import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.TokenModel

data class OffersListViewModel(
    val tokenModel: TokenModel,
    val deal: Deal,
    val storeName: String,
    val storeDistance: String
)
