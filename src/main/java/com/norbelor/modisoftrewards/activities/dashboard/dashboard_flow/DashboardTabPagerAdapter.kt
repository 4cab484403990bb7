package com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the dashboard, one per tab, in the order of the given fragments. The same fragment
 * instances are kept, so the dashboard can reach a tab through fragments or getFragment; the
 * given list is changed in place to hold the restored ones.
 */
class DashboardTabPagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: ArrayList<DashboardBaseFragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    init {
        // After a recreation the pager shows the pages the fragment manager restored, under the
        // tag "f" + item id (the position here), so the list keeps those instead of new ones.
        fragments.indices.forEach { i ->
            (fragmentManager.findFragmentByTag("f$i") as? DashboardBaseFragment)?.let { fragments[i] = it }
        }
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** Null when position is outside the tabs. */
    fun getFragment(position: Int): DashboardBaseFragment? = fragments.getOrNull(position)
}
