/*
 * Collects a user's legal name, email, birth date and address in a bottom-sheet form, sends them
 * for age verification, and swaps to a questionnaire view in the same layout when the service
 * returns questions. init inflates the binding, wires each field's focus chain and empty-field
 * error toggling, and prefills values from AppSession. It then attaches this view as delegate and
 * data source of the dropdowns, one second later when a saved state had to be preselected.
 * Continue checks the required fields and calls CustomerService. A reply with no questions, or a
 * passed questionnaire, ends in onAgeVerified, which sets the session flag, broadcasts and calls
 * onAgeVerify.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bolt.consumersdk.views.payment.BaseActivity
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.controls.dropdown.CustomDropDownView
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownDelegateInterface
import com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView
import com.norbelor.modisoftrewards.controls.dropdown.DropDownDataSourceInterface
import com.norbelor.modisoftrewards.controls.dropdown.DropDownDelegateInterface
import com.norbelor.modisoftrewards.controls.dropdown.DropDownModel
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.LayoutUserAgeVerificationViewBinding
import com.norbelor.modisoftrewards.extensions.hideKeyboard
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.createDate
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.extensions.sendUserAgeVerifiedNotification
import com.norbelor.modisoftrewards.extensions.capitalizeWords
import com.norbelor.modisoftrewards.extensions.equalIgnoreCase
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.State
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.model.UserAgeVerificationRequest
import com.norbelor.modisoftrewards.model.UserAgeVerificationResponse
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import com.norbelor.modisoftrewards.module.webservices.UtilityService

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * tokenModel defaults to null; while it is null, continueButtonClicked returns at once and no
 * request is sent.
 */
class UserAgeVerificationView @JvmOverloads constructor(context: Context, val tokenModel: TokenModel? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface, DateDropDownDelegateInterface, DropDownDataSourceInterface, DropDownDelegateInterface {
    private lateinit var binding: LayoutUserAgeVerificationViewBinding
    /**
     * Set by the owner, usually by showUserAgeVerificationView; it runs after the session flag is
     * set and the broadcast is sent.
     */
    var onAgeVerify: (() -> Unit)? = null
    /**
     * Invoked by onCustomBottomSheetBackPressed, which serves both the close button and the
     * sheet's back press.
     */
    var onCloseClick: (() -> Unit)? = null

    companion object{
        /**
         * Builds the view, links both callbacks to dismissing the sheet, and shows it; the
         * caller's onAgeVerify runs only after that dismissal.
         */
        fun showUserAgeVerificationView(context: Context, tokenModel:TokenModel, onAgeVerify: (() -> Unit)){
            val view = UserAgeVerificationView(context, tokenModel)
            // The lambdas below read dialog when they run, not when they are created, so they
            // reach the dialog assigned later. The safe call makes a tap before that assignment do
            // nothing.
            var dialog: CustomBottomSheetDialog? = null
            view.onCloseClick = {
                dialog?.dismiss()
            }
            view.onAgeVerify = {
                dialog?.dismiss()
                onAgeVerify.invoke()
            }
            dialog = CustomBottomSheetDialog.createAndShowWithAnimation(context, view)
        }
    }

    /**
     * These getters all read through binding, so none of them may be used before init assigns it.
     */
    private val closeButton: ImageButton
        get() = binding.closeButton

    private val userAgeVerificationView: ScrollView
        get() = binding.userAgeVerificationView

    private val firstNameCustomEditTextView: CustomEditTextView
        get() = binding.firstNameCustomEditTextView

    private val lastNameCustomEditTextView: CustomEditTextView
        get() = binding.lastNameCustomEditTextView

    private val emailCustomEditTextView: CustomEditTextView
        get() = binding.emailCustomEditTextView

    private val dobDateDropDownView: DateDropDownView
        get() = binding.dobDateDropDownView

    private val streetCustomEditTextView: CustomEditTextView
        get() = binding.streetCustomEditTextView

    private val apartmentCustomEditTextView: CustomEditTextView
        get() = binding.apartmentCustomEditTextView

    private val cityCustomEditTextView: CustomEditTextView
        get() = binding.cityCustomEditTextView

    private val stateCustomDropDownView: CustomDropDownView
        get() = binding.stateCustomDropDownView

    private val zipCustomEditTextView: CustomEditTextView
        get() = binding.zipCustomEditTextView

    private val continueButton: PrimaryActionButton
        get() = binding.continueButton

    private val userAgeQuestionnairesView: UserAgeQuestionnairesView
        get() = binding.userAgeQuestionnairesView

    init {
        // The root is inflated without attaching, then added by hand, and match then constrains it
        // to fill this layout.
        binding = LayoutUserAgeVerificationViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        val cs = ConstraintSet()
        cs.match(binding.root, this)

        closeButton.setOnClickListener {
            onCustomBottomSheetBackPressed()
        }
        // The questionnaire reports its own outcome: a pass takes the same verified path as a
        // reply with no questions.
        userAgeQuestionnairesView.setOnAgeVerify {
            onAgeVerified()
        }
        // A failed questionnaire hides itself and shows the form again, keeping the typed values
        // so the user can edit and resubmit.
        userAgeQuestionnairesView.setOnAgeVerifyFailed {
            userAgeQuestionnairesView.setInvisibleState(true)
            userAgeVerificationView.setInvisibleState(false)
        }
        firstNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.legal_first_name_text))
        firstNameCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.user_gray))
        // While the text is empty the field shows its error, and typing clears it; the same
        // pattern repeats for every required text field.
        firstNameCustomEditTextView.setOnTextChange {
            firstNameCustomEditTextView.enableDisableErrorView(firstNameCustomEditTextView.text.isEmpty())
        }
        firstNameCustomEditTextView.setOnEnterClick {
            lastNameCustomEditTextView.requestFieldFocus()
        }
        lastNameCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.legal_last_name_text))
        lastNameCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.user_gray))
        lastNameCustomEditTextView.setOnTextChange {
            lastNameCustomEditTextView.enableDisableErrorView(lastNameCustomEditTextView.text.isEmpty())
        }
        lastNameCustomEditTextView.setOnEnterClick {
            emailCustomEditTextView.requestFieldFocus()
        }
        emailCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.email_text))
        emailCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.email_gray))
        emailCustomEditTextView.setOnTextChange {
            emailCustomEditTextView.enableDisableErrorView(emailCustomEditTextView.text.isEmpty())
        }
        emailCustomEditTextView.setOnEnterClick {
            // With no birth date yet, Enter closes the keyboard and opens the date picker instead
            // of moving focus; once a date exists it jumps straight to street.
            if (dobDateDropDownView.selectedDate == null){
                lastNameCustomEditTextView.hideKeyboard()
                lastNameCustomEditTextView.clearFieldFocus()
                dobDateDropDownView.performDateDropDownClick()
            } else {
                streetCustomEditTextView.requestFieldFocus()
            }
        }
        dobDateDropDownView.updatePlaceHolder(MSResources.string(R.string.select_dob_text))
        dobDateDropDownView.doInitialConfig()
        dobDateDropDownView.setDisplayDateFormat(EnumDateFormat.formate6)
        dobDateDropDownView.setEnumDateDropDownType(DateDropDownView.EnumDateDropDownType.DateSpinner)
        streetCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.street_address_text))
        streetCustomEditTextView.doInitialConfig(null, MSResources.resourceAttribute(context, R.attr.location_fourth_gray))
        streetCustomEditTextView.setOnTextChange {
            streetCustomEditTextView.enableDisableErrorView(streetCustomEditTextView.text.isEmpty())
        }
        streetCustomEditTextView.setOnEnterClick {
            apartmentCustomEditTextView.requestFieldFocus()
        }
        apartmentCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.apt_suite_floor_optional_text))
        // The apartment field has no text-change handler, so it never shows an error; it is the
        // one optional text field.
        apartmentCustomEditTextView.doInitialConfig(null, null)
        apartmentCustomEditTextView.setOnEnterClick {
            cityCustomEditTextView.requestFieldFocus()
        }
        cityCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.city_text))
        cityCustomEditTextView.doInitialConfig(null, null)
        cityCustomEditTextView.setOnTextChange {
            cityCustomEditTextView.enableDisableErrorView(cityCustomEditTextView.text.isEmpty())
        }
        cityCustomEditTextView.setOnEnterClick {
            // Same idea as the email field: with no state chosen, Enter opens the state list,
            // otherwise focus moves on to zip.
            if (stateCustomDropDownView.selectedModel == null){
                cityCustomEditTextView.hideKeyboard()
                cityCustomEditTextView.clearFieldFocus()
                stateCustomDropDownView.performDropDownClick()
            } else {
                zipCustomEditTextView.requestFieldFocus()
            }
        }
        stateCustomDropDownView.updatePlaceHolder(MSResources.string(R.string.select_state_text).capitalizeWords())
        stateCustomDropDownView.doInitialConfigWithArrowDownIcon()
        zipCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.zip_code_text))
        // A numeric field capped at 5 characters, so the later length check can only fail on
        // shorter entries.
        zipCustomEditTextView.setInputTypeNumber()
        zipCustomEditTextView.setMaxLength(5)
        zipCustomEditTextView.doInitialConfig(null, null)
        zipCustomEditTextView.setOnTextChange {
            zipCustomEditTextView.enableDisableErrorView(zipCustomEditTextView.text.isEmpty())
        }
        zipCustomEditTextView.setOnEnterClick {
            zipCustomEditTextView.hideKeyboard()
        }
        continueButton.text = MSResources.string(R.string.continue_text, true)
        continueButton.setOnClickListener {
            continueButtonClicked()
        }
        // Missing login or customer info leaves the name fields empty rather than failing.
        val firstName = AppSession.loginResponse?.posCustomerInfo?.firstName ?: ""
        firstNameCustomEditTextView.updateText(firstName)
        val lastName = AppSession.loginResponse?.posCustomerInfo?.lastName ?: ""
        lastNameCustomEditTextView.updateText(lastName)
        val email = AppSession.customerEmail
        emailCustomEditTextView.updateText(email)
        // Address fields are prefilled only when a saved default address exists; the state needs
        // the fetched list before it can be selected.
        val defaultAddress = AppSession.loginResponse?.defaultAddress
        if (defaultAddress != null) {
            streetCustomEditTextView.updateText(defaultAddress.address1)
            apartmentCustomEditTextView.updateText(defaultAddress.address2)
            cityCustomEditTextView.updateText(defaultAddress.city)
            zipCustomEditTextView.updateText(defaultAddress.zip)
            if (defaultAddress.stateCode.isNotEmpty()) {
                // The state list has to be fetched before the saved code can be matched to an
                // item.
                UtilityService().getStates(context, { states ->
                    val list = State.createDropDownData(states)
                    // The match ignores case, so a saved "tx" selects an item whose itemId is
                    // "TX"; with no match, index is -1 and is passed as null, leaving no
                    // selection.
                    val index = list.indexOfFirst { it.itemId.equalIgnoreCase(defaultAddress.stateCode) }
                    stateCustomDropDownView.setDropDownData(list, if (index < 0) null else index, false)

                    // Delegates are attached after a delay so the preselected state doesn't trigger them
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            configureDelegateAndDataSource()
                        }
                    }, 1000)
                }, {
                    // When fetching states fails, nothing is preselected, so the delegates are
                    // attached straight away.
                    configureDelegateAndDataSource()
                })
            } else {
                // With no saved state code, nothing is preselected, so there is nothing to wait
                // for.
                configureDelegateAndDataSource()
            }
        } else {
            configureDelegateAndDataSource()
        }
    }

    /**
     * Hides the keyboard before closing so it does not stay open over the screen beneath the
     * sheet.
     */
    override fun onCustomBottomSheetBackPressed() {
        hideKeyboard()
        onCloseClick?.invoke()
    }

    /**
     * Until this runs, the state dropdown has no data source to fetch its list from, and choosing
     * a state or date does not move focus or clear errors.
     */
    internal fun configureDelegateAndDataSource() {
        stateCustomDropDownView.setDelegate(this)
        stateCustomDropDownView.setDataSource(this)
        dobDateDropDownView.setDelegate(this)
    }

    private fun fillDummyData() {
        firstNameCustomEditTextView.updateText("Alex")
        lastNameCustomEditTextView.updateText("Sample")
        emailCustomEditTextView.updateText("alex@mail.example")
        streetCustomEditTextView.updateText("100 Sample St.")
        apartmentCustomEditTextView.updateText("")
        cityCustomEditTextView.updateText("Houston")
        zipCustomEditTextView.updateText("77083")
        dobDateDropDownView.setSelectedDate(createDate(1,10,2001))
        UtilityService().getStates(context, { states ->
            val list = State.createDropDownData(states)
            val index = list.indexOfFirst { it.itemId.equalIgnoreCase("TX") }
            stateCustomDropDownView.setDropDownData(list, if (index < 0){  null } else { index }, false)

            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    configureDelegateAndDataSource()
                }
            }, 1000)
        }, {
            configureDelegateAndDataSource()
        })
    }

    private fun continueButtonClicked() {
        // This local tokenModel shadows the property, so the rest of the method uses the non-null
        // value.
        val tokenModel = tokenModel ?: return
        // Only the text fields are cleared here; the date and state errors are cleared by their
        // own dropdown callbacks when a value changes.
        removeErrorView()
        hideKeyboard()
        val firstName = firstNameCustomEditTextView.text
        val lastName = lastNameCustomEditTextView.text
        val email = emailCustomEditTextView.text
        val dob = dobDateDropDownView.selectedDate
        val street = streetCustomEditTextView.text
        val apt = apartmentCustomEditTextView.text
        val city = cityCustomEditTextView.text
        // No chosen state gives "", which the empty check below flags like any other missing
        // field.
        val state = stateCustomDropDownView.selectedModel?.itemId ?: ""
        val zip = zipCustomEditTextView.text

        // Every field is checked before returning, so all missing fields show their errors at once
        // rather than one per tap.
        var isError = false
        if (firstName.isEmpty()){
            firstNameCustomEditTextView.enableDisableErrorView(true)
            isError = true
        }
        if (lastName.isEmpty()){
            lastNameCustomEditTextView.enableDisableErrorView(true)
            isError = true
        }
        if (email.isEmpty()){
            emailCustomEditTextView.enableDisableErrorView(true)
            isError = true
        }
        if (dob == null){
            dobDateDropDownView.enableDisableErrorView(true)
            isError = true
        }
        if (street.isEmpty()){
            streetCustomEditTextView.enableDisableErrorView(true)
            isError = true
        }
        if (city.isEmpty()){
            cityCustomEditTextView.enableDisableErrorView(true)
            isError = true
        }
        if (state.isEmpty()){
            stateCustomDropDownView.enableDisableErrorView(true)
            isError = true
        }
        if (zip.isEmpty()){
            zipCustomEditTextView.enableDisableErrorView(true)
            isError = true
        }
        val stateCode = state
        val zipCode = zip
        if (isError){
            return
        }
        // Runs only once nothing is empty; for example, "7708" has length 4, so the zip shows its
        // error and a toast reports the required length 5.
        if (zipCode.length != 5) {
            zipCustomEditTextView.enableDisableErrorView(true)
            val errorMessage = String.format(MSResources.string(R.string.zip_code_length_invalid_message), "5")
            context.showToast(errorMessage)
            return
        }
        // dob is non-null here because an empty date already returned above; the "" fallback only
        // satisfies the nullable type.
        val dobString = dob?.toString(EnumDateFormat.formate6) ?: ""
        val req = UserAgeVerificationRequest(firstName, lastName, email, dobString, street, apt, city, stateCode, zipCode)
        // Two failure paths: a reply that carries messageIfError and a failed call both end in a
        // toast and leave the form on screen.
        CustomerService().doUserAgeVerification(context, tokenModel, req, { res ->
            val errorMessage = res.messageIfError
            if (errorMessage != null){
                context.showToast(errorMessage)
                return@doUserAgeVerification
            }
            showUserAgeQuestionnairesView(tokenModel, req, res)
        }, { errorMessage ->
            context.showToast(errorMessage)
        })
    }

    /**
     * The apartment field is cleared too, though nothing ever sets its error.
     */
    private fun removeErrorView() {
        firstNameCustomEditTextView.enableDisableErrorView(false)
        lastNameCustomEditTextView.enableDisableErrorView(false)
        emailCustomEditTextView.enableDisableErrorView(false)
        streetCustomEditTextView.enableDisableErrorView(false)
        apartmentCustomEditTextView.enableDisableErrorView(false)
        cityCustomEditTextView.enableDisableErrorView(false)
        zipCustomEditTextView.enableDisableErrorView(false)
    }

    /**
     * Does nothing when the context is not a BaseActivity.
     */
    private fun hideKeyboard() {
        (context as? BaseActivity)?.hideKeyboard()
    }

    private fun showUserAgeQuestionnairesView(tokenModel: TokenModel, req: UserAgeVerificationRequest, response: UserAgeVerificationResponse) {
        // An empty question list means the service needs nothing more, so verification finishes
        // without showing the questionnaire.
        if (response.questions.isEmpty()){
            onAgeVerified()
            return
        }
        // resultId is copied onto the request before loadData, so the questionnaire receives it
        // together with the form data.
        req.resultId = response.resultId
        userAgeQuestionnairesView.loadData(tokenModel, req, response.questions)
        userAgeVerificationView.setInvisibleState(true)
        userAgeQuestionnairesView.setInvisibleState(false)
    }

    /**
     * Reached both from a reply with no questions and from a passed questionnaire. A missing login
     * response skips the flag update, but the broadcast and callback still run.
     */
    private fun onAgeVerified() {
        val customerInfo = AppSession.loginResponse?.posCustomerInfo
        customerInfo?.isAgeVerified = true
        LocalBroadcastManager.getInstance(context).sendUserAgeVerifiedNotification()
        onAgeVerify?.invoke()
    }

//    DateDropDownDelegateInterface implementation
    override fun onDateDropDownValueChange(view: DateDropDownView, value: Date?) {
        // Compared by reference against the one date dropdown this view owns; other views fall
        // through and are ignored.
        when (view) {
            dobDateDropDownView -> {
                // Picking a date moves focus to street and opens the keyboard; the error is
                // cleared even when the value becomes null.
                if (value != null) {
                    streetCustomEditTextView.requestFieldFocus()
                    streetCustomEditTextView.showKeyboard()
                }
                dobDateDropDownView.enableDisableErrorView(false)
            }
        }
    }

//    DropDownDataSourceInterface implementation
    override fun getDropDownData(
        view: CustomDropDownView,
        callback: (List<DropDownModel>, String?) -> Unit
    ) {
        // Fetches states anew whenever the dropdown asks for data. On failure the callback gets an
        // empty list together with the error message.
        when (view) {
            stateCustomDropDownView -> {
                UtilityService().getStates(context, { states ->
                    callback.invoke(State.createDropDownData(states), null)
                }, { errorMessage ->
                    callback.invoke(emptyList(), errorMessage)
                })
            }
        }
    }

//    DropDownDelegateInterface implementation
    override fun onDropDownValueChange(view: CustomDropDownView, value: DropDownModel?) {
        when (view) {
            stateCustomDropDownView -> {
                // Choosing a state moves on to zip with the keyboard shown; the state error is
                // cleared whether or not a value was chosen.
                if (value != null) {
                    zipCustomEditTextView.requestFieldFocus()
                    zipCustomEditTextView.showKeyboard()
                }
                stateCustomDropDownView.enableDisableErrorView(false)
            }
        }
    }

}
