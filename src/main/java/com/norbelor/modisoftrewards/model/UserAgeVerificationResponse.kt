/*
 * Gson model of an age verification result id and its questions, extending GenericResponse with
 * empty defaults.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class UserAgeVerificationResponse(
    @SerializedName("ResultID")
    val resultId: String,

    @SerializedName("Questions")
    var questions: List<UserAgeVerificationQuestion>
) : GenericResponse() {
    constructor() : this("", emptyList())
}
