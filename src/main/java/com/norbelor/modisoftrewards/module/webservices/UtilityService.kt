/*
 * Two independent calls, each made through callAPi with the token of a TokenModel made when the
 * request is built. The states list is decoded from a JSON array and handed on as a List. The
 * contact-us message returns a GenericResponse unchanged. Nothing is cached, so each call to
 * getStates fetches the list again.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.State
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager

/**
 * Reference data the forms need, and the contact-us message.
 */
class UtilityService : BaseService() {
    fun getStates(context: Context, success: (List<State>) -> Unit, failure: (String) -> Unit) {
        // Decoding as Array<State> fits a JSON array body, and an empty array gives an empty list.
        callAPi(context, true, false, true, Array<State>::class.java,
            {
                NorbelorApiService.createService().getStates()
            },
            {
                success(it.toList())
            },
            {
                failure(it)
            }
        )
    }

    /** Guests may write too (from the login screen), so no sign-in is required. */
    fun submitContactUs(context: Context, firstName: String, lastName: String, email: String, phoneNo: String, message: String,
                        success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(context, true, false, false, GenericResponse::class.java,
            {
                // The arguments go in a different order from the parameters: email and phone come
                // before the names. The app type is sent as its string form, followed by the fixed
                // "Android" and 1.
                NorbelorApiService.createService().submitContactUs(TokenModel().token, email, phoneNo, firstName, lastName, message,
                    AppTypeConfigurationManager.appType.toString(), "Android", 1)
            },
            {
                success(it)
            },
            {
                failure(it)
            }
        )
    }
}
