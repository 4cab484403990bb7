/*
 * Shows two tabbed, paged lists, rewards and punch cards, loaded for the address the user has
 * selected, and sends claims from either list on to the apply-deal screen. Each onResume picks up
 * the address from AppSession, or fetches the customer's addresses on the first visit. When that
 * address differs from the one held in msAddress, both lists are cleared and the visible one is
 * reloaded. Each list pages through its own loader, which allows one request in flight and
 * re-requests if the address changed meanwhile. Claims by logged-out users go through a login
 * prompt, and local sign-in and sign-out broadcasts reset the screen.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesViewModel
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view.DealsLoginView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail.LoyaltyDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchViewModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_header_view.MyRewardsHeaderView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListView
import com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem.SelectStoreToRedeemActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.segmentcontrol.EnumSegmentViewTheme
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlItem
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.databinding.FragmentMyRewardsBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.StoresPunchCardsResponse
import com.norbelor.modisoftrewards.model.StoresRewardsResponse
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.AddressesService
import com.norbelor.modisoftrewards.module.webservices.StoreService
import kotlin.math.abs

class MyRewardsFragment : DashboardBaseFragment() {

    private var binding: FragmentMyRewardsBinding by autoCleared()
    /**
     * Created in registerBroadcast and set back to null by unregisterBroadcast.
     */
    private var mReceiver: BroadcastReceiver? = null

    /**
     * These getters read binding on each call instead of caching views, so they are only usable
     * while the fragment has a view.
     */
    private val locationNavBarView get() = binding.locationNavBarView
    private val appBarLayout get() = binding.appBarLayout
    private val myRewardsHeaderView get() = binding.myRewardsHeaderView
    private val segmentControlView get() = binding.segmentControlView
    private val baseView get() = binding.baseView
    private val myRewardsListView get() = binding.myRewardsListView
    private val myPunchCardListView get() = binding.myPunchCardListView

    /**
     * One-shot request applied on the next onResume: true selects segment 0 (rewards), false
     * selects segment 1 (punch cards), and it is reset to null afterwards.
     */
    var isSelectMyRewardsSegment: Boolean? = null

    /**
     * Each flag allows one page request per list at a time and is cleared in both the success and
     * failure callbacks.
     */
    private var rewardsRequestIsInProgress = false
    private var punchCardsRequestIsInProgress = false
    /**
     * The address the lists were last loaded for; it is compared with AppSession.selectedMSAddress
     * by insertedOn, and by identity inside the request callbacks.
     */
    private var msAddress: MSAddress? = null
    /**
     * Last alpha given to the header, so unchanged offsets skip the alpha write.
     */
    private var lastProgressValue: Float = 0f
    private var loyaltyDetailViewModel: LoyaltyDetailViewModel? = null
    /**
     * Set back to true on sign-in, on sign-out and when the address fetch returns after the view
     * is gone, so that the next onResume repeats the first-time setup.
     */
    private var isFirstTime = true
    /**
     * Cleared when an address comes back from the picker, because onUserAddressChange has already
     * reloaded; the onResume that follows then skips a second check and sets this back to true.
     */
    private var shouldHandleOnResume = true

    private val addressesSelectResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen address as a JSON string under "KeyViewModel"; extras
            // that are not strings or fail to parse are ignored.
            result.data?.extras?.get("KeyViewModel")?.let {
                val model = (it as? String)?.jsonStringToObject(MSAddress::class.java) ?: return@let
                shouldHandleOnResume = false
                onUserAddressChange(model)
            }
        }
    }

    private val logicSuccessResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Resumes the claim that was parked in loyaltyDetailViewModel before LoginActivity was
            // launched.
            loyaltyDetailViewModel?.let { showLoyaltyDetailScreen(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyRewardsBinding.inflate(inflater, container, false)

        locationNavBarView.setOnLocationClick { showLocationSearchScreen() }
        locationNavBarView.setOnSearchClick { showStoreSearchScreen() }

        // Segment 0 is rewards and segment 1 is punch cards, with 0 selected at the start.
        segmentControlView.reloadContentWithTitles(
            listOf(
                MSResources.string(R.string.my_rewards_text),
                MSResources.string(R.string.my_punchcard_text)
            ), 0, EnumSegmentViewTheme.First
        ) { index: Int, _: SegmentControlItem ->
            onSegmentClick(index)
        }

        myRewardsHeaderView.setOnRedeemRewardsClick { getActivity()?.gotoActivity(SelectStoreToRedeemActivity::class, false, null) }

        // Each list keeps its own PagingDetail; the loaders read currentPage, total and pageCount
        // from it and advance currentPage only after a successful response.
        myPunchCardListView.pagingDetail = PagingDetail(
            50L,
            0,
            0
        )

        // The list asks for more data through this callback; loadPunchCardsNextPageData decides
        // whether another page exists.
        myPunchCardListView.setOnLoadNextPageData {
            loadPunchCardsNextPageData()
        }

        myPunchCardListView.setOnPunchCardClaimClicked { model: MyPunchCardListModel, index: Int ->
            onPunchCardClaimClicked(model, index)
        }

        myRewardsListView.pagingDetail = PagingDetail(
            50L,
            0,
            0
        )

        myRewardsListView.setOnLoadNextPageData {
            loadRewardsNextPageData()
        }

        myRewardsListView.setOnMyRewardsClaimClicked { model: MyRewardsListItemModel, index: Int ->
            onMyRewardsClaimClicked(model, index)
        }

        // Fade the header out as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener { _: AppBarLayout, i: Int ->
            var progressValue: Float = 1 - (abs(i.toFloat()) / (myRewardsHeaderView.height))
            // Alpha is 1 minus the collapsed share of the header height: with a header 200 high
            // and an offset of -50 it is 1 - 50/200 = 0.75, and an offset of 0 gives 1.
            if (progressValue > 1) {
                progressValue = 1f
            }
            if (lastProgressValue != progressValue) {
                myRewardsHeaderView.alpha = progressValue
            }
            lastProgressValue = progressValue
        }

        // Registered at view creation but only unregistered in onDestroy; registerBroadcast
        // unregisters any earlier receiver first, so recreating the view does not leave two
        // receivers.
        registerBroadcast()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    override fun onResume() {
        super.onResume()

        // Applied before any loading so that loadData below acts on the requested tab.
        this.isSelectMyRewardsSegment?.let {
            this.segmentControlView.selectSegment(if (it) 0 else 1)
            this.isSelectMyRewardsSegment = null
        }

        locationNavBarView.updateBadge()
        locationNavBarView.refreshUserAddressDetailForOffers()

        refreshHeaderView()

        // The first resume starts a background location lookup and does the full setup; later
        // resumes only reload when the selected address has changed.
        if (isFirstTime) {
            getActivity()?.let { LocationService.getCurrentLocationInBackGround(it, false) }
            refreshViewForFirstTime()
            isFirstTime = false
        } else if (shouldHandleOnResume) {
            checkForAddressChangeAndReloadStores()
        }
        shouldHandleOnResume = true
        isFirstTime = false
    }

    override fun fragmentWillShow() {
        super.fragmentWillShow()
    }

    private fun refreshViewForFirstTime() {
        val context = getContext() ?: return

        // An address already in the session is reused; otherwise the content stays hidden while
        // the customer's addresses are fetched.
        if (AppSession.selectedMSAddress != null) {
            checkForAddressChangeAndReloadStores()
        } else {
            baseView.setInvisibleState(true)
            val service = AddressesService()
            service.getCustomerAddresses(context, { addresses: List<MSAddress> ->
                if (getView() == null) {
                    // The view went away during the fetch, so the setup is marked to run again on
                    // the next onResume.
                    isFirstTime = true
                    return@getCustomerAddresses
                }
                baseView.setInvisibleState(false)
                onUserAddressChange(MSAddress.getDefaultAddress(addresses))
                // No default address could be chosen, so the user is sent to the address picker.
                if (msAddress == null)
                    showLocationSearchScreen()
            }, {
                if (getView() != null) baseView.setInvisibleState(false)
                context.showToast(it)
            })
        }
    }

    private fun onUserAddressChange(msAddress: MSAddress?) {
        // AppSession holds the selected address for the other screens; the check below compares
        // the fragment's address against it and reloads if needed.
        AppSession.selectedMSAddress = msAddress
        locationNavBarView.refreshUserAddressDetailForOffers()
        checkForAddressChangeAndReloadStores()
    }

    private fun showStoreSearchScreen() {
        val msAddress = this.msAddress
        val activity = getActivity()
        // A store search needs an address, so without one the user is sent to the address picker
        // instead.
        if (msAddress == null || activity == null) {
            this.showLocationSearchScreen()
            return
        }

        activity.gotoActivity(
            StoreSearchActivity::class, false,
            mapOf("KeyViewModel" to StoreSearchViewModel(msAddress).objectToJsonString())
        )
    }

    private fun showLocationSearchScreen() {
        val intent = Intent(getContext(), MyAddressesActivity::class.java)
        intent.addExtra("KeyViewModel", MyAddressesViewModel(true).objectToJsonString())
        // The result is handled by addressesSelectResultLauncher, which applies the chosen
        // address.
        addressesSelectResultLauncher.launch(intent)
    }

    private fun onPunchCardClaimClicked(model: MyPunchCardListModel, index: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(LoyaltyDetailViewModel(model.tokenModel, model.deal, index))
    }

    private fun onMyRewardsClaimClicked(model: MyRewardsListItemModel, index: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(LoyaltyDetailViewModel(model.tokenModel, model.deal, index))
    }

    private fun checkAndLoginLoginForLoyaltyDetailScreen(vm: LoyaltyDetailViewModel) {
        val context = getContext() ?: return
        // Clears any earlier pending claim so that a later login cannot replay it.
        loyaltyDetailViewModel = null

        if (AppSession.isUserLogin()) {
            showLoyaltyDetailScreen(vm)
        } else {
            // Only the prompt's callback parks vm and launches LoginActivity;
            // logicSuccessResultLauncher resumes the claim if the login returns RESULT_OK.
            DealsLoginView.showDealsLoginView(context, DealLoginViewModel(vm.deal), {
                loyaltyDetailViewModel = vm
                val intent = Intent(context, LoginActivity::class.java)
                intent.addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
                logicSuccessResultLauncher.launch(intent)
            })
        }
    }

    private fun showLoyaltyDetailScreen(vm: LoyaltyDetailViewModel) {
        checkAndShowApplyDealScreen(vm.tokenModel, vm.deal, vm.index)
    }

    private fun checkAndShowApplyDealScreen(tokenModel: TokenModel, deal: Deal, index: Int) {
        val context = getContext() ?: return

        val msAddress = this.msAddress
        // Applying a deal needs an address; the user is sent to the picker, and the claim is not
        // resumed once an address is chosen.
        if (msAddress == null) {
           showLocationSearchScreen()
           return
        }

        ApplyDealView.showApplyDealScreen(context, tokenModel, deal, msAddress, index, onApplyDealClick = {
        })
    }

    private fun onSegmentClick(index: Int) {
        // Index 0 shows rewards and hides punch cards, and any other index does the reverse;
        // loadData then fetches only if the newly shown list is empty.
        myRewardsListView.setInvisibleState(index != 0)
        myPunchCardListView.setInvisibleState(index == 0)
        loadData()
    }

    private fun userSignOutNotification() {
        // Set before the view check, so a sign-out while the view is gone still forces the full
        // setup on the next onResume.
        isFirstTime = true
        getView() ?: return
        clearRewardsData()
        clearPunchCardsData()
        // The header is hidden here because the user is no longer logged in, and nothing is
        // reloaded.
        refreshHeaderView()
    }

    private fun userSignInNotification() {
        isFirstTime = true
        getView() ?: return
        // The rewards list is reloaded in place while punch cards are cleared; loadData fetches
        // only if the visible list ends up empty.
        myRewardsListView.reloadData()
        clearPunchCardsData()
        refreshHeaderView()
        loadData()
    }

    private fun refreshHeaderView() {
        // The header is shown only to logged-in users and refreshes its own data.
        this.myRewardsHeaderView.setGoneState(!AppSession.isUserLogin())
        this.myRewardsHeaderView.loadData()
    }

    private fun checkForAddressChangeAndReloadStores() {
        var areSame = false
        val date1 = this.msAddress?.insertedOn
        val date2 = AppSession.selectedMSAddress?.insertedOn
        if (date1 != null && date2 != null)
            // Addresses count as the same only when both insertedOn values exist, are equal and
            // the visible list already has items. A null insertedOn on either side, or an empty
            // list, forces a clear and reload.
            areSame = date1 == date2 && (currentVisibleCount() > 0)

        if (!areSame) {
            clearRewardsData()
            clearPunchCardsData()
            setMsAddress(AppSession.selectedMSAddress)
        }
    }

    private fun setMsAddress(value: MSAddress?) {
        this.msAddress = value

        // A null address loads nothing and only shows a toast.
        if (this.msAddress != null) {
            loadData()
        } else {
            getContext()?.showToast(MSResources.string(R.string.no_address_selected_for_near_by_stores_message))
        }
    }

    /**
     * Counts whichever list is visible; when the rewards list is visible it takes precedence.
     */
    private fun currentVisibleCount() = if (myRewardsListView.visibility == View.VISIBLE)
        myRewardsListView.currentVisibleCount()
    else
        myPunchCardListView.currentVisibleCount()

    private fun loadData() {
        // Loads only when the visible list is empty; after that, further pages are requested by
        // the lists through their callbacks.
        if (currentVisibleCount() > 0) return
        if (myRewardsListView.visibility == View.VISIBLE) loadRewardsNextPageData()
        if (myPunchCardListView.visibility == View.VISIBLE) loadPunchCardsNextPageData()
    }

    private fun clearRewardsData() {
        // Resetting currentPage to 0 makes the next load request page 1 and skip the end-of-data
        // check.
        myRewardsListView.pagingDetail?.currentPage = 0
        myRewardsListView.pagingDetail?.total = 0
        myRewardsListView.updateViewForStores(emptyList(), true)
    }

    private fun loadRewardsNextPageData() {
        val context = getContext() ?: return
        val msAddress = this.msAddress ?: return
        val pagingDetail = myRewardsListView.pagingDetail ?: return

        // A second call while a request is in flight is dropped; the callback below re-requests
        // only when the address has changed.
        if (rewardsRequestIsInProgress) return

        // Page 1 is always requested. After that, loading stops once the shown count reaches
        // total: with total 120 and 50 per page, pages 1 to 3 show 120 items and a fourth call
        // returns here.
        if (pagingDetail.currentPage != 0L && myRewardsListView.currentVisibleCount() >= pagingDetail.total) {
            return
        }

        rewardsRequestIsInProgress = true
        val newPage = pagingDetail.currentPage + 1

        StoreService().getStoresRewards(context, msAddress.zip, msAddress.latitude, msAddress.longitude, newPage, pagingDetail.pageCount, { response: StoresRewardsResponse ->
            rewardsRequestIsInProgress = false
            if (getView() == null) return@getStoresRewards
            // The address changed while this request was in flight; its response is dropped and a
            // new request is made for the new address. The clear that came with the change reset
            // currentPage to 0, so the new request asks for page 1. Loads started for the new
            // address returned early while this flag was set, so this re-request is what fills the
            // list.
            if (msAddress !== this.msAddress) {
                loadRewardsNextPageData()
                return@getStoresRewards
            }
            pagingDetail.currentPage = newPage
            pagingDetail.total = response.count
            myRewardsListView.updateViewForStores(response.stores, true)
            // The empty message is shown only when the first page has no stores.
            if (newPage == 1L && response.stores.isEmpty()) {
                context.showToast(MSResources.string(R.string.no_offers_available_message))
            }
        }, {
            rewardsRequestIsInProgress = false
            // As with success, a failure for an address that is no longer selected triggers a
            // fresh load for the current one.
            if (getView() != null && msAddress !== this.msAddress) {
                loadRewardsNextPageData()
                return@getStoresRewards
            }
            // Errors are shown only for the first page; failed later pages stay silent and can be
            // retried by the next paging callback.
            if (newPage == 1L) context.showToast(it)
        })
    }

    private fun clearPunchCardsData() {
        // Does the same reset as clearRewardsData, for the punch-card list.
        myPunchCardListView.pagingDetail?.currentPage = 0
        myPunchCardListView.pagingDetail?.total = 0
        myPunchCardListView.updateViewForStores(emptyList())
    }

    /**
     * Follows the same guard, paging and address-change rules as loadRewardsNextPageData, using
     * the punch-card request and list.
     */
    private fun loadPunchCardsNextPageData() {
        val context = getContext() ?: return
        val msAddress = this.msAddress ?: return
        val pagingDetail = myPunchCardListView.pagingDetail ?: return

        if (punchCardsRequestIsInProgress) return

        if (pagingDetail.currentPage != 0L && myPunchCardListView.currentVisibleCount() >= pagingDetail.total) {
            return
        }

        punchCardsRequestIsInProgress = true
        val newPage = pagingDetail.currentPage + 1

        StoreService().getStoresPunchCards(context, msAddress.zip, msAddress.latitude, msAddress.longitude, newPage, pagingDetail.pageCount, { response: StoresPunchCardsResponse ->
            punchCardsRequestIsInProgress = false
            if (getView() == null) return@getStoresPunchCards
            if (msAddress !== this.msAddress) {
                loadPunchCardsNextPageData()
                return@getStoresPunchCards
            }
            pagingDetail.currentPage = newPage
            pagingDetail.total = response.count
            myPunchCardListView.updateViewForStores(response.stores)
            if (newPage == 1L && response.stores.isEmpty()) {
                context.showToast(MSResources.string(R.string.no_punchcards_available_message))
            }
        }, {
            punchCardsRequestIsInProgress = false
            if (getView() != null && msAddress !== this.msAddress) {
                loadPunchCardsNextPageData()
                return@getStoresPunchCards
            }
            if (newPage == 1L) context.showToast(it)
        })
    }

    private fun registerBroadcast() {
        val context = getContext() ?: return
        // unregisterBroadcast sets mReceiver to null, so a fresh receiver is created here on each
        // registration.
        unregisterBroadcast()
        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "kUserSignIn" -> userSignInNotification()
                        "kUserSignOut" -> userSignOutNotification()
                    }
                }
            }
        }
        mReceiver?.let {
            // The same receiver is registered under two filters, one for each action handled in
            // onReceive.
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kUserSignIn"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kUserSignOut"))
        }
    }

    private fun unregisterBroadcast() {
        val context = getContext() ?: return
        // One unregisterReceiver call removes the receiver from both filters it was registered
        // under.
        mReceiver?.let { LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        mReceiver = null
    }

}
