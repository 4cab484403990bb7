/*
 * Exercises the dashboard's Menu tab, StoresFragment, for a signed-in customer. openMenuTab builds
 * the dashboard, taps the order item in the bottom navigation, and takes the fragment from the
 * pager adapter. One test sets a selected address and checks the store list across order types,
 * paging, a tap in the list and opening a store. The other leaves the address unset and checks the
 * empty state. storeNames reads the adapter's models instead of views, so the list assertions do
 * not depend on which rows are scrolled into view.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.stores

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardTabPagerAdapter
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreCellModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailActivity
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.test_support.awaitAnswers
import com.norbelor.modisoftrewards.test_support.clickText
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The dashboard's Menu tab of a signed-in customer (who has no saved addresses), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoresTabTest {

    /**
     * The session address for the listing test. Its coordinates decide which stores fall within
     * range and the order in which they are listed.
     */
    private val downtown = MSAddress(1, "500 Congress Row", "", "Austin", "Texas", "TX", "78701", "US",
        30.2682, -97.743, "place-congress-500", true, Date())

    /**
     * Runs before each test, so both tests start signed in. The address is set inside each test,
     * after sign-in.
     */
    @Before
    fun signIn() = signInAs("dana@example.com", "Royals#2024")

    @Test
    fun orderTypesAndCategoriesListTheNearestStoresPageByPageAndATappedStoreOpens() {
        AppSession.selectedMSAddress = downtown
        val (dashboard, tab) = openMenuTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.stores_recycler_view)!!
        val orderTypes = tab.requireView().findViewById<View>(R.id.order_types_view)!!
        // The first order type (Pickup) is chosen; the four stores within 50 miles, nearest first.
        loopUntil { storeNames(list).size == 4 }
        // This is an exact list comparison, so any change in the distance order or the range
        // filter fails here.
        assertEquals(listOf("Royals Liquor Downtown", "Royals Liquor South Lamar", "Royals Wine Cellar Domain", "Royals Corner Round Rock"), storeNames(list))
        // The order type strip offers four types, and Pickup, the first, starts selected.
        assertEquals(4, orderTypes.findViewById<RecyclerView>(R.id.order_types_list_recycler_view)!!.adapter!!.itemCount)
        saveScreenshot(dashboard, "stores_tab")

        // Pages of three stores: Delivery has two, Pickup's second page comes once the list is at its bottom.
        val paging = StoresFragment::class.java.getDeclaredField("pagingDetail").apply { isAccessible = true }
        (paging.get(tab) as PagingDetail).pageCount = 3
        // pagingDetail is private, so reflection sets its page size to 3. The new size only
        // matters to loads made after it is set, which is why it comes before the order type taps
        // that reload the list.
        clickText(orderTypes, "Delivery")
        // With a page size of 3, Delivery lists only two stores, so that order type has a single
        // page.
        loopUntil { storeNames(list) == listOf("Royals Liquor Downtown", "Royals Wine Cellar Domain") }
        clickText(orderTypes, "Pickup")
        loopUntil { storeNames(list).size >= 3 }
        // The test waits for at least three stores and then asserts exactly three. This shows the
        // first Pickup page stopped at the page size and left out the fourth store.
        assertEquals(listOf("Royals Liquor Downtown", "Royals Liquor South Lamar", "Royals Wine Cellar Domain"), storeNames(list))
        // A scroll far larger than the list reaches its bottom, which brings in the second page
        // and its fourth store.
        list.scrollBy(0, 10_000)
        loopUntil { storeNames(list).size == 4 }

        clickText(list, "Wine Cellar")
        // After the tap, the list holds exactly these two stores in this order.
        loopUntil { storeNames(list) == listOf("Royals Liquor South Lamar", "Royals Wine Cellar Domain") }
        clickText(list, "Royals Wine Cellar Domain")
        // The started Intent is read from the application's shadow and polled, because the start
        // does not happen within the click.
        loopUntil { StoreDetailActivity::class.java.name == shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className }
    }

    @Test
    fun withNoAddressTheTabSaysSoAndAsksForOne() {
        val (_, tab) = openMenuTab()
        val message = tab.requireView().findViewById<TextView>(R.id.message_text_view)!!
        // The customer's addresses come back with no default: the message, and the address list to pick one.
        awaitAnswers()
        assertTrue(message.isShown)
        assertEquals(tab.getString(R.string.no_address_selected_for_near_by_stores_message), message.text.toString())
        saveScreenshot(tab.requireActivity(), "stores_tab_no_address")
        // A lazy sequence that pops started activities until the queue is empty. toList drains it,
        // so MyAddressesActivity can appear anywhere among the starts.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.map { it.component?.className }
        assertTrue(MyAddressesActivity::class.java.name in started.toList())
    }

    // region Helpers
    private fun openMenuTab(): Pair<DashboardActivity, StoresFragment> {
        // Builds the dashboard, taps the navigation item labelled order_text, and idles the main
        // looper so that the tab switch and fragment creation finish. The Menu tab is index 1 of
        // the pager adapter's fragments, and the cast fails if that order changes.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        clickText(dashboard.findViewById(R.id.nav_view)!!, dashboard.getString(R.string.order_text))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val pager = dashboard.findViewById<ViewPager2>(R.id.dashboard_pager)!!
        return dashboard to (pager.adapter as DashboardTabPagerAdapter).fragments[1] as StoresFragment
    }

    /** The regular (not recent) stores listed, in order. */
    private fun storeNames(list: RecyclerView): List<String> = (list.adapter as StoresAdapter).models
        .filterIsInstance<HomeSearchedStoreCellModel>().flatMap { it.stores ?: emptyList() }.filter { !it.isRecentStore }.map { it.storeName }
    // endregion
}
