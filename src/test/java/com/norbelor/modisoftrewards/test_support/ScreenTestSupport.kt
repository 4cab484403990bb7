package com.norbelor.modisoftrewards.test_support

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.SignInService
import java.io.File
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the screen tests share: waiting for the backend stand-in's answers on the main looper, signing
 * a customer in as the sign-in screen does, a tap on a text as a user taps it, and a screenshot of what an activity laid out.
 */

/** Runs the main looper until done, or fails after 10 s. */
fun loopUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done()) {
        if (System.currentTimeMillis() > deadline) fail("no answer from the stand-in within 10 s")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** kotlinx's DefaultExecutor, which holds the app's GlobalScope delays until they are due, and its isEmpty. */
private val coroutineDelays = Class.forName("kotlinx.coroutines.DefaultExecutor").getField("INSTANCE").get(null)
private val noCoroutineDelays = Class.forName("kotlinx.coroutines.EventLoopImplBase").getDeclaredMethod("isEmpty").apply { isAccessible = true }

/**
 * Runs the main looper until no call to the stand-in is on its way (an OkHttp call, the stand-in
 * answering, or a coroutine handing the answer to the main thread), no coroutine delay is pending
 * and nothing is left for the looper to run, 100 ms on end, or fails after 10 s.
 */
fun awaitAnswers() {
    var quietSince = Long.MAX_VALUE
    loopUntil {
        val busy = !shadowOf(Looper.getMainLooper()).isIdle || noCoroutineDelays.invoke(coroutineDelays) != true ||
            Thread.getAllStackTraces().any { (thread, stack) ->
                thread != Thread.currentThread() && stack.any { frame ->
                    frame.className.contains("RealCall\$AsyncCall") || frame.className.startsWith("kotlinx.coroutines.DispatchedTask") ||
                        frame.className.startsWith("com.norbelor.modisoftrewards")
                }
            }
        quietSince = if (busy) Long.MAX_VALUE else minOf(quietSince, System.currentTimeMillis())
        System.currentTimeMillis() - quietSince >= 100
    }
}

/** Signs a seeded customer in through SignInService and holds the answer in AppSession. */
fun signInAs(email: String, password: String) {
    val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
    var signedIn = false
    SignInService().doSignIn(screen, email, password, {
        AppSession.doSignIn(it)
        signedIn = true
    }, { fail("sign-in failed: $it") })
    loopUntil { signedIn }
}

/**
 * Draws the activity's window as it laid it out into target/screenshots/name.png (the test class needs
 * @GraphicsMode(GraphicsMode.Mode.NATIVE) for real pixels).
 */
fun saveScreenshot(activity: Activity, name: String): File {
    shadowOf(Looper.getMainLooper()).idle()
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    val file = File("target/screenshots/$name.png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

/** Taps the text view under root that reads text, once it shows (a stand-in answer may fill it), through its nearest ancestor with a click listener. */
fun clickText(root: View, text: String) {
    shadowOf(Looper.getMainLooper()).idle()
    var found: View? = null
    loopUntil { found = find(root) { it is TextView && it.text.toString() == text }; found != null }
    var view = found!!
    while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
    view.performClick()
}

/** The first view in view's tree, depth first, that matches. */
fun find(view: View, matches: (View) -> Boolean): View? {
    if (matches(view)) return view
    if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it), matches)?.let { found -> return found } }
    return null
}

/** The texts of the latest dialog's views, depth first. */
fun dialogTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        if (view is TextView) texts += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
    }
    ShadowDialog.getLatestDialog()?.window?.let { collect(it.decorView) }
    return texts
}
