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

    /**
     * The rewards redeemed against the cart: what the server's total leaves out of the items,
     * fees and taxes it lists.
     */
    val redeemedAmount: Double
        get() {
            val cart = rewardCartModel ?: return 0.0
            return Math.round((cart.subTotal - cart.discountAmount + cart.feesAndTaxDetail().sumOf { it.amount } - cart.totalAmount) * 100) / 100.0
        }

    /** What the customer pays: the server's total, rewards redeemed already off it, with the tip. */
    val orderTotal: Double
        get() = (rewardCartModel?.totalAmount ?: 0.0) + tipAmount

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
