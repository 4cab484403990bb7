/*
 * Shows a vertical grid of punch card rows: one column on phones and two on other devices.
 * updateViewForStores turns each deal of each store into its own row model and hands the rows to
 * the adapter, along with the current page number from pagingDetail. A scroll listener asks for
 * the next page through onLoadNextPageData once the list can no longer scroll down and
 * pagingDetail reports fewer visible items than its total. Claim presses from the adapter are
 * passed on to onPunchCardClaimClicked with the row's model and position. Set pagingDetail before
 * updating, because both the paging check and the page number read it.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.databinding.LayoutMyPunchCardListViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MyPunchCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * While null, the scroll listener never asks for more data, and updates pass page 0 to the
     * adapter.
     */
    var pagingDetail: PagingDetail? = null
    private var onLoadNextPageData: (() -> Unit)? = null

    fun setOnLoadNextPageData(onLoadNextPageData: (() -> Unit)?) {
        this.onLoadNextPageData = onLoadNextPageData
    }

    private val binding = LayoutMyPunchCardListViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val punchCardRecyclerView: RecyclerView  get() = binding.punchCardRecyclerView

    init {
        addView(binding.root)
        ConstraintSet().apply { match(binding.root, this@MyPunchCardListView) }
        punchCardRecyclerView.updatePadding(null, 5, null, null, true)
        // Phones get one column with 5dp top and bottom margins; other devices get two columns
        // with 12dp margins.
        val columns = if (MSResources.isPhone()) 1 else 2
        val topPadding = MSResources.dpToPx(if (columns > 1) 12.0 else 5.0).toInt()
        val bottomPadding = MSResources.dpToPx(if (columns > 1) 12.0 else 5.0).toInt()
        // Horizontal item margin is 8dp on phones and 13dp otherwise.
        val horizontalSpacing  = MSResources.dpToPx(if (MSResources.isPhone()) 8.0 else  13.0).toInt()
        // Left and right margins use horizontalSpacing; top and bottom are 12dp with two
        // columns and 5dp with one.
        val itemMargin = if(columns > 1) Rect(horizontalSpacing, topPadding, horizontalSpacing, bottomPadding) else Rect(horizontalSpacing, topPadding, horizontalSpacing, bottomPadding)
        val gridLayoutManager = GridLayoutManager(context, columns, RecyclerView.VERTICAL, false)
        punchCardRecyclerView.layoutManager = gridLayoutManager
        val recyclerMarginItemDecoration = RecyclerMarginItemDecoration(itemMargin,columns, true, false)
        punchCardRecyclerView.addItemDecoration(recyclerMarginItemDecoration)
        // onScrolled runs on every scroll step, so while the list sits at its end with items still
        // missing, the load callback can run on several consecutive events.
        punchCardRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                pagingDetail?.let{ detail ->
                    if (currentVisibleCount() < detail.total) {
                        // canScrollVertically(1) is false once the last row is fully reached at
                        // the bottom.
                        if (!recyclerView.canScrollVertically(1)){
                            onLoadNextPageData?.invoke()
                        }
                    }
                }
            }
        })
        // The adapter starts empty; rows arrive later through updateViewForModels. The lambda
        // reads onPunchCardClaimClicked only on a click, so it works even though that property is
        // declared below this init block.
        punchCardRecyclerView.adapter = MyPunchCardListAdapter(arrayListOf()) { model: MyPunchCardListModel, position: Int -> onPunchCardClaimClicked?.invoke(model, position) }
    }
    private var onPunchCardClaimClicked: ((MyPunchCardListModel, Int)-> Unit)? = null

    fun setOnPunchCardClaimClicked(onPunchCardClaimClicked: ((MyPunchCardListModel, Int) -> Unit)?) {
        this.onPunchCardClaimClicked = onPunchCardClaimClicked
    }

    fun scrollToTop(){
        punchCardRecyclerView.layoutManager?.scrollToPosition(0)
    }
    fun updateViewForStores(stores: List<Store>) {
        updateViewForModels(
            stores.map { store -> store.deals.map { MyPunchCardListModel(store.tokenModel, store.storeName, store.formattedAddress(false), it) } }.flatten()
        )
    }
    fun updateViewForModels(models: List<MyPunchCardListModel>) {
        // Does nothing if the adapter is missing or of another type; the page number falls back to
        // 0 without pagingDetail.
        getMyPunchCardListAdapter()?.updateModels(models, pagingDetail?.currentPage ?: 0)
    }
    fun currentVisibleCount(): Long{
        // Returns 0 when no paging detail is set.
        return pagingDetail?.currentVisibleCount() ?: 0
    }

    private fun getMyPunchCardListAdapter(): MyPunchCardListAdapter? {
        // The safe cast yields null rather than throwing if the adapter is not a
        // MyPunchCardListAdapter.
        return punchCardRecyclerView.adapter as? MyPunchCardListAdapter
    }

    fun reloadData(){
        getMyPunchCardListAdapter()?.reloadData()
    }

}
