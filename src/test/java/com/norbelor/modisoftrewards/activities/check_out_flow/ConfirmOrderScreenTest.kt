/*
 * Drives the real checkout activities under Robolectric. A helper adds two items through
 * CartService, opens the cart screen and taps its checkout button to reach ConfirmOrderActivity.
 * Each test then works that screen, the payment methods screen and the order complete screen. Each
 * activity is built with Robolectric.buildActivity from the intent the previous screen queued, and
 * results are fed back by hand with receiveResult. Server answers come from BackendStandIn, whose
 * state the tests read to check the orders, tips and rewards recorded.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.CartDetailActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.ConfirmOrderActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.order_complete.OrderCompleteActivity
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.test_support.clickText
import com.norbelor.modisoftrewards.test_support.dialogTexts
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The regular checkout of a signed-in customer's cart, from the cart screen, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ConfirmOrderScreenTest {

    @Test
    fun aCardIsDeclinedAndAnOrderPaidAtTheStoreIsPlacedWithItsTip() {
        signInAs("dana@example.com", "Royals#2024")
        val screen = confirmOrderScreenForTwoBagsOfChips()
        val total = screen.findViewById<TextView>(R.id.total_value_text_view)!!
        // The total is written only once the server answers, so the test loops until the text is
        // set. 7.98 × 8.25 % is about 0.658, which rounds to 0.66, and 7.98 + 0.66 gives the 8.64
        // shown.
        loopUntil { total.text.isNotEmpty() }
        // The server's 7.98 with 8.25 % tax.
        assertEquals("Total: $8.64", total.text.toString())

        // 15 %, the third tip, of the 7.98 subtotal.
        val tipGroup = screen.findViewById<ViewGroup>(R.id.segmented_button_group_back_view)!!.getChildAt(0) as ViewGroup
        // The tip buttons are children of the first child of the segmented group's back view, so
        // child 2 is the third tip.
        tipGroup.getChildAt(2).performClick()
        // 15 % of 7.98 is 1.197, shown rounded as 1.20, and the total rises from 8.64 to 9.84.
        assertEquals("Tip: $1.20", screen.findViewById<TextView>(R.id.tip_value_text_view)!!.text.toString())
        assertEquals("Total: $9.84", total.text.toString())
        saveScreenshot(screen, "confirm_order")

        // A card goes to the billing stand-in, which declines it.
        screen.findViewById<View>(R.id.change_payment_method_button)!!.performClick()
        // Robolectric only queues the intent from the change-payment click without starting it.
        // The test therefore takes the intent from the queue and builds PaymentMethodsActivity
        // from it.
        val methodsIntent = shadowOf(screen).nextStartedActivity
        val methods = Robolectric.buildActivity(PaymentMethodsActivity::class.java, methodsIntent).setup().get()
        val radioGroup = methods.findViewById<RadioGroup>(R.id.payment_methods_radio_group)!!
        // Here only pay at store and card are offered. The radio ids are used as 1 for the store
        // and 2 for the card by the check calls below.
        assertEquals(listOf("Pay at store", "Pay by card"), (0 until radioGroup.childCount).map { (radioGroup.getChildAt(it) as TextView).text.toString() })
        radioGroup.check(2)
        saveScreenshot(methods, "payment_methods")
        // The card number is typed into the inner EditText of the custom card field.
        methods.findViewById<View>(R.id.card_number_custom_edit_text_view)!!.findViewById<EditText>(R.id.value_edit_text_view)!!.setText("4111111111111111")
        methods.findViewById<View>(R.id.done_button)!!.performClick()
        // The decline comes back as a dialog. The methods screen stays open so another method can
        // be picked.
        loopUntil { dialogTexts().any { it.contains("Declined") } }
        assertFalse(methods.isFinishing)

        // Pay at store needs no billing.
        ShadowDialog.getLatestDialog().dismiss()
        // Pay at store needs no server answer, so Done finishes the screen at once, as the next
        // assertion checks without looping.
        radioGroup.check(1)
        methods.findViewById<View>(R.id.done_button)!!.performClick()
        assertTrue(methods.isFinishing)
        // Robolectric does not pass results between activities built separately, so the methods
        // screen's result intent is handed to the confirm screen here. The confirm screen then
        // shows the chosen method.
        shadowOf(screen).receiveResult(methodsIntent, Activity.RESULT_OK, shadowOf(methods).resultIntent)
        assertEquals("Payment method: Pay at store", screen.findViewById<TextView>(R.id.payment_method_text_view)!!.text.toString())

        screen.findViewById<View>(R.id.place_order_button)!!.performClick()
        var next: Intent? = null
        // Placing the order waits on the server, so the started-activity queue is polled. The
        // lambda stores each poll in next.
        loopUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(OrderCompleteActivity::class.java.name, next!!.component?.className)
        // The order just placed is the last one in BackendStandIn's state. Its tip must be the
        // 1.20 chosen above.
        val order = BackendStandIn.state.orders.last()
        assertEquals(1.20, order.tip, 0.001)

        // The completion screen is built from the intent the confirm screen started and fills its
        // detail text after a wait.
        val complete = Robolectric.buildActivity(OrderCompleteActivity::class.java, next).setup().get()
        val detail = complete.findViewById<TextView>(R.id.order_detail_text_view)!!
        loopUntil { detail.text.isNotEmpty() }
        // The number shown on screen must match the number recorded with the order.
        assertEquals("Order number: ${order.number}", complete.findViewById<TextView>(R.id.order_number_text_view)!!.text.toString())
        assertTrue(detail.text.contains("Kettle Chips x2"))
        saveScreenshot(complete, "order_complete")
    }

    @Test
    fun rewardsRedeemedAtCheckoutComeOffTheOrderPlaced() {
        signInAs("dana@example.com", "Royals#2024")
        // This is a lambda, so each call reads the balance anew from BackendStandIn's state. That
        // lets the value before and after each step be compared.
        val balance = { BackendStandIn.state.rewardsBalance(1001, "101:1") }
        val balanceBefore = balance()
        val screen = confirmOrderScreenForTwoBagsOfChips()
        val total = screen.findViewById<TextView>(R.id.total_value_text_view)!!
        loopUntil { total.text.isNotEmpty() }

        // The 8.64 total covers the 5.00 reward, not the 10.00 one.
        screen.findViewById<View>(R.id.redeem_rewards_button)!!.performClick()
        // Redeem asks for confirmation in a dialog, and YES applies the reward.
        loopUntil { dialogTexts().isNotEmpty() }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "YES")
        // 8.64 less the 5.00 reward leaves 3.64. The next assertion shows the balance drops by 5
        // at redemption, before any order is placed.
        loopUntil { total.text.toString() == "Total: $3.64" }
        assertEquals("Rewards redeemed: -$5.00", screen.findViewById<TextView>(R.id.rewards_redeemed_value_text_view)!!.text.toString())
        assertEquals(balanceBefore - 5.0, balance(), 0.001)
        saveScreenshot(screen, "confirm_order_redeemed")

        choosePayAtStore(screen)
        screen.findViewById<View>(R.id.place_order_button)!!.performClick()
        var next: Intent? = null
        loopUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        val order = BackendStandIn.state.orders.last()
        // The order's net is the reduced total of 3.64, not 8.64.
        assertEquals(3.64, order.net, 0.001)
        // Spent once, and the order's rewards transaction shows it.
        val orderRewards = BackendStandIn.state.rewards.filter { it.orderId == order.id }
        // The negative entries tied to the order sum to -5, so the reward is spent once and not
        // again when the order is placed. Positive entries are rewards earned on the order, and
        // they are added back when the balance is checked.
        assertEquals(-5.0, orderRewards.filter { it.amount < 0 }.sumOf { it.amount }, 0.001)
        assertEquals(balanceBefore - 5.0 + orderRewards.filter { it.amount > 0 }.sumOf { it.amount }, balance(), 0.001)

        val complete = Robolectric.buildActivity(OrderCompleteActivity::class.java, next).setup().get()
        val detail = complete.findViewById<TextView>(R.id.order_detail_text_view)!!
        loopUntil { detail.text.isNotEmpty() }
        // The completion screen's detail repeats the reduced total.
        assertTrue(detail.text.contains("Total: $3.64"))
    }

    /**
     * Picks pay at store (radio id 1) and hands the result back, following the same steps the
     * first test walks through one by one.
     */
    private fun choosePayAtStore(screen: Activity) {
        screen.findViewById<View>(R.id.change_payment_method_button)!!.performClick()
        val methodsIntent = shadowOf(screen).nextStartedActivity
        val methods = Robolectric.buildActivity(PaymentMethodsActivity::class.java, methodsIntent).setup().get()
        methods.findViewById<RadioGroup>(R.id.payment_methods_radio_group)!!.check(1)
        methods.findViewById<View>(R.id.done_button)!!.performClick()
        shadowOf(screen).receiveResult(methodsIntent, Activity.RESULT_OK, shadowOf(methods).resultIntent)
    }

    /** Two bags of chips for pickup at the Downtown store, as the menu adds them; the cart's checkout. */
    private fun confirmOrderScreenForTwoBagsOfChips(): Activity {
        // A bare activity serves as the context that the CartService calls take.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val address = Gson().fromJson(
            """{"PlaceId":"place-congress-500","Address1":"500 Congress Row","City":"Austin","StateCode":"TX","Zip":"78701"}""",
            MSAddress::class.java
        )
        // The service answers through callbacks, so a flag is set inside each callback and the
        // test loops until it changes. Any error ends the test through fail.
        var added = false
        CartService().addToCart(host, AddToCartRequest(TokenModel(101, 1), 4003, 2, 0, address, 1), { added = true }, { fail(it) })
        loopUntil { added }
        var store: Store? = null
        CartService().getCart(host, false, { store = it }, { fail(it) })
        loopUntil { store != null }
        // The cart screen reads the store, with its cart, as JSON from the KeyViewModel extra.
        val cartIntent = Intent(host, CartDetailActivity::class.java).putExtra("KeyViewModel", store!!.objectToJsonString())
        val cart = Robolectric.buildActivity(CartDetailActivity::class.java, cartIntent).setup().get()
        val list = cart.findViewById<RecyclerView>(R.id.cart_detail_recycler_view)!!
        // The cart list has two rows once it loads, and the checkout button sits in row 1.
        loopUntil { list.adapter?.itemCount == 2 }
        // Scrolling and idling the main looper lays out row 1. Without this, the view holder at
        // that position can be null and the !! fails.
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.proceed_to_check_out_button)!!.performClick()
        val intent = shadowOf(cart).nextStartedActivity
        // Checkout must lead to ConfirmOrderActivity, which is then built from that same intent so
        // it receives its extras.
        assertEquals(ConfirmOrderActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ConfirmOrderActivity::class.java, intent).setup().get()
    }
}
