/*
 * Drives the store detail screen the way the Menu tab reaches it: a bare host activity asks
 * CartUtility to select a store, the test captures the Intent that selection starts, and
 * StoreDetailActivity is built from it. The one test waits for the header, categories and menu to
 * load, checks their contents, and then clicks through to the map, sub-category and products
 * screens. Each child screen is built from the Intent the detail screen queued, so every click
 * must come before next() pops it. Each list is polled with loopUntil because its adapter fills
 * only after the backend answers.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.menu_flow.store_products.StoreProductsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail.SubCategoryDetailActivity
import com.norbelor.modisoftrewards.controls.custom_map_view.CustomMapViewActivity
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The store detail screen as the Menu tab opens it (CartUtility's store selection), against the
 * backend stand-in: its header, categories and menu, and the screens it opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StoreDetailScreenTest {

    /**
     * Returns a live StoreDetailActivity. The host activity only serves as a context that can
     * start activities. The selection gets the fixed arguments 101, 1 and 0 and an address near
     * downtown Austin. Asserting the started class fails fast if the selection routes anywhere
     * other than the detail screen.
     */
    private fun openStoreDetail(): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val address = MSAddress().apply { latitude = 30.2682; longitude = -97.743 }
        CartUtility().handleStoreSelection(host, 101, 1, address, 0)
        var intent: Intent? = null
        // nextStartedActivity pops the queue, so `also` keeps the popped Intent inside the
        // predicate before the null check; reading it a second time would return the next entry or
        // null.
        loopUntil { shadowOf(host).nextStartedActivity?.also { intent = it } != null }
        assertEquals(StoreDetailActivity::class.java.name, intent!!.component?.className)
        return Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Pops the next Intent the screen started and asserts that it targets kind, whose class name
     * is all that is used. Because each call consumes one started activity, calls must follow the
     * clicks in the same order.
     */
    private fun <T> next(screen: Activity, kind: Class<T>): Intent {
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(kind.name, intent.component?.className)
        return intent
    }

    @Test
    fun headerCategoriesAndMenuShowAndOpenTheirScreens() {
        signInAs("dana@example.com", "Royals#2024")
        val screen = openStoreDetail()
        val menu = screen.findViewById<RecyclerView>(R.id.store_detail_recycler_view)!!
        val categories = screen.findViewById<RecyclerView>(R.id.categories_recycler_view)!!
        // The menu and the categories come in two answers.
        loopUntil { (menu.adapter?.itemCount ?: 0) > 0 && menu.childCount > 0 && (categories.adapter?.itemCount ?: 0) > 0 }
        saveScreenshot(screen, "store_detail")

        // The header texts come from the store the selection opened, not from the address handed
        // to CartUtility.
        assertEquals("Royals Liquor Downtown", screen.findViewById<TextView>(R.id.store_name_text_view)!!.text.toString())
        assertEquals("210 Congress Row", screen.findViewById<TextView>(R.id.address1_text_view)!!.text.toString())
        assertEquals(4, categories.adapter!!.itemCount)
        // The store's deals lead, then one section a sub-category.
        val firstSection = (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title_text_view)?.text?.toString() == "Red Wine" }
        // The section is found by its title rather than by position because the deals section
        // comes first. Its horizontal list holds that sub-category's two items.
        assertEquals(2, firstSection.findViewById<RecyclerView>(R.id.items_recycler_view)!!.adapter!!.itemCount)

        // The map button opens the map stand-in with the store's pin.
        screen.findViewById<android.view.View>(R.id.direction_button)!!.performClick()
        // The map screen is built from the Intent the direction button queued, so the pin shows
        // only what the detail screen passed along.
        val map = Robolectric.buildActivity(CustomMapViewActivity::class.java, next(screen, CustomMapViewActivity::class.java)).setup().get()
        val pin = (map.findViewById<LinearLayout>(R.id.pins_view)!!.getChildAt(0) as TextView).text.toString()
        saveScreenshot(map, "map_stand_in")
        // The pin's coordinates (30.266900, -97.742800) differ from the address given to
        // openStoreDetail (30.2682, -97.743), so they belong to the store. The pin text doubles as
        // the failure message.
        assertTrue(pin, pin.startsWith("Royals Liquor Downtown") && pin.contains("30.266900, -97.742800"))

        // A sub-category's view-all opens its items.
        firstSection.findViewById<TextView>(R.id.view_all_text_view)!!.performClick()
        val subCategory = Robolectric.buildActivity(SubCategoryDetailActivity::class.java, next(screen, SubCategoryDetailActivity::class.java)).setup().get()
        val subCategoryItems = subCategory.findViewById<RecyclerView>(R.id.items_recycler_view)!!
        loopUntil { (subCategoryItems.adapter?.itemCount ?: 0) > 0 }
        assertEquals(2, subCategoryItems.adapter!!.itemCount)
        saveScreenshot(subCategory, "sub_category_detail")
        // The heading matches the list: two items give "2 Items".
        assertEquals("2 Items", subCategory.findViewById<TextView>(R.id.heading_text_view)!!.text.toString())

        // A category opens its products.
        loopUntil { categories.childCount > 0 }
        // Category cells can still be unlaid after the other screens were built, so the test waits
        // for at least one child before clicking the first.
        categories.getChildAt(0).performClick()
        val products = Robolectric.buildActivity(StoreProductsActivity::class.java, next(screen, StoreProductsActivity::class.java)).setup().get()
        val productItems = products.findViewById<RecyclerView>(R.id.items_recycler_view)!!
        loopUntil { (productItems.adapter?.itemCount ?: 0) > 0 }
        assertEquals(4, productItems.adapter!!.itemCount)
        saveScreenshot(products, "store_products")
    }
}
