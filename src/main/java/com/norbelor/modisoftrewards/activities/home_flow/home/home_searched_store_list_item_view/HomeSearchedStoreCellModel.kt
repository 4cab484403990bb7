/*
 * Holds the list of stores that one searched-store cell shows.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view

import com.norbelor.modisoftrewards.model.Store

data class HomeSearchedStoreCellModel(
    val stores: List<Store>
)
