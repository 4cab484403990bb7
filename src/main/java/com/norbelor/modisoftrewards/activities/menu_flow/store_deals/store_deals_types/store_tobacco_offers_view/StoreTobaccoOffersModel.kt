/*
 * Carries the deals, a web page address and a tab name for StoreTobaccoOffersView.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_tobacco_offers_view

import com.norbelor.modisoftrewards.model.Deal

class StoreTobaccoOffersModel (val deals: List<Deal>, val altriaUrl: String, val tabName: String)
