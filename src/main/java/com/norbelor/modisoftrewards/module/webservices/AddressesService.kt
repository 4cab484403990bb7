/*
 * Wraps four address endpoints, each in one callAPi call. Each call's request lambda builds the
 * NorbelorApiService call with the token of a TokenModel made inside that lambda, and its success
 * lambda hands the decoded body on. Listing decodes a JSON array of MSAddress and turns it into a
 * List; the three changes decode a GenericResponse and pass it through untouched. No state is kept
 * between calls, and the methods can be called in any order.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.TokenModel

/**
 * The customer's saved addresses. Listing works for a guest too (the list is then empty); changing
 * an address needs a signed-in customer.
 */
class AddressesService : BaseService() {
    fun getCustomerAddresses(context: Context, successCallback: (List<MSAddress>) -> Unit, errorCallback: (String) -> Unit) {
        // Decoding as Array<MSAddress> lets a JSON array body parse directly; an empty array
        // reaches the caller as an empty list.
        callAPi(context, true, false, true, Array<MSAddress>::class.java,
            {
                NorbelorApiService.createService().getCustomerAddress(TokenModel().token)
            },
            {
                successCallback(it.toList())
            },
            {
                errorCallback(it)
            }
        )
    }

    fun addCustomerAddress(context: Context, msAddress: MSAddress, successCallback: (GenericResponse) -> Unit, errorCallback: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // The address goes to the server as one JSON string, built from createRequestData,
                // not as a typed request body.
                NorbelorApiService.createService().addCustomerAddress(TokenModel().token, msAddress.createRequestData().objectToJsonString())
            },
            {
                successCallback(it)
            },
            {
                errorCallback(it)
            }
        )
    }

    fun markCustomerDefaultAddress(context: Context, addressID: Long, successCallback: (GenericResponse) -> Unit, errorCallback: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // addressID is sent unchanged; this method does not check it against the listed
                // addresses.
                NorbelorApiService.createService().markCustomerDefaultAddress(TokenModel().token, addressID)
            },
            {
                successCallback(it)
            },
            {
                errorCallback(it)
            }
        )
    }

    fun deleteCustomerAddress(context: Context, addressID: Long, successCallback: (GenericResponse) -> Unit, errorCallback: (String) -> Unit) {
        callAPi(context, true, true, false, GenericResponse::class.java,
            {
                // The address is named only by its ID; a successful delete hands back just the
                // GenericResponse, not the updated list.
                NorbelorApiService.createService().deleteCustomerAddress(TokenModel().token, addressID)
            },
            {
                successCallback(it)
            },
            {
                errorCallback(it)
            }
        )
    }
}
