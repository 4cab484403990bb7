package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.RewardsRedeemRequest
import com.norbelor.modisoftrewards.model.RewardsResponse
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.model.TransactionDetails
import java.util.Date

class RewardsService: BaseService() {
    fun getCustomerRewards(context: Context, page: Long, isEarned: Boolean, success: (RewardsResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, RewardsResponse::class.java,
            {
                // isEarned is sent before page, the reverse of this method's parameter order.
                NorbelorApiService.createService().getCustomerRewards(isEarned, page)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    fun getTransactionDetail(context: Context, token: TokenModel, tranId: Long, tranDate: Date, success: (TransactionDetails) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, true, false, TransactionDetails::class.java,
            {
                NorbelorApiService.createService().getTransactionDetail(token.token, tranId, tranDate)
            },
            {
                // doInitialConfig runs before success, so callers receive an already configured
                // order. A null order is skipped and success still fires.
                it.order?.doInitialConfig()
                success(it)
            },
            {
                failure(it)
            }
        )
    }

    fun getMultiStoreRewardsBalance(context: Context, success: (List<Store>) -> Unit, failure: (String) -> Unit) {
        // Only this call sets the fourth callAPi flag to true. The body is parsed as an array and
        // converted to a List before success.
        callAPi(context, true, true, true, Array<Store>::class.java,
            {
                NorbelorApiService.createService().getMultiStoreRewardsBalance()
            },
            {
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
                NorbelorApiService.createService().redeemRewards(request)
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
