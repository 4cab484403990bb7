package com.norbelor.modisoftrewards.activities.menu_flow.cart_exist_alert

import android.content.Context

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Asks whether to drop the cart the user has at another store and start a new order. The callback
 * gets true for Yes, false for No.
 */
class CartExistAlertView {
    companion object {
        fun showCartExistAlert(
            context: Context,
            viewModel: CartExistAlertViewModel,
            onResult: (Boolean) -> Unit
        ) {
            val message = String.format(MSResources.string(R.string.cart_exist_alert_message), viewModel.storeName)
            AlertPopupView.showAlertPopupTypeNoYes(context, message, onResult)
        }
    }
}
