/*
 * Wraps the product catalogue endpoints (store categories, main categories, subcategory listings,
 * item detail, search and deal items) as callback-style calls. Each method packs its arguments
 * into a suspend lambda and hands it to the inherited callAPi, along with the response class and
 * an isArray flag that callAPi uses to parse the reply. getCategories is the only method that sets
 * requireAuthentication and parses an array. Two methods call doInitialConfiguration on the parsed
 * response before the caller sees it, and the service keeps no state between calls.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString
import com.norbelor.modisoftrewards.model.Category
import com.norbelor.modisoftrewards.model.DealItemsDetailResponse
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.ItemsSearchRequest
import com.norbelor.modisoftrewards.model.ItemsSearchResponse
import com.norbelor.modisoftrewards.model.StoreCategoriesResponse
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsRequest
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsResponse
import com.norbelor.modisoftrewards.model.SubCategoryItemsRequest
import com.norbelor.modisoftrewards.model.SubCategoryItemsResponse
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * Every call goes through callAPi with the loader shown, and the caller's success and failure
 * callbacks are passed straight through. A new NorbelorApiService is built inside each apiCall.
 */
class ProductService : BaseService() {
    /**
     * Fetches one page of store categories for an order type; the caller picks the page but not
     * its size.
     */
    fun getStoreCategories(
        context: Context,
        token: TokenModel,
        orderTypeId: Long,
        page: Long,
        success: (StoreCategoriesResponse) -> Unit,
        failure: (String) -> Unit
    ) {
        callAPi(
            context = context,
            showLoader = true,
            isArray = false,
            requireAuthentication = false,
            responseType = StoreCategoriesResponse::class.java,
            apiCall = suspend {
                // The literal 20 is the page size, so page 2 asks the server for the second block
                // of 20 categories; only the page index comes from the caller.
                NorbelorApiService.createService().getCZItemCategories(token.token, orderTypeId, page, 20)
            },
            success = { response -> success(response) },
            failure = { message -> failure(message) }
        )
    }

    /**
     * Returns the main categories as a List, converted from the array that callAPi parses.
     */
    fun getCategories(
        context: Context,
        token: TokenModel,
        success: (List<Category>) -> Unit,
        failure: (String) -> Unit
    ) {
        // This is the only call here with isArray true and requireAuthentication true; the
        // response type Array<Category> matches isArray, and success turns that array into a List
        // with toList.
        callAPi(
            context = context,
            showLoader = true,
            isArray = true,
            requireAuthentication = true,
            responseType = Array<Category>::class.java,
            apiCall = suspend {
                NorbelorApiService.createService().getCZMainCategories(token.token)
            },
            success = { response -> success(response.toList()) },
            failure = { message -> failure(message) }
        )
    }

    /**
     * Unlike the other listing calls, this method builds its JSON body itself from the request
     * fields rather than using a request-data method. It then runs doInitialConfiguration on the
     * response before calling success.
     */
    fun getSubCategoriesAndItems(
        context: Context,
        request: SubCategoriesAndItemsRequest,
        success: (SubCategoriesAndItemsResponse) -> Unit,
        failure: (String) -> Unit
    ) {
        callAPi(
            context = context,
            showLoader = true,
            isArray = false,
            requireAuthentication = false,
            responseType = SubCategoriesAndItemsResponse::class.java,
            apiCall = suspend {
                // Build filters dynamically
                val filterArray = request.itemFilters.map { filter ->
                    mapOf(
                        "Key" to filter.filterTypeId,
                        "Values" to filter.filterValues.map { it.toString() }.combine(",")
                    )
                }

                // The map keys are the wire field names. Each filter becomes a map with "Key" set
                // to its filterTypeId and "Values" set to its values as strings joined by combine
                // with a comma, so filterValues 4 and 7 give combine applied to "4" and "7". An
                // empty itemFilters list still sends Filters as an empty list.
                val bodyMap = mutableMapOf(
                    "OrderTypeId" to request.orderTypeId,
                    "MainCatID" to request.categoryId,
                    "SubCatID" to request.subCategoryId,
                    "Filters" to filterArray
                )

                // Add "SubSubCtgs" only if not empty
                if (request.subSubCategories.isNotEmpty()) {
                    // SubSubCtgs is added only when the list is non-empty, so with no
                    // sub-subcategories the key is absent from the body rather than sent blank;
                    // this is why bodyMap is mutable.
                    bodyMap["SubSubCtgs"] =
                        request.subSubCategories.map { it.toString() }.combine(",")
                }

                // The map is serialised with objectToPrettyJsonString and sent as the body string.
                // The page comes from the request, but the page size is fixed at 100, not taken
                // from the request.
                NorbelorApiService.createService().getSubCategoriesAndItems(
                    token = request.tokenModel.token,
                    body = bodyMap.objectToPrettyJsonString(),
                    page = request.page,
                    pageSize = 100
                )
            },
            success = { response ->
                response.doInitialConfiguration()
                success(response)
            },
            failure = { message -> failure(message) }
        )
    }

    /**
     * Fetches items in a subcategory; the body comes from createRequestData, and the token, page
     * and pageSize are taken from the same request object.
     */
    fun getSubCategoryItems(
        context: Context,
        categoryItemsRequest: SubCategoryItemsRequest,
        success: (SubCategoryItemsResponse) -> Unit,
        failure: (String) -> Unit
    ) {
        callAPi(
            context =  context,
            showLoader = true,
            isArray = false,
            requireAuthentication = false,
            responseType = SubCategoryItemsResponse::class.java,
            apiCall = suspend {
                NorbelorApiService.createService().getCZSubCatgItems(categoryItemsRequest.tokenModel.token,
                    categoryItemsRequest.createRequestData(), categoryItemsRequest.page, categoryItemsRequest.pageSize)
            },
            success = { response -> success(response) },
            failure = { message -> failure(message) }
        )
    }

    /**
     * Loads a single item by id and runs doInitialConfiguration on it before it reaches success,
     * so callers receive the configured item.
     */
    fun getItemDetail(
        context: Context,
        token: TokenModel,
        id: Long,
        success: (Item) -> Unit,
        failure: (String) -> Unit
    ) {
        callAPi(
            context =  context,
            showLoader = true,
            isArray = false,
            requireAuthentication = false,
            responseType = Item::class.java,
            apiCall = suspend {
                NorbelorApiService.createService().getItemDetail(token.token, id)
            },
            success = { response ->
                response.doInitialConfiguration()
                success(response)
            },
            failure = { message -> failure(message) }
        )
    }

    /**
     * Runs an item search with the same shape as getSubCategoryItems: body from createRequestData,
     * paging from the request; the callbacks are named onSuccess and onFail here.
     */
    fun searchItems(
        activity: Context,
        body: ItemsSearchRequest,
        onSuccess: (ItemsSearchResponse) -> Unit,
        onFail: (String) -> Unit
    ) {
        callAPi(
            context = activity,
            showLoader = true,
            isArray = false,
            requireAuthentication = false,
            responseType = ItemsSearchResponse::class.java,
            apiCall = suspend {
                NorbelorApiService.createService().getCZItemSearch(body.tokenModel.token,
                    body.createRequestData(), body.page, body.pageSize)
            },
            success = { response -> onSuccess(response) },
            failure = { message -> onFail(message) }
        )
    }

    /**
     * Lists the items in a deal, passing each argument to getItemsInDeal by name; count is sent as
     * pageSize, and search and apiOfferId go through unchanged.
     */
    fun getDealItems(
        context: Context,
        token: TokenModel,
        dealId: Long,
        dealTypeId: Long,
        isParentIdDeal: Boolean,
        apiOfferId: String,
        search: String,
        page: Long,
        count: Long,
        onSuccess: (DealItemsDetailResponse) -> Unit,
        onFailure: (String) -> Unit
    ) {
        callAPi(
            context = context,
            showLoader = true,
            isArray = false,
            requireAuthentication = false,
            responseType = DealItemsDetailResponse::class.java,
            apiCall = suspend {
                // Named arguments map count onto pageSize, which is the only renamed parameter in
                // this call.
                NorbelorApiService.createService().getItemsInDeal(
                    token = token.token,
                    dealId = dealId,
                    dealTypeId = dealTypeId,
                    isParentIdDeal = isParentIdDeal,
                    apiOfferId = apiOfferId,
                    search = search,
                    page = page,
                    pageSize = count
                )
            },
            success = { response -> onSuccess(response) },
            failure = { message -> onFailure(message) }
        )
    }
}
