/*
 * Extension functions that turn app events into local broadcasts: each send function pairs a fixed
 * action string with at most one payload and hands them to broadcast, which builds the Intent and
 * sends it through this LocalBroadcastManager. Payloads are either primitives or model objects
 * turned into a string by objectToJsonString, so receivers must parse those back into the matching
 * type. The action string alone tells receivers which event happened and which payload type to
 * read.
 */
package com.norbelor.modisoftrewards.extensions

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderViewModel
import com.norbelor.modisoftrewards.model.ContinueShoppingNotification
import com.norbelor.modisoftrewards.model.ItemQtyChangeNotification
import com.norbelor.modisoftrewards.model.OrderStatusChangeNotification

// MARK: - Send notification helpers

fun LocalBroadcastManager.broadcast(action: String, extras: Map<String, Any>? = null){
    // The Intent carries only an action and no target component, so it reaches every receiver
    // registered with this LocalBroadcastManager for that action.
    val intent = Intent().apply {
        setAction(action)
        // A null map sends the action with no extras; otherwise each entry is written onto this
        // intent by addExtra, one call per key.
        extras?.let {map -> for ((k, v) in map) addExtra(this, k, v) }
    }
    sendBroadcast(intent)
}

fun LocalBroadcastManager.sendCartChangedNotification(count: Int){
    // Every payload uses the one key "KeyViewModel", so receivers must know its type per action:
    // Int here, Boolean for the menu dashboard, String for norbelorId, and a string from
    // objectToJsonString for objects.
    broadcast("kCartChanged", mapOf("KeyViewModel" to count))
}

fun LocalBroadcastManager.sendUserSignInNotification(){
    broadcast("kUserSignIn")
}

fun LocalBroadcastManager.sendUserSignOutNotification(){
    broadcast("kUserSignOut")
}

/**
 * When obj is null the extras map is null, so receivers of this action can get an intent with no
 * "KeyViewModel" extra at all.
 */
fun LocalBroadcastManager.sendContinueShoppingNotification(obj: ContinueShoppingNotification?){
    broadcast(
        "kContinueShopping",
        obj?.let { mapOf("KeyViewModel" to objectToJsonString(it)) }
    )
}

fun LocalBroadcastManager.sendRegularCheckOutFlowNotification(){
    broadcast("kRegularCheckOutFlow")
}

fun LocalBroadcastManager.sendScanAndGoCheckOutFlowNotification(obj: SGConfirmOrderViewModel){
    broadcast(
        "kScanAndGoCheckOutFlow",
        mapOf("KeyViewModel" to objectToJsonString(obj))
    )
}

fun LocalBroadcastManager.sendGoToDashboardNotification(){
    broadcast("kGoToDashboard")
}

fun LocalBroadcastManager.sendGoToMenuDashboardNotification(isShowLogin: Boolean){
    broadcast("kGoToMenuDashboard", mapOf("KeyViewModel" to isShowLogin))
}

fun LocalBroadcastManager.sendDeleteAccountNotification(){
    broadcast("kDeleteAccount")
}

fun LocalBroadcastManager.sendItemQtyChangeNotification(obj: ItemQtyChangeNotification){
    broadcast(
        "kItemQtyChange",
        mapOf("KeyViewModel" to objectToJsonString(obj))
    )
}

/**
 * Place order and delete cart both send the same String under the same key, so only the action
 * string tells them apart.
 */
fun LocalBroadcastManager.sendPlaceOrderNotification(norbelorId: String){
    broadcast("kPlaceOrder", mapOf("KeyViewModel" to norbelorId))
}

fun LocalBroadcastManager.sendDeleteCartNotification(norbelorId: String){
    broadcast("kDeleteCart", mapOf("KeyViewModel" to norbelorId))
}

fun LocalBroadcastManager.sendOrderStatusChangeNotification(obj: OrderStatusChangeNotification){
    broadcast(
        "kOrderStatusChange",
        mapOf("KeyViewModel" to objectToJsonString(obj))
    )
}

fun LocalBroadcastManager.sendUserAgeVerifiedNotification(){
    broadcast("kUserAgeVerified")
}

fun LocalBroadcastManager.sendSeeAllOffersNotification(){
    broadcast("kSeeAllOffers")
}

fun LocalBroadcastManager.sendSeeAllMyRewardsNotification(){
    broadcast("kSeeAllMyRewards")
}

fun LocalBroadcastManager.sendSeeAllMyPunchCardsNotification(){
    broadcast("kSeeAllMyPunchCards")
}
