/*
 * Holds the sheet's inputs: token, item key, cart entry id, address, order type and checkout flag,
 * plus mutable selection defaults for a new item.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.ModifierAddModel
import com.norbelor.modisoftrewards.model.TokenModel

class ItemIngredientsViewModel(

    val tokenModel: TokenModel,
    val itemKey: Long,
    var cartId: Long,
    val msAddress: MSAddress,
    val orderTypeId: Long,
    val isFromCheckout: Boolean

)
{
    var selectedModifiers: List<ModifierAddModel>? = null
    var enumItemIngredientsFlow: EnumItemIngredientsFlow = EnumItemIngredientsFlow.Item
    var itemQty = 1L
}
