/*
 * Paged item query; page is its only mutable field, so one request can move between pages while
 * its filters stay fixed.
 */
package com.norbelor.modisoftrewards.model

data class SubCategoriesAndItemsRequest(
    val tokenModel: TokenModel,
    var page: Long,
    val orderTypeId: Long,
    val categoryId: Long,
    val subCategoryId: Long,
    val subSubCategories: List<Long>,
    val itemFilters: List<ItemsFilterRequest>
    )
