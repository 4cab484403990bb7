package com.norbelor.modisoftrewards.activities.menu_flow.store_search

import com.norbelor.modisoftrewards.model.MSAddress

/**
 * What the store search screen gets under "KeyViewModel": the address stores are searched around.
 */
class StoreSearchViewModel(
    val msAddress: MSAddress
)
