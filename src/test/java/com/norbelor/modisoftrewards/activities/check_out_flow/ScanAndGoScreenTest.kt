/*
 * Walks a Scan & Go purchase through the real screens under Robolectric. The dashboard's Order tab
 * picks the Scan & Go type and a store, which opens SGConfirmOrderActivity. Barcodes go in through
 * CustomScannerActivity, and Pay leads to the payment methods screen and then
 * SGOrderCompleteActivity. The scan, row and dialogWith helpers idle the main looper or hand
 * results back by hand, so the next step finds its views and data. BackendStandIn's state is read
 * for the cart and orders, and its isBillingPaid flag is set mid-test to let the card through.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderActivity
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_order_complete.SGOrderCompleteActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardTabPagerAdapter
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.controls.custom_scanner.CustomScannerActivity
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.test_support.clickText
import com.norbelor.modisoftrewards.test_support.dialogTexts
import com.norbelor.modisoftrewards.test_support.find
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Scan & Go at a store, chosen on the Order tab: barcodes typed into the scanner stand-in, and a card payment, declined by
 * the billing stand-in until the test sets it to paid.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScanAndGoScreenTest {

    @Test
    fun scannedItemsArePaidByCardOnlyOnceBillingIsPaid() {
        signInAs("dana@example.com", "Royals#2024")
        // The address is set before the dashboard is built, so it is already in place when the
        // Order tab loads its stores.
        AppSession.selectedMSAddress = Gson().fromJson(
            """{"PlaceId":"place-congress-500","Address1":"500 Congress Row","Latitude":30.2682,"Longitude":-97.743}""", MSAddress::class.java)
        // The Order tab's Scan & Go type, then a store: with no cart, its Scan & Go screen opens.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        clickText(dashboard.findViewById(R.id.nav_view)!!, dashboard.getString(R.string.order_text))
        // Idling lets the pager switch to the Order tab before that fragment's view is read.
        shadowOf(Looper.getMainLooper()).idle()
        // fragments[1] is the Order tab. requireView throws if its view has not been created yet.
        val tab = dashboard.findViewById<ViewPager2>(R.id.dashboard_pager)!!.let { (it.adapter as DashboardTabPagerAdapter).fragments[1] }.requireView()
        clickText(tab.findViewById(R.id.order_types_view)!!, "Scan & Go")
        val stores = tab.findViewById<RecyclerView>(R.id.stores_recycler_view)!!
        // Stores arrive from the server, so the test waits until the store's name appears in the
        // list before tapping it.
        loopUntil { find(stores) { it is TextView && it.text.toString() == "Royals Liquor Downtown" } != null }
        clickText(stores, "Royals Liquor Downtown")
        var intent: Intent? = null
        // The store opens only after a server call, so the dashboard's started-activity queue is
        // polled.
        loopUntil { intent = shadowOf(dashboard).nextStartedActivity; intent != null }
        assertEquals(SGConfirmOrderActivity::class.java.name, intent!!.component?.className)
        val screen = Robolectric.buildActivity(SGConfirmOrderActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.confirm_order_recycler_view)!!

        // An unknown code says so; the chips' barcode adds a bag.
        scan(screen, "123", screenshot = true)
        loopUntil { ShadowToast.getTextOfLatestToast() != null }
        // An unknown code is reported only through a toast.
        assertEquals("No items found.", ShadowToast.getTextOfLatestToast())
        scan(screen, "810000004003")
        // After the first scan there are two rows: the item in row 0 and the totals row with Pay
        // in row 1.
        loopUntil { list.adapter?.itemCount == 2 }
        assertEquals("Kettle Chips", row(list, 0).findViewById<TextView>(R.id.item_name_text_view)!!.text.toString())
        scan(screen, "810000004003")
        // A second scan of the same code raises the line's quantity to 2 rather than adding a
        // line. The single cart keeps a single line, and the total reaches 8.64, the same as two
        // bags in the regular checkout.
        loopUntil { row(list, 1).findViewById<TextView>(R.id.total_value_text_view)!!.text.toString() == "Total: $8.64" }
        assertEquals(2L, BackendStandIn.state.carts.values.single().lines.single().quantity)
        saveScreenshot(screen, "scan_and_go")
        // With a Scan & Go cart, the dashboard's cart opens this checkout, not the regular one.
        tab.findViewById<View>(R.id.cart_view)!!.performClick()
        // Only the started intent is checked here; that screen is not built.
        loopUntil { shadowOf(dashboard).nextStartedActivity?.component?.className == SGConfirmOrderActivity::class.java.name }

        // With no method chosen, Pay leads to the methods: a card only (Scan & Go is not paid at the store).
        row(list, 1).findViewById<View>(R.id.pay_button)!!.performClick()
        // Pay with no method chosen shows a dialog, and its second button opens the methods
        // screen. dialogWith finds the newest showing dialog that holds that button.
        dialogWith(R.id.second_button).findViewById<View>(R.id.second_button)!!.performClick()
        val methodsIntent = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentMethodsActivity::class.java.name, methodsIntent.component?.className)
        val methods = Robolectric.buildActivity(PaymentMethodsActivity::class.java, methodsIntent).setup().get()
        methods.findViewById<View>(R.id.card_number_custom_edit_text_view)!!.findViewById<EditText>(R.id.value_edit_text_view)!!.setText("4111111111111111")
        methods.findViewById<View>(R.id.done_button)!!.performClick()
        loopUntil { dialogTexts().any { it.contains("Declined") } }
        // The card was declined, so no order is recorded.
        assertTrue(BackendStandIn.state.orders.isEmpty())

        // Set to paid by the test, the card is taken and the order placed.
        BackendStandIn.state.isBillingPaid = true
        // The decline dialog is dismissed before Done is tapped again. The same card number is
        // still in the field.
        ShadowDialog.getLatestDialog().dismiss()
        methods.findViewById<View>(R.id.done_button)!!.performClick()
        // The card now goes through a server answer, so the screen finishes only after a wait,
        // unlike pay at store.
        loopUntil { methods.isFinishing }
        shadowOf(screen).receiveResult(methodsIntent, Activity.RESULT_OK, shadowOf(methods).resultIntent)
        // With a method now chosen, Pay places the order without opening the dialog again.
        row(list, 1).findViewById<View>(R.id.pay_button)!!.performClick()
        var next: Intent? = null
        loopUntil { next = shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(SGOrderCompleteActivity::class.java.name, next!!.component?.className)
        val complete = Robolectric.buildActivity(SGOrderCompleteActivity::class.java, next).setup().get()
        val detail = complete.findViewById<TextView>(R.id.order_detail_text_view)!!
        loopUntil { detail.text.isNotEmpty() }
        assertTrue(detail.text.contains("Kettle Chips x2"))
        // Paid in the app, not at the store.
        assertFalse(detail.text.contains("Pay at the store"))
        // single throws on zero orders or on more than one, so exactly one order must have been
        // placed.
        assertEquals(5L, BackendStandIn.state.orders.single().orderTypeId)
    }

    /** The scan button opens the scanner stand-in, where the code is typed and handed back. */
    private fun scan(screen: Activity, code: String, screenshot: Boolean = false) {
        screen.findViewById<View>(R.id.scan_image_view)!!.performClick()
        val scannerIntent = shadowOf(screen).nextStartedActivity
        val scanner = Robolectric.buildActivity(CustomScannerActivity::class.java, scannerIntent).setup().get()
        scanner.findViewById<View>(R.id.barcode_custom_edit_text_view)!!.findViewById<EditText>(R.id.value_edit_text_view)!!.setText(code)
        if (screenshot) saveScreenshot(scanner, "custom_scanner")
        scanner.findViewById<View>(R.id.done_button)!!.performClick()
        // Robolectric does not deliver the scanner's result on its own, so its result intent is
        // handed to the screen as the scan.
        shadowOf(screen).receiveResult(scannerIntent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolls to the row and idles the main looper so its view holder is bound. The !! fails
        // the test if the holder is still missing.
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun dialogWith(id: Int): View {
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the shown dialogs newest first for a showing one that holds the view id. first
        // throws if none does.
        return ShadowDialog.getShownDialogs().reversed()
            .first { it.isShowing && it.window?.decorView?.findViewById<View>(id) != null }.window!!.decorView
    }
}
