package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.model.State

/**
 * Reference data the forms need.
 */
class UtilityService : BaseService() {
    fun getStates(context: Context, success: (List<State>) -> Unit, failure: (String) -> Unit) {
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
}
