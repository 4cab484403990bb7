/*
 * Gson model of a sub category with its items and nested sub sub categories, plus checks for the
 * recently viewed marker id and for nested children.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class SubCategory(
	@SerializedName("RowID")
	var id: Long,

	@SerializedName("CategoryName")
	var name: String,

	@SerializedName("ParentCategoryID")
	var categoryId: Long,

	@SerializedName("Items")
	var items: List<Item>,

	@SerializedName("SubCategories")
	var subSubCategories: List<SubSubCategory>
) {
	companion object {
		fun createFromCategory(category: Category): SubCategory {
			// Only id and name carry over from the Category; parent id becomes 0 and both lists
			// start empty.
			return SubCategory(category.id, category.name, 0, listOf(), listOf())
		}
	}

	constructor() : this(id = 0, name = "", categoryId = 0, items = listOf(), subSubCategories = listOf())

	fun isRecentViewSubCategory(): Boolean {
		// An id of -1 marks the recently viewed sub category
		return id == -1L
	}

	fun hasSubSubCategory(): Boolean {
		return subSubCategories.isNotEmpty()
	}
}
