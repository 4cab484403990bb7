/*
 * Mutable holder that collects sign-up data step by step. It starts with the contact details
 * copied from a send-code model, and it reports the sign-up type as an integer.
 */
package com.norbelor.modisoftrewards.model

import com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_send_code_view.SignUpSendCodeModel
import java.util.Date

class SignupRequest() {
    var isEmailType: Boolean = false
    var emailOrPhone: String = ""
    var emailOrPhoneEncrypted: String = ""
    var userId: String = ""
    var enumSignUpType: EnumSignUpType = EnumSignUpType.Credential
    var firstName: String = ""
    var lastName: String = ""
    var dob: Date? = null
    var isAgreeForTextMessages: Boolean = false
    var password: String = ""

    /**
     * Copies only the email-or-phone flag and values; name, birth date, password, user id and
     * sign-up type keep whatever they already hold.
     */
    fun configureForSignupSendCodeModel(signUpSendCodeModel: SignUpSendCodeModel) {
        this.isEmailType = signUpSendCodeModel.isEmailType
        this.emailOrPhone = signUpSendCodeModel.emailOrPhone
        this.emailOrPhoneEncrypted = signUpSendCodeModel.emailOrPhoneEncrypted
    }

    fun getSignUpTypeValue(): Int{
        return enumSignUpType.signUpTypeValue
    }
}
