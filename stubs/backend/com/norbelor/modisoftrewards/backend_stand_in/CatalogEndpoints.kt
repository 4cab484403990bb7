package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelor.modisoftrewards.model.Category
import com.norbelor.modisoftrewards.model.DealItemsDetail
import com.norbelor.modisoftrewards.model.DealItemsDetailResponse
import com.norbelor.modisoftrewards.model.FilterType
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.ItemsSearchResponse
import com.norbelor.modisoftrewards.model.StoreCategoriesResponse
import com.norbelor.modisoftrewards.model.SubCategoriesAndItemsResponse
import com.norbelor.modisoftrewards.model.SubCategory
import com.norbelor.modisoftrewards.model.SubCategoryItemsResponse

/**
 * Part of the backend stand-in (see BackendStandIn): the menu of the store the SToken names —
 * categories, sub-categories with their items (paged, filtered by size and price), item search,
 * item detail with its deals, the items a deal applies to, and recently viewed items.
 */
class CatalogEndpoints(private val state: StandInState) {

    private val categories: List<JsonObject> = state.seedArray("categories").map { it.asJsonObject }
    private val subCategories: List<JsonObject> = state.seedArray("subCategories").map { it.asJsonObject }

    val routes: Map<String, (StandInRequest) -> Any> = mapOf(
        "/SignOn/GetCZMainCategoriesV2" to ::mainCategories,
        "/SignOn/GetCZItemCategoriesV2" to ::storeCategories,
        "/SignOn/GetSubCategoriesAndItems" to ::subCategoriesAndItems,
        "/SignOn/GetCZSubCatgItemsV2" to ::subCategoryItems,
        "/SignOn/GetCZItemSearchV2" to ::searchItems,
        "/SignOn/GetItemDetailV2" to ::itemDetail,
        "/SignOn/GetItemsInDealV3" to ::dealItems,
        "/SignOn/SaveUserLastVisitItemv2" to ::saveLastVisitItem,
    )

    private fun mainCategories(@Suppress("UNUSED_PARAMETER") request: StandInRequest): List<Category> =
        categories.map { StandInJson.gson.fromJson(it, Category::class.java) }

    /**
     * The store's menu a page of sub-categories at a time, each with its items; the customer's
     * recently viewed items lead as sub-category -1 (and in Items) on the first page.
     */
    private fun storeCategories(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, StoreEndpoints.NO_SUCH_STORE, 0, 0)
        val caller = request.caller
        val recent = caller.account?.recentItems?.mapNotNull { state.itemByKey(it) }?.take(RECENT_ITEMS) ?: emptyList()
        val sections = (if (recent.isEmpty()) emptyList() else listOf(SubCategory(-1, "Recently viewed", 0, listOf(), listOf()) to recent)) +
            subCategories.map { sub -> StandInJson.gson.fromJson(sub, SubCategory::class.java) to state.items.filter { it["_subCategoryId"].asLong == sub["RowID"].asLong } }
        val page = sections.page(request.long("Page"), request.long("Count")).map { (subCategory, items) ->
            subCategory.items = items.map { state.item(it, store, caller) }
            subCategory
        }
        return StoreCategoriesResponse(
            categories = mainCategories(request),
            count = sections.size.toLong(),
            subCategories = page,
            cartItemQty = cartQuantities(request, store).toMutableList(),
            itemList = recent.map { state.item(it, store, caller) },
        )
    }

    /**
     * Data holds MainCatID, SubCatID (0 for all), SubSubCtgs and Filters; the answer has the
     * category's sub-categories, the filters its items offer, one page of the items that pass the
     * filters, and how many of each item the caller's cart holds.
     */
    private fun subCategoriesAndItems(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, StoreEndpoints.NO_SUCH_STORE, 0, 0)
        val data = data(request)
        val inCategory = itemsOf(data)
        val found = filtered(inCategory, data)
        return SubCategoriesAndItemsResponse(
            subCategories = subCategories.filter { it["ParentCategoryID"].asLong == (data["MainCatID"]?.asLong ?: 0L) }
                .map { StandInJson.gson.fromJson(it, SubCategory::class.java) },
            count = found.size.toLong(),
            filterTypes = filterTypes(inCategory),
            items = found.page(request.long("Page"), request.long("Count")).map { state.item(it, store, request.caller) },
            cartItemQty = cartQuantities(request, store),
        )
    }

    private fun subCategoryItems(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, StoreEndpoints.NO_SUCH_STORE, 0, 0)
        val found = itemsOf(data(request))
        return SubCategoryItemsResponse(found.size.toLong(),
            found.page(request.long("Page"), request.long("Count")).map { state.item(it, store, request.caller) })
    }

    /** Data: Text (in the title or description, any case), CategoryID (0 for all), Filters. */
    private fun searchItems(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, StoreEndpoints.NO_SUCH_STORE, 0, 0)
        val data = data(request)
        val text = data["Text"].textOr().trim()
        val categoryId = data["CategoryID"]?.asLong ?: 0L
        // A scanned barcode is the item's UPC, in any category.
        val matching = state.items.filter { item ->
            item["UPC"].textOr() == text || (categoryId == 0L || item["RewardsCategoryID"].asLong == categoryId) &&
                listOf("ItemTitle", "ItemDescription").any { item[it].asString.contains(text, ignoreCase = true) }
        }
        val found = filtered(matching, data)
        return ItemsSearchResponse(found.size.toLong(), filterTypes(matching),
            found.page(request.long("Page"), request.long("Count")).map { state.item(it, store, request.caller) },
            cartQuantities(request, store))
    }

    private fun data(request: StandInRequest): JsonObject = JsonParser.parseString(request.text("Data").ifEmpty { "{}" }).asJsonObject

    /** The items of MainCatID, narrowed to SubCatID (when not 0). */
    private fun itemsOf(data: JsonObject): List<JsonObject> {
        val categoryId = data["MainCatID"]?.asLong ?: 0L
        val subCategoryId = data["SubCatID"]?.asLong ?: 0L
        return state.items.filter { item ->
            item["RewardsCategoryID"].asLong == categoryId && (subCategoryId == 0L || item["_subCategoryId"].asLong == subCategoryId)
        }
    }

    /** Size: the sizes among the items; Price: three price bands. */
    private fun filterTypes(items: List<JsonObject>): List<FilterType> = listOf(
        FilterType(FILTER_SIZE, "Size", items.map { it["SizeName"].asString }.distinct()),
        FilterType(FILTER_PRICE, "Price", PRICE_BANDS.keys.toList()),
    )

    /** Keeps the items matching one of the chosen values of every filter in Data's Filters. */
    private fun filtered(items: List<JsonObject>, data: JsonObject): List<JsonObject> {
        val filters = data["Filters"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        return filters.fold(items) { kept, filter ->
            val values = filter["Values"].textOr().split(",").map { it.trim() }.filter { it.isNotEmpty() }
            if (values.isEmpty()) kept else when (filter["Key"].asLong) {
                FILTER_SIZE -> kept.filter { it["SizeName"].asString in values }
                FILTER_PRICE -> kept.filter { item -> values.any { PRICE_BANDS[it]?.contains(item["Price"].asDouble) == true } }
                else -> kept
            }
        }
    }

    /** Item key and quantity of each item in the caller's cart at this store. */
    private fun cartQuantities(request: StandInRequest, store: JsonObject): List<Map<String, Long>> {
        val cart = state.carts[request.caller.customerKey]?.takeIf { it.storeKey == state.keyOf(store) } ?: return listOf()
        return cart.quantitiesByItem().map { (itemKey, qty) -> mapOf("ID" to itemKey, "Qty" to qty) }
    }

    private fun itemDetail(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, StoreEndpoints.NO_SUCH_STORE, 0, 0)
        val item = state.itemByKey(request.long("ID")) ?: return GenericResponse(false, NO_SUCH_ITEM, 0, 0)
        return state.item(item, store, request.caller)
    }

    /**
     * The items of the deal whose BOProgramReferID is DealID, matching Search, in one group. Punch
     * cards and tobacco offers are view-only: they are earned or used at the counter.
     */
    private fun dealItems(request: StandInRequest): Any {
        val store = state.storeFor(request.caller) ?: return GenericResponse(false, StoreEndpoints.NO_SUCH_STORE, 0, 0)
        val deal = state.dealByReferId(request.long("DealID")) ?: return DealItemsDetailResponse(true, listOf())
        val search = request.text("Search").trim()
        val items = state.dealItems(deal).filter { search.isEmpty() || it["ItemTitle"].asString.contains(search, ignoreCase = true) }
        val group = DealItemsDetail(
            groupName = deal["DealName"].asString,
            quantity = 1,
            items = items.page(request.long("Page"), request.long("Count")).map { state.item(it, store, request.caller) }.toMutableList(),
            count = items.size.toLong(),
        )
        return DealItemsDetailResponse(deal["_kind"].asString in VIEW_ONLY_KINDS, listOf(group))
    }

    private fun saveLastVisitItem(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val itemKey = request.long("ItemKey")
        if (state.itemByKey(itemKey) == null) return AccountEndpoints.fail(NO_SUCH_ITEM)
        account.recentItems.remove(itemKey)
        account.recentItems.add(0, itemKey)
        return AccountEndpoints.ok()
    }

    companion object {
        const val NO_SUCH_ITEM = "This item is not available."
        const val RECENT_ITEMS = 10
        const val FILTER_SIZE = 1L
        const val FILTER_PRICE = 2L
        val PRICE_BANDS = linkedMapOf(
            "Under \$10" to 0.0.rangeUntil(10.0),
            "\$10 - \$25" to 10.0.rangeUntil(25.0),
            "\$25 and up" to 25.0.rangeUntil(Double.MAX_VALUE),
        )
        val VIEW_ONLY_KINDS = setOf("punch", "tobacco")
    }
}
