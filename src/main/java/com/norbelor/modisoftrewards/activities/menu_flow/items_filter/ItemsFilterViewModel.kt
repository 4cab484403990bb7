package com.norbelor.modisoftrewards.activities.menu_flow.items_filter

import com.norbelor.modisoftrewards.model.FilterType

/**
 * The filters offered by the last items response, and the working copy of the chosen values that
 * ItemsFilterView edits and hands back on apply.
 */
class ItemsFilterViewModel(val appliedFilterDetail: AppliedFilterDetail, val filterTypes: List<FilterType>) {

    fun isValueSelected(filterType: FilterType, value: String): Boolean {
        return appliedFilterDetail.appliedFilterData[filterType.filterTypeId]?.contains(value) == true
    }

    /**
     * Adds or removes one value. The list is replaced rather than edited, and a type left with no
     * values is dropped from the map.
     */
    fun setValueSelected(filterType: FilterType, value: String, isSelected: Boolean) {
        val data = appliedFilterDetail.appliedFilterData
        val current = data[filterType.filterTypeId] ?: listOf()
        val updated = if (isSelected) (current - value) + value else current - value
        if (updated.isEmpty()) {
            data.remove(filterType.filterTypeId)
        } else {
            data[filterType.filterTypeId] = updated
        }
    }

    fun clearSelections() {
        appliedFilterDetail.appliedFilterData.clear()
    }
}
