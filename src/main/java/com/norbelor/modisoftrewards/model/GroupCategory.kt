/*
 * Holds a category's id, name and image path as decoded by Gson, and turns the path into a usable
 * URL or null.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.module.webservices.NorbelorApiService

class GroupCategory(
	@SerializedName("ID") val id: Long,
	@SerializedName("Name") val name: String,
	@SerializedName("ImageURL") var imageUrl: String){

	constructor(): this(0, "", "")

	/**
	 * Null when the built URL is blank after trimming.
	 */
	val groupCategoryImageUrl: String? get() = NorbelorApiService.createImageUrl(imageUrl).trim().let{
		it.ifEmpty { null }
	}

	fun copy(): GroupCategory {
		return GroupCategory(id, name, imageUrl)
	}
}
