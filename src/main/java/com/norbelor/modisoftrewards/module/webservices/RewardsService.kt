/*
 * Fetches and redeems rewards through callAPi, passing the expected response class along with a
 * lambda that builds each request. Most results go straight to the caller's callback. Two are
 * prepared first: a transaction's order gets doInitialConfig, and the multi-store balance array
 * becomes a List.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.RewardsRedeemRequest
import com.norbelor.modisoftrewards.model.RewardsResponse
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.model.TransactionDetails
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import java.util.Date

class RewardsService: BaseService() {
    /**
     * The page number is passed through unchanged, and the page size is fixed at 20 in both
     * branches.
     */
    fun getCustomerRewards(context: Context, page: Long, isEarned: Boolean, success: (RewardsResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, RewardsResponse::class.java,
            {
                // isEarned picks the earned or the redeemed list, 20 rows a page.
                if (isEarned) NorbelorApiService.createService().getCustomerEarnedRewards(TokenModel().token, page, 20)
                else NorbelorApiService.createService().getCustomerRedeemRewards(TokenModel().token, page, 20)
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
     * Uses the token the caller passes in rather than a new TokenModel, and sends the date as text
     * in EnumDateFormat.formate6.
     */
    fun getTransactionDetail(context: Context, token: TokenModel, tranId: Long, tranDate: Date, success: (TransactionDetails) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, TransactionDetails::class.java,
            {
                NorbelorApiService.createService().getTransDetails(token.token, tranId, tranDate.toString(EnumDateFormat.formate6))
            },
            {
                // The order can be null, so setup runs only when it is present; it runs before
                // success so the caller gets a configured order.
                it.order?.doInitialConfig()
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    fun getMultiStoreRewardsBalance(context: Context, success: (List<Store>) -> Unit, failure: (String) -> Unit) {
        // The server returns a JSON array, so Array<Store> is the class passed to callAPi.
        callAPi(context, true, true, true, Array<Store>::class.java,
            {
                NorbelorApiService.createService().getMultiStoreRewardsBalance()
            },
            {
                // Turns the array into a List to match the callback type; an empty array gives an
                // empty list.
                success(it.toList())
            },
            {
                failure(it)
            }
        )
    }

    fun redeemRewards(context: Context, request: RewardsRedeemRequest, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // Of the request, only tokenModel.token and amount are read here.
                NorbelorApiService.createService().onRewardsRedeem(request.tokenModel.token, request.amount)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }
}
