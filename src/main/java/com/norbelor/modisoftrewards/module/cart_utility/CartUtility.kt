/*
 * Wraps the cart and store-selection flows used across screens around CartService and
 * StoreService, holding no state of its own. Store selection fetches the store's detail, rejects
 * closed or ineligible stores with an alert, and then opens the deals screen, the store detail
 * screen or the Scan and Go checkout. Cart changes (delete, apply deal, quantity update, add or
 * remove) run through confirmation dialogs and toasts. After a successful change, the code
 * broadcasts the new item counts locally and then refreshes AppSession's cart count. When the
 * server reports a cart already open elsewhere, a CartExistAlertView asks the user, and the same
 * request is resent only if they agree.
 */
package com.norbelor.modisoftrewards.module.cart_utility

import android.app.Activity
import android.content.Context

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderViewModel
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.menu_flow.cart_exist_alert.CartExistAlertView
import com.norbelor.modisoftrewards.activities.menu_flow.cart_exist_alert.CartExistAlertViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.StoreDealsActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.StoreDealsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailViewModel
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendItemQtyChangeNotification
import com.norbelor.modisoftrewards.extensions.sendScanAndGoCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.AddToCartResponse
import com.norbelor.modisoftrewards.model.ApplyDealRequest
import com.norbelor.modisoftrewards.model.ExistingCartInfo
import com.norbelor.modisoftrewards.model.ItemQtyChangeNotification
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.StoreService

/**
 * Stateless helper: every method builds fresh service objects per call, so one instance can be
 * shared or recreated freely.
 */
class CartUtility {
    /**
     * Loads the store detail at the address's coordinates and hands it to
     * didGotStoreDetailForDeals; failures only show a toast. Unlike handleStoreSelection, the
     * order type id is passed on as given, so 0 is not turned into null here.
     */
    fun handleStoreSelectionForDeals(
        activity: Activity,
        clientCode: Long,
        storeId: Long,
        msAddress: MSAddress,
        orderTypeId: Long
    ){
        StoreService().getStoreDetail(
            activity,
            TokenModel(clientCode, storeId),
            msAddress.latitude,
            msAddress.longitude,
            { didGotStoreDetailForDeals(activity, it, msAddress, orderTypeId) },
            { activity.showToast(it) })
    }

    private fun didGotStoreDetailForDeals(
        activity: Activity,
        store: Store,
        msAddress: MSAddress,
        orderTypeId: Long
    ) {
        // A store without deals stops here with an alert and a no-op close handler, so no screen
        // is opened.
        if(!store.isDealsAvailable){
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity,
                MSResources.string(R.string.no_offers_available_message),
                null
            ){}
            return
        }
        val viewModel = StoreDealsViewModel(
            store,
            msAddress,
            orderTypeId
        )
        // The view model travels as a JSON string extra under "KeyViewModel", the same key used
        // for StoreDetailActivity below.
        activity.gotoActivity(StoreDealsActivity::class,
            false,
            mapOf("KeyViewModel" to viewModel.objectToJsonString()))
    }

    /**
     * Same store lookup as for deals, but an order type id of 0 means none was chosen and becomes
     * null. For example, 0 becomes null, and the store's orderTypeToStartOrder is then used.
     */
    fun handleStoreSelection(activity: Activity,
                             clientCode: Long,
                             storeId: Long,
                             msAddress: MSAddress,
                             orderTypeId: Long
    ) {
        StoreService().getStoreDetail(
            activity,
            TokenModel(clientCode, storeId),
            msAddress.latitude,
            msAddress.longitude,
            { didGotStoreDetail(activity, it, msAddress, if (orderTypeId == 0L) null else orderTypeId) },
            { activity.showToast(it) }
        )
    }

    private fun didGotStoreDetail(
        activity: Activity,
        store: Store,
        msAddress: MSAddress,
        orderTypeId: Long?
    ) {
        // Local helper that captures store and msAddress, so only the resolved order type id has
        // to be passed in.
        fun goToStoreDetailActivity(
            orderTypeId: Long
        ){
            val viewModel = StoreDetailViewModel(
                store,
                msAddress,
                orderTypeId
            )
            activity.gotoActivity(StoreDetailActivity::class,
                false,
                mapOf("KeyViewModel" to viewModel.objectToJsonString())
            )
        }
        // Closed stores are rejected first, showing the store's own closing message, before any
        // order type is worked out.
        if (store.isStoreClosed) {
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity,
                store.storeCloseMsg,
                null,
            ) {
            }
            return
        }
        // The caller's id wins, and the store's default start type is only a fallback. This
        // shadows the nullable parameter with a resolved value.
        val orderTypeId = orderTypeId ?: store.orderTypeToStartOrder?.typeId
        // Both cases end in the same alert: no order type could be resolved, or the store lists no
        // order types at all. A caller-supplied id is refused when the list is empty.
        if (orderTypeId == null || store.orderTypes.isEmpty()){
            AlertPopupView.showAlertPopupTypeForOneButton(
                activity,
                MSResources.string(R.string.store_not_eligible_message),
                null,
            ) {
            }
            return
        }
        // Only Scan and Go needs the cart check below. Every other order type opens the store
        // detail screen straight away; Scan and Go with no cart items opens its checkout.
        if (orderTypeId != EnumOrderTypeId.ScanAndGo.value){
            goToStoreDetailActivity(orderTypeId)
            return
        }
        CartService().getCart(
            activity,
            true,
            {
                // No cart counts as an empty cart. A non-empty cart opens the store's menu in place
                // of this screen; an empty one starts the Scan and Go checkout at this store.
                if ((it?.itemsCount ?: 0) > 0){
                    activity.gotoActivity(StoreDetailActivity::class,
                        true,
                        mapOf("KeyViewModel" to StoreDetailViewModel(store, msAddress, orderTypeId).objectToJsonString())
                    )
                } else {
                    // No screen is opened here; the Scan and Go checkout view model is sent as a
                    // local broadcast for whoever listens for it.
                    LocalBroadcastManager.getInstance(activity).sendScanAndGoCheckOutFlowNotification(
                        SGConfirmOrderViewModel(store, msAddress, orderTypeId)
                    )
                }
            },
            {
                activity.showToast(it)
            }
        )
    }

    /**
     * Asks for confirmation first. If the user answers No, onCompletion is never called; otherwise
     * it gets true after a successful delete and false after a failure.
     */
    fun deleteCart(context: Context, storeId: Long, clientCode: Long, onCompletion: (Boolean) -> Unit) {
        AlertPopupView.showAlertPopupTypeNoYes(
            context,
            MSResources.string(R.string.empty_cart_confirmation_message)
        ) {
            if (it) {
                CartService().deleteCart(
                    context,
                    TokenModel(clientCode, storeId),
                    {
                        // The session is cleared before onCompletion runs, so the callback already
                        // sees an empty cart.
                        AppSession.didEmptyCart()
                        onCompletion(true)
                    },
                    {
                        context.showToast(it)
                        onCompletion(false)
                    })
            }
        }
    }

    /**
     * Sends the deal to the server. On a conflict with an existing cart, it calls itself again
     * with the unchanged request once the user agrees to start a new order.
     */
    fun applyDeal(
        context: Context,
        request: ApplyDealRequest,
        onAddToCartSuccess: (AddToCartResponse) -> Unit
    ){
        CartService().applyDeal(context, request, {
            // An error with existingCartInfo means a cart is open elsewhere, so the conflict
            // dialog is shown. Any other error shows the server's message as a toast.
            if (it.messageIfError != null){
                it.existingCartInfo?.let { existingCartInfo ->
                    showCartExistAlertScreen(context, request.orderTypeId, existingCartInfo) {
                        applyDeal(context, request, onAddToCartSuccess)
                    }
                } ?: context.showToast(it.messageIfError)
            } else {
                context.showToast(MSResources.string(R.string.apply_offer_success_message))
                // The server's item counts are copied into a mutable map, or an empty map when the
                // response has no cart model, and tagged with the request's store and client.
                val notification = ItemQtyChangeNotification(it.rewardCartModel?.itemCountInfo?.toMutableMap() ?: mutableMapOf(),
                    request.tokenModel.storeId, request.tokenModel.clientCode,
                    true
                )
                LocalBroadcastManager.getInstance(context).sendItemQtyChangeNotification(notification)
                onAddToCartSuccess(it)
                // The order is fixed: broadcast the counts, run the caller's callback, then
                // refresh the session's cart count.
                updateCartItemsCount()
            }
        }, {
            context.showToast(it)
        })
    }

    /**
     * Changes a parent item's quantity in a known cart. Unlike applyDeal and addToCart, a server
     * error only shows a toast: there is no cart-conflict dialog and no success toast.
     */
    fun updateParentItemCartQty(context: Context,
                                tokenModel: TokenModel,
                                cartId: Long,
                                newQty: Long,
                                onAddToCartSuccess: (AddToCartResponse) -> Unit){
        CartService().updateParentItemCartQty(
            context, tokenModel, cartId, newQty,
            {
                if (it.messageIfError != null){
                    context.showToast(it.messageIfError)
                } else {
                    val notification = ItemQtyChangeNotification(
                        it.rewardCartModel?.itemCountInfo?.toMutableMap() ?: mutableMapOf(),
                        tokenModel.storeId, tokenModel.clientCode,
                        true
                    )
                    LocalBroadcastManager.getInstance(context).sendItemQtyChangeNotification(notification)
                    onAddToCartSuccess(it)
                    updateCartItemsCount()
                }
            }, {
                context.showToast(it)
            }
        )
    }

    fun addToCart(context: Context, request: AddToCartRequest, onAddToCartSuccess: (AddToCartResponse) -> Unit) {
        // Any quantity of 0 or less counts as a removal and needs confirmation. For example,
        // quantity 0 shows the dialog, and the request goes out only on Yes; on No nothing
        // happens.
        if (request.quantity <= 0){
            AlertPopupView.showAlertPopupTypeNoYes(
                context,
                MSResources.string(R.string.remove_item_from_cart_confirmation_message)
            ) {
                if (it){
                    callUpdateItemQtyService(
                        context,
                        request,
                        onAddToCartSuccess
                    )
                }
            }
        } else {
            callUpdateItemQtyService(
                context,
                request,
                onAddToCartSuccess
            )
        }
    }

    private fun callUpdateItemQtyService(
        context: Context,
        request: AddToCartRequest,
        onAddToCartSuccess: (AddToCartResponse) -> Unit
    ) {
        // A cart id of -1 means the caller does not know the cart, so the server's current cart
        // for the token is looked up first.
        if (request.cartId == -1L) {
            CartService().getCartItems(
                context,
                request.tokenModel,
                false,
                {
                    // A missing cart detail also falls back to -1, which selects the create path
                    // below.
                    val cartId = it.cartDetails?.cartId ?: -1
                    val uRequest = if (cartId == -1L) {
                        createCusFromUpdateItem(request)
                    } else {
                        modifyCusFromUpdateItem(request, cartId)
                    }
                    callAddToCartService(context, uRequest, onAddToCartSuccess)
                },
                {
                    context.showToast(it)
                }
            )
        } else {
            callAddToCartService(context, request, onAddToCartSuccess)
        }
    }

    /**
     * No cart is known: a cart id of 0 asks the server to create one for this item.
     */
    private fun createCusFromUpdateItem(request: AddToCartRequest): AddToCartRequest {
        // This changes the caller's request object in place and returns that same object, not a
        // copy.
        request.cartId = 0
        return request
    }

    private fun modifyCusFromUpdateItem(request: AddToCartRequest, cartId: Long): AddToCartRequest {
        // The same in-place change, filling in the server's cart id.
        request.cartId = cartId
        return request
    }

    private fun callAddToCartService(
        context: Context,
        request: AddToCartRequest,
        onAddToCartSuccess: (AddToCartResponse) -> Unit
    ) {
        CartService()
            .addToCart(
                context,
                request,
                {
                    if (it.messageIfError != null){
                        it.existingCartInfo?.let { existingCartInfo ->
                            showCartExistAlertScreen(context, request.orderTypeId, existingCartInfo) {
                                // The retry resends the same request object, whose cart id was
                                // already resolved, so the cart lookup is not repeated.
                                callAddToCartService(context, request, onAddToCartSuccess)
                            }
                        } ?: context.showToast(it.messageIfError)
                    } else {
                        // Only a quantity of exactly 0 picks the removal message. Every other
                        // value picks the item-added message.
                        val strItemAddRemove = MSResources.string(if (request.quantity == 0L) R.string.remove_item_from_cart_success_message else R.string.add_item_to_cart_success_message)
                        context.showToast(strItemAddRemove)
                        val notification = ItemQtyChangeNotification(it.rewardCartModel?.itemCountInfo?.toMutableMap() ?: mutableMapOf(),
                            request.tokenModel.storeId, request.tokenModel.clientCode,
                            true
                        )
                        LocalBroadcastManager.getInstance(context).sendItemQtyChangeNotification(notification)
                        onAddToCartSuccess(it)
                        updateCartItemsCount()
                    }
                },
                {
                    context.showToast(it)
                }
            )
    }

    /**
     * Builds the conflict dialog from the existing cart's store, client and order type plus the
     * order type just requested. onStartNewOrder runs only on confirmation; declining does nothing
     * further.
     */
    private fun showCartExistAlertScreen(
        context: Context,
        orderTypeId: Long,
        existingCartInfo: ExistingCartInfo,
        onStartNewOrder: () -> Unit
    ){
        val cartExistAlertViewModel = CartExistAlertViewModel(
            existingCartInfo.storeName,
            existingCartInfo.clientCode,
            existingCartInfo.storeId,
            existingCartInfo.orderTypeId,
            orderTypeId
        )
        CartExistAlertView.showCartExistAlert(context, cartExistAlertViewModel) {
            if(it){
                onStartNewOrder()
            }
        }
    }

    /**
     * Delegates to AppSession, which owns the shared cart item count.
     */
    private fun updateCartItemsCount() {
        AppSession.updateCartItemsCount()
    }

}
