/*
 * Shows a paged list of offers near an address, where each row pairs one deal with the store that
 * offers it. The host passes an address through refreshView, which stores it and starts a load
 * only while the list shows nothing. After that, the inner list asks for more rows through its
 * load-next-page hook, which calls loadNextPageData. A flag allows one request at a time, and each
 * request remembers the address it was made for, so a response for a replaced address is dropped
 * and loading starts again. Clicks on offers and on age checks are passed out through nullable
 * callbacks.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.offers.by_offers_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.databinding.LayoutByOffersViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.StoreService

class ByOffersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutByOffersViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val offersListView: OffersListView by lazy { binding.offersListView }

    private var msAddress: MSAddress? = null
    /**
     * Only one page request may be open at once. Both callbacks clear this before their
     * stale-address check, so the restart call there is not blocked.
     */
    private var requestIsInProgress = false

    var onOfferClick: ((item: OffersListViewModel, layoutPosition: Int) -> Unit)? = null
    var onOfferVerifyAgeClick: ((item: OffersListViewModel) -> Unit)? = null

    /**
     * The property setter for onOfferClick already has the JVM name setOnOfferClick with this
     * signature, so the function needs another JVM name to avoid a clash.
     */
    @JvmName("setOnOfferClickCallback")
    fun setOnOfferClick(onOfferClick: ((item: OffersListViewModel, layoutPosition: Int) -> Unit)?) {
        this.onOfferClick = onOfferClick
    }

    @JvmName("setOnOfferVerifyAgeClickCallback")
    fun setOnOfferVerifyAgeClick(onOfferVerifyAgeClick: ((item: OffersListViewModel) -> Unit)?) {
        this.onOfferVerifyAgeClick = onOfferVerifyAgeClick
    }

    /**
     * These hold the last nonzero tobacco codes from a response and stay 0 until one arrives.
     */
    var tobaccoCCode: Long = 0
    var tobaccoSID: Long = 0

    init {

        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        // Paging starts with the current page at 0, which loadNextPageData reads as the first
        // request.
        offersListView.pagingDetail = PagingDetail(50, 0, 0)
        offersListView.setOnOfferClick { item, position ->
            this.onOfferClick?.invoke(item, position)
        }
        offersListView.setOnOfferVerifyAgeClick {
            this.onOfferVerifyAgeClick?.invoke(it)
        }
        // The inner list asks for more data here, and the guards in loadNextPageData decide
        // whether a request is actually sent.
        offersListView.setOnLoadNextPageData {
            loadNextPageData()
        }

        // Phones get 5 spacing and a 7dp margin; other devices get 10 and 12dp.
        val hSpacing = if (MSResources.isPhone()) 5.0 else 10.0
        val vSpacing = if (MSResources.isPhone()) 5.0 else 10.0
        offersListView.updateSpacing(hSpacing, vSpacing)
        offersListView.updateMargin(
            MSResources.dpToPx(if (MSResources.isPhone()) 7.0 else 12.0).toInt(),
            MSResources.dimension(R.dimen.cbn_layout_height).toInt(),
            false)
    }

    fun onUserAgeVerification() {
        offersListView.reloadData()
    }

    /**
     * Resetting the counters makes the next load request page 1 again, but the stored address is
     * kept.
     */
    public fun clearData() {
        offersListView.pagingDetail?.currentPage = 0
        offersListView.pagingDetail?.total = 0
        offersListView.loadData(listOf())
    }

    fun reloadData() {
        offersListView.reloadData()
    }

    /**
     * A list that already shows rows is not reloaded, and the new address is not even stored, so
     * clearData must run first for the address to take effect.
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
        return offersListView.currentVisibleCount();
    }

    private fun loadNextPageData() {

        // With no context, address or paging detail, nothing is requested.
        val context = context ?: return
        val msAddress = msAddress ?: return
        val pagingDetail = offersListView.pagingDetail ?: return

        if (requestIsInProgress) return
        // After the first page, another request is sent only while fewer rows are shown than the
        // server total; for example, with current page 2, 100 rows shown and a total of 120, page
        // 3 is requested.
        if (pagingDetail.currentPage == 0L || offersListView.currentVisibleCount() < pagingDetail.total) {
            requestIsInProgress = true
            val nextPage = pagingDetail.currentPage + 1

            StoreService().getStoresByLatLongSearchWithNormalDeals(
                context,
                msAddress.zip,
                msAddress.latitude,
                msAddress.longitude,
                nextPage,
                pagingDetail.pageCount,
                onResult = {

                    requestIsInProgress = false
                    if (msAddress !== this.msAddress) {
                        // The address changed during the request, so this response is dropped and
                        // loading restarts for the new address, with the paging counters left as
                        // they were.
                        loadNextPageData()
                        return@getStoresByLatLongSearchWithNormalDeals
                    }
                    pagingDetail.currentPage = nextPage
                    pagingDetail.total = it.count

                    if (it.tobaccoCCode > 0 && it.tobaccoSID > 0) {
                        // Both codes are copied only when both are positive, so a response that
                        // lacks them keeps the earlier values.
                        tobaccoCCode = it.tobaccoCCode
                        tobaccoSID = it.tobaccoSID
                    }

                    val allDeals = mutableListOf<OffersListViewModel>()
                    for (store: Store in it.stores) {
                        for (deal:Deal in store.deals) {
                            // Each deal of each store becomes its own row, so a store with three
                            // deals adds three rows and a store with none adds nothing.
                            val model = OffersListViewModel(store.tokenModel, deal, store.storeName, store.milesText)
                            allDeals.add(model)
                        }
                    }
                    offersListView.loadData(allDeals)

                    if (nextPage == 1L && it.stores.isEmpty()) {
                        // The empty message is shown only for the first page and depends on the
                        // store list, not on the number of rows.
                        context.showToast(MSResources.string(R.string.no_offers_available_message))
                    }
                },
                onError = {
                    requestIsInProgress = false
                    if (msAddress !== this.msAddress) {
                        loadNextPageData()
                        return@getStoresByLatLongSearchWithNormalDeals
                    }
                    if (nextPage == 1L) {
                        // Errors on later pages are silent; only a failed first page shows the
                        // message.
                        context.showToast(it)
                    }
                })
        }
    }
}
