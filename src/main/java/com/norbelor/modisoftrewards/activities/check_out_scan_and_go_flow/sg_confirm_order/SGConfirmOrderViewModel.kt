package com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order

import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.OrderAddressDetail
import com.norbelor.modisoftrewards.model.SelectedPaymentMethodDetail
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.session.AppSession

import java.util.Date

/**
 * What the scan-and-go confirm screen gets under "KeyViewModel": the store and order type, and what
 * the screen fills in on the way (address, payment method, the date the age check passed).
 */
class SGConfirmOrderViewModel(
    val store: Store,
    var msAddress: MSAddress?,
    val orderTypeId: Long,
    var selectedPaymentMethodDetail: SelectedPaymentMethodDetail? = null,
    var verifiedDate: Date? = null,
    var tipAmount: Double? = null,
    var isCompleteProfileAlertViewDisplayed: Boolean = false
) {
    /**
     * The signed-in customer with the cart's address, as the order is placed for; null until both
     * are known.
     */
    val orderAddressDetail: OrderAddressDetail?
        get() {
            val customerInfo = AppSession.loginResponse?.posCustomerInfo ?: return null
            return OrderAddressDetail.createOrderAddressDetail(customerInfo, msAddress ?: return null)
        }
}
