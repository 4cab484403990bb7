/*
 * Shows rewards in a vertical RecyclerView grid with one column on phones and two elsewhere,
 * optionally grouped under a sticky header per store. Callers pass stores or prepared item models,
 * which are flattened into a mixed list of header and item models and handed to
 * MyRewardsListViewAdapter. The page number comes from pagingDetail, so the adapter replaces its
 * list on the first page and appends on later ones. A custom item decoration spaces the columns
 * evenly and gives headers no spacing. A scroll listener asks the owner for the next page once the
 * list can no longer scroll down.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeadersGridLayoutManager
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.databinding.LayoutMyRewardsListViewBinding
import com.norbelor.modisoftrewards.extensions.GridLayoutManagerUtils
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MyRewardsListView: LinearLayout {

    private var binding: LayoutMyRewardsListViewBinding
    private var onLoadNextPageData: (() -> Unit)? = null
    private var onMyRewardsClaimClicked: ((MyRewardsListItemModel,Int) -> Unit)? = null

    fun setOnLoadNextPageData(onLoadNextPageData: (() -> Unit)?) {
        this.onLoadNextPageData = onLoadNextPageData
    }

    fun setOnMyRewardsClaimClicked(onMyRewardsClaimClicked: ((MyRewardsListItemModel, Int) -> Unit)?) {
        this.onMyRewardsClaimClicked = onMyRewardsClaimClicked
    }

    /**
     * Fixed when the view is created; the decoration, the span lookup and the column numbers
     * stored in item models all depend on it.
     */
    private val spanCount = if(MSResources.isPhone())  1 else 2
    /**
     * Set by each load call; the decoration checks it for header rows only when it is true.
     */
    private var shouldShowHeader = false
    /**
     * Must be set by the owner before loading data; when it is null, updates count as page 0
     * (which replaces the list) and paging never triggers.
     */
    var pagingDetail: PagingDetail? = null

    private val rewardsRecyclerView: RecyclerView
        get() = binding.rewardsRecyclerView

    private val myRewardsListViewAdapter: MyRewardsListViewAdapter?
        get() = rewardsRecyclerView.adapter as? MyRewardsListViewAdapter

    constructor(context: Context) : super(context) {
        // Inflated without attaching and then added by hand, so the binding root becomes the
        // single child of this LinearLayout.
        binding = LayoutMyRewardsListViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutMyRewardsListViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = LayoutMyRewardsListViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        binding.setupViews()
    }

    private fun updateModels(models: List<Any>) {
        // A missing paging detail gives page 0, which the adapter handles like the first page by
        // replacing its models.
        myRewardsListViewAdapter?.updateModels(models, pagingDetail?.currentPage ?: 0)
    }

    fun currentVisibleCount(): Long {
        return pagingDetail?.currentVisibleCount() ?: 0
    }

    private fun LayoutMyRewardsListViewBinding.setupViews() {
        root.apply {
            ConstraintSet().match(root, this@MyRewardsListView)
        }

        // Vertical spacing is 8dp with one column and 12dp with two; horizontal spacing below is
        // 8dp on phones and 13dp otherwise.
        val padding = if(spanCount <= 1) 8.0 else 12.0
        val verticalPadding = MSResources.dpToPx(padding).toInt()

        val horizontalPadding = if(MSResources.isPhone()) 8.0 else 13.0
        val horizontalPaddingPx = MSResources.dpToPx(horizontalPadding).toInt()

        val initialPadding = if(spanCount > 1) Rect(horizontalPaddingPx, verticalPadding, horizontalPaddingPx, verticalPadding) else Rect(horizontalPaddingPx, verticalPadding, horizontalPaddingPx, verticalPadding)

        val layoutManager = StickyHeadersGridLayoutManager<MyRewardsListViewAdapter>(context, spanCount, GridLayoutManager.VERTICAL, false)
        // Headers span every column so that each store section starts on a new row, and items take
        // one span.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(i: Int): Int {
                val model = myRewardsListViewAdapter?.models?.itemAtIndex(i)
                return if (model is MyRewardsListHeaderModel) spanCount else 1
            }
        }
        rewardsRecyclerView.setLayoutManager(layoutManager)
        rewardsRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
                val position = recyclerView.getChildAdapterPosition(view)
                // The fallback is the last adapter position, but with this grid layout manager the
                // utility's last-row check decides instead, so every item on the final row loses
                // its bottom spacing.
                var isBottomReached = position == state.getItemCount() - 1
                if (recyclerView.getLayoutManager() is GridLayoutManager) {
                    isBottomReached = GridLayoutManagerUtils.isOnLastRow(view, recyclerView)
                }
                // Default column from the raw position; it is off when headers shift items, which
                // the block below corrects.
                var column = (position) % spanCount

                // Items in the first row below a header get top spacing
                val isHeaderAtSameRow = if (shouldShowHeader) {
                    run {
                        val model = myRewardsListViewAdapter?.models?.itemAtIndex(position)
                        // Header rows get zero offsets on all sides and skip the rest of the
                        // method.
                        if (model is MyRewardsListHeaderModel) {
                            rect.left = 0
                            rect.right = 0
                            rect.top = 0
                            rect.bottom = 0
                            return
                        }
                    }
                    run {
                        // With a header at position 0 and two columns, positions count the
                        // headers, so the column stored at load time is used instead. For example,
                        // with a header at 0 and items at 1 and 2, position % 2 gives 1 and 0,
                        // while the stored columns are 0 and 1.
                        val model = myRewardsListViewAdapter?.models?.itemAtIndex(0)
                        if (model is MyRewardsListHeaderModel && spanCount > 1) {
                            val itemInfo = myRewardsListViewAdapter?.models?.itemAtIndex(position) as? MyRewardsListItemModel
                            column = itemInfo?.column ?: column
                        }
                    }
                    var result = false
                    // Looks back up to spanCount positions and stops at the first header, so items
                    // on the first row of a section get top spacing.
                    for (i in 1..spanCount) {
                        val model = myRewardsListViewAdapter?.models?.itemAtIndex(position - i)
                        result = model is MyRewardsListHeaderModel
                        if (result || i >= spanCount) break
                    }
                    result
                } else {
                    false
                }

                // Column shares split the padding so that edge and inner gaps match. For example,
                // with H = 26px and two columns, column 0 gets left 26 and right 13, and column 1
                // gets left 13 and right 26, leaving a 26px gap between them.
                rect.left = initialPadding.left - (column * initialPadding.left / spanCount)
                rect.right = ((column + 1) * initialPadding.right / spanCount)
                if (position < spanCount || isHeaderAtSameRow) {
                    rect.top = initialPadding.top
                }
                rect.bottom = if (isBottomReached) 0 else initialPadding.bottom
            }
        })

        rewardsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                pagingDetail?.let {
                    // Fires on each scroll callback while items remain and the list is at its
                    // bottom edge; the owner is expected to load and then update pagingDetail.
                    if (currentVisibleCount() < it.total && !recyclerView.canScrollVertically(1)) {
                        onLoadNextPageData?.invoke()
                    }
                }
            }
        })

        rewardsRecyclerView.apply {
            // Created empty; claim taps are forwarded to the current listener at tap time, so the
            // listener can be set before or after setup.
            adapter = MyRewardsListViewAdapter(mutableListOf()) { itemModel, index ->
                onMyRewardsClaimClicked?.invoke(itemModel, index)
            }
        }
    }

    fun configureForStoreMyRewardsView() {
        rewardsRecyclerView.updatePadding(null, null, null, 0, true)
    }

    fun scrollToTop() {
        rewardsRecyclerView.layoutManager?.scrollToPosition(0)
    }

    /**
     * Builds an optional header per store followed by one item per deal. Columns restart at 0
     * after each header, while itemIndex keeps counting across all stores.
     */
    fun updateViewForStores(stores: List<Store>, shouldShowHeader: Boolean) {
        this.shouldShowHeader = shouldShowHeader
        var itemIndex = 0
        val dataModels = mutableListOf<Any>()
        stores.forEach { store ->
            if (shouldShowHeader) {
                dataModels += MyRewardsListHeaderModel(store.storeName, store.formattedAddress(false))
            }
            store.deals.count().let { count ->
                for (i in 0..<if (count <= 0) 0 else count) {
                    val index = itemIndex++
                    dataModels += MyRewardsListItemModel(
                        column = i % spanCount,
                        itemIndex = index,
                        tokenModel = store.tokenModel,
                        storeName = store.storeName,
                        distance = store.milesText,
                        deal = store.deals[i]
                    )
                }
            }
        }
        updateModels(dataModels)
    }

    fun reloadData() {
        myRewardsListViewAdapter?.reloadData()
    }

    /**
     * Works without headers, so columns come straight from list position. The models are changed
     * in place before being passed to the adapter.
     */
    fun loadMyRewardsListItemModels(itemModels: List<MyRewardsListItemModel>) {
        shouldShowHeader = false
        var index = 0

        for (i in 0..<itemModels.count()) {
            itemModels.itemAtIndex(i)?.apply {
                column = i % spanCount
                itemIndex = index++
            }
        }
        updateModels(itemModels)
    }

}
