/*
 * Gathers everything needed to place an order at one store and turns it into the JSON body for
 * that call, while tokenModel names the store for the request. createRequestData reads every field
 * only when it runs, so the payment values must be set on this object before that call.
 */
package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString
import com.norbelor.modisoftrewards.module.msconstants.EnumRewardsOrderStatus
import java.util.Date

/**
 * An order for the customer's cart at one store. cardPKID and googlePayToken are filled in after
 * the payment step, before the order is sent.
 */
class PlaceOrderRequest(
    val customerId: Long,
    val clientCode: Long,
    val storeId: Long,
    val billingAddressDetail: OrderAddressDetail?,
    val deliveryAddressDetail: OrderAddressDetail?,
    val paymentMethodId: Long,
    val orderStatus: EnumRewardsOrderStatus,
    val orderTypeId: Long,
    val pickupDate: String?,
    val pickupTime: String?,
    val vehicleInfo: VehicleInfo?,
    val deliveryInstructions: String?,
    val allowUnattendedDelivery: Boolean?,
    val tipAmount: Double?,
    val ageVerifiedDate: Date?,
    var cardPKID: Long?,
    var googlePayToken: String?,
    val isDirectCapture: Boolean,
    val minAge: Long,
    val paymentMethodInfo: String?,
    val deliveryQuoteId: String?,
    val orderNotes: String?
) {
    /**
     * Built again on each read from clientCode and storeId, so its token carries whoever is signed
     * in when the request is sent.
     */
    val tokenModel: TokenModel
        get() = TokenModel(clientCode, storeId)

    /**
     * The body sent as "Data". Null values are left out.
     */
    fun createRequestData(): String {
        // Each address goes as the nested map from OrderAddressDetail.createRequestData, and
        // orderStatus goes as its value, not as the enum. vehicleInfo and ageVerifiedDate go to
        // the serializer as objects.
        return mutableMapOf(
            "CustomerID" to customerId,
            "ClientCode" to clientCode,
            "StoreId" to storeId,
            "BillingAddress" to billingAddressDetail?.createRequestData(),
            "DeliveryAddress" to deliveryAddressDetail?.createRequestData(),
            "PaymentMethodID" to paymentMethodId,
            "OrderStatus" to orderStatus.value,
            "OrderTypeID" to orderTypeId,
            "PickupDate" to pickupDate,
            "PickupTime" to pickupTime,
            "VehicleInfo" to vehicleInfo,
            "DeliveryInstructions" to deliveryInstructions,
            "AllowUnattendedDelivery" to allowUnattendedDelivery,
            "TipAmount" to tipAmount,
            "AgeVerifiedDate" to ageVerifiedDate,
            "CardPKID" to cardPKID,
            "GooglePayToken" to googlePayToken,
            "IsDirectCapture" to isDirectCapture,
            "MinAge" to minAge,
            "PaymentMethodInfo" to paymentMethodInfo,
            "DeliveryQuoteID" to deliveryQuoteId,
            "OrderNotes" to orderNotes
        ).objectToPrettyJsonString()
    }
}
