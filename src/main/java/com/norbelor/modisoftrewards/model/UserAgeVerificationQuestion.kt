/*
 * Gson model of one age verification question with its answer choices; the flags say whether it is
 * a survey question and whether several answers may be chosen.
 */
package com.norbelor.modisoftrewards.model

import com.google.gson.annotations.SerializedName

class UserAgeVerificationQuestion(
    @SerializedName("QuestionId")
    val questionId: String,

    @SerializedName("QuestionText")
    val questionText: String,

    @SerializedName("QuestionType")
    val questionType: String,

    @SerializedName("IsSurveyQuestion")
    val isSurveyQuestion: Boolean,

    @SerializedName("IsMultiAnswerSelect")
    val isMultiAnswerSelect: Boolean,

    @SerializedName("Answers")
    val answers: List<UserAgeVerificationAnswer>
) {
    /**
     * Empty defaults used when Gson builds it without arguments.
     */
    constructor(): this(questionId = "", questionText = "", questionType = "", isSurveyQuestion = false, isMultiAnswerSelect = false, answers = listOf())
}
