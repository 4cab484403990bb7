/*
 * Fills the order-complete screen in two steps. First it uses the OrderCompleteViewModel parsed
 * from the host activity's intent. Then it fetches the Order by that model's orderId and fills the
 * details. The fetch answers after onCreateView returns, so its callback checks for a view before
 * touching the auto-cleared binding. Done finishes the host activity.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.order_complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.databinding.FragmentOrderCompleteBinding
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService

/**
 * The screen both checkouts end on: the order number, and the order as the server now holds it.
 */
class OrderCompleteFragment : BaseFragment() {
    private var binding by autoCleared<FragmentOrderCompleteBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderCompleteBinding.inflate(inflater, container, false)
        // The extra is a JSON string. If it is missing or not a String, the result is null and
        // only the title and the Done button are filled.
        val viewModel = (activity?.intent?.extras?.get("KeyViewModel") as? String)
            ?.jsonStringToObject(OrderCompleteViewModel::class.java)
        binding.titleTextView.text = MSResources.string(R.string.order_complete_title_text)
        binding.doneButton.text = MSResources.string(R.string.done_text, true)
        binding.doneButton.setOnClickListener { activity?.finish() }
        viewModel?.let { vm ->
            binding.orderNumberTextView.text = MSResources.string(R.string.order_number_text) + ": " + vm.orderNumber
            // The token is built from clientCode with 0 as its second value. Errors are toasted
            // through context, which is null once the fragment is detached.
            CartService().getOrderDetail(requireContext(), TokenModel(vm.clientCode, 0), vm.orderId, { order ->
                if (view != null) didGotOrder(order, vm)
            }, { context?.showToast(it) })
        }
        return binding.root
    }

    private fun didGotOrder(order: Order, viewModel: OrderCompleteViewModel) {
        // One line per item, as description, " x" and quantity, such as "Coffee x2".
        val lines = order.items.map { it.itemDesc + " x" + it.salesQuantity }
        // Pay-at-store orders show the pay-at-store message instead of paymentMethodInfo. A null
        // info becomes an empty string below.
        val payment = if (viewModel.isOrderPayAtStore) MSResources.string(R.string.pay_at_store_message) else viewModel.paymentMethodInfo
        // The order of lines is store, status, delivery time, the item lines, total and payment.
        // Empty pieces, such as a missing delivery time, are dropped before joining, so no blank
        // lines appear.
        binding.orderDetailTextView.text = (listOf(order.storeName, order.getOrderStatus(), order.deliveryTimeDisplay) + lines +
            listOf(MSResources.string(R.string.total_text) + ": " + order.netAmountString(), payment ?: ""))
            .filter { it.isNotEmpty() }.joinToString("\n")
    }
}
