/*
 * Drives the start-flow screens end to end under Robolectric, launching LoginActivity as a user
 * would and following each screen it starts. The helpers read started intents from the
 * application's queue and empty it on every read, so each assertion sees only the screens started
 * since the previous read; follow then builds the newest one with its own intent. Server work
 * finishes after the tap returns, so each test waits on the outcome it expects, while checks the
 * screen makes itself are read straight after the tap or after an idle of the main looper.
 * Verification codes come from the newest message in BackendStandIn's outbox.
 */
package com.norbelor.modisoftrewards.activities.start_flow.login

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.contact_us.ContactUsActivity
import com.norbelor.modisoftrewards.activities.base.web_view.WebViewActivity
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardActivity
import com.norbelor.modisoftrewards.activities.start_flow.forgot_password.ForgotPasswordActivity
import com.norbelor.modisoftrewards.activities.start_flow.on_boarding.OnBoardingActivity
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.SignUpActivity
import com.norbelor.modisoftrewards.activities.start_flow.sign_up.SignUpFragment
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.social_sign_in_helper.SocialSignInUser
import com.norbelor.modisoftrewards.module.webservices.SignInService
import com.norbelor.modisoftrewards.test_support.loopUntil
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The start: each job begins at the launcher, LoginActivity, as a new user finds it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LoginScreenTest {

    /**
     * The onboarding choice persists across launches: the first start sends the user to
     * OnBoardingActivity, and a second start in the same test starts nothing and shows the login
     * button instead.
     */
    @Test
    fun theFirstLaunchShowsOnboardingAndALaterOneGoesStraightToLogin() {
        launch()
        assertEquals(listOf(OnBoardingActivity::class.java.name), startedScreens())

        // The read just above emptied the queue, so the empty list below means the second launch
        // itself started no screen.
        val second = launch()
        assertEquals(listOf<String>(), startedScreens())
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.login_button)!!.visibility)
    }

    /**
     * A wrong password must leave the session signed out and show a toast; the test checks only
     * that the toast has text, since its wording comes from the server's answer.
     */
    @Test
    fun signInWithEmailOrPhoneRemembersThemAndAWrongPasswordShowsTheServersMessage() {
        val login = launchAfterOnboarding()
        type(login, R.id.user_name_custom_edit_text_view, "dana@example.com")
        type(login, R.id.password_custom_edit_text_view, "wrong")
        click(login, R.id.login_button)
        // The sign-in answer arrives after the click returns, so the test waits for the toast to
        // exist before reading it.
        loopUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertFalse(AppSession.isUserLogin)

        type(login, R.id.password_custom_edit_text_view, "Royals#2024")
        // Remember-me is toggled before the successful attempt, so what gets stored is the pair
        // that actually signed in.
        click(login, R.id.remember_me_text_view)
        click(login, R.id.login_button)
        loopUntil { AppSession.isUserLogin }
        assertEquals(listOf(DashboardActivity::class.java.name), startedScreens())
        assertEquals("dana@example.com", AppSession.customerEmail)

        // After signing out, a fresh launch must refill both fields from what remember-me kept.
        AppSession.doSignOut(false)
        val again = launch()
        assertEquals("dana@example.com", field(again, R.id.user_name_custom_edit_text_view).text)
        assertEquals("Royals#2024", field(again, R.id.password_custom_edit_text_view).text)
        // Only the user name is replaced; the remembered password still in its field must sign the
        // same account in by phone number, and the stored user name becomes the one last used.
        type(again, R.id.user_name_custom_edit_text_view, "5125550199")
        click(again, R.id.login_button)
        loopUntil { AppSession.isUserLogin }
        assertEquals("5125550199", App.appPreferences().username)
    }

    /**
     * An empty password must be stopped before any request is made: no session and no new screen.
     */
    @Test
    fun anEmptyFieldIsRefusedByTheScreenItself() {
        val login = launchAfterOnboarding()
        type(login, R.id.user_name_custom_edit_text_view, "dana@example.com")
        type(login, R.id.password_custom_edit_text_view, "")
        click(login, R.id.login_button)
        // Idling the main looper runs any posted work; no waiting loop is needed because nothing
        // should reach the server.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(AppSession.isUserLogin)
        assertEquals(listOf<String>(), startedScreens())
    }

    /**
     * Skipping signs nobody in yet still opens the dashboard; its account tab then sends the user
     * to LoginActivity while the pager stays on its first page, index 0.
     */
    @Test
    fun skipOpensTheDashboardSignedOutWhoseAccountTabAsksToLogIn() {
        val login = launchAfterOnboarding()
        // Skip is found by its shown label, and clickText climbs to the view that takes the tap.
        clickText(login.window.decorView, login.getString(R.string.skip_text))
        val dashboard = follow(DashboardActivity::class.java)
        assertFalse(AppSession.isUserLogin)

        clickText(dashboard.findViewById(R.id.nav_view)!!, dashboard.getString(R.string.account_text))
        assertEquals(LoginActivity::class.java.name, startedScreens().last())
        assertEquals(0, dashboard.findViewById<ViewPager2>(R.id.dashboard_pager)!!.currentItem)
    }

    /**
     * Sign-up runs in three steps, each revealed once the previous one succeeds: send a code,
     * verify it, then fill in the details. The account it creates is then used on the login screen
     * that is still alive underneath.
     */
    @Test
    fun aSignUpFromTheLoginScreenCreatesAnAccountThatThenSignsIn() {
        val login = launchAfterOnboarding()
        click(login, R.id.sign_up_view)
        val signUp = follow(SignUpActivity::class.java)
        type(signUp, R.id.email_or_phone_custom_edit_text_view, "5125550142")
        click(signUp, R.id.get_code_button)
        loopUntil { signUp.findViewById<View>(R.id.validate_verification_code_view)!!.visibility == View.VISIBLE }
        // The code the screen asks for is the one in the newest message of BackendStandIn's
        // outbox.
        enterCode(signUp.window.decorView, BackendStandIn.state.outbox.last().code)
        loopUntil { signUp.findViewById<View>(R.id.sign_up_user_detail_view)!!.visibility == View.VISIBLE }

        type(signUp, R.id.first_name_custom_edit_text_view, "Sam")
        type(signUp, R.id.last_name_custom_edit_text_view, "Ortiz")
        type(signUp, R.id.password_custom_edit_text_view, "Secret#1")
        // A confirmation that differs only in case is refused.
        type(signUp, R.id.confirm_password_custom_edit_text_view, "secret#1")
        click(signUp, R.id.sign_up_button)
        // The mismatch toast is read straight away, so this check happens on the screen before any
        // request.
        assertEquals(signUp.getString(R.string.password_and_confirm_password_not_matched_message), ShadowToast.getTextOfLatestToast())
        type(signUp, R.id.confirm_password_custom_edit_text_view, "Secret#1")
        // The date is set directly on the drop-down rather than through its picker.
        signUp.findViewById<com.norbelor.modisoftrewards.controls.dropdown.DateDropDownView>(R.id.dob_date_drop_down_view)!!
            .selectedDate = java.util.GregorianCalendar(1990, 4, 17).time
        saveScreenshot(signUp, "sign_up_user_detail")
        click(signUp, R.id.sign_up_button)
        // Submitting asks for confirmation and then reports success, each in its own dialog; only
        // after both does the sign-up screen close.
        clickInDialog(signUp.getString(R.string.yes_text))
        clickInDialog(signUp.getString(R.string.ok_text))
        assertTrue(signUp.isFinishing)

        // The earlier login activity is reused; typing into it signs in the account just created.
        type(login, R.id.user_name_custom_edit_text_view, "5125550142")
        type(login, R.id.password_custom_edit_text_view, "Secret#1")
        click(login, R.id.login_button)
        loopUntil { AppSession.isUserLogin }
        assertEquals("Sam", AppSession.loginResponse!!.posCustomerInfo.firstName)
    }

    /**
     * Tapping either provider button with no provider answer must leave the user signed out and
     * the login button enabled; handing a user to the helper's success callback then signs that
     * customer in.
     */
    @Test
    fun socialSignInStandInsCancelAndAProvidersAnswerSignsTheCustomerIn() {
        val login = launchAfterOnboarding()
        click(login, R.id.apple_view)
        click(login, R.id.facebook_view)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(AppSession.isUserLogin)
        assertTrue(login.findViewById<View>(R.id.login_button)!!.isEnabled)

        val fragment = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first()
        // The test plays the provider's part by invoking the callback the fragment set on its
        // helper.
        fragment.socialSignInHelper.onSignInSuccess!!.invoke(SocialSignInUser("fb-77", "Dana", "Reyes", "dana@example.com"))
        loopUntil { AppSession.isUserLogin }
        assertEquals(listOf(DashboardActivity::class.java.name), startedScreens())
    }

    /**
     * A provider answer on the sign-up screen opens a sheet that takes a phone number and verifies
     * it by code; afterwards the same provider identity signs in from the login screen, and the
     * session carries the phone given on the sheet.
     */
    @Test
    fun aProvidersAnswerOnTheSignUpScreenRunsTheSocialSignUpStepsAndThenSignsIn() {
        val login = launchAfterOnboarding()
        click(login, R.id.sign_up_view)
        val signUp = follow(SignUpActivity::class.java)
        click(signUp, R.id.facebook_view)
        val fragment = signUp.supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().first()
        fragment.socialSignInHelper.onSignInSuccess!!.invoke(SocialSignInUser("fb-500", "Lee", "Park", "lee@example.com"))

        // ShadowDialog keeps dialogs that were shown earlier, so the search requires one that is
        // still showing and holds a visible phone field.
        loopUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.phone_custom_edit_text_view)?.isShown == true } }
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(R.id.phone_custom_edit_text_view) != null }
        // The sheet must prefill the e-mail field from the provider's answer.
        assertEquals("lee@example.com", sheet.findViewById<CustomEditTextView>(R.id.email_custom_edit_text_view)!!.text)
        sheet.findViewById<CustomEditTextView>(R.id.phone_custom_edit_text_view)!!.updateText("5125550177")
        sheet.findViewById<View>(R.id.get_code_button)!!.performClick()
        loopUntil { sheet.findViewById<View>(R.id.validate_verification_code_view)!!.isShown }
        enterCode(sheet.window!!.decorView, BackendStandIn.state.outbox.last().code)
        clickInDialog(signUp.getString(R.string.ok_text))
        assertTrue(signUp.isFinishing)

        click(login, R.id.facebook_view)
        val loginFragment = login.supportFragmentManager.fragments.filterIsInstance<LoginFragment>().first()
        loginFragment.socialSignInHelper.onSignInSuccess!!.invoke(SocialSignInUser("fb-500", "Lee", "Park", "lee@example.com"))
        loopUntil { AppSession.isUserLogin }
        assertEquals("5125550177", AppSession.customerPhone)
    }

    /**
     * The reset flow mirrors sign-up: send a code, verify it, then set the password. The outcome
     * is checked against the sign-in service directly, so the new password must succeed and the
     * previous one must fail.
     */
    @Test
    fun forgotPasswordSetsANewPasswordThatSignsInWhileTheOldOneIsRefused() {
        val login = launchAfterOnboarding()
        click(login, R.id.forgot_password_button)
        val screen = follow(ForgotPasswordActivity::class.java)
        type(screen, R.id.email_or_phone_custom_edit_text_view, "dana@example.com")
        saveScreenshot(screen, "forgot_password_send_code")
        click(screen, R.id.get_code_button)
        loopUntil { screen.findViewById<View>(R.id.validate_verification_code_view)!!.visibility == View.VISIBLE }
        enterCode(screen.window.decorView, BackendStandIn.state.outbox.last().code)
        loopUntil { screen.findViewById<View>(R.id.reset_password_view)!!.visibility == View.VISIBLE }
        saveScreenshot(screen, "reset_password")

        type(screen, R.id.password_custom_edit_text_view, "NewPass#9")
        type(screen, R.id.confirm_password_custom_edit_text_view, "NewPass#9")
        click(screen, R.id.reset_password_button)
        // The reset request finishes later; the screen closing marks that it succeeded.
        loopUntil { screen.isFinishing }

        assertTrue(signIn("dana@example.com", "NewPass#9"))
        assertFalse(signIn("dana@example.com", "Royals#2024"))
    }

    /**
     * The policy text carries three tappable spans in a fixed order: privacy policy, terms and
     * conditions, then contact us.
     */
    @Test
    fun theTermsPrivacyAndContactUsLinksOpenTheirScreens() {
        val login = launchAfterOnboarding()
        saveScreenshot(login, "login")
        val policy = login.findViewById<TextView>(R.id.policy_text_view)!!
        val spans = (policy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(3, spans.size)
        val opened = spans.map { span ->
            span.onClick(policy)
            // started empties the queue on each call, so single checks that this span alone
            // started exactly one screen.
            started().single()
        }
        assertEquals(listOf(WebViewActivity::class.java.name, WebViewActivity::class.java.name, ContactUsActivity::class.java.name),
            opened.map { it.component!!.className })
        // The two web screens are told apart only by the title extra each receives.
        assertEquals(login.getString(R.string.privacy_policy_text), opened[0].getStringExtra("title"))
        assertEquals(login.getString(R.string.terms_and_conditions_text), opened[1].getStringExtra("title"))
    }

    // region Helpers
    private fun launch(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /**
     * Setting the onboarding flag first makes the launch behave like a later one, going straight
     * to the login form.
     */
    private fun launchAfterOnboarding(): LoginActivity {
        App.appPreferences().boardingScreenStatus = true
        return launch()
    }

    /** The screens started since the last call, oldest first (the permission request left out). */
    private fun started(): List<Intent> {
        val application = shadowOf(RuntimeEnvironment.getApplication())
        val intents = mutableListOf<Intent>()
        // Each intent is inserted at the front, reversing the order in which the queue hands them
        // out; the loop ends when the queue returns null, so it is left empty.
        while (true) intents.add(0, application.nextStartedActivity ?: break)
        // Intents without a component, such as the permission request, are dropped.
        return intents.filter { it.component != null }
    }

    private fun startedScreens(): List<String> = started().map { it.component!!.className }

    /**
     * Only the newest started screen is built, with the intent that started it so that its extras
     * reach it; any older starts are discarded by started.
     */
    private fun <T : Activity> follow(screen: Class<T>): T {
        val intent = started().last()
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    private fun field(activity: Activity, id: Int): CustomEditTextView = activity.findViewById(id)!!

    /**
     * Text goes in through the CustomEditTextView's own updateText.
     */
    private fun type(activity: Activity, id: Int, text: String) = field(activity, id).updateText(text)

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
    }

    /** Types the code into the six boxes under root and taps verify. */
    private fun enterCode(root: View, code: String) {
        // The code must have at least six characters; each box gets one character in order, and
        // any characters past the sixth are ignored.
        val boxes = listOf(R.id.code1_custom_edit_text_view, R.id.code2_custom_edit_text_view, R.id.code3_custom_edit_text_view,
            R.id.code4_custom_edit_text_view, R.id.code5_custom_edit_text_view, R.id.code6_custom_edit_text_view)
        boxes.forEachIndexed { index, id -> root.findViewById<CustomEditTextView>(id)!!.updateText(code[index].toString()) }
        root.findViewById<View>(R.id.verify_code_button)!!.performClick()
    }

    /** Waits for a shown dialog with the text, then taps it. */
    private fun clickInDialog(text: String) {
        // Dialogs once shown stay in ShadowDialog's list, so the lookup keeps the newest one still
        // showing that contains the text; it is run again after the wait rather than reused.
        val withText = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && findByText(it.window!!.decorView, text) != null } }
        loopUntil { withText() != null }
        clickText(withText()!!.window!!.decorView, text)
    }

    /** Taps the shown text, or the view around it that takes the tap. */
    private fun clickText(root: View, text: String) {
        var view: View = findByText(root, text)!!
        // A label may have no listener of its own; the walk goes up to the first ancestor that has
        // one, or to the root, which is clicked if no view had a listener.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    /**
     * Depth-first search in child order: the first shown TextView whose text equals the target,
     * ignoring case, wins. The return inside forEach leaves findByText itself, because forEach is
     * inline.
     */
    private fun findByText(view: View, text: String): View? {
        if (view is TextView && view.text.toString().equals(text, ignoreCase = true) && view.isShown) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { findByText(view.getChildAt(it), text)?.let { found -> return found } }
        return null
    }

    /**
     * Calls the sign-in service directly from a bare Activity and reports which callback fired:
     * true for success, false for failure.
     */
    private fun signIn(user: String, password: String): Boolean {
        var answer: Boolean? = null
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        SignInService().doSignIn(screen, user, password, { answer = true }, { answer = false })
        loopUntil { answer != null }
        return answer!!
    }
    // endregion
}
