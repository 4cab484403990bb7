package com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages of the dashboard, one per tab, in the order of the given fragments. The same fragment
 * instances are kept, so the dashboard can reach a tab through fragments or getFragment.
 */
class DashboardTabPagerAdapter(
    fragmentManager: FragmentManager,
    val fragments: ArrayList<DashboardBaseFragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    /** Null when position is outside the tabs. */
    fun getFragment(position: Int): DashboardBaseFragment? = fragments.getOrNull(position)
}
