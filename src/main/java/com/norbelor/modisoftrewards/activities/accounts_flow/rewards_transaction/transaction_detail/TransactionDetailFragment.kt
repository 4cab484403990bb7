/*
 * Shows one rewards transaction. onCreateView reads a JSON-encoded RewardsTransactionHistory from
 * the hosting activity's intent, sets up the nav bar and the list, and, unless checkForReLogin
 * returns true, asks RewardsService for the transaction's details. The success callback calls
 * loadViewData, which splits the store details into a name and an address, fills the header text,
 * and gives TransactionDetailAdapter all order items followed by one
 * TransactionDetailSummaryModel. The binding is held through autoCleared, and the callback checks
 * view before it touches the binding.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.databinding.FragmentTransactionDetailBinding
import com.norbelor.modisoftrewards.extensions.drawVerticalSeparator
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.resString
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.RewardsTransactionHistory
import com.norbelor.modisoftrewards.model.TransactionDetails
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.RewardsService

class TransactionDetailFragment: BaseFragment() {

    private var binding by autoCleared<FragmentTransactionDetailBinding>()
    /**
     * Holds the history entry parsed from the intent, not an Android ViewModel, and stays null
     * when the extra is missing or unparsable.
     */
    private var viewModel: RewardsTransactionHistory? = null

    private val customNavBarView get() = binding.customNavBarView
    private val storeNameTextView get() = binding.storeNameTextView
    private val storeAddressTextView get() = binding.storeAddressTextView
    private val tranInfoTextView get() = binding.tranInfoTextView
    private val transactionRecyclerView get() = binding.transactionRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTransactionDetailBinding.inflate(inflater, container, false)

        // The extra must be a String, so a missing key or a value of another type leaves viewModel
        // null and no request is made.
        viewModel = activity?.intent?.extras?.get("KeyViewModel")?.let { it as? String }?.jsonStringToObject(RewardsTransactionHistory::class.java)

        customNavBarView.apply {
            updateTitle(MSResources.string(R.string.transaction_detail_text))
            setOnBackClick {
                activity?.finish()
            }
        }

        context?.let {
            transactionRecyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            transactionRecyclerView.drawVerticalSeparator(it)
        }

        // Details are requested only when checkForReLogin returns false.
        if (!checkForReLogin()) {
            viewModel?.let {
                refreshView(it)
            }
        }

        return binding.root
    }

    private fun refreshView(obj: RewardsTransactionHistory) {
        // With no context or no tranDate, the method returns without calling the service, and the
        // list stays empty.
        val context = this.context ?: return
        val tranDate = obj.tranDate ?: return
        val service = RewardsService()
        service.getTransactionDetail(context, obj.tokenModel, obj.tranId, tranDate, {
            // The response can arrive after the view is destroyed, and loadViewData reads the
            // binding, so it runs only while a view exists.
            transactionDetails -> if (view != null) loadViewData(transactionDetails)
        }, {
                errorMessage -> context.showToast(errorMessage)
        })
    }

    private fun loadViewData(obj: TransactionDetails) {
        // Splitting "A<br/>B<br/>C" gives the name A and the address "B\nC", while "A" alone gives
        // an empty address; any parts after the third are ignored.
        obj.storeDetails.split("<br/>").let {
            storeNameTextView.text = it.getOrNull(0)

            var address = it.getOrNull(1) ?: ""
            if (it.size > 2) {
                address += "\n${it[2]}"
            }

            storeAddressTextView.text = address
        }

        // The format string receives the date string first and the transaction id second.
        tranInfoTextView.text = String.format(resources.resString(R.string.transaction_summary_text), obj.tranDateStr, obj.txnId)

        // Order items come first and the summary comes last, and a null order leaves only the
        // summary row.
        val list = mutableListOf<Any>()
        list.addAll(obj.order?.items ?: listOf())

        // Amounts that come from the order fall back to empty strings when order is null, while
        // earned and redeemed are read from the details object itself.
        val discountAmountString = obj.order?.discountAmountString() ?: ""
        val grossAmountString = obj.order?.grossAmountString() ?: ""
        val tipAmountString = obj.order?.tipAmountString() ?: ""
        val feesAndTaxAmountString = obj.order?.feesAndTaxAmountString() ?: ""
        val couponAmountString = obj.order?.couponAmountString() ?: ""
        val earnedAmountString = obj.earnedAmountString()
        val redeemedAmountString = obj.redeemedAmountString()
        val netAmountString = obj.order?.netAmountString() ?: ""

        // The arguments are positional, so their order must match TransactionDetailSummaryModel's
        // constructor.
        val summaryModel = TransactionDetailSummaryModel(discountAmountString, grossAmountString, tipAmountString, feesAndTaxAmountString, couponAmountString, earnedAmountString, redeemedAmountString, netAmountString)
        list.add(summaryModel)

        // Each load sets a new adapter rather than updating the existing one.
        transactionRecyclerView.adapter = TransactionDetailAdapter(list)
    }
}
