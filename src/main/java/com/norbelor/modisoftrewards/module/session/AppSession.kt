package com.norbelor.modisoftrewards.module.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendCartChangedNotification
import com.norbelor.modisoftrewards.extensions.sendUserSignInNotification
import com.norbelor.modisoftrewards.extensions.sendUserSignOutNotification
import com.norbelor.modisoftrewards.model.EnumLoginType
import com.norbelor.modisoftrewards.model.LoginResponse
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.biometric_manager.MSBiometricManager
import com.norbelor.modisoftrewards.module.webservices.CartService

/**
 * The signed-in customer, the address the screens work with and a summary of the current cart.
 * All of it lives in memory for the run of the app; only the saved login detail (remember me and
 * biometric login) and the sign-out flag are kept in App.appPreferences().
 *
 * Callers read several values both as properties and through get/set functions, so each of those
 * has both forms.
 */
object AppSession {

    // region Login

    /** Null while no customer is signed in. */
    @get:JvmName("loginResponseValue")
    var loginResponse: LoginResponse? = null
        private set

    fun getLoginResponse(): LoginResponse? = loginResponse

    @get:JvmName("isUserLoginValue")
    val isUserLogin: Boolean
        get() = loginResponse != null

    fun isUserLogin(): Boolean = isUserLogin

    /** Sent by the sign-in service before the LoginResponse is built; empty until then. */
    var cardConnectUrl: String = ""
        private set

    fun updateCardConnectUrl(url: String) {
        cardConnectUrl = url
    }

    /**
     * Holds the response as the signed-in customer and tells the listening screens. A credential
     * login is also kept as the biometric login detail, so the login screen can offer it next time.
     */
    fun doSignIn(response: LoginResponse) {
        loginResponse = response
        App.appPreferences().logoutCloseAppStatus = false

        if (response.enumLoginType == EnumLoginType.Credential) {
            MSBiometricManager().saveBiometricLoginDetail(
                App.applicationContext(), response.userName, response.password)
        }

        LocalBroadcastManager.getInstance(App.applicationContext()).sendUserSignInNotification()
        // The guest's cart summary no longer applies.
        updateCartItemsCount()
    }

    /**
     * Forgets the customer and the cart summary, and tells the listening screens. The selected
     * address stays. isSignOutByUser is stored as logoutCloseAppStatus, so after a sign-out the
     * user chose, the next start does not sign in by itself; deleting the account passes false,
     * after clearing the saved login detail, so nothing is left to sign in with.
     */
    fun doSignOut(isSignOutByUser: Boolean) {
        loginResponse = null
        cardConnectUrl = ""
        App.appPreferences().logoutCloseAppStatus = isSignOutByUser

        LocalBroadcastManager.getInstance(App.applicationContext()).sendUserSignOutNotification()
        didEmptyCart()
    }

    /** Removes the remembered username and password and the biometric login detail. */
    fun clearSavedLoginDetail() {
        val preferences = App.appPreferences()
        preferences.username = null
        preferences.password = null
        preferences.loginRememberMe = false
        MSBiometricManager().clearBiometricLoginDetail()
    }

    /**
     * With a customer signed in this returns false and nothing happens. Otherwise the login screen
     * opens, to come back to the caller after login, and true tells the caller to stop.
     */
    fun handleReLogin(context: Context): Boolean {
        if (isUserLogin) {
            return false
        }
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    /** Called once a new email or phone is verified; the other one is left as it was. */
    fun onEmailOrPhoneChange(emailOrPhone: String, isEmailType: Boolean) {
        val customer = loginResponse?.posCustomerInfo ?: return
        if (isEmailType) {
            customer.email = emailOrPhone
        } else {
            customer.phoneNo = emailOrPhone
        }
    }

    // endregion

    // region Customer

    /** 0 while no customer is signed in. */
    val customerId: Long
        get() = loginResponse?.posCustomerInfo?.customerId ?: 0

    /** 0 while no customer is signed in. */
    @get:JvmName("customerLoyaltyNoValue")
    val customerLoyaltyNo: Long
        get() = loginResponse?.posCustomerInfo?.loyaltyNo ?: 0

    fun getCustomerLoyaltyNo(): Long = customerLoyaltyNo

    /** Empty while no customer is signed in. */
    @get:JvmName("customerEmailValue")
    val customerEmail: String
        get() = loginResponse?.posCustomerInfo?.email ?: ""

    fun getCustomerEmail(): String = customerEmail

    /** Empty while no customer is signed in. */
    @get:JvmName("customerPhoneValue")
    val customerPhone: String
        get() = loginResponse?.posCustomerInfo?.phoneNo ?: ""

    fun getCustomerPhone(): String = customerPhone

    // endregion

    // region Address

    /** The address the store, offer and reward lists are loaded for; null until one is chosen. */
    @get:JvmName("selectedMSAddressValue")
    @set:JvmName("selectedMSAddressValue")
    var selectedMSAddress: MSAddress? = null

    fun getSelectedMSAddress(): MSAddress? = selectedMSAddress

    fun setSelectedMSAddress(msAddress: MSAddress?) {
        selectedMSAddress = msAddress
    }

    // endregion

    // region Cart

    var cartItemCount: Int = 0
        private set

    var cartTotalAmount: Double = 0.0
        private set

    /** Empty while there is no cart. */
    var cartNorbelorId: String = ""
        private set

    var cartOrderTypeId: Long = 0
        private set

    /**
     * Loads the current cart in the background, without a loader, and sends "kCartChanged" with
     * its item count once the summary is updated. A failed load keeps the summary as it was.
     */
    fun updateCartItemsCount() {
        CartService().getCart(App.applicationContext(), false, { store: Store? ->
            updateCart(store)
        }, { })
    }

    /** The cart was deleted: the summary is emptied and "kCartChanged" sent with 0. */
    fun didEmptyCart() {
        updateCart(null)
    }

    private fun updateCart(store: Store?) {
        cartItemCount = store?.itemsCount ?: 0
        cartTotalAmount = store?.cartTotal ?: 0.0
        cartNorbelorId = store?.norbelorIdValue ?: ""
        cartOrderTypeId = store?.orderTypeId ?: 0

        LocalBroadcastManager.getInstance(App.applicationContext())
            .sendCartChangedNotification(cartItemCount)
    }

    // endregion
}
