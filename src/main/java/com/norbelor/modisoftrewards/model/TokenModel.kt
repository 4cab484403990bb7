package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.session.AppSession

/**
 * Names the store a request is about. TokenModel() names no store, for calls that only concern
 * the customer.
 */
class TokenModel(val clientCode: Long, val storeId: Long) {

    constructor() : this(0, 0)

    /**
     * Sent as "SToken" with every request: the store, the signed-in customer (0 for a guest) and
     * the app, as JSON, for example {"ClientCode":1,"StoreId":2,"CustomerId":3,"AppType":6}.
     * Built on each read, so it always carries the customer signed in at the time of the call.
     */
    val token: String
        get() = mapOf(
            "ClientCode" to clientCode,
            "StoreId" to storeId,
            "CustomerId" to AppSession.customerId,
            "AppType" to AppTypeConfigurationManager.appType
        ).objectToJsonString()

    /**
     * Identifies the store across the app, e.g. in cart notifications: "<clientCode>_<storeId>".
     */
    val norbelorId: String
        get() = "${clientCode}_${storeId}"

    fun isSameNorbelorId(norbelorId: String): Boolean = this.norbelorId.equals(norbelorId, true)
}
