package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

/**
 * The title row of the ingredients list: the item's name and price, with a back arrow on every
 * screen but the first.
 */
class SelectIngredientsTitleModel(
    desc: String,
    val isFirstScreen: Boolean) {
    val text: String = desc
}
