package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store

/**
 * What the store detail screen gets under "KeyViewModel": the store, the address it orders for and
 * the order type the user chose.
 */
class StoreDetailViewModel(
    val store: Store,
    val msAddress: MSAddress,
    var orderTypeId: Long
)
