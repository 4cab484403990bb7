package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types

import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The cart's order type at the store of tokenModel, for the sheet that changes it.
 */
class SelectOrderTypeViewModel(
    val orderTypeId: Long,
    val tokenModel: TokenModel,
    val flowType: EnumSelectOrderTypeFlowType
)
