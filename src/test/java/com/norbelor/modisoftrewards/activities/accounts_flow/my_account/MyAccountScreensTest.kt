/*
 * Drives each option of the account tab end to end under Robolectric, checking both the screens
 * and the BackendStandIn state they change. Most tests sign in with signInAs, get the tab from
 * tab(), tap a row by its title and then build the next activity by hand from the intent the tab
 * recorded. tab() hosts MyAccountFragment in a bare FragmentActivity unless a test has set host.
 * Robolectric records started activities but does not launch them, so each screen is built this
 * way. Asynchronous answers are waited on with loopUntil or awaitAnswers before a view is read,
 * dialogs are found through ShadowDialog, and a started-for-result screen's result is fed back
 * with receiveResult.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_account

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.biometrics.BiometricManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsViewModel
import com.norbelor.modisoftrewards.activities.accounts_flow.delete_account.DeleteAccountActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.MyOrdersActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.OrderDetailActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.my_stores.MyStoresActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone.ChangeEmailOrPhoneActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone.ChangeEmailOrPhoneViewModel
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.edit_profile.EditProfileActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.CartDetailActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.ConfirmOrderActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.validate_verification_code_view.ValidateVerificationCodeView
import com.norbelor.modisoftrewards.backend_stand_in.Account
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.backend_stand_in.Cart
import com.norbelor.modisoftrewards.backend_stand_in.ModifierLine
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.module.biometric_manager.MSBiometricManager
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.SignInService
import com.norbelor.modisoftrewards.test_support.awaitAnswers
import com.norbelor.modisoftrewards.test_support.clickText
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import java.util.Calendar
import java.util.GregorianCalendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The account tab's options, each from its row of MyAccountFragment (hosted in a plain activity)
 * through the screens it opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MyAccountScreensTest {

    /**
     * A getter, not a stored value, so each use reads whatever BackendStandIn.state holds at that
     * moment.
     */
    private val state get() = BackendStandIn.state
    /**
     * Looked up again on each use. Once the delete test removes account 1001 the !! would throw,
     * so that test checks accountById directly instead.
     */
    private val dana get() = state.accountById(1001)!!

    @Test
    fun myProfileSavesTheNameAndDateOfBirthAndAnEmptyNameShowsItsError() {
        // A customer who has not given a date of birth yet.
        val ann = Account(2001, "Ann", "Lee", "ann@example.com", "5125550100", "Secret#2024", null, 4000002001)
        // Added straight into the state so that signInAs below can find this account; its date of
        // birth starts as null.
        state.accounts.add(ann)
        signInAs("ann@example.com", "Secret#2024")
        val profile = openFromTab("My Profile", EditProfileActivity::class.java)
        val firstName = profile.requireViewById<CustomEditTextView>(R.id.first_name_custom_edit_text_view)
        // The fields fill only after the profile answer arrives, so the test waits before editing
        // them.
        loopUntil { firstName.text == "Ann" }

        // An empty first name must be stopped before any confirm popup: after the main looper
        // drains, the field carries its error flag and no AlertDialog is showing.
        firstName.updateText("")
        profile.requireViewById<TextView>(R.id.update_now_button).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(hasError(firstName))
        assertNull(popup())

        firstName.updateText("Annie")
        val dob = GregorianCalendar(1990, Calendar.MAY, 20).time
        // The date is set on the drop-down directly instead of going through its picker.
        profile.requireViewById<DateDropDownView>(R.id.dob_date_drop_down_view).selectedDate = dob
        profile.requireViewById<TextView>(R.id.update_now_button).performClick()
        // "It can't be changed later": yes.
        confirmPopup()
        // After the confirmation the save goes out, and the popup that appears next is its result,
        // so the account is checked only once that popup shows.
        loopUntil { popup() != null }
        saveScreenshot(profile, "edit_profile")
        assertFalse(hasError(firstName))
        // The edit reaches the account object held in the state itself, not only the screen.
        assertEquals("Annie", ann.firstName)
        assertEquals(dob, ann.dob)
        popup()!!.requireViewById<TextView>(R.id.second_button).performClick()

        // Shown again from the session when the screen opens next.
        val again = openFromTab("My Profile", EditProfileActivity::class.java)
        val shown = again.requireViewById<CustomEditTextView>(R.id.first_name_custom_edit_text_view)
        loopUntil { shown.text.isNotEmpty() }
        assertEquals("Annie", shown.text)
        assertEquals(dob, AppSession.loginResponse?.posCustomerInfo?.dob)
    }

    @Test
    fun changeEmailSendsAndValidatesACodeAndTheNewEmailSignsIn() {
        signInAs("dana@example.com", "Royals#2024")
        val profile = openFromTab("My Profile", EditProfileActivity::class.java)
        // Waits for the profile's pending answers so that the change-email button acts on a loaded
        // screen.
        awaitAnswers()
        profile.requireViewById<TextView>(R.id.change_email_button).performClick()
        // Captures the intent and request code so the result can be handed back to this profile
        // screen further down.
        val request = shadowOf(profile).nextStartedActivityForResult

        // Built by hand from the recorded intent, because Robolectric does not launch it.
        val change = Robolectric.buildActivity(ChangeEmailOrPhoneActivity::class.java, request.intent).setup().get()
        change.requireViewById<CustomEditTextView>(R.id.old_password_custom_edit_text_view).updateText("Royals#2024")
        change.requireViewById<CustomEditTextView>(R.id.email_or_phone_custom_edit_text_view).updateText("dana.new@example.com")
        change.requireViewById<TextView>(R.id.get_code_button).performClick()
        val codeStep = change.requireViewById<android.view.View>(R.id.validate_verification_code_view)
        loopUntil { codeStep.isShown }
        saveScreenshot(change, "change_email_code_step")
        // Reads the code the state sent to the new address, filtered by recipient so that an
        // earlier message cannot be picked up.
        typeCode(change, state.outbox.last { it.sentTo == "dana.new@example.com" }.code)
        loopUntil { change.isFinishing }

        // RESULT_OK is checked first; receiveResult then delivers the result intent to the
        // profile, which must show the new email.
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        shadowOf(profile).receiveResult(request.intent, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        assertEquals("dana.new@example.com", profile.requireViewById<CustomEditTextView>(R.id.email_custom_edit_text_view).text)
        assertEquals("dana.new@example.com", dana.email)
        // A null answer means that signing in with the new email succeeded.
        assertNull(trySignIn("dana.new@example.com", "Royals#2024"))
    }

    @Test
    fun aWrongChangeCodeIsRefusedAndKeepsTheOldEmail() {
        signInAs("dana@example.com", "Royals#2024")
        // Opened directly with a serialized ChangeEmailOrPhoneViewModel under KeyViewModel,
        // skipping the profile screen.
        val change = Robolectric.buildActivity(ChangeEmailOrPhoneActivity::class.java,
            Intent().putExtra("KeyViewModel", ChangeEmailOrPhoneViewModel(true).objectToJsonString())).setup().get()
        change.requireViewById<CustomEditTextView>(R.id.old_password_custom_edit_text_view).updateText("Royals#2024")
        change.requireViewById<CustomEditTextView>(R.id.email_or_phone_custom_edit_text_view).updateText("dana.new@example.com")
        change.requireViewById<TextView>(R.id.get_code_button).performClick()
        loopUntil { change.requireViewById<android.view.View>(R.id.validate_verification_code_view).isShown }
        val code = state.outbox.last().code
        // Each character of the sent code is shifted by one, with 9 wrapping to 0, so every
        // position is wrong. For example, 482919 becomes 593020.
        typeCode(change, code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
        // Waits for the refusal toast. After it, the screen stays open and neither the account's
        // email nor the session's email changes.
        loopUntil { ShadowToast.getTextOfLatestToast() == "The verification code is not correct." }

        assertFalse(change.isFinishing)
        assertEquals("dana@example.com", dana.email)
        assertEquals("dana@example.com", AppSession.getCustomerEmail())
    }

    @Test
    fun deleteAccountValidatesTheCodeRemovesTheAccountAndTellsTheDashboard() {
        signInAs("dana@example.com", "Royals#2024")
        // Registered on the application context before the flow starts, so the kDeleteAccount
        // local broadcast sent on success is heard. The tab() call here already creates the host
        // that the next lines reuse.
        var deleteAccountHeard = false
        LocalBroadcastManager.getInstance(tab().applicationContext).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { deleteAccountHeard = true }
        }, IntentFilter("kDeleteAccount"))

        // This is the same host created just above, since tab() caches it.
        val tab = tab()
        row(tab, "Delete Account").performClick()
        // The warning popup has to be confirmed before the delete screen's intent is recorded.
        confirmPopup()
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(tab).nextStartedActivity).setup().get()
        // The code went out and its answer reached the screen (the code is read only after that).
        loopUntil { state.outbox.any { it.sentTo == "dana@example.com" } &&
            delete.requireViewById<ValidateVerificationCodeView>(R.id.validate_verification_code_view).model != null }
        saveScreenshot(delete, "delete_account")
        // Calling last() is sound here only because the wait above proved that a message to this
        // address had gone out.
        typeCode(delete, state.outbox.last().code)
        loopUntil { delete.isFinishing }

        // Success both broadcasts to the dashboard and removes the account, after which a sign-in
        // returns a refusal.
        assertTrue(deleteAccountHeard)
        assertNull(state.accountById(1001))
        assertNotNull(trySignIn("dana@example.com", "Royals#2024"))
    }

    @Test
    fun myOrdersOpensAnOrdersDetailThatCancelsAndRepeatsItsCartToCheckout() {
        signInAs("dana@example.com", "Royals#2024")
        // The dashboard's account tab, so the dashboard opens the repeated order's cart.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Selects the account tab in the bottom navigation, so that MyAccountFragment lives inside
        // the dashboard.
        clickText(dashboard.requireViewById(R.id.nav_view), dashboard.getString(R.string.account_text))
        // From here on, tab() and row() use the dashboard, so the activities it starts, the
        // repeated cart included, are recorded on the dashboard.
        host = dashboard
        // A delivery order, so its detail shows the delivery info too.
        val cart = Cart(state.newCartId(), 1001, "101:1", EnumOrderTypeId.Delivery.value)
        // Quantity 2 and one modifier line, which the detail later shows as "2 x ..." and as the
        // ingredients text.
        cart.addLine(state.itemByKey(1001)!!, 2, listOf(ModifierLine(0, 1003, "gift-wrap", 1, 2, 1.5, "Gift wrap")))
        // Placed directly in the state, so My Orders has this order to list first.
        val placed = state.placeOrder(dana, cart, state.storeByKey("101:1")!!, JsonObject())

        val orders = openFromTab("My Orders", MyOrdersActivity::class.java)
        val list = orders.requireViewById<RecyclerView>(R.id.my_orders_recycler_view)
        loopUntil { (list.adapter?.itemCount ?: 0) > 0 }
        saveScreenshot(orders, "my_orders")
        // The first row shows the placed order's id.
        assertEquals("${placed.id}", list.getChildAt(0).requireViewById<TextView>(R.id.order_number_text_view).text.toString())
        list.getChildAt(0).performClick()

        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, shadowOf(orders).nextStartedActivity).setup().get()
        val rows = detail.requireViewById<RecyclerView>(R.id.order_detail_recycler_view)
        loopUntil { (rows.adapter?.itemCount ?: 0) > 0 }
        saveScreenshot(detail, "order_detail")
        // Info, delivery info, the one line, the summary.
        assertEquals(4, rows.adapter!!.itemCount)
        assertTrue(rows.getChildAt(1).requireViewById<TextView>(R.id.delivery_detail_text_view).text.startsWith("Option: "))
        assertEquals("2 x Hill Country Cabernet", rows.getChildAt(2).requireViewById<TextView>(R.id.desc_text_view).text.toString())
        assertTrue(rows.getChildAt(2).requireViewById<TextView>(R.id.ingredients_detail_text_view).text.startsWith("Gift wrap (1 @ "))

        // Cancel asks for confirmation; after it, the state's order turns Cancelled and the button
        // is hidden.
        detail.requireViewById<TextView>(R.id.cancel_order_button).performClick()
        confirmPopup()
        loopUntil { placed.statusTypeId == EnumOrderStatusTypeId.Cancelled.value }
        val cancelButton = detail.requireViewById<android.view.View>(R.id.cancel_order_button)
        // The button disappears asynchronously after the state changes, so it gets its own wait.
        loopUntil { !cancelButton.isShown }

        detail.requireViewById<TextView>(R.id.repeat_order_button).performClick()
        var cartIntent: Intent? = null
        // nextStartedActivity removes each intent it returns. The last non-null one is therefore
        // kept, and polling goes on past other intents until the cart screen's intent arrives.
        loopUntil { cartIntent = shadowOf(dashboard).nextStartedActivity ?: cartIntent
            cartIntent?.component?.className == CartDetailActivity::class.java.name }
        // Repeating the order rebuilt a cart under key 1001 whose only line is item 1001, the item
        // of the placed order.
        assertEquals(listOf(1001L), state.carts[1001L]!!.lines.map { it.itemKey })

        // The repeated cart goes on to checkout as one made from the menu does.
        val cartScreen = Robolectric.buildActivity(CartDetailActivity::class.java, cartIntent).setup().get()
        val cartRows = cartScreen.requireViewById<RecyclerView>(R.id.cart_detail_recycler_view)
        loopUntil { (cartRows.adapter?.itemCount ?: 0) > 0 }
        // The proceed button sits in the last row. Scrolling there and draining answers makes that
        // row's view holder exist before it is looked up.
        cartRows.scrollToPosition(cartRows.adapter!!.itemCount - 1)
        awaitAnswers()
        cartRows.findViewHolderForAdapterPosition(cartRows.adapter!!.itemCount - 1)!!.itemView
            .requireViewById<TextView>(R.id.proceed_to_check_out_button).performClick()
        val confirmIntent = shadowOf(cartScreen).nextStartedActivity
        assertEquals(ConfirmOrderActivity::class.java.name, confirmIntent?.component?.className)
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java, confirmIntent).setup().get()
        val times = confirm.requireViewById<android.widget.Spinner>(R.id.pickup_time_spinner)
        // The spinner gets an adapter only once the confirm screen has filled it, which shows that
        // the repeated cart reached checkout.
        loopUntil { times.adapter != null }
        saveScreenshot(confirm, "repeated_order_confirm")
    }

    @Test
    fun myStoresListsAndRemovesTheCustomersStoresAndHowToRedeemShowsTheInstructions() {
        signInAs("dana@example.com", "Royals#2024")
        val stores = openFromTab("My Stores", MyStoresActivity::class.java)
        val list = stores.requireViewById<RecyclerView>(R.id.store_list_recycler_view)
        loopUntil { (list.adapter?.itemCount ?: 0) > 0 }
        saveScreenshot(stores, "my_stores")
        // Only the first laid-out row is read; tapping it asks to remove that store.
        assertTrue(list.getChildAt(0).requireViewById<TextView>(R.id.store_name_text_view).text.contains("Royals Liquor Downtown"))
        list.getChildAt(0).performClick()
        confirmPopup()
        // The removal empties the account's store list in the state, after which the list's empty
        // message shows.
        loopUntil { dana.myStores.isEmpty() }
        val message = stores.requireViewById<android.view.View>(R.id.message_text_view)
        loopUntil { message.isShown }

        // tab() returns the same host, so this row is tapped on the same fragment.
        row(tab(), "How to Redeem").performClick()
        loopUntil { popup() != null }
        val text = popup()!!.requireViewById<TextView>(R.id.message_text_view).text.toString()
        // The instructions come up as an AlertDialog, and its message text is checked.
        assertTrue(text.startsWith("Show this code to the cashier"))
    }

    @Test
    fun contactUsSendsTheMessageAndRefusesAnEmptyOne() {
        // From the login screen's link: a guest fills in who writes.
        val viewModel = ContactUsViewModel(true).objectToJsonString()
        // Built with the view model serialized under KeyViewModel.
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java,
            Intent().putExtra("KeyViewModel", viewModel)).setup().get()
        screen.requireViewById<CustomEditTextView>(R.id.first_name_custom_edit_text_view).updateText("Sam")
        screen.requireViewById<CustomEditTextView>(R.id.last_name_custom_edit_text_view).updateText("Ortiz")
        screen.requireViewById<CustomEditTextView>(R.id.email_custom_edit_text_view).updateText("sam@example.com")
        screen.requireViewById<TextView>(R.id.submit_button).performClick()
        // An empty message is refused on the spot with a toast, and nothing reaches the state.
        assertEquals("Please enter your message.", ShadowToast.getTextOfLatestToast())
        assertTrue(state.contactMessages.isEmpty())

        screen.requireViewById<EditText>(R.id.message_edit_text).setText("Do you stock mezcal?")
        screen.requireViewById<TextView>(R.id.submit_button).performClick()
        // Sending is asynchronous, so the test waits for the stored message.
        loopUntil { state.contactMessages.isNotEmpty() }
        saveScreenshot(screen, "contact_us")
        assertEquals("Do you stock mezcal?", state.contactMessages.last()["Message"])
        assertEquals("sam@example.com", state.contactMessages.last()["Email"])
        // No phone was entered, so PhoneNo is stored as an empty string.
        assertEquals("", state.contactMessages.last()["PhoneNo"])
    }

    @Test
    fun theBiometricSwitchAloneSavesTheLoginAndSignOutAsksToLogInAgain() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // Makes the shadowed BiometricManager report that authentication is possible, before the
        // tab is built.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        signInAs("dana@example.com", "Royals#2024")
        // A plain sign-in saves no biometric login detail.
        assertNull(MSBiometricManager().getBiometricLoginDetail())

        val tab = tab()
        // The switch row is a SwitchCompat, which is a TextView subclass, so row() can find it by
        // its title.
        val switch = row(tab, "Biometric Login") as SwitchCompat
        saveScreenshot(tab, "account_tab")
        // Turning the switch on saves the signed-in email as the detail's userName, and turning it
        // off clears the detail. Both take effect at once, with no wait.
        switch.performClick()
        assertEquals("dana@example.com", MSBiometricManager().getBiometricLoginDetail()?.userName)
        switch.performClick()
        assertNull(MSBiometricManager().getBiometricLoginDetail())

        row(tab, "Saved Addresses").performClick()
        assertEquals(MyAddressesActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)

        // Signing out ends the session and starts LoginActivity.
        row(tab, "Sign Out").performClick()
        assertFalse(AppSession.isUserLogin())
        assertEquals(LoginActivity::class.java.name, shadowOf(tab).nextStartedActivity.component?.className)
    }

    @Test
    fun myAddressesSearchesAddsMarksDefaultAndDeletes() {
        signInAs("dana@example.com", "Royals#2024")
        // The screen has two lists: search results and saved addresses.
        val screen = openFromTab("Saved Addresses", MyAddressesActivity::class.java)
        val search = screen.requireViewById<CustomEditTextView>(R.id.search_custom_edit_text_view)
        val found = screen.requireViewById<RecyclerView>(R.id.search_addresses_recycler_view)
        val saved = screen.requireViewById<RecyclerView>(R.id.saved_addresses_recycler_view)
        // Each street is searched, its first result tapped and saved, and the loop waits for the
        // saved row before starting the next search.
        for (street in listOf("Congress Row", "Barton Hollow")) {
            search.updateText(street)
            loopUntil { found.getChildAt(0)?.requireViewById<TextView>(R.id.address_text_view)?.text?.contains(street) == true }
            found.getChildAt(0).performClick()
            screen.requireViewById<TextView>(R.id.save_button).performClick()
            loopUntil { savedRow(saved, street) != null }
        }
        // A save reloads the list twice; both answers are in before a row is tapped.
        awaitAnswers()
        saveScreenshot(screen, "my_addresses")
        assertEquals(2, dana.addresses.size)

        // Setting the default asks through a custom alert, which is confirmed with its ok button.
        savedRow(saved, "Barton Hollow")!!.requireViewById<TextView>(R.id.set_as_default_button).performClick()
        confirmCustomAlert()
        loopUntil { AppSession.loginResponse?.defaultAddress?.address1?.contains("Barton Hollow") == true }
        // single() throws unless exactly one saved address has IsDefault true, so this also proves
        // the old default lost its flag.
        assertTrue(dana.addresses.single { it["IsDefault"].asBoolean }["Address1"].asString.contains("Barton Hollow"))
        // The list shows the new default alone (once it has laid out again): its button is off, the old default's is on again.
        loopUntil { savedRow(saved, "Barton Hollow")?.requireViewById<TextView>(R.id.set_as_default_button)?.isEnabled == false }
        saveScreenshot(screen, "my_addresses_new_default")
        // The old default's button is enabled again.
        assertTrue(savedRow(saved, "Congress Row")!!.requireViewById<TextView>(R.id.set_as_default_button).isEnabled)

        // Deleting goes through the same custom alert; afterwards the row vanishes and one address
        // remains.
        savedRow(saved, "Congress Row")!!.requireViewById<TextView>(R.id.delete_button).performClick()
        confirmCustomAlert()
        loopUntil { savedRow(saved, "Congress Row") == null }
        assertEquals(1, dana.addresses.size)
    }

    // region Helpers
    private var host: FragmentActivity? = null

    /** The account tab as the dashboard shows it. */
    private fun tab(): FragmentActivity = host ?: Robolectric.buildActivity(FragmentActivity::class.java).setup().get().also {
        // commitNow adds the fragment synchronously, so its options layout already exists when
        // row() looks for it.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, MyAccountFragment()).commitNow()
        // Cached so every later call works on the same fragment. JUnit makes a new test object for
        // each test, so nothing carries across tests.
        host = it
    }

    /**
     * Every child of the options layout is cast to TextView, and first() throws if no row has
     * exactly this title.
     */
    private fun row(tab: FragmentActivity, title: String): TextView {
        val rows = tab.requireViewById<android.view.ViewGroup>(R.id.ma_options_layout)
        return (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text.toString() == title }
    }

    /**
     * Taps the row, asserts that the recorded intent targets the expected screen, and builds that
     * screen from it. nextStartedActivity consumes the oldest recorded intent, so no earlier
     * unread intent may be left on the tab.
     */
    private fun <T : Activity> openFromTab(title: String, screen: Class<T>): T {
        val tab = tab()
        row(tab, title).performClick()
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The AlertPopupView on screen, if any (the loader is a plain Dialog). */
    private fun popup(): AlertDialog? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /**
     * Waits for the AlertDialog and presses second_button, the button these tests use to answer
     * yes.
     */
    private fun confirmPopup() {
        loopUntil { popup() != null }
        popup()!!.requireViewById<TextView>(R.id.second_button).performClick()
    }

    /**
     * Searches only rows currently attached to the RecyclerView and skips rows without a
     * set-as-default button. It returns null when no matching row is laid out.
     */
    private fun savedRow(list: RecyclerView, street: String): android.view.View? = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.set_as_default_button) != null &&
                it.findViewById<TextView>(R.id.address_text_view)?.text?.contains(street) == true }

    /**
     * Waits on the latest dialog itself and presses its ok_button, the other kind of confirmation
     * these screens use.
     */
    private fun confirmCustomAlert() {
        loopUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.ok_button).performClick()
    }

    /**
     * Types one character into each of the six code fields, then presses verify. The code needs at
     * least six characters, or indexing throws.
     */
    private fun typeCode(screen: Activity, code: String) {
        listOf(R.id.code1_custom_edit_text_view, R.id.code2_custom_edit_text_view, R.id.code3_custom_edit_text_view,
            R.id.code4_custom_edit_text_view, R.id.code5_custom_edit_text_view, R.id.code6_custom_edit_text_view)
            .forEachIndexed { index, id -> screen.requireViewById<CustomEditTextView>(id).updateText(code[index].toString()) }
        screen.requireViewById<TextView>(R.id.verify_code_button).performClick()
    }

    /**
     * Reads the field's private isError flag by reflection, so renaming that field breaks this
     * check.
     */
    private fun hasError(field: CustomEditTextView): Boolean =
        CustomEditTextView::class.java.getDeclaredField("isError").apply { isAccessible = true }.getBoolean(field)

    /** Null when the sign-in works, else the refusal. */
    private fun trySignIn(email: String, password: String): String? {
        // Runs with tab() as the context. The success callback only ends the wait, while the
        // failure callback stores the refusal before ending it.
        var answer: String? = null
        var done = false
        SignInService().doSignIn(tab(), email, password, { done = true }, { answer = it; done = true })
        loopUntil { done }
        return answer
    }
    // endregion
}
