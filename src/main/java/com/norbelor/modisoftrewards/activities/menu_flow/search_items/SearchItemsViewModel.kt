package com.norbelor.modisoftrewards.activities.menu_flow.search_items

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * What the item search needs: the store's token, the delivery address and order type the items
 * are priced for, and whether the search was opened from a checkout screen (adding an item then
 * goes back there instead of starting the regular checkout flow).
 */
class SearchItemsViewModel(
    val tokenModel: TokenModel,
    val msAddress: MSAddress,
    val orderTypeId: Long,
    val isFromCheckout: Boolean
)
