package com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow

import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment

/**
 * A tab of the dashboard. The dashboard keeps all tabs loaded, so a tab learns that it is shown
 * again through fragmentWillShow rather than onResume.
 */
open class DashboardBaseFragment : BaseFragment() {

    /** Called when the dashboard switches to this tab or comes back to it. */
    open fun fragmentWillShow() {}
}
