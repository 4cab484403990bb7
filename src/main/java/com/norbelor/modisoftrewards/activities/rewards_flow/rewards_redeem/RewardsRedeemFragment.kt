package com.norbelor.modisoftrewards.activities.rewards_flow.rewards_redeem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.databinding.FragmentRewardsRedeemBinding
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.showAlert
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.RewardsRedeemRequest
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.RewardsService

/**
 * Redeems an amount of the customer's rewards balance at the store of the view model.
 */
class RewardsRedeemFragment : BaseFragment() {

    private var binding: FragmentRewardsRedeemBinding by autoCleared(this)
    private var viewModel: RewardsRedeemViewModel? = null

    private val customNavBarView get() = binding.customNavBarView
    private val balanceTextView get() = binding.balanceTextView
    private val amountCustomEditTextView get() = binding.amountCustomEditTextView
    private val redeemButton get() = binding.redeemButton

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRewardsRedeemBinding.inflate(inflater, container, false)

        viewModel = activity?.intent?.extras?.get("KeyViewModel")?.let { it as? String }?.jsonStringToObject(RewardsRedeemViewModel::class.java)

        customNavBarView.setOnBackClick {
            activity?.finish()
        }

        amountCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_amount_text))
        amountCustomEditTextView.setInputTypeNumberWithDecimal()
        amountCustomEditTextView.doInitialConfig(null, null)

        redeemButton.text = MSResources.string(R.string.redeem_now_text, true)
        redeemButton.configureAsThemePrimaryBgColorButton()
        redeemButton.setOnClickListener { redeemButtonClicked() }

        viewModel?.store?.let {
            customNavBarView.updateTitle(MSResources.string(R.string.rewards_text), it.storeName)
            balanceTextView.text = MSResources.string(R.string.rewards_balance_text).format(it.rewardsBalanceAmountString())
        }

        return binding.root
    }

    private fun redeemButtonClicked() {
        val context = context ?: return
        val store = viewModel?.store ?: return
        hideKeyboard()

        // An empty or zero amount only marks the field.
        val amount = amountCustomEditTextView.text.toDoubleOrNull() ?: 0.0
        amountCustomEditTextView.enableDisableErrorView(amount <= 0.0)
        if (amount <= 0.0) return

        if (amount > store.rewardsBalance) {
            context.showAlert(MSResources.string(R.string.insufficient_balance_to_redeem_message))
            return
        }

        RewardsService().redeemRewards(context, RewardsRedeemRequest(store.tokenModel, amount), {
            // A refusal comes back as a response with the server's message.
            val errorMessage = it.messageIfError
            if (errorMessage != null) {
                context.showAlert(errorMessage)
                return@redeemRewards
            }
            store.rewardsBalance -= amount
            if (view != null) {
                balanceTextView.text = MSResources.string(R.string.rewards_balance_text).format(store.rewardsBalanceAmountString())
                amountCustomEditTextView.updateText("")
            }
            context.showAlert(MSResources.string(R.string.rewards_redeem_success_message).format(amount.toAmountString(true)))
        }) {
            context.showAlert(it)
        }
    }
}
