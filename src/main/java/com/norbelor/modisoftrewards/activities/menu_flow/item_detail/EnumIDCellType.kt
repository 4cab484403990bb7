package com.norbelor.modisoftrewards.activities.menu_flow.item_detail

/**
 * The rows of the item detail list; value is the adapter's view type.
 */
enum class EnumIDCellType(val value: Int) {
    ItemInfoAndImage(0),
    ItemDetailDesc(1),
    ItemIngredientsDesc(2),
    ItemNutritions(3),
    ItemDealsAndLoyalties(4);
}
