/*
 * Runs the regular checkout screen: it reads a ConfirmOrderViewModel from the hosting activity's
 * intent, then loads the cart from CartService, then pickup times and, for curbside orders, the
 * saved vehicle. The view model holds the loaded cart and the chosen tip index, and derives tip,
 * rewards redeemed and total from them. updateTotals redraws those values after a change of cart,
 * tip or payment method. The order-type, rewards and item-restriction sheets reload the cart
 * through refreshView when they call back, while the payment method comes back as an activity
 * result. placeOrderClicked checks each requirement in turn and builds a PlaceOrderRequest;
 * placeOrder sends it and opens the order-complete screen on success.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsFlowType
import com.norbelor.modisoftrewards.activities.accounts_flow.payments.payment_methods.PaymentMethodsViewModel
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify.AgeVerifyView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.age_verify.AgeVerifyViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.EnumFeesAndTaxesFlowType
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.FeesAndTaxesView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.fees_and_taxes.FeesAndTaxesViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.item_sales_restrictions.ItemSalesRestrictionViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.item_sales_restrictions.ItemSalesRestrictionsView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.redeem_rewards_confirmation.RedeemRewardsConfirmationView
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.redeem_rewards_confirmation.RedeemRewardsConfirmationViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types.EnumSelectOrderTypeFlowType
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types.SelectOrderTypeViewModel
import com.norbelor.modisoftrewards.activities.check_out_flow.confirm_order.select_order_types.SelectOrderTypesView
import com.norbelor.modisoftrewards.activities.check_out_flow.order_complete.OrderCompleteActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.order_complete.OrderCompleteViewModel
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.FragmentConfirmOrderBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendPlaceOrderNotification
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.PickupTime
import com.norbelor.modisoftrewards.model.PlaceOrderRequest
import com.norbelor.modisoftrewards.model.SelectedPaymentMethodDetail
import com.norbelor.modisoftrewards.model.RewardsRedeemRequest
import com.norbelor.modisoftrewards.model.VehicleInfo
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msconstants.EnumRewardsOrderStatus
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.RewardsService
import com.norbelor.modisoftrewards.module.webservices.StoreService
import java.util.Date

/**
 * The regular checkout: order type, pickup time (and the vehicle for curbside), tip, rewards,
 * the server's fees and taxes, and the payment method; places the order and opens the
 * order-complete screen.
 */
class ConfirmOrderFragment : BaseFragment() {
    /**
     * Set in onCreateView; the network callbacks check view first so they do not touch the layout
     * once the view is gone.
     */
    private var binding by autoCleared<FragmentConfirmOrderBinding>()
    /**
     * Null when the intent carries no usable view model, in which case the screen closes.
     */
    private var viewModel: ConfirmOrderViewModel? = null
    /**
     * Kept index-aligned with the pickup spinner's adapter, because loadPickupTimes sets both
     * together and placeOrderClicked looks the slot up by the spinner's position.
     */
    private var pickupTimes: List<PickupTime> = emptyList()
    /**
     * The day the loaded slots belong to, today or tomorrow; it is formatted into the order
     * request.
     */
    private var pickupDate: Date = Date()
    /**
     * Null until the payment methods screen returns a choice; placing an order without one sends
     * the customer to that screen.
     */
    private var selectedPaymentMethodDetail: SelectedPaymentMethodDetail? = null
    /**
     * Set by the age sheet and kept for the fragment's life, so a later place-order tap does not
     * ask for the age again.
     */
    private var verifiedDate: Date? = null
    /**
     * Set before the place-order call and cleared in both of its callbacks.
     */
    private var isPlaceOrderCallInProgress = false

    /**
     * Registered as a field initializer, so it happens during construction, as the Activity Result
     * API requires; a result that is not OK, or one without a parsable selection, leaves the
     * previous choice in place.
     */
    private val paymentMethodResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (result.data?.extras?.get("KeyViewModel") as? String)
                ?.jsonStringToObject(SelectedPaymentMethodDetail::class.java)
                ?.let {
                    selectedPaymentMethodDetail = it
                    updateTotals()
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConfirmOrderBinding.inflate(inflater, container, false)
        // Parsed from the JSON string under KeyViewModel; a missing extra or a non-string value
        // leaves it null.
        viewModel = (activity?.intent?.extras?.get("KeyViewModel") as? String)
            ?.jsonStringToObject(ConfirmOrderViewModel::class.java)

        binding.customNavBarView.updateTitle(MSResources.string(R.string.confirm_order_text), viewModel?.storeInfo?.storeName ?: "")
        binding.customNavBarView.setOnBackClick { goBack() }
        binding.changeOrderTypeButton.text = MSResources.string(R.string.change_text, true)
        binding.changeOrderTypeButton.configureAsThemeColorActionButtonBordered()
        binding.changeOrderTypeButton.setOnClickListener { showSelectOrderTypeScreen() }
        binding.vehicleMakeCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.vehicle_make_text))
        binding.vehicleTypeCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.vehicle_type_text))
        binding.vehicleColorCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.vehicle_color_text))
        binding.feesAndTaxesView.setOnClickListener { feesAndTaxesClicked() }
        // A tip pick only stores the index; tipAmount and orderTotal are recomputed from it when
        // updateTotals reads them.
        binding.coTipListItemView.onTipSelected = { index ->
            viewModel?.currentSelectedIndex = index
            updateTotals()
        }
        binding.redeemRewardsButton.text = MSResources.string(R.string.redeem_rewards_text, true)
        binding.redeemRewardsButton.configureAsThemeColorActionButtonBordered()
        binding.redeemRewardsButton.setOnClickListener { redeemRewardsClicked() }
        binding.changePaymentMethodButton.text = MSResources.string(R.string.change_payment_method_text, true)
        binding.changePaymentMethodButton.configureAsThemeColorActionButtonBordered()
        binding.changePaymentMethodButton.setOnClickListener { changePaymentMethodClicked() }
        binding.placeOrderButton.text = MSResources.string(R.string.place_order_text, true)
        binding.placeOrderButton.setOnClickListener { placeOrderClicked() }

        // Without a view model there is nothing to check out, so the screen closes.
        binding.root.post {
            // Posting defers this until after onCreateView returns, so goBack is not called while
            // the view is still being created.
            if (viewModel == null) goBack() else refreshView()
        }
        return binding.root
    }

    private fun refreshView() {
        val vm = viewModel ?: return
        val context = this.context ?: return
        CartService().getCartItems(context, vm.storeInfo.tokenModel, true, { cart ->
            if (view == null) return@getCartItems
            // The loaded cart replaces the one in the view model, from which tip, rewards and
            // total are derived.
            vm.rewardCartModel = cart
            binding.orderTypeValueTextView.text = MSResources.string(R.string.order_type_text) + ": " + cart.orderType
            // The vehicle fields show only for curbside orders, the only type for which
            // placeOrderClicked requires them.
            binding.vehicleInfoView.setGoneState(cart.orderTypeId != EnumOrderTypeId.Curbside.value)
            // Coupon lines are left out; each remaining line reads like "2 x Latte", then two
            // spaces, then its total price string.
            binding.itemsTextView.text = cart.nonCouponLineItems.joinToString("\n") {
                "${it.quantity} x ${it.itemDesc}  ${it.itemTotalPriceAmountString()}"
            }
            binding.coTipListItemView.updateView(vm)
            updateTotals()
            // Pickup slots depend on whether the order type is delivery, so they are reloaded with
            // every cart.
            loadPickupTimes(cart.orderTypeId == EnumOrderTypeId.Delivery.value)
            // The saved vehicle is fetched only for curbside orders.
            if (cart.orderTypeId == EnumOrderTypeId.Curbside.value) loadVehicleInfo()
        }, { message ->
            AlertPopupView.showAlertPopupTypeForOneButton(context, message, null) {}
        })
    }

    /**
     * The vehicle the customer saved with an earlier curbside order, if any.
     */
    private fun loadVehicleInfo() {
        val vm = viewModel ?: return
        val context = this.context ?: return
        StoreService().getVehicleInfo(context, vm.storeInfo.tokenModel, { vehicle ->
            if (view == null) return@getVehicleInfo
            // A make id above 0 marks a saved vehicle; otherwise the fields keep whatever was
            // typed.
            if (vehicle.vehicleMakeId > 0) {
                // The ids go in as text, and placeOrderClicked parses them back with toLongOrNull,
                // so these fields hold numeric ids.
                binding.vehicleMakeCustomEditTextView.updateText(vehicle.vehicleMakeId.toString())
                binding.vehicleTypeCustomEditTextView.updateText(vehicle.vehicleTypeId.toString())
                binding.vehicleColorCustomEditTextView.updateText(vehicle.vehicleColorId.toString())
            }
        }, {})
    }

    /**
     * Today's slots; once today has none left, tomorrow's.
     */
    private fun loadPickupTimes(isDelivery: Boolean, daysAhead: Int = 0) {
        // With daysAhead 1 this is now plus 86,400,000 ms, the same clock time tomorrow;
        // multiplying by 1000L makes the millisecond product a Long.
        val date = Date(System.currentTimeMillis() + daysAhead * 24 * 3600 * 1000L)
        val vm = viewModel ?: return
        val context = this.context ?: return
        StoreService().getPickupTimeRange(context, vm.storeInfo.tokenModel, date, isDelivery, { times ->
            if (view == null) return@getPickupTimeRange
            // An empty today retries once, for tomorrow. An empty tomorrow is accepted and leaves
            // the spinner empty, so placing the order then stops at the pickup-time message.
            if (times.isEmpty() && daysAhead == 0) return@getPickupTimeRange loadPickupTimes(isDelivery, 1)
            pickupTimes = times
            pickupDate = date
            // Spinner rows follow the order of times, so the selected position indexes pickupTimes
            // directly.
            binding.pickupTimeSpinner.adapter = ArrayAdapter(context, R.layout.layout_spinner_item, times.map { it.text })
        }, { message ->
            AlertPopupView.showAlertPopupTypeForOneButton(context, message, null) {}
        })
    }

    /**
     * Tip, rewards and total follow the view model's rules; fees and taxes are the server's.
     */
    private fun updateTotals() {
        val vm = viewModel ?: return
        // Nothing is drawn until refreshView has stored a cart.
        val cart = vm.rewardCartModel ?: return
        // The subtotal is shown net of the cart's discount: a subtotal of 20.00 with 2.50 off
        // shows 17.50.
        binding.subTotalValueTextView.text = MSResources.string(R.string.sub_total_text) + ": " + (cart.subTotal - cart.discountAmount).toAmountString(true)
        binding.feesAndTaxesValueTextView.text = MSResources.string(R.string.fees_and_tax_text) + ": " +
            cart.feesAndTaxDetail().sumOf { it.amount }.toAmountString(true)
        binding.tipValueTextView.text = MSResources.string(R.string.tip_text) + ": " + vm.tipAmount.toAmountString(true)
        binding.rewardsRedeemedValueTextView.text = MSResources.string(R.string.rewards_redeemed_text) + ": " + (-vm.redeemedAmount).toAmountString(true)
        // The redeemed row appears once something is redeemed, and the redeem button hides at that
        // same point.
        binding.rewardsRedeemedValueTextView.setGoneState(vm.redeemedAmount <= 0.0)
        binding.redeemRewardsButton.setGoneState(vm.redeemedAmount > 0.0)
        // orderTotal is the server's total plus the tip, so a 1.50 tip on a 17.50 total shows
        // 19.00.
        binding.totalValueTextView.text = MSResources.string(R.string.total_text) + ": " + vm.orderTotal.toAmountString(true)
        // A saved card shows its number, any other method shows its text, and no choice shows the
        // none-selected text.
        binding.paymentMethodTextView.text = MSResources.string(R.string.payment_method_text) + ": " +
            (selectedPaymentMethodDetail?.let { it.msCard?.cardNumber ?: PaymentMethodsActivity.paymentMethodText(it.paymentMethod) } ?: MSResources.string(R.string.none_selected_text))
    }

    private fun feesAndTaxesClicked() {
        val context = this.context ?: return
        val cart = viewModel?.rewardCartModel ?: return
        FeesAndTaxesView.showFeesAndTaxesView(context, FeesAndTaxesViewModel(EnumFeesAndTaxesFlowType.RegularCheckout, cart.feesAndTaxDetail()))
    }

    private fun showSelectOrderTypeScreen() {
        val context = this.context ?: return
        val vm = viewModel ?: return
        // The current order type id, or 0 without a cart, is passed to the sheet; any callback
        // from the sheet reloads the whole cart.
        val model = SelectOrderTypeViewModel(vm.rewardCartModel?.orderTypeId ?: 0, vm.storeInfo.tokenModel, EnumSelectOrderTypeFlowType.RegularCheckout)
        SelectOrderTypesView.showSelectOrderTypesView(context, model) { refreshView() }
    }

    private fun redeemRewardsClicked() {
        val context = this.context ?: return
        val vm = viewModel ?: return
        // This is the largest store redeem amount that both the balance and the total cover. With
        // amounts 5, 10 and 20, a balance of 12 and a total of 15, it gives 10; after a redemption
        // it gives 0.
        val amount = vm.rewardsAmountToRedeem()
        if (amount <= 0.0) {
            return AlertPopupView.showAlertPopupTypeForOneButton(context, MSResources.string(R.string.no_rewards_to_redeem_message), null) {}
        }
        val model = RedeemRewardsConfirmationViewModel(vm.orderTotal, vm.storeInfo.rewardsBalance, amount)
        // The trailing callback sends the redeem request for that amount; the two empty callbacks
        // do nothing.
        RedeemRewardsConfirmationView.showRedeemRewardsConfirmationView(context, model, {}, {}) {
            RewardsService().redeemRewards(context, RewardsRedeemRequest(vm.storeInfo.tokenModel, amount), { response ->
                val message = response.messageIfError
                if (message != null) {
                    AlertPopupView.showAlertPopupTypeForOneButton(context, message, null) {}
                } else {
                    // Reloading the cart brings in the server's new total, from which
                    // redeemedAmount is derived.
                    refreshView()
                }
            }, { AlertPopupView.showAlertPopupTypeForOneButton(context, it, null) {} })
        }
    }

    private fun changePaymentMethodClicked() {
        val context = this.context ?: return
        val vm = viewModel ?: return
        val cart = vm.rewardCartModel ?: return
        // The payment screen gets the cart's allowed methods and whether pay-at-store fits the
        // order type; Google Pay is passed as unsupported here.
        val model = PaymentMethodsViewModel(
            orderPaymentMethods = cart.paymentMethods,
            isPayAtStoreValid = cart.isPayAtStoreOptionValidForOrderTypeId(),
            tokenModel = vm.storeInfo.tokenModel,
            storeName = vm.storeInfo.storeName,
            isDeviceSupportedGooglePay = false,
            flowTypeValue = PaymentMethodsFlowType.RegularCheckout.value
        )
        val intent = Intent(context, PaymentMethodsActivity::class.java)
        intent.addExtra("KeyViewModel", model.objectToJsonString())
        // The choice comes back as JSON through paymentMethodResultLauncher.
        paymentMethodResultLauncher.launch(intent)
    }

    /**
     * Each missing step (order type, pickup time, vehicle, age, payment method) stops the order
     * with its message or its sheet; the age sheet comes back here once the age is verified.
     */
    private fun placeOrderClicked() {
        val context = this.context ?: return
        val vm = viewModel ?: return
        val cart = vm.rewardCartModel ?: return
        val alert = { message: String -> AlertPopupView.showAlertPopupTypeForOneButton(context, message, null) {} }
        // A closed store's message takes precedence over the cart's own check; canPlaceOrder gives
        // null when the cart may be ordered.
        val errMsg = if (vm.storeInfo.isStoreClosed) vm.storeInfo.storeCloseMsg else cart.canPlaceOrder()
        if (errMsg != null) return alert(errMsg)
        // A cart with no order type yet, or a scan-and-go checkout type, needs a type chosen here;
        // the alert's button opens that sheet.
        if (cart.orderTypeId == 0L || cart.isScanAndGoCheckoutType) {
            return AlertPopupView.showAlertPopupTypeForOneButton(context, MSResources.string(R.string.select_order_type_error_message), null) {
                showSelectOrderTypeScreen()
            }
        }
        // A spinner with nothing selected reports position -1, which getOrNull turns into null, as
        // it does any out-of-range position; either case stops with the pickup-time message.
        val pickupTime = pickupTimes.getOrNull(binding.pickupTimeSpinner.selectedItemPosition)
            ?: return alert(MSResources.string(R.string.no_pickup_time_message))
        val vehicleInfo = if (cart.orderTypeId == EnumOrderTypeId.Curbside.value) {
            val ids = listOf(binding.vehicleMakeCustomEditTextView, binding.vehicleTypeCustomEditTextView, binding.vehicleColorCustomEditTextView)
                .map { it.getText().trim().toLongOrNull() ?: 0L }
            if (ids.any { it <= 0L }) return alert(MSResources.string(R.string.vehicle_info_required_message))
            // The make, type and color ids, in the order of the fields listed above.
            VehicleInfo(ids[0], ids[1], ids[2])
        } else {
            null
        }
        // The age sheet's callback stores the date and reruns every check from the top, so
        // anything changed in the meantime is checked again before ordering.
        if (cart.isAgeVerificationRequired && verifiedDate == null) {
            val model = AgeVerifyViewModel(cart.minAgeMessage, cart.yearCheck, cart.serverDate)
            return AgeVerifyView.showAgeVerifyView(context, model) {
                verifiedDate = it
                placeOrderClicked()
            }
        }
        // With no method chosen, the alert's button opens the payment screen; the result that
        // comes back does not place the order by itself.
        val paymentDetail = selectedPaymentMethodDetail ?: return AlertPopupView.showAlertPopupTypeForOneButton(
            context, MSResources.string(R.string.select_payment_method_for_order_message), null
        ) { changePaymentMethodClicked() }
        val paymentMethod = paymentDetail.paymentMethod
        // Pay at store means any method that is neither a card nor Google Pay; the request carries
        // the opposite flag.
        val isPayAtStore = !paymentMethod.isPayByCardMethod && !paymentMethod.isGooglePayMethod
        // The address detail fills two arguments, and the pickup day goes in as formatted text
        // beside the slot's value. The payment text is the card number or else the method name.
        val request = PlaceOrderRequest(
            AppSession.customerId, vm.storeInfo.clientCode, vm.storeInfo.storeId,
            vm.orderAddressDetail, vm.orderAddressDetail, paymentMethod.id, EnumRewardsOrderStatus.New,
            cart.orderTypeId, pickupDate.toString(EnumDateFormat.formate6), pickupTime.value, vehicleInfo, null, null,
            vm.tipAmount, verifiedDate, paymentDetail.msCard?.pkId, null, !isPayAtStore, cart.yearCheck,
            paymentDetail.msCard?.cardNumber ?: paymentMethod.name, null, null
        )
        placeOrder(request, isPayAtStore)
    }

    private fun placeOrder(request: PlaceOrderRequest, isPayAtStore: Boolean) {
        val context = this.context ?: return
        val vm = viewModel ?: return
        // One order at a time, whatever the taps.
        if (isPlaceOrderCallInProgress) return
        isPlaceOrderCallInProgress = true
        CartService().placeOrder(context, request, { response ->
            isPlaceOrderCallInProgress = false
            // The flag is cleared in both callbacks, so a rejected or failed order can be tried
            // again.
            val errMsg = response.errorMsg
            when {
                // An error with restricted items opens a sheet listing them, and its callback
                // reloads the cart; an error without restricted items only shows an alert.
                errMsg != null && response.restrictedItems.isNotEmpty() -> ItemSalesRestrictionsView.showItemSalesRestrictionsView(
                    context, ItemSalesRestrictionViewModel(vm.storeInfo.tokenModel, response.restrictedItems)
                ) { refreshView() }
                errMsg != null -> AlertPopupView.showAlertPopupTypeForOneButton(context, errMsg, null) {}
                else -> {
                    // On success the cart count is refreshed, and a local broadcast carries the
                    // store's norbelorIdValue before the screen moves on.
                    AppSession.updateCartItemsCount()
                    LocalBroadcastManager.getInstance(context).sendPlaceOrderNotification(vm.storeInfo.norbelorIdValue)
                    val orderCompleteViewModel = OrderCompleteViewModel(
                        request.clientCode, response.orderId, response.id, request.paymentMethodInfo, request.orderTypeId, isPayAtStore
                    )
                    // The order-complete screen gets its view model as JSON under the same
                    // KeyViewModel key.
                    activity?.gotoActivity(OrderCompleteActivity::class, true, mapOf("KeyViewModel" to orderCompleteViewModel.objectToJsonString()))
                }
            }
        }, {
            isPlaceOrderCallInProgress = false
            AlertPopupView.showAlertPopupTypeForOneButton(context, it, null) {}
        })
    }
}
