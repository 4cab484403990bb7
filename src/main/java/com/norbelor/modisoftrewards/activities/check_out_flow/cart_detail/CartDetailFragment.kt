/*
 * Shows the signed-in or guest cart for one store and lets the user edit it, apply coupons, view
 * fees and check out. The store comes from the host activity's intent JSON; if that is absent, it
 * is fetched with CartService.getCart. changeSelectedStore then leads to refreshView, whose result
 * goes through didGotRewardsCartDetail into a CartDetailAdapter. The adapter's rewardCartModel is
 * the shared copy of the current cart, and the checkout, coupons, fees, item-detail and
 * continue-shopping actions all read it. A local broadcast only sets isReloadCart, and onResume
 * acts on that flag. Asynchronous callbacks check `view == null` before touching binding-backed
 * views.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cd_empty_cart_view.CDEmptyCartView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.item_notes.AddEditItemNotesView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.item_notes.AddEditItemNotesViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.order_coupons.OrderCouponsView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.order_coupons.OrderCouponsViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.ConfirmOrderActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.ConfirmOrderViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.EnumFeesAndTaxesFlowType
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.FeesAndTaxesView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.FeesAndTaxesViewModel
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.cart_detail_nav_bar_view.CartDetailNavBarView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.databinding.FragmentCartDetailBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendContinueShoppingNotification
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.ContinueShoppingNotification
import com.norbelor.modisoftrewards.model.OrderAddressDetail
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CartService
import java.util.ArrayList

class CartDetailFragment : BaseFragment() {
    private var binding by autoCleared<FragmentCartDetailBinding>()
    /**
     * The current cart store, or null when none is known. Only changeSelectedStore reassigns it
     * after onCreateView, and most actions return early while it is null.
     */
    private var store: Store? = null
    /**
     * Set by the "kItemQtyChange" receiver and consumed once in onResume, so a change made on
     * another screen reloads the cart when this one is visible again.
     */
    private var isReloadCart = false
    /**
     * Built in registerBroadcast and set back to null in unregisterBroadcast.
     */
    private var mReceiver: BroadcastReceiver? = null

    private val cartDetailNavBarView: CartDetailNavBarView
        get() = binding.cartDetailNavBarView
    private val cdEmptyCartView: CDEmptyCartView
        get() = binding.cdEmptyCartView
    private val cartDetailRecyclerView: RecyclerView
        get() = binding.cartDetailRecyclerView
    /**
     * Null until doInitialConfig installs the adapter, so earlier calls through it, including
     * rewardCartModel(), do nothing or yield null.
     */
    private val adapter: CartDetailAdapter?
        get() = cartDetailRecyclerView.adapter as? CartDetailAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCartDetailBinding.inflate(inflater, container, false)
        // A missing extra or a non-String value leaves store null, which later makes freshLoad ask
        // the server for the cart's store.
        store = this.activity
            ?.intent
            ?.extras
            ?.get("KeyViewModel")
            ?.let { it as? String }
            ?.let { jsonStringToObject(it, Store::class.java) }

        cartDetailNavBarView.setOnBackClick { goBack() }
        cdEmptyCartView.setOnLoginClick { doLoginOrSignUp(false) }
        cdEmptyCartView.setOnSignUpClick { doLoginOrSignUp(true) }
        cdEmptyCartView.setOnContinueShoppingClick { continueShoppingClick() }
        // Starts in the no-store empty state until cart data decides otherwise.
        cdEmptyCartView.showCartEmptyWithOutStoreView()

        this.context?.let { mContext ->
            cartDetailRecyclerView.layoutManager = LinearLayoutManager(
                mContext,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Row spacing in dp, 7 on phones and 10 otherwise. It is converted to pixels and used
            // only as a bottom inset, Rect(0, 0, 0, px).
            val margin = if (MSResources.isPhone()) {
                7.0
            } else {
                10.0
            }
            val marginPixels = MSResources.dpToPx(margin).toInt()
            cartDetailRecyclerView.addItemDecoration(
                RecyclerMarginItemDecoration(
                    mRect = Rect(0, 0, 0, marginPixels),
                    spanCount = RecyclerView.VERTICAL,
                    false
                )
            )
        }
        // Posting runs setup after onCreateView has returned. By then `view` is non-null, so
        // changeSelectedStore's view check passes on the first load.
        binding.root.post {
            doInitialConfig()
            registerBroadcast()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isReloadCart) {
            // The flag is cleared after the reload, so one broadcast causes at most one reload.
            freshLoad()
            isReloadCart = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with registerBroadcast. Unregistering nulls mReceiver, so a later registration
        // builds a new receiver.
        unregisterBroadcast()
    }

    fun doInitialConfig() {
        // The adapter starts with no model and no rows. Row actions are routed back here, and
        // removing a row is sent as a quantity change to 0.
        cartDetailRecyclerView.adapter = CartDetailAdapter(
            rewardCartModel = null,
            listData = emptyList(),
            onItemClick = { it: CartItem -> showItemDetailScreen(cartItem = it) },
            onItemQtyChange = { cartItem: CartItem, qty: Long -> onItemQtyChange(cartItem = cartItem, newQty = qty) },
            onRemoveItemClick = { it: CartItem -> onItemQtyChange(cartItem = it, newQty = 0) },
            onAddEditNotesClick = { it: CartItem -> addEditItemNotesClick(cartItem = it) },
            onEmptyCartClick = { emptyCartClick() },
            onViewCouponsClick = { viewCouponsClick() },
            onProceedToCheckOutClick = { proceedToCheckOutClick() },
            onContinueShoppingClick = { continueShoppingClick() },
            onFeesAndTaxesClick = { feesAndTaxesClicked() }
        )
        freshLoad()
    }

    private fun freshLoad() {
        // A known store is reloaded directly. Without one, the nav bar is cleared and the server
        // is asked which store holds the cart.
        store?.let {
            changeSelectedStore(it)
        } ?: run {
            cartDetailNavBarView.onStoreSelected(null)
            loadMyCartStoresFromServer()
        }
    }

    private fun doLoginOrSignUp(isSignUpFlow: Boolean) {
        val intent = Intent(context, LoginActivity::class.java)
        intent.addExtra(
            "KeyViewModel",
            LoginViewModel(
                isSignUpFlow = isSignUpFlow,
                checkIncompleteProfile = false
            ).objectToJsonString()
        )
        logicSuccessResultLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. Only RESULT_OK acts. If a store was already
     * shown, the user must confirm the popup before the cart reloads.
     */
    private val logicSuccessResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val context = this.context
            if (store != null && context != null) {
                AlertPopupView.showAlertPopupTypeForOneButton(
                    activity = context,
                    message = MSResources.string(R.string.proceeding_to_checkout_confirmation_message),
                    buttonTitle = null,
                    onConfirmedAlert = { loadCartOnLogin() }
                )
            } else {
                loadCartOnLogin()
            }
        }
    }

    private fun loadCartOnLogin() {
        // Clears the rows and hides both the empty view and the list while the post-login cart is
        // fetched, so the guest cart is not shown in the meantime.
        didGotRewardsCartDetail(rewardCartModel = null)
        cdEmptyCartView.setInvisibleState(true)
        cartDetailRecyclerView.setInvisibleState(true)
        loadMyCartStoresFromServer()
    }

    private fun loadMyCartStoresFromServer() {
        this.context?.let { context ->
            CartService().getCart(
                context = context,
                showLoader = true,
                onSuccess = ::changeSelectedStore
            ) { message: String ->
                changeSelectedStore(null)
                context.showToast(message)
            }
        }
    }

    private fun changeSelectedStore(selectedStore: Store?) {
        // The store is recorded before the view check, so a late callback still updates it even
        // when the view is gone.
        store = selectedStore
        if (view == null) return
        // Old rows are cleared before the new cart loads. A null store ends in the empty view
        // without store.
        didGotRewardsCartDetail(null)

        store?.let {
            cartDetailNavBarView.onStoreSelected(it)
            refreshView()
        } ?: showCartEmptyView(false)
    }

    private fun refreshView() {
        // The list is shown before the request returns. If the response model is null, the rows
        // are cleared but the list view stays visible.
        showCartContentView()
        val store = this.store ?: return
        val context = this.context ?: return
        CartService().getCartItems(
            context = context,
            tokenModel = store.tokenModel,
            includeRewardItems = true,
            { rewardCartModel ->
                if (view == null) return@getCartItems
                didGotRewardsCartDetail(rewardCartModel)
                // Emptiness is judged on cartItems, not on the nonCouponLineItems that fill the
                // rows. A null model or a null list does not count as empty.
                if (rewardCartModel?.cartItems?.isEmpty() == true) {
                    showCartEmptyView(true)
                }
            },
            { message -> context.showToast(message) }
        )
    }

    /**
     * Builds the adapter rows: each non-coupon line item, then one CartSummary marker. For
     * example, 3 items give 4 rows, and a null model gives 0 rows and a null adapter model.
     */
    private fun didGotRewardsCartDetail(rewardCartModel: RewardCartModel?) {
        val list = ArrayList<Any>()
        rewardCartModel?.let {
            list.addAll(it.nonCouponLineItems)
            list.add(EnumCDCellType.CartSummary)
        }
        adapter?.updateListData(rewardCartModel, list)
    }

    private fun showCartEmptyView(withStore: Boolean) {
        cdEmptyCartView.setInvisibleState(false)
        cartDetailRecyclerView.setInvisibleState(true)
        // The with-store variant is used when a store is known but its cart is empty. The
        // without-store variant is used when no store is known at all.
        if (withStore) {
            cdEmptyCartView.showCartEmptyWithStoreView()
        } else {
            cdEmptyCartView.showCartEmptyWithOutStoreView()
        }
    }

    private fun showCartContentView() {
        cdEmptyCartView.setInvisibleState(true)
        cartDetailRecyclerView.setInvisibleState(false)
    }

    private fun feesAndTaxesClicked() {
        this.context?.let { context ->
            val cartModel = rewardCartModel() ?: return
            FeesAndTaxesView.showFeesAndTaxesView(
                context = context,
                viewModel = FeesAndTaxesViewModel(
                    flowType = EnumFeesAndTaxesFlowType.CartDetail,
                    feesAndTaxesDetail = cartModel.feesAndTaxDetail()
                )
            )
        }
    }

    private fun viewCouponsClick() {
        // Guests are sent to login instead of the coupon sheet. The cart refreshes only when the
        // sheet reports that a refresh is needed.
        if (!AppSession.isUserLogin()) {
            return doLoginOrSignUp(false)
        }
        val context = this.context ?: return
        val tokenModel = store?.tokenModel ?: return
        OrderCouponsView.showOrderCouponsView(
            context = context,
            viewModel = OrderCouponsViewModel(tokenModel = tokenModel),
            isRefreshNeeded = { isRefreshNeeded ->
                if (isRefreshNeeded) {
                    refreshView()
                }
            }
        )
    }

    private fun addEditItemNotesClick(cartItem: CartItem) {
        val context = this.context ?: return
        // Saving only redraws the adapter's rows. The cart is not fetched again.
        AddEditItemNotesView.showAddEditItemNotesView(
            context = context,
            viewModel = AddEditItemNotesViewModel(
                cartItem = cartItem
            ),
            saveClosure = { reloadList() }
        )
    }

    /**
     * Needs a context, a store, a loaded cart and its address, and silently does nothing if any is
     * missing. Items with modifiers open the ingredients dialog on childFragmentManager; other
     * items open the item detail view. Every close, add, checkout or applied deal then reloads the
     * cart with refreshView.
     */
    private fun showItemDetailScreen(cartItem: CartItem) {
        val context = this.context ?: return
        val store = this.store ?: return
        val rewardCartModel = rewardCartModel() ?: return
        val msAddress = rewardCartModel.msAddress ?: return
        if (cartItem.hasModifiers) {
            val viewModel = ItemIngredientsViewModel(
                tokenModel = store.tokenModel,
                itemKey = cartItem.itemKey,
                cartId = cartItem.id,
                msAddress = msAddress,
                orderTypeId = rewardCartModel.orderTypeId,
                isFromCheckout = true
            )
            val ingredientsFragment = ItemIngredientsFragment(viewModel).apply {
                setOnCloseClick {
                    refreshView()
                }
                setOnAddToCart {
                    refreshView()
                }
            }
            ingredientsFragment.show(
                childFragmentManager,
                ingredientsFragment.tag
            )
        } else {
            val viewModel = ItemDetailViewModel(
                tokenModel = store.tokenModel,
                itemKey = cartItem.itemKey,
                cartId = cartItem.id,
                msAddress = msAddress,
                orderTypeId = rewardCartModel.orderTypeId,
                isFromCheckout = true
            )
            ItemDetailView.showItemDetailView(
                context = context,
                model = viewModel,
                onCloseClick = { refreshView() },
                onCheckOutClick = { refreshView() }
            ) { deal, dealIndex ->
                ApplyDealView.showApplyDealScreen(
                    context = context,
                    tokenModel = store.tokenModel,
                    deal = deal,
                    msAddress = msAddress,
                    index = dealIndex,
                ) {
                    refreshView()
                }
            }
        }
    }

    /**
     * A quantity of 0 is how rows are deleted. The cart item's id, not its itemKey, is sent as the
     * cart line. An emptied cart switches to the empty-with-store view.
     */
    private fun onItemQtyChange(cartItem: CartItem, newQty: Long) {
        val mContext = this.context ?: return
        val mStore = store ?: return
        CartUtility().updateParentItemCartQty(
            context = mContext,
            tokenModel = mStore.tokenModel,
            cartId = cartItem.id,
            newQty = newQty,
        ) {
            // The callback can arrive after the view is destroyed, and touching the binding then
            // would fail.
            if (view == null) return@updateParentItemCartQty
            didGotRewardsCartDetail(it.rewardCartModel)
            val isEmptyCart = it.rewardCartModel?.cartItems?.isEmpty() == true
            if (isEmptyCart) {
                showCartEmptyView(true)
            }
        }
    }

    private fun emptyCartClick() {
        this.context?.let { context ->
            CartUtility().deleteCart(context, store?.storeId ?: 0, store?.clientCode ?: 0) {
                if (view == null) return@deleteCart
                if (it) {
                    didGotRewardsCartDetail(null)
                    showCartEmptyView(true)
                }
            }
        }
    }

    private fun continueShoppingClick() {
        val context = this.context ?: return
        val store = this.store
        val rewardCartModel = rewardCartModel()
        val address = rewardCartModel?.msAddress
        // Store and address are only sent back when the cart has a usable place and order type
        val notifyInstance = if (store != null && rewardCartModel != null && address != null &&
            address.placeId.isNotEmpty() && rewardCartModel.orderTypeId > 0L
        ) {
            ContinueShoppingNotification(
                store.clientCode,
                store.storeId,
                address,
                rewardCartModel.orderTypeId
            )
        } else {
            null
        }
        // The broadcast is sent even when notifyInstance is null, so listeners are told to
        // continue shopping without a preselected store.
        LocalBroadcastManager.getInstance(context).sendContinueShoppingNotification(
            obj = notifyInstance
        )
    }

    private fun proceedToCheckOutClick() {
        // The guards run in order: context, store, loaded cart, then address. Only a missing
        // logged-in customer leads somewhere visible, the login flow.
        val context = this.context ?: return
        val store = this.store ?: return
        val rewardCartModel = rewardCartModel() ?: return
        val address = rewardCartModel.msAddress ?: return
        val customerInfo = AppSession.loginResponse?.posCustomerInfo ?: return doLoginOrSignUp(false)

        // A closed store's message takes precedence over canPlaceOrder. For example, a closed
        // store shows storeCloseMsg even when the cart itself could be ordered.
        val msg = if (store.isStoreClosed) {
            store.storeCloseMsg
        } else {
            rewardCartModel.canPlaceOrder()
        }
        // Any non-null message blocks checkout and shows a one-button alert whose confirm action
        // does nothing.
        if (msg != null) {
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = msg,
                buttonTitle = null,
                onConfirmedAlert = {}
            )
            return
        }
        // The view model travels as JSON under the same "KeyViewModel" key that onCreateView reads
        // its store from.
        val viewModel = ConfirmOrderViewModel(
            storeInfo = store,
            orderAddressDetail = OrderAddressDetail.createOrderAddressDetail(customerInfo, address),
        )
        this.activity?.gotoActivity(
            activity = ConfirmOrderActivity::class,
            finishCurrent = false,
            extras = mapOf(
                "KeyViewModel" to viewModel.objectToJsonString()
            )
        )
    }

    private fun reloadList() {
        adapter?.reloadList()
    }

    /**
     * Reads the cart model the adapter last received, so it is null before the first load and
     * after the cart is cleared.
     */
    private fun rewardCartModel(): RewardCartModel? {
        return adapter?.rewardCartModel
    }

    private fun registerBroadcast() {
        val context = this.context ?: return
        // Unregistering first prevents a second registration when this runs again, and it also
        // nulls mReceiver, so a new receiver is built below.
        unregisterBroadcast()
        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == "kItemQtyChange") {
                        // Only sets the flag. The reload waits for onResume instead of updating
                        // the screen while it may be in the background.
                        isReloadCart = true
                    }
                }
            }
        }
        mReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                it,
                IntentFilter("kItemQtyChange")
            )
        }
    }

    private fun unregisterBroadcast() {
        // With no context or no receiver, this returns without changing anything.
        val context = this.context ?: return
        val receiver = mReceiver ?: return
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        mReceiver = null
    }
}
