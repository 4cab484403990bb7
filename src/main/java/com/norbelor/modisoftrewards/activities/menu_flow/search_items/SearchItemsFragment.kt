/*
 * Runs a paged product search: text submitted in the search bar builds a request, pages are
 * fetched one at a time and appended to a grid adapter, and scrolling to the bottom fetches the
 * next page. The current request object and the in-progress flag are shared by the search, paging
 * and callback code. A new search replaces the request object, and callbacks from older requests
 * are dropped by comparing references. Item taps, quantity changes and the filter button open
 * other screens or call the cart utility. Local broadcasts about quantity changes, deleted carts
 * and placed orders update the cart quantities in the loaded response and redraw the list.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.search_items

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.search_nav_bar_view.SearchNavBarView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.AppliedFilterDetail
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterView
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.databinding.FragmentSearchItemsBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.ItemQtyChangeNotification
import com.norbelor.modisoftrewards.model.ItemsSearchRequest
import com.norbelor.modisoftrewards.model.ItemsSearchResponse
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.ProductService

class SearchItemsFragment : BaseFragment() {

    /**
     * All the view accessors below read through this binding.
     */
    private var binding by autoCleared<FragmentSearchItemsBinding>()

    /**
     * Request of the current search; its page field is changed in place on each load, and response
     * callbacks compare against this reference to spot superseded searches.
     */
    private var itemsSearchRequest: ItemsSearchRequest? = null
    private var mReceiver: BroadcastReceiver? = null
    /**
     * True while a page request is in flight, so only one page is fetched at a time and the same
     * page is never asked for twice.
     */
    private var requestIsInProgress = false
    private var viewModel: SearchItemsViewModel? = null
    /**
     * Filters of the current search; reset to an empty detail when a search runs without filters.
     */
    private var appliedFilterDetail = AppliedFilterDetail()

    private val searchNavBarView: SearchNavBarView
        get() = binding.searchNavBarView

    private val topView: LinearLayout
        get() = binding.topView

    private val filtersButton: Button
        get() = binding.filtersButton

    private val itemsRecyclerView: RecyclerView
        get() = binding.itemsRecyclerView

    private val adapter: SearchItemsAdapter?
        get() = itemsRecyclerView.adapter as? SearchItemsAdapter

    /**
     * The adapter holds the accumulated response, so this is the single source of loaded items and
     * total count; it is null before the first page arrives and right after a new search clears
     * it.
     */
    private val itemsSearchResponse: ItemsSearchResponse?
        get() = adapter?.itemsSearchResponse


    /** Lifecycle Methods */
    /**********************/

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchItemsBinding.inflate(inflater, container, false)

        // The view model comes as a JSON string in the host activity's intent extra
        // "KeyViewModel"; a missing or non-String extra leaves it null.
        viewModel = activity?.intent?.extras?.get("KeyViewModel")?.let {
            val jsonString = it as? String ?: return@let null
            return@let jsonString.jsonStringToObject(SearchItemsViewModel::class.java)
        }

        searchNavBarView.setOnBackClick {
            goBack()
        }

        searchNavBarView.updatePlaceholder(MSResources.string(R.string.search_product_or_category_text))

        // Submitting text hides the keyboard and starts a fresh search from the first page.
        searchNavBarView.setOnReturnKeyClick {
            hideKeyboard()
            searchItemWithText(text = it)
        }

        searchNavBarView.showKeyboard()
        // The top bar with the filters button stays hidden until a search returns results.
        topView.setInvisibleState(true)

        filtersButton.setOnClickListener {
            filterButtonClicked()
        }

        // Two columns on phones, four otherwise; the same count is passed to the decoration below.
        val spanCount = if (MSResources.isPhone()) 2 else 4
        val spacing = MSResources.dimension(R.dimen.item_cell_spacing).toInt()
        itemsRecyclerView.layoutManager = GridLayoutManager(context, spanCount)

        itemsRecyclerView.addItemDecoration(
            RecyclerMarginItemDecoration(
                Rect(spacing, 0, 0, spacing),
                spanCount,
                true
            )
        )

        // The adapter starts with no response; the first loaded page fills it.
        itemsRecyclerView.adapter = SearchItemsAdapter(null, onItemClick = {
            onItemClick(it)
        }, onQtyChange = { item, qty ->
            onItemQtyChange(item, qty)
        }, onPromoTypeClick = {
            showPromotionsScreen(it)
        }, onLoyaltyTypeClick = {
            showLoyaltiesScreen(it)
        })

        // Load the next page once the list is scrolled to the bottom
        itemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: count 45 with 20 items loaded and no room to scroll further down
                // triggers a load; once 45 are loaded the check fails and scrolling does nothing.
                val totalNumberOfItems = itemsSearchResponse?.count
                val numberOfItemsDisplayed = itemsSearchResponse?.items?.size
                if (numberOfItemsDisplayed != null && totalNumberOfItems != null && numberOfItemsDisplayed < totalNumberOfItems && !recyclerView.canScrollVertically(
                        1
                    )
                ) {
                    loadNextPageData()
                }
            }
        })

        // Posted so the check runs after view creation finishes; without a view model the fragment
        // leaves at once, otherwise it starts listening for cart broadcasts.
        binding.root.post {
            if (viewModel == null) {
                goBack()
            } else {
                registerBroadcast()
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in the posted block of onCreateView.
        unregisterBroadcast()
    }

    override fun goBack() {
        // Leaves the screen without handing back a result object.
        goBackWithObject(null)
    }

    /** Class Methods  */
    /******************/

    private fun searchItemOnFilterChange(appliedFilterDetail: AppliedFilterDetail?) {
        // Before any search there is no text to re-run; otherwise the previous text is searched
        // again with the new filters from the first page.
        val itemsSearchRequest = this.itemsSearchRequest ?: return
        searchItemWithText(itemsSearchRequest.text, appliedFilterDetail)
    }

    private fun searchItemWithText(
        text: String,
        appliedFilterDetail: AppliedFilterDetail? = null
    ) {

        val viewModel = viewModel ?: return

        // A null filter detail becomes an empty one, so the filter screen later opens with nothing
        // applied.
        this.appliedFilterDetail = appliedFilterDetail ?: AppliedFilterDetail()

        // Clearing the response makes the "all loaded" check in loadNextPageData pass, and keeps
        // new results from being appended to the old ones.
        adapter?.updateResponse(null)

        // Cleared so the new search can load even while an older request is still pending; that
        // request's callbacks are dropped by the reference check.
        requestIsInProgress = false

        topView.setInvisibleState(true)

        // Page starts at 0 because loadNextPageData increments it before sending, so the first
        // call asks for page 1.
        itemsSearchRequest = ItemsSearchRequest(
            viewModel.tokenModel,
            viewModel.orderTypeId,
            0L,
            text,
            this.appliedFilterDetail.createItemsFilterRequests()
        )

        loadNextPageData()
    }

    private fun loadNextPageData() {

        val activity = context ?: return
        val itemsSearchRequest = itemsSearchRequest ?: return

        // Scroll events fire repeatedly; this stops a second request while one is pending.
        if (requestIsInProgress) {
            return
        }

        val totalNumberOfItems = itemsSearchResponse?.count
        val numberOfItemsDisplayed = itemsSearchResponse?.items?.size
        // Example: 40 of 40 items loaded stops here; with no response yet both values are null and
        // loading proceeds.
        if (numberOfItemsDisplayed != null && totalNumberOfItems != null && numberOfItemsDisplayed >= totalNumberOfItems) {
            return
        }

        requestIsInProgress = true
        // Mutates the shared request; the increment is kept on success and undone on failure.
        itemsSearchRequest.page += 1
        val productService = ProductService()

        productService.searchItems(activity, itemsSearchRequest, {
            // If another search replaced the request meanwhile, this page belongs to an old search
            // and is dropped without touching the flag, which now belongs to the new search.
            if (itemsSearchRequest !== this.itemsSearchRequest) return@searchItems
            requestIsInProgress = false
            // The flag is cleared before this check so a destroyed view never leaves loading
            // blocked.
            if (view == null) return@searchItems
            // The new page is appended after what was already shown: 20 loaded plus 20 received
            // gives a response of 40 items, with the count taken from the new response.
            it.items = (itemsSearchResponse?.items ?: emptyList()) + it.items
            adapter?.updateResponse(it)
            // The combined list is empty only when the first page came back with nothing.
            if (itemsSearchResponse?.items?.isEmpty() == true) {
                activity.showToast(MSResources.string(R.string.items_not_found_message))
            }
            topView.setInvisibleState(false)
        }, {
            if (itemsSearchRequest !== this.itemsSearchRequest) return@searchItems
            requestIsInProgress = false
            // Only a failed first page shows the error; failures on later pages are silent and
            // another scroll to the bottom retries.
            if (itemsSearchRequest.page == 1L) {
                activity.showToast(it)
            }
            // Revert the page so the failed page can be requested again
            itemsSearchRequest.page -= 1
        })
    }

    private fun filterButtonClicked() {
        val activity = context ?: return
        // The button does nothing until a response has supplied the filter types.
        val response = itemsSearchResponse ?: return
        val viewModel = AppliedFilterDetail()
        // The applied map is copied, so edits in the filter screen change nothing unless its
        // callback runs a new search.
        viewModel.appliedFilterData = appliedFilterDetail.appliedFilterData.toMutableMap()

        ItemsFilterView.showItemsFilterView(
            activity,
            ItemsFilterViewModel(viewModel, response.filterTypes)
        ) {
            searchItemOnFilterChange(it)
        }
    }

    private fun onItemQtyChange(item: Item, qty: Long) {
        val activity = context ?: return
        val viewModel = viewModel ?: return

        // The quantity from the adapter is sent as given; the empty callback below ignores the
        // outcome.
        val addToCartRequest = AddToCartRequest(
            viewModel.tokenModel,
            item.itemKey,
            qty,
            -1,
            viewModel.msAddress,
            viewModel.orderTypeId
        )

        CartUtility().addToCart(activity, addToCartRequest) {

        }
    }

    private fun onItemClick(item: Item) {
        val activity = context ?: return
        val viewModel = viewModel ?: return

        // Items with modifiers open the ingredients sheet as a child fragment; other items open
        // the detail view.
        if (item.isItemHasModifiers) {
            val itemIngredientsViewModel = ItemIngredientsViewModel(
                viewModel.tokenModel,
                item.itemKey,
                0,
                viewModel.msAddress,
                viewModel.orderTypeId,
                viewModel.isFromCheckout
            )
            ItemIngredientsFragment(itemIngredientsViewModel).also {
                it.setOnCloseClick {

                }
                it.setOnAddToCart {

                }
                it.show(childFragmentManager, it.tag)
            }
        } else {
            val itemDetailViewModel = ItemDetailViewModel(
                viewModel.tokenModel,
                item.itemKey,
                0,
                viewModel.msAddress,
                viewModel.orderTypeId,
                viewModel.isFromCheckout
            )
            ItemDetailView.showItemDetailView(
                activity, itemDetailViewModel, {

                }, {
                    // When launched from checkout this callback closes the search screen;
                    // otherwise it broadcasts a regular checkout-flow notification locally.
                    if (viewModel.isFromCheckout) {
                        goBack()
                    } else {
                        LocalBroadcastManager.getInstance(activity)
                            .sendRegularCheckOutFlowNotification()
                    }
                }, { deal, dealIndex ->
                    ApplyDealView.showApplyDealScreen(
                        activity,
                        viewModel.tokenModel,
                        deal,
                        viewModel.msAddress,
                        dealIndex
                    ) {

                    }
                })
        }
    }

    private fun showPromotionsScreen(item: Item) {

    }

    private fun showLoyaltiesScreen(item: Item) {

    }

    // Register Receivers to receive different notifications
    private fun registerBroadcast() {
        val context = this.context ?: return
        // Unregistering first keeps repeated calls from registering twice; it also clears
        // mReceiver, so a new receiver is built below.
        unregisterBroadcast()
        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Each action carries its payload in the "KeyViewModel" extra: a JSON
                    // notification for quantity changes, a plain id string for the other two, and
                    // each is applied only when that id matches the current request's token.
                    when (intent.action) {
                        "kItemQtyChange" -> {
                            val jsonStr = intent.getStringExtra("KeyViewModel")
                            val qtyChangeNotification =
                                jsonStr?.jsonStringToObject(ItemQtyChangeNotification::class.java)
                                    ?: return
                            val request = itemsSearchRequest ?: return
                            val response = itemsSearchResponse ?: return

                            if (request.tokenModel.isSameNorbelorId(qtyChangeNotification.norbelorId)) {
                                // The loaded response is updated in place, so the list only needs
                                // a reload, not a new search.
                                response.updateCartItemQtyInfoOnItemQtyChangeNotification(
                                    qtyChangeNotification
                                )
                                adapter?.reloadList()
                            }
                        }
                        "kDeleteCart" -> {
                            // Deleting the cart clears the cart quantities shown on the loaded
                            // items.
                            val norbelorId = intent.getStringExtra("KeyViewModel") ?: return
                            val request = itemsSearchRequest ?: return
                            val response = itemsSearchResponse ?: return
                            if (request.tokenModel.isSameNorbelorId(norbelorId)) {
                                response.clearCartItemQtyInfo()
                                adapter?.reloadList()
                            }
                        }
                        "kPlaceOrder" -> {
                            // Handled the same way as a deleted cart: the quantities shown are
                            // cleared.
                            val norbelorId = intent.getStringExtra("KeyViewModel") ?: return
                            val request = itemsSearchRequest ?: return
                            val response = itemsSearchResponse ?: return
                            if (request.tokenModel.isSameNorbelorId(norbelorId)) {
                                response.clearCartItemQtyInfo()
                                adapter?.reloadList()
                            }
                        }
                    }
                }
            }
        }
        // Always set at this point; the guard only narrows the type.
        val receiver = mReceiver ?: return

        // One receiver is registered under three separate filters, one per action.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                receiver,
                IntentFilter("kItemQtyChange")
            )
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                receiver,
                IntentFilter("kPlaceOrder")
            )
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(
                receiver,
                IntentFilter("kDeleteCart")
            )
    }

    private fun unregisterBroadcast() {
        val context = this.context ?: return
        val receiver = mReceiver ?: return

        // A single unregister call removes the receiver from all three filters.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        // Cleared so a repeated unregister does nothing and the next registration builds a new
        // receiver.
        mReceiver = null
    }
}
