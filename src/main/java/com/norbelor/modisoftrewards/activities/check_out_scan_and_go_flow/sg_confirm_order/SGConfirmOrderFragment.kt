/*
 * Runs the confirm-order screen of the scan-and-go checkout. It loads the server cart into a list,
 * adds items by typed or scanned code, and lets the user change quantities, notes, coupons and the
 * payment method before placing the order. The current cart lives only in the adapter. Each
 * service callback passes a fresh cart to didGotRewardsCartDetail, which rebuilds the list, and
 * later steps read the cart back through rewardCartModel(). Checkout runs payClicked, then
 * confirmOrder, then either placeOrder directly for a stored card, or the Google Pay sheet,
 * onActivityResult, handlePaymentSuccess and token generation before placeOrder.
 */
package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsFlowType
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsViewModel
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.complete_profile_alert_view.CompleteProfileAlertView
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.edit_profile.EditProfileActivity
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.item_notes.AddEditItemNotesView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.item_notes.AddEditItemNotesViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.order_coupons.OrderCouponsView
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.order_coupons.OrderCouponsViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify.AgeVerifyView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify.AgeVerifyViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.EnumFeesAndTaxesFlowType
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.FeesAndTaxesView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.FeesAndTaxesViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.item_sales_restrictions.ItemSalesRestrictionViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.item_sales_restrictions.ItemSalesRestrictionsView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types.EnumSelectOrderTypeFlowType
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types.SelectOrderTypeViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types.SelectOrderTypesView
import com.norbelor.modisoftrewards.activities.check_out_flow.order_complete.OrderCompleteViewModel
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_order_complete.SGOrderCompleteActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.search_items.SearchItemsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.search_items.SearchItemsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.custom_scanner.CustomScannerActivity
import com.norbelor.modisoftrewards.databinding.FragmentSgConfirmOrderBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.resString
import com.norbelor.modisoftrewards.extensions.sendPlaceOrderNotification
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.showAlert
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.ItemsSearchRequest
import com.norbelor.modisoftrewards.model.PaymentMethod
import com.norbelor.modisoftrewards.model.PlaceOrderRequest
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.model.SelectedPaymentMethodDetail
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentMethod
import com.norbelor.modisoftrewards.module.msconstants.EnumRewardsOrderStatus
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.payment.google_pay_helper.GooglePayHelper
import com.norbelor.modisoftrewards.module.payment.google_pay_helper.PaymentsUtil
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CardConnectService
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.ProductService

import org.json.JSONException

/**
 * Fragment hosted by an activity whose intent carries a JSON SGConfirmOrderViewModel under
 * "KeyViewModel". Without that model the screen closes itself on first layout.
 */
class SGConfirmOrderFragment : BaseFragment() {

    /**
     * Cleared automatically with the view lifecycle, so every binding-backed getter below is only
     * usable while the view exists; that is why service callbacks check view before touching the
     * list.
     */
    private var binding by autoCleared<FragmentSgConfirmOrderBinding>()
    /**
     * Deserialized once in onCreateView and then mutated in place to keep the chosen payment
     * method, verified age date, address and profile-alert flag across refreshes.
     */
    private var viewModel: SGConfirmOrderViewModel? = null
    /**
     * Filled from the GooglePayHelper callback in doInitialConfig; until that callback has run it
     * reads false, which affects the default payment choice and the payment-methods screen.
     */
    private var isDeviceSupportedGooglePay = false
    /**
     * lateinit: assigned in doInitialConfig only when an activity is attached, and read only on
     * the Google Pay path of confirmOrder.
     */
    private lateinit var paymentsClient: PaymentsClient
    /**
     * Passed to AutoResolveHelper.resolveTask and matched again in onActivityResult so the
     * payment-sheet result is told apart from other results.
     */
    private val loadPaymentDataRequestCode = 991
    /**
     * Kept as a field because on the Google Pay path the request is built in confirmOrder but sent
     * only after the payment sheet and token callbacks return.
     */
    private var placeOrderRequest: PlaceOrderRequest? = null
    /**
     * Guards placeOrder against a second concurrent submission; reset in both the success and the
     * failure callback of the place-order call.
     */
    private var isPlaceOrderCallInProgress: Boolean = false

    private val customNavBarView get() = binding.customNavBarView
    private val confirmOrderRecyclerView get() = binding.confirmOrderRecyclerView
    private val searchCustomEditTextView get() = binding.searchCustomEditTextView
    private val scanImageView get() = binding.scanImageView

    /**
     * All launchers are registered as property initializers because registerForActivityResult must
     * be called before the fragment reaches STARTED. A successful search screen result triggers a
     * full cart reload from the server.
     */
    private val searchItemBackResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            refreshView()
        }
    }

    private val scannerResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing or non-string extra becomes an empty string, which searchItem then ignores
            // because it returns early on empty text.
            val scanResult = result.data?.extras?.get("ScanResult") as? String ?: ""
            searchItemsWithText(scanResult)
        }
    }

    /**
     * The payment-methods screen returns its selection as JSON under the same "KeyViewModel" key.
     * Only the view model's selection changes, so reloadList redraws without a network call.
     */
    private val paymentMethodResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val jsonModel = data.extras?.get("KeyViewModel") as? String
                jsonModel?.let {
                    val selectedPaymentMethodDetail = jsonModel.jsonStringToObject(SelectedPaymentMethodDetail::class.java)
                    selectedPaymentMethodDetail?.let {
                        viewModel?.selectedPaymentMethodDetail = it
                        reloadList()
                    }
                }
            }
        }
    }

    /**
     * Result of the login screen opened by showLoginScreen. On success the user is told checkout
     * continues, and dismissing the popup first clears the list, then fetches the cart again under
     * the new session.
     */
    private val logicSuccessResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            context?.let {
                AlertPopupView.showAlertPopupTypeForOneButton(
                    activity = it,
                    message = MSResources.string(R.string.proceeding_to_checkout_confirmation_message),
                    buttonTitle = null
                ) {
                    didGotRewardsCartDetail(null)
                    refreshView()
                }
            }
        }
    }

    /**
     * Opens the profile editor; its result is ignored.
     */
    private val editProfileCloseResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSgConfirmOrderBinding.inflate(inflater, container, false)

        // Missing extras, a non-string value or a failed parse all leave viewModel null, which
        // later sends the screen back through goBack.
        viewModel = activity?.intent?.extras?.get("KeyViewModel")
            ?.let { it as? String }?.let {
                it.jsonStringToObject(SGConfirmOrderViewModel::class.java)
            }

        // An absent store name gives an empty title rather than a crash.
        customNavBarView.updateTitle(title = viewModel?.store?.storeName ?: "")
        customNavBarView.configureActionViewForSearch()
        customNavBarView.setOnBackClick { goBack() }
        customNavBarView.setOnFirstButtonClick { showItemSearchScreen() }

        searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_scan_code_text))
        // Numeric input, so typing here searches by item code, the same path a scan takes.
        searchCustomEditTextView.setInputTypeNumber()
        searchCustomEditTextView.doInitialConfig(leftDrawable = null, rightDrawable = null)
        searchCustomEditTextView.setOnEnterClick {
            searchItem()
        }

        scanImageView.setOnClickListener {
            scanButtonClicked()
        }

        context?.let {
            confirmOrderRecyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            // Only the bottom edge gets space: 7 dp on phones and 10 dp otherwise, converted to
            // pixels.
            val sideSpace = Rect(0, 0, 0, MSResources.dpToPx(if (MSResources.isPhone()) 7.0 else 10.0).toInt())
            confirmOrderRecyclerView.addItemDecoration(
                RecyclerMarginItemDecoration(
                    sideSpace,
                    1,
                    false,
                )
            )
        }

        // Posted to the view's queue so setup and the first cart fetch run after onCreateView has
        // returned and the binding is attached to the hierarchy.
        binding.root.post {
            this.viewModel?.let {vm ->
                doInitialConfig(vm)
                refreshView()
            } ?: kotlin.run {
                goBack()
            }
        }

        return binding.root
    }

    /**
     * Sets up the payment client and installs the adapter with an empty list. The first real
     * content comes from refreshView, which the caller runs right after this.
     */
    fun doInitialConfig(viewModel: SGConfirmOrderViewModel) {
        activity?.let {
            GooglePayHelper.isDeviceSupportedGooglePay(it) { isSupported ->
                isDeviceSupportedGooglePay = isSupported
            }
            paymentsClient = PaymentsUtil.createPaymentsClient(it)
        }

        // All row actions route back into this fragment. Remove and quantity change share one
        // path, with removal sent as quantity 0.
        confirmOrderRecyclerView.adapter = SGConfirmOrderAdapter(
            viewModel = viewModel,
            rewardCartModel = null,
            listData = listOf(),
            onItemClick = { cartItem ->
                this.showItemDetailScreen(cartItem.itemKey, cartItem.id, cartItem.hasModifiers)
            },
            onItemQtyChange = { cartItem, newQty ->
                onItemQtyChange(cartItem, newQty)
            },
            onRemoveItemClick = { cartItem ->
                onItemQtyChange(cartItem, 0)
            },
            onAddEditNotesClick = { cartItem ->
                this.addEditItemNotesClick(cartItem)
            },
            onEmptyCartClick = {
                this.emptyCartClick()
            },
            onViewCouponsClick = {
                this.viewCouponsClick()
            },
            onChangePaymentMethodClick = {
                this.changePaymentMethodClicked()
            },
            onFeesAndTaxesClick = {
                this.feesAndTaxesClicked()
            },
            onGooglePayBuyClick = {
                this.payClicked()
            },
            onPayClick = {
                this.payClicked()
            },
        )
    }

    /**
     * Fetches the cart including reward items and decides whether this flow may keep it. A cart
     * that already has a non-zero order type that is not scan-and-go, and has items, belongs to
     * the regular checkout. That cart triggers a broadcast and closes this activity. Otherwise the
     * cart is shown here.
     */
    private fun refreshView() {
        val viewModel = this.viewModel ?: return
        val context = this.context ?: return
        CartService().getCartItems(
            context,
            viewModel.store.tokenModel,
            includeRewardItems = true,
            onSuccess = { rewardCartModel ->
                when {
                    (rewardCartModel.orderTypeId != 0L && !rewardCartModel.isScanAndGoCheckoutType) && rewardCartModel.cartItems.isNotEmpty() -> {
                        // Send notification to start regular check out flow
                        LocalBroadcastManager.getInstance(context).sendRegularCheckOutFlowNotification()

                        // Close ScanAndGo Checkout Flow
                        this@SGConfirmOrderFragment.activity?.finish()
                    }
                    else -> {
                        // The fetch can finish after the view was destroyed; returning here avoids
                        // reaching the auto-cleared binding through the adapter.
                        if (view == null) return@getCartItems
                        if (!rewardCartModel.isScanAndGoCheckoutType) {
                            // Only the received model object is changed, so the list and later
                            // checks treat the cart as scan-and-go.
                            rewardCartModel.orderTypeId = EnumOrderTypeId.ScanAndGo.value
                            rewardCartModel.orderType = "Scan & Go"
                        }
                        this.didGotRewardsCartDetail(rewardCartModel)
                    }
                }
            },
            onFailure = {
                AlertPopupView.showAlertPopupTypeForOneButton(
                    activity = context,
                    message = it,
                    buttonTitle = null
                ) {}
            }
        )
    }

    /**
     * Opens the full item search. It needs an msAddress, which is filled from the first loaded
     * cart when the incoming model lacks one; before that, the tap does nothing.
     */
    private fun showItemSearchScreen() {
        val viewModel = this.viewModel ?: return
        val msAddress = viewModel.msAddress ?: return

        val searchViewModel = SearchItemsViewModel(
            tokenModel = viewModel.store.tokenModel,
            msAddress = msAddress,
            orderTypeId = viewModel.orderTypeId,
            isFromCheckout = true
        )
        val intent = Intent(context, SearchItemsActivity::class.java)
        intent.addExtra("KeyViewModel", searchViewModel.objectToJsonString())
        searchItemBackResultLauncher.launch(intent)
    }

    /**
     * Closes the keyboard before the camera screen opens; the scanned code comes back through
     * scannerResultLauncher.
     */
    private fun scanButtonClicked() {
        this.hideKeyboard()
        context?.let {
            val intent = Intent(it, CustomScannerActivity::class.java)
            scannerResultLauncher.launch(intent)
        }
    }

    /**
     * Puts the scanned code in the field so scan and manual entry share searchItem.
     */
    private fun searchItemsWithText(text: String) {
        searchCustomEditTextView.updateText(text)
        searchItem()
    }

    /**
     * Looks up the entered code and adds the first match to the cart. Empty text does nothing, and
     * the field is cleared before the request so the next code can be typed at once.
     */
    private fun searchItem() {
        val context = this.context ?: return
        val store = this.viewModel?.store ?: return
        val orderTypeId = this.viewModel?.orderTypeId ?: return
        val searchText = searchCustomEditTextView.text
        if (searchText.isEmpty()) return

        hideKeyboard()
        searchCustomEditTextView.updateText("")
        val itemsSearchRequest = ItemsSearchRequest(
            tokenModel = store.tokenModel,
            orderTypeId = orderTypeId,
            categoryId = 1L,
            text = searchText,
            itemsFilterRequests = listOf()
        )
        // Only the first returned item is used; an empty result shows a toast instead of an alert.
        ProductService().searchItems(
            activity = context,
            body = itemsSearchRequest,
            onSuccess = { response ->
                val searchedItem = response.items.firstOrNull()
                if (searchedItem == null) {
                    context.showToast(MSResources.string(R.string.items_not_found_message))
                } else {
                    if (view != null) this.addItemToCart(searchedItem)
                }
            },
            onFail = {
                AlertPopupView.showAlertPopupTypeForOneButton(
                    activity = context,
                    message = it,
                    buttonTitle = null
                ) {}
            }
        )
    }

    /**
     * Items with modifiers go to the ingredient picker with cart id 0 instead of being added
     * directly. Plain items are added with a quantity built from any matching line already in the
     * cart.
     */
    private fun addItemToCart(item: Item) {
        val context = this.context ?: return
        val viewModel = this.viewModel ?: return
        val msAddress = viewModel.msAddress ?: return
        if (item.isItemHasModifiers) {
            showItemDetailScreen(item.itemKey, 0, item.isItemHasModifiers)
        } else {
            // Example: the cart already holds this itemKey on line id 57 with quantity 2, so the
            // request sends cartId 57 and quantity 3. A new item sends cartId 0 and quantity 1.
            var newQty = 1L
            var cartId = 0L
            this.rewardCartModel()?.let { rewardCartModel ->
                rewardCartModel.cartItems.find {
                    it.itemKey == item.itemKey
                }?.let {
                    cartId = it.id
                    newQty += it.quantity
                }
            }
            val addToCartRequest = AddToCartRequest(
                tokenModel = viewModel.store.tokenModel,
                itemKey = item.itemKey,
                quantity = newQty,
                cartId = cartId,
                msAddress = msAddress,
                orderTypeId = viewModel.orderTypeId,
            )
            // The add call returns the updated cart, which replaces the list without another
            // fetch.
            CartUtility().addToCart(
                context = context,
                request = addToCartRequest,
                onAddToCartSuccess = {
                    if (view == null) return@addToCart
                    this.didGotRewardsCartDetail(it.rewardCartModel)
                }
            )
        }
    }

    /**
     * Single entry point that rebuilds the list from a cart. A null cart, a missing view model or
     * an empty cart all produce no sections, but the adapter still receives the cart model.
     */
    private fun didGotRewardsCartDetail(rewardCartModel: RewardCartModel?) {
        val viewModel = this.viewModel
        var initSections = mutableListOf<Any>()
        when {
            (rewardCartModel == null || viewModel == null) -> {}
            rewardCartModel.cartItems.isEmpty() -> {}
            else -> {
                // Row order: each non-coupon line item first, then one CartSummary marker row.
                initSections.addAll(rewardCartModel.nonCouponLineItems)
                initSections.add(EnumSGCellType.CartSummary)

                // The first cart that carries an address fills a missing one in the view model; an
                // address already set is never overwritten.
                if (viewModel.msAddress == null && rewardCartModel.msAddress != null) {
                    viewModel.msAddress = rewardCartModel.msAddress
                }

                // Google Pay is chosen by default only when nothing is selected yet, the store
                // offers a pay-by-card method and the device check returned true. A user choice is
                // never replaced.
                if (viewModel.selectedPaymentMethodDetail == null) {
                    if (rewardCartModel.paymentMethods.find { it.isPayByCardMethod } != null && isDeviceSupportedGooglePay) {
                        viewModel.selectedPaymentMethodDetail = SelectedPaymentMethodDetail(
                            paymentMethod = PaymentMethod.createFromEnumPaymentMethod(EnumPaymentMethod.GooglePay),
                            msCard = null
                        )
                    }
                }
            }
        }

        // The adapter keeps this cart; rewardCartModel() reads it back for every later step.
        this.adapter?.updateListData(rewardCartModel, initSections)
    }

    /**
     * Shows the fee and tax breakdown of the cart currently in the adapter; nothing happens before
     * a cart is loaded.
     */
    private fun feesAndTaxesClicked() {
        val activity = this.context ?: return
        val rewardCartModel = this.rewardCartModel() ?: return
        val viewModel = FeesAndTaxesViewModel(
            flowType = EnumFeesAndTaxesFlowType.ScanAndGoCheckout,
            feesAndTaxesDetail = rewardCartModel.feesAndTaxDetail(),
        )
        FeesAndTaxesView.showFeesAndTaxesView(activity, viewModel)
    }

    /**
     * Coupons need a signed-in user. Otherwise login opens, and its success handler reloads the
     * cart.
     */
    private fun viewCouponsClick() {
        if (AppSession.isUserLogin.not()) {
            this.showLoginScreen()
            return
        }

        val activity = this.context ?: return
        val tokenModel = this.viewModel?.store?.tokenModel ?: return
        val model = OrderCouponsViewModel(tokenModel)
        // Only a true flag from the coupon view triggers a server reload, since applied coupons
        // change the totals.
        OrderCouponsView.showOrderCouponsView(activity, model) { isNeedToRefresh ->
            if (isNeedToRefresh) {
                this.refreshView()
            }
        }
    }

    /**
     * The notes view gets the row's CartItem, and only a local redraw follows, with no server
     * fetch.
     */
    private fun addEditItemNotesClick(cartItem: CartItem) {
        val activity = this.context ?: return
        AddEditItemNotesView.showAddEditItemNotesView(activity, AddEditItemNotesViewModel(cartItem)) {
            this.reloadList() // Update Notes Section
        }
    }

    /**
     * The address comes from the loaded cart, not the view model, so with no cart loaded this does
     * nothing. Items with modifiers open the ingredient dialog; others open the item detail view.
     */
    private fun showItemDetailScreen(itemKey: Long, cartId: Long, hasModifiers: Boolean) {
        val activity = this.context ?: return
        val vm = this.viewModel ?: return
        val msAddress = this.rewardCartModel()?.msAddress
        msAddress?.let { address ->
            if (hasModifiers) {
                val fragment = ItemIngredientsFragment(
                    viewModel = ItemIngredientsViewModel(
                        tokenModel = vm.store.tokenModel,
                        itemKey = itemKey,
                        cartId = cartId,
                        msAddress = address,
                        orderTypeId = vm.orderTypeId,
                        isFromCheckout = true
                    )
                )
                // Both closing and adding in the dialog reload the cart from the server, because
                // either can change it.
                fragment.setOnCloseClick { this.refreshView() }
                fragment.setOnAddToCart { this.refreshView() }
                fragment.show(childFragmentManager, fragment.tag)
            } else {
                ItemDetailView.showItemDetailView(
                    context = activity,
                    model = ItemDetailViewModel(
                        tokenModel = vm.store.tokenModel,
                        itemKey = itemKey,
                        cartId = cartId,
                        msAddress = address,
                        orderTypeId = vm.orderTypeId,
                        isFromCheckout = true
                    ),
                    onCloseClick = { this.refreshView() },
                    onCheckOutClick = { this.refreshView() },
                    onShowOfferDetailScreen = { deal, dealIndex ->
                        ApplyDealView.showApplyDealScreen(
                            context = activity,
                            tokenModel = vm.store.tokenModel,
                            deal = deal,
                            msAddress = address,
                            index = dealIndex,
                        ) { this.refreshView() }
                    },
                )
            }
        }
    }

    /**
     * Sends the new quantity for the row's cart line; 0 is used by the remove action. The returned
     * cart replaces the list directly.
     */
    private fun onItemQtyChange(cartItem: CartItem, newQty: Long) {
        val context = this.context ?: return
        val viewModel = this.viewModel ?: return
        CartUtility().updateParentItemCartQty(
            context = context,
            tokenModel = viewModel.store.tokenModel,
            cartId = cartItem.id,
            newQty = newQty,
            onAddToCartSuccess = {
                if (view == null) return@updateParentItemCartQty
                this.didGotRewardsCartDetail(it.rewardCartModel)
            }
        )
    }

    /**
     * Missing store fields are sent as 0. On success the list is cleared locally without
     * refetching; on failure the list stays as it was.
     */
    private fun emptyCartClick() {
        val context = this.context ?: return
        CartUtility().deleteCart(
            context = context,
            storeId = viewModel?.store?.storeId ?: 0,
            clientCode = viewModel?.store?.clientCode ?: 0,
            onCompletion = { isCartEmptied ->
                if (view == null) return@deleteCart
                if (isCartEmptied) {
                    didGotRewardsCartDetail(null)
                }
            }
        )
    }

    /**
     * Collects the buyer's birth date against the cart's minimum age. The callback stores the
     * verified date and restarts payClicked, so every earlier check runs again.
     */
    private fun showVerifyAgeScreen() {
        val activity = this.context ?: return
        val model = this.rewardCartModel() ?: return
        val ageVerifyViewModel = AgeVerifyViewModel(
            ageVerifyMessage = model.minAgeMessage,
            minAge = model.yearCheck,
            serverDate = model.serverDate,
        )
        AgeVerifyView.showAgeVerifyView(activity, ageVerifyViewModel) {
            this.viewModel?.verifiedDate = it
            this.payClicked()
        }
    }

    private fun showSelectOrderTypeScreen() {
        val activity = this.context ?: return
        val viewModel = this.viewModel ?: return
        // The return inside the argument exits the whole method when no cart is loaded.
        val selectOrderTypeViewModel = SelectOrderTypeViewModel(
            orderTypeId = this.rewardCartModel()?.orderTypeId ?: return,
            tokenModel = viewModel.store.tokenModel,
            flowType = EnumSelectOrderTypeFlowType.RegularCheckout,
        )
        SelectOrderTypesView.showSelectOrderTypesView(activity, selectOrderTypeViewModel) {
            this.refreshView()
        }
    }

    /**
     * Shown when placing the order fails on restricted items; closing it reloads the cart.
     */
    private fun showItemSalesRestrictionScreen(items: List<CartItem>) {
        val context = this.context ?: return
        val token = this.viewModel?.store?.tokenModel?: return
        val vm = ItemSalesRestrictionViewModel(tokenModel = token, restrictedItems = items)
        ItemSalesRestrictionsView.showItemSalesRestrictionsView(context, vm) {
            refreshView()
        }
    }

    /**
     * Opens the payment-method picker for the loaded cart. Because the cart is checked before
     * login, a tap before the first load does nothing even for a signed-out user.
     */
    private fun changePaymentMethodClicked() {
        val context = this.context ?: return
        val vm = this.viewModel ?: return
        val rewardCartModel = this.adapter?.rewardCartModel ?: return
        if (AppSession.isUserLogin.not()) {
            this.showLoginScreen()
            return
        }

        // A store with no payment methods gets an alert, and the picker is not opened.
        if (rewardCartModel.paymentMethods.isEmpty()) {
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = MSResources.string(R.string.no_payment_method_for_store_message),
                buttonTitle = null,
            ) {}
        } else {
            val model = PaymentMethodsViewModel(
                orderPaymentMethods = rewardCartModel.paymentMethods,
                isPayAtStoreValid = rewardCartModel.isPayAtStoreOptionValidForOrderTypeId(),
                tokenModel = vm.store.tokenModel,
                storeName = vm.store.storeName,
                isDeviceSupportedGooglePay = isDeviceSupportedGooglePay,
                flowTypeValue = PaymentMethodsFlowType.ScanAndGoCheckout.value
            )
            val intent = Intent(context, PaymentMethodsActivity::class.java)
            intent.addExtra("KeyViewModel", model.objectToJsonString())
            paymentMethodResultLauncher.launch(intent)
        }
    }

    /**
     * Start of checkout. A user without customer info is sent to login. A missing payment method
     * shows an alert whose button opens the picker. Otherwise it moves on to confirmOrder.
     */
    private fun payClicked() {
        val context = this.context ?: return
        val vm = this.viewModel ?: return
        val posCustomerInfo = AppSession.loginResponse?.posCustomerInfo ?: run {
            showLoginScreen()
            return
        }

        val selectedPaymentMethodDetail = vm.selectedPaymentMethodDetail ?: run {
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = MSResources.string(R.string.select_payment_method_for_order_message),
                buttonTitle = null
            ) {
                this.changePaymentMethodClicked()
            }
            return
        }

        when {
            // The complete-profile prompt appears at most once per view model. The flag is set as
            // soon as the prompt is shown, so later taps go straight to confirmOrder whichever
            // button was pressed.
            posCustomerInfo.isProfilePending && vm.isCompleteProfileAlertViewDisplayed.not() -> {
                CompleteProfileAlertView.showCompleteProfileAlertView(
                    context = context,
                    onCompleteProfileClick = {
                        this.showEditProfileScreen()
                    },
                    onAskMeNextTimeClick = {
                        this.confirmOrder(selectedPaymentMethodDetail)
                    }
                )
                vm.isCompleteProfileAlertViewDisplayed = true
            }
            else -> {
                this.confirmOrder(selectedPaymentMethodDetail)
            }
        }
    }

    /**
     * Runs the order checks in a fixed order and stops at the first failure. A closed store wins
     * over the cart's own error, then the order type is checked, then age. Only after these pass
     * is the place-order request built and sent down the payment path.
     */
    private fun confirmOrder(
        selectedPaymentMethodDetail: SelectedPaymentMethodDetail,
    ) {
        val context = this.context ?: return
        val vm = this.viewModel ?: return
        val rewardCartModel = this.rewardCartModel() ?: return
        // Without an order address the method stops without any message.
        val orderAddressDetail = vm.orderAddressDetail ?: return

        val errMsg = if (vm.store.isStoreClosed) {
            vm.store.storeCloseMsg
        } else {
            rewardCartModel.canPlaceOrder()
        }

        if (errMsg != null) {
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = errMsg,
                buttonTitle = null
            ) {}
            return
        }

        val selectedPaymentMethod = selectedPaymentMethodDetail.paymentMethod

        // Reached only when refreshView could not relabel the cart; the alert leads to order type
        // selection, which reloads the cart.
        if (rewardCartModel.isScanAndGoCheckoutType.not()) {
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity = context,
                message = MSResources.string(R.string.select_order_type_error_message),
                buttonTitle = null
            ) {
                showSelectOrderTypeScreen()
            }
            return
        }

        // Age-restricted carts need a verified date in the view model. Without one, the age screen
        // opens, and its callback re-enters through payClicked.
        val verifiedDate = if (rewardCartModel.isAgeVerificationRequired) {
            val date = vm.verifiedDate
            if (date == null) {
                showVerifyAgeScreen()
                return
            } else {
                date
            }
        } else {
            null
        }

        placeOrderRequest = PlaceOrderRequest(
            AppSession.customerId,
            vm.store.clientCode,
            vm.store.storeId,
            orderAddressDetail,
            orderAddressDetail,
            selectedPaymentMethod.id,
            EnumRewardsOrderStatus.New,
            rewardCartModel.orderTypeId,
            null,
            null,
            null,
            null,
            null,
            vm.tipAmount,
            verifiedDate,
            null,
            null,
            true,
            rewardCartModel.yearCheck,
            null,
            null,
            null,
        )

        when {
            // Google Pay: the amount is the cart's card authorization amount with the tip,
            // defaulting to 0.0. The sheet result returns through onActivityResult with
            // loadPaymentDataRequestCode, and the order is placed only after a token is generated.
            selectedPaymentMethod.isGooglePayMethod -> {
                val activity = this.activity ?: return
                val price = rewardCartModel.cardAuthAmount(tipAmount = vm.tipAmount ?: 0.0).toAmountString(false)

                val paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest(
                    price = price,
                    stripePublishKey = null,
                    googlePayAquirer = rewardCartModel.googlePayGateway,
                    googlePayMerchantId = rewardCartModel.googlePayGatewayId
                ) ?: run {
                    context.showToast("Can't fetch payment data request")
                    return
                }

                // A request JSON the Pay library cannot parse ends the attempt silently.
                val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString()) ?: return
                AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request),
                    activity,
                    loadPaymentDataRequestCode
                )
            }
            // Stored card: the card id is written onto the saved request and the order is sent at
            // once. A method that matches neither branch builds the request but sends nothing.
            selectedPaymentMethod.isPayByCardMethod -> {
                val selectedMSCard = selectedPaymentMethodDetail.msCard ?: return
                this.placeOrderRequest?.cardPKID = selectedMSCard.pkId
                this.placeOrder()
            }
        }
    }

    /**
     * Sends the saved request once at a time. A server error either shows an alert or, when
     * restricted items come back, opens the restriction screen. A success updates the cart badge
     * count, broadcasts the new order and opens the order-complete screen.
     */
    private fun placeOrder() {
        val request = this.placeOrderRequest ?: return
        val vm = this.viewModel ?: return
        val rewardCartModel = this.rewardCartModel() ?: return
        val context = this.context ?: return

        if (isPlaceOrderCallInProgress) {
            return
        }
        isPlaceOrderCallInProgress = true

        CartService().placeOrder(
            activity = context,
            body = request,
            onSuccess = { response ->
                this.isPlaceOrderCallInProgress = false
                try {
                    val errMsg = response.errorMsg
                    when {
                        errMsg != null -> {
                            // Restricted items take precedence over the plain error text, so the
                            // user can fix those lines directly.
                            if (response.restrictedItems.isEmpty()) {
                                AlertPopupView.showAlertPopupTypeForOneButton(
                                    activity = context,
                                    message = errMsg,
                                    buttonTitle = null
                                ) {}
                            } else {
                                this.showItemSalesRestrictionScreen(response.restrictedItems)
                            }
                        }
                        else -> {
                            AppSession.updateCartItemsCount()

                            //Send Place Order Broadcast
                            LocalBroadcastManager.getInstance(context).sendPlaceOrderNotification(vm.store.norbelorIdValue)

                            //Open Order Complete
                            val orderCompleteViewModel = OrderCompleteViewModel(
                                clientCode = request.clientCode,
                                orderId = response.orderId,
                                orderNumber = response.id,
                                paymentMethodInfo = request.paymentMethodInfo,
                                orderTypeId = rewardCartModel.orderTypeId,
                                isOrderPayAtStore = request.isDirectCapture.not()
                            )
                            // finishCurrent is false, so this screen stays under the
                            // order-complete screen.
                            activity?.gotoActivity(
                                activity = SGOrderCompleteActivity::class,
                                finishCurrent = false,
                                extras = mapOf("KeyViewModel" to orderCompleteViewModel.objectToJsonString())
                            )
                        }
                    }
                } catch (exp: Exception) {
                    // Reaching here with isSuccess true means the order exists but handling the
                    // response threw. The message carries the order id, and the host activity
                    // closes when the message is dismissed.
                    if (response.isSuccess) {
                        val str = String.format(
                            context.resString(R.string.order_completed_but_error_while_handling_response_message),
                            response.id.toString()
                        )

                        AlertPopupView.showAlertPopupTypeForOneButton(
                            activity = context,
                            message = str,
                            buttonTitle = null
                        ) {
                            (context as? Activity)?.finish()
                        }
                    } else {
                        AlertPopupView.showAlertPopupTypeForOneButton(
                            activity =context,
                            message = exp.message ?: "Unknown Exception",
                            buttonTitle = null
                        ) {}
                    }
                }
            },
            onFail = {
                isPlaceOrderCallInProgress = false
                AlertPopupView.showAlertPopupTypeForOneButton(
                    activity = context,
                    message = it,
                    buttonTitle = null
                ) {}
            }
        )
    }

    /**
     * The adapter is the only holder of the current cart; null until the first cart is loaded.
     */
    private fun rewardCartModel() = this.adapter?.rewardCartModel

    private val adapter get() = confirmOrderRecyclerView.adapter as? SGConfirmOrderAdapter

    private fun reloadList() {
        this.adapter?.reloadList()
    }

    /**
     * Opens login with its result going to logicSuccessResultLauncher, which resumes the cart
     * after a successful sign-in.
     */
    private fun showLoginScreen() {
        val intent = Intent(context, LoginActivity::class.java)
        val viewModel = LoginViewModel(
            isSignUpFlow = false,
            checkIncompleteProfile = false,
        )
        intent.addExtra("KeyViewModel", viewModel.objectToJsonString())
        logicSuccessResultLauncher.launch(intent)
    }

    private fun showEditProfileScreen() {
        val intent = Intent(context, EditProfileActivity::class.java)
        editProfileCloseResultLauncher.launch(intent)
    }

    /**
     * Handles only the payment-sheet request code. A success with data continues into
     * handlePaymentSuccess, an error goes to handleError, and a cancel leaves the screen as it was
     * with the built request still saved.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // value passed in AutoResolveHelper
        if (requestCode == loadPaymentDataRequestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let { intent ->
                        PaymentData.getFromIntent(intent)?.let(this::handlePaymentSuccess)
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    // retrieve the error code, if available
                    AutoResolveHelper.getStatusFromIntent(data)?.let {
                        handleError(it.statusCode)
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Only logs the status code; the user sees no message for a failed payment sheet.
     */
    private fun handleError(statusCode: Int) {
        val errorMsg = String.format(
            "Error code: %d",
            statusCode
        )
        Log.w("loadPaymentData failed", errorMsg)
    }

    /**
     * Turns the Google Pay result into a processor token, using the cart's processor and account
     * settings. It attaches the token to the saved request and then places the order. Each missing
     * prerequisite ends the flow silently.
     */
    private fun handlePaymentSuccess(paymentData: PaymentData) {
        val context = this.context ?: return
        val placeOrderRequest = this.placeOrderRequest ?: return
        val paymentMethodData = paymentData.toJson() ?: return
        val rewardCartModel = this.rewardCartModel() ?: return

        try {
            CardConnectService().generateGooglePayToken(
                activity = context,
                googlePayTokenJson = paymentMethodData,
                enumPaymentProcessor = rewardCartModel.enumPaymentProcessor,
                stripePublishKey = rewardCartModel.stripePublishKey,
                stripeAccountId = rewardCartModel.stripeAccountId,
                onSuccess = { generateTokenResponse ->
                    if (view == null) return@generateGooglePayToken
                    placeOrderRequest.googlePayToken = generateTokenResponse
                    this.placeOrder()
                },
                onFail = {
                    context.showAlert(it)
                }
            )
        } catch (e: JSONException) {
            context.showAlert(context.resString(R.string.google_payment_processing_error_message))
            Log.e("handlePaymentSuccess", "Error: $e")
        }
    }
}
