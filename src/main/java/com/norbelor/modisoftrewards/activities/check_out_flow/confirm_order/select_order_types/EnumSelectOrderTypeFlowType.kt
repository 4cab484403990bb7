package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types

/**
 * The checkout that opens the order type sheet; only Scan & Go checkout offers Scan & Go.
 */
enum class EnumSelectOrderTypeFlowType {
    RegularCheckout,
    ScanAndGoCheckout
}
