/*
 * Builds the account tab's menu in code. onCreateView walks the option enum once, adding a
 * clickable text row per option, a switch for the biometric option, and two extra rows around the
 * profile and sign-out options. Each text row's click goes to onOptionClick or to its own handler,
 * and these guard the customer-only screens with checkForReLogin before starting an activity.
 * fragmentWillShow runs the same check every time the tab appears, and the switch writes its state
 * straight to MSBiometricManager.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsViewModel
import com.norbelor.modisoftrewards.activities.accounts_flow.delete_account.DeleteAccountActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.my_account.ma_menu_options.EnumMyAccountOption
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.MyOrdersActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.my_stores.MyStoresActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.edit_profile.EditProfileActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesViewModel
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction.RewardsTransactionActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.databinding.FragmentMyAccountBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.model.EnumLoginType
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.biometric_manager.MSBiometricManager
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

/**
 * The account tab of the dashboard: one row per EnumMyAccountOption, in declaration order, with
 * the saved addresses after the profile and account deletion before sign-out. Biometric login is
 * a switch. The options about the customer ask for a login when nobody is signed in.
 */
class MyAccountFragment : DashboardBaseFragment() {

    /**
     * Set in onCreateView and reached through maOptionsLayout, so rows can only be added after
     * inflation.
     */
    private var binding: FragmentMyAccountBinding by autoCleared()

    private val maOptionsLayout get() = binding.maOptionsLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyAccountBinding.inflate(inflater, container, false)

        // The extra rows are added in the same pass as their neighbours, so they keep their places
        // if the enum's order changes: delete account just before sign out, and saved addresses
        // right after my profile.
        EnumMyAccountOption.values().forEach { option ->
            if (option == EnumMyAccountOption.SignOut) {
                addRow(inflater, R.string.delete_account_text) { deleteAccountClicked() }
            }
            if (option == EnumMyAccountOption.Biometric) {
                // Biometric gets the switch instead of a text row, so its click never reaches
                // onOptionClick.
                addBiometricRow(inflater)
            } else {
                addRow(inflater, optionTitle(option)) { onOptionClick(option) }
            }
            if (option == EnumMyAccountOption.MyProfile) {
                addRow(inflater, R.string.saved_addresses_text) {
                    // checkForReLogin is used as a guard: the screen opens only when it returns
                    // false.
                    if (!checkForReLogin()) {
                        activity?.gotoActivity(MyAddressesActivity::class, false,
                            mapOf("KeyViewModel" to MyAddressesViewModel(false).objectToJsonString()))
                    }
                }
            }
        }

        return binding.root
    }

    override fun fragmentWillShow() {
        // Its result is not used; the call is made for its own effect each time the tab shows.
        checkForReLogin()
    }

    // region Private Methods
    private fun addRow(inflater: LayoutInflater, title: Int, onClick: () -> Unit) {
        // Rows are plain TextViews made in code, with no layout params or style set here.
        val row = TextView(inflater.context)
        row.text = MSResources.string(title)
        row.setOnClickListener { onClick() }
        maOptionsLayout.addView(row)
    }

    /** The switch saves the current credential login at once, so the login screen offers it next. */
    private fun addBiometricRow(inflater: LayoutInflater) {
        val row = SwitchCompat(inflater.context)
        row.text = MSResources.string(optionTitle(EnumMyAccountOption.Biometric))
        // The stored state is set before the listener is attached, so building the row does not
        // write it back.
        row.isChecked = MSBiometricManager().isBiometricLoginEnabled()
        row.setOnCheckedChangeListener { _, isChecked ->
            MSBiometricManager().setBiometricLoginEnabled(isChecked)
            // Login details are saved only when the switch is turned on during a credential login.
            // With another login type or no session nothing is saved, and turning the switch off
            // only writes the flag.
            AppSession.loginResponse?.takeIf { isChecked && it.enumLoginType == EnumLoginType.Credential }?.let {
                MSBiometricManager().saveBiometricLoginDetail(inflater.context, it.userName, it.password)
            }
        }
        maOptionsLayout.addView(row)
    }

    private fun optionTitle(option: EnumMyAccountOption): Int {
        // The when has no else, so a new enum constant will not compile until it gets a title
        // here.
        return when (option) {
            EnumMyAccountOption.MyProfile -> R.string.my_profile_text
            EnumMyAccountOption.MyStores -> R.string.my_stores_text
            EnumMyAccountOption.Payments -> R.string.payments_text
            EnumMyAccountOption.MyOrders -> R.string.my_orders_text
            EnumMyAccountOption.RewardsTransaction -> R.string.rewards_transaction_text
            EnumMyAccountOption.HowToRedeem -> R.string.how_to_redeem_text
            EnumMyAccountOption.Biometric -> R.string.biometric_login_text
            EnumMyAccountOption.ContactUs -> R.string.contact_us_text
            EnumMyAccountOption.SignOut -> R.string.sign_out_text
        }
    }

    private fun onOptionClick(option: EnumMyAccountOption) {
        // A fragment that is no longer attached has no activity, and the click is dropped.
        // Biometric falls to the empty else branch because the switch handles it.
        val activity = activity ?: return
        when (option) {
            EnumMyAccountOption.MyProfile ->
                if (!checkForReLogin()) activity.gotoActivity(EditProfileActivity::class, false, null)
            EnumMyAccountOption.MyStores ->
                if (!checkForReLogin()) activity.gotoActivity(MyStoresActivity::class, false, null)
            EnumMyAccountOption.MyOrders ->
                if (!checkForReLogin()) activity.gotoActivity(MyOrdersActivity::class, false, null)
            EnumMyAccountOption.RewardsTransaction ->
                if (!checkForReLogin()) activity.gotoActivity(RewardsTransactionActivity::class, false, null)
            EnumMyAccountOption.Payments ->
                if (!checkForReLogin()) activity.gotoActivity(PaymentMethodsActivity::class, false, null)
            // How to redeem needs no login; it joins the two instructions with a blank line in one
            // popup.
            EnumMyAccountOption.HowToRedeem ->
                AlertPopupView.showAlertPopupTypeForOneButton(activity,
                    MSResources.string(R.string.loyalty_redeem_location_instruction_text) + "\n\n" +
                            MSResources.string(R.string.coupon_redeem_location_instruction_text), null) {}
            // Contact us needs no login either; passing false means the form is prefilled from the
            // signed-in customer.
            EnumMyAccountOption.ContactUs ->
                activity.gotoActivity(ContactUsActivity::class, false,
                    mapOf("KeyViewModel" to ContactUsViewModel(false).objectToJsonString()))
            EnumMyAccountOption.SignOut -> {
                // Signing out is followed at once by the login check, so the login prompt appears
                // without leaving the tab.
                AppSession.doSignOut(true)
                checkForReLogin()
            }
            else -> {}
        }
    }

    private fun deleteAccountClicked() {
        val activity = activity ?: return
        // Deletion needs a signed-in customer and then a yes in the confirmation popup before
        // DeleteAccountActivity opens; a no leaves everything as it was.
        if (checkForReLogin()) return
        AlertPopupView.showAlertPopupTypeNoYes(activity, MSResources.string(R.string.delete_account_confirmation_message)) { isYes ->
            if (isYes) activity.gotoActivity(DeleteAccountActivity::class, false, null)
        }
    }
    // endregion
}
