package com.norbelor.modisoftrewards.module.msconstants

/**
 * Order types the app handles itself. Every other order type comes from the server as an
 * OrderType and is only passed through.
 */
enum class EnumOrderTypeId(val value: Long) {
    Delivery(2),
    Curbside(3),
    ScanAndGo(5);

    companion object {
        fun isScanAndGoCheckoutType(orderTypeId: Long): Boolean = orderTypeId == ScanAndGo.value
    }
}
