package com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow

import com.norbelor.modisoftrewards.model.EnumSignUpType
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInUser

/**
 * ViewModel, хранит данные для социальной регистрации
 */
class SocialSignupFlowViewModel(
    val socialSignInUser: SocialSignInUser,
    val enumSignUpType: EnumSignUpType,
    val isAgreeForTextMessages: Boolean
)
