/*
 * Tests the Offers tab by hosting OffersFragment alone in a BaseActivity, finding views by id or
 * by visible text, and polling with loopUntil while backend answers arrive. The first test checks
 * offers listed by offer and by store for a selected address, and that a promo offer opens a
 * dialog with an apply button. The second checks the message shown when no address is set. The
 * third walks the tobacco offers gate from unverified to verified and then swaps the view model to
 * another address. tapText and textIn search only the activity window's view tree, so dialogs are
 * checked through ShadowDialog.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.offers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewAdapter
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.TobaccoOffersActivity
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.TobaccoOffersViewModel
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.by_tobacco_offers_view.ByTobaccoOffersView
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.session.AppSession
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
import org.robolectric.shadows.ShadowDialog

/**
 * The Offers tab (OffersFragment, as the dashboard holds it) and the tobacco offers screen it opens,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OffersTabTest {

    /**
     * Selected address for the tests that need offers near downtown Austin. A second address is
     * built inline in the tobacco test.
     */
    private val downtown = MSAddress(0, "500 Congress Row", "", "Austin", "Texas", "TX", "78701", "US",
        30.2682, -97.743, "place-congress-500", true, null)

    @Test
    fun offersNearTheAddressComeByOfferAndByStoreAndAPromoOfferOpensItsDeal() {
        signInAs("dana@example.com", "Royals#2024")
        AppSession.selectedMSAddress = downtown
        val tab = openOffersTab()

        // Each list is looked up inside its own container view, because the tobacco screen reuses
        // the offers_recycler_view id.
        val offers = tab.findViewById<View>(R.id.by_offers_view)!!.findViewById<RecyclerView>(R.id.offers_recycler_view)!!
        loopUntil { (offers.adapter?.itemCount ?: 0) > 0 }
        val adapter = offers.adapter as OffersListViewAdapter
        assertTrue(adapter.models.any { it.deal.dealDescription == "Take 10% off any red wine." })
        saveScreenshot(tab, "offers_tab")

        // Tapping the segment label by its visible text switches to the by-stores view. The
        // visibility check confirms that the switch happened.
        tapText(tab, "BY STORES")
        val stores = tab.findViewById<View>(R.id.by_stores_view)!!.findViewById<RecyclerView>(R.id.store_list_recycler_view)!!
        loopUntil { (stores.adapter?.itemCount ?: 0) > 0 }
        assertTrue(tab.findViewById<View>(R.id.by_stores_view)!!.visibility == View.VISIBLE)

        // A promo offer goes straight to its deal sheet.
        adapter.onOfferClick(adapter.models.first { it.deal.dealDescription == "Take 10% off any red wine." }, 1000)
        // The click is sent straight to the adapter with 1000 as its second argument. Success is
        // any showing dialog that contains applyDealButton.
        loopUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.applyDealButton) != null } }
    }

    @Test
    fun withNoAddressTheTabShowsTheNoAddressMessage() {
        signInAs("dana@example.com", "Royals#2024")
        val tab = openOffersTab()
        // No address is set here, so the test passes once the message text is found. A loopUntil
        // timeout is the failure.
        loopUntil { textIn(tab.window.decorView, tab.getString(R.string.no_address_selected_for_near_by_stores_message)) != null }
    }

    @Test
    fun tobaccoOffersOpenInTheirOwnScreenOnceTheCustomerIsAgeVerified() {
        // Account 1001 is marked unverified on the backend before sign-in.
        BackendStandIn.state.accountById(1001)!!.isAgeVerified = false
        signInAs("dana@example.com", "Royals#2024")
        AppSession.selectedMSAddress = downtown
        val tab = openOffersTab()

        // Not verified: the button asks for the age check first and opens nothing.
        tapText(tab, tab.getString(R.string.view_tobacco_offers_text).uppercase())
        // The age check shows as a dialog holding user_age_questionnaires_view.
        // peekNextStartedActivity then confirms that nothing was queued, without consuming any
        // entry.
        loopUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.user_age_questionnaires_view) != null } }
        assertEquals(null, shadowOf(tab).peekNextStartedActivity())

        // Verified (the server and the session agree), the same button opens the tobacco screen.
        BackendStandIn.state.accountById(1001)!!.isAgeVerified = true
        // Both the backend account and the session's login response are flipped, so the check
        // passes whichever copy the button reads.
        AppSession.loginResponse!!.posCustomerInfo.isAgeVerified = true
        tapText(tab, tab.getString(R.string.view_tobacco_offers_text).uppercase())
        // The tap starts TobaccoOffersActivity right away, so no polling is needed before popping
        // its Intent.
        val next = shadowOf(tab).nextStartedActivity
        assertEquals(TobaccoOffersActivity::class.java.name, next.component?.className)
        val tobacco = Robolectric.buildActivity(TobaccoOffersActivity::class.java, next).setup().visible().get()
        val list = tobacco.findViewById<RecyclerView>(R.id.offers_recycler_view)!!
        loopUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // The first deal's description pins which offers the tobacco list holds.
        assertEquals("For verified adult tobacco consumers 21+.",
            (list.adapter as OffersListViewAdapter).models.first().deal.dealDescription)
        saveScreenshot(tobacco, "tobacco_offers")

        // Given another address, the list starts again from that address's first page.
        val roundRock = MSAddress(0, "2 Main St", "", "Round Rock", "Texas", "TX", "78664", "US",
            30.5083, -97.6789, "place-main-2", true, null)
        // Assigning a new TobaccoOffersViewModel replaces the view's data. The wait passes once
        // the first model's store name mentions the new town, which shows the list reloaded from
        // its start.
        tobacco.findViewById<ByTobaccoOffersView>(R.id.byTobaccoOffersView)!!.viewModel = TobaccoOffersViewModel(roundRock)
        loopUntil { (list.adapter as OffersListViewAdapter).models.first().storeName.contains("Round Rock") }
    }

    // region Helpers

    /** The Offers tab in an activity of its own, as the dashboard shows it. */
    private fun openOffersTab(): FragmentActivity {
        // The host is made visible because textIn relies on isShown, which is false for views
        // whose window is not attached and visible.
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().visible().get()
        // commitNow adds the fragment synchronously. Idling the main looper then runs the work it
        // posted, such as its first requests.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OffersFragment()).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return host
    }

    /**
     * Waits for the text, then climbs from the matching TextView to the nearest ancestor that has
     * a click listener, since the label is often a child of the clickable view. Finally it clicks
     * that view.
     */
    private fun tapText(screen: Activity, text: String) {
        loopUntil { textIn(screen.window.decorView, text) != null }
        var view: View = textIn(screen.window.decorView, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * A depth-first search that returns the first shown TextView whose text equals the given text,
     * ignoring case. Children are searched in index order, and the first hit wins.
     */
    private fun textIn(root: View, text: String): TextView? = when {
        root is TextView && root.isShown && root.text.toString().equals(text, ignoreCase = true) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textIn(root.getChildAt(it), text) }
        else -> null
    }

    // endregion
}
