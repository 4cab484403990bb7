package com.norbelor.modisoftrewards.activities.dashboard.store_list_view

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.model.NearByStoresResponse
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.webservices.StoreService
import com.norbelor.modisoftrewards.test_support.loopUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The shared store list, filled with the stores the backend stand-in (stubs/backend) finds near a point.
 */
@RunWith(RobolectricTestRunner::class)
class StoreListViewTest {

    @Test
    fun showsTheStoresNearAPointAndReportsATapOnOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var response: NearByStoresResponse? = null
        StoreService().getNearByStores(activity, "78704", 0L, listOf(), 30.2563, -97.7620, 1L, 4L,
            { response = it }, { fail("failure: $it") })
        loopUntil { response != null }
        val stores = response!!.stores

        val storeListView = StoreListView(ContextThemeWrapper(activity, R.style.AppTheme))
        var selected: Store? = null
        storeListView.setOnStoreSelect { selected = it }
        storeListView.loadStores(stores)
        // As a screen that holds only the list, laid out by the activity at the default screen size.
        activity.setContentView(storeListView)
        shadowOf(Looper.getMainLooper()).idle()

        val recyclerView = storeListView.requireViewById<RecyclerView>(R.id.store_list_recycler_view)
        fun shownNames() = (0 until recyclerView.childCount).map {
            recyclerView.getChildAt(it).requireViewById<TextView>(R.id.store_name_text_view).text.toString()
        }
        // The nearest stores first, as many as the screen holds; the last one after a scroll.
        assertEquals(4, stores.size)
        assertEquals(stores.map { it.storeName }.take(3), shownNames().take(3))
        recyclerView.getChildAt(2).performClick()
        assertEquals(stores[2].storeId, selected?.storeId)
        recyclerView.scrollToPosition(3)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stores[3].storeName, shownNames().last())
    }
}
