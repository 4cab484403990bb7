package com.norbelor.modisoftrewards.activities.menu_flow.cart_exist_alert

/**
 * The cart the user already has (its store and order type) and the order type of the item that
 * would start a new one.
 */
class CartExistAlertViewModel(
    val storeName: String,
    val clientCode: Long,
    val storeId: Long,
    val existingOrderTypeId: Long,
    val newOrderTypeId: Long
)
