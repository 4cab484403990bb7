package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order

import com.norbelor.modisoftrewards.model.OrderAddressDetail
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.model.Store

/**
 * What the confirm-order screen gets under "KeyViewModel" from the cart: the store and the
 * delivery details. The screen fills in the cart it loads and the index of the chosen tip.
 */
class ConfirmOrderViewModel(
    val storeInfo: Store,
    val orderAddressDetail: OrderAddressDetail,
    var rewardCartModel: RewardCartModel? = null,
    var currentSelectedIndex: Int = 0
)
