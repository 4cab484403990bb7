/*
 * Builds the contact form, fills in the writer's name, e-mail and phone from the session unless
 * the screen was opened for a guest, and sends those four fields plus the trimmed message through
 * UtilityService. onCreate only sets up the views, and nothing goes out until the submit button
 * runs submitClicked. submitClicked checks the message, calls the service, and then either closes
 * the screen behind a one-button popup or shows a toast.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.contact_us

import android.os.Bundle

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.ActivityContactUsBinding
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.UtilityService

/**
 * The contact-us form: who writes (filled in from the signed-in customer) and the message, sent
 * with SubmitContactUs. The login screen opens it (isLaunchFromLoginScreen) for guests, who fill in
 * their details.
 */
class ContactUsActivity : BaseActivity() {

    /**
     * Assigned in onCreate; submitClicked reads the typed field texts through it.
     */
    private lateinit var binding: ActivityContactUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customNavBarView.apply {
            updateTitle(MSResources.string(R.string.contact_us_text, true))
            setOnBackClick { finish() }
        }

        // From the login screen the writer is a guest, whose details are typed in.
        val viewModel = (intent?.extras?.get("KeyViewModel") as? String)?.jsonStringToObject(ContactUsViewModel::class.java)
        // A missing or unreadable extra leaves viewModel null, so the comparison is false and the
        // session customer is used. With nobody signed in, loginResponse is null and every field
        // starts empty, just as for a guest.
        val customer = if (viewModel?.isLaunchFromLoginScreen == true) null else AppSession.loginResponse?.posCustomerInfo
        binding.firstNameCustomEditTextView.apply {
            updatePlaceHolder(MSResources.string(R.string.enter_first_name_text))
            doInitialConfig(null, null)
            updateText(customer?.firstName ?: "")
        }
        binding.lastNameCustomEditTextView.apply {
            updatePlaceHolder(MSResources.string(R.string.enter_last_name_text))
            doInitialConfig(null, null)
            updateText(customer?.lastName ?: "")
        }
        binding.emailCustomEditTextView.apply {
            updatePlaceHolder(MSResources.string(R.string.enter_email_address_text))
            setInputTypeEmail()
            doInitialConfig(null, null)
            // E-mail and phone come from AppSession helpers rather than from customer, but only
            // when a customer was found, so a guest gets blank fields.
            updateText(if (customer != null) AppSession.getCustomerEmail() else "")
        }
        binding.phoneCustomEditTextView.apply {
            updatePlaceHolder(MSResources.string(R.string.enter_phone_number_text))
            setInputTypePhone()
            doInitialConfig(null, null)
            updateText(if (customer != null) AppSession.getCustomerPhone() else "")
        }
        binding.messageEditText.hint = MSResources.string(R.string.enter_your_message_text)
        binding.submitButton.apply {
            text = MSResources.string(R.string.submit_text, true)
            setOnClickListener { submitClicked() }
        }
    }

    private fun submitClicked() {
        hideKeyboard()
        // Only the message is checked here; name, e-mail and phone are sent as typed. Because of
        // the trim, a message of only spaces counts as empty and is stopped here before any
        // request goes out.
        val message = binding.messageEditText.text.toString().trim()
        if (message.isEmpty()) {
            showToast(MSResources.string(R.string.contact_us_empty_message_error_message))
            return
        }
        UtilityService().submitContactUs(this,
            binding.firstNameCustomEditTextView.text, binding.lastNameCustomEditTextView.text,
            binding.emailCustomEditTextView.text, binding.phoneCustomEditTextView.text, message, {
                // The service answered. A non-null messageIfError is shown and the form stays open
                // for another try; otherwise the server's message is shown, and closing the popup
                // finishes the screen.
                if (it.messageIfError != null) {
                    showToast(it.messageIfError)
                } else {
                    AlertPopupView.showAlertPopupTypeForOneButton(this, it.message, null) { finish() }
                }
            }, {
                // The request failed; the string passed in is shown and the form keeps its
                // contents.
                showToast(it)
            })
    }
}
