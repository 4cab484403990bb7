package com.norbelor.modisoftrewards.model

/**
 * Who an order is for and where: the customer's name and contact with the cart's address.
 */
class OrderAddressDetail(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNo: String,
    val msAddress: MSAddress
) {
    /**
     * The detail as sent inside the place order body.
     */
    fun createRequestData(): MutableMap<String, Any> {
        return mutableMapOf(
            "FirstName" to firstName,
            "LastName" to lastName,
            "Email" to email,
            "PhoneNo" to phoneNo,
            "Address" to msAddress.createRequestData()
        )
    }

    companion object {
        fun createOrderAddressDetail(customerInfo: POSCustomerInfo, msAddress: MSAddress): OrderAddressDetail {
            return OrderAddressDetail(customerInfo.firstName, customerInfo.lastName, customerInfo.email, customerInfo.phoneNo, msAddress)
        }
    }
}
