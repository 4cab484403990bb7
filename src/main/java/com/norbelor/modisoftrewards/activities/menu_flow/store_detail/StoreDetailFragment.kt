/*
 * Shows one store's menu: a collapsing header, a search bar, a horizontal category strip, a paged
 * vertical list of subcategories and items (led by a deals section when the store has deals), and
 * a cart bar with a checkout button. The view model comes from the host activity's intent as JSON
 * under "KeyViewModel", and most actions return early when it is missing. List setup runs inside
 * binding.root.post, after layout has measured widths and positions. Paging data lives in the
 * StoreDetailAdapter's StoreCategoriesResponse: loadNextPage fills it page by page, and the local
 * broadcast receiver patches it on cart events before asking the adapter to reload.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.search_items.SearchItemsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.search_items.SearchItemsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.menu_flow.store_products.StoreProductsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_products.StoreProductsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail.SubCategoryDetailActivity
import com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail.SubCategoryDetailViewModel
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.FragmentStoreDetailBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.equalIgnoreCase
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.grayColor
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.extensions.toItemText
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.Category
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.ItemQtyChangeNotification
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.model.StoreCategoriesResponse
import com.norbelor.modisoftrewards.model.SubCategory
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import com.norbelor.modisoftrewards.module.webservices.ProductService
import kotlin.math.abs

class StoreDetailFragment: BaseFragment() {
    private var binding: FragmentStoreDetailBinding by autoCleared()
    private var viewModel: StoreDetailViewModel? = null
    /**
     * Number of the last page loaded successfully; 0 means none yet, and each request asks for
     * page + 1.
     */
    private var page: Long = 0
    /**
     * Stops overlapping requests, since the scroll listener keeps firing while the list sits at
     * its end.
     */
    private var requestIsInProgress = false
    /**
     * Left edges captured after layout; they are the start points of the search field's slide as
     * the header collapses.
     */
    private var searchBaseViewLeadingInitial: Float = 0f
    private var backViewLeadingInitial: Float = 0f
    /**
     * Last collapse progress applied, so repeated offsets that give the same progress skip the
     * view updates.
     */
    private var lastProgressValue: Float = 0f
    /**
     * One receiver for all cart and age-verification actions; registerBroadcast builds it and
     * unregisterBroadcast clears it.
     */
    private var mReceiver: BroadcastReceiver? = null

    /**
     * Runs when the login screen opened for a deal returns. Only RESULT_OK with a session login
     * response continues, and then it takes the same age-verification branch as
     * handleDealClickForAgeVerification.
     */
    private val logicSuccessResultForAgeVerificationLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            AppSession.loginResponse?.let { loginResponse ->
                if (loginResponse.posCustomerInfo.isAgeVerified) {
                    onUserAgeVerification()
                } else {
                    showUserAgeVerificationScreen()
                }
            }
        }
    }

    private val appBarLayout: AppBarLayout
        get() = binding.appBarLayout

    private val backView: MaterialCardView
        get() = binding.backView

    private val storeDetailHeaderView: StoreDetailHeaderView
        get() = binding.storeDetailHeaderView

    private val searchFieldBaseView: FrameLayout
        get() = binding.searchFieldBaseView

    private val searchCustomEditTextView: CustomEditTextView
        get() = binding.searchCustomEditTextView

    private val searchFieldView: View
        get() = binding.searchFieldView

    private val categoriesRecyclerView: RecyclerView
        get() = binding.categoriesRecyclerView

    private val storeDetailRecyclerView: RecyclerView
        get() = binding.storeDetailRecyclerView

    private val bottomSeparatorView: View
        get() = binding.bottomSeparatorView

    private val bottomView: LinearLayout
        get() = binding.bottomView

    private val cartInfoTextView: TextView
        get() = binding.cartInfoTextView

    private val checkoutButton: PrimaryActionButton
        get() = binding.checkoutButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreDetailBinding.inflate(inflater, container, false)

        // Null when the extra is missing or fails to parse; later handlers then return without
        // acting.
        this.viewModel = (activity?.intent?.extras?.get("KeyViewModel") as? String)?.jsonStringToObject(StoreDetailViewModel::class.java)

        backView.setOnClickListener {
            goBack()
        }

        searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.search_product_or_category_text))
        searchCustomEditTextView.doInitialConfig(null, null)
        // The text field itself does not open search; taps go to searchFieldView, which opens the
        // search screen.
        searchCustomEditTextView.disableClick()

        searchFieldView.setOnClickListener {
            showItemSearchScreen()
        }

        // The cart bar starts hidden until configureBottomSection decides whether this store's
        // cart has content.
        bottomSeparatorView.setInvisibleState(true)
        bottomView.setInvisibleState(true)

        checkoutButton.text = MSResources.string(R.string.checkout_text, true)
        checkoutButton.setOnClickListener {
            val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
            localBroadcastManager.sendRegularCheckOutFlowNotification()
        }

        // Deferred until after layout so binding.root.width and the left positions read below are
        // measured values rather than 0.
        binding.root.post {
            context?.let { ctx ->
                val deals: List<Deal> = viewModel?.store?.promoOrComboDeals ?: listOf()

                categoriesRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                // Starts empty; loadCategories fills it once the first page of store categories
                // arrives.
                categoriesRecyclerView.adapter = StoreDetailCategoriesAdapter(listOf()) { category ->
                    showStoreProductsScreen(category.id)
                }

                storeDetailRecyclerView.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                // Load the next page once the list is scrolled to its end
                storeDetailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // canScrollVertically(1) is false only at the bottom edge; loadNextPage
                        // itself rejects the call while busy or when every page is loaded.
                        if (!recyclerView.canScrollVertically(1)) {
                            loadNextPage()
                        }
                    }
                })

                // Gets the measured root width, which is why it is built inside post.
                val storeDetailAdapter = StoreDetailAdapter(
                    null,
                    binding.root.width,
                    { subCategory ->
                        showSubCategoryDetailScreen(subCategory)
                    },
                    { item ->
                        onItemClick(item)
                    },
                    { item, qty ->
                        onItemQtyChange(item, qty)
                    },
                    { },
                    { }
                )

                // The store is kept only when it has deals; with none, the deals adapter is left
                // out entirely.
                val store = viewModel?.store.takeIf { deals.isNotEmpty() }

                if (store != null) {
                    val storeDetailDealsAdapter = StoreDetailDealsAdapter(
                        store,
                        { deal ->
                            showApplyDealScreen(deal)
                        },
                        { deal ->
                            handleDealClickForAgeVerification(deal)
                        }
                    )

                    val adapters = listOf(storeDetailDealsAdapter, storeDetailAdapter)

                    // Both branches wrap the adapter in a ConcatAdapter because the
                    // storeDetailAdapter getter looks for it inside one.
                    storeDetailRecyclerView.adapter = ConcatAdapter(adapters)
                } else {
                    val adapters = listOf(storeDetailAdapter)

                    storeDetailRecyclerView.adapter = ConcatAdapter(adapters)
                }
            }

            // Read inside post so they are laid-out positions; the collapse listener below
            // measures its slide from them.
            searchBaseViewLeadingInitial = searchFieldBaseView.left.toFloat()
            backViewLeadingInitial = backView.left.toFloat()

            // Fade the header and move the search field next to the back button while collapsing
            appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                var progressValue: Float = ((1 - (abs(verticalOffset.toFloat()) / storeDetailHeaderView.height)))
                // Progress is 1 when fully expanded and falls toward 0 as the header scrolls away.
                // For a header 200px tall and verticalOffset -50, progress = 1 - 50/200 = 0.75.
                // Values above 1 are clamped.
                if (progressValue > 1.0f) {
                    progressValue = 1.0f
                }

                // Skips work when the offset changed but the progress did not.
                if (lastProgressValue != progressValue) {
                    storeDetailHeaderView.alpha = progressValue

                    if (progressValue < 1.0f) {
                        // offsetValue is the distance from the search field's starting left edge
                        // to a spot just right of the back button plus a 10dp gap on phones or
                        // 15dp otherwise. Example: back at 16, width 40, gap 10, search at 16
                        // gives 50; at progress 0.75, diffParam is 25, so leading = 16 + 50 × 25 /
                        // 100 = 28.5, applied as 28.
                        val offsetValue = backViewLeadingInitial + ((backView.width + MSResources.dpToPx(if (MSResources.isPhone()) 10.0 else 15.0)) - searchBaseViewLeadingInitial)
                        val diffParam: Float = abs(1 - progressValue) * 100
                        val leading = searchBaseViewLeadingInitial + (offsetValue * diffParam / 100)

                        searchFieldBaseView.setLeftRightMargin(leading.toInt(), null, false)
                    } else {
                        // Fully expanded puts the field back at its captured starting margin.
                        searchFieldBaseView.setLeftRightMargin(searchBaseViewLeadingInitial.toInt(), null, false)
                    }
                }

                lastProgressValue = progressValue
            }

            this.viewModel?.let {
                // Records this store as the user's last visit; neither the success nor the failure
                // result is used.
                CustomerService().saveUserLastVisitStore(it.store.tokenModel, { response ->
                    // success
                }, { _ ->
                    // failure
                })
            }

            storeDetailHeaderView.viewModel = this.viewModel
            // false marks the initial call, which may refresh the session cart count when no cart
            // store is set.
            configureBottomSection(false)
            loadViewData()
        }

        // Registered on every view creation; registerBroadcast unregisters any earlier receiver
        // first, so the same receiver is never registered twice.
        registerBroadcast()

        return binding.root
    }

    /**
     * Unregistering in onDestroy keeps the receiver active while the fragment exists, even between
     * view recreations.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    /**
     * Shows the cart bar only when the session cart belongs to this store (case-insensitive id
     * match), the cart's order type is not ScanAndGo, and it has a positive total or item count.
     * The text is item count, a bullet and the amount, with the amount spanned in the theme's
     * primary color and the bullet in gray.
     */
    private fun configureBottomSection(fromNotification: Boolean) {
        val viewModel = viewModel

        var isHide: Boolean = true

        if (viewModel != null) {
            val isSameStore = viewModel.store.norbelorIdValue.equalIgnoreCase(AppSession.cartNorbelorId)

            if (isSameStore && AppSession.cartOrderTypeId != EnumOrderTypeId.ScanAndGo.value && (AppSession.cartTotalAmount > 0 || AppSession.cartItemCount > 0)) {
                isHide = false

                val text = String.format("%s %s %s",
                    AppSession.cartItemCount.toItemText(),
                    "•",
                    AppSession.cartTotalAmount.toAmountString(true)
                )

                cartInfoTextView.text = text.getSpannableString(listOf(
                    SpannableStringModel(AppSession.cartTotalAmount.toAmountString(true), requireContext().themePrimaryColor(), null),
                    SpannableStringModel("•", requireContext().grayColor(), null),
                ))
            } else {
                // Only the initial call, and only with no cart store id in the session, asks
                // AppSession to refresh the count; calls from the kCartChanged broadcast skip
                // this.
                if (fromNotification.not() && AppSession.cartNorbelorId.isEmpty()) {
                    AppSession.updateCartItemsCount()
                }
            }
        }

        // The bar and its separator are switched to gone together, so they always hide or show as
        // a pair.
        bottomSeparatorView.setGoneState(isHide)
        bottomView.setGoneState(isHide)
    }

    private fun showApplyDealScreen(deal: Deal) {
        val context = context ?: return
        val viewModel = viewModel ?: return

        // Deals opened from the deals section always pass index 0; the item detail path passes its
        // own dealIndex.
        ApplyDealView.showApplyDealScreen(
            context,
            viewModel.store.tokenModel,
            deal,
            viewModel.msAddress,
            0,
            onApplyDealClick = {
            }
        )
    }

    /**
     * Logged-in users are checked against the session's age flag right away. Others go to login
     * first, and logicSuccessResultForAgeVerificationLauncher repeats this check when login
     * succeeds.
     */
    private fun handleDealClickForAgeVerification(deal: Deal) {
        if (AppSession.isUserLogin()) {
            if (AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true) {
                onUserAgeVerification()
            } else {
                showUserAgeVerificationScreen()
            }
        } else {
            val intent = Intent(
                context,
                LoginActivity::class.java
            )
            intent.addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
            logicSuccessResultForAgeVerificationLauncher.launch(intent)
        }
    }

    private fun showUserAgeVerificationScreen() {
        val context = context ?: return
        val viewModel = viewModel ?: return

        UserAgeVerificationView.showUserAgeVerificationView(context, viewModel.store.tokenModel,
            onAgeVerify = {
                // success
            }
        )
    }

    /**
     * Reached from the deal flow and from the kUserAgeVerified broadcast; it redraws the list from
     * the response already held rather than fetching again.
     */
    private fun onUserAgeVerification() {
        reloadStoreDetailList()
    }

    private fun onItemQtyChange(item: Item, qty: Long) {
        val context = context ?: return
        val viewModel = viewModel ?: return

        // Sends the new quantity for this item under this store, address and order type; the
        // completion callback does nothing here.
        val addToCartRequest = AddToCartRequest(viewModel.store.tokenModel, item.itemKey, qty, -1, viewModel.msAddress, viewModel.orderTypeId)

        val cartUtility = CartUtility()
        cartUtility.addToCart(context, addToCartRequest) { }
    }

    private fun showStoreProductsScreen(categoryId: Long) {
        val viewModel = viewModel ?: return

        val vModel = StoreProductsViewModel(viewModel.store, viewModel.msAddress, viewModel.orderTypeId, categoryId)
        // Opens the products screen for the tapped category with a new view model carrying the
        // store, address and order type.
        activity?.gotoActivity(StoreProductsActivity::class, false, mapOf(Pair("KeyViewModel", vModel.objectToJsonString())))
    }

    private fun onItemClick(item: Item) {
        val context = context ?: return
        val viewModel = viewModel ?: return

        // Items with modifiers open the ingredients sheet in this fragment's child fragment
        // manager; others open the item detail view, whose checkout callback sends the same
        // checkout broadcast as the checkout button.
        if (item.isItemHasModifiers) {
            val vm = ItemIngredientsViewModel(viewModel.store.tokenModel, item.itemKey, 0, viewModel.msAddress, viewModel.orderTypeId, false)
            val frag = ItemIngredientsFragment(vm)

            frag.apply {
                setOnCloseClick {
                }
                setOnAddToCart {
                }
            }.also {
                it.show(childFragmentManager, it.tag)
            }
        } else {
            val vm = ItemDetailViewModel(viewModel.store.tokenModel, item.itemKey, 0, viewModel.msAddress, viewModel.orderTypeId, false)
            ItemDetailView.showItemDetailView(context, vm, {
            }, { // checkout callback
                val localBroadcastManager = LocalBroadcastManager.getInstance(context)
                localBroadcastManager.sendRegularCheckOutFlowNotification()
            }, { deal, dealIndex ->
                // show apply deal
                ApplyDealView.showApplyDealScreen(context, viewModel.store.tokenModel, deal, viewModel.msAddress, dealIndex, {
                })
            })
        }
    }

    private fun showSubCategoryDetailScreen(subCategory: SubCategory) {
        val viewModel = viewModel ?: return

        // The subcategory screen receives the store name and the tapped subcategory, with null as
        // the final argument.
        val vModel = SubCategoryDetailViewModel(viewModel.store.tokenModel, viewModel.msAddress, viewModel.orderTypeId, viewModel.store.storeName, subCategory, null)
        activity?.gotoActivity(SubCategoryDetailActivity::class, false, mapOf(Pair("KeyViewModel", vModel.objectToJsonString())))
    }

    private fun showItemSearchScreen() {
        val viewModel = viewModel ?: return

        // Search runs against the same store token, address and order type as this screen.
        val vModel = SearchItemsViewModel(viewModel.store.tokenModel, viewModel.msAddress, viewModel.orderTypeId, false)
        activity?.gotoActivity(SearchItemsActivity::class, false, mapOf(Pair("KeyViewModel", vModel.objectToJsonString())))
    }

    private fun loadCategories(categories: List<Category>) {
        // Does nothing if the categories adapter is not yet set or has another type.
        val adapter = categoriesRecyclerView.adapter as? StoreDetailCategoriesAdapter
        adapter?.updateCategories(categories)
    }

    /**
     * Starts paging from page 1; page is committed only when a response comes back.
     */
    private fun loadViewData() {
        page = 0
        loadNextPage()
    }

    private fun loadNextPage() {
        val viewModel = viewModel ?: return
        val context = context ?: return

        if (requestIsInProgress) {
            return
        }

        // Continues only when nothing is loaded yet or fewer subcategories are held than the
        // reported count. Example: count 25 with 20 loaded fetches the next page; with 25 loaded
        // it stops.
        if (storeCategoriesResponse().let { it == null || it.subCategories.size < it.count }.not()) {
            return
        }

        requestIsInProgress = true

        val productService = ProductService()
        // page itself is advanced only on success, so a failed page is requested again on the next
        // scroll to the end.
        val tmpPage = page + 1

        productService.getStoreCategories(context, viewModel.store.tokenModel, viewModel.orderTypeId, tmpPage,
            { response ->
                requestIsInProgress = false

                // A null response, or one arriving after the view is destroyed, is dropped and
                // leaves page unchanged.
                response?.takeIf { view != null }?.let {
                    page = tmpPage

                    val storeCategoriesResponse = storeCategoriesResponse()
                    // The first page creates the adapter's response, passing an empty mutable list
                    // as the fourth argument; later pages are merged through updateResponse.
                    if (storeCategoriesResponse == null) {
                        val categoriesResponse = StoreCategoriesResponse(
                            response.categories,
                            response.count,
                            response.subCategories,
                            mutableListOf(),
                            response.itemList
                        )

                        updateStoreCategoriesResponse(categoriesResponse)

                        // Marks the first category selected before the strip receives the list.
                        categoriesResponse.categories.firstOrNull()?.isSelected = true

                        loadCategories(categoriesResponse.categories)
                    } else {
                        storeCategoriesResponse.updateResponse(response)
                    }

                    reloadStoreDetailList()
                }
            },
            { _ ->
                requestIsInProgress = false
                // On failure the list is still redrawn from what is held, but only while the view
                // exists.
                if (view != null) reloadStoreDetailList()
            }
        )
    }

    /**
     * Like the two helpers below, this does nothing before the list adapter is set, because
     * storeDetailAdapter is null then.
     */
    private fun updateStoreCategoriesResponse(storeCategoriesResponse: StoreCategoriesResponse) {
        storeDetailAdapter?.updateStoreCategoriesResponse(storeCategoriesResponse)
    }

    private fun storeCategoriesResponse(): StoreCategoriesResponse? {
        return storeDetailAdapter?.storeCategoriesResponse
    }

    private fun reloadStoreDetailList() {
        storeDetailAdapter?.reloadList()
    }

    /**
     * Finds the StoreDetailAdapter inside the ConcatAdapter by type, so it works whether or not
     * the deals adapter comes first.
     */
    private val storeDetailAdapter: StoreDetailAdapter?
        get() {
            return (storeDetailRecyclerView.adapter as? ConcatAdapter)?.adapters?.mapNotNull {
                it as? StoreDetailAdapter
            }?.firstOrNull()
        }

    /**
     * Returns without registering when the fragment has no context.
     */
    private fun registerBroadcast() {
        val context = context ?: return

        unregisterBroadcast()

        if (mReceiver == null) {
            mReceiver = object: BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "kItemQtyChange" -> {
                            intent.getStringExtra("KeyViewModel")?.jsonStringToObject(ItemQtyChangeNotification::class.java)?.let {
                                // Only notifications for this store, matched case-insensitively by
                                // norbelor id, update the cached quantities and redraw the list.
                                if (viewModel?.store?.norbelorIdValue?.equalIgnoreCase(it.norbelorId) == true) {
                                    storeCategoriesResponse()?.updateCartItemQtyInfoOnItemQtyChangeNotification(it)
                                    reloadStoreDetailList()
                                }
                            }
                        }
                        "kPlaceOrder" -> {
                            // For kPlaceOrder and kDeleteCart, the extra is the store's norbelor
                            // id as a plain string, and a match clears every cached cart quantity.
                            intent.getStringExtra("KeyViewModel")?.let {
                                if (viewModel?.store?.norbelorIdValue?.equalIgnoreCase(it) == true) {
                                    storeCategoriesResponse()?.clearCartItemQtyInfo()
                                    reloadStoreDetailList()
                                }
                            }
                        }
                        "kDeleteCart" -> {
                            intent.getStringExtra("KeyViewModel")?.let {
                                if (viewModel?.store?.norbelorIdValue?.equalIgnoreCase(it) == true) {
                                    storeCategoriesResponse()?.clearCartItemQtyInfo()
                                    reloadStoreDetailList()
                                }
                            }
                        }
                        "kCartChanged" -> {
                            // true marks a broadcast-driven refresh, which skips the cart-count
                            // refresh of the initial call.
                            configureBottomSection(true)
                        }
                        "kUserAgeVerified" -> {
                            onUserAgeVerification()
                        }
                    }
                }
            }
        }

        // The one receiver is registered once per action; unregisterReceiver later removes it from
        // all five.
        mReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kItemQtyChange"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kPlaceOrder"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kDeleteCart"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kCartChanged"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kUserAgeVerified"))
        }
    }

    /**
     * Clearing mReceiver after unregistering makes the next registerBroadcast build a new
     * receiver.
     */
    private fun unregisterBroadcast() {
        val context = context ?: return
        val receiver = mReceiver ?: return

        LocalBroadcastManager
            .getInstance(context)
            .unregisterReceiver(receiver)

        mReceiver = null
    }
}
