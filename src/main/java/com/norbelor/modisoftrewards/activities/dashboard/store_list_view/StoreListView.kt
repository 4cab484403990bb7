/*
 * Hosts a paged RecyclerView of stores, one column on phones and two otherwise, with spacing
 * applied as an item decoration. Callers set pagingDetail before loadStores, because its
 * currentPage decides whether the adapter replaces or appends the list. When the list cannot
 * scroll further down and fewer stores count as visible than the total, the view asks for the next
 * page through onLoadNextPageData. Store taps flow from the adapter to onStoreSelect.
 */
package com.norbelor.modisoftrewards.activities.dashboard.store_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.menu_flow.stores.StoresAdapter
import com.norbelor.modisoftrewards.databinding.LayoutStoreListViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

public class StoreListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
{
    private var binding: LayoutStoreListViewBinding
    init {
        binding = LayoutStoreListViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        val itemPerRow = if (MSResources.isPhone()) 1 else 2
        val layoutManager = GridLayoutManager(context, itemPerRow, GridLayoutManager.VERTICAL, false)
        // Items whose view type is 1 in a StoresAdapter fill the whole row. In every other case,
        // including any other adapter, an item takes one span.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = storeListRecyclerView.adapter as? StoresAdapter
                val viewType = adapter?.getItemViewType(position)
                return if (viewType == 1) {
                    itemPerRow
                } else {
                    1
                }
            }
        }
        storeListRecyclerView.layoutManager = layoutManager
        val spacing = MSResources.dpToPx(if (MSResources.isPhone()) 7.0 else 12.0).toInt()
        // Two columns get left and bottom spacing, one column gets bottom spacing only. On a phone
        // this is a single column with 7 dp below each row.
        val outRect = if (itemPerRow > 1) Rect(spacing, 0, 0, spacing) else Rect(0, 0, 0, spacing)
        storeListRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(
            mRect = outRect, spanCount = itemPerRow, includeEdge = true
        ))
        storeListRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                pagingDetail?.let { pagingDetail ->
                    if (currentVisibleCount() < pagingDetail.total && !recyclerView.canScrollVertically(1)) {
                        onLoadNextPageData?.invoke()
                    }
                }
            }
        })
        // The list starts empty, and the lambda reads onStoreSelect on each tap, so the setter can
        // be called after construction.
        storeListRecyclerView.adapter = StoreListAdapter(mutableListOf()) { onStoreSelect?.invoke(it) }
    }
    
    private val storeListRecyclerView: androidx.recyclerview.widget.RecyclerView get() {
        return binding.storeListRecyclerView
    }
    
    private var onLoadNextPageData: (() -> Unit)? = null

    public fun setOnLoadNextPageData(onLoadNextPageData: (() -> Unit)?) {
        this.onLoadNextPageData = onLoadNextPageData
    }
    
    private fun getStoreListAdapter(): StoreListAdapter? {
        return storeListRecyclerView.adapter as? StoreListAdapter
    }
    
    private var onStoreSelect: ((Store) -> Unit)? = null

    public fun setOnStoreSelect(onStoreSelect: ((Store) -> Unit)?) {
        this.onStoreSelect = onStoreSelect
    }
    
    public var pagingDetail: PagingDetail? = null

    /**
     * The JvmName keeps this method from clashing on the JVM with the property's generated setter,
     * which has the same signature.
     */
    @JvmName("setPagingDetailValue")
    public fun setPagingDetail(pagingDetail: PagingDetail?) {
        this.pagingDetail = pagingDetail
    }
    
    public fun updateBottomPadding(padding: Int) {
        storeListRecyclerView.updatePadding(null, null, null, padding, false)
    }
    
    public fun loadStores(stores: List<Store>) {
        // Without pagingDetail the page defaults to 0, so the stores replace the list.
        getStoreListAdapter()?.addStores(stores, pagingDetail?.currentPage ?: 0L)
    }
    
    public fun reloadData() {
        getStoreListAdapter()?.reloadData()
    }
    
    public fun currentVisibleCount(): Long = pagingDetail?.currentVisibleCount() ?: 0L
}
