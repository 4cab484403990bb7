/*
 * Two flow kinds, Item and ApplyDeal, each carrying a mutable numeric value.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

enum class EnumItemIngredientsFlow(var value: Long) {
    Item(0),
    ApplyDeal(1);
}
