package com.norbelor.modisoftrewards.activities.menu_flow.cart_exist_alert

import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.extensions.sendDeleteCartNotification
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CartService

/**
 * Asks whether to drop the cart the user has at another store and start a new order. On Yes that
 * cart is deleted first and the callback gets true; No gives false and leaves the cart as it is.
 */
class CartExistAlertView {
    companion object {
        fun showCartExistAlert(
            context: Context,
            viewModel: CartExistAlertViewModel,
            onResult: (Boolean) -> Unit
        ) {
            val message = String.format(MSResources.string(R.string.cart_exist_alert_message), viewModel.storeName)
            AlertPopupView.showAlertPopupTypeNoYes(context, message) { isYes ->
                if (!isYes) {
                    onResult(false)
                    return@showAlertPopupTypeNoYes
                }
                val tokenModel = TokenModel(viewModel.clientCode, viewModel.storeId)
                CartService().deleteCart(context, tokenModel, {
                    AppSession.didEmptyCart()
                    LocalBroadcastManager.getInstance(context).sendDeleteCartNotification(tokenModel.norbelorId)
                    onResult(true)
                }, {
                    context.showToast(it)
                })
            }
        }
    }
}
