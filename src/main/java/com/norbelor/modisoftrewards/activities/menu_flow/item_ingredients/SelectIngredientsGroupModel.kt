package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import com.norbelor.modisoftrewards.model.ModifierGroup

/**
 * The header row of one modifier group, above that group's option rows.
 */
class SelectIngredientsGroupModel(
    val modifierGroup: ModifierGroup)
