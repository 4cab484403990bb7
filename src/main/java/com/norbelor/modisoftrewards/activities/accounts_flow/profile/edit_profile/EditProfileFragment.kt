/*
 * Shows the signed-in customer's profile for editing: first and last name are editable, email and
 * phone are read-only and changed on a separate screen, and date of birth comes from a picker
 * view. onCreateView wires every field, then fills them from AppSession after a post, unless
 * checkForReLogin returns true. Tapping update clears old errors, resolves a date of birth,
 * validates both names and sends a ProfileUpdateRequest through CustomerService. On success, the
 * returned customer info is written back into AppSession and a one-button alert is shown that
 * calls goBack. Returning from the email/phone screen refreshes only the field that was changed.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.edit_profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone.ChangeEmailOrPhoneActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.change_email_or_phone.ChangeEmailOrPhoneViewModel
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.select_dob_view.SelectDOBView
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.controls.validation_helper.ValidationHelper
import com.norbelor.modisoftrewards.databinding.FragmentEditProfileBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.ProfileUpdateRequest
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msconstants.RegexValidationType
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import java.util.Date

class EditProfileFragment : BaseFragment() {

    /**
     * Every view getter below dereferences this binding, so none of them may be read before
     * onCreateView assigns it.
     */
    private var binding by autoCleared<FragmentEditProfileBinding>()

    private val customNavBarView: CustomNavBarView
        get() = binding.customNavBarView

    private val firstNameCustomEditTextView: CustomEditTextView
        get() = binding.firstNameCustomEditTextView

    private val lastNameCustomEditTextView: CustomEditTextView
        get() = binding.lastNameCustomEditTextView

    private val emailCustomEditTextView: CustomEditTextView
        get() = binding.emailCustomEditTextView

    private val changeEmailButton: Button
        get() = binding.changeEmailButton

    private val phoneCustomEditTextView: CustomEditTextView
        get() = binding.phoneCustomEditTextView

    private val changePhoneButton: Button
        get() = binding.changePhoneButton

    private val selectDobView: SelectDOBView
        get() = binding.selectDobView

    private val updateNowButton: PrimaryActionButton
        get() = binding.updateNowButton

    // region Callbacks
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Must run before any getter below, since each getter reads through the binding.
        binding = FragmentEditProfileBinding.inflate(inflater, container, false)

        customNavBarView.apply {
            updateTitle(MSResources.string(R.string.edit_profile_text))
            setOnBackClick {
                goBack()
            }
        }

        firstNameCustomEditTextView.apply {
            updatePlaceHolder(MSResources.string(R.string.enter_first_name_text))
            setInputTypeAlphaNumericSpace()
            doInitialConfig(null, null)
            setOnTextChange {
                // Shows the error while the field is empty and hides it once text is typed, so an
                // error raised by updateProfileInfo clears as the user corrects it.
                enableDisableErrorView(text.isEmpty())
            }
            setOnEnterClick {
                // Enter on the first name moves focus to the last name; Enter on the last name
                // only hides the keyboard.
                lastNameCustomEditTextView.requestFieldFocus()
            }
        }

        lastNameCustomEditTextView.apply {
            updatePlaceHolder(MSResources.string(R.string.enter_last_name_text))
            setInputTypeAlphaNumericSpace()
            doInitialConfig(null, null)
            setOnTextChange {
                enableDisableErrorView(text.isEmpty())
            }
            setOnEnterClick {
                hideKeyboard()
            }
        }

        emailCustomEditTextView.apply {
            // The field cannot be edited in place; the email changes only through
            // changeEmailButton and the result launcher.
            makeFieldNonClickable()
            updatePlaceHolder(MSResources.string(R.string.email_not_added_text))
            doInitialConfig(null, null)
        }

        changePhoneButton.apply {
            text = MSResources.string(R.string.edit_text, true)
            setOnClickListener {
                // false targets the phone; changeEmailButton passes true for the email.
                goToChangeEmailOrPhoneScreen(false)
            }
        }

        phoneCustomEditTextView.apply {
            makeFieldNonClickable()
            updatePlaceHolder(MSResources.string(R.string.phone_not_added_text))
            doInitialConfig(null, null)
        }

        changeEmailButton.apply {
            text = MSResources.string(R.string.edit_text, true)
            setOnClickListener {
                goToChangeEmailOrPhoneScreen(true)
            }
        }

        updateNowButton.apply {
            text = MSResources.string(R.string.update_now_text, true)
            setOnClickListener {
                updateClicked()
            }
        }

        // Posting defers filling the fields until after onCreateView has returned the root view;
        // if checkForReLogin returns true, the fields stay empty.
        binding.root.post {
            if (!checkForReLogin()) {
                // A missing first or last name loads as empty text, which later fails the
                // empty-name check in updateProfileInfo.
                firstNameCustomEditTextView.updateTextWithNoTextChangeCallback(
                    AppSession.loginResponse?.posCustomerInfo?.firstName ?: ""
                )
                lastNameCustomEditTextView.updateTextWithNoTextChangeCallback(
                    AppSession.loginResponse?.posCustomerInfo?.lastName ?: ""
                )

                phoneCustomEditTextView.updateText(AppSession.getCustomerPhone())
                emailCustomEditTextView.updateText(AppSession.getCustomerEmail())

                // The date-of-birth view is loaded only when customer info exists in the session.
                AppSession.loginResponse?.posCustomerInfo?.let {
                    selectDobView.loadData(it)
                }
            }
        }

        return binding.root
    }

    override fun goBack() {
        goBackWithObject(null)
    }

    // endregion

    // region Private Methods
    private fun updateClicked() {
        // Does nothing without customer info in the session. A date of birth already on record is
        // sent as is without consulting the picker; otherwise the picker validates its selection
        // and passes the date to its callback.
        AppSession.loginResponse?.posCustomerInfo?.let {
            removeErrorView()
            hideKeyboard()
            if (it.dob != null) {
                updateProfileInfo(it.dob!!)
            } else {
                selectDobView.validateDateOfBirth { dob ->
                    updateProfileInfo(dob)
                }
            }
        }
    }

    private fun updateProfileInfo(dob: Date?) {
        // Returns silently if the fragment is no longer attached to a context.
        val context = context ?: return
        val profileUpdateRequest = ProfileUpdateRequest(
            posConfigTokenInfo = TokenModel(),
            firstName = firstNameCustomEditTextView.text,
            lastName = lastNameCustomEditTextView.text,
            dob = dob
        )

        // Both empty checks run before returning, so with both names blank, both fields are
        // flagged at once.
        if (profileUpdateRequest.firstName.isEmpty()) {
            firstNameCustomEditTextView.enableDisableErrorView(true)
        }

        if (profileUpdateRequest.lastName.isEmpty()) {
            lastNameCustomEditTextView.enableDisableErrorView(true)
        }

        if (profileUpdateRequest.firstName.isEmpty() || profileUpdateRequest.lastName.isEmpty())
            return

        // The character checks run only on non-empty names and stop at the first failure, so a bad
        // first name is reported before the last name is checked.
        if (!ValidationHelper.validate(profileUpdateRequest.firstName, RegexValidationType.Alpha_Numeric_Space.value)) {
            context.showToast(MSResources.string(R.string.invalid_characters_in_first_name_field))
            return
        }

        if (!ValidationHelper.validate(profileUpdateRequest.lastName, RegexValidationType.Alpha_Numeric_Space.value)) {
            context.showToast(MSResources.string(R.string.invalid_characters_in_last_name_field))
            return
        }

        CustomerService().updateProfile(
            context = context,
            profileUpdateRequest = profileUpdateRequest, {
                // A result with no messageIfError counts as success, and its customer info
                // replaces the one held by the session.
                if (it.messageIfError == null) {
                    AppSession.loginResponse?.updatePOSCustomerInfo(it)
                    profileUpdatedSuccessfully()
                } else {
                    it.messageIfError?.let { messageIfError -> context.showToast(messageIfError) }
                }
            }, {
                // Second callback: the error text it receives is shown as a toast.
                context.showToast(it)
            })
    }

    private fun goToChangeEmailOrPhoneScreen(isEmailValue: Boolean) {

        // The flag decides whether the next screen edits the email or the phone.
        val changeEmailOrPhoneViewModel = ChangeEmailOrPhoneViewModel(
            isEmail = isEmailValue
        )

        val changeEmailOrPhoneIntent = Intent(context, ChangeEmailOrPhoneActivity::class.java)
        // The view model travels as a JSON string under "KeyViewModel"; the result comes back
        // under the same key.
        changeEmailOrPhoneIntent.addExtra(
            "KeyViewModel",
            changeEmailOrPhoneViewModel.objectToJsonString()
        )

        // Launching through the registered launcher routes the result to
        // changeEmailOrPhoneResultLauncher.
        changeEmailOrPhoneResultLauncher.launch(changeEmailOrPhoneIntent)
    }

    private fun removeErrorView() {
        // Clears errors left from a previous attempt; updateProfileInfo raises them again if a
        // name is still empty.
        firstNameCustomEditTextView.enableDisableErrorView(false)
        lastNameCustomEditTextView.enableDisableErrorView(false)
    }

    // The result extra tells whether the email (true) or the phone (false) was changed
    private val changeEmailOrPhoneResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered as a property initializer, so it exists before the fragment starts, as
            // registerForActivityResult requires. Only RESULT_OK is handled. The extra "true"
            // refreshes the email; "false" or any other string turns into false and refreshes the
            // phone. Either value is reread from AppSession, not from the result.
            if (it.resultCode == Activity.RESULT_OK) {
                (it.data?.extras?.get("KeyViewModel") as? String)?.toBoolean()
                    ?.let { isEmailValue ->
                        AppSession.loginResponse?.posCustomerInfo?.let { customer ->
                            if (isEmailValue) {
                                // A null email passed here shows whatever updateText does for
                                // null; the placeholder set in onCreateView covers an empty field.
                                emailCustomEditTextView.updateText(customer.email)
                            } else {
                                phoneCustomEditTextView.updateText(customer.phoneNo)
                            }
                        }
                    }
            }
        }

    // endregion

    private fun profileUpdatedSuccessfully() {
        val context = context ?: return
        // The alert's only button runs goBack, so the screen closes only after the user dismisses
        // the success message.
        AlertPopupView.showAlertPopupTypeForOneButton(
            context,
            MSResources.string(R.string.edit_profile_success_message),
            null
        ) {
            goBack()
        }
    }
}
