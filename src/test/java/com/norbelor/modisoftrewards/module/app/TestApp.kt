package com.norbelor.modisoftrewards.module.app

import com.norbelor.modisoftrewards.backend_stand_in.BackendStandIn

/**
 * Robolectric runs every test with this application (the app's own, named "Test" + its name): it
 * points the app at the backend stand-in before any service is made, so no test reaches the hosts
 * the code names, and re-seeds the stand-in for each test.
 */
class TestApp : App() {
    override fun onCreate() {
        super.onCreate()
        BackendStandIn.useFor()
    }
}
