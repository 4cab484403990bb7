package com.norbelor.modisoftrewards.activities.accounts_flow.my_account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.my_account.ma_menu_options.EnumMyAccountOption
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction.RewardsTransactionActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.databinding.FragmentMyAccountBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

/**
 * The account tab of the dashboard: one row per EnumMyAccountOption, in declaration order.
 */
class MyAccountFragment : DashboardBaseFragment() {

    private var binding: FragmentMyAccountBinding by autoCleared()

    private val maOptionsLayout get() = binding.maOptionsLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyAccountBinding.inflate(inflater, container, false)

        EnumMyAccountOption.values().forEach { option ->
            val row = TextView(inflater.context)
            row.text = MSResources.string(optionTitle(option))
            row.setOnClickListener { onOptionClick(option) }
            maOptionsLayout.addView(row)
        }

        return binding.root
    }

    // region Private Methods
    private fun optionTitle(option: EnumMyAccountOption): Int {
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
        when (option) {
            EnumMyAccountOption.RewardsTransaction ->
                activity?.gotoActivity(RewardsTransactionActivity::class, false, null)
            EnumMyAccountOption.Payments ->
                activity?.gotoActivity(PaymentMethodsActivity::class, false, null)
            EnumMyAccountOption.SignOut -> AppSession.doSignOut(true)
            else -> {}
        }
    }
    // endregion
}
