/*
 * Bundles the token, address, order type, deal, store-closed message, index and store name and
 * address that the apply-deal screens pass around.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal

import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msconstants.EnumDealTypeId

class ApplyDealViewModel(val tokenModel: TokenModel,
                         val msAddress: MSAddress,
                         val orderTypeId: Long,
                         val deal: Deal,
                         val storeCloseMsg: String?,
                         val index: Int,
                         var storeName: String,
                         var storeAddress: String) {

    /**
     * True for every deal type except Combo and Promotions, which turn load-more behaviour off.
     */
    val isLoadMoreFunctionality: Boolean
        get() = !(deal.enumDealTypeId == EnumDealTypeId.Combo || deal.enumDealTypeId == EnumDealTypeId.Promotions)
}
