package com.norbelor.modisoftrewards.model

/**
 * Sent from the cart to the dashboard so the menu opens at the cart's store, address and order
 * type.
 */
class ContinueShoppingNotification(
    val clientCode: Long,
    val storeId: Long,
    val msAddress: MSAddress,
    val orderTypeId: Long
)
