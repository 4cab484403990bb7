/*
 * Holds one menu category parsed through Gson field names, plus an isSelected flag defaulting to
 * false; both constructors assign every serialized field.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService

class Category {

    /**
     * Returns createImageUrl's result for imageUrl, or null when it is blank after trimming.
     */
    fun getCategoryImageUrl(): String? {
        return NorbelorApiService.createImageUrl(this.imageUrl).trim().ifEmpty { null }?.trim()
    }

    @SerializedName("ID")
    val id: Long

    @SerializedName("Name")
    val name: String

    @SerializedName("ImageURL")
    var imageUrl: String

    @SerializedName("HasSubCatg")
    var hasSubCategory: Boolean

    // Set by the screen for the category the list shows as chosen.
    var isSelected: Boolean = false

    constructor(id: Long, name: String, imageUrl: String, hasSubCategory: Boolean) {
        this.id = id
        this.name = name
        this.imageUrl = imageUrl
        this.hasSubCategory = hasSubCategory
    }

    constructor() {
        this.id = 0
        this.name = ""
        this.imageUrl = ""
        this.hasSubCategory = false
    }
}
