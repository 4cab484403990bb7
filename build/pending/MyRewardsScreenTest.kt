// Belongs in src/test/java/com/norbelor/modisoftrewards/activities/rewards_flow/ once MyRewardsFragment
// builds (issue 7 brings it in); kept here until then, as src/test cannot leave out a file.
package com.norbelor.modisoftrewards.activities.rewards_flow

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.MyRewardsFragment
import com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem.SelectStoreToRedeemActivity
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.RewardsRedeemRequest
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.RewardsService
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The rewards tab of a signed-in customer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyRewardsScreenTest {

    @After
    fun signOut() {
        AppSession.selectedMSAddress = null
        AppSession.doSignOut(false)
    }

    @Test
    fun theTabShowsTheBalanceAndTheRewardsAndPunchCardsOfTheStoresNearBy() {
        signInAs("dana@example.com", "Royals#2024")
        // The address chosen earlier: downtown Austin.
        AppSession.selectedMSAddress = MSAddress(1, "500 Congress Row", "", "Austin", "Texas", "TX", "78701", "US", 30.2682, -97.743, "place-congress-500", true, null)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = controller.get()
        host.setContentView(FrameLayout(host).apply { id = R.id.end_view })
        val tab = MyRewardsFragment()
        host.supportFragmentManager.beginTransaction().add(R.id.end_view, tab).commitNow()

        val balance = host.findViewById<TextView>(R.id.balance_value_text_view)!!
        loopUntil { balance.text.isNotEmpty() }
        assertEquals("$14.75", balance.text.toString())
        // The loyalty number as an EAN-13 barcode, its digits under the bars.
        assertEquals("4 000001 001002", host.findViewById<TextView>(R.id.barcode_value_text_view)!!.text.toString())
        assertNotNull(host.findViewById<ImageView>(R.id.custom_bar_code_view)!!.drawable)

        // My rewards: each store within reach with its reward, one header and one reward a store.
        val rewards = host.findViewById<View>(R.id.my_rewards_list_view)!!.findViewById<RecyclerView>(R.id.rewards_recycler_view)!!
        loopUntil { (rewards.adapter?.itemCount ?: 0) > 0 }
        saveScreenshot(host, "my_rewards")
        assertEquals(8, rewards.adapter!!.itemCount)

        // Home's "see all" of the punch cards selects that segment before the tab shows again.
        tab.isSelectMyRewardsSegment = false
        controller.pause().resume()
        val punchCards = host.findViewById<View>(R.id.my_punch_card_list_view)!!.findViewById<RecyclerView>(R.id.punch_card_recycler_view)!!
        loopUntil { (punchCards.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.my_punch_card_list_view)!!.visibility)
        assertEquals(View.INVISIBLE, host.findViewById<View>(R.id.my_rewards_list_view)!!.visibility)

        host.findViewById<View>(R.id.redeem_now_button)!!.performClick()
        assertEquals(SelectStoreToRedeemActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)

        // Back from redeeming $5 at Downtown, the header shows the balance left.
        var redeemed = false
        RewardsService().redeemRewards(host, RewardsRedeemRequest(TokenModel(101, 1), 5.0), { redeemed = it.isSuccess }, { })
        loopUntil { redeemed }
        controller.pause().resume()
        loopUntil { balance.text.toString() == "$9.75" }
    }
}
