/*
 * Shows a store deal in a bottom sheet, loads the deal's item groups page by page from
 * ProductService, and lets the user choose items and modifiers before applying the deal to the
 * cart. The companion's showApplyDealScreen fetches the store detail and then the cart to pick an
 * order type id, builds the view model and hosts this view in a CustomBottomSheetDialog. In the
 * view, init wires the listeners and posts loadContent, which fills in the header and starts
 * loadNextPageData. The fetched groups go into `response`, and loadModels or expandCollapseClick
 * flatten them into header, item and separator rows for ApplyDealAdapter. Selection state lives in
 * the adapter's selectionDetail map, keyed by group index, and applyDealClick checks that map and
 * turns it into an ApplyDealRequest.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeadersLinearLayoutManager
import com.norbelor.modipos.extensions.msRunOnMainWithDelay
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.EnumItemIngredientsFlow
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.apply_deal_search_view.ApplyDealSearchView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.register_scan_info_view.RegisterScanInfoView
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView
import com.norbelor.modisoftrewards.databinding.LayoutApplyDealViewBinding
import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.containsIgnoreCase
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.ApplyDealItem
import com.norbelor.modisoftrewards.model.ApplyDealRequest
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealItemsDetail
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.ModifierAddModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msconstants.EnumDealTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.ProductService
import com.norbelor.modisoftrewards.module.webservices.StoreService

/**
 * The view is built in code with a view model, and the JvmOverloads set of constructors has no
 * (Context, AttributeSet) form, which XML inflation expects.
 */
@SuppressLint("ViewConstructor")
class ApplyDealView @JvmOverloads constructor(
    context: Context,
    val viewModel: ApplyDealViewModel? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {

    /**
     * Assigned once in init; every accessor property below reads through it, so none of them may
     * be used before the inflate call.
     */
    private var binding: LayoutApplyDealViewBinding

    private val backView: FrameLayout
        get() = binding.backView

    private val nestedScrollView: NestedScrollView
        get() = binding.nestedScrollView

    private val storeNameTextView: TextView
        get() = binding.storeNameTextView

    private val storeAddressTextView: TextView
        get() = binding.storeAddressTextView

    private val dealCustomImageView: CustomImageView
        get() = binding.dealCustomImageView

    private val dealDetailBackView: LinearLayout
        get() = binding.dealDetailBackView

    private val dealDescTextView: TextView
        get() = binding.dealDescTextView

    private val expiryTextView: TextView
        get() = binding.expiryTextView

    private val registerScanInfoView: RegisterScanInfoView
        get() = binding.registerScanInfoView

    private val applyDealSearchView: ApplyDealSearchView
        get() = binding.applyDealSearchView

    private val itemsGroupRecyclerView: RecyclerView
        get() = binding.itemsGroupRecyclerView

    private val applyDealButton: PrimaryActionButton
        get() = binding.applyDealButton

    init {
        binding = LayoutApplyDealViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding.root)
        val constraint = ConstraintSet()
        constraint.match(binding.root, this)
        backView.setOnClickListener {
            onCustomBottomSheetBackPressed()
        }
        itemsGroupRecyclerView.apply {
            setHasFixedSize(false)
            layoutManager = StickyHeadersLinearLayoutManager<ApplyDealAdapter>(context)
            // The adapter starts with no rows and an empty selection map, and isViewOnlyDeal() is
            // still false at this point; the real view-only flag is pushed onto the adapter when
            // the first response arrives.
            adapter = ApplyDealAdapter(mutableListOf(), viewModel, isViewOnlyDeal(), selectionDetail = mutableMapOf(), onModifierTypeItemSelect = { itemKey, qty, modifierList, position ->
                showItemIngredientsScreen(itemKey, qty, modifierList, position)
            }, expandCollapseClick = {
                expandCollapseClick(it)
            })
        }
        // A local flag captured by the listener debounces scroll events: after one bottom hit,
        // further hits are ignored for 200 ms. loadNextPageData keeps its own requestIsInProgress
        // guard for the network call.
        var isRequestLoading = false
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            val view =
                nestedScrollView.getChildAt(nestedScrollView.childCount - 1)
            // diff is the content bottom minus the viewport bottom; for example, a child bottom of
            // 2000, a height of 1200 and a scrollY of 790 give 10 px, which is below 15dp at any
            // density of 1 or more.
            val diff =
                (view.bottom - (nestedScrollView.height + nestedScrollView.scrollY))
            // within 15dp of the bottom, load the next page
            if (diff <= MSResources.dpToPx(15.0) && !isRequestLoading) {
                isRequestLoading = true
                loadNextPageData()
                msRunOnMainWithDelay(200) {
                    isRequestLoading = false
                }
            }
        }
        applyDealButton.apply {
            text = MSResources.string(R.string.apply_offer_text, true)
        }
        applyDealButton.setOnClickListener {
            applyDealClick()
        }
        // These three start hidden; the first successful page reveals the search view and sets the
        // button's state from the view-only flag.
        registerScanInfoView.setGoneState(true)
        applyDealSearchView.setInvisibleState(true)
        applyDealButton.setInvisibleState(true)
        applyDealSearchView.setOnTextChange {
            searchTextChanged(it)
        }
        // Posting defers loading until after the constructor returns, so the callbacks that
        // showApplyDealView assigns right after construction are in place first.
        binding.root.post {
            loadContent()
        }
    }

    /**
     * Does nothing without a view model; otherwise it fills in the store and deal header and then
     * requests the first page.
     */
    private fun loadContent() {
        viewModel?.let { viewModel ->
            val dealTypeId = viewModel.deal.enumDealTypeId
            // The scan info view is gone for Promotions and Combo deals and given
            // setGoneState(false) for every other type.
            registerScanInfoView.setGoneState(
                dealTypeId == EnumDealTypeId.Promotions || dealTypeId == EnumDealTypeId.Combo
            )
            storeNameTextView.text = viewModel.storeName
            storeAddressTextView.text = viewModel.storeAddress
            dealCustomImageView.loadImageFromServer(viewModel.deal.dealImageUrlIfValid)
            // Campaign deals take their colours from the rewards-list scheme by the deal's index;
            // other types use a pair of theme attributes, the first for the background and the
            // second for both text views.
            when (dealTypeId) {
                EnumDealTypeId.Campaign -> {
                    val colorInfo = AppTypeConfigurationManager.getRewardsListColorInfo(
                        context,
                        dealTypeId,
                        viewModel.index
                    )
                    dealDetailBackView.setBackgroundColor(colorInfo.getBgColorValue(context))
                    dealDescTextView.setTextColor(colorInfo.getTextColorValue(context))
                    expiryTextView.setTextColor(colorInfo.getTextColorValue(context))
                }
                else -> {
                    val colorAttribute =
                        AppTypeConfigurationManager.getOffersListColorInfo(dealTypeId)
                    dealDetailBackView.setBackgroundColor(
                        MSResources.colorAttribute(
                            context,
                            colorAttribute.first
                        )
                    )
                    dealDescTextView.setTextColor(
                        MSResources.colorAttribute(
                            context,
                            colorAttribute.second
                        )
                    )
                    expiryTextView.setTextColor(
                        MSResources.colorAttribute(
                            context,
                            colorAttribute.second
                        )
                    )
                }
            }
            dealDescTextView.text = viewModel.deal.dealDescription
            viewModel.deal.getExpiryDateFormattedString(true).let {
                // An empty expiry string becomes null, so the text view shows no text at all.
                expiryTextView.text = it.ifEmpty {
                    null
                }
            }
            loadNextPageData()
        }
    }

    /**
     * The loaded item groups of the deal; with load more, later pages grow only the first group's
     * item list.
     */
    var response: List<DealItemsDetail> = emptyList()
    var onBackClick: (() -> Unit)? = null
    var onApplyDealClick: (() -> Unit)? = null
    private var searchText = ""
    private var requestIsInProgress = false
    /**
     * loadNextPageData reads pageCount and currentPage, sets currentPage to the last fetched page,
     * and sets total to the sum of the group counts from a full reload.
     */
    private var pagingDetail: PagingDetail = PagingDetail(100, 0, 0)
    /**
     * Stays false until a response arrives, then mirrors the API's view-only flag for the button
     * and the adapter.
     */
    private var isViewOnlyDealFromApi = false

    private fun isViewOnlyDeal(): Boolean {
        return isViewOnlyDealFromApi
    }

    /**
     * Search only filters rows that are already loaded; loadNextPageData refuses to run while the
     * search text is non-empty, so filtering never triggers paging.
     */
    private fun searchTextChanged(text: String) {
        searchText = text
        loadModels()
    }

    override fun onCustomBottomSheetBackPressed() {
        onBackClick?.invoke()
    }

    /**
     * Several guards stop the request: no view model or adapter, a request already in flight, an
     * active search, no load more after page 1, or every counted item already loaded.
     */
    private fun loadNextPageData() {
        val viewModel = viewModel ?: return
        val adapter = adapter ?: return
        if (requestIsInProgress || searchText.isNotEmpty()) return
        // if load more is not implemented and we are on first page then we are not fetching data again
        if (!viewModel.isLoadMoreFunctionality && pagingDetail.currentPage == 1L) return
        // check if total items loaded are less than total items then only we will fetch new data
        if (response.firstOrNull() != null && currentVisibleCount() >= pagingDetail.total) return
        // Set before the request and cleared in both the success and failure callbacks, so a
        // failed page can be retried on the next scroll.
        requestIsInProgress = true
        val page = pagingDetail.currentPage + 1
        val productService = ProductService()
        productService.getDealItems(
            context,
            viewModel.tokenModel,
            viewModel.deal.boProgramReferId,
            viewModel.deal.origDealTypeId,
            viewModel.deal.isParentIdDeal,
            viewModel.deal.apiOfferId,
            "",
            page,
            pagingDetail.pageCount,
            onSuccess = { dealItemsResponse ->
                applyDealSearchView.setInvisibleState(false)
                isViewOnlyDealFromApi = dealItemsResponse.isViewOnlyDeal
                // set view only flag on adapter method itself
                adapter.isViewOnlyDeal = dealItemsResponse.isViewOnlyDeal
                applyDealButton.setGoneState(isViewOnlyDeal())
                if (viewModel.isLoadMoreFunctionality && response.firstOrNull() != null) {
                    // if load more then we will add records
                    response.firstOrNull()?.let {
                        // Items of a later page are appended only to the first group; total and
                        // selectionDetail are left unchanged.
                        it.items?.addAll(dealItemsResponse.dealItemsDetails.firstOrNull()?.items.orEmpty())
                    }
                } else {
                    // A full reload: for example, groups with counts 30 and 20 give a total of 50,
                    // and selection entries 0 and 1, each built from true, that group's quantity
                    // and an empty list.
                    var totalCount = 0L
                    var selectionDetail =
                        kotlin.collections.mutableMapOf<Int, ApplyDealSelectionDetail>()
                    for (i in dealItemsResponse.dealItemsDetails.indices) {
                        val it = dealItemsResponse.dealItemsDetails[i]
                        totalCount += it.count
                        selectionDetail[i] = ApplyDealSelectionDetail(true, it.quantity, mutableListOf())
                    }
                    adapter.selectionDetail = selectionDetail
                    response = dealItemsResponse.dealItemsDetails
                    pagingDetail.total = totalCount
                }
                pagingDetail.currentPage = page
                loadModels()
                requestIsInProgress = false
            },
            onFailure = {
                requestIsInProgress = false
                context.showToast(it)
            }
        )
    }

    /**
     * Flattens the groups into adapter rows: a header per group only when there are two or more
     * groups, the items (filtered case-insensitively by description while searching), and an
     * empty-string separator between groups. For example, groups of 3 and 2 items with no search
     * give header, 3 items, separator, header, 2 items, which is 8 rows.
     */
    private fun loadModels() {
        val models = mutableListOf<Any>()
        for (i in response.indices) {
            val item = response[i]
            if (response.size > 1) {
                models.add(
                    ApplyDealHeaderModel(i, item.groupName)
                )
            }
            if (searchText.isNotEmpty()) {
                models.addAll(
                    item.items.filter {
                        it.itemDescription.containsIgnoreCase(searchText)
                    }.map {
                        ApplyDealItemModel(i, it)
                    }
                )
            } else {
                models.addAll(
                    item.items.map {
                        ApplyDealItemModel(i, it)
                    }
                )
            }
            // if it is not last element then add separator
            if (response.lastOrNull() != item) {
                models.add("")
            }
        }
        adapter?.updateData(models)
    }

    /**
     * Sums the loaded items over every group; loadNextPageData compares this with
     * pagingDetail.total to decide whether more pages exist.
     */
    private fun currentVisibleCount(): Long {
        var count = 0L
        response.forEach {
            count += it.items.size
        }
        return count
    }

    /**
     * Opens the item ingredients sheet in the ApplyDeal flow, seeded with the row's quantity and
     * current modifiers; the chosen item key, quantity and modifiers are written back to the
     * adapter at the same row position. Nothing opens when there is no view model or the context
     * is not a FragmentActivity.
     */
    private fun showItemIngredientsScreen(
        itemKey: Long, itemQty: Long, modifierAddModels: List<ModifierAddModel>?,
        position: Int
    ) {
        val viewModel = viewModel ?: return
        val activity = context as? FragmentActivity ?: return
        val itemIngredientsViewModel =
            ItemIngredientsViewModel(
                viewModel.tokenModel,
                itemKey,
                0,
                viewModel.msAddress,
                viewModel.orderTypeId,
                false
            )
        itemIngredientsViewModel.enumItemIngredientsFlow = EnumItemIngredientsFlow.ApplyDeal
        itemIngredientsViewModel.itemQty = itemQty
        itemIngredientsViewModel.selectedModifiers = modifierAddModels
        val fragment = ItemIngredientsFragment(itemIngredientsViewModel)
        fragment.onCloseClick = {
        }
        fragment.onAddToCart = {
        }
        fragment.onItemSelect = {
            adapter?.updatedModifierData(
                position,
                it.itemKey,
                it.quantity,
                it.modifiers
            )
        }
        fragment.show(
            activity.supportFragmentManager,
            fragment.tag
        )
    }

    /**
     * Null when the recycler has no adapter or one of another type, which makes every caller that
     * checks it return early.
     */
    private val adapter: ApplyDealAdapter?
        get() {
            return itemsGroupRecyclerView.adapter as? ApplyDealAdapter
        }

    private fun searchItems(text: String) {

    }

    /**
     * Flips isExpand on the clicked group's selection entry and rebuilds the rows. Unlike
     * loadModels, it always adds a header per group and ignores the search text; a group's items
     * appear only when its entry is missing or expanded.
     */
    private fun expandCollapseClick(applyDealHeaderModel: ApplyDealHeaderModel) {
        val adapter = adapter ?: return
        val selectionDetail = adapter.selectionDetail[applyDealHeaderModel.index]
        selectionDetail?.let {
            it.isExpand = !it.isExpand
        }
        val models = mutableListOf<Any>()
        for (i in response.indices) {
            val item = response[i]
            models.add(
                ApplyDealHeaderModel(i, item.groupName)
            )
            val selectionDetail = adapter.selectionDetail[i]
            if (selectionDetail == null || selectionDetail.isExpand) {
                models.addAll(
                    item.items.map {
                        ApplyDealItemModel(i, it)
                    }
                )
            }
            // if it is not last element then add separator
            if (response.lastOrNull() != item) {
                models.add("")
            }
        }
        adapter.updateData(models)
    }

    /**
     * The checks run in order, and the first failure stops the apply: a store-closed message, then
     * an order type id that is not positive, then the minimum quantity per group. After that, only
     * items with a positive quantity are sent to CartUtility.applyDeal, whose completion calls
     * onApplyDealClick.
     */
    private fun applyDealClick() {
        val viewModel = viewModel ?: return
        val adapter = adapter ?: return
        viewModel.storeCloseMsg.let {
            if (it != null) {
                AlertPopupView.showAlertPopupTypeForOneButton(context, it, null) {

                }
                return
            }
        }
        if (viewModel.orderTypeId <= 0) {
            context.showToast(MSResources.string(R.string.no_valid_order_type_found_message))
            return
        }
        val errorMessageList = mutableListOf<String>()
        // For example, a group whose minimum is 2 but with 1 item selected yields a message
        // formatted with "2" and the group name; every such message is joined with newlines into
        // one alert. Keys index `response`, because both were built from the same list.
        adapter.selectionDetail.forEach {
            if (it.value.totalQuantitySelected() < it.value.minQtyRequired) {
                val message = String.format(
                    MSResources.string(R.string.apply_offer_item_required_qty_not_selected_message),
                    it.value.minQtyRequired.toString(),
                    response[it.key].groupName
                )
                errorMessageList.add(message)
            }
        }
        if (errorMessageList.isNotEmpty()) {
            AlertPopupView.showAlertPopupTypeForOneButton(
                context,
                errorMessageList.combine("\n"),
                null
            ) {

            }
            return
        }
        val listOfItems = mutableListOf<ApplyDealItem>()
        adapter.selectionDetail.forEach {
            listOfItems.addAll(
                it.value.items.filter { it.quantity > 0 }
            )
        }
        val cartUtility = CartUtility()
        cartUtility.applyDeal(
            context,
            ApplyDealRequest(
                viewModel.tokenModel, listOfItems,
                viewModel.msAddress, viewModel.orderTypeId
            )
        ) {
            onApplyDealClick?.invoke()
        }
    }

    companion object {
        fun showApplyDealScreen(
            context: Context,
            tokenModel: TokenModel,
            deal: Deal,
            msAddress: MSAddress,
            index: Int,
            onApplyDealClick: () -> Unit
        ) {
            // Either a store detail failure or a cart failure shows a toast and opens no sheet.
            // The order type comes from the store's start-order type, or 0, unless the cart is for
            // the same store with a positive type: a store type of 2 and a same-store cart type of
            // 3 give 3, while a cart for another store gives 2.
            StoreService().getStoreDetail(context, tokenModel, null, null, onSuccess = { store ->
                CartService().getCart(context, true, { cartStore ->
                    var orderTypeId = store.orderTypeToStartOrder?.typeId ?: 0L
                    // if cart is of same store then better to use order type id of cart
                    if (cartStore != null && cartStore.isSameStore(store) && cartStore.orderTypeId > 0) {
                        orderTypeId = cartStore.orderTypeId
                    }
                    val viewModel = ApplyDealViewModel(
                        tokenModel, msAddress, orderTypeId, deal,
                        storeCloseMsg = store.storeCloseMsgBasedOnStatus,
                        index, store.storeName,
                        store.formattedAddress(false)
                    )
                    showApplyDealView(context, viewModel, onApplyDealClick)
                }, {
                    context.showToast(it)
                })
            }, onFailure = {
                context.showToast(it)
            })
        }

        private fun showApplyDealView(
            context: Context,
            viewModel: ApplyDealViewModel,
            onApplyDealClick: () -> Unit
        ) {
            // Declared before the view so its callbacks can capture it; it is assigned only after
            // the dialog is created, and a callback fired earlier would find null and dismiss
            // nothing.
            var applyDealPopupView: CustomBottomSheetDialog? = null
            val applyDealView = ApplyDealView(context, viewModel)
            applyDealView.onBackClick = {
                applyDealPopupView?.dismiss()
            }
            // The sheet is dismissed before the caller's callback runs.
            applyDealView.onApplyDealClick = {
                applyDealPopupView?.dismiss()
                onApplyDealClick.invoke()
            }
            applyDealPopupView =
                CustomBottomSheetDialog.createAndShowWithAnimation(context, applyDealView)
        }
    }
}
