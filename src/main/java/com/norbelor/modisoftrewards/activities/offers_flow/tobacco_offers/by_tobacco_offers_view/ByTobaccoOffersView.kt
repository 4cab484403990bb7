/*
 * Shows tobacco deals for stores near an address in a paged offers list, asking the store service
 * for one page at a time. Setting the view model resets paging and asks for page one, and the
 * list's next-page callback asks for later pages through the same loader. One in-progress flag
 * allows a single request at once, and each answer is checked against the current address before
 * it touches paging or list data. Offer taps and age-verification taps are passed to callbacks the
 * host sets, and the first page's answer also hands its altriaURL to onAltriaData.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.by_tobacco_offers_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.TobaccoOffersViewModel
import com.norbelor.modisoftrewards.databinding.LayoutByOffersViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.StoreService

class ByTobaccoOffersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var viewModel: TobaccoOffersViewModel? = null
        set(value) {
            field = value
            // Setting a model starts again from its first page, whose answer replaces the list.
            offersListView.pagingDetail?.currentPage = 0
            offersListView.pagingDetail?.total = 0
            // If a request is still out, this call returns at once, and that request's answer sees
            // the changed address and loads again.
            loadNextPageData()
        }

    private lateinit var binding: LayoutByOffersViewBinding
    /**
     * Both answer paths clear this before anything else, so a later call can send the next
     * request.
     */
    private var requestIsInProgress = false

    var onOfferClick: ((OffersListViewModel, Int) -> Unit)? = null
    var onOfferVerifyAgeClick: ((OffersListViewModel) -> Unit)? = null
    var onAltriaData: ((String) -> Unit)? = null

    @JvmName("setViewModelValue")
    fun setViewModel(viewModel: TobaccoOffersViewModel?) {
        this.viewModel = viewModel
    }

    @JvmName("setOnOfferClickCallback")
    fun setOnOfferClick(onOfferClick: ((OffersListViewModel, Int) -> Unit)?) {
        this.onOfferClick = onOfferClick
    }

    @JvmName("setOnOfferVerifyAgeClickCallback")
    fun setOnOfferVerifyAgeClick(onOfferVerifyAgeClick: ((OffersListViewModel) -> Unit)?) {
        this.onOfferVerifyAgeClick = onOfferVerifyAgeClick
    }

    @JvmName("setOnAltriaDataCallback")
    fun setOnAltriaData(onAltriaData: ((String) -> Unit)?) {
        this.onAltriaData = onAltriaData
    }

    private val offersListView get() = binding.offersListView

    init {
        val inflater = LayoutInflater.from(context)
        binding = LayoutByOffersViewBinding.inflate(inflater, this, false)

        addView(binding.root)
        val set = ConstraintSet()
        set.match(binding.root, this)


        // loadNextPageData reads currentPage, total and pageCount from this object, and a null
        // pagingDetail would stop all loading.
        offersListView.pagingDetail = PagingDetail(50, 0, 0)
        offersListView.onOfferClick = { model, position ->
            onOfferClick?.invoke(model, position)
        }
        offersListView.onOfferVerifyAgeClick = {
            onOfferVerifyAgeClick?.invoke(it)
        }
        // The list calls this when it wants more rows, and the guards in loadNextPageData decide
        // whether a request goes out.
        offersListView.onLoadNextPageData = {
            loadNextPageData()
        }
        offersListView.updateSpacing(
            if (MSResources.isPhone()) 5.0
            else 10.0,
            if (MSResources.isPhone()) 5.0
            else 10.0
        )
        // Both margin values are already pixels, from dpToPx and from the dimension resource, so
        // inDP is false.
        offersListView.updateMargin(
            MSResources.dpToPx(if (MSResources.isPhone()) 7.0 else 12.0).toInt(),
            MSResources.dimension(R.dimen.cbn_layout_height).toInt(),
            inDP = false
        )
    }

    /**
     * Delegates to the list's reloadData. No store request is made from here.
     */
    fun onUserAgeVerification() {
        offersListView.reloadData()
    }

    fun reloadData() {
        offersListView.reloadData()
    }

    fun currentVisibleCount(): Long = offersListView.currentVisibleCount()

    private fun loadNextPageData() {
        val context = context ?: return
        // This captured address is compared by identity with the model's address when the answer
        // arrives.
        val msAddress = viewModel?.msAddress ?: return
        val pagingDetail = offersListView.pagingDetail ?: return
        // A call made while a request is out is dropped, not queued.
        if (requestIsInProgress) return
        // Page 0 always passes, so a reset model always loads. Otherwise loading stops once the
        // visible count reaches the server total. For example, with currentPage 2, total 120 and
        // 120 visible, no page 3 is asked.
        if (pagingDetail.currentPage != 0L && offersListView.currentVisibleCount() >= pagingDetail.total) return

        requestIsInProgress = true
        // currentPage is advanced only on success, so after a failure the next call asks for the
        // same page again.
        val nextPage = pagingDetail.currentPage + 1L
        StoreService().getStoresByLatLongSearchWithTobaccoDeals(
            context = context,
            zip = msAddress.zip,
            lat = msAddress.latitude,
            lng = msAddress.longitude,
            page = nextPage,
            pageSize = pagingDetail.pageCount,
            onSuccess = { response ->
                requestIsInProgress = false
                // An answer for a replaced model is dropped, and the new model's first page asked.
                if (msAddress !== viewModel?.msAddress) {
                    // This recursion is what loads the new model, since the setter's own call was
                    // dropped while this request held the flag.
                    loadNextPageData()
                    return@getStoresByLatLongSearchWithTobaccoDeals
                }
                pagingDetail.currentPage = nextPage
                pagingDetail.total = response.count
                val list = arrayListOf<OffersListViewModel>()
                response.stores.forEach { store ->
                    store.deals.forEach { deal ->
                        list.add(
                            OffersListViewModel(store.tokenModel,
                                deal,
                                store.storeName,
                                store.milesText)
                        )
                    }
                }
                offersListView.loadData(list)
                if (nextPage == 1L && response.stores.isEmpty()) {
                    context.showToast(MSResources.string(R.string.no_offers_available_message))
                }
                if (nextPage == 1L) {
                    onAltriaData?.invoke(response.altriaURL)
                }
            },
            onFailure = {
                requestIsInProgress = false
                if (msAddress !== viewModel?.msAddress) {
                    // A failure for an old address shows no toast and goes straight on to load the
                    // new model.
                    loadNextPageData()
                    return@getStoresByLatLongSearchWithTobaccoDeals
                }
                if (nextPage == 1L) {
                    // Failures after page 1 stay silent, and paging is left unchanged.
                    context.showToast(it)
                }
            }
        )
    }
}
