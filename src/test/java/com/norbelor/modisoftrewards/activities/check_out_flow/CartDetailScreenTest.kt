/*
 * Builds a two-line cart through CartService calls and opens CartDetailActivity with the fetched
 * Store serialized as its KeyViewModel extra. It then drives quantity, removal, notes, coupons,
 * continue shopping and emptying the cart. Each change is checked both in the list, whose last row
 * is the summary, and in BackendStandIn's state. The row helpers scroll and drain the main looper
 * so that view holders exist, and sheetWith finds sheets and alerts among the shown dialogs.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.CartDetailActivity
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The cart of a signed-in customer, opened as the dashboard's regular checkout opens it, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CartDetailScreenTest {

    @Test
    fun quantitiesNotesCouponsAndEmptyingTheCartGoThroughTheServer() {
        signInAs("dana@example.com", "Royals#2024")
        // A bare activity, serving only as the Context the service calls need.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val address = Gson().fromJson("""{"PlaceId":"place-congress-500","Address1":"500 Congress Row"}""", MSAddress::class.java)
        // Each add waits for its success callback before the next one starts, so the two lines
        // arrive in this order, and any failure fails the test.
        listOf(4003L to 2L, 2001L to 1L).forEach { (itemKey, quantity) ->
            var added = false
            CartService().addToCart(host, AddToCartRequest(TokenModel(101, 1), itemKey, quantity, 0, address, 1), { added = true }, { fail(it) })
            loopUntil { added }
        }
        var store: Store? = null
        // The cart comes back as a Store, which is then serialized into the screen's intent.
        CartService().getCart(host, false, { store = it }, { fail(it) })
        loopUntil { store != null }
        val intent = Intent(host, CartDetailActivity::class.java).putExtra("KeyViewModel", store!!.objectToJsonString())
        val screen = Robolectric.buildActivity(CartDetailActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.cart_detail_recycler_view)!!
        // Three rows: the two lines and the summary row.
        loopUntil { list.adapter?.itemCount == 3 }
        assertEquals("Total: $19.45", summaryText(list, R.id.total_value_text_view))
        saveScreenshot(screen, "cart_detail")

        // One more bag of chips, and the lager out.
        clickText(row(list, 0).findViewById<View>(R.id.change_qty_view)!!, "+")
        // The + tap goes through the server, and the summary updates only after the answer
        // arrives, hence the wait.
        loopUntil { summaryText(list, R.id.sub_total_value_text_view) == "Subtotal: $21.96" }
        row(list, 1).findViewById<View>(R.id.remove_button)!!.performClick()
        loopUntil { list.adapter?.itemCount == 2 }
        // Removing row 1 dropped the subtotal from $21.96 to $11.97, so that line accounted for
        // $9.99.
        assertEquals("Subtotal: $11.97", summaryText(list, R.id.sub_total_value_text_view))

        // A note on the chips.
        row(list, 0).findViewById<View>(R.id.add_edit_notes_button)!!.performClick()
        // The notes editor opens as a dialog, and the inner EditText of its text area takes the
        // note.
        val notesSheet = sheetWith(R.id.notes_custom_text_area_view)
        notesSheet.findViewById<View>(R.id.notes_custom_text_area_view)!!.findViewById<EditText>(R.id.value_edit_text_view)!!.setText("Salted, please")
        notesSheet.findViewById<View>(R.id.save_button)!!.performClick()
        // The note is saved first in the state's single cart line and then shown on the row.
        loopUntil { BackendStandIn.state.carts.values.single().lines.single().notes == "Salted, please" }
        loopUntil { row(list, 0).findViewById<TextView>(R.id.notes_text_view)!!.text.toString() == "Salted, please" }

        // The $1-off-chips coupon, applied and removed.
        summaryRow(list).findViewById<View>(R.id.view_coupons_button)!!.performClick()
        var couponsSheet = sheetWith(R.id.coupons_recycler_view)
        val coupons = couponsSheet.findViewById<RecyclerView>(R.id.coupons_recycler_view)!!
        loopUntil { coupons.adapter?.itemCount == 1 }
        coupons.getChildAt(0).findViewById<View>(R.id.grab_deal_button)!!.performClick()
        // The deal button reads REMOVE once the coupon is applied.
        loopUntil { (coupons.getChildAt(0)?.findViewById<TextView>(R.id.grab_deal_button)?.text ?: "") == "REMOVE" }
        couponsSheet.findViewById<View>(R.id.cross_image_view)!!.performClick()
        // Closing the sheet refreshes the summary with the discount.
        loopUntil { summaryText(list, R.id.discount_value_text_view) == "Discount: -$3.00" }
        summaryRow(list).findViewById<View>(R.id.view_coupons_button)!!.performClick()
        couponsSheet = sheetWith(R.id.coupons_recycler_view)
        val couponsAgain = couponsSheet.findViewById<RecyclerView>(R.id.coupons_recycler_view)!!
        // This is a fresh sheet, so the test waits for its one row to be laid out.
        loopUntil { couponsAgain.childCount == 1 }
        couponsAgain.getChildAt(0).findViewById<View>(R.id.grab_deal_button)!!.performClick()
        // The second tap removes the deal from the state's cart.
        loopUntil { BackendStandIn.state.carts.values.single().appliedDeals.isEmpty() }
        couponsSheet.findViewById<View>(R.id.cross_image_view)!!.performClick()

        // Continue shopping hands the cart's store back to the dashboard.
        var continueShopping: Intent? = null
        // Registered on the screen's local broadcast manager. Idling the main looper below
        // delivers the broadcast before it is read.
        LocalBroadcastManager.getInstance(screen).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { continueShopping = intent }
        }, IntentFilter("kContinueShopping"))
        summaryRow(list).findViewById<View>(R.id.continue_shopping_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The extra's JSON must contain storeId 1.
        assertTrue(continueShopping!!.getStringExtra("KeyViewModel")!!.contains("\"storeId\":1"))

        // Emptied after the confirmation, the cart shows its empty view.
        summaryRow(list).findViewById<View>(R.id.empty_cart_button)!!.performClick()
        // The confirmation is a dialog whose second_button empties the cart.
        sheetWith(R.id.second_button).findViewById<View>(R.id.second_button)!!.performClick()
        val emptyView = screen.findViewById<View>(R.id.cd_empty_cart_view)!!
        loopUntil { emptyView.visibility == View.VISIBLE }
        // The state holds no carts, and the empty view shows its message.
        assertTrue(BackendStandIn.state.carts.isEmpty())
        assertEquals("Your cart is empty.", emptyView.findViewById<TextView>(R.id.message_text_view)!!.text.toString())
        saveScreenshot(screen, "cart_detail_empty")
    }

    /**
     * Scrolls to the position and drains the main looper so that its view holder exists; !! throws
     * if it still does not.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The summary is the last adapter position.
     */
    private fun summaryRow(list: RecyclerView) = row(list, list.adapter!!.itemCount - 1)

    private fun summaryText(list: RecyclerView, id: Int) =
        summaryRow(list).findViewById<TextView>(id)!!.text.toString()

    /**
     * A matching TextView is clicked without searching inside it, and groups are recursed into, so
     * every match in the tree gets clicked.
     */
    private fun clickText(view: View, text: String) {
        if (view is TextView && view.text.toString() == text) return view.performClick().let {}
        if (view is ViewGroup) (0 until view.childCount).forEach { clickText(view.getChildAt(it), text) }
    }

    /** The shown dialog (a sheet or an alert) holding the view id. */
    private fun sheetWith(id: Int): View {
        // Drains the looper so that a dialog just opened counts as shown, then searches newest
        // first. It throws when no showing dialog holds the id.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getShownDialogs().reversed()
            .firstOrNull { it.isShowing && it.window?.decorView?.findViewById<View>(id) != null }
            ?.window!!.decorView
    }
}
