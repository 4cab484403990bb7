package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail

/**
 * Row kinds of the cart list other than its items; value is the row's view type.
 */
enum class EnumCDCellType(val value: Int) {
    CartSummary(1)
}
