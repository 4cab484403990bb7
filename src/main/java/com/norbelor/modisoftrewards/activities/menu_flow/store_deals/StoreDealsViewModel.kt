/*
 * Bundles a store, its address and an order type id into one immutable value compared by content.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store

data class StoreDealsViewModel(
    val store: Store,
    val msAddress: MSAddress,
    val orderTypeId: Long,
)
