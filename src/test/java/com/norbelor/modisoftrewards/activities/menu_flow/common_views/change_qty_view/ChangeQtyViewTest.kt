package com.norbelor.modisoftrewards.activities.menu_flow.common_views.change_qty_view

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutSelectIngredientsSelectOptionListItemViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChangeQtyViewTest {

    private fun changeQtyView(): ChangeQtyView {
        val themed = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        return LayoutSelectIngredientsSelectOptionListItemViewBinding.inflate(LayoutInflater.from(themed)).changeQtyView
    }

    private fun ViewGroup.tap(index: Int) = (getChildAt(index) as TextView).performClick()

    @Test
    fun asksForTheNextQuantityOnlyWithinItsBounds() {
        val view = changeQtyView()
        val asked = mutableListOf<Long>()
        view.setOnChangeQty { asked.add(it) }

        // An existing cart item at 1 cannot go to zero, but can go up.
        view.configureForNewModifiersChangeItemQty(1, false)
        view.tap(0)
        view.tap(2)
        assertEquals(listOf(2L), asked)
        // The owner sets the quantity; a tap alone does not change it.
        assertEquals(1L, view.currentQty)

        // A modifier of a full group can go down but not up.
        asked.clear()
        view.configureForNewModifiersChangeQty(2, true, false)
        view.tap(2)
        view.tap(0)
        assertEquals(listOf(1L), asked)
    }
}
