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
) {
    /** The rewards taken off this order once the customer confirmed redeeming them. */
    var redeemedAmount: Double = 0.0

    /**
     * The chosen tip: a percent of the subtotal when the cart's tips are percents, else the
     * amount itself; none without a cart or a tip at that index.
     */
    val tipAmount: Double
        get() {
            val cart = rewardCartModel ?: return 0.0
            val tip = cart.tipAmountDetails.getOrNull(currentSelectedIndex)?.value ?: return 0.0
            return if (cart.isTipInPercent) Math.round(cart.subTotal * tip) / 100.0 else tip
        }

    /** What the customer pays: the server's total with the tip, less the rewards redeemed. */
    val orderTotal: Double
        get() = (rewardCartModel?.totalAmount ?: 0.0) + tipAmount - redeemedAmount

    /**
     * The largest of the store's redeem amounts that both the rewards balance and the order
     * total cover; 0 when none does, or once rewards were redeemed.
     */
    fun rewardsAmountToRedeem(): Double {
        if (redeemedAmount > 0) return 0.0
        return storeInfo.redeemAmounts.map { it.amount }
            .filter { it <= storeInfo.rewardsBalance + 0.005 && it <= orderTotal + 0.005 }
            .maxOrNull() ?: 0.0
    }
}
