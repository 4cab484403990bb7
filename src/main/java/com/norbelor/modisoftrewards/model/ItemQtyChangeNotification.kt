package com.norbelor.modisoftrewards.model

/**
 * Cart quantities by item key for one store, sent after the cart changes. With
 * completeCartCountInfo the map is the whole cart; otherwise only the listed items changed, and a
 * quantity of 0 means the item left the cart.
 */
class ItemQtyChangeNotification(
    val itemQtyDetail: MutableMap<Long, Long>,
    val storeId: Long,
    val clientCode: Long,
    val completeCartCountInfo: Boolean
) {
    val norbelorId: String
        get() = TokenModel(clientCode, storeId).norbelorId
}
