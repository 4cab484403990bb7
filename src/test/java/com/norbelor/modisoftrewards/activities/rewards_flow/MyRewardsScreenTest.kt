/*
 * Covers the dashboard's rewards tab in two ways. A signed-in customer opens it through the
 * see-all punch cards broadcast and checks the balance, barcode, punch cards, rewards and the
 * redeem button; a redemption made through RewardsService then shows in the header after a pause
 * and resume. A signed-out user opens it through the see-all rewards broadcast, and a claim leads
 * to a login dialog and then LoginActivity. In both tests the tab is the single MyRewardsFragment
 * in the dashboard's fragment manager, and each check waits with loopUntil because the data
 * arrives from backend answers.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardActivity
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.MyRewardsFragment
import com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem.SelectStoreToRedeemActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.extensions.sendSeeAllMyPunchCardsNotification
import com.norbelor.modisoftrewards.extensions.sendSeeAllMyRewardsNotification
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.RewardsRedeemRequest
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.RewardsService
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The rewards tab, on the dashboard, against the backend stand-in: a signed-in customer's, and a
 * guest's, whose claim asks to log in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyRewardsScreenTest {

    // The address chosen earlier: downtown Austin.
    private val downtown = MSAddress(1, "500 Congress Row", "", "Austin", "Texas", "TX", "78701", "US", 30.2682, -97.743, "place-congress-500", true, null)

    @Test
    fun seeAllOpensTheTabOnItsSegmentWithTheBalanceRewardsAndPunchCardsOfTheStoresNearBy() {
        signInAs("dana@example.com", "Royals#2024")
        AppSession.selectedMSAddress = downtown
        // The controller is kept so the dashboard can be paused and resumed after the redemption.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        val dashboard = controller.get()

        // Home's "see all" of the punch cards opens the rewards tab on that segment.
        LocalBroadcastManager.getInstance(dashboard).sendSeeAllMyPunchCardsNotification()
        // The broadcast switches the dashboard to the rewards tab. single() fails if there is no
        // MyRewardsFragment or more than one.
        val tab = dashboard.supportFragmentManager.fragments.filterIsInstance<MyRewardsFragment>().single().requireView()
        val punchCards = tab.findViewById<View>(R.id.my_punch_card_list_view)!!
        loopUntil { (punchCards.findViewById<RecyclerView>(R.id.punch_card_recycler_view)!!.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, punchCards.visibility)

        val balance = tab.findViewById<TextView>(R.id.balance_value_text_view)!!
        loopUntil { balance.text.isNotEmpty() }
        // $14.75 is the total over all stores: the $11.75 and $3.00 balances that
        // RewardsRedeemScreenTest lists per store.
        assertEquals("$14.75", balance.text.toString())
        // The loyalty number as an EAN-13 barcode, its digits under the bars.
        assertEquals("4 000001 001002", tab.findViewById<TextView>(R.id.barcode_value_text_view)!!.text.toString())
        // Only the presence of a drawable is checked; the bars themselves are not compared.
        assertNotNull(tab.findViewById<ImageView>(R.id.custom_bar_code_view)!!.drawable)
        saveScreenshot(dashboard, "my_punch_cards")

        // My rewards: each store within reach with its reward, one header and one reward a store.
        tab.findViewById<SegmentControlView>(R.id.segment_control_view)!!.selectSegment(0)
        // Segment 0 is My rewards, and selecting it brings its list into view.
        val rewards = tab.findViewById<View>(R.id.my_rewards_list_view)!!.findViewById<RecyclerView>(R.id.rewards_recycler_view)!!
        loopUntil { (rewards.adapter?.itemCount ?: 0) > 0 }
        saveScreenshot(dashboard, "my_rewards")
        // Eight rows are four stores, each contributing one header row and one reward row.
        assertEquals(8, rewards.adapter!!.itemCount)

        tab.findViewById<View>(R.id.redeem_now_button)!!.performClick()
        // nextStartedActivity pops the queue, so this assertion consumes the start.
        assertEquals(SelectStoreToRedeemActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)

        // Back from redeeming $5 at Downtown, the header shows the balance left.
        var redeemed = false
        // Redeems 5.0 through the service directly, not through the redeem screen. The flag turns
        // true only on a successful result. Failures are ignored, so they show up as a loopUntil
        // timeout.
        RewardsService().redeemRewards(dashboard, RewardsRedeemRequest(TokenModel(101, 1), 5.0), { redeemed = it.isSuccess }, { })
        loopUntil { redeemed }
        // The resume is expected to refresh the header: 14.75 − 5.00 = 9.75.
        controller.pause().resume()
        loopUntil { balance.text.toString() == "$9.75" }
    }

    @Test
    fun signedOutTheRewardsShowAndAClaimAsksToLogIn() {
        AppSession.selectedMSAddress = downtown
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // No sign-in happens in this test, and this broadcast opens the tab on its rewards segment
        // rather than on punch cards.
        LocalBroadcastManager.getInstance(dashboard).sendSeeAllMyRewardsNotification()
        val tab = dashboard.supportFragmentManager.fragments.filterIsInstance<MyRewardsFragment>().single().requireView()
        val rewards = tab.findViewById<View>(R.id.my_rewards_list_view)!!.findViewById<RecyclerView>(R.id.rewards_recycler_view)!!
        // A claim button appearing proves that the rewards list rendered rows for the signed-out
        // user.
        loopUntil { rewards.findViewById<View>(R.id.click_to_claim_button) != null }
        // No balances for a guest: the header is hidden.
        assertEquals(View.GONE, tab.findViewById<View>(R.id.my_rewards_header_view)!!.visibility)
        saveScreenshot(dashboard, "my_rewards_signed_out")

        rewards.findViewById<View>(R.id.click_to_claim_button)!!.performClick()
        loopUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.login_button) != null } }
        // The last showing dialog is the login prompt the claim opened. Its button starts
        // LoginActivity for a result, so the Intent is read from the for-result queue.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.login_button)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(dashboard).nextStartedActivityForResult.intent.component?.className)
    }
}
