/*
 * Shows the home screen: it settles on a delivery address, pages nearby stores from StoreService,
 * and turns each response into section models (offers, rewards, punch cards, then rows of stores)
 * for HomeAdapter. The address comes from the session if one is already selected. Otherwise it
 * comes from a reverse-geocoded GPS fix, then the customer's default address, then the address
 * picker. msAddress, pagingDetail, requestIsInProgress and storeRequestId are shared by the
 * loading methods, and the request id lets stale page callbacks be dropped. Deal, reward and punch
 * card taps pass through a login gate built on activity-result launchers, which read pending view
 * models kept in fields. Sign-in and sign-out local broadcasts clear the list and set isFirstTime,
 * so the next onResume runs the first-time flow again.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesViewModel
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view.HomeMyPunchCardCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view.HomeMyRewardsCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view.HomeOfferNearByYouCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view.DealsLoginView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail.LoyaltyDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchViewModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.progressalertdialog.ProgressAlertDialog
import com.norbelor.modisoftrewards.databinding.FragmentHomeBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.sendSeeAllMyPunchCardsNotification
import com.norbelor.modisoftrewards.extensions.sendSeeAllMyRewardsNotification
import com.norbelor.modisoftrewards.extensions.sendSeeAllOffersNotification
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.model.HomeNearByStoresResponse
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.AddressesService
import com.norbelor.modisoftrewards.module.webservices.GoogleService
import com.norbelor.modisoftrewards.module.webservices.StoreService

class HomeFragment : DashboardBaseFragment() {

    /**
     * The three view getters below read through binding on every access, so they can only be used
     * while the delegate holds a binding, i.e. after onCreateView has set it.
     */
    private var binding: FragmentHomeBinding by autoCleared()
    private val locationNavBarView: LocationNavBarView get() = binding.locationNavBarView
    private val recyclerView: RecyclerView get() = binding.recyclerView
    private val messageView: MessageView get() = binding.messageView

    /**
     * Address whose stores are on screen; null leads to the no-address message. It is compared
     * with the session's selected address by insertedOn to decide between a full reload and a
     * light refresh.
     */
    private var msAddress: MSAddress? = null
    /**
     * Loyalty request saved before launching login; logicSuccessResultLauncher shows it when login
     * returns OK.
     */
    private var loyaltyDetailViewModel: LoyaltyDetailViewModel? = null
    /**
     * Offer saved before launching login for age verification; read by
     * logicSuccessResultForOfferAgeVerificationLauncher.
     */
    private var dealAgeVerification: OffersListViewModel? = null

    // for lazy loading of stores
    private var pagingDetail = PagingDetail(50, 0, 0)
    /**
     * Becomes true once address resolution has finished, successfully or not; before that, later
     * onResume calls do not recheck the address.
     */
    var isTimeFlowCompleted = false
    /**
     * True at start and again after sign-in or sign-out, so the next onResume reruns the
     * first-time address flow.
     */
    private var isFirstTime = true
    /**
     * Set to false by the address picker result, which already reloads stores, so the onResume
     * that follows skips a second reload; onResume sets it back to true.
     */
    private var shouldHandleOnResume = true
    /**
     * Keeps at most one page request open at a time, since scroll events can fire many times at
     * the bottom of the list.
     */
    private var requestIsInProgress = false
    /**
     * Generation counter for store loading: loadStores increments it, and each page callback
     * compares it with the id it captured so responses for an older address are ignored.
     */
    private var storeRequestId = 0

    /**
     * Maximum number of recent stores, taken from the latest response; null makes
     * addStoreInRecentView fall back to 3.
     */
    private var recentStoreCount: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        //Setup
        locationNavBarView.setOnLocationClick() { showLocationSearchScreen() }
        locationNavBarView.setOnSearchClick() { showStoreSearchScreen() }
        // Retry action: setting the same address again restarts paging from page 1, or shows the
        // no-address message again if it is still null.
        messageView.setOnActionButtonClick() { setMsAddress(msAddress) }
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads the next page only when the total is known (non-zero), fewer stores are
                // visible than the total, and the list cannot scroll further down, i.e. the user
                // has reached the bottom.
                if (pagingDetail.total != 0L && currentVisibleCount() < pagingDetail.total &&
                    recyclerView.canScrollVertically(1).not()) {
                    loadNextStores()
                }
            }
        })
        // The adapter starts empty; the section models arrive later through updateModels in
        // loadNewStoresData.
        recyclerView.adapter = HomeAdapter(emptyList(), onOfferSeeAllClick = { onOfferSeeAllClick() },
            onOfferClick = { model: OffersListViewModel, itemIndex: Int -> offerClick( model, itemIndex) },
            onOfferVerifyAgeClick = { model: OffersListViewModel -> offerVerifyAgeClick( model) },
            onMyPunchCardsSeeAllClick = { myPunchCardsSeeAllClick()},
            onPunchCardClaimClicked = { model: MyPunchCardListModel, itemIndex: Int -> punchCardClaimClicked( model, itemIndex) },
            onMyRewardsSeeAllClick = {myRewardsSeeAllClick()},
            onMyRewardsClaimClicked = { model: MyRewardsListItemModel, itemIndex: Int -> rewardsClaimClicked( model, itemIndex) },
            onRecentStoreSelect = { model: Store -> recentStoreSelected( model) },
            onStoreSelected = { model: Store -> storeSelected( model) })
        // The receiver is registered per view creation but unregistered in onDestroy;
        // registerBroadcast unregisters any earlier receiver first, so a recreated view does not
        // add a duplicate.
        registerBroadcast()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    /**
     * The badge and address header refresh on every resume, but store loading runs only on the
     * first resume, or later once the address flow has completed and the resume is not the one
     * right after the address picker.
     */
    override fun onResume() {
        super.onResume()
        locationNavBarView.updateBadge()
        locationNavBarView.refreshUserAddressDetailForOffers()
        if (isFirstTime) {
            activity?.also {
                // Starts a background location fetch early; the first-time flow below may then use
                // LocationService's callback path if no address is selected.
                LocationService.getCurrentLocationInBackGround(it, false)
            }
            refreshViewForFirstTime()
            isFirstTime = false
        }
        else if (isTimeFlowCompleted && shouldHandleOnResume) {
            checkForAddressChangeAndReloadStores()
        }
        // Reset here so that only the resume right after an address pick is skipped.
        shouldHandleOnResume = true
    }

    override fun fragmentWillShow() {

    }

    // first time there are two case for loading the screen.
    // 1. We do not have selected address
    // 2. We have selected address
    private fun refreshViewForFirstTime() {
        // No stored selection means the address must be resolved from GPS or the customer's saved
        // addresses; otherwise the flow is already complete and stores can load at once.
        if (AppSession.getSelectedMSAddress() == null) {
            fetchLocationAndLoadNearByAddress()
        } else {
            isTimeFlowCompleted = true
            checkForAddressChangeAndReloadStores()
        }
    }

    // get current customer address using GPS
    private fun fetchLocationAndLoadNearByAddress() {
        // The list is hidden and a progress dialog is shown until the location callback fires. The
        // callback is set before fetchLocation is called at the end of the method.
        val context = context ?: return
        recyclerView.setInvisibleState(true)
        val dialog = ProgressAlertDialog.create(context, null)
        dialog.show()
        LocationService.setLocationCallBack { location: Location?, _: String? ->
            recyclerView.setInvisibleState(false)
            dialog.hide()
            // Every failure path (no location, no geocoding result, geocoding error) falls back to
            // the customer's saved addresses.
            if (location == null) {
                loadCustomerAddress()
            } else {
                val util = GoogleService()
                // Only results of these two geocoding types are accepted, and the first one is
                // turned into an MSAddress.
                val resultTypes = listOf("street_address", "premise")
                util.getAddressDetailWithLatLong(context, location.latitude, location.longitude, resultTypes, {
                    val address: MSAddress? = it.firstOrNull()?.let { placeMark -> MSAddress(placeMark) }
                    if (address == null) {
                        loadCustomerAddress()
                    } else {
                        // Set before onUserAddressChange so later resumes can recheck the address
                        // even while this load is running.
                        isTimeFlowCompleted = true
                        onUserAddressChange(address)
                    }
                }, {
                    loadCustomerAddress()
                })
            }
        }
        LocationService.fetchLocation()
    }

    // get all the address for the current customer and select the default one
    fun loadCustomerAddress() {
        val context = context ?: return

        recyclerView.setInvisibleState(true)
        // The list stays hidden until the address request answers; success or failure both mark
        // the flow complete so later resumes can recheck.
        AddressesService().getCustomerAddresses(context, {
            recyclerView.setInvisibleState(false)
            val address = MSAddress.getDefaultAddress(it)
            onUserAddressChange(address)
            // onUserAddressChange sets msAddress through setMsAddress, so null here means no
            // default address was found and the user must pick one.
            if (msAddress == null) {
                showLocationSearchScreen()
            }
            isTimeFlowCompleted = true
        }, {
            recyclerView.setInvisibleState(false)
            isTimeFlowCompleted = true
            // On failure, no address is set and the user only sees the error as a toast.
            context.showToast(it)
        })
    }

    // Update the customer selected address and refresh the stores for header
    private fun onUserAddressChange(msAddress: MSAddress?) {
        // The session is written first because checkForAddressChangeAndReloadStores reads the
        // selection back from AppSession.
        AppSession.setSelectedMSAddress(msAddress)
        locationNavBarView.refreshUserAddressDetailForOffers()
        checkForAddressChangeAndReloadStores()
    }

    private fun showStoreSearchScreen() {
        // Store search needs an address to build its view model; without one the address picker
        // opens instead.
        msAddress?.let { address ->
            activity?.gotoActivity(StoreSearchActivity::class , false,
                mapOf("KeyViewModel" to StoreSearchViewModel(address).objectToJsonString()))
        } ?: showLocationSearchScreen()
    }

    private fun showLocationSearchScreen() {
        // Open my address screen with select mode to select new address
        addressesSelectResultLauncher.launch(Intent(context, MyAddressesActivity::class.java).apply {
            addExtra("KeyViewModel", MyAddressesViewModel(true).objectToJsonString())
        })
    }

    private fun handleStoreSelection(store: Store) {
        // Store taps go to the deals screen with the store's preferred order type id, or 0 when
        // the store has none.
        showViewDealsScreen(store, orderTypeId = store.orderTypeToStartOrder?.typeId ?: 0)
    }

    /**
     * Requires an address, which opens the picker if missing, and an open store, which otherwise
     * shows the store's close message. The store is recorded as recent before CartUtility takes
     * over.
     */
    private fun showStoreDetailScreen(store: Store, orderTypeId: Long) {
        val msAddress = msAddress ?: let {
            showLocationSearchScreen()
            return
        }
        if (store.isStoreClosed) {
            // show alert and return from here
            context?.also {
                AlertPopupView.Companion.showAlertPopupTypeForOneButton(it, store.storeCloseMsg, null, {})
            }
            return
        }

        addStoreInRecentView(store)
        onStoreSelected(store.clientCode, store.storeId, msAddress, orderTypeId)
    }

    /**
     * Hands the selection to CartUtility with the resolved address and order type.
     */
    fun onStoreSelected(clientCode: Long, storeId: Long, msAddress: MSAddress, orderTypeId: Long) {
        val activity = activity ?: return
        CartUtility().handleStoreSelection(activity, clientCode, storeId, msAddress, orderTypeId)
    }

    /**
     * Needs an attached activity and an address. Stores without deals get a one-button alert and
     * nothing else; otherwise the store moves to the front of the recent stores before the deals
     * flow starts.
     */
    private fun showViewDealsScreen(store: Store, orderTypeId: Long) {
        val activity = activity ?: return
        val msAddress = msAddress ?: let {
            showLocationSearchScreen()
            return
        }
        if (!store.isDealsAvailable) {
            AlertPopupView.Companion.showAlertPopupTypeForOneButton(activity, MSResources.string(R.string.no_offers_available_message), null, {})
            return
        }

        addStoreInRecentView(store)
        CartUtility().handleStoreSelectionForDeals(activity, store.clientCode, store.storeId, msAddress, orderTypeId)
    }

    private fun handleOfferClick(model: OffersListViewModel, itemIndex: Int) {
        // Promo or combo deals go straight to the apply deal screen; other offers need login first.
        if (model.deal.isPromoOrComboDeal) {
            checkAndShowApplyDealScreen(model.tokenModel, model.deal, itemIndex)
        } else {
            nonPromoOrComboOfferClick(model, itemIndex)
        }
    }

    /**
     * Without an address the picker opens and the deal is not shown; the completion callback
     * passed here does nothing.
     */
    private fun checkAndShowApplyDealScreen(tokenModel: TokenModel, deal: Deal, itemIndex: Int) {
        val context = context ?: return
        val msAddress = msAddress ?: let {
            showLocationSearchScreen()
            return
        }
        ApplyDealView.showApplyDealScreen(context, tokenModel, deal, msAddress, itemIndex) {  }

    }

    /**
     * Punch card, reward and non-promo offer taps all build the same LoyaltyDetailViewModel from
     * token, deal and row index and share one login gate.
     */
    private fun onPunchCardClaimClicked(model: MyPunchCardListModel, itemIndex: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(LoyaltyDetailViewModel( tokenModel = model.tokenModel, deal = model.deal, index = itemIndex))
    }

    private fun onMyRewardsClaimClicked(model: MyRewardsListItemModel, itemIndex: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(LoyaltyDetailViewModel( tokenModel = model.tokenModel, deal = model.deal, index = itemIndex))
    }

    private fun nonPromoOrComboOfferClick(model: OffersListViewModel, itemIndex: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(LoyaltyDetailViewModel( tokenModel = model.tokenModel, deal = model.deal, index = itemIndex))
    }

    /**
     * Both pending fields are cleared first so only the latest tap can be resumed after login. A
     * logged-in user goes straight through. Otherwise the login prompt view is shown, and only its
     * confirm callback stores the request and launches LoginActivity.
     */
    private fun checkAndLoginLoginForLoyaltyDetailScreen(vmodel: LoyaltyDetailViewModel) {
        val context = this.context ?: return
        dealAgeVerification = null
        loyaltyDetailViewModel = null
        if (AppSession.isUserLogin()) {
            showLoyaltyDetailScreen(vmodel)
            return
        }
        // if user not logged in show deal login message view and if user login successfully then open loyalty detail screen.
        DealsLoginView.showDealsLoginView(context, DealLoginViewModel(vmodel.deal), {
            loyaltyDetailViewModel = vmodel
            logicSuccessResultLauncher.launch(Intent(context, LoginActivity::class.java).apply {
                addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
            })
        })
    }

    /**
     * The loyalty detail step ends at the apply-deal screen, the same one promo and combo deals
     * use.
     */
    private fun showLoyaltyDetailScreen(vmodel: LoyaltyDetailViewModel) {
        checkAndShowApplyDealScreen(vmodel.tokenModel, vmodel.deal, vmodel.index)
    }

    /**
     * Three cases. Logged in and verified reloads the list. Logged in but not verified opens the
     * verification view. Logged out saves the offer and launches login, and the result launcher
     * then picks between the first two cases. A missing login response counts as not verified
     * because of the == true check.
     */
    private fun handleOfferAgeVerification(model: OffersListViewModel) {
        dealAgeVerification = null
        loyaltyDetailViewModel = null
        if (AppSession.isUserLogin()) {
            if (AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true) {
                onUserAgeVerification()
            } else {
                showUserAgeVerificationScreen(model)
            }
            return
        }
        dealAgeVerification = model
        logicSuccessResultForOfferAgeVerificationLauncher.launch(Intent(context, LoginActivity::class.java).apply {
            addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
        })
    }

    private fun showUserAgeVerificationScreen(model: OffersListViewModel) {
        val context = context ?: return
        UserAgeVerificationView.showUserAgeVerificationView(context, model.tokenModel, {  })
    }

    /**
     * Verification only rebinds the adapter's current data; no new store request is made.
     */
    private fun onUserAgeVerification() {
        reloadData()
    }

    /**
     * Sign-out and sign-in do the same thing: empty the list and reset paging, and let the next
     * onResume run the first-time flow.
     */
    private fun userSignOutNotification() {
        isFirstTime = true
        clearAllData()
    }

    private fun userSignInNotification() {
        isFirstTime = true
        clearAllData()
    }

    /**
     * Rebuilds the recent-stores block with the given store first and at most recentCount entries.
     * For example, with a limit of 3 and recent [A, B, C], choosing B gives [B, A, C], while
     * choosing new D gives [D, A, B, C], cut to [D, A, B].
     */
    private fun addStoreInRecentView(store: Store) {
        val recentCount = recentStoreCount ?: 3L
        //first get the current recent stores from the model.
        var recentVisibleStores = mutableListOf<Store>()
        // Rows are scanned from the top, collecting recent stores. Sections that are not store
        // rows give an empty list and are passed over. The scan stops at the first row holding a
        // non-recent store, because recent stores always come first in the store rows.
        val modelCount = models().count()
        if (modelCount > 0) {
            for (i in 0 until modelCount) {
                // get the section from index
                val vmodel = models().itemAtIndex(i) as? HomeSearchedStoreCellModel
                val stores = vmodel?.stores ?: emptyList()
                recentVisibleStores.addAll(stores.filter { it.isRecentStore })
                if (stores.firstOrNull { !it.isRecentStore } != null || i+1 >= modelCount) {
                    break
                }
            }
        }

        // now remove any same store from list.
        recentVisibleStores.filter { it.isSameStore(store) }.also { list ->
            list.forEach { recentVisibleStores.remove(it) }
        }

        // now add store at first and mark it as the recent stores and if
        // current recent count is more than the required count then make
        // sublist.
        recentVisibleStores.add(0, store.copy())
        // subList keeps the first recentCount entries, i.e. the newest selections.
        if (recentVisibleStores.count() > recentCount) {
            recentVisibleStores = recentVisibleStores.subList(0, recentCount.toInt())
        }

        // now mark all as recent stores.
        recentVisibleStores.forEach { it.isRecentStore = true }

        // now trigger new data event
        loadNewStoresData(homeNearByStoresResponse = null, recentStores = recentVisibleStores,
            isFirstTime = false, isRefreshOtherInfo = false)
    }

    /**
     * Same insertedOn on both sides plus stores already on screen means the address has not
     * changed, so only the offers, rewards and punch cards are refreshed. A null on either side, a
     * different address or an empty list leads to a full reload.
     */
    private fun checkForAddressChangeAndReloadStores() {
        val currentInsertedOn = msAddress?.insertedOn
        val selectedInsertedOn = AppSession.getSelectedMSAddress()?.insertedOn
        if (currentInsertedOn != null && selectedInsertedOn != null && currentInsertedOn == selectedInsertedOn && currentVisibleCount() > 0) {
            // Only reload other info.
            refreshNonStoresInfo()
        } else {
            setMsAddress(AppSession.getSelectedMSAddress())
        }
    }

    /**
     * Every call with a non-null address restarts paging from page 1, even if the address has not
     * changed.
     */
    private fun setMsAddress(value: MSAddress?) {
        msAddress = value
        if (msAddress != null) {
            loadStores()
        } else {
            showNoAddressSelectedMsg()
        }
    }

    /**
     * Resetting paging and bumping storeRequestId makes any in-flight page callback stale. Passing
     * a null first-time response clears the list and sets the total to 0 before page 1 is
     * requested.
     */
    private fun loadStores() {
        pagingDetail.currentPage = 0L
        pagingDetail.total = 0L
        requestIsInProgress = false
        storeRequestId++
        updateHomeNearByStoresResponse(null, isFirstTime = true)
        showStoresContentView()
        loadNextStores()
    }

    private fun currentVisibleCount(): Long {
        return pagingDetail.currentVisibleCount()
    }

    /**
     * Pages are 1-based: currentPage 0 requests page 1. currentPage advances only on success, so a
     * failed page is requested again on the next scroll to the bottom.
     */
    private fun loadNextStores() {
        val context = context ?: return
        val msAddress = msAddress ?: let {
            showNoAddressSelectedMsg()
            return
        }
        if (requestIsInProgress) {
            return
        }
        // A total of 0 means no page has answered yet, so the request still goes out; once a total
        // is known, loading stops when the visible count reaches it.
        if (pagingDetail.total != 0L && currentVisibleCount() >= pagingDetail.total) {
            return
        }
        requestIsInProgress = true
        val requestId = storeRequestId
        val nextPage = pagingDetail.currentPage + 1
        StoreService().getHomeNearByStores(context, msAddress.zip, msAddress.latitude, msAddress.longitude,
            pageNumber = nextPage, pageSize = pagingDetail.pageCount, onSuccess = {
                if (requestId != storeRequestId) return@getHomeNearByStores
                pagingDetail.currentPage = nextPage
                requestIsInProgress = false
                updateHomeNearByStoresResponse(it, isFirstTime = nextPage <= 1)
            }, {
                // A later page that fails leaves the list as it is. Only a failed first page
                // clears it and shows the error with a refresh button.
                if (requestId != storeRequestId) return@getHomeNearByStores
                requestIsInProgress = false
                if (nextPage == 1L) {
                    // If first request is failed then show the message.
                    updateHomeNearByStoresResponse(null, isFirstTime = true)
                    showMessageView(it, true)
                }
            })
    }

    /**
     * Asks for page 0 only to get fresh offers, rewards and punch cards; the store rows already on
     * screen are kept. Errors are ignored, so the old sections stay.
     */
    private fun refreshNonStoresInfo() {
        val msAddress = msAddress ?: return
        StoreService().getHomeNearByStores(null, msAddress.zip, msAddress.latitude,
            msAddress.longitude, pageNumber = 0, pageSize = pagingDetail.pageCount, onSuccess = {
                loadNewStoresData(homeNearByStoresResponse = it, emptyList(),
                    isFirstTime =  false, isRefreshOtherInfo = true)
            }, {
                // please do not handle error.
            })
    }

    // This will use for new page data
    private fun updateHomeNearByStoresResponse(homeNearByStoresResponse: HomeNearByStoresResponse?, isFirstTime: Boolean) {
        // Each page response overwrites the total and the recent-store limit; a null response
        // resets them to 0 and null.
        pagingDetail.total = homeNearByStoresResponse?.count ?: 0
        recentStoreCount = homeNearByStoresResponse?.recentStoreCount
        val recentStores = homeNearByStoresResponse?.recentStores ?: emptyList()
        loadNewStoresData(homeNearByStoresResponse = homeNearByStoresResponse, recentStores = recentStores,
            isFirstTime = isFirstTime, isRefreshOtherInfo =  false)
    }

    /**
     * Builds the whole adapter list in order: offers, rewards, punch cards, then store rows. A
     * first load or a refresh rebuilds the three sections from the response, and any other call
     * keeps the existing ones. A refresh keeps all current store rows. Otherwise the rows are the
     * given recent stores, then, after the first page, the non-recent stores already shown, then
     * the response's stores.
     */
    private fun loadNewStoresData(homeNearByStoresResponse: HomeNearByStoresResponse?,
                                   recentStores: List<Store>,
                                   isFirstTime: Boolean,
                                   isRefreshOtherInfo: Boolean) {
        val allModel = mutableListOf<Any>()
        if (isFirstTime || isRefreshOtherInfo) {
            //Offers
            mutableListOf<OffersListViewModel>().also {
                // Each response item is flattened into one model per deal, each carrying the
                // item's token, store name and distance text; a section cell is only added when it
                // has at least one model.
                homeNearByStoresResponse?.offers?.forEach { item ->
                    val models =
                        item.deals.map { deal -> OffersListViewModel(item.tokenModel, deal, item.storeName, item.milesText) }
                    it.addAll(models)
                }
                if (it.isNotEmpty()) allModel.add(HomeOfferNearByYouCellModel(it))
            }
            // myRewards.
            mutableListOf<MyRewardsListItemModel>().also {
                homeNearByStoresResponse?.myRewards?.forEach { item ->
                    val models =
                        item.deals.map { deal -> MyRewardsListItemModel(0, 0, item.tokenModel, item.storeName, item.milesText, deal) }
                    it.addAll(models)
                }
                if (it.isNotEmpty()) allModel.add(HomeMyRewardsCellModel(it))
            }
            //myPunchCards
            mutableListOf<MyPunchCardListModel>().also {
                homeNearByStoresResponse?.myPunchCards?.forEach {item ->
                    val models =  item.deals.map { deal -> MyPunchCardListModel(tokenModel = item.tokenModel, storeName = item.storeName,
                        storeAddress = item.formattedAddress(false), deal = deal) }
                    it.addAll(models)
                }
                if (it.isNotEmpty()) allModel.add(HomeMyPunchCardCellModel(it))
            }
        }
        else {
            // Existing section cells are reused by type, so paging or a recent-store update does
            // not drop the offers, rewards or punch cards.
            allModel.addAll(models().filterIsInstance<HomeOfferNearByYouCellModel>())
            allModel.addAll(models().filterIsInstance<HomeMyRewardsCellModel>())
            allModel.addAll(models().filterIsInstance<HomeMyPunchCardCellModel>())
        }
        //prepare list of store models
        val modelStores = mutableListOf<Store>()
        if (isRefreshOtherInfo) {
            models().forEach {
                val stores = (it as? HomeSearchedStoreCellModel)?.stores ?: emptyList<Store>()
                modelStores.addAll(stores)
            }
        } else {
            // at first add previous recent stores. and then from second page add next page stores.
            // and then new response stores.
            modelStores.addAll(recentStores)
            if (!isFirstTime) {
                models().forEach {
                    val stores = (it as? HomeSearchedStoreCellModel)?.stores ?: emptyList<Store>()
                    modelStores.addAll(stores.filter { store -> !store.isRecentStore })
                }
            }
            modelStores.addAll(homeNearByStoresResponse?.stores ?: emptyList())
        }
        // For example, with 2 items per row, 5 stores give rows of 2, 2 and 1.
        val itemPerRow = HomeSearchedStoreListItemView.itemsPerRow()
        // divide stores in groups with respect to item in rows.
        val chunks = modelStores.chunked(itemPerRow)
        val chunkedStores = chunks.map { HomeSearchedStoreCellModel(it) }
        allModel.addAll(chunkedStores)

        // now update the models
        getHomeAdapter()?.updateModels(allModel)
        // An empty list, with no sections and no stores, shows the no-nearby-stores message with a
        // refresh button.
        if (allModel.isEmpty()) {
            showMessageView(MSResources.string(R.string.no_near_by_stores_available_message), true)
        } else {
            showStoresContentView()
        }
    }

    private fun clearAllData() {
        // The adapter is only touched while a view exists. msAddress is left as it is, and paging
        // and the recent limit are reset.
        if (view != null) getHomeAdapter()?.updateModels(listOf())
        pagingDetail.total = 0
        pagingDetail.currentPage = 0
        recentStoreCount = null
    }

    private fun reloadData() {
        getHomeAdapter()?.reloadData()
    }

    // area for message view handling.
    private fun showStoresContentView() {
        hideShowStoreContentView(false)
        messageView.setInvisibleState(true)
    }

    /**
     * No refresh button here, because retrying cannot load anything until an address is picked.
     */
    private fun showNoAddressSelectedMsg() {
        hideShowStoreContentView(true)
        showMessageView(MSResources.string(R.string.no_address_selected_for_near_by_stores_message), false)
    }

    private fun showMessageView(msg: String, showRefreshButton: Boolean) {
        messageView.setInvisibleState(false)
        messageView.updateMessageView(msg, showRefreshButton )
    }

    private fun hideShowStoreContentView(isHide: Boolean) {
        recyclerView.setInvisibleState(isHide)
    }

    private fun getHomeAdapter(): HomeAdapter? {
        // Returns null if the adapter is missing or of another type, so callers do nothing in that
        // case.
        return recyclerView.adapter as? HomeAdapter
    }

    /**
     * With no adapter this returns an empty list, which the scans above treat as no sections and
     * no stores.
     */
    private fun models(): List<Any> {
        return getHomeAdapter()?.getModels() ?: emptyList()
    }

    private val addressesSelectResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The chosen address comes back as a JSON string under "KeyViewModel"; a cancelled
            // result or a string that does not parse changes nothing.
            val address = result.data?.extras?.get("KeyViewModel") as? String
            val msAddress = address?.jsonStringToObject(MSAddress::class.java)
            msAddress?.also {
                // onUserAddressChange reloads right away, so the resume that follows this result
                // is told to skip its own check.
                shouldHandleOnResume = false
                onUserAddressChange(msAddress)
            }
        }
    }

    private val logicSuccessResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        // its time to show loyalty detail screen for current selected offer.
        if (result.resultCode == Activity.RESULT_OK) {
            // Continues the tap saved before login; if the user backs out of login, the saved
            // model stays until the next gated tap clears it.
            loyaltyDetailViewModel?.let { showLoyaltyDetailScreen(it) }
        }
    }

    private val logicSuccessResultForOfferAgeVerificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val loginResponse = AppSession.loginResponse ?: return@registerForActivityResult
            // After login the saved age flag decides: already verified reloads the list, otherwise
            // verification opens for the saved offer.
            if (loginResponse.posCustomerInfo.isAgeVerified) onUserAgeVerification()
            else dealAgeVerification?.also { showUserAgeVerificationScreen(it) }
        }
    }

    // delegates
    private fun onOfferSeeAllClick() { context?.also { LocalBroadcastManager.getInstance(it).sendSeeAllOffersNotification() } }

    private fun offerClick(model: OffersListViewModel, itemIndex: Int) { handleOfferClick(model, itemIndex) }

    private fun offerVerifyAgeClick(model: OffersListViewModel) { handleOfferAgeVerification(model) }

    private fun myPunchCardsSeeAllClick() { context?.also { LocalBroadcastManager.getInstance(it).sendSeeAllMyPunchCardsNotification() } }

    private fun punchCardClaimClicked(model: MyPunchCardListModel, itemIndex: Int) { onPunchCardClaimClicked(model, itemIndex) }

    private fun myRewardsSeeAllClick() { context?.also { LocalBroadcastManager.getInstance(it).sendSeeAllMyRewardsNotification() } }

    private fun rewardsClaimClicked(model: MyRewardsListItemModel, itemIndex: Int) { onMyRewardsClaimClicked(model, itemIndex) }

    /**
     * A tap on a recent store is handled exactly like a tap on any other store.
     */
    private fun recentStoreSelected(model: Store) { storeSelected(model) }

    private fun storeSelected(model: Store) {
        handleStoreSelection(model)
    }

    //region Broadcast
    private var mReceiver: BroadcastReceiver? = null
    /**
     * unregisterBroadcast sets mReceiver to null whenever a context is present, so a fresh
     * receiver is normally created and registered for both actions.
     */
    private fun registerBroadcast() {
        context?.also { context ->
            unregisterBroadcast()
            if (mReceiver == null) {
                mReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // Sign-in and sign-out both end up clearing the list and resetting paging.
                        when(intent.action) {
                            "kUserSignIn" -> userSignInNotification()
                            "kUserSignOut" -> userSignOutNotification()
                        }
                    }
                }
            }
            mReceiver?.also {
                LocalBroadcastManager.getInstance(context).apply {
                    registerReceiver(it, IntentFilter("kUserSignIn"))
                    registerReceiver(it, IntentFilter("kUserSignOut"))
                }
            }
        }
    }

    private fun unregisterBroadcast() {
        // With no context the method returns early, so mReceiver is neither unregistered nor
        // cleared.
        val context = this.context ?: return
        mReceiver?.also {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it) }
        mReceiver = null
    }
    //endregion
}
