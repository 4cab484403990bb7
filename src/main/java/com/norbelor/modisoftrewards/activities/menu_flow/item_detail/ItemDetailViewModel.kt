package com.norbelor.modisoftrewards.activities.menu_flow.item_detail

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The item the detail sheet shows. With cartId > 0 the item is read from that cart by itemKey;
 * otherwise it is fetched as a product.
 */
class ItemDetailViewModel(
    val tokenModel: TokenModel,
    val itemKey: Long,
    var cartId: Long,
    val msAddress: MSAddress,
    val orderTypeId: Long,
    val isFromCheckout: Boolean
)
