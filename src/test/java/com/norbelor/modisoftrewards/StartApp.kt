package com.norbelor.modisoftrewards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.module.app.App
import com.norbelor.modisoftrewards.test_support.saveScreenshot
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (`mvn -B -q test -Dtest=StartApp`; its name keeps it out of the plain
 * test run): starts the backend stand-in and points the app at it, launches the launcher
 * (LoginActivity) under Robolectric with the app's real App, prints the screen's view tree and
 * writes its screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("Backend stand-in: ${BackendStandIn.useFor()}")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val screenshot = saveScreenshot(activity, "start")
        println("Screen: ${activity.javaClass.simpleName}")
        printTree(activity.findViewById(android.R.id.content)!!, 0)
        val started = shadowOf(activity.application)
        generateSequence { started.nextStartedActivity }.mapNotNull { it.component?.className }.toList().reversed()
            .forEach { println("It asked to open: $it") }
        println("Screenshot: ${screenshot.absolutePath}")
    }

    /** Class, id and text of each visible view, indented by depth. */
    private fun printTree(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id == View.NO_ID) "" else " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("${view.id}")
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"${it.toString().replace("\n", "\\n")}\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) printTree(view.getChildAt(index), depth + 1)
        }
    }
}
