/*
 * Supplies ViewPager pages, each an ItemDealsPageView that shows one chunk of deals. updateDeals
 * splits a flat list into chunks of itemPerRow, and each chunk becomes one page. Each page's apply
 * and age-verify callbacks are forwarded to the callbacks given to this adapter.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.item_deals_view

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.norbelor.modisoftrewards.model.Deal

class ItemDealsAdapter(
    val context: Context,
    var deals: List<List<Deal>>,
    var itemPerRow: Int,
    private val onApplyDealClick: ((Deal) -> Unit),
    private val onVerifyAgeClick: ((Deal) -> Unit)
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemDealsPageView = ItemDealsPageView(context).apply {
            onApplyDealClick = {
                this@ItemDealsAdapter.onApplyDealClick(it)
            }
            onVerifyAgeClick = {
                this@ItemDealsAdapter.onVerifyAgeClick(it)
            }
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.addView(this)
            // Filling the page is deferred until after it is attached. getOrNull skips the fill if
            // deals has shrunk before the post runs.
            post {
                this@ItemDealsAdapter.deals.getOrNull(position)?.let {
                    updateView(it, this@ItemDealsAdapter.itemPerRow)
                }
            }
        }
        return itemDealsPageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return deals.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager treat every existing page as stale on
        // notifyDataSetChanged, so all pages are rebuilt from the new chunks.
        return POSITION_NONE
    }


    fun updateDeals(deals: List<Deal>) {
        // Example: 5 deals with itemPerRow 2 give chunks of 2, 2 and 1, so getCount returns 3.
        // chunked throws if itemPerRow is not positive.
        this.deals = deals.chunked(size = itemPerRow)
        notifyDataSetChanged()
    }
}
