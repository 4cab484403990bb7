package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.item_sales_restrictions

import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The cart lines the server refused to sell now, at the store of tokenModel.
 */
class ItemSalesRestrictionViewModel(
    val tokenModel: TokenModel,
    val restrictedItems: List<CartItem>
)
