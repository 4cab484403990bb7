package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

/**
 * The customer's vehicle for curbside pickup, named like the fields SaveVehicleInfo takes.
 */
class VehicleInfo(
    @SerializedName("VehicleMakeID")
    val vehicleMakeId: Long,
    @SerializedName("VehicleTypeID")
    val vehicleTypeId: Long,
    @SerializedName("VehicleColorID")
    val vehicleColorId: Long
) {
    constructor() : this(0, 0, 0)
}
