/*
 * Checks the checkout arithmetic and choices without any screen. ConfirmOrderViewModel is built
 * from cart and store JSON parsed by Gson, and gives the tip, the total and the reward to redeem.
 * AgeVerifyViewModel compares a birthday with the server date it is given. PaymentMethodsViewModel
 * filters the methods built from every EnumPaymentMethod value. Each test builds its own objects,
 * so no state passes between tests.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow

import com.google.gson.Gson
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.ConfirmOrderViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify.AgeVerifyViewModel
import com.norbelor.modisoftrewards.model.OrderAddressDetail
import com.norbelor.modisoftrewards.model.PaymentMethod
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentMethod
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules the checkout screens rest on: tip, total, rewards to redeem, the age check and the
 * payment methods an order may use.
 */
class CheckoutRulesTest {

    /**
     * Each JSON is parsed with a new Gson. The store defaults to an empty object and the address
     * is always empty, so only the fields a test writes into its JSON take part in the result.
     */
    private fun viewModel(cartJson: String, storeJson: String = "{}"): ConfirmOrderViewModel {
        val store = Gson().fromJson(storeJson, Store::class.java)
        val address = Gson().fromJson("{}", OrderAddressDetail::class.java)
        return ConfirmOrderViewModel(store, address, Gson().fromJson(cartJson, RewardCartModel::class.java))
    }

    /**
     * A 40.00 subtotal, a 43.30 total and three percent tips at indexes 0, 1 and 2. The rewards
     * test reuses this cart for its 43.30 total.
     */
    private val percentTipsCart = """{"SubTotal":40.0,"TotalAmount":43.3,"IsTipInPercent":true,
        "TipAmountDetails":[{"Text":"0%","Value":0},{"Text":"15%","Value":15},{"Text":"18%","Value":18}]}"""

    @Test
    fun aPercentTipIsTakenOfTheSubtotalAndAnAmountTipAsItIs() {
        val percent = viewModel(percentTipsCart)
        // Index 2 picks the 18 % tip. 18 % of the 40.00 subtotal is 7.20, and 43.30 plus 7.20
        // gives the 50.50 total.
        percent.currentSelectedIndex = 2
        assertEquals(7.2, percent.tipAmount, 0.001)
        assertEquals(50.5, percent.orderTotal, 0.001)

        // The cart's only tip is an amount, so its value of 2 is taken whole rather than as a
        // percent. With no index set, that single tip applies.
        val amount = viewModel("""{"SubTotal":40.0,"TotalAmount":43.3,"IsTipInPercent":false,"TipAmountDetails":[{"Text":"$2","Value":2}]}""")
        assertEquals(2.0, amount.tipAmount, 0.001)
        // An index past the cart's tips is no tip.
        amount.currentSelectedIndex = 3
        assertEquals(0.0, amount.tipAmount, 0.001)
    }

    @Test
    fun theLargestRedeemAmountTheBalanceAndTheTotalCoverIsRedeemedOnce() {
        val redeemAmounts = """"RedeemAmounts":[{"Amount":5.0,"UPC":"5"},{"Amount":10.0,"UPC":"10"}]"""
        // A 12.50 balance and the 43.30 total both cover 10, the largest amount. A 9.99 balance
        // covers only 5, and 4.00 covers neither, which gives 0.
        assertEquals(10.0, viewModel(percentTipsCart, """{"RewardsBalance":12.5,$redeemAmounts}""").rewardsAmountToRedeem(), 0.001)
        assertEquals(5.0, viewModel(percentTipsCart, """{"RewardsBalance":9.99,$redeemAmounts}""").rewardsAmountToRedeem(), 0.001)
        assertEquals(0.0, viewModel(percentTipsCart, """{"RewardsBalance":4.0,$redeemAmounts}""").rewardsAmountToRedeem(), 0.001)
        // A total below 10 redeems 5 even with the balance for 10.
        val smallCart = viewModel("""{"TotalAmount":8.0}""", """{"RewardsBalance":20,$redeemAmounts}""")
        assertEquals(5.0, smallCart.rewardsAmountToRedeem(), 0.001)

        // A server total that leaves 5 of the items, fees and taxes out had 5 redeemed: no more is.
        val redeemed = viewModel("""{"SubTotal":8.0,"FeesAndTaxes":[{"Name":"Sales Tax","Amount":0.66}],"TotalAmount":3.66}""",
            """{"RewardsBalance":20,$redeemAmounts}""")
        // The 8.00 subtotal plus 0.66 tax is 8.66, while the server total is 3.66. So 5 counts as
        // already redeemed, and rewardsAmountToRedeem gives nothing further.
        assertEquals(5.0, redeemed.redeemedAmount, 0.001)
        assertEquals(0.0, redeemed.rewardsAmountToRedeem(), 0.001)
    }

    @Test
    fun theAgeCheckPassesFromTheBirthdayOnTheServersDate() {
        // Calendar.getInstance keeps the current seconds and milliseconds; only the fields passed
        // to set change. Both birthdays below are placed against this server date.
        val serverDate = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10, 12, 0) }.time
        val ageCheck = AgeVerifyViewModel("You must be 21", 21, serverDate)
        // A birthday exactly 21 years before the server date passes. One a day later is a day
        // short of 21 and fails, so the boundary day itself counts as old enough.
        assertTrue(ageCheck.isOldEnough(Calendar.getInstance().apply { set(2005, Calendar.MARCH, 10, 0, 0) }.time))
        assertFalse(ageCheck.isOldEnough(Calendar.getInstance().apply { set(2005, Calendar.MARCH, 11, 0, 0) }.time))
    }

    @Test
    fun payAtStoreAndGooglePayAreOfferedOnlyWhereTheyApply() {
        // One PaymentMethod is made for every EnumPaymentMethod value, so offered starts from the
        // full set before any filtering.
        val all = EnumPaymentMethod.values().map { PaymentMethod.createFromEnumPaymentMethod(it) }
        fun offered(isPayAtStoreValid: Boolean, isGooglePaySupported: Boolean) =
            PaymentMethodsViewModel(all, isPayAtStoreValid, null, "", isGooglePaySupported, 1).availablePaymentMethods.map { it.id }
        // With both flags true, all three ids stay in order. With both false, only id 2 stays,
        // which is the card in the screen tests.
        assertEquals(listOf(1L, 2L, 3L), offered(isPayAtStoreValid = true, isGooglePaySupported = true))
        assertEquals(listOf(2L), offered(isPayAtStoreValid = false, isGooglePaySupported = false))
    }
}
