package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order

/**
 * Row kinds of the Scan & Go list other than its items; value is the row's view type.
 */
enum class EnumSGCellType(val value: Int) {
    CartSummary(1)
}
