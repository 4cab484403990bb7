/*
 * Shows one store's products as a paged grid that can be narrowed by category, sub category, sub
 * sub categories and item filters. The view model arrives as JSON in the activity intent. Once the
 * layout is posted, categories load, and each later selection or filter change goes through
 * loadInitialData, which builds a fresh SubCategoriesAndItemsRequest and fetches page 1 through
 * loadNextPageData. More pages load when the grid reaches its bottom while fewer items are shown
 * than the response count. The accumulated response lives on the adapter, and a local broadcast
 * receiver updates its cart quantities and reloads the grid.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_products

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
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_categories_list_view.SubCategoriesListView
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.sub_sub_categories_list_view.SubSubCategoriesListView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.AppliedFilterDetail
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterView
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.search_items.SearchItemsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.search_items.SearchItemsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_products.categories_view.CategoriesView
import com.norbelor.modisoftrewards.databinding.FragmentStoreProductsBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.toItemText
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.Category
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.ItemQtyChangeNotification
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsRequest
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsResponse
import com.norbelor.modisoftrewards.model.SubCategory
import com.norbelor.modisoftrewards.model.SubSubCategory
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.ProductService

class StoreProductsFragment: BaseFragment() {

    private var binding : FragmentStoreProductsBinding by autoCleared(this)
    private var viewModel: StoreProductsViewModel? = null

    /**
     * Blocks overlapping page requests; loadInitialData resets it so a new search can start while
     * an older call is still pending, and that older result is later dropped by the identity check
     * in loadNextPageData.
     */
    private var requestIsInProgress: Boolean = false
    private var mReceiver: BroadcastReceiver? = null

    /**
     * Current paging request; its page field is changed in place, and its object identity decides
     * whether a returning network result still counts.
     */
    private var subCategoriesAndItemsRequest: SubCategoriesAndItemsRequest? = null
    /**
     * Last applied item filter; loadInitialData replaces it with an empty one whenever it is
     * called with null, so any category or sub category change drops the applied filter.
     */
    private var appliedFilterDetail: AppliedFilterDetail = AppliedFilterDetail()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreProductsBinding.inflate(inflater, container, false)

        // If the extra is missing or fails to parse, viewModel stays null and the posted block
        // below leaves the screen.
        val viewModelJson = activity?.intent?.extras?.get("KeyViewModel") as? String
        viewModel = viewModelJson?.jsonStringToObject(StoreProductsViewModel::class.java)

        categoriesView.setOnCategorySelected {
            loadCategoryDetail(it)
        }

        customNavBarView.setOnBackClick { activity?.onBackPressed() }
        customNavBarView.setOnFirstButtonClick { showItemSearchScreen() }
        customNavBarView.configureActionViewForSearchAndCart()

        filtersButton.setOnClickListener { filterButtonClicked() }

        topView.setInvisibleState(true)
        subCategoriesListView.onSubCategorySelect = { onSubCategorySelectionChange() }
        // Side padding is 10 on phones and 15 otherwise.
        subSubCategoriesListView.updateLeftRightPadding(if (MSResources.isPhone()) 10 else 15)
        subSubCategoriesListView.doInitialConfig(true)
        subSubCategoriesListView.setOnSubSubCategoriesSelect { onSubSubCategorySelectionChange() }

        //--Items collection view
        val spanCount = if (MSResources.isPhone()) 2 else 4
        val spacing = (MSResources.dimension(R.dimen.item_cell_spacing)).toInt()
        itemsRecyclerView.layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false)
        // Rect takes left, top, right, bottom, so the spacing is passed as the left and bottom
        // values, with the span count for the grid.
        itemsRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(Rect(spacing, 0, 0, spacing), spanCount, true))
        // The adapter starts with no response; the four lambdas handle item tap, quantity change,
        // promotions and loyalties.
        itemsRecyclerView.adapter = StoreProductsAdapter(null, { item ->
            onItemClick(item)
        }, { item, qty ->
            onItemQtyChange(item, qty)
        }, { item ->
            showPromotionsScreen(item)
        }, { item ->
            showLoyaltiesScreen(item)
        })

        itemsRecyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val totalNumberOfItems = subCategoriesAndItemsResponse?.count
                val numberOfItemsDisplayed = subCategoriesAndItemsResponse?.items?.size

                // Example: with count 45 and 20 items shown, 20 < 45 holds, so reaching the bottom
                // (canScrollVertically(1) false) asks for the next page; at 45 of 45 nothing more
                // is loaded.
                if ((numberOfItemsDisplayed != null) && (totalNumberOfItems != null) && (numberOfItemsDisplayed < totalNumberOfItems)) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loadNextPageData()
                    }
                }
            }
        })

        // Deferred until after the view is created; without a view model the screen closes,
        // otherwise the receiver is registered, the store name becomes the title and categories
        // are fetched.
        binding.root.post {
            if (viewModel == null) {
                activity?.onBackPressed()
                return@post
            }

            registerBroadcast()
            customNavBarView.updateTitle(viewModel!!.store.storeName)
            loadCategories()
        }

        return binding.root
    }

    /**
     * The receiver registered in the posted block is removed here, when the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    //--Properties
    private val customNavBarView: CustomNavBarView get() = binding.customNavBarView
    private val categoriesView: CategoriesView get() = binding.categoriesView
    private val detailBaseView: LinearLayout get() = binding.detailBaseView
    private val subCategoriesListView: SubCategoriesListView get() = binding.subCategoriesListView
    private val topView: LinearLayout get() = binding.topView
    private val headingTextView: TextView get() = binding.headingTextView
    private val filtersButton: Button get() = binding.filtersButton
    private val subSubCategoriesListView: SubSubCategoriesListView get() = binding.subSubCategoriesListView
    private val itemsRecyclerView: RecyclerView get() = binding.itemsRecyclerView

    /**
     * The fragment keeps no separate copy of the response, so adapter.updateResponse(null) also
     * resets the paging state read by the scroll listener and loadNextPageData.
     */
    private val subCategoriesAndItemsResponse: SubCategoriesAndItemsResponse? get() = adapter?.subCategoriesAndItemsResponse
    private val adapter: StoreProductsAdapter? get() = itemsRecyclerView.adapter as? StoreProductsAdapter

    //--Functions
    private fun filterButtonClicked() {
        val context = this.context ?: return
        // The filter screen needs filter types from a loaded response, so nothing opens before the
        // first page arrives.
        val subCategoriesAndItemsResponse = this.subCategoriesAndItemsResponse ?: return

        val currentAppliedFilterDetail = AppliedFilterDetail()
        // toMutableMap makes a new map, so edits in the filter screen do not change the current
        // filter until the callback applies them.
        currentAppliedFilterDetail.appliedFilterData = appliedFilterDetail.appliedFilterData.toMutableMap()

        val viewModel = ItemsFilterViewModel(currentAppliedFilterDetail, subCategoriesAndItemsResponse.filterTypes)
        ItemsFilterView.showItemsFilterView(context, viewModel) {
            searchItemOnFilterChange(it)
        }
    }

    //--Load Data
    private fun loadCategories() {
        val context = this.context ?: return
        val viewModel = this.viewModel ?: return

        ProductService().getCategories(context, viewModel.store.tokenModel, {
            // The result can arrive after the view is gone; binding access is skipped then.
            if (view == null) return@getCategories
            categoriesView.setInvisibleState(false)
            // Preselects the category whose id matches the view model's categoryId, or passes null
            // if none matches.
            val selectedCategory = it.find { it.id == viewModel.categoryId }
            categoriesView.refreshView(it, selectedCategory)
        }, {
            context.showToast(it)
        })
    }

    /**
     * The sub sub category list is hidden and the sub category list is shown only when the
     * category has sub categories; both lists are cleared before items reload.
     */
    private fun loadCategoryDetail(category: Category) {
        hideShowSubSubCategoriesListView(true)
        hideShowSubCategoriesListView(!category.hasSubCategory)
        topView.setInvisibleState(true)

        loadSubCategories(listOf())
        loadSubSubCategories(listOf())

        loadInitialData(null)
    }

    private fun searchItemOnFilterChange(appliedFilterDetail: AppliedFilterDetail) {
        loadInitialData(appliedFilterDetail)
    }

    private fun onSubCategorySelectionChange() {
        topView.setInvisibleState(true)
        loadSubSubCategories(listOf())
        loadInitialData(null)
    }

    private fun onSubSubCategorySelectionChange() {
        loadInitialData(null)
    }

    private fun loadInitialData(appliedFilterDetail: AppliedFilterDetail?) {
        val viewModel = this.viewModel ?: return
        // Nothing loads until a category is selected.
        val selectedCategory = categoriesView.getSelectedCategory() ?: return

        this.appliedFilterDetail = appliedFilterDetail ?: AppliedFilterDetail()

        // Clearing the shown items lets the "all loaded" check in loadNextPageData pass and
        // restarts paging from the top.
        adapter?.updateResponse(null)
        requestIsInProgress = false

        val selectedSubCategory = subCategoriesListView.getSelectedSubCategory()

        // The page starts at 0 because loadNextPageData increments it before sending, so the first
        // call asks for page 1; subCategoryId is 0 when no sub category is selected.
        subCategoriesAndItemsRequest = SubCategoriesAndItemsRequest(
            viewModel.store.tokenModel,
            page = 0L,
            orderTypeId = viewModel.orderTypeId,
            categoryId = selectedCategory.id,
            subCategoryId = selectedSubCategory?.id ?: 0L,
            subSubCategories = subSubCategoriesListView.getSelectedSubSubCategories(),
            itemFilters = this.appliedFilterDetail.createItemsFilterRequests()
        )

        loadNextPageData()
    }

    private fun loadNextPageData() {
        val context = this.context ?: return
        val request = this.subCategoriesAndItemsRequest ?: return
        if (requestIsInProgress) { return }

        val subCategoriesAndItemsResponse = this.subCategoriesAndItemsResponse
        // Stops once every item is shown, for example 40 items of a count of 40.
        if (subCategoriesAndItemsResponse!= null && subCategoriesAndItemsResponse.items.size >= subCategoriesAndItemsResponse.count) return

        requestIsInProgress = true
        // Page moves up in place, for example 0 to 1 on the first load and 1 to 2 on the next
        // scroll.
        request.page = request.page + 1

        ProductService().getSubCategoriesAndItems(context, request, {

            // A result for a request that has since been replaced is ignored without touching
            // requestIsInProgress, because the newer request now owns that flag.
            if (request !== subCategoriesAndItemsRequest) return@getSubCategoriesAndItems
            requestIsInProgress = false
            if (view == null) return@getSubCategoriesAndItems
            // Earlier pages are put before the new page, so the stored response holds every loaded
            // item, for example 20 plus 20 gives 40.
            it.items = (this.subCategoriesAndItemsResponse?.items ?: emptyList()) + it.items
            adapter?.updateResponse(it)

            // The not-found toast appears only when the merged list is empty, which can happen
            // only on the first page.
            if (this.subCategoriesAndItemsResponse != null && this.subCategoriesAndItemsResponse!!.items.isEmpty()) {
                context.showToast(MSResources.string(R.string.items_not_found_message))
            }

            // Sub category lists are rebuilt from the latest response after each page, using the
            // sub category that is now selected.
            loadSubCategories(subCategories = this.subCategoriesAndItemsResponse?.subCategories)
            loadSubSubCategories(subSubCategories = subCategoriesListView.getSelectedSubCategory()?.subSubCategories)

            // The heading shows the total count from the server, not the number of items loaded so
            // far.
            headingTextView.text = it.count.toInt().toItemText()
            topView.setInvisibleState(false)

        }, {
            if (request !== subCategoriesAndItemsRequest) return@getSubCategoriesAndItems
            requestIsInProgress = false

            // Only a first-page failure hides the header and shows the error; failures on later
            // pages are silent.
            if (request.page == 1L) {
                if (view != null) topView.setInvisibleState(true)
                context.showToast(it)
            }

            // Rolls the page back so the next scroll retries it: if page 3 fails, the page returns
            // to 2 and the next call sends 3 again.
            request.page = request.page - 1
        })
    }

    private fun loadSubCategories(subCategories: List<SubCategory>?) {
        // A null or empty list clears and hides the view; otherwise the view is shown with the new
        // data.
        if (subCategories.isNullOrEmpty()) {
            subCategoriesListView.resetData()
            hideShowSubCategoriesListView(true)
        } else {
            hideShowSubCategoriesListView(false)
            subCategoriesListView.subCategories(subCategories)
        }
    }

    private fun hideShowSubCategoriesListView(isHide: Boolean) {
        subCategoriesListView.setGoneState(isHide)
    }

    private fun loadSubSubCategories(subSubCategories: List<SubSubCategory>?) {
        // Same rule as for sub categories: null or empty clears and hides, otherwise the view is
        // shown and filled.
        if (subSubCategories.isNullOrEmpty()) {
            subSubCategoriesListView.resetData()
            hideShowSubSubCategoriesListView(true)
        } else {
            hideShowSubSubCategoriesListView(false)
            subSubCategoriesListView.subSubCategories(subSubCategories,null)
        }
    }

    private fun hideShowSubSubCategoriesListView(isHide: Boolean) {
        subSubCategoriesListView.setGoneState(isHide)
    }

    private fun showPromotionsScreen(item: Item) {

    }

    private fun showLoyaltiesScreen(item: Item) {

    }

    private fun onItemQtyChange(item: Item, qty: Long) {
        val context = this.context ?: return
        val viewModel = this.viewModel ?: return

        // Each quantity change is sent straight to the cart with cartId -1 and this screen's order
        // type and address.
        val request = AddToCartRequest(
                tokenModel = viewModel.store.tokenModel,
                itemKey = item.itemKey,
                quantity = qty,
                cartId = -1,
                orderTypeId = viewModel.orderTypeId,
                msAddress = viewModel.msAddress)

        CartUtility().addToCart(context,request,{

        })
    }

    private fun onItemClick(item: Item) {
        val context = this.context ?: return
        val viewModel = this.viewModel ?: return

        // Items with modifiers open the ingredients sheet in this fragment's child manager; other
        // items open the detail view.
        if (item.isItemHasModifiers) {
            val itemIngredientsViewModel = ItemIngredientsViewModel(
                tokenModel = viewModel.store.tokenModel,
                itemKey = item.itemKey,
                cartId = 0,
                msAddress = viewModel.msAddress,
                orderTypeId = viewModel.orderTypeId,
                isFromCheckout = false)

            val itemIngredientsFragment = ItemIngredientsFragment(viewModel = itemIngredientsViewModel)
            itemIngredientsFragment.setOnCloseClick {

            }

            itemIngredientsFragment.setOnAddToCart {
            }

            itemIngredientsFragment.show(this.childFragmentManager,itemIngredientsFragment.tag)
        }
        else {
            val itemDetailViewModel = ItemDetailViewModel(
                tokenModel = viewModel.store.tokenModel,
                itemKey = item.itemKey,
                cartId = 0,
                msAddress = viewModel.msAddress,
                orderTypeId = viewModel.orderTypeId,
                isFromCheckout = false
            )

            ItemDetailView.showItemDetailView(context,itemDetailViewModel,{

            }, {
                // The second callback of the detail view sends the regular checkout flow
                // notification through the local broadcast manager.
                LocalBroadcastManager.getInstance(context).sendRegularCheckOutFlowNotification()
            }, { deal, dealIndex ->
                ApplyDealView.showApplyDealScreen(context,viewModel.store.tokenModel,deal,viewModel.msAddress,dealIndex,{ })
            })
        }
    }

    private fun showItemSearchScreen() {
        val viewModel = this.viewModel ?: return
        val searchItemsViewModel = SearchItemsViewModel(
                tokenModel = viewModel.store.tokenModel,
                msAddress = viewModel.msAddress,
                orderTypeId = viewModel.orderTypeId,
                isFromCheckout = false
            )

        // The search screen gets its view model as JSON under the same "KeyViewModel" key this
        // screen reads, and this activity stays open.
        activity?.gotoActivity(
            activity = SearchItemsActivity::class,
            finishCurrent = false,
            extras = mapOf("KeyViewModel" to searchItemsViewModel.objectToJsonString()))
    }

    private fun registerBroadcast() {
        val context = this.context ?: return
        // Unregistering first prevents double registration; it also sets mReceiver to null, so a
        // new receiver is built on every call.
        unregisterBroadcast()

        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {

                    when (intent.action) {
                        "kItemQtyChange" -> {
                            val json = intent.getStringExtra("KeyViewModel") ?: return
                            val notification: ItemQtyChangeNotification = json.jsonStringToObject(ItemQtyChangeNotification::class.java) ?: return
                            val request = subCategoriesAndItemsRequest ?: return
                            val response = subCategoriesAndItemsResponse ?: return

                            // Quantities are updated only when the notification's id matches this
                            // request's token model.
                            if (request.tokenModel.isSameNorbelorId(notification.norbelorId)) {
                                response.updateCartItemQtyInfoOnItemQtyChangeNotification(notification)
                                adapter?.reloadList()
                            }
                        }

                        "kPlaceOrder" -> {
                            // kPlaceOrder and kDeleteCart carry a plain id string rather than
                            // JSON, and both clear all cart quantity info on the loaded items.
                            val notification = intent.getStringExtra("KeyViewModel") ?: return
                            val request = subCategoriesAndItemsRequest ?: return
                            val response = subCategoriesAndItemsResponse ?: return

                            if (request.tokenModel.isSameNorbelorId(notification)) {
                                response.clearCartItemQtyInfo()
                                adapter?.reloadList()
                            }
                        }

                        "kDeleteCart" -> {
                            val notification = intent.getStringExtra("KeyViewModel") ?: return
                            val request = subCategoriesAndItemsRequest ?: return
                            val response = subCategoriesAndItemsResponse ?: return

                            if (request.tokenModel.isSameNorbelorId(notification)) {
                                response.clearCartItemQtyInfo()
                                adapter?.reloadList()
                            }
                        }
                    }
                }
            }
        }

        mReceiver?.let {
            // One receiver is registered under three filters, and the single unregisterReceiver
            // call below removes all three.
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kItemQtyChange"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kPlaceOrder"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kDeleteCart"))
        }
    }

    /**
     * Does nothing when there is no context or no receiver; after it runs, registerBroadcast must
     * build a new receiver.
     */
    private fun unregisterBroadcast() {
        val context = this.context ?: return
        val receiver = mReceiver ?: return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        mReceiver = null
    }
}
