/*
 * Hosts the app's five main tabs (home, stores, offers, rewards, account) in a ViewPager2 whose
 * page is changed only through a curved bottom navigation bar, and keeps the bar's item positions
 * equal to the pager positions. Other screens steer it through local broadcasts: a single
 * receiver, registered in onCreate and removed in onDestroy, maps each action name to a tab
 * switch, a checkout flow, a sign-out or a segment choice on the offers or rewards tab. Most of
 * these go through showDashboard, which calls goBack with this class, selects a tab and then runs
 * a numbered follow-up flow. The current fragment is sent fragmentWillShow after each tab click
 * and on each resume, with the first resume delayed by 500 ms.
 */
package com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.my_account.MyAccountFragment
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.CartDetailActivity
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderActivity
import com.norbelor.modisoftrewards.activities.check_out_scan_and_go_flow.sg_confirm_order.SGConfirmOrderViewModel
import com.norbelor.modisoftrewards.activities.dashboard.custom_alert_view.CustomAlertView
import com.norbelor.modisoftrewards.activities.dashboard.custom_alert_view.CustomAlertViewModel
import com.norbelor.modisoftrewards.activities.home_flow.home.HomeFragment
import com.norbelor.modisoftrewards.activities.menu_flow.stores.StoresFragment
import com.norbelor.modisoftrewards.activities.offers_flow.offers.OffersFragment
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.MyRewardsFragment
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.databinding.ActivityDashboardBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.goBack
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.ContinueShoppingNotification
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CartService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.com.susanthapa.curved_bottom_navigation.CbnMenuItem
import np.com.susanthapa.curved_bottom_navigation.CurvedBottomNavigationView

class DashboardActivity : BaseActivity() {

    // region Variables
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Both accessors read the lateinit binding, so they must not be used before onCreate inflates
     * it.
     */
    private val dashboardPager: ViewPager2
        get() = binding.dashboardPager

    private val navView: CurvedBottomNavigationView
        get() = binding.navView

    private var mReceiver: BroadcastReceiver? = null

    // for indices mapping
    private var menuIndex = 0
    /**
     * No item of the five-item bar sits at -1, so the guest check in the click listener only
     * matches on accountIndex.
     */
    private var scanIndex = -1
    /**
     * These positions follow the order of the fragments list in onCreate and of getMenuItems: 1 is
     * the stores page behind the order item, then offers, rewards and account.
     */
    private var orderIndex = 1
    private var offerIndex = 2
    private var rewardsIndex = 3
    private var accountIndex = 4

    /**
     * Stays true until the end of the first onResume, which picks the delayed path over the
     * immediate one.
     */
    private var firstTime = true

    // endregion

    // region Life Cycle Method
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set adapter
        val fragments: ArrayList<DashboardBaseFragment> = arrayListOf(
            HomeFragment(),
            StoresFragment(),
            OffersFragment(),
            MyRewardsFragment(),
            MyAccountFragment()
        )

        // With five fragments the limit is 4, so every page beside the current one stays alive and
        // switching tabs does not rebuild them.
        dashboardPager.offscreenPageLimit = if (fragments.size > 1) (fragments.size - 1) else 1
        // Swiping is off, so the pager moves only when code or the navigation bar sets its item.
        dashboardPager.isUserInputEnabled = false
        dashboardPager.adapter =
            DashboardTabPagerAdapter(supportFragmentManager, fragments, lifecycle)

        // Restores the tab saved in onSaveInstanceState; a fresh start has no bundle and falls
        // back to 0, the home tab.
        val activeIndex = savedInstanceState?.getInt("activeIndex") ?: 0

        // The bar and the pager get the same index so they agree after a restore.
        navView.setMenuItems(getMenuItems(), activeIndex)
        dashboardPager.setCurrentItem(activeIndex, false)

        // For a guest, a tap on the account item opens login and the pager stays on the page it
        // showed.
        navView.setOnMenuItemClickListener { _, i ->
            if (!AppSession.isUserLogin && (i == scanIndex || i == accountIndex)) {
                showLoginScreen()
            } else {
                dashboardPager.setCurrentItem(i, false)
                navView.handleMenuClick(null, null)
                // The newly current fragment is told it is about to show, as onResume does.
                sendFragmentWillShowEvent()
            }
        }

        // Registered after the adapter is set, because several handlers cast the pager's adapter
        // to find fragments.
        registerBroadcast()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Under the same key that onCreate reads, so a recreated activity reopens on this tab.
        outState.putInt("activeIndex", dashboardPager.currentItem)
    }

    override fun onDestroy() {
        super.onDestroy()

        // LocalBroadcastManager is a process-wide instance, and the anonymous receiver refers to
        // this activity, so it is removed here.
        unregisterBroadcast()

    }

    override fun onResume() {
        super.onResume()

        // The GlobalScope coroutine is not tied to this activity's lifecycle; it switches to the
        // main thread before touching the fragment.
        if (firstTime) {
            // use a delay of 0.5 seconds
            GlobalScope.launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    onResumeMainAction(this@DashboardActivity)
                }
            }
        } else {
            sendFragmentWillShowEvent()
        }

        // Cleared after either branch, so only the very first resume takes the delayed path.
        firstTime = false
    }

    // endregion

    // region Private Methods
    private fun sendFragmentWillShowEvent() {
        // If the adapter is of another type, or getFragment gives null, no fragment is notified.
        val adapter = dashboardPager.adapter as? DashboardTabPagerAdapter
        if (adapter != null) {
            adapter.getFragment(dashboardPager.currentItem)?.fragmentWillShow()
        }
    }

    /**
     * The item order must match the fragments list and the index fields; a reorder here alone
     * would send taps to the wrong page.
     */
    private fun getMenuItems(): Array<CbnMenuItem> {

        return arrayOf(
            CbnMenuItem(
                R.drawable.tab_home_default,
                R.drawable.tab_home_active,
                MSResources.string(R.string.home_text),
                R.id.navigation_home
            ),
            CbnMenuItem(
                R.drawable.tab_order_default,
                R.drawable.tab_order_active,
                MSResources.string(R.string.order_text),
                R.id.navigation_menu
            ),
            CbnMenuItem(
                R.drawable.tab_offers_default,
                R.drawable.tab_offers_active,
                MSResources.string(R.string.offers_text),
                R.id.navigation_offers
            ),
            CbnMenuItem(
                R.drawable.tab_rewards_default,
                R.drawable.tab_rewards_active,
                MSResources.string(R.string.rewards_text),
                R.id.navigation_rewards
            ),
            CbnMenuItem(
                R.drawable.tab_account_default,
                R.drawable.tab_account_active,
                MSResources.string(R.string.account_text),
                R.id.navigation_account
            )
        )
    }

    private fun setSelectedTab(index: Int) {
        // When the pager already shows the index, nothing is done, so the current tab is not
        // clicked again.
        if (dashboardPager.currentItem != index) {
            navView.onMenuItemClick(index)
        }
    }

    // endregion

    // region Dashboard Tab Navigation
    private fun registerBroadcast() {
        // Removing any earlier registration first means a repeat call does not register the
        // receiver twice; mReceiver is then null, so a new one is built.
        unregisterBroadcast()
        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "kScanAndGoCheckOutFlow" -> {
                            // The JSON payload sits under "KeyViewModel"; if it is missing, not a
                            // String, or does not parse, the broadcast is dropped.
                            val str = (intent.extras?.get("KeyViewModel") as? String) ?: return
                            val viewModel =
                                str.jsonStringToObject(SGConfirmOrderViewModel::class.java) ?: return
                            startScanAndGoCheckOutFlow(viewModel)
                        }
                        "kRegularCheckOutFlow" -> CartService().getCart(this@DashboardActivity,true, cartSuccessHandler(this@DashboardActivity), cartFailureHandler(this@DashboardActivity))
                        "kGoToMenuDashboard" -> {
                            // For this action the same key carries a Boolean; true gives flow type
                            // 1, which opens login after the menu tab is shown.
                            val isShowLogin = (intent.extras?.get("KeyViewModel") as? Boolean) ?: false
                            showDashboard(menuIndex, if (isShowLogin) 1 else 0, null)
                        }
                        "kDeleteAccount" -> {
                            // The saved login is cleared and the user signed out before the menu
                            // tab opens with flow 3, the deletion popup.
                            AppSession.clearSavedLoginDetail()
                            AppSession.doSignOut(false)
                            showDashboard(menuIndex, 3, null)
                        }
                        "kGoToDashboard" -> showDashboard(dashboardPager.currentItem, 0, null)
                        "kContinueShopping" -> showDashboard(orderIndex, 2, (intent.extras?.get("KeyViewModel") as? String)?.jsonStringToObject(ContinueShoppingNotification::class.java))
                        "kSeeAllOffers" -> {
                            val adapter = dashboardPager.adapter as? DashboardTabPagerAdapter
                            val fragment = adapter?.fragments?.firstOrNull { it is OffersFragment } as? OffersFragment
                            // The segment flag is set before the tab switch; if no OffersFragment
                            // is in the adapter, only the switch happens.
                            fragment?.isSelectByOffersSegment = true
                            setSelectedTab(offerIndex)
                        }
                        "kSeeAllMyRewards" -> {
                            val adapter = dashboardPager.adapter as? DashboardTabPagerAdapter
                            val fragment = adapter?.fragments?.firstOrNull { it is MyRewardsFragment } as? MyRewardsFragment
                            fragment?.isSelectMyRewardsSegment = true
                            setSelectedTab(rewardsIndex)
                        }
                        "kSeeAllMyPunchCards" -> {
                            val adapter = dashboardPager.adapter as? DashboardTabPagerAdapter
                            val fragment = adapter?.fragments?.firstOrNull { it is MyRewardsFragment } as? MyRewardsFragment
                            // The same flag that kSeeAllMyRewards sets to true is set to false
                            // here, so one field chooses between the two segments.
                            fragment?.isSelectMyRewardsSegment = false
                            setSelectedTab(rewardsIndex)
                        }
                    }
                }
            }
        }

        // The one receiver gets one filter per action, nine in all, matching the branches of
        // onReceive.
        mReceiver?.let {
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kGoToMenuDashboard"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kDeleteAccount"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kRegularCheckOutFlow"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kScanAndGoCheckOutFlow"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kGoToDashboard"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kContinueShopping"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kSeeAllOffers"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kSeeAllMyRewards"))
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(it, IntentFilter("kSeeAllMyPunchCards"))
        }
    }

    private fun unregisterBroadcast() {
        // A second call, or one before any registration, returns here, so unregistering twice is
        // harmless.
        if (mReceiver == null) return
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver!!)
        mReceiver = null
    }

    // endregion

    // region Dashboard Main Actions
    fun showDashboard(index: Int, flowType: Int, obj: Any?) {
        goBack(DashboardActivity::class.java)
        setSelectedTab(index)
        // Flow types: 1 opens login, 2 continues shopping on the stores tab, 3 shows the deletion
        // popup, and any other value stops after the tab switch. For example, kDeleteAccount
        // passes (0, 3): menu tab, then the popup.
        when (flowType) {
            1 -> {
                showLoginScreen()
            }
            2 -> {
                // Without a ContinueShoppingNotification the call ends here, after the tab has
                // already been selected.
                val model = obj as? ContinueShoppingNotification ?: return
                val adapter = dashboardPager.adapter as? DashboardTabPagerAdapter
                val fragment = adapter?.fragments?.firstOrNull { it is StoresFragment } as? StoresFragment
                fragment?.let {
                    // Launched off the main thread; continueShoppingOnStores switches back to Main
                    // before calling the fragment.
                    GlobalScope.launch {
                        continueShoppingOnStores(it, model)
                    }
                }
            }
            3 -> {
                showDeleteAccountPopup()
            }
        }
    }

    private fun showLoginScreen() {
        // The login view model goes as JSON under the same "KeyViewModel" key the receiver reads.
        gotoActivity(LoginActivity::class, false, mapOf("KeyViewModel" to LoginViewModel(false, true).objectToJsonString()))
    }

    private fun showDeleteAccountPopup() {
        // Custom Alert Model init
        val msg = String.format(
            MSResources.string(R.string.delete_account_success_subtitle_text),
            MSResources.string(R.string.app_name)
        )
        val boldWords = listOf(SpannableStringModel(MSResources.string(R.string.app_name), null, MSFont(MSResources.appBoldFontRes())))
        val message = msg.getSpannableString(boldWords)
        val customAlertViewModel = CustomAlertViewModel(MSResources.string(R.string.delete_account_success_title_text), message, MSResources.resourceAttribute(this, R.attr.smiley_sad_theme), MSResources.string(R.string.ok_text, true), null)
        // The popup gets the two empty handlers below for its cancel and OK buttons.
        CustomAlertView.showCustomAlert(this, customAlertViewModel, ::onDeleteAccountPopupCancel, ::onDeleteAccountPopupOk)
    }

    fun startRegularCheckOutFlow(store: Store?) {
        val activity = CartDetailActivity::class

        // Without a store the cart screen is opened with no extras; otherwise the store goes as
        // JSON under "KeyViewModel".
        if (store == null) {
            gotoActivity(activity, false, null)
        } else {
            gotoActivity(activity, false, mapOf("KeyViewModel" to store.objectToJsonString()))
        }
    }

    fun startScanAndGoCheckOutFlow(viewModel: SGConfirmOrderViewModel) {
        gotoActivity(
            SGConfirmOrderActivity::class,
            false,
            mapOf("KeyViewModel" to viewModel.objectToJsonString())
        )
    }

    // endregion

    // region Dashboard Helpers
    /**
     * The first resume's main action, run once the pager has made its pages: the tab shown is told
     * that it shows, as later resumes tell it at once.
     */
    private fun onResumeMainAction(activity: DashboardActivity) {
        activity.sendFragmentWillShowEvent()
    }

    /** The cart's answer opens its checkout at the cart's store: Scan and Go's, or the regular one. */
    private fun cartSuccessHandler(activity: DashboardActivity): (Store?) -> Unit = { store ->
        if (store?.isScanAndGoCheckoutType() == true) {
            // The view model pairs the cart's store with the session's selected address and the
            // store's own order type.
            activity.startScanAndGoCheckOutFlow(SGConfirmOrderViewModel(store, AppSession.selectedMSAddress, store.orderTypeId))
        } else {
            activity.startRegularCheckOutFlow(store)
        }
    }

    /**
     * A failed cart fetch only shows its message as a toast; no tab or flow changes.
     */
    private fun cartFailureHandler(activity: DashboardActivity): (String) -> Unit = { message ->
        activity.showToast(message)
    }

    /** The stores tab continues shopping at the notification's store, address and order type. */
    private suspend fun continueShoppingOnStores(storesFragment: StoresFragment, model: ContinueShoppingNotification) {
        withContext(Dispatchers.Main) {
            storesFragment.onStoreSelected(model.clientCode, model.storeId, model.msAddress, model.orderTypeId)
        }
    }

    /** The delete-account popup closes itself before its buttons call these; nothing is left to do. */
    private fun onDeleteAccountPopupCancel() {}

    private fun onDeleteAccountPopupOk() {}

    // endregion
}
