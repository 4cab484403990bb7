/*
 * Serves the account paths of BackendStandIn through routes: each handler reads a StandInRequest,
 * reads or changes the shared StandInState (accounts, issued codes, pending age checks, contact
 * messages), and returns the body. Codes are keyed by flow plus session id or customer id, so a
 * verify, reset or change call must use the same id as the call that sent the code.
 */
package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norbelor.modisoftrewards.model.EnumLoginType
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.POSCustomerInfo
import com.norbelor.modisoftrewards.model.UserAgeVerificationQuestion
import com.norbelor.modisoftrewards.model.UserAgeVerificationResponse
import java.util.Calendar
import java.util.Date

/**
 * Part of the backend stand-in (see BackendStandIn): sign-up with the verification codes it issues
 * and checks, sign-in, social sign-in and sign-up, password reset and change, profile, change of
 * e-mail or phone, account deletion, saved addresses, age verification and Contact Us.
 * Credentials arrive encrypted by the app and are read through Credentials. A refusal is a 200
 * answer whose IsSuccess is false and whose Message is what the app shows (BaseService only reads
 * the body of a 200).
 */
class AccountEndpoints(private val state: StandInState) {

    val routes: Map<String, (StandInRequest) -> Any> = mapOf(
        "/SignOn/SendSignupVerificationCode" to ::sendSignupCode,
        "/SignOn/ReSendSignupVerificationCode" to ::sendSignupCode,
        "/SignOn/ValidateSignupVerificationCode" to ::validateSignupCode,
        "/SignOn/OnSignupCZCustomer" to ::signUp,
        "/SignOn/CheckCartzieCustomerLogin" to ::signIn,
        "/SignOn/OnCartzieSocialLoginV2" to ::socialSignIn,
        "/SignOn/OnSocialSignupCZStep1" to ::socialSignUpStep1,
        "/SignOn/OnSocialSignupCZStep2" to ::socialSignUpStep2,
        "/SignOn/OnSocialSignupCZStep3" to ::socialSignUpStep3,
        "/SignOn/OnSocialSignupCZCustomer" to ::socialSignUp,
        "/SignOn/OnCartzieSwitchAppleV2" to ::switchToApple,
        "/SignOn/InitiateCZResetPassword" to ::initiateReset,
        "/SignOn/ResendCZResetPasswordCode" to ::resendReset,
        "/SignOn/VerifyCZResetPasswordCode" to ::verifyReset,
        "/SignOn/UpdateCZUserPassword" to ::resetPassword,
        "/SignOn/UpdatePasswordV3" to ::changePassword,
        "/SignOn/GetCustomersByIdV3" to ::profile,
        "/SignOn/GetCustomerProfile" to ::profile,
        "/SignOn/UpdateCustomerInfoV3" to ::updateProfile,
        "/SignOn/SendChangeEmailOrPhoneVerificationCode" to ::sendChangeCode,
        "/SignOn/ReSendChangeEmailOrPhoneVerificationCode" to ::resendChangeCode,
        "/SignOn/OnChangeEmailOrPhoneForCustomer" to ::changeEmailOrPhone,
        "/SignOn/SendDeleteAccountVerificationCode" to ::sendDeleteCode,
        "/SignOn/DeleteAccountForCustomer" to ::deleteAccount,
        "/SignOn/GetAgeVerificationResponseV2" to ::verifyAge,
        "/SignOn/SubmitAdditionalVerificationData" to ::answerAgeQuestions,
        "/SignOn/SubmitContactUs" to ::contactUs,
        "/SignOn/GetCustomerAddress" to ::addresses,
        "/SignOn/AddCustomerAddress" to ::addAddress,
        "/SignOn/DeleteCustomerAddress" to ::deleteAddress,
        "/SignOn/MarkCustomerDefaultAddress" to ::markDefaultAddress,
    )

    // region Sign-up

    /** Issues a code for the session; an e-mail or phone already taken is refused with Id 1. */
    private fun sendSignupCode(request: StandInRequest): Any {
        val emailOrPhone = request.plain("EmailOrPhone")
        if (emailOrPhone.isBlank()) return fail("Enter an e-mail address or phone number.")
        if (state.accountByEmailOrPhone(emailOrPhone) != null) return fail(alreadyRegistered(emailOrPhone), id = 1)
        state.issueCode(signupKey(request.text("SessionID")), emailOrPhone)
        return ok("A verification code was sent to $emailOrPhone.")
    }

    private fun validateSignupCode(request: StandInRequest): Any =
        if (state.checkCode(signupKey(request.text("SessionID")), request.text("VerifyCode"))) ok()
        else fail(WRONG_CODE)

    /** Creates the account for an e-mail or phone whose sign-up code was verified. */
    private fun signUp(request: StandInRequest): Any {
        val emailOrPhone = request.plain("EmailOrPhone")
        val password = request.plain("Password")
        if (state.accountByEmailOrPhone(emailOrPhone) != null) return fail(alreadyRegistered(emailOrPhone), id = 1)
        if (!state.isVerified(emailOrPhone)) return fail("Verify $emailOrPhone with its code first.")
        if (password.length < 6) return fail("The password must have at least 6 characters.")
        val account = createAccount(request, emailOrPhone, isEmail = request.long("IDType") == 2L, password = password)
        return GenericResponse(true, "", 0, account.customerId)
    }

    private fun createAccount(request: StandInRequest, emailOrPhone: String, isEmail: Boolean, password: String): Account {
        val customerId = state.newCustomerId()
        val account = Account(
            customerId = customerId,
            firstName = request.text("FirstName"),
            lastName = request.text("LastName"),
            email = if (isEmail) emailOrPhone else "",
            phone = if (isEmail) "" else emailOrPhone,
            password = password,
            dob = StandInJson.parseRequestDate(request.text("DOB")),
            // 12 digits: the app draws it as an EAN-13 barcode, whose check digit ZXing adds.
            loyaltyNo = 400_000_000_000L + customerId,
        )
        state.accounts.add(account)
        return account
    }

    // endregion

    // region Sign-in

    private fun signIn(request: StandInRequest): Any {
        val account = state.accountByEmailOrPhone(request.plain("UName"))
        // An account made by social sign-up has no password, so it can't sign in with one.
        if (account == null || account.password.isEmpty() || account.password != request.plain("UPwd")) return fail(WRONG_CREDENTIALS)
        return customerInfo(account)
    }

    /** Signs in the account linked to the social id, or the one with that e-mail (and links it). */
    private fun socialSignIn(request: StandInRequest): Any {
        val type = request.long("SignInType").toInt()
        val userId = request.text("UserId")
        val account = state.accounts.firstOrNull { userId.isNotEmpty() && it.socialIds[type] == userId }
            ?: state.accountByEmailOrPhone(request.plain("Email"))
            ?: return fail("No account is linked to this sign-in yet. Sign up first.", id = 1)
        if (userId.isNotEmpty()) account.socialIds[type] = userId
        return customerInfo(account)
    }

    // endregion

    // region Social sign-up

    /** Step 1: the e-mail must be free (Id 1 sends the user to reset the password instead). */
    private fun socialSignUpStep1(request: StandInRequest): Any {
        val email = request.plain("Email")
        if (email.isBlank()) return fail("The sign-in gave no e-mail address.")
        if (state.accountByEmailOrPhone(email) != null) return fail(alreadyRegistered(email), id = 1)
        return ok()
    }

    /** Step 2: a code to the phone, which must be free. */
    private fun socialSignUpStep2(request: StandInRequest): Any {
        val phone = request.plain("Phone")
        if (phone.isBlank()) return fail("Enter a phone number.")
        if (state.accountByEmailOrPhone(phone) != null) return fail(alreadyRegistered(phone), id = 1)
        state.issueCode(signupKey(request.text("SessionID")), phone)
        return ok("A verification code was sent to $phone.")
    }

    /** Step 3: checks the phone's code and creates the account linked to the social id. */
    private fun socialSignUpStep3(request: StandInRequest): Any {
        val email = request.plain("Email")
        val phone = request.plain("Phone")
        val key = signupKey(request.text("SessionID"))
        if (state.issuedCode(key)?.sentTo != phone || !state.checkCode(key, request.text("VerifyCode"))) return fail(WRONG_CODE)
        if (state.accountByEmailOrPhone(email) != null) return fail(alreadyRegistered(email), id = 1)
        val account = createAccount(request, email, isEmail = true, password = "")
        account.phone = phone
        account.socialIds[request.long("SignupType").toInt()] = request.text("UserId")
        state.dropCode(key)
        return GenericResponse(true, "", 0, account.customerId)
    }

    /** One-step social sign-up: the e-mail must be free. */
    private fun socialSignUp(request: StandInRequest): Any {
        val email = request.plain("EmailOrPhone")
        if (email.isBlank()) return fail("The sign-in gave no e-mail address.")
        if (state.accountByEmailOrPhone(email) != null) return fail(alreadyRegistered(email), id = 1)
        val account = createAccount(request, email, isEmail = true, password = "")
        account.socialIds[request.long("SignupType").toInt()] = request.text("UserId")
        return GenericResponse(true, "", 0, account.customerId)
    }

    private fun switchToApple(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        account.socialIds[APPLE_SIGN_IN_TYPE] = request.text("UserId")
        return customerInfo(account)
    }

    // endregion

    // region Password

    /** Sends a code to the account's e-mail or phone; Message carries the customer id. */
    private fun initiateReset(request: StandInRequest): Any {
        val emailOrPhone = request.plain("EmailOrPhone")
        val account = state.accountByEmailOrPhone(emailOrPhone) ?: return fail("No account uses $emailOrPhone.")
        state.issueCode(resetKey(account.customerId), emailOrPhone)
        return ok(account.customerId.toString())
    }

    private fun resendReset(request: StandInRequest): Any {
        val account = state.accountById(request.long("CustID")) ?: return fail(NO_ACCOUNT)
        val sentTo = if (request.long("IDType") == 2L) account.email else account.phone
        state.issueCode(resetKey(account.customerId), sentTo)
        return ok(account.customerId.toString())
    }

    private fun verifyReset(request: StandInRequest): Any =
        if (state.checkCode(resetKey(request.long("CustID")), request.text("VerifyCode"))) ok() else fail(WRONG_CODE)

    private fun resetPassword(request: StandInRequest): Any {
        val account = state.accountById(request.long("CustID")) ?: return fail(NO_ACCOUNT)
        val key = resetKey(account.customerId)
        if (state.issuedCode(key)?.isVerified != true) return fail("Verify the code sent to you first.")
        val password = request.plain("Password")
        if (password.length < 6) return fail("The password must have at least 6 characters.")
        account.password = password
        state.dropCode(key)
        return ok("Your password has been changed.")
    }

    private fun changePassword(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        if (account.password != request.plain("OldPassword")) return fail("The current password is not correct.")
        val password = request.plain("UPwd")
        if (password.length < 6) return fail("The password must have at least 6 characters.")
        account.password = password
        return customerInfo(account)
    }

    // endregion

    // region Profile

    private fun profile(request: StandInRequest): Any =
        request.caller.account?.let { customerInfo(it) } ?: fail(SIGN_IN_FIRST)

    private fun updateProfile(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        if (request.text("FirstName").isBlank() || request.text("LastName").isBlank()) return fail("Enter your first and last name.")
        account.firstName = request.text("FirstName")
        account.lastName = request.text("LastName")
        if (request.has("DOB")) account.dob = StandInJson.parseRequestDate(request.text("DOB"))
        return customerInfo(account)
    }

    /** Checks the password and that the new e-mail or phone is free, then sends it a code. */
    private fun sendChangeCode(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        if (account.password.isNotEmpty() && account.password != request.plain("OldPassword")) return fail("The password is not correct.")
        return sendChangeCodeTo(account, request.plain("EmailOrPhone"))
    }

    private fun resendChangeCode(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        return sendChangeCodeTo(account, request.plain("EmailOrPhone"))
    }

    private fun sendChangeCodeTo(account: Account, emailOrPhone: String): Any {
        if (emailOrPhone.isBlank()) return fail("Enter an e-mail address or phone number.")
        val owner = state.accountByEmailOrPhone(emailOrPhone)
        if (owner != null && owner !== account) return fail(alreadyRegistered(emailOrPhone), id = 1)
        state.issueCode(changeKey(account.customerId), emailOrPhone)
        return ok("A verification code was sent to $emailOrPhone.")
    }

    private fun changeEmailOrPhone(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        val emailOrPhone = request.plain("EmailOrPhone")
        val key = changeKey(account.customerId)
        if (state.issuedCode(key)?.sentTo != emailOrPhone || !state.checkCode(key, request.text("VerifyCode"))) return fail(WRONG_CODE)
        if (request.long("IDType") == 2L) account.email = emailOrPhone else account.phone = emailOrPhone
        state.dropCode(key)
        return customerInfo(account)
    }

    private fun sendDeleteCode(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        val sentTo = account.email.ifEmpty { account.phone }
        state.issueCode(deleteKey(request.text("SessionID")), sentTo)
        return ok("A verification code was sent to $sentTo.")
    }

    private fun deleteAccount(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        val key = deleteKey(request.text("SessionID"))
        if (!state.checkCode(key, request.text("VerifyCode"))) return fail(WRONG_CODE)
        state.accounts.remove(account)
        state.dropCode(key)
        return ok("Your account has been deleted.")
    }

    // endregion

    // region Addresses

    /** The saved addresses, the default one first. */
    private fun addresses(request: StandInRequest): Any {
        val account = request.caller.account ?: return JsonArray()
        return JsonArray().apply { account.addresses.sortedByDescending { it["IsDefault"].asBoolean }.forEach { add(it) } }
    }

    /** Data: the address (MSAddress's names); the first one saved becomes the default. Id answers its id. */
    private fun addAddress(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        val data = JsonParser.parseString(request.text("Data").ifEmpty { "{}" }).asJsonObject
        if (data["Address1"].textOr().isBlank() || data["Zip"].textOr().isBlank()) return fail("Enter the street and zip code.")
        val id = account.nextAddressId++
        val address = StandInJson.asModel(data.deepCopy().apply {
            addProperty("Id", id)
            addProperty("IsDefault", account.addresses.isEmpty())
            add("InsertedOn", StandInJson.gson.toJsonTree(Date()))
        }, MSAddress::class.java)
        account.addresses.add(address)
        return ok("The address was saved.", id = id)
    }

    private fun deleteAddress(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        val address = account.addresses.firstOrNull { it["Id"].asLong == request.long("PKID") } ?: return fail(NO_ADDRESS)
        account.addresses.remove(address)
        if (address["IsDefault"].asBoolean) account.addresses.firstOrNull()?.addProperty("IsDefault", true)
        return ok("The address was deleted.")
    }

    private fun markDefaultAddress(request: StandInRequest): Any {
        val account = request.caller.account ?: return fail(SIGN_IN_FIRST)
        if (account.addresses.none { it["Id"].asLong == request.long("PKID") }) return fail(NO_ADDRESS)
        account.addresses.forEach { it.addProperty("IsDefault", it["Id"].asLong == request.long("PKID")) }
        return ok()
    }

    // endregion

    // region Age verification and contact

    /**
     * Under 21 is refused. An address the stand-in knows (a seed place with that street and zip)
     * verifies at once, with no questions; any other address gets the seed's questions.
     */
    private fun verifyAge(request: StandInRequest): Any {
        val dob = StandInJson.parseRequestDate(request.text("CustomerDOB")) ?: return fail("Enter your date of birth.")
        val twentyOneYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -21) }.time
        if (dob.after(twentyOneYearsAgo)) return fail("You must be 21 or older to see these offers.")
        val account = request.caller.account
        val street = request.text("StreetAddress").trim()
        val isKnownAddress = state.places.any { place ->
            street.equals("${place.streetNumber} ${place.route}", ignoreCase = true) && place.zip == request.text("ZipCode").trim()
        }
        if (isKnownAddress) {
            account?.isAgeVerified = true
            return UserAgeVerificationResponse("", listOf()).let { StandInJson.succeeded(it) }
        }
        val resultId = "AV-${state.pendingAgeChecks.size + 1}-${System.nanoTime() % 100000}"
        state.pendingAgeChecks[resultId] = account?.customerId ?: 0L
        val questions = state.seedArray("ageQuestions").map { question ->
            StandInJson.gson.fromJson(StandInState.withoutServerKeys(question.asJsonObject), UserAgeVerificationQuestion::class.java)
        }
        return StandInJson.succeeded(UserAgeVerificationResponse(resultId, questions))
    }

    /** Verified when every question's selected answer is the seed's correct one. */
    private fun answerAgeQuestions(request: StandInRequest): Any {
        val data = JsonParser.parseString(request.text("Data").ifEmpty { "{}" }).asJsonObject
        val resultId = data["ResultID"].textOr()
        val customerId = state.pendingAgeChecks[resultId] ?: return fail("This age check has expired. Start again.")
        val answers = data["Questions"]?.asJsonArray?.associate { question ->
            val json = question.asJsonObject
            json["QuestionId"].asString to json["Answers"].asJsonArray.map { it.asJsonObject["AnswerId"].asString }
        } ?: emptyMap()
        val isCorrect = state.seedArray("ageQuestions").all { question ->
            val json = question.asJsonObject
            answers[json["QuestionId"].asString] == listOf(json["_correct"].asString)
        }
        state.pendingAgeChecks.remove(resultId)
        if (!isCorrect) return fail("We could not verify your age from these answers.")
        state.accountById(customerId)?.isAgeVerified = true
        return ok("Thank you, your age is verified.")
    }

    private fun contactUs(request: StandInRequest): Any {
        if (request.text("Message").isBlank()) return fail("Enter a message.")
        if (request.text("Email").isBlank() && request.text("PhoneNo").isBlank()) return fail("Enter an e-mail address or phone number.")
        state.contactMessages.add(listOf("FirstName", "LastName", "Email", "PhoneNo", "Message", "AppType", "OSType").associateWith { request.text(it) })
        return ok("Thank you for your message. We will get back to you soon.")
    }

    // endregion

    /** The customer as the app's POSCustomerInfo, with IsSuccess set. */
    private fun customerInfo(account: Account): JsonObject {
        val info = POSCustomerInfo(
            customerId = account.customerId,
            firstName = account.firstName,
            lastName = account.lastName,
            phoneNo = account.phone,
            email = account.email,
            loyaltyNo = account.loyaltyNo,
            addresses = listOf(),
            cardConnectUrl = state.baseUrl,
            isAppleIdExists = account.socialIds.containsKey(APPLE_SIGN_IN_TYPE),
            isAgeVerified = account.isAgeVerified,
            dob = account.dob,
        )
        return StandInJson.succeeded(info).apply {
            add("Addresses", JsonArray().apply { account.addresses.sortedByDescending { it["IsDefault"].asBoolean }.forEach { add(it) } })
        }
    }

    private fun alreadyRegistered(emailOrPhone: String) = "An account with $emailOrPhone already exists."

    private fun signupKey(sessionId: String) = "signup:$sessionId"
    private fun resetKey(customerId: Long) = "reset:$customerId"
    private fun changeKey(customerId: Long) = "change:$customerId"
    private fun deleteKey(sessionId: String) = "delete:$sessionId"

    companion object {
        const val WRONG_CREDENTIALS = "The e-mail, phone or password is not correct."
        const val WRONG_CODE = "The verification code is not correct."
        const val SIGN_IN_FIRST = "Please sign in again."
        const val NO_ACCOUNT = "No such account."
        const val NO_ADDRESS = "No such address."
        val APPLE_SIGN_IN_TYPE = EnumLoginType.Apple.signInTypeValue

        fun ok(message: String = "", id: Long = 0) = GenericResponse(true, message, 0, id)
        fun fail(message: String, id: Long = 0) = GenericResponse(false, message, 0, id)
    }
}
