package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * A filter the items list can be narrowed by, with the values to choose from. Key is the id sent
 * back in ItemsFilterRequest.
 */
class FilterType(
    @SerializedName("Key")
    val filterTypeId: Long,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Values")
    val values: List<String>
) {
    constructor() : this(0, "", emptyList())
}
