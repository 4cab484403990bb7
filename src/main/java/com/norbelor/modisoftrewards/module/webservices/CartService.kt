/*
 * Maps each cart operation onto one callAPi call. Its request lambda calls a NorbelorApiService
 * endpoint with a TokenModel's token, and its success lambda reshapes the decoded body before the
 * caller gets it. The token comes from a TokenModel passed in or carried by the request object;
 * getCart alone builds a new one. Calls that change the cart's contents decode an
 * AddToCartResponse and configure its rewardCartModel only when one is present. Calls that only
 * acknowledge decode a GenericResponse and pass it through, and getOrderDetail reshapes an Order
 * with doInitialConfig instead.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.AddToCartResponse
import com.norbelor.modisoftrewards.model.ApplyDealRequest
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.model.PlaceOrderRequest
import com.norbelor.modisoftrewards.model.PlaceOrderResponse
import com.norbelor.modisoftrewards.model.RewardCartModel
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The customer's cart, for a guest as well as a signed-in customer; only placing an order needs a
 * sign-in. Every cart that comes back has its lines nested (doInitialConfiguration) before the
 * caller gets it.
 */
class CartService : BaseService() {

    /**
     * The store the customer's cart is at, with its item count and total, or null when there is no
     * cart.
     */
    fun getCart(context: Context, showLoader: Boolean, onSuccess: (Store?) -> Unit, onFailure: (String) -> Unit) {
        // The body is a JSON array of stores, and only its first element is kept. For example, []
        // gives null and [storeA, storeB] gives storeA.
        callAPi(context, showLoader, false, true, Array<Store>::class.java,
            {
                // Unlike the other methods here, no TokenModel is passed in; one is made when the
                // request is built.
                NorbelorApiService.createService().getCartzieCart(TokenModel().token)
            },
            {
                onSuccess(it.firstOrNull())
            },
            {
                onFailure(it)
            }
        )
    }

    /**
     * The cart at tokenModel's store. includeRewardItems (sent as "IsOrder") asks for the whole
     * cart as the cart and checkout screens show it, with the reward and coupon lines.
     */
    fun getCartItems(context: Context, tokenModel: TokenModel, includeRewardItems: Boolean,
                     onSuccess: (RewardCartModel) -> Unit, onFailure: (String) -> Unit) {
        // includeRewardItems is passed straight through as the endpoint's second argument.
        callAPi(context, true, false, false, RewardCartModel::class.java,
            {
                NorbelorApiService.createService().getCartItems(tokenModel.token, includeRewardItems)
            },
            {
                it.doInitialConfiguration()
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    fun addToCart(context: Context, request: AddToCartRequest, onSuccess: (AddToCartResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, false, false, AddToCartResponse::class.java,
            {
                // The token and the body both come from the request object: its tokenModel and its
                // createRequestData().
                NorbelorApiService.createService().addToCart(request.tokenModel.token, request.createRequestData())
            },
            {
                // The safe call means a response without a cart skips configuration but still
                // reaches onSuccess.
                it.rewardCartModel?.doInitialConfiguration()
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    fun applyDeal(context: Context, request: ApplyDealRequest, onSuccess: (AddToCartResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, false, false, AddToCartResponse::class.java,
            {
                // A deal answers like an add-to-cart, so the same optional cart configuration
                // follows.
                NorbelorApiService.createService().applyDeal(request.tokenModel.token, request.createRequestData())
            },
            {
                it.rewardCartModel?.doInitialConfiguration()
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    /**
     * Sets the quantity of a top-level cart line; its modifiers follow on the server.
     */
    fun updateParentItemCartQty(context: Context, tokenModel: TokenModel, cartId: Long, newQty: Long,
                                onSuccess: (AddToCartResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, false, false, AddToCartResponse::class.java,
            {
                // newQty is sent as given, with no range check on this side.
                NorbelorApiService.createService().updateParentItemCartQty(tokenModel.token, cartId, newQty)
            },
            {
                it.rewardCartModel?.doInitialConfiguration()
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    fun deleteCart(context: Context, tokenModel: TokenModel, onSuccess: (GenericResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
            {
                // Only the token is sent; the cart to delete is whatever the server ties to that
                // token.
                NorbelorApiService.createService().deleteCZCart(tokenModel.token)
            },
            {
                onSuccess(it)
            },
            {
                onFailure(it)
            }
        )
    }

    fun saveOrderType(context: Context, tokenModel: TokenModel, orderTypeId: Long, onSuccess: (GenericResponse) -> Unit, onError: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
            {
                // orderTypeId is sent unchanged, and the reply is only an acknowledgement, with no
                // cart to configure.
                NorbelorApiService.createService().saveOrderType(tokenModel.token, orderTypeId)
            },
            {
                onSuccess(it)
            },
            {
                onError(it)
            }
        )
    }

    fun placeOrder(activity: Context, body: PlaceOrderRequest, onSuccess: (PlaceOrderResponse) -> Unit, onFail: (String) -> Unit) {
        callAPi(activity, true, true, false, PlaceOrderResponse::class.java,
            {
                // The token is taken from body.tokenModel, so the request object decides whose
                // cart is ordered.
                NorbelorApiService.createService().placeOrder(body.tokenModel.token, body.createRequestData())
            },
            {
                onSuccess(it)
            },
            {
                onFail(it)
            }
        )
    }

    fun addNotesToCartItem(context: Context, tokenModel: TokenModel, cartId: Long, notes: String,
                           onSuccess: (GenericResponse) -> Unit, onFailure: (String) -> Unit) {
        // onSuccess and onFailure are handed to callAPi directly, so the GenericResponse reaches
        // the caller with no reshaping.
        callAPi(context, true, false, false, GenericResponse::class.java,
            { NorbelorApiService.createService().addNotesToCartItem(tokenModel.token, cartId, notes) },
            onSuccess, onFailure)
    }

    /**
     * The coupons of tokenModel's store, each marked when the cart already has it applied.
     */
    fun getCoupons(context: Context, tokenModel: TokenModel, onSuccess: (List<Deal>) -> Unit, onFailure: (String) -> Unit) {
        // The coupon array becomes a List, and an empty array gives an empty list.
        callAPi(context, true, false, true, Array<Deal>::class.java,
            { NorbelorApiService.createService().getCouponCodeList(tokenModel.token) },
            { onSuccess(it.toList()) }, onFailure)
    }

    /**
     * Applies (isApply) or removes the coupon couponId on the cart at tokenModel's store.
     */
    fun applyRemoveCoupon(context: Context, tokenModel: TokenModel, couponId: Long, isApply: Boolean,
                          onSuccess: (AddToCartResponse) -> Unit, onFailure: (String) -> Unit) {
        callAPi(context, true, false, false, AddToCartResponse::class.java,
            {
                // isApply picks between two endpoints. Both decode as AddToCartResponse, so a
                // single success path handles both.
                if (isApply) NorbelorApiService.createService().applyCouponDiscount(tokenModel.token, couponId)
                else NorbelorApiService.createService().removeCouponDiscount(tokenModel.token, couponId)
            },
            {
                it.rewardCartModel?.doInitialConfiguration()
                onSuccess(it)
            }, onFailure)
    }

    fun removeRestrictedItems(context: Context, tokenModel: TokenModel, itemKeys: List<Long>,
                              onSuccess: (GenericResponse) -> Unit, onFailure: (String) -> Unit) {
        // The keys travel as one comma-joined string; for example, [12, 40, 7] is sent as
        // "12,40,7".
        callAPi(context, true, false, false, GenericResponse::class.java,
            { NorbelorApiService.createService().removeRestrictedItems(tokenModel.token, itemKeys.joinToString(",")) },
            onSuccess, onFailure)
    }

    fun getOrderDetail(context: Context, tokenModel: TokenModel, orderId: Long, onSuccess: (Order) -> Unit, onFailure: (String) -> Unit) {
        // This is the same endpoint and reshaping as OrderService.getOrderHistoryDetail, but it
        // uses the caller's tokenModel instead of building a new one.
        callAPi(context, true, true, false, Order::class.java,
            { NorbelorApiService.createService().getOrderHistoryDetail(tokenModel.token, orderId) },
            { it.doInitialConfig(); onSuccess(it) }, onFailure)
    }
}
