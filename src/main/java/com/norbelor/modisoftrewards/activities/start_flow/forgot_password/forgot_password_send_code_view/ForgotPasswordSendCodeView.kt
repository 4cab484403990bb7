/*
 * A scrolling form collects an email address or phone number, checks it, and asks
 * ResetPasswordService to send a password-reset code, either as a message or as a phone call. The
 * init block inflates the layout, sets the localized texts, wires the two buttons and the field,
 * and prefills the field. loadViewModel can replace that value and start a send at once. A
 * successful request reaches the outside only through the callback from setOnCodeSentClick. That
 * callback should be set before loadViewModel, or an automatic send that succeeds has no visible
 * effect.
 */
package com.norbelor.modisoftrewards.activities.start_flow.forgot_password.forgot_password_send_code_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.ForgotPasswordViewModel
import com.norbelor.modisoftrewards.controls.validation_helper.ValidationHelper
import com.norbelor.modisoftrewards.databinding.LayoutForgotPasswordSendCodeViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.enableDisableView
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.isValidNumber
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.ResetPasswordService

class ForgotPasswordSendCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Assigned first thing in init. The getters below read through it, so they must not run before
     * inflation.
     */
    private lateinit var binding: LayoutForgotPasswordSendCodeViewBinding

    private val emailOrPhoneCustomEditTextView get() = binding.emailOrPhoneCustomEditTextView
    private val codeButton get() = binding.getCodeButton
    private val callForCodeButton get() = binding.callForCodeButton

    /**
     * While this is null, a successful request is silently dropped.
     */
    private var onCodeSentClick : ((model: ForgotPasswordSendCodeModel)->Unit)? = null

    fun setOnCodeSentClick(onCodeSentClick: ((model: ForgotPasswordSendCodeModel)->Unit)?) {
        this.onCodeSentClick = onCodeSentClick
    }

    init {
        // The binding is inflated unattached and then added explicitly, so that match can
        // constrain the root to fill this view.
        binding = LayoutForgotPasswordSendCodeViewBinding.inflate(LayoutInflater.from(context),this,false)
        addView(binding.root)
        ConstraintSet().match(binding.root,this)
        binding.headingTextView.text = MSResources.string(R.string.forgot_password_text)
        // Built once because the description format uses the same phrase twice, around the OTP
        // text.
        val emailOrPhoneText = String.format("%s %s %s", MSResources.string(R.string.email_text, false), MSResources.string(R.string.or_text), MSResources.string(R.string.phone_text, false))
        binding.descriptionTextView.text = String.format(MSResources.string(R.string.change_email_or_phone_otp_message), emailOrPhoneText, MSResources.string(R.string.otp_text), emailOrPhoneText)

        codeButton.setOnClickListener { getCodeButtonClicked() }
        codeButton.text = MSResources.string(R.string.get_code_text, true)
        callForCodeButton.setOnClickListener { callForCodeButtonClicked() }
        callForCodeButton.text = MSResources.string(R.string.call_for_code_text, true)

        emailOrPhoneCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_email_or_phone_text))
        emailOrPhoneCustomEditTextView.doInitialConfig(null,MSResources.resourceAttribute(context,R.attr.user_gray))
        // Each edit re-evaluates the call button and shows the error state only while the field is
        // empty.
        emailOrPhoneCustomEditTextView.setOnTextChange {
            enableDisableCallToCodeButton()
            emailOrPhoneCustomEditTextView.enableDisableErrorView(emailOrPhoneCustomEditTextView.text.isEmpty())
        }
        emailOrPhoneCustomEditTextView.setOnEnterClick {
            emailOrPhoneCustomEditTextView.hideKeyboard()
        }

        // Prefill uses the stored username. A logged-in session overrides it with the customer
        // phone, or with the email when the phone is empty.
        var emailOrPhone = App.appPreferences().username.orEmpty()
        if(AppSession.isUserLogin()){
            emailOrPhone = if(AppSession.customerPhone.isEmpty()) AppSession.customerEmail else AppSession.customerPhone
        }
        updateEmailOrPhone(emailOrPhone)
    }

    fun viewWillShow() {

    }

    /**
     * The model's value replaces the prefill. An automatic send takes the same path as the Get
     * Code button, so it never requests a call.
     */
    fun loadViewModel(vm: ForgotPasswordViewModel) {
        updateEmailOrPhone(vm.emailOrPhone)
        if(vm.isSentCodeAutomatically){
            getCodeButtonClicked()
        }
    }

    private fun updateEmailOrPhone(emailOrPhone:String){
        // No text-change callback fires here, so the button state has to be refreshed explicitly
        // on the next line.
        emailOrPhoneCustomEditTextView.updateTextWithNoTextChangeCallback(emailOrPhone)
        enableDisableCallToCodeButton()
    }

    private fun enableDisableCallToCodeButton() {
        // Calling for a code is only offered while the field is empty or holds a phone number
        val enable = emailOrPhoneCustomEditTextView.text.isEmpty() || emailOrPhoneCustomEditTextView.text.isValidNumber()
        callForCodeButton.enableDisableView(enable)
        callForCodeButton.isClickable = enable
    }

    private fun callForCodeButtonClicked() {
        // The button is also enabled for an empty field, so an empty field ends up here and gets
        // the phone-length toast.
        if (!emailOrPhoneCustomEditTextView.text.isValidNumber()) {
            hideKeyBoard()
            emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
            context.showToast(MSResources.string(R.string.phone_no_length_invalid_message))
            return
        }
        sendForgotPasswordCode(true)
    }

    private fun getCodeButtonClicked() {
        sendForgotPasswordCode(false)
    }

    /**
     * Checks run in order: empty input, then email or number. Any text that isValidNumber rejects
     * is treated as an email and checked by ValidationHelper. A number must be exactly 10
     * characters, so a 9-character number is refused with a toast.
     */
    private fun sendForgotPasswordCode(isCallForCode: Boolean){
        hideKeyBoard()
        // Clears any earlier error so a retry starts from a neutral state.
        emailOrPhoneCustomEditTextView.enableDisableErrorView(false)
        val emailOrPhone = emailOrPhoneCustomEditTextView.text
        val isNumber = emailOrPhone.isValidNumber()
        val isEmail : Boolean = !isNumber
        // Empty input only marks the field; unlike the other failures, it shows no toast.
        if(emailOrPhone.isEmpty()){
            emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
            return
        }
        if(isEmail){
            if(!ValidationHelper.validateEmailAddress(emailOrPhone, null)){
                emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
                context.showToast(MSResources.string(R.string.invalid_email_message))
                return
            }
        }
        else{
            if(emailOrPhone.length != 10){
                emailOrPhoneCustomEditTextView.enableDisableErrorView(true)
                context.showToast(MSResources.string(R.string.phone_no_length_invalid_message))
                return
            }
        }

        // A null or empty result from encryptDecrypt stops the request with the generic Undefined
        // error message.
        val encryptedId = emailOrPhone.encryptDecrypt(true).orEmpty()
        if(encryptedId.isEmpty()){
            context.showToast(MSError.errorWithEnum(EnumMSError.Undefined).message)
            return
        }

        // The first lambda receives the service's result and the second receives a failure
        // message.
        ResetPasswordService().initiateResetPasswordCode(context,
            encryptedId,
            isEmail,
            isCallForCode,
            {
                // messageIfError takes priority. Otherwise an empty message means failure and
                // errorMessage is shown. A non-empty message becomes the model's customerId, while
                // the model keeps the raw field text rather than the encrypted id.
                val messageIfError = it.messageIfError
                if (messageIfError!= null) {
                    context.showToast(messageIfError)
                } else {
                    if (it.message.isEmpty()) {
                        context.showToast(it.errorMessage)
                    } else {
                        onCodeSentClick?.invoke(ForgotPasswordSendCodeModel(emailOrPhone,isEmail,it.message,isCallForCode))
                    }
                }
            },{
                context.showToast(it)
            })
    }

    /**
     * Public so that owners of this view can dismiss the keyboard; every send and call path here
     * also calls it first.
     */
    fun hideKeyBoard(){
        emailOrPhoneCustomEditTextView.hideKeyboard()
    }
}
