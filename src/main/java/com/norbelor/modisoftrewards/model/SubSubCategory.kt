package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * The third level of the menu, under a SubCategory. Named like SubCategory's fields.
 */
class SubSubCategory(
    @SerializedName("RowID")
    val id: Long,
    @SerializedName("CategoryName")
    val name: String
) {
    constructor() : this(0, "")
}
