package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString

/**
 * A search of one store's items. page is 0 until the first page is asked for; each request moves
 * it on by one.
 */
class ItemsSearchRequest(
    val tokenModel: TokenModel,
    val orderTypeId: Long,
    val categoryId: Long,
    val text: String,
    val itemsFilterRequests: List<ItemsFilterRequest>
) {
    var page: Long = 0
    val pageSize: Long = 20

    /**
     * tokenModel and paging are not part of the body; filters go as in getSubCategoriesAndItems.
     */
    fun createRequestData(): String {
        return mutableMapOf(
            "OrderTypeId" to orderTypeId,
            "CategoryID" to categoryId,
            "Text" to text,
            "Filters" to itemsFilterRequests.map { filter ->
                mapOf(
                    "Key" to filter.filterTypeId,
                    "Values" to filter.filterValues.combine(",")
                )
            }
        ).objectToPrettyJsonString()
    }
}
