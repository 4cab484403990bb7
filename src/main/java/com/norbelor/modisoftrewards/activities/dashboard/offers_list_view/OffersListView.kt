/*
 * Hosts a grid of offers in a RecyclerView and asks for more data when the user scrolls to the
 * end. updateSpacing builds the layout manager, item spacing, paging scroll listener and adapter.
 * It has to run before loadData or reloadData, which otherwise find no adapter and do nothing.
 * Paging relies on pagingDetail, which the caller sets: its visible count and total decide whether
 * reaching the bottom triggers onLoadNextPageData. Offer taps from the adapter are forwarded to
 * the current callback properties.
 */
package com.norbelor.modisoftrewards.activities.dashboard.offers_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.databinding.LayoutOffersListViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.module.msresources.MSResources
import android.widget.LinearLayout

class OffersListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    var onLoadNextPageData: (() -> Unit)? = null
    var onOfferClick: ((model: OffersListViewModel, position: Int) -> Unit)? = null
    var onOfferVerifyAgeClick: ((model: OffersListViewModel) -> Unit)? = null

    /**
     * The property already generates a JVM setter named setOnLoadNextPageData with the same
     * signature, so this function is renamed on the JVM to avoid the clash; the same holds for the
     * two functions below.
     */
    @JvmName("setOnLoadNextPageDataCallback")
    fun setOnLoadNextPageData(onLoadNextPageData: (() -> Unit)?) {
        this.onLoadNextPageData = onLoadNextPageData
    }

    @JvmName("setOnOfferClickCallback")
    fun setOnOfferClick(onOfferClick: ((model: OffersListViewModel, position: Int) -> Unit)?) {
        this.onOfferClick = onOfferClick
    }

    @JvmName("setOnOfferVerifyAgeClickCallback")
    fun setOnOfferVerifyAgeClick(onOfferVerifyAgeClick: ((model: OffersListViewModel) -> Unit)?) {
        this.onOfferVerifyAgeClick = onOfferVerifyAgeClick
    }

    var pagingDetail: PagingDetail? = null
    
    // Internal Views
    private val binding: LayoutOffersListViewBinding by lazy {
        LayoutOffersListViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val offersRecyclerView
        get() = binding.offersRecyclerView

    private val offersListViewAdapter
        get() = offersRecyclerView.adapter as? OffersListViewAdapter

    init {
        addView(binding.root)
        // Layout
        ConstraintSet().apply {
            match(binding.root, this@OffersListView)
        }
    }

    fun updateSpacing(itemVerticalSpacing: Double, itemSpacing: Double) {
        val numberOfColumns = if (MSResources.isPhone()) 2 else 3
        offersRecyclerView.layoutManager = GridLayoutManager(context, numberOfColumns, RecyclerView.VERTICAL, false)
        val margin = MSResources.dpToPx(itemSpacing).toInt()
        val bottomMargin = MSResources.dpToPx(itemVerticalSpacing).toInt()
        // Each item gets a left margin of itemSpacing and a bottom margin of itemVerticalSpacing,
        // both converted from dp; for example, if dpToPx gives 16 for itemSpacing and 24 for
        // itemVerticalSpacing, the Rect is (16, 0, 0, 24).
        val spaceWithDecoration = if (numberOfColumns > 1)
            Rect(margin, 0, 0, bottomMargin)
        else
            Rect(0, 0, 0, bottomMargin)
        offersRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(spaceWithDecoration, numberOfColumns, false))

        // Paging Detail Listener
        offersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Copied into a local so the smart cast to non-null holds, because the property
                // can change between checks.
                val pagingDetail = pagingDetail
                if (pagingDetail != null) {
                    // Check to load the next set of data
                    if (currentVisibleCount() < pagingDetail.total) {
                        // Direction 1 means downward, so the callback fires only once the list can
                        // no longer scroll down and fewer items are visible than
                        // pagingDetail.total.
                        if (!recyclerView.canScrollVertically(1)) {
                            onLoadNextPageData?.invoke()
                        }
                    }
                }
            }
        })

        // The lambdas look up the callback properties on each tap, so callbacks set after this
        // call still receive events.
        offersRecyclerView.adapter = OffersListViewAdapter(mutableListOf(), { model, index ->
            onOfferClick?.invoke(model, index)
        }) { model ->
            onOfferVerifyAgeClick?.invoke(model)
        }
    }

    fun updateMargin(top: Int, bottom:Int) {
        updatePadding(null, top, null, bottom, true)
    }

    fun updateMargin(top: Int, bottom:Int, inDP: Boolean) {
        offersRecyclerView.updatePadding(null, top, null, bottom, inDP)
    }

    fun currentVisibleCount(): Long {
        return pagingDetail?.let { pagingDetail ->
            pagingDetail.currentVisibleCount()
        } ?: run { 0 }
    }

    fun scrollToTop() {
        offersRecyclerView.layoutManager?.scrollToPosition(0)
    }

    fun reloadData() {
        offersListViewAdapter?.reloadList()
    }

    fun loadData(models: List<OffersListViewModel>) {
        offersListViewAdapter?.loadData(models, pagingDetail)
    }
}
