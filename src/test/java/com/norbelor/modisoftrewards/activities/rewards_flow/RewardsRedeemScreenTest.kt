/*
 * Walks a signed-in customer through redemption from end to end. SelectStoreToRedeemActivity lists
 * stores with their balances, and a tap either shows an alert or starts RewardsRedeemActivity.
 * That screen checks the amount locally, then asks the server, then updates its balance.
 * Afterwards the server's total balance is fetched through CustomerService, and
 * RewardsTransactionActivity is opened to find the redemption. latestAlertMessage reads the newest
 * dialog, so each check must follow the action that shows its alert.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction.RewardsTransactionActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction.RewardsTransactionAdapter
import com.norbelor.modisoftrewards.activities.rewards_flow.rewards_redeem.RewardsRedeemActivity
import com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem.SelectStoreToRedeemActivity
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Redeeming rewards as a signed-in customer: choose a store, enter an amount, redeem, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RewardsRedeemScreenTest {

    /**
     * Returns null when no dialog has been shown or when the latest dialog has no
     * message_text_view.
     */
    private fun latestAlertMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message_text_view)?.text?.toString()

    @Test
    fun aStoreIsChosenAndTheRedeemedAmountLeavesTheServersBalance() {
        signInAs("dana@example.com", "Royals#2024")

        // As the rewards tab's "Redeem Now" opens it: no view model.
        val selectScreen = Robolectric.buildActivity(SelectStoreToRedeemActivity::class.java).setup().get()
        val stores = selectScreen.findViewById<RecyclerView>(R.id.stores_recycler_view)!!
        // The wait requires exactly two rows, so a third store would stall the test until
        // loopUntil gives up.
        loopUntil { (stores.adapter?.itemCount ?: 0) == 2 }
        saveScreenshot(selectScreen, "select_store_to_redeem")

        // Largest balance first: Downtown ($11.75), then South Lamar ($3.00, below the $5 reward).
        val downtown = stores.findViewHolderForAdapterPosition(0)!!.itemView
        val southLamar = stores.findViewHolderForAdapterPosition(1)!!.itemView
        // South Lamar's $3.00 is below the $5 smallest reward, so its tap shows an alert and
        // starts nothing.
        assertEquals("Rewards balance: $3.00", southLamar.findViewById<TextView>(R.id.balance_text_view)!!.text.toString())
        southLamar.performClick()
        assertEquals("Your rewards balance here, $3.00, is below the smallest reward.", latestAlertMessage())
        // nextStartedActivity returns null when nothing was queued, which confirms the refusal.
        assertNull(shadowOf(selectScreen).nextStartedActivity)

        downtown.performClick()
        val next = shadowOf(selectScreen).nextStartedActivity
        assertEquals(RewardsRedeemActivity::class.java.name, next.component?.className)

        // The screen is built from the Intent started by the downtown tap, so it shows that
        // store's $11.75.
        val redeemScreen = Robolectric.buildActivity(RewardsRedeemActivity::class.java, next).setup().get()
        val balance = redeemScreen.findViewById<TextView>(R.id.balance_text_view)!!
        val amount = redeemScreen.findViewById<EditText>(R.id.value_edit_text_view)!!
        val redeemButton = redeemScreen.findViewById<TextView>(R.id.redeem_button)!!
        assertEquals("Rewards balance: $11.75", balance.text.toString())

        // More than the balance is refused before the server is asked.
        amount.setText("20")
        // 20 exceeds 11.75, so the alert appears synchronously and no polling is needed.
        redeemButton.performClick()
        assertEquals("You don't have enough rewards balance to redeem yet.", latestAlertMessage())

        // An amount the store does not offer is refused by the server, and the balance stays.
        amount.setText("7")
        redeemButton.performClick()
        // 7 is below the balance and passes the local check. The server refuses it later, hence
        // the wait, and the message shows the amount with two decimals.
        loopUntil { latestAlertMessage() == "This store does not redeem 7.00." }
        assertEquals("Rewards balance: $11.75", balance.text.toString())

        amount.setText("10")
        // 10 is accepted: 11.75 − 10 = 1.75 becomes the new balance.
        redeemButton.performClick()
        loopUntil { balance.text.toString() == "Rewards balance: $1.75" }
        assertEquals("$10.00 of your rewards have been redeemed.", latestAlertMessage())
        saveScreenshot(redeemScreen, "rewards_redeem")

        // Dana's balance over every store was $14.75.
        var serverBalance: Double? = null
        // null goes in as the first argument. The success callback sets the balance, and failures
        // are ignored, so they end in a loopUntil timeout.
        CustomerService().getCustomerRewardsBalance(null, { serverBalance = it }, { })
        loopUntil { serverBalance != null }
        // The total across all stores drops from 14.75 to 14.75 − 10 = 4.75, compared within
        // 0.001.
        assertEquals(4.75, serverBalance!!, 0.001)

        // The account menu's rewards transactions list it under Redeemed.
        val history = Robolectric.buildActivity(RewardsTransactionActivity::class.java).setup().get()
        val redeemed = history.findViewById<RecyclerView>(R.id.rewards_recycler_view)!!
        // The Earned segment's three rows are in before Redeemed is chosen.
        loopUntil { redeemed.adapter?.itemCount == 3 }
        // Segment 1 is Redeemed. It reuses the same RecyclerView, so the count moves from the
        // three Earned rows to one.
        history.findViewById<SegmentControlView>(R.id.segment_control_view)!!.selectSegment(1)
        loopUntil { redeemed.adapter?.itemCount == 1 }
        // The single redeemed row formats the amount 10 as "$10.00".
        assertEquals("$10.00", (redeemed.adapter as RewardsTransactionAdapter).rewardsResponse!!.rewards.single().amountAmountString())
    }
}
