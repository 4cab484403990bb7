/*
 * Lists payment methods as radio buttons and hands the chosen one back to the caller as the
 * activity result. onCreate decides the flow from the passed view model: the two checkout flows
 * show the store's available methods, and any other flow shows only pay by card, with the radio
 * group hidden. doneClicked returns a non-card method at once. For a card, it first tokenizes the
 * typed number and returns only on success.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.ActivityPaymentMethodsBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.MSCard
import com.norbelor.modisoftrewards.model.PaymentMethod
import com.norbelor.modisoftrewards.model.SelectedPaymentMethodDetail
import com.norbelor.modisoftrewards.module.msconstants.EnumPaymentMethod
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CardConnectService

/**
 * Chooses how an order is paid, or (from the account menu) adds a card. A card goes through the
 * CardSecure tokenizer first; a chosen method goes back as a SelectedPaymentMethodDetail under
 * "KeyViewModel".
 */
class PaymentMethodsActivity : BaseActivity() {
    companion object {
        /**
         * Google Pay is checked first, then card; anything else, including a method with neither
         * flag, reads as pay at store.
         */
        fun paymentMethodText(paymentMethod: PaymentMethod): String = when {
            paymentMethod.isGooglePayMethod -> MSResources.string(R.string.google_pay_text)
            paymentMethod.isPayByCardMethod -> MSResources.string(R.string.pay_by_card_text)
            else -> MSResources.string(R.string.pay_at_store_text)
        }
    }

    private lateinit var binding: ActivityPaymentMethodsBinding
    private var viewModel: PaymentMethodsViewModel? = null
    private var paymentMethods: List<PaymentMethod> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentMethodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = (intent?.extras?.get("KeyViewModel") as? String)?.jsonStringToObject(PaymentMethodsViewModel::class.java)
        // A missing extra leaves viewModel null, and a null flowType is unequal to both checkout
        // types, so the screen falls into the account flow.
        val isAccountFlow = viewModel?.flowType != PaymentMethodsFlowType.RegularCheckout &&
            viewModel?.flowType != PaymentMethodsFlowType.ScanAndGoCheckout
        // From the account menu only a card can be added.
        paymentMethods = if (isAccountFlow) {
            listOf(PaymentMethod.createFromEnumPaymentMethod(EnumPaymentMethod.PayByCard))
        } else {
            viewModel?.availablePaymentMethods ?: emptyList()
        }

        binding.customNavBarView.updateTitle(MSResources.string(R.string.payment_methods_text), viewModel?.storeName ?: "")
        binding.customNavBarView.setOnBackClick { finish() }
        binding.messageTextView.text = MSResources.string(
            if (paymentMethods.isEmpty()) R.string.no_payment_method_for_store_message else R.string.select_payment_method_text
        )
        binding.cardNumberCustomEditTextView.doInitialConfig(null, null)
        binding.cardNumberCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.card_number_text))
        binding.cardNumberCustomEditTextView.setInputTypeNumber()
        paymentMethods.forEachIndexed { index, paymentMethod ->
            binding.paymentMethodsRadioGroup.addView(RadioButton(this).apply {
                // Ids are index plus one, matching the minus one in selectedPaymentMethod: the
                // second method gets id 2 and maps back to index 1.
                id = index + 1
                text = paymentMethodText(paymentMethod)
            })
        }
        // Attached before the automatic check below, so that check also updates the card field.
        binding.paymentMethodsRadioGroup.setOnCheckedChangeListener { _, _ -> updateCardField() }
        // A single method is checked for the user. In the account flow that method is always pay
        // by card, even though the group is hidden.
        if (paymentMethods.size == 1) binding.paymentMethodsRadioGroup.check(1)
        binding.paymentMethodsRadioGroup.setGoneState(isAccountFlow)
        binding.doneButton.text = MSResources.string(if (isAccountFlow) R.string.add_card_text else R.string.done_text, true)
        binding.doneButton.setOnClickListener { doneClicked() }
        // Needed when nothing was checked, so the card field starts hidden.
        updateCardField()
    }


    /**
     * With nothing checked the group reports -1, so getOrNull(-2) gives null.
     */
    private fun selectedPaymentMethod(): PaymentMethod? =
        paymentMethods.getOrNull(binding.paymentMethodsRadioGroup.checkedRadioButtonId - 1)

    private fun updateCardField() {
        binding.cardNumberCustomEditTextView.setGoneState(selectedPaymentMethod()?.isPayByCardMethod != true)
    }

    private fun doneClicked() {
        // Done does nothing until a method is chosen.
        val paymentMethod = selectedPaymentMethod() ?: return
        if (paymentMethod.isPayByCardMethod.not()) {
            return finishWith(SelectedPaymentMethodDetail(paymentMethod, null))
        }
        val cardNumber = binding.cardNumberCustomEditTextView.getText()
        // On failure a popup shows the message and the screen stays open for another try.
        CardConnectService().tokenizeCard(this, cardNumber, {
            // Only a masked form of the number is kept in the result: a number ending 5678 becomes
            // ****5678.
            val maskedNumber = "****" + cardNumber.takeLast(4)
            finishWith(SelectedPaymentMethodDetail(paymentMethod, MSCard(0, paymentMethodText(paymentMethod), maskedNumber, "", true)))
        }, { message ->
            AlertPopupView.showAlertPopupTypeForOneButton(this, message, null) {}
        })
    }

    private fun finishWith(selectedPaymentMethodDetail: SelectedPaymentMethodDetail) {
        // The caller gets RESULT_OK with the detail as JSON under the same "KeyViewModel" key that
        // is used to open these screens.
        val data = Intent()
        data.addExtra("KeyViewModel", selectedPaymentMethodDetail.objectToJsonString())
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
