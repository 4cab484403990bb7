/*
 * Carries what the selection screen needs: a first-screen flag, the parent model, the item and an
 * optional cart entry.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import com.norbelor.modisoftrewards.model.CartItem

class SelectIngredientsViewModel(

    val isFirstScreen: Boolean,
    val itemIngredientsViewModel: ItemIngredientsViewModel,
    val item: Any,
    val cartItem: CartItem?)
