package com.norbelor.modisoftrewards.module.app

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.test_support.awaitAnswers
import java.lang.reflect.Method
import org.robolectric.TestLifecycleApplication

/**
 * Robolectric runs every test with this application (the app's own, named "Test" + its name): it
 * points the app at the backend stand-in before any service is made, so no test reaches the hosts
 * the code names, and re-seeds the stand-in for each test.
 *
 * Robolectric keeps static state from one test to the next, so each test also starts with a new
 * LocalBroadcastManager (no receivers of the last test's screens) and a signed-out session with no
 * address. After each test, the answers of the calls it left on their way reach its own screens, so
 * none lands in the next test.
 */
class TestApp : App(), TestLifecycleApplication {
    override fun onCreate() {
        super.onCreate()
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        AppSession.doSignOut(false)
        AppSession.selectedMSAddress = null
        BackendStandIn.useFor()
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) = awaitAnswers()
}
