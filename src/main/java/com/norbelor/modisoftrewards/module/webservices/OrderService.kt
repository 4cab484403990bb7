/*
 * Four order endpoints, each wrapped in one callAPi call whose request lambda uses the token of a
 * TokenModel made inside it. The history and cancel calls pass their decoded bodies through. The
 * detail and repeat calls reshape theirs first: the order's lines are nested, and the repeated
 * cart is configured when present. No history or order is cached, so a caller that cancels or
 * repeats must fetch again to see the change.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.AddToCartResponse
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.MyOrdersResponse
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The signed-in customer's orders: the history, page by page, one order's detail, and cancelling
 * or repeating an order.
 */
class OrderService : BaseService() {
    /**
     * page is sent as given; the page size is fixed inside the request below.
     */
    fun getOrderHistory(context: Context, page: Long, success: (MyOrdersResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, MyOrdersResponse::class.java,
            {
                // 20 orders a page, as the rewards history.
                NorbelorApiService.createService().getOrderHistory(TokenModel().token, page, 20)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    /**
     * This is the same endpoint as CartService.getOrderDetail, but the token comes from a
     * TokenModel built here instead of one the caller passes.
     */
    fun getOrderHistoryDetail(context: Context, orderId: Long, success: (Order) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, Order::class.java,
            {
                NorbelorApiService.createService().getOrderHistoryDetail(TokenModel().token, orderId)
            },
            {
                // The lines arrive flat; they are nested before the caller sees them.
                it.doInitialConfig()
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    /**
     * Only an acknowledgement comes back; the cancelled order's new state is not returned.
     */
    fun cancelOrder(context: Context, orderId: Long, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                NorbelorApiService.createService().cancelOrder(TokenModel().token, orderId)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    /**
     * Repeating fills the cart, so the reply is an AddToCartResponse handled like the
     * cart-changing calls in CartService.
     */
    fun repeatOrder(context: Context, orderId: Long, success: (AddToCartResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, AddToCartResponse::class.java,
            {
                NorbelorApiService.createService().onCZRepeatOrder(TokenModel().token, orderId)
            },
            {
                // The safe call skips configuration when the response carries no cart, and success
                // still runs.
                it.rewardCartModel?.doInitialConfiguration()
                success(it)
            },
            {
                failure(it)
            }
        )
    }
}
