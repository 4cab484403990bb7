/*
 * Holds an order type's name, id, enabled flag and description for Gson. The name is also accepted
 * under "Name" and the id under "ID". createOrderType builds an enabled type with an empty
 * description, and copy returns a new instance with the same four values.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class OrderType {

    @SerializedName(
        alternate = ["Name"],
        value = "TypeName")
    val typeName: String

    @SerializedName("IsEnabled")
    val isEnabled: Boolean

    @SerializedName(
        alternate = ["ID"],
        value = "OrderType")
    val typeId: Long

    @SerializedName("TypeDesc")
    val typeDesc: String

    constructor(typeName: String, isEnabled: Boolean, typeId: Long, typeDesc: String) {
        this.typeName = typeName
        this.isEnabled = isEnabled
        this.typeId = typeId
        this.typeDesc = typeDesc
    }

    constructor() {
        this.typeName = ""
        this.isEnabled = false
        this.typeId = 0
        this.typeDesc = ""
    }

    companion object {
        fun createOrderType(typeName: String, typeId: Long): OrderType {
            return OrderType(typeName, true, typeId, "")
        }
    }

    fun copy(): OrderType {
        return OrderType(this.typeName, this.isEnabled, this.typeId, this.typeDesc)
    }

}
