/*
 * Exercises DashboardActivity under Robolectric for a customer who is signed in, with a fixed
 * address, before each test. The bottom navigation switches the five pager tabs, and local
 * broadcasts sent through the extension helpers switch tabs or start screens. The Home tab loads
 * its sections from the server and follows a changed address, and the chosen tab survives
 * recreation. The broadcast helper idles the main looper after each send so receivers have run
 * before the assertions. startedScreens gathers every started activity into a list kept for the
 * test.
 */
package com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.CartDetailActivity
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderActivity
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderViewModel
import com.norbelor.modisoftrewards.activities.home_flow.home.HomeAdapter
import com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view.HomeOfferNearByYouCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.StoreDealsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailActivity
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.MyRewardsFragment
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendContinueShoppingNotification
import com.norbelor.modisoftrewards.extensions.sendDeleteAccountNotification
import com.norbelor.modisoftrewards.extensions.sendGoToDashboardNotification
import com.norbelor.modisoftrewards.extensions.sendGoToMenuDashboardNotification
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.sendScanAndGoCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.sendSeeAllMyPunchCardsNotification
import com.norbelor.modisoftrewards.extensions.sendSeeAllMyRewardsNotification
import com.norbelor.modisoftrewards.extensions.sendSeeAllOffersNotification
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.model.ContinueShoppingNotification
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.test_support.awaitAnswers
import com.norbelor.modisoftrewards.test_support.clickText
import com.norbelor.modisoftrewards.test_support.find
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import java.util.Date
import np.com.susanthapa.curved_bottom_navigation.CurvedBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The dashboard of a signed-in customer whose address is downtown, where the stand-in has stores. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardScreenTest {

    /**
     * This address goes to AppSession and into the checkout and continue-shopping broadcasts
     * below. Its latitude and longitude place it near the stores the Home tests expect.
     */
    private val address = MSAddress(1, "500 Congress Row", "", "Austin", "Texas", "TX", "78701", "US",
        30.2682, -97.743, "place-congress-500", true, Date())

    /**
     * JUnit runs this before each test, so every test starts signed in with this address selected.
     */
    @Before
    fun signIn() {
        signInAs("dana@example.com", "Royals#2024")
        AppSession.selectedMSAddress = address
    }

    @Test
    fun theFiveTabsShowAndEachBroadcastSwitchesTheTabOrOpensItsScreen() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val pager = dashboard.findViewById<ViewPager2>(R.id.dashboard_pager)!!
        val tabs = listOf(R.string.home_text, R.string.order_text, R.string.offers_text, R.string.rewards_text, R.string.account_text)
        // Tapping tab i in the navigation must move the pager to page i and leave that page's
        // fragment resumed with its view shown.
        tabs.forEachIndexed { index, title ->
            clickText(dashboard.findViewById(R.id.nav_view)!!, dashboard.getString(title))
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals(index, pager.currentItem)
            val page = (pager.adapter as DashboardTabPagerAdapter).fragments[index]
            assertTrue(page.isResumed && page.requireView().isShown)
            saveScreenshot(dashboard, "dashboard_tab_$index")
        }

        val broadcasts = LocalBroadcastManager.getInstance(dashboard)
        // Offers goes to tab 2, and both rewards and punch cards go to tab 3. Going to the
        // dashboard then leaves the pager where it is, at 3.
        broadcast { broadcasts.sendSeeAllOffersNotification() }
        assertEquals(2, pager.currentItem)
        broadcast { broadcasts.sendSeeAllMyRewardsNotification() }
        assertEquals(3, pager.currentItem)
        broadcast { broadcasts.sendSeeAllMyPunchCardsNotification() }
        assertEquals(3, pager.currentItem)
        broadcast { broadcasts.sendGoToDashboardNotification() }
        assertEquals(3, pager.currentItem)
        // The dashboard's menuIndex is its first tab.
        broadcast { broadcasts.sendGoToMenuDashboardNotification(true) }
        assertEquals(0, pager.currentItem)
        // Besides switching to tab 0, the menu broadcast sent with true starts the login screen.
        assertTrue(LoginActivity::class.java.name in startedScreens())

        broadcast { broadcasts.sendRegularCheckOutFlowNotification() }
        // This is polled rather than checked once, because CartDetailActivity is not started yet
        // when the broadcast's idle returns.
        loopUntil { CartDetailActivity::class.java.name in startedScreens() }
        // An empty store parsed from JSON is enough to build the view model that the Scan & Go
        // broadcast carries.
        val store = "{}".jsonStringToObject(Store::class.java)!!
        broadcast { broadcasts.sendScanAndGoCheckOutFlowNotification(SGConfirmOrderViewModel(store, address, 1)) }
        assertTrue(SGConfirmOrderActivity::class.java.name in startedScreens())

        // Continue shopping switches to tab 1, the Order tab, and the store detail screen starts
        // after a wait.
        broadcast { broadcasts.sendContinueShoppingNotification(ContinueShoppingNotification(101, 1, address, 1)) }
        assertEquals(1, pager.currentItem)
        loopUntil { StoreDetailActivity::class.java.name in startedScreens() }

        // Deleting the account signs the customer out and returns to tab 0. The test then looks
        // among the showing dialogs for one whose text matches the success title.
        broadcast { broadcasts.sendDeleteAccountNotification() }
        assertFalse(AppSession.isUserLogin)
        assertEquals(0, pager.currentItem)
        val title = dashboard.getString(R.string.delete_account_success_title_text)
        assertTrue(ShadowDialog.getShownDialogs().any { dialog -> dialog.isShowing && find(dialog.window!!.decorView) { it is TextView && it.text.toString() == title } != null })
    }

    @Test
    fun homeLoadsItsSectionsFromTheServerAndATappedStoreOpens() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // fragments[0] is Home, and its list fills from the server.
        val home = dashboard.findViewById<ViewPager2>(R.id.dashboard_pager)!!.let { (it.adapter as DashboardTabPagerAdapter).fragments[0] }
        val list = home.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits until a searched-store section is present; by then the near-by offers section must
        // be present as well.
        loopUntil { (list.adapter as HomeAdapter).getModels().any { it is HomeSearchedStoreCellModel } }
        assertTrue((list.adapter as HomeAdapter).getModels().any { it is HomeOfferNearByYouCellModel })
        saveScreenshot(dashboard, "home")

        // Scrolling to the store section's row and idling lays it out. The first cell of the row's
        // inner RecyclerView is then tapped.
        val storeRow = (list.adapter as HomeAdapter).getModels().indexOfFirst { it is HomeSearchedStoreCellModel }
        list.scrollToPosition(storeRow)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val row = find(list) { it is HomeSearchedStoreListItemView } as ViewGroup
        val storeCell = (find(row) { it is RecyclerView } as RecyclerView).getChildAt(0)
        storeCell.performClick()
        loopUntil { StoreDealsActivity::class.java.name in startedScreens() }
    }

    @Test
    fun homeListsTheStoresNearAnAddressChosenOnTheOrderTab() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val tabs = (dashboard.findViewById<ViewPager2>(R.id.dashboard_pager)!!.adapter as DashboardTabPagerAdapter).fragments
        val homeList = tabs[0].requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Looks across all searched-store sections for the first store that is not a recent one,
        // reading a null store list as empty.
        fun nearestStore() = (homeList.adapter as HomeAdapter).getModels().filterIsInstance<HomeSearchedStoreCellModel>()
            .flatMap { it.stores ?: emptyList() }.firstOrNull { !it.isRecentStore }?.storeName
        loopUntil { nearestStore() != null }
        assertEquals("Royals Liquor Downtown", nearestStore())

        clickText(dashboard.findViewById(R.id.nav_view)!!, dashboard.getString(R.string.order_text))
        awaitAnswers()
        // Tapping the location area queues the address picker. Rather than building the picker,
        // the test answers it with another address as JSON under KeyViewModel.
        tabs[1].requireView().findViewById<View>(R.id.location_base_view)!!.performClick()
        val picker = shadowOf(dashboard).nextStartedActivity
        val roundRock = MSAddress(2, "1 Main St", "", "Round Rock", "Texas", "TX", "78664", "US",
            30.5083, -97.6789, "place-round-rock-1", false, Date())
        shadowOf(dashboard).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("KeyViewModel", roundRock.objectToJsonString()))
        awaitAnswers()
        clickText(dashboard.findViewById(R.id.nav_view)!!, dashboard.getString(R.string.home_text))
        awaitAnswers()
        // Back on Home, the nearest store now follows the new address rather than the first one.
        assertEquals("Royals Corner Round Rock", nearestStore())
    }

    @Test
    fun theChosenTabStaysChosenWhenTheScreenIsRecreated() {
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        clickText(controller.get().findViewById(R.id.nav_view)!!, controller.get().getString(R.string.offers_text))
        // recreate destroys and rebuilds the activity. The chosen tab, 2, must come back in both
        // the pager and the navigation's selectedIndex.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, controller.get().findViewById<ViewPager2>(R.id.dashboard_pager)!!.currentItem)
        assertEquals(2, controller.get().findViewById<CurvedBottomNavigationView>(R.id.nav_view)!!.selectedIndex)

        // A tab call after the recreation reaches the rewards tab on screen: punch cards get chosen.
        broadcast { LocalBroadcastManager.getInstance(controller.get()).sendSeeAllMyPunchCardsNotification() }
        // After recreation the fragment manager must hold exactly one rewards fragment, and the
        // broadcast must reach it and select segment 1.
        val rewards = controller.get().supportFragmentManager.fragments.filterIsInstance<MyRewardsFragment>().single()
        assertEquals(1, rewards.requireView().findViewById<SegmentControlView>(R.id.segment_control_view)!!.getSelectedPosition())
    }

    // region Helpers
    /** Sends a broadcast and lets the main looper deliver it. */
    private fun broadcast(send: () -> Unit) {
        send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test and grows
     * across calls within one.
     */
    private val started = mutableListOf<String>()

    /** Every screen started so far. */
    private fun startedScreens(): List<String> {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes each intent it returns, so earlier screens are kept in
        // started. The elvis return ends the loop once the queue is empty.
        while (true) started.add(application.nextStartedActivity?.component?.className ?: return started)
    }
    // endregion
}
