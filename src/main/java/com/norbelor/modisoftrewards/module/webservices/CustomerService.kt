/*
 * Customer-account requests go to NorbelorApiService through BaseService.callAPi, and the parsed
 * result or error text is handed back through the caller's lambdas. Each request is built inside a
 * lambda, so createService() and the request body are only produced when callAPi runs that lambda.
 * The class has no fields, so calls share no state; the token comes either from a caller's
 * TokenModel or from a newly constructed one.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.content.Context
import com.norbelor.modisoftrewards.extensions.objectToPrettyJsonString
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.AddRemoveCustomerStoreRequest
import com.norbelor.modisoftrewards.model.ChangePasswordRequest
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.POSCustomerInfo
import com.norbelor.modisoftrewards.model.ProfileUpdateRequest
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.model.UserAgeVerificationQuestion
import com.norbelor.modisoftrewards.model.UserAgeVerificationRequest
import com.norbelor.modisoftrewards.model.UserAgeVerificationResponse
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat

/**
 * Each method wraps one NorbelorApiService call in callAPi, passes the expected response type, and
 * forwards the result to the caller's success or failure lambda.
 */
class CustomerService: BaseService() {
    /**
     * The token comes from a new TokenModel instance rather than from an argument. A null dob is
     * sent as null; otherwise it is formatted with EnumDateFormat.formate6.
     */
    fun updateProfile(context: Context, profileUpdateRequest: ProfileUpdateRequest, success: (POSCustomerInfo) -> Unit, failure: (String) -> Unit) {
        callAPi(
            context, true, true,
            false, POSCustomerInfo::class.java,
            { NorbelorApiService.createService().updateCustomerInfo(TokenModel().token, profileUpdateRequest.firstName, profileUpdateRequest.lastName, profileUpdateRequest.dob?.toString(EnumDateFormat.formate6)) },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    /**
     * The user name, old password and new password go to updatePassword as separate arguments. As
     * in updateProfile, the token comes from a new TokenModel.
     */
    fun changePassword(context: Context, request: ChangePasswordRequest, success: (POSCustomerInfo) -> Unit, failure: (String) -> Unit) {
        callAPi(
            context, true, true,
            false, POSCustomerInfo::class.java,
            { NorbelorApiService.createService().updatePassword(request.userName, request.oldPassword, request.newPassword, TokenModel().token) },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    /**
     * isAdd only chooses the endpoint: addCustomerStore when true, removeCustomerStore when false.
     * Both endpoints receive just the request's token.
     */
    fun addRemoveCustomerStore(context: Context, request: AddRemoveCustomerStoreRequest, success: (GenericResponse) -> Unit, failure: (String) -> Unit) {
        callAPi(
            context, true, true,
            false, GenericResponse::class.java,
            { if (request.isAdd) NorbelorApiService.createService().addCustomerStore(request.tokenModel.token) else NorbelorApiService.createService().removeCustomerStore(request.tokenModel.token) },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    fun saveLastVisitStoreItem(
        token: TokenModel,
        itemKey: Long,
        success: (GenericResponse) -> Unit,
        failure: (String) -> Unit,
    ) {
        // This call passes a null context and false flags, unlike the calls above, which pass a
        // context and true. It can therefore be made without a Context.
        callAPi(
            null, false, false,
            false, GenericResponse::class.java,
            { NorbelorApiService.createService().saveUserLastVisitItem(token.token, itemKey) },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    fun saveUserLastVisitStore(
        tokenModel: TokenModel,
        success: (GenericResponse) -> Unit,
        failure: (String) -> Unit,
    ) {
        // The setup matches saveLastVisitStoreItem, but only the token is sent.
        callAPi(
            null, false, false,
            false, GenericResponse::class.java,
            { NorbelorApiService.createService().saveUserLastVisitStore(tokenModel.token) },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    fun doUserAgeVerification(
        context: Context,
        tokenModel: TokenModel,
        request: UserAgeVerificationRequest,
        success: (UserAgeVerificationResponse) -> Unit,
        failure: (String) -> Unit
    ) {

        // The third argument is false here, while the profile, password and store calls pass true.
        // Each field goes to the service as its own argument, in the order the service method
        // declares.
        callAPi(
            context, true, false,
            false, UserAgeVerificationResponse::class.java,
            {
                NorbelorApiService.createService().getAgeVerificationResponse(
                    request.firstName,
                    request.lastName,
                    request.email,
                    request.dateOfBirth,
                    request.streetAddress,
                    request.apartment,
                    request.city,
                    request.stateCode,
                    request.zipCode,
                    tokenModel.token
                )
            },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    fun doUserAgeQuestionnaires(
        context: Context,
        tokenModel: TokenModel,
        request: UserAgeVerificationRequest,
        questions: List<UserAgeVerificationQuestion>,
        success: (GenericResponse) -> Unit,
        failure: (String) -> Unit
    ) {

        // Unlike doUserAgeVerification, this call sends a single JSON string built from maps
        // rather than separate arguments.
        callAPi(
            context, true, false,
            false, GenericResponse::class.java,
            {
                // Only the selected answers of each question are submitted
                val arrQuestions = questions.map { question ->
                    val answers = question.answers
                        .filter { it.isSelected }
                        .map { mapOf("AnswerId" to it.answerId, "AnswerText" to it.answerText) }

                    // A question with no selected answers is still sent, with an empty Answers
                    // list. For example, three answers with one selected produce a one-entry list.
                    mapOf(
                        "QuestionId" to question.questionId,
                        "IsSurveyQuestion" to question.isSurveyQuestion,
                        "QuestionType" to question.questionType,
                        "Answers" to answers
                    )
                }

                // The map keys are the payload's field names. apartment is sent as StreetAddress2
                // and dateOfBirth as CustomerDOB. ResultID carries request.resultId, which
                // doUserAgeVerification does not send.
                val requestParam = mapOf(
                    "FirstName" to request.firstName,
                    "LastName" to request.lastName,
                    "Email" to request.email,
                    "CustomerDOB" to request.dateOfBirth,
                    "StreetAddress" to request.streetAddress,
                    "StreetAddress2" to request.apartment,
                    "City" to request.city,
                    "State" to request.stateCode,
                    "ZipCode" to request.zipCode,
                    "ResultID" to request.resultId,
                    "Questions" to arrQuestions
                )

                // The whole map is serialized by objectToPrettyJsonString into one string and
                // passed along with the token.
                NorbelorApiService.createService().submitAdditionalVerificationData(tokenModel.token,
                    requestParam.objectToPrettyJsonString())
            },
            success = { success(it) },
            failure = { failure(it) }
        )
    }

    fun getCustomerRewardsBalance(
        homeActivity: Context?,
        onSuccess: (Double?) -> Unit,
        onError: (String) -> Unit
    ) {
        // The context may be null. The second argument is homeActivity != null, so that flag
        // follows whether a context was given, and the fourth argument is null rather than false.
        // The response is read as a raw String.
        callAPi(
            homeActivity, homeActivity != null, false,
            null, String::class.java,
            {
                NorbelorApiService.createService().getCustomerRewardsBalance(TokenModel().token)
            },
            success = {
                // The balance arrives as a quoted string; a value that can't be parsed yields null
                try {
                    onSuccess(it.replace("\"", "", true).toDouble())
                } catch (e: Exception) {
                    // A parse failure still calls onSuccess, with null, so onError only receives
                    // failures reported by callAPi.
                    onSuccess(null)
                }
            },
            failure = { onError(it) }
        )
    }

}
