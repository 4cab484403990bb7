/*
 * Drives SignUpService, SignInService and StoreService on a plain Robolectric activity against
 * BackendStandIn, and turns each service's success and failure callbacks into a return value
 * through await and awaitFailure, which pump the main looper with loopUntil. The first test
 * follows the order the backend needs: send a code, read it from the outbox, verify it, create the
 * account, sign in, then page the nearby stores. The other two tests check that refusals carry the
 * AccountEndpoints message texts.
 */
package com.norbelor.modisoftrewards.module.webservices

import android.app.Activity
import com.norbelor.modisoftrewards.backend_stand_in.AccountEndpoints
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.extensions.encryptDecrypt
import com.norbelor.modisoftrewards.model.GenericResponse
import com.norbelor.modisoftrewards.model.LoginResponse
import com.norbelor.modisoftrewards.model.NearByStoresResponse
import com.norbelor.modisoftrewards.model.SignupRequest
import com.norbelor.modisoftrewards.test_support.loopUntil
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The app's own account and store services against the backend stand-in (stubs/backend).
 */
@RunWith(RobolectricTestRunner::class)
class AccountAndStoreServicesTest {

    /**
     * Built fresh before each test and passed to every service call.
     */
    private lateinit var activity: Activity

    @Before
    fun openAScreen() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun signUpWithTheSentCodeThenSignInAndListTheStoresNearAPoint() {
        val email = "casey@example.com"
        val password = "Casey#2025"
        // The value from encryptDecrypt(true) goes both to the code request and to the sign-up
        // request, while sign-in below gets the plain e-mail and password.
        val encryptedEmail = email.encryptDecrypt(true)!!
        // The issued code is keyed by this session id, so the verify call must pass the same one.
        val sessionId = UUID.randomUUID().toString()

        val sent = await<GenericResponse> { success, failure ->
            SignUpService().sendSignupVerificationCode(activity, sessionId, encryptedEmail, true, false, success, failure)
        }
        assertNull(sent.messageIfError)
        // Takes the latest code sent to this address, so an earlier entry in the shared outbox is
        // not picked up.
        val code = BackendStandIn.state.outbox.last { it.sentTo == email }.code

        val verified = await<GenericResponse> { success, failure ->
            SignUpService().verifySignupVerificationCode(activity, sessionId, code, success, failure)
        }
        // The account can only be created after this verification succeeds.
        assertNull(verified.messageIfError)

        val request = SignupRequest().apply {
            isEmailType = true
            emailOrPhone = email
            emailOrPhoneEncrypted = encryptedEmail
            firstName = "Casey"
            lastName = "Lee"
            this.password = password.encryptDecrypt(true)!!
        }
        val created = await<GenericResponse> { success, failure -> SignUpService().doSignUp(activity, request, success, failure) }
        assertNull(created.messageIfError)

        val login = await<LoginResponse> { success, failure -> SignInService().doSignIn(activity, email, password, success, failure) }
        assertEquals("Casey", login.posCustomerInfo.firstName)
        assertEquals(email, login.posCustomerInfo.email)

        // From a point in 78704: the four stores within 50 miles, nearest first, two to a page.
        val firstPage = await<NearByStoresResponse> { success, failure ->
            StoreService().getNearByStores(activity, "78704", 0L, listOf(), 30.2563, -97.7620, 1L, 2L, success, failure)
        }
        // count is the total over all pages (4), not the two stores on this page.
        assertEquals(4L, firstPage.count)
        assertEquals(listOf("Royals Liquor South Lamar", "Royals Liquor Downtown"), firstPage.stores.map { it.storeName })
        val secondPage = await<NearByStoresResponse> { success, failure ->
            StoreService().getNearByStores(activity, "78704", 0L, listOf(), 30.2563, -97.7620, 2L, 2L, success, failure)
        }
        assertEquals(listOf("Royals Wine Cellar Domain", "Royals Corner Round Rock"), secondPage.stores.map { it.storeName })
        // miles!! throws if a store comes back without a distance, and comparing the list with its
        // sorted copy shows the nearest-first order runs on across both pages.
        val miles = (firstPage.stores + secondPage.stores).map { it.miles!! }
        assertEquals(miles.sorted(), miles)
    }

    @Test
    fun signUpIsRefusedWithAWrongCode() {
        val encryptedEmail = "jo@example.com".encryptDecrypt(true)!!
        val sessionId = UUID.randomUUID().toString()
        await<GenericResponse> { success, failure ->
            SignUpService().sendSignupVerificationCode(activity, sessionId, encryptedEmail, true, false, success, failure)
        }
        // Shifts every digit up by one, wrapping 9 to 0, so "1289" becomes "2390" and no character
        // matches the real code.
        val wrongCode = BackendStandIn.state.outbox.last().code.map { if (it == '9') '0' else it + 1 }.joinToString("")

        val verified = await<GenericResponse> { success, failure ->
            SignUpService().verifySignupVerificationCode(activity, sessionId, wrongCode, success, failure)
        }

        // This refusal reaches the success callback with messageIfError set, not the failure
        // callback.
        assertEquals(AccountEndpoints.WRONG_CODE, verified.messageIfError)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        // Unlike the wrong code above, a refused sign-in arrives through the failure callback with
        // the server's message.
        val message = awaitFailure<LoginResponse> { success, failure ->
            SignInService().doSignIn(activity, "dana@example.com", "not-the-password", success, failure)
        }

        assertEquals(AccountEndpoints.WRONG_CREDENTIALS, message)
    }

    /** Runs call, whose callbacks come on the main looper, and gives what reached success. */
    private fun <T> await(call: (success: (T) -> Unit, failure: (String?) -> Unit) -> Unit): T {
        // Stays null until a callback runs. A failure is stored as an AssertionError, so
        // getOrThrow fails the test with the message, and loopUntil fails it after 10 s if neither
        // callback comes.
        var result: Result<T>? = null
        call({ result = Result.success(it) }, { result = Result.failure(AssertionError("failure: $it")) })
        loopUntil { result != null }
        return result!!.getOrThrow()
    }

    /** Runs call and gives the message that reached failure. */
    private fun <T> awaitFailure(call: (success: (T) -> Unit, failure: (String?) -> Unit) -> Unit): String {
        var message: String? = null
        // A null message becomes "" so the loop can end. Any success fails the test at once.
        call({ fail("expected a failure, got $it") }, { message = it ?: "" })
        loopUntil { message != null }
        return message!!
    }
}
