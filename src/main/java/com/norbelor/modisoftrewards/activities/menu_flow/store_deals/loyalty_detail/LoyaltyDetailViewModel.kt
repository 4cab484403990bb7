/*
 * Bundles a token model, the selected deal and its index into one read-only value for the loyalty
 * detail flow.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail

import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.TokenModel

data class LoyaltyDetailViewModel(val tokenModel: TokenModel,
                                  val deal: Deal,
                                  val index: Int)
