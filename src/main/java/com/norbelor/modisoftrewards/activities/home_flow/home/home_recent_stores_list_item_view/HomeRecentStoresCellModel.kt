/*
 * Holds the recent stores that loadData hands to the strip's adapter.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view

import com.norbelor.modisoftrewards.model.Store

data class HomeRecentStoresCellModel(
    var stores: List<Store>,
)
