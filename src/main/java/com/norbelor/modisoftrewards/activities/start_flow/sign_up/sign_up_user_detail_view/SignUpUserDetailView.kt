/*
 * Shows the sign-up detail form: the account identifier, first and last name, password,
 * confirmation and date of birth, inside a scroll view. The constructor inflates the layout, links
 * the fields together and forwards agree-view events to the host. Setting signupRequest clears the
 * form and shows the email or phone it carries. A sign-up click checks the fields and encrypts the
 * password. It then asks selectDobView for a date of birth, and only in that callback does
 * doSignup send the request through SignUpService. The outcome reaches the host through onSignUp
 * or a toast.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_user_detail_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ScrollView
import com.norbelor.modisoftrewards.R
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.controls.validation_helper.ValidationHelper
import com.norbelor.modisoftrewards.databinding.LayoutSignUpUserDetailViewBinding
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.SignupRequest
import com.norbelor.modisoftrewards.module.msconstants.RegexValidationType
import com.norbelor.modisoftrewards.module.mserror.EnumMSError
import com.norbelor.modisoftrewards.module.mserror.MSError
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.SignUpService

class SignUpUserDetailView: ScrollView {
    /**
     * These getters read binding on each access. They work only after the constructor has assigned
     * the lateinit binding; any earlier access throws.
     */
    private val subHeadingTextView get() = binding.subHeadingTextView
    private val accountCreatedCustomEditTextView get() = binding.accountCreatedCustomEditTextView
    private val firstNameCustomEditTextView get() = binding.firstNameCustomEditTextView
    private val lastNameCustomEditTextView get() = binding.lastNameCustomEditTextView
    private val passwordCustomEditTextView get() = binding.passwordCustomEditTextView
    private val confirmPasswordCustomEditTextView get() = binding.confirmPasswordCustomEditTextView
    private val selectDobView get() = binding.selectDobView
    /**
     * Public, unlike the other field getters, so code outside this view can reach the agree view
     * directly.
     */
    val signUpAgreeView get() = binding.signUpAgreeView
    private val signUpButton get() = binding.signUpButton

    private lateinit var binding: LayoutSignUpUserDetailViewBinding
    /**
     * Each host callback is nullable and is called with ?.invoke, so one that was never set, or
     * was set to null, does nothing.
     */
    private var onSignUp: (() -> Unit)? = null
    private var onShowWebScreen: ((screenTitle: String, screenUrl: String) -> Unit)? = null
    private var onPhoneMessageAgreeClick: ((Boolean) -> Unit)? = null
    private var onPhoneTwoFactorAgreeClick: ((Boolean) -> Unit)? = null

    fun setOnSignUp(onSignUp: (() -> Unit)?) {
        this.onSignUp = onSignUp
    }

    fun setOnShowWebScreen(onShowWebScreen: ((screenTitle: String, screenUrl: String) -> Unit)?) {
        this.onShowWebScreen = onShowWebScreen
    }

    fun setOnPhoneMessageAgreeClick(onPhoneMessageAgreeClick: ((Boolean) -> Unit)?) {
        this.onPhoneMessageAgreeClick = onPhoneMessageAgreeClick
    }

    fun setOnPhoneTwoFactorAgreeClick(onPhoneTwoFactorAgreeClick: ((Boolean) -> Unit)?) {
        this.onPhoneTwoFactorAgreeClick = onPhoneTwoFactorAgreeClick
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching it, then added explicitly as this scroll view's
        // single child.
        binding = LayoutSignUpUserDetailViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().apply {
            match(binding.root, this@SignUpUserDetailView)
        }
        // The account field is read-only; its text comes only from the signupRequest setter.
        accountCreatedCustomEditTextView.makeFieldDisable()
        firstNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_first_name_text))
        firstNameCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.user_gray))
        // The error view follows the field while typing: it shows when the text is empty and
        // clears once a character is entered. The other three fields do the same.
        firstNameCustomEditTextView.setOnTextChange {
            firstNameCustomEditTextView.enableDisableErrorView(firstNameCustomEditTextView.text.isEmpty())
        }
        // Enter moves focus first name, then last name, password and confirm password. Enter on
        // the last field hides the keyboard.
        firstNameCustomEditTextView.setOnEnterClick {
            lastNameCustomEditTextView.requestFieldFocus()
        }
        lastNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_last_name_text))
        lastNameCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.user_gray))
        lastNameCustomEditTextView.setOnTextChange {
            lastNameCustomEditTextView.enableDisableErrorView(lastNameCustomEditTextView.text.isEmpty())
        }
        lastNameCustomEditTextView.setOnEnterClick {
            passwordCustomEditTextView.requestFieldFocus()
        }
        passwordCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_password_text))
        passwordCustomEditTextView.configureForHideShowSecureTextEntry()
        passwordCustomEditTextView.setOnTextChange {
            passwordCustomEditTextView.enableDisableErrorView(passwordCustomEditTextView.text.isEmpty())
        }
        passwordCustomEditTextView.setOnEnterClick {
            confirmPasswordCustomEditTextView.requestFieldFocus()
        }
        confirmPasswordCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.confirm_password_text))
        confirmPasswordCustomEditTextView.configureForHideShowSecureTextEntry()
        confirmPasswordCustomEditTextView.setOnTextChange {
            confirmPasswordCustomEditTextView.enableDisableErrorView(confirmPasswordCustomEditTextView.text.isEmpty())
        }
        confirmPasswordCustomEditTextView.setOnEnterClick {
            confirmPasswordCustomEditTextView.hideKeyboard()
        }
        signUpButton.text = MSResources.string(R.string.sign_up_text, true)
        signUpButton.setOnClickListener {
            signUpButtonClicked()
        }
        // The callbacks are read when each event fires, so the host may set them after
        // construction.
        signUpAgreeView.setOnShowWebScreen { title, url ->
            onShowWebScreen?.invoke(title, url)
        }
        signUpAgreeView.setOnPhoneMessageAgreeClick {
            onPhoneMessageAgreeClick?.invoke(it)
        }
        signUpAgreeView.setOnPhoneTwoFactorAgreeClick {
            onPhoneTwoFactorAgreeClick?.invoke(it)
        }
    }

    /**
     * Each assignment, including null, empties every field and the sub-heading. A non-null request
     * then refills the account field with its icon and text.
     */
    var signupRequest: SignupRequest? = null
        set(value) {
            field = value
            accountCreatedCustomEditTextView.updateText("")
            // Text-change callbacks are switched off before the fields are emptied and switched
            // back on at the end. This way the constructor's empty-text error handlers are not
            // driven by these updates.
            updateTextChangeCallBack(false)
            firstNameCustomEditTextView.updateText("")
            lastNameCustomEditTextView.updateText("")
            passwordCustomEditTextView.updateText("")
            confirmPasswordCustomEditTextView.updateText("")
            subHeadingTextView.text = ""
            // A null request leaves the form blank, and later sign-up clicks are ignored.
            value?.let { request ->
                if (request.isEmailType) {
                    accountCreatedCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.email_gray))
                    accountCreatedCustomEditTextView.updateText(request.emailOrPhone)
                    subHeadingTextView.text = MSResources.string(R.string.create_your_account_using_email_address_text)
                } else {
                    accountCreatedCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.phone_gray))
                    accountCreatedCustomEditTextView.updateText(request.emailOrPhone)
                    subHeadingTextView.text = MSResources.string(R.string.create_your_account_using_phone_number_text)
                }
            }
            updateTextChangeCallBack(true)
        }

    private fun updateTextChangeCallBack(send: Boolean) {
        firstNameCustomEditTextView.setSendTextChangeCallBack(send)
        lastNameCustomEditTextView.setSendTextChangeCallBack(send)
        passwordCustomEditTextView.setSendTextChangeCallBack(send)
        confirmPasswordCustomEditTextView.setSendTextChangeCallBack(send)
    }

    private fun signUpButtonClicked() {
        // Without a request there is nothing to fill in, so the click does nothing.
        val signupRequest = signupRequest ?: return
        hideKeyboard()
        // Errors from the previous attempt are cleared before the fields are checked again.
        removeErrors()
        val firstName = firstNameCustomEditTextView.text
        val lastName = lastNameCustomEditTextView.text
        val password = passwordCustomEditTextView.text
        val confirmPassword = confirmPasswordCustomEditTextView.text
        // All four empty checks run before returning, so every empty field is flagged at once. For
        // example, an empty first name and an empty confirmation both show errors after one click.
        var hasError = false
        if (firstName.isEmpty()) {
            firstNameCustomEditTextView.enableDisableErrorView(true)
            hasError = true
        }
        if (lastName.isEmpty()) {
            lastNameCustomEditTextView.enableDisableErrorView(true)
            hasError = true
        }
        if (password.isEmpty()) {
            passwordCustomEditTextView.enableDisableErrorView(true)
            hasError = true
        }
        if (confirmPassword.isEmpty()) {
            confirmPasswordCustomEditTextView.enableDisableErrorView(true)
            hasError = true
        }
        if (hasError) {
            return
        }
        // From here each check stops at the first failure and shows a single toast. A name passes
        // only if ValidationHelper accepts it against the alphanumeric-and-space pattern.
        if (!ValidationHelper.validate(firstName, RegexValidationType.Alpha_Numeric_Space.value)) {
            firstNameCustomEditTextView.enableDisableErrorView(true)
            context.showToast(MSResources.string(R.string.invalid_characters_in_first_name_field))
            return
        }
        if (!ValidationHelper.validate(lastName, RegexValidationType.Alpha_Numeric_Space.value)) {
            lastNameCustomEditTextView.enableDisableErrorView(true)
            context.showToast(MSResources.string(R.string.invalid_characters_in_last_name_field))
            return
        }
        // A mismatch shows a toast but marks neither field with an error view.
        if (password != confirmPassword) {
            context.showToast(MSResources.string(R.string.password_and_confirm_password_not_matched_message))
            return
        }
        // A null result from encryptDecrypt becomes an empty string, and the next check treats
        // that as failure. The confirmation is encrypted only for this check; only pass is stored.
        val pass = password.encryptDecrypt(true) ?: ""
        val confPass = confirmPassword.encryptDecrypt(true) ?: ""
        if (pass.isEmpty() || confPass.isEmpty()) {
            context.showToast(MSError.errorWithEnum(EnumMSError.Undefined).message)
            return
        }
        // These writes go into the same object held by signupRequest, so a later attempt
        // overwrites them.
        signupRequest.firstName = firstName
        signupRequest.lastName = lastName
        signupRequest.password = pass
        // Get DOB
        selectDobView.validateDateOfBirth {
            signupRequest.dob = it
            doSignup(signupRequest)
        }
    }

    /**
     * The first lambda gets the service response: a non-null messageIfError is shown as a toast,
     * otherwise onSignUp runs. The second lambda gets a message that is shown as a toast.
     */
    private fun doSignup(req: SignupRequest) {
        SignUpService().doSignUp(context, req, {
            it.messageIfError?.let { errorMessage ->
                context.showToast(errorMessage)
            } ?: run {
                onSignUp?.invoke()
            }
        }, {
            context.showToast(it)
        })
    }

    /**
     * The keyboard is hidden on every field, the read-only one included, whichever field held
     * focus.
     */
    private fun hideKeyboard() {
        accountCreatedCustomEditTextView.hideKeyboard()
        firstNameCustomEditTextView.hideKeyboard()
        lastNameCustomEditTextView.hideKeyboard()
        passwordCustomEditTextView.hideKeyboard()
        confirmPasswordCustomEditTextView.hideKeyboard()
    }

    /**
     * Only the four editable fields are cleared; the account field never receives an error view in
     * this class.
     */
    private fun removeErrors() {
        firstNameCustomEditTextView.enableDisableErrorView(false)
        lastNameCustomEditTextView.enableDisableErrorView(false)
        passwordCustomEditTextView.enableDisableErrorView(false)
        confirmPasswordCustomEditTextView.enableDisableErrorView(false)
    }
}
