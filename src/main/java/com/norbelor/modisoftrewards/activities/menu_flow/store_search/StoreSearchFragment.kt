/*
 * Searches stores by typed text for one selected order type and hands the chosen store to cart
 * handling, either for ordering or for deals. An address-bearing view model is parsed from the
 * hosting activity's intent, then order types are fetched and the first is selected. Each
 * submitted search or order-type change restarts paging from page 1, and scrolling pulls further
 * pages. A generation counter and an in-progress flag keep one page request per search and drop
 * replies from superseded searches. A tapped store is routed by its order-now, closed and deals
 * flags.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.search_nav_bar_view.SearchNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.StoreListView
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.order_types_list_view.OrderTypesListView
import com.norbelor.modisoftrewards.databinding.FragmentStoreSearchBinding
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.StoreService

class StoreSearchFragment : BaseFragment() {

    private var binding by autoCleared<FragmentStoreSearchBinding>()

    /**
     * Parsed from the JSON string under the activity extra "KeyViewModel"; when absent or
     * unparsable it stays null and the screen leaves once laid out.
     */
    private var viewModel:StoreSearchViewModel? = null
    /**
     * Reused for the retry button and whenever the order type changes, so those repeat the user's
     * last query.
     */
    private var lastSearchText = ""
    private var requestIsInProgress = false
    /**
     * Bumped by every new search; page callbacks compare their captured value to it to detect that
     * a newer search replaced theirs.
     */
    private var searchGeneration = 0

    private val searchNavBarView: SearchNavBarView
        get() = binding.searchNavBarView
    private val orderTypesListView: OrderTypesListView
        get() = binding.orderTypesListView
    private val storeListView: StoreListView
        get() = binding.storeListView
    private val messageView: MessageView
        get() = binding.messageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentStoreSearchBinding.inflate(inflater, container, false)

        //transfer data from previous screen
        viewModel = (activity?.intent?.extras?.get("KeyViewModel") as? String)?.jsonStringToObject(StoreSearchViewModel::class.java)

        // initial setup
        searchNavBarView.setOnBackClick { goBack() }
        // Placeholder is the search string followed by the app name.
        searchNavBarView.updatePlaceholder("${MSResources.string(R.string.search_text)} ${MSResources.string(R.string.app_name)}")
        searchNavBarView.setOnReturnKeyClick {
            hideKeyboard()
            searchStoresWithText(it)
        }
        searchNavBarView.showKeyboard()

        hideShowMessageView(null, false)
        // Retry reruns the last query from page 1.
        messageView.setOnActionButtonClick { searchStoresWithText(lastSearchText) }
        // Its pageCount is sent as the page size with every request; current page and total are
        // reset by each search.
        storeListView.setPagingDetail(PagingDetail(50L, 0L, 0L))
        storeListView.setOnLoadNextPageData { loadNextPageData() }
        // A null selected order type becomes 0, which routes the tap to the deals path.
        storeListView.setOnStoreSelect { store -> didSelectStore(store, getOrderTypeId(store) ?: 0L) }
        orderTypesListView.setOnOrderTypSelected { didSelectOrderType(it.typeId) }

        // Deferred with post so that leaving the screen or starting the network call happens after
        // onCreateView has returned the view.
        binding.root.post {
            if (viewModel == null) goBack() else loadOrderTypes()
        }

        return binding.root
    }

    private fun loadOrderTypes() {
        val context = context ?: return
        StoreService().getGetOrderAndGroupTypes(
                context,
                {
                    // Skips UI work when the fragment's view has already been destroyed.
                    if (view == null) return@getGetOrderAndGroupTypes
                    orderTypesListView.refreshView(it.orderTypes)
                    // The first order type is selected by default, which also runs the search; an
                    // empty list leaves the screen.
                    it.orderTypes.firstOrNull()?.also {
                        didSelectOrderType(it.typeId)
                    } ?: run { goBack() }
                },
                { error ->
                    context.showToast(error)
                    goBack()
                }
        )
    }

    private fun didSelectOrderType(orderTypeId:Long) {
        orderTypesListView.setSelectedOrderTypeId(orderTypeId)
        // Changing the order type reruns the current query from page 1.
        searchStoresWithText(lastSearchText)
    }

    private fun searchStoresWithText(text:String) {
        lastSearchText = text
        // A new search discards any pending page request, restarts paging from page 1 and clears
        // the current list.
        searchGeneration++
        requestIsInProgress = false
        storeListView.pagingDetail?.currentPage = 0L
        storeListView.pagingDetail?.total = 0L
        hideShowMessageView(null, false)
        storeListView.loadStores(listOf())
        // An empty query only clears the list; the first search fired by loadOrderTypes therefore
        // requests nothing until the user submits text.
        if (text.isNotEmpty()) loadNextPageData()
    }

    private fun loadNextPageData() {
        // Any missing prerequisite silently skips the request.
        val context = context                   ?: return
        val address = viewModel?.msAddress      ?: return
        val pagingDetail = storeListView.pagingDetail ?: return
        val orderTypeId = orderTypesListView.selectedOrderTypeId() ?: return

        // Scroll callbacks can fire repeatedly, so only one page request per search runs at a time.
        if(requestIsInProgress) return
        // Page 1 is always fetched; later pages stop once the list holds the total, e.g. 120
        // visible of 120 stops, 100 of 120 fetches page 3.
        if (pagingDetail.currentPage != 0L && storeListView.currentVisibleCount() >= pagingDetail.total) return

        requestIsInProgress = true
        val nextPage = pagingDetail.currentPage + 1L
        // Captured so a reply can be matched to the search that started it; e.g. a "pizza" reply
        // arriving after "cafe" was submitted is dropped.
        val generation = searchGeneration
        StoreService().searchStores(
                context,
                lastSearchText,
                address.zip,
                orderTypeId,
                address.latitude,
                address.longitude,
                nextPage,
                pagingDetail.pageCount,
                {
                    // A stale reply leaves the flag alone because the newer search already reset
                    // it.
                    if (generation != searchGeneration) return@searchStores
                    requestIsInProgress = false
                    if (view == null) return@searchStores
                    // Paging advances only on success, and total comes from the server's count.
                    pagingDetail.currentPage = nextPage
                    pagingDetail.total = it.count
                    storeListView.loadStores(it.stores)
                    // Empty first page shows a message without the retry button.
                    if (nextPage == 1L && it.stores.isEmpty()) hideShowMessageView(MSResources.string(R.string.no_stores_available_message), false)
                },
                {
                    if (generation != searchGeneration) return@searchStores
                    requestIsInProgress = false
                    if (view == null) return@searchStores
                    // Only a first-page failure shows the error with retry; a later-page failure
                    // just clears the flag so the next scroll tries the same page again.
                    if(nextPage == 1L) hideShowMessageView(it, true)
                }
        )
    }

    /**
     * A null message hides the view; any text shows it.
     */
    private fun hideShowMessageView(msg:String?, showRefreshButton:Boolean) {
        messageView.setInvisibleState(msg == null)
        msg?.also { messageView.updateMessageView(it, showRefreshButton) }
    }

    private fun getOrderTypeId(store:Store):Long? {
        val orderTypeId = orderTypesListView.selectedOrderTypeId()
        // Selected type 0 defers to the store's own start type, e.g. 3, or 0 if it has none; any
        // other selection, including null, is returned as is.
        return if(orderTypeId != null && orderTypeId == 0L) store.orderTypeToStartOrder?.typeId ?: 0L else orderTypeId
    }

    private fun didSelectStore(store:Store, orderTypeId:Long) {
        // Stores that cannot take an order now, lack a valid type or are closed go to deals.
        if (!store.isOrderNowEnabled || orderTypeId == 0L || store.isStoreClosed) {
            showViewDealsScreen(store, orderTypeId)
        }else {
            if (orderTypeId == 0L) {
                context?.showToast(MSResources.string(R.string.no_valid_order_type_found_message))
            } else {
                showStoreDetailScreen(store, orderTypeId)
            }
        }
    }
    private fun showStoreDetailScreen(store: Store, orderTypeId: Long) {
        val viewModel = this.viewModel    ?: return
        val activity = this.activity  ?: return

        if (store.isStoreClosed) {
            // A closed store shows its close message with an empty dismiss action instead of
            // opening the cart.
            AlertPopupView.showAlertPopupTypeForOneButton(activity, store.storeCloseMsg, null) {  }
            return
        }

        CartUtility().handleStoreSelection(activity,
                store.clientCode,
                store.storeId,
                viewModel.msAddress,
                orderTypeId,
        )

    }

    private fun showViewDealsScreen(store: Store, orderTypeId: Long) {
        val viewModel = this.viewModel    ?: return
        val activity = this.activity  ?: return

        // Without deals only an alert is shown.
        if (!store.isDealsAvailable) {
            AlertPopupView.showAlertPopupTypeForOneButton(activity, MSResources.string(R.string.no_offers_available_message), null) {  }
            return
        }

        CartUtility().handleStoreSelectionForDeals(activity,
                store.clientCode,
                store.storeId,
                viewModel.msAddress,
                orderTypeId,
        )

    }
}
