/*
 * Signs in, opens the rewards transaction screen under Robolectric and checks its list against the
 * rows BackendStandIn returns. The first test follows a row's tap into the detail screen, which it
 * builds by hand from the recorded intent. The second test switches segments quickly and checks
 * that only the chosen segment's rows end up shown.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction.RewardsTransactionActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail.TransactionDetailActivity
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.test_support.awaitAnswers
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The rewards transaction screen of a signed-in customer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RewardsTransactionScreenTest {

    @Test
    fun theEarnedListShowsTheServersRowsAndARowOpensItsDetail() {
        signInAs("dana@example.com", "Royals#2024")

        val screen = Robolectric.buildActivity(RewardsTransactionActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rewards_recycler_view)!!
        loopUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Idles once more after the adapter has rows, so the list lays them out before the
        // screenshot and the child checks.
        shadowOf(Looper.getMainLooper()).idle()
        saveScreenshot(screen, "rewards_transactions")

        // Dana's three earned rewards, newest first, shown in the list as the screen laid it out.
        assertEquals(3, list.adapter!!.itemCount)
        // A zero height would leave no rows laid out, and the childCount check below would then
        // fail for layout reasons alone.
        assertTrue("the list has no room on screen", list.height > 0)
        // childCount counts attached views, so 3 means every row fit on screen.
        assertEquals(3, list.childCount)
        val firstRow = list.getChildAt(0)
        assertEquals("Royals Liquor South Lamar", firstRow.findViewById<TextView>(R.id.store_name_text_view)!!.text.toString())

        firstRow.performClick()
        // The tap is recorded rather than launched, and its KeyViewModel extra must carry 5003.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TransactionDetailActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("KeyViewModel")!!.contains("5003"))

        // The detail screen reads that extra and shows the transaction's store.
        val detail = Robolectric.buildActivity(TransactionDetailActivity::class.java, next).setup().get()
        val storeName = detail.findViewById<TextView>(R.id.store_name_text_view)!!
        loopUntil { storeName.text.isNotEmpty() }
        saveScreenshot(detail, "transaction_detail")
        assertEquals("Royals Liquor South Lamar", storeName.text.toString())
    }

    @Test
    fun redeemedChosenWhileTheEarnedPageIsOnItsWayShowsNoEarnedRows() {
        signInAs("dana@example.com", "Royals#2024")

        val screen = Robolectric.buildActivity(RewardsTransactionActivity::class.java).setup().get()
        // Lets the first page arrive before the segments are switched.
        awaitAnswers()
        // Earned is tapped again and Redeemed straight after, before Earned's page has come back.
        val segments = screen.findViewById<SegmentControlView>(R.id.segment_control_view)!!
        // Both segments are selected without waiting in between, so the first request's answer is
        // still pending when index 1 is chosen.
        segments.selectSegment(0)
        segments.selectSegment(1)
        // Drains both answers; the late page must not fill the list of the segment now shown.
        awaitAnswers()
        // Dana has redeemed nothing yet.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.rewards_recycler_view)!!.adapter!!.itemCount)
    }
}
