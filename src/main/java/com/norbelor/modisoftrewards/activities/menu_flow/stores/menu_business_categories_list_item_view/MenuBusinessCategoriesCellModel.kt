/*
 * Wraps the group categories shown in the horizontal category row.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.stores.menu_business_categories_list_item_view

import com.norbelor.modisoftrewards.model.GroupCategory

data class MenuBusinessCategoriesCellModel(
    val groupCategories: List<GroupCategory>)
