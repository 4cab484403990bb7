/*
 * Shows one order and lets the customer cancel or repeat it. onCreate takes the id from the passed
 * Order and calls loadOrder, which fetches the detail and builds a new OrderDetailAdapter. A
 * cancel that gets an answer calls loadOrder again, so the rows and the cancel button follow the
 * new status.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail

import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.ActivityOrderDetailBinding
import com.norbelor.modisoftrewards.extensions.drawVerticalSeparator
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.OrderService

/**
 * One order of the history (the list's Order under "KeyViewModel"), loaded again from the server
 * with its lines. A new order can be cancelled; any order can be repeated, which puts its items in
 * the cart and opens the cart.
 */
class OrderDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityOrderDetailBinding
    private var orderId = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only the id is taken from the passed Order; the rest is fetched again. A missing or
        // unreadable extra gives 0, and that 0 goes to every request.
        orderId = (intent?.extras?.get("KeyViewModel") as? String)?.jsonStringToObject(Order::class.java)?.id ?: 0L

        binding.customNavBarView.apply {
            updateTitle(MSResources.string(R.string.order_detail_text))
            setOnBackClick { finish() }
        }
        binding.orderDetailRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.orderDetailRecyclerView.drawVerticalSeparator(this)

        binding.cancelOrderButton.apply {
            text = MSResources.string(R.string.cancel_order_text, true)
            setOnClickListener { cancelOrderClicked() }
        }
        binding.repeatOrderButton.apply {
            text = MSResources.string(R.string.repeat_order_text, true)
            setOnClickListener { repeatOrderClicked() }
        }

        loadOrder()
    }

    private fun loadOrder() {
        // Each load makes a new adapter rather than updating the old one, because
        // OrderDetailAdapter fixes its rows at construction. The cancel button is hidden for any
        // status but New.
        OrderService().getOrderHistoryDetail(this, orderId, { order ->
            binding.orderDetailRecyclerView.adapter = OrderDetailAdapter(order)
            binding.cancelOrderButton.setGoneState(order.enumOrderStatusTypeId != EnumOrderStatusTypeId.New)
        }, {
            showToast(it)
        })
    }

    private fun cancelOrderClicked() {
        // Cancelling needs a yes in the popup; a no does nothing.
        AlertPopupView.showAlertPopupTypeNoYes(this, MSResources.string(R.string.cancel_order_confirmation_message)) { isYes ->
            if (!isYes) return@showAlertPopupTypeNoYes
            OrderService().cancelOrder(this, orderId, {
                // Any answer from the service is shown, its error text first, and the order is
                // reloaded even when the cancel was refused.
                showToast(it.messageIfError ?: it.message)
                loadOrder()
            }, {
                showToast(it)
            })
        }
    }

    private fun repeatOrderClicked() {
        // Repeating asks for no confirmation. On success the cart count is refreshed first, and
        // then a broadcast is sent through LocalBroadcastManager to listeners in this process.
        OrderService().repeatOrder(this, orderId, {
            if (it.messageIfError != null) {
                showToast(it.messageIfError)
            } else {
                showToast(MSResources.string(R.string.add_item_to_cart_success_message))
                AppSession.updateCartItemsCount()
                LocalBroadcastManager.getInstance(this).sendRegularCheckOutFlowNotification()
            }
        }, {
            showToast(it)
        })
    }
}
