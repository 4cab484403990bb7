package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString

/**
 * One page of the items of a sub category.
 */
class SubCategoryItemsRequest(
    val tokenModel: TokenModel,
    val orderTypeId: Long,
    val categoryId: Long,
    val subCategoryId: Long,
    var page: Long,
    val pageSize: Long
) {
    /**
     * tokenModel and paging are not part of the body.
     */
    fun createRequestData(): String {
        return mutableMapOf(
            "OrderTypeId" to orderTypeId,
            "MainCatID" to categoryId,
            "SubCatID" to subCategoryId
        ).objectToPrettyJsonString()
    }
}
