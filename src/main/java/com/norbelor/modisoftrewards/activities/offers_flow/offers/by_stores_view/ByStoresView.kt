/*
 * Shows a paged list of nearby stores that have deals, loaded page by page for one address. The
 * host sets the address through refreshView, and the inner store list asks for more pages through
 * its load-next-page hook. A single in-progress flag keeps at most one request open, and a
 * response for an address that has been replaced is discarded before the loader runs again. Store
 * taps are passed on through one nullable callback.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.offers.by_stores_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.StoreListView
import com.norbelor.modisoftrewards.databinding.LayoutByStoresViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.StoreService

class ByStoresView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutByStoresViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val storeListView: StoreListView by lazy { binding.storeListView }

    private var msAddress: MSAddress? = null
    /**
     * This is cleared at the start of both callbacks so that the stale-address restart can send a
     * new request.
     */
    private var requestIsInProgress = false

    var onStoreClick: ((store: Store) -> Unit)? = null

    /**
     * This is renamed for the JVM because the onStoreClick property setter already uses the name
     * setOnStoreClick with the same parameter type.
     */
    @JvmName("setOnStoreClickCallback")
    fun setOnStoreClick(onStoreClick: ((store: Store) -> Unit)?) {
        this.onStoreClick = onStoreClick
    }

    /**
     * These keep the latest positive tobacco codes from a response and are 0 until one arrives.
     */
    var tobaccoCCode: Long = 0
    var tobaccoSID: Long = 0

    init {

        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        // A current page of 0 marks that nothing has loaded yet, so the first loadNextPageData
        // call requests page 1.
        storeListView.pagingDetail = PagingDetail(50, 0, 0)
        storeListView.setOnStoreSelect {
            this@ByStoresView.onStoreClick?.invoke(it)
        }
        storeListView.setOnLoadNextPageData {
            loadNextPageData()
        }

        // The bottom padding uses the height of the cbn layout dimension.
        storeListView.updateBottomPadding(
            MSResources.dimension(R.dimen.cbn_layout_height).toInt())
    }

    /**
     * This zeroes the page counters so the next load starts from page 1. The address is kept.
     */
    public fun clearData() {
        storeListView.pagingDetail?.currentPage = 0
        storeListView.pagingDetail?.total = 0
        storeListView.loadStores(listOf())
    }

    fun reloadData() {
        storeListView.reloadData()
    }

    /**
     * The address is stored and loaded only when no stores are visible, so a populated list
     * ignores new addresses.
     */
    fun refreshView(msAddress: MSAddress) {
        if (currentVisibleCount() <= 0) {
            setMsAddress(msAddress)
        }
    }

    private fun setMsAddress(msAddress: MSAddress?) {
        this.msAddress = msAddress
        if (this.msAddress != null) {
            loadNextPageData()
        } else {
            clearData()
        }
    }

    fun currentVisibleCount(): Long {
        return storeListView.currentVisibleCount();
    }

    private fun loadNextPageData() {

        // Loading needs a context, an address and paging detail, and it stops quietly if any one
        // is missing.
        val context = context ?: return
        val msAddress = msAddress ?: return
        val pagingDetail = storeListView.pagingDetail ?: return

        if (requestIsInProgress) return
        // The first page is always fetched. Later pages are fetched only while the visible count
        // is below the server total; with 50 visible and a total of 50, nothing more is requested.
        if (pagingDetail.currentPage == 0L || storeListView.currentVisibleCount() < pagingDetail.total) {

            requestIsInProgress = true
            val nextPage = pagingDetail.currentPage + 1

            StoreService().getNearByDealOnlyStores(
                context,
                msAddress.zip,
                msAddress.latitude,
                msAddress.longitude,
                nextPage,
                pagingDetail.pageCount,
                onResult = {

                    requestIsInProgress = false
                    if (msAddress !== this.msAddress) {
                        // The address was replaced while this request was in flight, so its stores
                        // are ignored and a load for the current address begins with the existing
                        // counters.
                        loadNextPageData()
                        return@getNearByDealOnlyStores
                    }
                    pagingDetail.currentPage = nextPage
                    pagingDetail.total = it.count

                    if (it.tobaccoCCode > 0 && it.tobaccoSID > 0) {
                        // The stored codes are replaced only when both values in the response are
                        // positive.
                        tobaccoCCode = it.tobaccoCCode
                        tobaccoSID = it.tobaccoSID
                    }

                    storeListView.loadStores(it.stores)
                    if (nextPage == 1L && it.stores.isEmpty()) {
                        // The no-stores toast appears only when page 1 comes back empty.
                        context.showToast(MSResources.string(R.string.no_stores_available_message))
                    }
                },
                onError = {
                    requestIsInProgress = false
                    if (msAddress !== this.msAddress) {
                        loadNextPageData()
                        return@getNearByDealOnlyStores
                    }
                    if (nextPage == 1L) {
                        // Error text is shown for page 1 only, and failures on later pages leave
                        // the list unchanged.
                        context.showToast(it)
                    }
                })
        }
    }
}
