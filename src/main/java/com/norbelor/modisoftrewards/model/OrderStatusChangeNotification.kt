package com.norbelor.modisoftrewards.model

/**
 * Sent when an order's status changes, so screens showing the order can refresh it.
 */
class OrderStatusChangeNotification(val orderId: Long, val orderStatusTypeId: Long)
