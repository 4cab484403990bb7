package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import com.norbelor.modisoftrewards.model.ModifierItem

/**
 * One option row. groupUniqueId names the root group the option belongs to; the two flags are
 * copied from that group so the row can be drawn without looking the group up.
 */
class SelectIngredientsGroupItemModel(
    val groupUniqueId: String,
    val modifierItem: ModifierItem,
    val isSingleSelection: Boolean,
    val isQtyTypeGroup: Boolean)
