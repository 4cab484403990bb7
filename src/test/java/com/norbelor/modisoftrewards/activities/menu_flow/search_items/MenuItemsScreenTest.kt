/*
 * Drives the store's menu flow end to end under Robolectric: each test starts signed in, reaches
 * the store detail screen through CartUtility's store selection, then taps, types and waits on
 * real views and dialogs while checking the cart that CartService reads back. Views are found by
 * walking the tree with the views, withText and row helpers, and every wait goes through loopUntil
 * because replies, rows and dialogs only appear after the looper runs. The search screen's
 * controller is kept in a field so the ingredients test can recreate that screen at its end.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.search_items

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.SelectItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailActivity
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import com.norbelor.modisoftrewards.test_support.signInAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A signed-in customer at Royals Liquor Downtown, against the backend stand-in: the item search,
 * the item detail sheet, the item ingredients sheet and the cart-exists alert, each opened from
 * the store detail screen as a user opens it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MenuItemsScreenTest {
    /**
     * The address handed to store selection, addToCart and the ingredients view model; only its
     * coordinates are set.
     */
    private val address = MSAddress().apply { latitude = 30.2682; longitude = -97.743 }
    /**
     * The cart token most assertions read through cartLines; the alert test also reads
     * TokenModel(101, 2) as a second, separate cart.
     */
    private val downtown = TokenModel(101, 1)

    /**
     * Runs before each test, so every flow below begins with the same customer signed in.
     */
    @Before
    fun signIn() = signInAs("dana@example.com", "Royals#2024")

    /**
     * Reaches the store detail screen as the app does: handleStoreSelection on a throwaway host
     * starts an activity, the test captures that intent and builds StoreDetailActivity from it.
     */
    private fun openStoreDetail(): AppCompatActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CartUtility().handleStoreSelection(host, 101, 1, address, 0)
        var intent: Intent? = null
        // nextStartedActivity consumes the intent, so the also block keeps it before the null
        // test; the loop repeats until the selection has actually started a screen.
        loopUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null }
        val screen = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        val menu = screen.findViewById<RecyclerView>(R.id.store_detail_recycler_view)!!
        // Waiting on laid-out children rather than the adapter count makes sure rows exist for
        // row() and for clicks.
        loopUntil { menu.childCount > 0 }
        return screen
    }

    /**
     * Set only by search(), so it holds the most recent search screen; the ingredients test
     * recreates it at its end.
     */
    private lateinit var searchScreen: ActivityController<SearchItemsActivity>

    /** The search screen opened from the store's search field, with text typed and entered. */
    private fun search(text: String): AppCompatActivity {
        val store = openStoreDetail()
        store.findViewById<View>(R.id.search_field_view)!!.performClick()
        // The tap on the search field must start SearchItemsActivity; the assertion fails early if
        // a different screen was started.
        val intent = shadowOf(store).nextStartedActivity
        assertEquals(SearchItemsActivity::class.java.name, intent.component?.className)
        // setup() takes the activity through to resumed before any text is entered.
        searchScreen = Robolectric.buildActivity(SearchItemsActivity::class.java, intent).setup()
        enter(searchScreen.get(), text)
        return searchScreen.get()
    }

    private fun enter(screen: Activity, text: String) {
        // Takes the first EditText found anywhere under the search bar, in depth-first order,
        // since the field is not looked up by id.
        val field = screen.findViewById<ViewGroup>(R.id.search_nav_bar_view)!!.views().filterIsInstance<EditText>().first()
        field.setText(text)
        // Only an Enter key-down is dispatched, with no matching key-up, to submit the typed text.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    }

    /**
     * Lazy depth-first, pre-order walk of a view and all its descendants, so first() and any()
     * stop at the first match; a row holding a FrameLayout with two TextViews yields the row, the
     * FrameLayout, then each TextView.
     */
    private fun View.views(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).views() } } ?: emptySequence())

    /**
     * Throws if nothing reads exactly the text; it also finds the 1L CheckBox, because a CheckBox
     * is a TextView.
     */
    private fun View.withText(text: String): View = views().first { (it as? TextView)?.text?.toString() == text }

    /** The list row (a direct child of the RecyclerView) with a line of text that reads text (a required mark aside). */
    private fun RecyclerView.row(text: String): View {
        // A row matches when any of its TextViews has a line that, once leading asterisks are
        // stripped, equals text; for example "*Mixer\nChoose one" matches "Mixer".
        val shows = { row: View -> row.views().any { (it as? TextView)?.text?.split("\n")?.any { line -> line.trimStart('*') == text } == true } }
        loopUntil { (0 until childCount).any { shows(getChildAt(it)) } }
        // Only direct children are searched, so only rows currently laid out count; a row scrolled
        // out of view is never found.
        return (0 until childCount).map { getChildAt(it) }.first(shows)
    }

    /**
     * Looked up again on each call rather than cached, so every check reads the list's current
     * adapter.
     */
    private fun items(screen: Activity) = screen.findViewById<RecyclerView>(R.id.items_recycler_view)!!

    /**
     * Reads a cart through CartService on a fresh host and flattens it so nested picks can be
     * found by itemKey; on failure it returns an empty list, so a polling caller simply tries
     * again.
     */
    private fun cartLines(token: TokenModel): List<CartItem> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var lines: List<CartItem>? = null
        CartService().getCartItems(host, token, false, { lines = it.cartItems }, { lines = listOf() })
        loopUntil { lines != null }
        // Goes two modifier levels deep: a line with modifier A, where A holds B, becomes [line,
        // A, B]; anything nested below that is left out.
        return lines!!.flatMap { listOf(it) + it.modifiers + it.modifiers.flatMap { m -> m.modifiers } }
    }

    /** The showing dialog that holds the view id (loaders are dialogs too). */
    private fun dialogWith(id: Int): Dialog {
        // lastOrNull picks the newest showing dialog that has the id, so a fresh alert is found
        // after an earlier one; loaders lack the id and are skipped.
        val find = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(id) != null } }
        loopUntil { find() != null }
        return find()!!
    }

    @Test
    fun searchFindsTheMatchingItemsShowsTheEmptyMessageAndFiltersNarrow() {
        val screen = search("vodka")
        loopUntil { items(screen).adapter!!.itemCount > 0 }
        // A search for vodka yields exactly two items.
        assertEquals(2, items(screen).adapter!!.itemCount)
        saveScreenshot(screen, "search_items")

        screen.findViewById<View>(R.id.filters_button)!!.performClick()
        // The filters dialog is recognised by its apply button, and its decor view is searched for
        // the option labels.
        val filters = dialogWith(R.id.apply_button).window!!.decorView
        (filters.withText("1L") as CheckBox).performClick()
        filters.findViewById<View>(R.id.apply_button)!!.performClick()
        // Ticking the 1L option and applying narrows the two results to one, which must be the 1L
        // vodka row.
        loopUntil { items(screen).adapter!!.itemCount == 1 }
        items(screen).row("Prairie Vodka 1L")

        enter(screen, "absinthe")
        // A search with no results is reported by toast, and the list is left with zero items.
        loopUntil { ShadowToast.getTextOfLatestToast() == "No items found." }
        assertEquals(0, items(screen).adapter!!.itemCount)
    }

    @Test
    fun itemDetailShowsTheItemAndItsQuantityGoesToTheServersCart() {
        val screen = search("cabernet")
        // A row's clickable non-text view opens the detail; TextViews that have listeners are
        // skipped by design.
        items(screen).row("Hill Country Cabernet 750ml").views().first { it.hasOnClickListeners() && it !is TextView }.performClick()
        val sheet = dialogWith(R.id.item_detail_recycler_view).window!!.decorView
        val detail = sheet.findViewById<RecyclerView>(R.id.item_detail_recycler_view)!!
        // The sheet counts as loaded once it has more than one row.
        loopUntil { (detail.adapter?.itemCount ?: 0) > 1 }
        detail.row("A dry red with dark cherry and oak.")

        // The row reading "0" holds the quantity control; child 2 is the step that raises it, as
        // ChangeQtyViewTest shows (from 1 it asks for 2), so here from 0 it asks for 1.
        detail.row("0").findViewById<ViewGroup>(R.id.change_qty_view)!!.getChildAt(2).performClick()
        // Polls the server's cart until item 1001 shows quantity 1, since the add is asynchronous.
        loopUntil { cartLines(downtown).any { it.itemKey == 1001L && it.quantity == 1L } }
        // The sheet now follows the cart's line.
        loopUntil { sheet.views().any { (it as? TextView)?.text?.toString() == "Qty: 1 • Price: \$18.99" } }
    }

    @Test
    fun ingredientsKeepTheRequiredGroupPriceTheChoicesAndAddAndEditTheCartItem() {
        val screen = search("mule")
        items(screen).row("Prairie Vodka Mule Kit").views().first { it.hasOnClickListeners() && it !is TextView }.performClick()
        // Gathers a fragment with all of its nested child fragments, recursively, because the
        // ingredients sheet can sit under another fragment.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        val find = { screen.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ItemIngredientsFragment>().firstOrNull() }
        loopUntil { find() != null }
        val sheet = find()!!
        // Waits until the sheet holds exactly count child fragments and the last one has a view:
        // page(1) is the first page, page(2) the nested group's page.
        fun page(count: Int): View {
            loopUntil { sheet.childFragmentManager.fragments.size == count && sheet.childFragmentManager.fragments.last().view != null }
            return sheet.childFragmentManager.fragments.last().view!!
        }
        val first = page(1)
        val list = first.findViewById<RecyclerView>(R.id.select_item_ingredients_recycler_view)!!
        val addButton = first.findViewById<TextView>(R.id.add_to_order_button)!!
        list.row("Mixer")
        // The base price before any optional quantity or nested choice is made.
        assertEquals("Add to Order : \$24.99", addButton.text.toString())

        // The required group left empty shows its error and nothing is added.
        addButton.performClick()
        // The required Mixer group shows its error text after the add attempt.
        loopUntil { list.row("Mixer").views().any { (it as? TextView)?.text?.contains("Selection required") == true } }
        // No line for item 3004 exists, so the failed add reached the cart neither partly nor
        // fully.
        assertTrue(cartLines(downtown).none { it.itemKey == 3004L })

        // An optional quantity changes the price.
        (list.row("Copper cup").findViewById<ViewGroup>(R.id.change_qty_view)!!.getChildAt(2)).performClick()
        // One copper cup raises the price by 3.00: 24.99 + 3.00 = 27.99.
        assertEquals("Add to Order : \$27.99", addButton.text.toString())

        // A choice with a nested group opens its own page; its pick adds to the price.
        list.row("Ginger beer").performClick()
        // Tapping Ginger beer pushes a second page for its nested group.
        val nested = page(2)
        val nestedList = nested.findViewById<RecyclerView>(R.id.select_item_ingredients_recycler_view)!!
        nestedList.row("Mint sprig").performClick()
        nested.findViewById<View>(R.id.save_button)!!.performClick()
        // Identity check that the first page's view is again on top once the nested page is saved.
        loopUntil { sheet.childFragmentManager.fragments.last().view === first }
        // Ginger beer with a mint sprig adds 2.00 to the previous 27.99, giving 29.99.
        assertEquals("Add to Order : \$29.99", addButton.text.toString())

        addButton.performClick()
        loopUntil { cartLines(downtown).any { it.itemKey == 3004L } }
        val keys = cartLines(downtown).map { it.itemKey }
        // The item and every chosen modifier appear among the flattened lines; the key list is the
        // failure message.
        assertTrue(keys.toString(), keys.containsAll(listOf(3004L, 9011L, 9022L, 9031L)))

        // Editing the cart item's ingredients saves the new ones.
        val line = cartLines(downtown).first { it.itemKey == 3004L }
        // Built with the cart line's id, so the sheet edits that existing line instead of adding a
        // new item.
        val edit = ItemIngredientsFragment(ItemIngredientsViewModel(downtown, 3004, line.id, address, 1, false))
        edit.show(screen.supportFragmentManager, null)
        loopUntil { edit.isAdded && edit.childFragmentManager.fragments.lastOrNull()?.view != null }
        val editPage = edit.childFragmentManager.fragments.last().view!!
        val editList = editPage.findViewById<RecyclerView>(R.id.select_item_ingredients_recycler_view)!!
        (editList.row("Copper cup").findViewById<ViewGroup>(R.id.change_qty_view)!!.getChildAt(2)).performClick()
        editPage.findViewById<View>(R.id.add_to_order_button)!!.performClick()
        // The copper cup was 1 and one more step makes 2 on the saved line.
        loopUntil { cartLines(downtown).any { it.itemKey == 9031L && it.quantity == 2L } }

        // Recreated while a sheet shows its page, the screen comes back without the sheet.
        val again = ItemIngredientsFragment(edit.viewModel)
        again.show(screen.supportFragmentManager, null)
        loopUntil { again.isAdded && again.childFragmentManager.fragments.lastOrNull()?.view != null }
        // Recreation happens while the second sheet's page is showing.
        searchScreen.recreate()
        // Idling the main looper lets the recreated activity finish restoring before its fragments
        // are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(searchScreen.get().supportFragmentManager.fragments.none { it is ItemIngredientsFragment })
    }

    @Test
    fun anItemFromAnotherStoreRaisesTheCartExistAlertAndItsAnswersDoWhatTheySay() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var added = false
        // Puts item 2001 into a cart for a different store token before this store's menu opens,
        // so adding here meets an existing cart.
        CartUtility().addToCart(host, AddToCartRequest(TokenModel(101, 2), 2001, 1, -1, address, 1)) { added = true }
        loopUntil { added }

        val store = openStoreDetail()
        val menu = store.findViewById<RecyclerView>(R.id.store_detail_recycler_view)!!
        // Raises the quantity of the first item in the Red Wine category's nested list; it is a
        // lambda so the same tap can be repeated.
        val plus = { menu.row("Red Wine").findViewById<RecyclerView>(R.id.items_recycler_view)!!.getChildAt(0)
            .findViewById<ViewGroup>(R.id.change_qty_view)!!.getChildAt(2).performClick() }

        // No keeps the other store's cart.
        plus()
        val alert = dialogWith(R.id.message_text_view)
        // The alert names the store whose cart already exists.
        assertTrue(alert.findViewById<TextView>(R.id.message_text_view)!!.text.contains("Royals Liquor South Lamar"))
        alert.findViewById<View>(R.id.first_button)!!.performClick()
        // After first_button the other store's cart still holds item 2001.
        assertTrue(cartLines(TokenModel(101, 2)).any { it.itemKey == 2001L })

        // Yes empties it and puts the item in a cart at this store.
        plus()
        // Waits for a new alert object, distinct from the one already answered.
        loopUntil { dialogWith(R.id.message_text_view) !== alert }
        dialogWith(R.id.message_text_view).findViewById<View>(R.id.second_button)!!.performClick()
        loopUntil { cartLines(downtown).any { it.itemKey == 1001L } }
        // After second_button the item is in this store's cart and item 2001 is gone from the
        // other.
        assertTrue(cartLines(TokenModel(101, 2)).none { it.itemKey == 2001L })
    }
}
