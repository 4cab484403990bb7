package com.norbelor.modisoftrewards.activities.check_out_flow.order_complete

/**
 * What the order-complete screens get under "KeyViewModel": the order the server created and
 * how it is paid.
 */
class OrderCompleteViewModel(
    val clientCode: Long,
    val orderId: Long,
    val orderNumber: Long,
    val paymentMethodInfo: String?,
    val orderTypeId: Long,
    val isOrderPayAtStore: Boolean
)
