package com.norbelor.modisoftrewards.activities.menu_flow.items_filter

import com.norbelor.modisoftrewards.model.ItemsFilterRequest

/**
 * The filter values a user has chosen, keyed by FilterType.filterTypeId. The value lists are
 * replaced, never edited in place, so a toMutableMap() copy is independent of the original.
 */
class AppliedFilterDetail {
    var appliedFilterData: MutableMap<Long, List<String>> = mutableMapOf()

    /**
     * One request per filter type with at least one chosen value; types with nothing chosen are
     * not sent.
     */
    fun createItemsFilterRequests(): List<ItemsFilterRequest> {
        return appliedFilterData
            .filterValues { it.isNotEmpty() }
            .map { (filterTypeId, values) -> ItemsFilterRequest(filterTypeId, values) }
    }
}
