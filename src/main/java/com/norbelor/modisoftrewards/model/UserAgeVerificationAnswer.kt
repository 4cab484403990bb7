/*
 * Gson model of one answer choice; isSelected is the only mutable field and maps by its own name.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class UserAgeVerificationAnswer(
    @SerializedName("AnswerId")
    val answerId: String,

    @SerializedName("AnswerText")
    val answerText: String,

    var isSelected: Boolean
) {
    constructor() : this(answerId = "", answerText = "", isSelected = false)
}
