package com.norbelor.modisoftrewards.backend_stand_in

import com.google.gson.JsonObject
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.RewardsResponse
import com.norbelor.modisoftrewards.model.RewardsTransactionHistory
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TransactionDetails
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Part of the backend stand-in (see BackendStandIn): rewards balances per store and in all, the
 * earned and redeemed lists, transaction details, and redemption of a reward amount. Rewards are
 * earned on placed orders (CartEndpoints) at the seed's rewardsPercent.
 */
class RewardsEndpoints(private val state: StandInState) {

    val routes: Map<String, (StandInRequest) -> Any> = mapOf(
        "/SignOn/GetCustomerRewardsBalance" to ::totalBalance,
        "/SignOn/GetMultiStoreRewardsBalanceV2" to ::storeBalances,
        "/SignOn/OnRewardsRedeem" to ::redeem,
        "/SignOn/GetCustomerEarnedRewardsbyCustomerIdV2" to { request -> history(request, isEarned = true) },
        "/SignOn/GetCustomerRedeemRewardsbyCustomerIdV2" to { request -> history(request, isEarned = false) },
        "/SignOn/TransDetailsV3" to ::transactionDetail,
    )

    /** The balance over every store, as a quoted decimal string. */
    private fun totalBalance(request: StandInRequest): Any {
        val account = request.caller.account ?: return "0.00"
        return "%.2f".format(state.rewards.filter { it.customerId == account.customerId }.sumOf { it.amount })
    }

    /** Each store where the customer has rewards or that is one of theirs, largest balance first. */
    private fun storeBalances(request: StandInRequest): Any {
        val account = request.caller.account ?: return emptyList<Store>()
        val keys = state.rewards.filter { it.customerId == account.customerId }.map { it.storeKey } + account.myStores
        return keys.distinct().mapNotNull { state.storeByKey(it) }
            .map { StandInJson.gson.fromJson(state.storeJson(it, request.caller, null), Store::class.java) }
            .sortedByDescending { it.rewardsBalance }
    }

    /** Earned (or redeemed) rewards, newest first, paged; redeemed amounts are positive. */
    private fun history(request: StandInRequest, isEarned: Boolean): Any {
        val account = request.caller.account ?: return RewardsResponse()
        val entries = state.rewards.filter { it.customerId == account.customerId && (it.amount > 0) == isEarned }.sortedByDescending { it.date }
        val page = entries.page(request.long("Page"), request.long("Count")).mapNotNull { entry ->
            val store = state.storeByKey(entry.storeKey) ?: return@mapNotNull null
            RewardsTransactionHistory(entry.tranId, entry.date, store["StoreName"].asString, store["ClientCode"].asLong,
                store["StoreId"].asLong, account.loyaltyNo, Math.abs(entry.amount))
        }
        return RewardsResponse(entries.size.toLong(), page.toMutableList())
    }

    /** The transaction TranID of the customer, with the order it was earned on or redeemed against, if any. */
    private fun transactionDetail(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val entry = state.rewards.firstOrNull { it.tranId == request.long("TranID") && it.customerId == account.customerId }
            ?: return AccountEndpoints.fail("No such transaction.")
        val store = state.storeByKey(entry.storeKey)!!
        val order = state.orders.firstOrNull { it.id == entry.orderId }
        // An order's transactions show together: what it earned and what was redeemed against it.
        val entries = if (order != null) state.rewards.filter { it.orderId == order.id } else listOf(entry)
        return JsonObject().apply {
            order?.let { add("OrderHistory", state.orderJson(it)) }
            addProperty("EarnedAmount", round(entries.sumOf { maxOf(it.amount, 0.0) }))
            addProperty("RedeemedAmount", round(entries.sumOf { maxOf(-it.amount, 0.0) }))
            addProperty("StoreDetails", listOf(store["StoreName"].asString, store["Street"].asString,
                "${store["City"].asString}, ${store["StateCode"].asString} ${store["Zip"].asString}").joinToString("<br/>"))
            addProperty("TxnID", entry.tranId)
            addProperty("TranDate", SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US).format(entry.date))
            addProperty("Cashier", if (order != null) "Online order" else "Register 1")
            addProperty("Tender", if (order != null) "Pay at store" else "Cash")
        }.let { StandInJson.asModel(it, TransactionDetails::class.java) }
    }

    /**
     * Redeems one of the store's redeem amounts from the balance at that store, against the
     * customer's cart there if they hold one.
     */
    private fun redeem(request: StandInRequest): Any {
        val account = request.caller.account ?: return AccountEndpoints.fail(AccountEndpoints.SIGN_IN_FIRST)
        val store = state.storeFor(request.caller) ?: return AccountEndpoints.fail(StoreEndpoints.NO_SUCH_STORE)
        val amount = request.double("Amount") ?: 0.0
        val redeemAmount = store.getAsJsonArray("RedeemAmounts").map { it.asJsonObject }
            .firstOrNull { Math.abs(it["Amount"].asDouble - amount) < 0.005 }
            ?: return AccountEndpoints.fail("This store does not redeem %.2f.".format(amount))
        val key = state.keyOf(store)
        if (state.rewardsBalance(account.customerId, key) + 0.005 < amount) {
            return AccountEndpoints.fail("Your rewards balance at this store is below %.2f.".format(amount))
        }
        val tranId = state.newTranId()
        val entry = RewardEntry(tranId, account.customerId, key, -amount, Date(), 0)
        state.rewards.add(entry)
        // Redeemed while the customer holds a cart here, it goes against that cart and its order.
        state.carts[account.customerId]?.takeIf { it.storeKey == key && it.lines.isNotEmpty() }?.redemptions?.add(entry)
        return GenericResponse(true, redeemAmount["UPC"].asString, 0, tranId)
    }
}
