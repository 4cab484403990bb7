/*
 * Checks AppSession's global state: doSignIn copies the customer from a LoginResponse into the
 * session, doSignOut clears it along with the cart, clearSavedLoginDetail forgets stored
 * credentials, and handleReLogin starts LoginActivity only when nobody is signed in. Each test
 * begins signed out because TestApp signs out on create.
 */
package com.norbelor.modisoftrewards.module.session

import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.model.EnumLoginType
import com.norbelor.modisoftrewards.model.LoginResponse
import com.norbelor.modisoftrewards.model.POSCustomerInfo
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.biometric_manager.MSBiometricManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppSessionTest {

    /**
     * A signed-in customer built with the Credential login type.
     */
    private fun loginResponse(): LoginResponse {
        val customer = POSCustomerInfo(
            42, "Ann", "Lee", "5551234567", "ann@example.com", 1234567890128,
            listOf(), "https://cards.example/connect", false, true, null
        )
        return LoginResponse(customer, EnumLoginType.Credential, "ann@example.com", "secret")
    }

    @Test
    fun signInHoldsTheCustomerAndSignOutForgetsIt() {
        AppSession.doSignIn(loginResponse())

        assertTrue(AppSession.isUserLogin)
        assertEquals(42L, AppSession.customerId)
        assertEquals("ann@example.com", AppSession.customerEmail)
        assertEquals("5551234567", AppSession.getCustomerPhone())
        assertEquals(1234567890128L, AppSession.customerLoyaltyNo)
        // Signing in clears logoutCloseAppStatus.
        assertFalse(App.appPreferences().logoutCloseAppStatus)

        AppSession.doSignOut(true)

        assertFalse(AppSession.isUserLogin())
        assertNull(AppSession.loginResponse)
        // After sign-out the text fields read as empty strings and the counts as zero, not as
        // null.
        assertEquals("", AppSession.customerEmail)
        assertEquals(0, AppSession.cartItemCount)
        assertEquals("", AppSession.cartNorbelorId)
        // A sign-out the user chose keeps the next start from signing in by itself.
        assertTrue(App.appPreferences().logoutCloseAppStatus)
    }

    @Test
    fun clearSavedLoginDetailForgetsTheRememberedAndBiometricLogin() {
        val preferences = App.appPreferences()
        preferences.username = "ann@example.com"
        preferences.password = "secret"
        preferences.loginRememberMe = true
        preferences.biometricUserName = "ann@example.com"
        preferences.biometricPassword = "secret"

        AppSession.clearSavedLoginDetail()

        assertNull(preferences.username)
        assertNull(preferences.password)
        assertFalse(preferences.loginRememberMe)
        // clearSavedLoginDetail also forgets the biometric pair, so a fresh MSBiometricManager
        // finds no login detail.
        assertNull(MSBiometricManager().getBiometricLoginDetail())
    }

    @Test
    fun reLoginOpensTheLoginScreenOnlyWhenNobodyIsSignedIn() {
        val application = RuntimeEnvironment.getApplication()

        // When signed out, handleReLogin returns true and starts LoginActivity.
        assertTrue(AppSession.handleReLogin(application))
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)

        AppSession.doSignIn(loginResponse())

        assertFalse(AppSession.handleReLogin(application))
        // When signed in, it returns false and starts nothing.
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
