/*
 * Describes a point-of-sale customer for Gson and extends GenericResponse, whose constructor runs
 * first in both constructors here. Besides the mapped fields it derives display values. fullName
 * joins the first and last names with the combine extension, and dobDisplayText formats the date
 * of birth with a fixed EnumDateFormat value. isProfilePending reports whether any of four contact
 * fields is empty.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName
import com.norbelor.modisoftrewards.extensions.combine
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import java.util.Date

class POSCustomerInfo: GenericResponse {
    @SerializedName("CustomerID")
    val customerId: Long

    @SerializedName("FirstName")
    val firstName: String

    @SerializedName("LastName")
    val lastName: String

    @SerializedName("PhoneNo")
    var phoneNo: String

    @SerializedName("Email")
    var email: String

    @SerializedName("LoyaltyNo")
    val loyaltyNo: Long

    @SerializedName("Addresses")
    val addresses: List<MSAddress>

    @SerializedName("CardConnectURL")
    val cardConnectUrl: String

    @SerializedName("IsAppleIdExists")
    var isAppleIdExists: Boolean

    @SerializedName("IsAgeVerified")
    var isAgeVerified: Boolean

    @SerializedName("DOB")
    val dob: Date?

    constructor(
        customerId: Long,
        firstName: String,
        lastName: String,
        phoneNo: String,
        email: String,
        loyaltyNo: Long,
        addresses: List<MSAddress>,
        cardConnectUrl: String,
        isAppleIdExists: Boolean,
        isAgeVerified: Boolean,
        dob: Date?,
    ) : super() {
        this.customerId = customerId
        this.firstName = firstName
        this.lastName = lastName
        this.phoneNo = phoneNo
        this.email = email
        this.loyaltyNo = loyaltyNo
        this.addresses = addresses
        this.cardConnectUrl = cardConnectUrl
        this.isAppleIdExists = isAppleIdExists
        this.isAgeVerified = isAgeVerified
        this.dob = dob
    }

    /**
     * The default form has zeros, empty strings, an empty address list, false flags and no date of
     * birth, so isProfilePending is true for it.
     */
    constructor() : super() {
        this.customerId = 0
        this.firstName = ""
        this.lastName = ""
        this.phoneNo = ""
        this.email = ""
        this.loyaltyNo = 0
        this.addresses = listOf()
        this.cardConnectUrl = ""
        this.isAppleIdExists = false
        this.isAgeVerified = false
        this.dob = null
    }

    fun fullName(): String {
        return listOf(firstName, lastName).combine(" ")
    }

    fun dobDisplayText(): String? {
        // With no date of birth set, the method returns null and skips formatting.
        val dob = this.dob ?: return null
        return dob.toString(EnumDateFormat.formate44)
    }

    /**
     * This is computed on each read, not stored. phoneNo and email are var, so the result can
     * change later; for example, setting email to an empty string makes it true.
     */
    val isProfilePending: Boolean get() {
        return firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || phoneNo.isEmpty()
    }

}
