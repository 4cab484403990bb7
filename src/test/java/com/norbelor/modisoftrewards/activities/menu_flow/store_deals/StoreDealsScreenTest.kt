/*
 * Exercises the store deals screen under Robolectric against BackendStandIn.state, which tests
 * seed (a punch, the age flag) and later read (carts, applied deals). Seeding is done before
 * signing in and opening the screen, and every test opens the screen through openDowntownDeals.
 * Views are found by walking only shown views with textsIn and itemRow, taps go to the row that is
 * a RecyclerView's direct child, and dialogs are found by sheetWith. Every wait goes through
 * loopUntil because replies and sheets only appear after the looper runs.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.controls.dropdown.CustomDropDownView
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView
import com.norbelor.modisoftrewards.controls.segmentcontrol.ScrollSegmentViewAdapter
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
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
import org.robolectric.shadows.ShadowToast
import java.util.GregorianCalendar

/**
 * A store's deals screen, opened as every deals button opens it (CartUtility), against the backend
 * stand-in: its segments, the punch card claim, the login it asks for and the age check of tobacco.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreDealsScreenTest {

    /**
     * The address passed to handleStoreSelectionForDeals; its fields are positional constructor
     * arguments.
     */
    private val downtown = MSAddress(0, "500 Congress Row", "", "Austin", "Texas", "TX", "78701", "US",
        30.2682, -97.743, "place-congress-500", true, null)

    @Test
    fun aSignedInCustomerSeesEverySegmentAndClaimsTheNearlyFullPunchCard() {
        // Adds one punch to card 701 for account 1001 before signing in and opening, so the
        // screen's first load already includes it.
        val dana = BackendStandIn.state.accountById(1001)!!
        BackendStandIn.state.addPunch(dana, 701)
        signInAs("dana@example.com", "Royals#2024")
        val screen = openDowntownDeals()

        // The four segments appear in exactly this order.
        assertEquals(listOf("Offers", "Tobacco Offers", "My Rewards", "Punch Cards"), segmentNames(screen))
        // The first segment, the offers, is shown.
        loopUntil { textOnScreen(screen, "Take 10% off any red wine.") != null }
        assertTrue(textOnScreen(screen, "A dollar off Kettle Chips.") != null)
        saveScreenshot(screen, "store_deals_offers")

        clickSegment(screen, "Punch Cards")
        // The counters load only after the segment switch, so the count is polled until it is
        // above zero.
        loopUntil { punchCounters(screen) > 0 }
        // Five of six punches done: six counters and the claim button over them.
        assertEquals(6, punchCounters(screen))
        val claim = screen.findViewById<View>(R.id.click_to_claim_button)!!
        assertTrue(claim.isShown)
        saveScreenshot(screen, "store_deals_punch_cards")

        claim.performClick()
        // Signed in, the claim opens the deal's sheet; a punch card is view-only, so it tells how
        // to redeem at the register instead of offering to apply.
        val sheet = sheetWith(R.id.applyDealButton)
        // The apply button is hidden with GONE once the deal loads, not removed, so it is still
        // found by id.
        loopUntil { sheet.findViewById<View>(R.id.applyDealButton)!!.visibility == View.GONE }
        assertTrue(sheet.findViewById<View>(R.id.registerScanInfoView)!!.isShown)
    }

    @Test
    fun aPromoOfferIsAppliedWithThePickedItemAndTheServersCartGetsIt() {
        signInAs("dana@example.com", "Royals#2024")
        val screen = openDowntownDeals()
        loopUntil { textOnScreen(screen, "Take 10% off any red wine.") != null }

        clickOffer(screen, "Take 10% off any red wine.")
        val sheet = sheetWith(R.id.applyDealButton)
        val content = sheet.window!!.decorView
        // The Pinot Noir row being shown proves the unfiltered item list has loaded before the
        // search.
        loopUntil { itemRow(content, "Pedernales Pinot Noir 750ml") != null }
        // The search narrows the deal's items.
        type(sheet.findViewById<View>(R.id.searchCustomEditTextView)!!, "cabernet")
        // The row disappearing proves the search applied; the cabernet row is then raised by one
        // with child 2.
        loopUntil { itemRow(content, "Pedernales Pinot Noir 750ml") == null }
        (itemRow(content, "Hill Country Cabernet 750ml")!!.findViewById<ViewGroup>(R.id.change_qty_view)!!.getChildAt(2)).performClick()
        saveScreenshot(screen, "store_deals_apply_deal")

        sheet.findViewById<View>(R.id.applyDealButton)!!.performClick()
        // The sheet closing signals that the apply finished.
        loopUntil { !sheet.isShowing }
        val cart = BackendStandIn.state.carts.getValue(1001)
        // The store's cart for account 1001 records deal 501 and holds only item 1001.
        assertTrue(501L in cart.appliedDeals)
        assertEquals(listOf(1001L), cart.lines.map { it.itemKey })
    }

    @Test
    fun signedOutAnOfferAsksToLogInAndGoesOnAfterSignIn() {
        // No signInAs here, so the screen opens signed out.
        val screen = openDowntownDeals()
        // Signed out, every kind of deal comes back (tobacco offers behind the age check); a claim asks to log in.
        assertEquals(listOf("Offers", "Tobacco Offers", "My Rewards", "Punch Cards"), segmentNames(screen))
        loopUntil { textOnScreen(screen, "A dollar off Kettle Chips.") != null }

        clickOffer(screen, "A dollar off Kettle Chips.")
        val loginSheet = sheetWith(R.id.login_button)
        // Waits until the sheet has filled the deal's description before comparing it.
        loopUntil { loginSheet.findViewById<TextView>(R.id.deals_desc_text_view)?.text?.isNotEmpty() == true }
        assertEquals("A dollar off Kettle Chips.", loginSheet.findViewById<TextView>(R.id.deals_desc_text_view)!!.text.toString())
        loginSheet.findViewById<View>(R.id.login_button)!!.performClick()

        // The login is started for a result; the test signs in itself and then delivers RESULT_OK.
        val login = shadowOf(screen).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        signInAs("dana@example.com", "Royals#2024")
        // Signing in before the result arrives means the screen resumes with a session when it
        // proceeds.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null)
        // The deal the customer chose opens after the sign-in.
        sheetWith(R.id.applyDealButton)
        assertTrue(!loginSheet.isShowing)
    }

    @Test
    fun theTobaccoSegmentAsksForAgeVerificationRefusesWrongAnswersAndOpensAfterRightOnes() {
        // Clearing the flag before sign-in makes the tobacco segment ask for age verification.
        BackendStandIn.state.accountById(1001)!!.isAgeVerified = false
        signInAs("dana@example.com", "Royals#2024")
        val screen = openDowntownDeals()

        clickSegment(screen, "Tobacco Offers")
        val sheet = sheetWith(R.id.user_age_questionnaires_view)
        // Name and e-mail come from the session; the rest is entered, at an address the server
        // does not know, so it asks its questions.
        type(sheet.findViewById<View>(R.id.street_custom_edit_text_view)!!, "12 Unknown Lane")
        type(sheet.findViewById<View>(R.id.city_custom_edit_text_view)!!, "Austin")
        type(sheet.findViewById<View>(R.id.zip_custom_edit_text_view)!!, "78701")
        // GregorianCalendar months start at 0, so 3 is April: the date of birth is 12 April 1988.
        sheet.findViewById<DateDropDownView>(R.id.dob_date_drop_down_view)!!.setSelectedDate(GregorianCalendar(1988, 3, 12).time)
        val states = sheet.findViewById<CustomDropDownView>(R.id.state_custom_drop_down_view)!!
        // The state drop-down fills its models only after being opened, hence the wait before
        // picking TX.
        states.performDropDownClick()
        loopUntil { states.models.isNotEmpty() }
        states.selectedModel = states.models.first { it.itemId == "TX" }
        val questionnaire = sheet.findViewById<View>(R.id.user_age_questionnaires_view)!!

        sheet.findViewById<View>(R.id.continue_button)!!.performClick()
        // The questionnaire must be shown and offer the Congress Row answer before the first round
        // starts.
        loopUntil { questionnaire.isShown && textsIn(questionnaire, "Congress Row").isNotEmpty() }
        saveScreenshot(screen, "store_deals_age_questions")
        clickRowOf(textsIn(questionnaire, "Congress Row").single())
        // This first round picks Congress Row and Round Rock, answers the server rejects.
        clickRowOf(textsIn(questionnaire, "Round Rock").single())
        questionnaire.findViewById<View>(R.id.continue_button)!!.performClick()
        loopUntil { !questionnaire.isShown }
        assertEquals("We could not verify your age from these answers.", ShadowToast.getTextOfLatestToast())
        // After rejection the tobacco offer text is still absent from the screen.
        assertEquals(null, textOnScreen(screen, "For verified adult tobacco consumers 21+."))

        sheet.findViewById<View>(R.id.continue_button)!!.performClick()
        // The second round has two questions, each offering None of these; picking both passes the
        // check.
        loopUntil { questionnaire.isShown && textsIn(questionnaire, "None of these").size == 2 }
        textsIn(questionnaire, "None of these").forEach(::clickRowOf)
        questionnaire.findViewById<View>(R.id.continue_button)!!.performClick()
        // The whole sheet closing marks success.
        loopUntil { !sheet.isShowing }
        // Verified, the tobacco segment opens with the store's tobacco offer.
        assertTrue(AppSession.loginResponse!!.posCustomerInfo.isAgeVerified)
        loopUntil { textOnScreen(screen, "For verified adult tobacco consumers 21+.") != null }
    }

    // region Helpers

    /** The deals of store 1 (Downtown), opened as the store detail, home and offers tabs open them. */
    private fun openDowntownDeals(): StoreDealsActivity {
        // Opens the deals the way CartUtility does, from a throwaway host activity.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        CartUtility().handleStoreSelectionForDeals(from, 101, 1, downtown, 1)
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // gets it.
        loopUntil { shadowOf(from).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(StoreDealsActivity::class.java, shadowOf(from).nextStartedActivity)
            .setup().visible().get()
        // Waits for the segments to arrive before any test reads or taps them.
        loopUntil { segmentNames(screen).isNotEmpty() }
        return screen
    }

    /** The shown bottom sheet that holds the view. */
    private fun sheetWith(id: Int): Dialog {
        loopUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        // last picks the newest matching sheet when several with the id are showing.
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }
    }

    private fun segments(screen: Activity): RecyclerView =
        screen.findViewById<View>(R.id.deal_types_scroll_segment_view)!!.findViewById(R.id.segments_recycler_view)!!

    /**
     * Names come from the adapter's models, so segments scrolled off screen are included.
     */
    private fun segmentNames(screen: Activity): List<String> =
        (segments(screen).adapter as ScrollSegmentViewAdapter).models.map { it.name }

    private fun clickSegment(screen: Activity, name: String) {
        val list = segments(screen)
        // Scrolls the segment into view, because textIn only matches shown views.
        list.scrollToPosition(segmentNames(screen).indexOf(name))
        loopUntil { textIn(list, name) != null }
        clickRowOf(textIn(list, name)!!)
    }

    /** Taps the offer card that shows the text. */
    private fun clickOffer(screen: Activity, text: String) {
        var row: View = textOnScreen(screen, text)!!
        // Climbs parents until a view is deal_view or contains one, then taps that deal view.
        while (row.id != R.id.deal_view && row.findViewById<View>(R.id.deal_view) == null) row = row.parent as View
        row.findViewById<View>(R.id.deal_view)!!.performClick()
    }

    /** Clicks the list row (a RecyclerView's child) that holds the view. */
    private fun clickRowOf(view: View) {
        var row = view
        // Climbs until the parent is a RecyclerView, so the tap goes to the row itself.
        while ((row.parent as? View) !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    /** The apply-deal row whose item name starts with the text. */
    private fun itemRow(root: View, name: String): View? = when {
        // Matches shown name views whose text starts with name, so names with a suffix still
        // match, and returns the name view's parent as the row.
        root.id == R.id.item_name_text_view && root.isShown && (root as TextView).text.startsWith(name) -> root.parent as View
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { itemRow(root.getChildAt(it), name) }
        else -> null
    }

    /** Types into a CustomEditTextView's field. */
    private fun type(field: View, text: String) {
        field.findViewById<EditText>(R.id.value_edit_text_view)!!.setText(text)
    }

    /**
     * Returns 0 while the counter list is absent, so loopUntil can poll before the punch card view
     * exists.
     */
    private fun punchCounters(screen: Activity): Int =
        screen.findViewById<RecyclerView>(R.id.punch_card_counter_recycler_view)?.adapter?.itemCount ?: 0

    private fun textOnScreen(screen: Activity, text: String): TextView? = textIn(screen.window.decorView, text)

    private fun textIn(root: View, text: String): TextView? = textsIn(root, text).firstOrNull()

    private fun textsIn(root: View, text: String): List<TextView> = when {
        // Exact text match, only on shown views, collected in depth-first order.
        root is TextView && root.isShown && root.text.toString() == text -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { textsIn(root.getChildAt(it), text) }
        else -> emptyList()
    }

    // endregion
}
