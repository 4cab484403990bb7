package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes

/**
 * The screen that opens the fees and taxes sheet.
 */
enum class EnumFeesAndTaxesFlowType {
    CartDetail,
    RegularCheckout,
    ScanAndGoCheckout
}
