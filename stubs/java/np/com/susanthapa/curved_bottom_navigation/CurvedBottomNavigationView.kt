/*
 * Stand-in for CurvedBottomNavigationView of the library np.com.susanthapa.curved_bottom_navigation
 * (susanthapa's CurvedBottomNavigationView for Android), which no registry here serves. It holds
 * only the members the app calls: a horizontal bar of menu items (icon + title), one of them
 * selected and drawn with its active icon, and a listener told of every click. A click only tells
 * the listener; the selection moves when handleMenuClick is called, so the app can refuse a tab
 * (for example to show the login screen instead). The curve and its animation are not drawn.
 */
package np.com.susanthapa.curved_bottom_navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class CurvedBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var menuItems: Array<CbnMenuItem> = emptyArray()
    private val itemIcons = ArrayList<ImageView>()
    private var menuItemClickListener: ((CbnMenuItem, Int) -> Unit)? = null

    /** Index of the item drawn as selected; -1 before any items are set. */
    var selectedIndex = -1
        private set

    /** Index of the last clicked item, waiting for handleMenuClick. */
    private var pendingIndex = -1

    init {
        orientation = HORIZONTAL
    }

    /** Replaces the bar's items and selects the one at activeIndex. */
    fun setMenuItems(cbnMenuItems: Array<CbnMenuItem>, activeIndex: Int = 0) {
        menuItems = cbnMenuItems
        removeAllViews()
        itemIcons.clear()
        cbnMenuItems.forEachIndexed { index, item ->
            val cell = LinearLayout(context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER
                setOnClickListener { onMenuItemClick(index) }
            }
            val icon = ImageView(context)
            val title = TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
            }
            cell.addView(icon)
            cell.addView(title)
            addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            itemIcons.add(icon)
        }
        select(activeIndex)
    }

    fun setOnMenuItemClickListener(menuItemClickListener: (CbnMenuItem, Int) -> Unit) {
        this.menuItemClickListener = menuItemClickListener
    }

    /** Clicks the item at index, as a tap on it would; an index outside the items is ignored. */
    fun onMenuItemClick(index: Int) {
        if (index !in menuItems.indices) return
        pendingIndex = index
        menuItemClickListener?.invoke(menuItems[index], index)
    }

    /**
     * Selects the given item, or with nulls the one last clicked. Nothing changes when there is
     * neither.
     */
    fun handleMenuClick(cbnMenuItem: CbnMenuItem?, index: Int?) {
        val target = index ?: cbnMenuItem?.let { menuItems.indexOf(it) } ?: pendingIndex
        pendingIndex = -1
        select(target)
    }

    private fun select(index: Int) {
        if (index !in menuItems.indices) return
        selectedIndex = index
        menuItems.forEachIndexed { i, item ->
            itemIcons[i].setImageResource(if (i == index) item.avdIcon else item.icon)
            getChildAt(i).isSelected = i == index
        }
    }
}
