package com.norbelor.modisoftrewards.activities.menu_flow.store_products

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store

/**
 * What the store products screen gets under "KeyViewModel": the store, the address and order type
 * it orders for, and the category to open first.
 */
class StoreProductsViewModel(
    val store: Store,
    val msAddress: MSAddress,
    val orderTypeId: Long,
    val categoryId: Long
)
