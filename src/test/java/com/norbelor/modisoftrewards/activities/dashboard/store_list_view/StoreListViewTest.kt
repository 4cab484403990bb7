package com.norbelor.modisoftrewards.activities.dashboard.store_list_view

import android.app.Activity
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.model.NearByStoresResponse
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.webservices.StoreService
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
        val deadline = System.currentTimeMillis() + 10_000
        while (response == null) {
            if (System.currentTimeMillis() > deadline) fail("no answer from the stand-in within 10 s")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val stores = response!!.stores

        val storeListView = StoreListView(ContextThemeWrapper(activity, R.style.AppTheme))
        var selected: Store? = null
        storeListView.setOnStoreSelect { selected = it }
        storeListView.loadStores(stores)
        // Laid out with unbounded height, so every row is made.
        storeListView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        storeListView.layout(0, 0, 1080, storeListView.measuredHeight)

        val recyclerView = storeListView.requireViewById<RecyclerView>(R.id.store_list_recycler_view)
        val shownNames = (0 until recyclerView.childCount).map {
            recyclerView.getChildAt(it).requireViewById<TextView>(R.id.store_name_text_view).text.toString()
        }
        assertEquals(4, stores.size)
        assertEquals(stores.map { it.storeName }, shownNames)

        recyclerView.getChildAt(2).performClick()
        assertEquals(stores[2].storeId, selected?.storeId)
    }
}
