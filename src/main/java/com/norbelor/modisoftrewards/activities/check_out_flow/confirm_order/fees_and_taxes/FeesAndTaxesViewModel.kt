package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes

import com.norbelor.modisoftrewards.model.FeeAndTax

/**
 * The cart's fees and taxes as the server computed them, and the screen that shows them.
 */
class FeesAndTaxesViewModel(
    val flowType: EnumFeesAndTaxesFlowType,
    val feesAndTaxesDetail: List<FeeAndTax>
) {
    val totalAmount: Double
        get() = feesAndTaxesDetail.sumOf { it.amount }
}
