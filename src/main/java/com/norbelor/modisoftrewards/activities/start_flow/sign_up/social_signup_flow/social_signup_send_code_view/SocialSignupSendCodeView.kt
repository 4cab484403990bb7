/*
 * This scroll view collects a socially signed-in user's first name, last name, email and phone,
 * checks them, and asks the sign-up service to send a verification code by text message or by
 * phone call. Setting the view model fills the name and email fields from its socialSignInUser.
 * Both buttons go through sendSignupCode with a flag that says whether the code comes by call.
 * Checks stop at the first field that fails. The date-of-birth view's callback builds and sends
 * the request, and a successful reply without an error message is passed to the onCodeSentClick
 * listener. Nothing happens until a view model has been set.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.social_signup_send_code_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view.SelectDOBView
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.social_signup_flow.SocialSignupFlowViewModel
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.controls.validation_helper.ValidationHelper
import com.norbelor.modisoftrewards.databinding.LayoutSocialSignupSendCodeViewBinding
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.getUUIDString
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SocialSignupStep2Request
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msconstants.RegexValidationType
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.SignUpService

/**
 * The three constructors chain down to the ScrollView super constructor, so the property
 * initializers and the init block run the same way whether the view is created in code or inflated
 * from XML.
 */
class SocialSignupSendCodeView: ScrollView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Invoked only from the service's success callback, and only when the response carries no
     * messageIfError. While it is null, a successful send still calls the service, but its result
     * is dropped.
     */
    private var onCodeSentClick: ((SocialSignupSendCodeModel) -> Unit)? = null

    fun setOnCodeSentClick(onCodeSentClick: ((SocialSignupSendCodeModel) -> Unit)?) {
        this.onCodeSentClick = onCodeSentClick
    }

    /**
     * Inflated with attachToRoot set to false, so this view supplies layout params but the root is
     * not yet a child. The init block adds it explicitly.
     */
    private val binding = LayoutSocialSignupSendCodeViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        false
    )

    // The property's own setter keeps the JVM name setViewModel.
    @JvmName("setViewModelValue")
    fun setViewModel(viewModel: SocialSignupFlowViewModel?) {
        // Assigning the private property runs its custom setter, so callers get the field prefill
        // and not just the assignment.
        this.viewModel = viewModel
    }

    private var viewModel: SocialSignupFlowViewModel? = null
        set(value) {
            // The field is stored before prefilling, so sendSignupCode sees the same model that
            // filled the fields.
            field = value
            // A null model, or a missing name or email, writes an empty string, which clears any
            // previous value. These updates use the no-callback variant, so setting the model does
            // not go through the onTextChange handlers below.
            firstNameCustomEditTextView.updateTextWithNoTextChangeCallback(field?.socialSignInUser?.firstName ?: "")
            lastNameCustomEditTextView.updateTextWithNoTextChangeCallback(field?.socialSignInUser?.lastName ?: "")
            emailCustomEditTextView.updateTextWithNoTextChangeCallback(field?.socialSignInUser?.email ?: "")
        }

    /**
     * Each accessor reads through the binding on every call and caches nothing, so the views
     * always come from the one inflated layout.
     */
    private val messageTextView: TextView get() = binding.messageTextView

    private val firstNameCustomEditTextView: CustomEditTextView get() = binding.firstNameCustomEditTextView

    private val lastNameCustomEditTextView: CustomEditTextView get() = binding.lastNameCustomEditTextView

    private val emailCustomEditTextView: CustomEditTextView get() = binding.emailCustomEditTextView

    private val phoneCustomEditTextView: CustomEditTextView get() = binding.phoneCustomEditTextView

    private val selectDobView: SelectDOBView get() = binding.selectDobView

    private val getCodeButton: PrimaryActionButton get() = binding.getCodeButton

    private val callForCodeButton: PrimaryActionButton get() = binding.callForCodeButton

    init {
        addView(binding.root)
        // This runs after addView, because it links the already-attached root with this view.
        ConstraintSet().match(binding.root, this)

        val otpText = MSResources.string(R.string.otp_text)
        // The OTP text is inserted into the message template and then listed again in the
        // spannable data, so that same substring is given the app's bold font while the rest of
        // the message keeps the default style.
        val messageText = String.format(MSResources.string(R.string.social_signup_otp_message), otpText).getSpannableString(
            data = listOf(
                SpannableStringModel(
                    string = otpText,
                    font = MSFont(MSResources.appBoldFontRes())
                )
            )
        )
        messageTextView.text = messageText

        firstNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_first_name_text))
        firstNameCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.user_gray))
        // Each keystroke recomputes the error state from emptiness, so a flagged field clears as
        // soon as the user types, and clearing it again shows the error.
        firstNameCustomEditTextView.onTextChange = {
            firstNameCustomEditTextView.enableDisableErrorView(firstNameCustomEditTextView.text.isEmpty())
        }
        // The Enter key moves focus from first name to last name. From last name it jumps straight
        // to phone, skipping the email field, which cannot be edited.
        firstNameCustomEditTextView.onEnterClick = {
            lastNameCustomEditTextView.requestFieldFocus()
        }

        lastNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_last_name_text))
        lastNameCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.user_gray))
        lastNameCustomEditTextView.onTextChange = {
            lastNameCustomEditTextView.enableDisableErrorView(lastNameCustomEditTextView.text.isEmpty())
        }
        lastNameCustomEditTextView.onEnterClick = {
            phoneCustomEditTextView.requestFieldFocus()
        }

        // Email is non-clickable and disabled, so its value comes only from the view model's
        // social user. It is still validated before sending.
        emailCustomEditTextView.makeFieldNonClickable()
        emailCustomEditTextView.makeFieldDisable()
        emailCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.email_gray))
        emailCustomEditTextView.setInputTypeEmail()
        emailCustomEditTextView.onTextChange = {
            emailCustomEditTextView.enableDisableErrorView(emailCustomEditTextView.text.isEmpty())
        }

        phoneCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_phone_number_text))
        phoneCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.phone_gray))
        phoneCustomEditTextView.setInputTypePhone()
        phoneCustomEditTextView.onTextChange = {
            phoneCustomEditTextView.enableDisableErrorView(phoneCustomEditTextView.text.isEmpty())
        }
        // Phone is the last field in the Enter chain, so Enter there dismisses the keyboard and
        // does not move focus.
        phoneCustomEditTextView.onEnterClick = {
            phoneCustomEditTextView.hideKeyboard()
        }

        getCodeButton.text = MSResources.string(R.string.get_code_text, true)
        getCodeButton.setOnClickListener {
            getCodeButtonClicked()
        }

        callForCodeButton.setOnClickListener {
            callForCodeButtonClicked()
        }

        callForCodeButton.text = MSResources.string(R.string.call_for_code_text, true)
    }

    private fun callForCodeButtonClicked() {
        sendSignupCode(
            isCallForCode = true
        )
    }

    private fun getCodeButtonClicked() {
        sendSignupCode(
            isCallForCode = false
        )
    }

    /**
     * Shared by both buttons. isCallForCode is copied into the request and into the model handed
     * to the listener.
     */
    private fun sendSignupCode(isCallForCode: Boolean) {
        // With no view model set, the method returns silently: no keyboard change and no error
        // shown.
        viewModel?.let { viewModel ->
            hideKeyboard()

            // Earlier error markers are cleared first, so after this attempt only the field that
            // fails now is flagged.
            removeErrors()

            val firstName = firstNameCustomEditTextView.text
            val lastName = lastNameCustomEditTextView.text
            val email = emailCustomEditTextView.text
            val phone = phoneCustomEditTextView.text

            // Fields are checked in screen order and the first empty one wins. The return leaves
            // sendSignupCode itself, because the let lambda is inlined. For example, if both names
            // are empty, only first name is flagged.
            when {
                firstName.isEmpty() -> {
                    firstNameCustomEditTextView.enableDisableErrorView(true)
                    return
                }
                lastName.isEmpty() -> {
                    lastNameCustomEditTextView.enableDisableErrorView(true)
                    return
                }
                email.isEmpty() -> {
                    emailCustomEditTextView.enableDisableErrorView(true)
                    return
                }
                phone.isEmpty() -> {
                    phoneCustomEditTextView.enableDisableErrorView(true)
                    return
                }
            }

            when {
                // Format checks run only after every field is non-empty. Each failure flags the
                // field and shows a toast naming the problem.
                !ValidationHelper.validate(firstName, RegexValidationType.Alpha_Numeric_Space.value) -> {
                    firstNameCustomEditTextView.enableDisableErrorView(true)
                    context.showToast(MSResources.string(R.string.invalid_characters_in_first_name_field))
                    return
                }
                !ValidationHelper.validate(lastName, RegexValidationType.Alpha_Numeric_Space.value) -> {
                    lastNameCustomEditTextView.enableDisableErrorView(true)
                    context.showToast(MSResources.string(R.string.invalid_characters_in_last_name_field))
                    return
                }
                !ValidationHelper.validateEmailAddress(email, null) -> {
                    emailCustomEditTextView.enableDisableErrorView(true)
                    context.showToast(MSResources.string(R.string.invalid_email_message))
                    return
                }
                // The phone must be exactly ten characters, with no trimming or reformatting. For
                // example, "555-123-4567" is 12 characters and is rejected.
                phone.length != 10 -> {
                    phoneCustomEditTextView.enableDisableErrorView(true)
                    context.showToast(MSResources.string(R.string.phone_no_length_invalid_message))
                    return
                }
            }

            // A null result is turned into an empty string, so the check below treats a failed
            // conversion the same as an empty one.
            val encryptedEmail = email.encryptDecrypt(encrypt = true) ?: ""
            val encryptedPhone = phone.encryptDecrypt(encrypt = true) ?: ""

            if (encryptedEmail.isEmpty() || encryptedPhone.isEmpty()) {
                // Neither value is sent if either conversion fails. The user sees the generic
                // undefined-error message.
                context.showToast(MSError.errorWithEnum(EnumMSError.Undefined).message);
                return
            }

            // The request is built only inside this callback, so nothing is sent unless the
            // date-of-birth view invokes it. The date is not part of this request but is passed on
            // in the model.
            selectDobView.validateDateOfBirth { dateOfBirth ->
                SocialSignupStep2Request(
                    userId = viewModel.socialSignInUser.userId,
                    email = encryptedEmail,
                    phone = encryptedPhone,
                    enumSignUpType = viewModel.enumSignUpType,
                    sessionId = getUUIDString(),
                    isCallForCode = isCallForCode
                ).let { request ->
                    SignUpService().doSocialSignupCZStep2(
                        context = context,
                        request = request,
                        success = { response ->
                            response.messageIfError?.let { messageIfError ->
                                context.showToast(messageIfError);
                                // This returns from the success lambda only, so the listener is
                                // skipped while the view stays as it is for another try.
                                return@doSocialSignupCZStep2
                            }

                            onCodeSentClick?.invoke(
                                SocialSignupSendCodeModel(
                                    userId = viewModel.socialSignInUser.userId,
                                    email = email,
                                    emailEncrypted = encryptedEmail,
                                    phone = phone,
                                    phoneEncrypted = encryptedPhone,
                                    firstName = firstName,
                                    lastName = lastName,
                                    enumSignUpType = viewModel.enumSignUpType,
                                    sessionId = request.sessionId,
                                    token = viewModel.socialSignInUser.token,
                                    authorizationCode = viewModel.socialSignInUser.authorizationCode,
                                    dob = dateOfBirth,
                                    isAgreeForTextMessages = viewModel.isAgreeForTextMessages,
                                    isCallForCode = isCallForCode
                                )
                            )
                        },
                        failure = { errorMessage ->
                            context.showToast(errorMessage);
                        }
                    )
                }
            }
        }
    }

    /**
     * Each field dismisses the keyboard on its own, because the view does not track which field
     * has focus.
     */
    private fun hideKeyboard() {
        firstNameCustomEditTextView.hideKeyboard()
        lastNameCustomEditTextView.hideKeyboard()
        emailCustomEditTextView.hideKeyboard()
        phoneCustomEditTextView.hideKeyboard()
    }

    /**
     * Called before each validation pass, so error markers from an earlier attempt never stay
     * behind.
     */
    private fun removeErrors() {
        firstNameCustomEditTextView.enableDisableErrorView(false)
        lastNameCustomEditTextView.enableDisableErrorView(false)
        emailCustomEditTextView.enableDisableErrorView(false)
        phoneCustomEditTextView.enableDisableErrorView(false)
    }
}
