/*
 * Shows the stores near the user's selected address as a paged grid, with recently visited stores
 * first and an optional row of business categories on top. On resume it picks an address from the
 * session or the server, and assigning msAddress fetches the order types and categories from the
 * server. Choosing an order type calls loadStores, which resets paging and requests page 1;
 * reaching the bottom of the list asks for the next page. pagingDetail, requestIsInProgress and
 * storesRequestId together keep one page request in flight and drop answers to stale requests. The
 * adapter's model list holds what is shown, and loadNewStoresData rebuilds it after every change.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.stores

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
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
import com.norbelor.modisoftrewards.activities.dashboard.store_list_view.PagingDetail
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreListItemView
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.stores.menu_business_categories_list_item_view.MenuBusinessCategoriesCellModel
import com.norbelor.modisoftrewards.activities.menu_flow.stores.order_types_view.OrderTypesView
import com.norbelor.modisoftrewards.databinding.FragmentStoresBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.NearByStoresResponse
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.AddressesService
import com.norbelor.modisoftrewards.module.webservices.StoreService

class StoresFragment : DashboardBaseFragment() {
    /**
     * Every view getter below reads through binding, so they may only be used while the view
     * exists; this is why each server callback checks view before touching them.
     */
    private var binding by autoCleared<FragmentStoresBinding>()
    private val locationNavBarView: LocationNavBarView get() = binding.locationNavBarView
    private val orderTypesView: OrderTypesView get() = binding.orderTypesView
    private val storesRecyclerView: RecyclerView get() = binding.storesRecyclerView
    private val messageView: MessageView get() = binding.messageView
    /**
     * Created and registered in onCreateView, unregistered in onDestroy.
     */
    private var mReceiver: BroadcastReceiver? = null
    /**
     * Blocks a second page request while one is outstanding; cleared by loadStores or by the
     * answer to the current request.
     */
    private var requestIsInProgress = false
    /**
     * Bumped by each loadStores; a callback whose captured id no longer matches is ignored, so a
     * slow page for an old order type or category filter can't overwrite the new list.
     */
    private var storesRequestId = 0
    /**
     * pageCount is sent as the page size, currentPage counts pages already loaded, and total holds
     * the server's count, where 0 means unknown or empty and turns off paging on scroll.
     */
    private var pagingDetail = PagingDetail(50, 0, 0)
    /**
     * Taken from the latest response; null before any response or after a reset, in which case
     * addStoreInRecentView keeps 3 recent stores.
     */
    private var recentStoreCount: Long? = null
    /**
     * Makes the next onResume run the first-time load; set back to true by sign-in and sign-out
     * broadcasts, and when the address fetch returns after the view is gone, so the next resume
     * tries again.
     */
    private var isFirstTime = true
    /**
     * Set to false when the address picker returns an address, since that path has already
     * reloaded; onResume then skips its address check once.
     */
    private var shouldHandleOnResume = true

    private val storesAdapter: StoresAdapter? get() {
        // Null if the adapter is not a StoresAdapter, so every adapter call in this class is
        // null-safe.
        return storesRecyclerView.adapter as? StoresAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoresBinding.inflate(inflater, container, false)

        locationNavBarView.setOnLocationClick { showLocationSearchScreen() }
        locationNavBarView.setOnSearchClick { showStoreSearchScreen() }
        // A new order type clears the chosen categories before reloading from page 1.
        orderTypesView.setOnOrderTypSelected {
            storesAdapter?.selectedGroupCategories = emptyList()
            loadStores()
        }

        // Re-assigning the address reloads the order types and stores
        messageView.setOnActionButtonClick {
            msAddress = msAddress
        }

        storesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        storesRecyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Pages only once the server total is known and fewer stores are shown than
                    // that total. canScrollVertically(1) is false at the bottom of the list; for
                    // example, with total 120 and page size 50, page 2 is requested when the first
                    // 50 have scrolled to the end.
                    if (pagingDetail.total != 0.toLong() && currentVisibleCount() < pagingDetail.total) {
                        if (!recyclerView.canScrollVertically(1)) {
                            loadNextStores()
                        }
                    }
                }
            }
        )
        // The third lambda lets the adapter start a fresh first-page load; both store callbacks
        // lead to showStoreDetailScreen.
        storesRecyclerView.adapter = StoresAdapter(
            emptyList(),
            emptyList(),
            { loadStores() },
            { store -> showStoreDetailScreen(store) },
            { store -> showStoreDetailScreen(store) }
        )
        // registerBroadcast unregisters any earlier receiver first, so a recreated view does not
        // register twice.
        registerBroadcast()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    override fun fragmentWillShow() {}

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume because the badge and the address may have changed on other
        // screens.
        locationNavBarView.updateBadge()
        locationNavBarView.refreshUserAddressDetail()
        if (isFirstTime) {
            // Only on the first resume: starts a background location fetch and the initial load.
            activity?.let { LocationService.getCurrentLocationInBackGround(it, false) }
            refreshViewForFirstTime()
            isFirstTime = false
        } else if (shouldHandleOnResume) {
            // Later resumes reload only if the session address differs from the one shown.
            checkForAddressChangeAndReloadStores()
        }
        // Reset so that only the resume right after a picker result is skipped.
        shouldHandleOnResume = true
    }

    private fun refreshViewForFirstTime() {
        val context = context ?: return
        // A session address is reused; otherwise the customer's addresses are fetched and the
        // default one is chosen.
        if (AppSession.selectedMSAddress != null) {
            checkForAddressChangeAndReloadStores()
        } else {
            // The list is hidden while the addresses load.
            storesRecyclerView.setInvisibleState(true)
            val webService = AddressesService()
            webService.getCustomerAddresses(
                context = context,
                successCallback = { msAddresses ->
                    if (view == null) {
                        isFirstTime = true
                        return@getCustomerAddresses
                    }
                    storesRecyclerView.setInvisibleState(false)
                    onUserAddressChange(MSAddress.getDefaultAddress(msAddresses))
                    if (msAddress == null) {
                        showLocationSearchScreen()
                    }
                },
                errorCallback = { error ->
                    if (view != null) storesRecyclerView.setInvisibleState(false)
                    context.showToast(error)
                }
            )
        }
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     * Only a RESULT_OK whose "KeyViewModel" extra is a JSON string that decodes to an MSAddress is
     * used; anything else is ignored.
     */
    private val addressesSelectResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.extras?.get("KeyViewModel").let {
                val address = (it as? String)?.jsonStringToObject(MSAddress::class.java) ?: return@registerForActivityResult
                shouldHandleOnResume = false
                onUserAddressChange(address)
            }
        }
    }

    private fun onUserAddressChange(msAddress: MSAddress?) {
        // Stored in the session first, because checkForAddressChangeAndReloadStores compares the
        // session address with msAddress.
        AppSession.selectedMSAddress = msAddress
        locationNavBarView.refreshUserAddressDetail()
        checkForAddressChangeAndReloadStores()
    }

    private fun showStoreSearchScreen() {
        val msAddress = msAddress
        val activity = activity
        // Searching needs an address, so the picker opens when there is none or when the fragment
        // is detached.
        if (msAddress == null || activity == null) {
            showLocationSearchScreen()
        } else {
            activity.gotoActivity(StoreSearchActivity::class, false, mapOf("KeyViewModel" to StoreSearchViewModel(msAddress).objectToJsonString()))
        }
    }

    private fun showLocationSearchScreen() {
        val intent = Intent(context, MyAddressesActivity::class.java)
        // The picker gets a MyAddressesViewModel built with true and answers through
        // addressesSelectResultLauncher.
        intent.addExtra("KeyViewModel", MyAddressesViewModel(true).objectToJsonString())
        addressesSelectResultLauncher.launch(intent)
    }

    private fun showStoreDetailScreen(store: Store) {
        // A null id means no order type is selected, and the tap is ignored; 0 means "any" was
        // selected but the store has no order type to start with.
        val orderTypeId = getOrderTypeId(store) ?: return
        if (orderTypeId == 0.toLong()) {
            context?.showToast(MSResources.string(R.string.no_valid_order_type_found_message))
            return
        }
        val msAddress = msAddress
        if (msAddress == null) {
            showLocationSearchScreen()
        } else {
            // A closed store only shows its closing message in a one-button popup.
            if (store.isStoreClosed) {
                activity?.let { AlertPopupView.showAlertPopupTypeForOneButton(it, store.storeCloseMsg, null) {} }
            } else {
                addStoreInRecentView(store)
                onStoreSelected(store.clientCode, store.storeId, msAddress, orderTypeId)
            }
        }
    }

    /**
     * Public entry that hands the selection to CartUtility; does nothing if the fragment is
     * detached.
     */
    fun onStoreSelected(clientCode: Long, storeId: Long, msAddress: MSAddress, orderTypeId: Long) {
        val activity = activity ?: return
        CartUtility().handleStoreSelection(
            activity = activity,
            clientCode = clientCode,
            storeId = storeId,
            msAddress = msAddress,
            orderTypeId = orderTypeId
        )
    }

    private fun addStoreInRecentView(store: Store) {
        // The tapped store joins the recent row only if it fits the selected order type, where 0
        // matches every store.
        val orderTypeId = orderTypesView.selectedOrderType?.typeId
        val storeMatchesOrderType = when {
            orderTypeId == null -> false
            orderTypeId == 0.toLong() -> true
            else -> store.orderTypes.any { it.typeId == orderTypeId }
        }
        if (!storeMatchesOrderType) return

        val recentStoreCount = recentStoreCount ?: 3
        var recentStores = mutableListOf<Store>()
        val allItemsCount = models().count()
        // Becomes true once a row holds a non-recent store; the loop stops after that row.
        var done = false
        // Recent stores come first; stop at the first row that also holds a regular store
        for (index in 0 until allItemsCount) {
            (models().itemAtIndex(index) as? HomeSearchedStoreCellModel)?.let { model ->
                val stores = model.stores ?: emptyList()
                recentStores.addAll(
                    stores.filter { it.isRecentStore }
                )
                done = done || stores.any { !it.isRecentStore }
            }
            if (done) break
        }
        // Any earlier entry for the same store is removed, so the tapped store moves to the front
        // instead of appearing twice.
        recentStores.filter { it.isSameStore(store) }.forEach {
            recentStores.remove(it)
        }
        // A copy is added, so setting isRecentStore below does not flag the store object in the
        // regular rows. With a limit of 3, tapping B in [A, B, C] gives [B, A, C], and tapping D
        // gives [D, A, B, C], cut to [D, A, B].
        recentStores.add(0, store.copy())
        if (recentStores.size > recentStoreCount) {
            recentStores = recentStores.subList(0, recentStoreCount.toInt())
        }
        recentStores.forEach { it.isRecentStore = true }
        // isFirstTime false keeps the regular stores already shown after the new recent row.
        loadNewStoresData(
            recentStores = recentStores,
            stores = emptyList(),
            isFirstTime = false,
        )
    }

    private fun checkForAddressChangeAndReloadStores() {
        val oldDate = msAddress?.insertedOn
        val newDate = AppSession.selectedMSAddress?.insertedOn
        // insertedOn is compared to tell addresses apart. The reload also runs when either date is
        // null or nothing is shown yet, and it happens by assigning msAddress.
        if (oldDate == null || newDate == null || oldDate != newDate || currentVisibleCount() <= 0) {
            msAddress = AppSession.selectedMSAddress
        }
    }

    /**
     * Each assignment has side effects, even of the same value: null shows the no-address message,
     * and any address reloads order types and categories.
     */
    private var msAddress: MSAddress? = null
        set(value) {
            field = value
            if (value == null) {
                showNoAddressSelectedMsg()
            } else {
                loadOrderAndGroupTypesFromServer()
            }
        }

    private fun loadOrderAndGroupTypesFromServer() {
        val context = context ?: return
        // Order types and list stay hidden until the server answers.
        hideShowStoreContentView(true)
        StoreService().getGetOrderAndGroupTypes(
            context = context,
            success = { response ->
                if (view == null) return@getGetOrderAndGroupTypes
                hideShowStoreContentView(false)
                storesAdapter?.updateModels(
                    if (response.groupCategories.isEmpty()) {
                        listOf()
                    } else {
                        listOf(MenuBusinessCategoriesCellModel(response.groupCategories))
                    }
                )
                storesAdapter?.selectedGroupCategories = emptyList()
                updateNearByStoresResponse(null, true)
                orderTypesView.refreshView(response.orderTypes)
            },
            failure = { error ->
                if (view == null) return@getGetOrderAndGroupTypes
                hideShowStoreContentView(false)
                storesAdapter?.updateModels(listOf())
                storesAdapter?.selectedGroupCategories = emptyList()
                updateNearByStoresResponse(null, true)
                orderTypesView.refreshView(listOf())
                showMessageView(
                    msg = error,
                    showRefreshButton = true,
                )
            },
        )
    }

    private fun currentVisibleCount(): Long {
        return pagingDetail.currentVisibleCount()
    }

    private fun loadStores() {
        // The reset comes first: the request id bump makes in-flight answers stale, and clearing
        // requestIsInProgress lets page 1 start at once.
        pagingDetail.currentPage = 0
        pagingDetail.total = 0
        requestIsInProgress = false
        storesRequestId++
        updateNearByStoresResponse(null, true)
        showStoresContentView()
        loadNextStores()
    }

    private fun loadNextStores() {

        val context = context ?: return
        val msAddress = msAddress
        val orderType = orderTypesView.selectedOrderType
        if (msAddress == null) {
            return showNoAddressSelectedMsg()
        }
        if (orderType == null) return
        if (requestIsInProgress) return
        // Stops when everything the server counted is already shown.
        if (pagingDetail.total != 0.toLong() && currentVisibleCount() >= pagingDetail.total) return

        requestIsInProgress = true
        // currentPage moves forward only on success, so a failed page is asked for again on the
        // next scroll.
        val nextPage = pagingDetail.currentPage + 1
        val requestId = storesRequestId
        StoreService().getNearByStores(
            context = context,
            zip = msAddress.zip,
            orderType = orderType.typeId,
            groupCodes = storesAdapter?.selectedGroupCategories ?: emptyList(),
            userLatitude = msAddress.latitude,
            userLongitude = msAddress.longitude,
            pageNo = nextPage,
            pageSize = pagingDetail.pageCount,
            success = { response ->
                if (requestId != storesRequestId) return@getNearByStores
                pagingDetail.currentPage = nextPage
                requestIsInProgress = false
                if (view == null) return@getNearByStores
                updateNearByStoresResponse(response, nextPage <= 1)
            },
            failure = { error ->
                if (requestId != storesRequestId) return@getNearByStores
                requestIsInProgress = false
                if (view == null) return@getNearByStores
                if (nextPage == 1.toLong()) {
                    // Only a failed first page empties the list and shows the error; a failed
                    // later page keeps the shown stores, and scrolling can retry it.
                    updateNearByStoresResponse(null, true)
                    showMessageView(error, true)
                }
            },
        )
    }

    private fun updateNearByStoresResponse(nearByStoresResponse: NearByStoresResponse?, isFirstTime: Boolean) {
        // Without a response, total falls to 0, which also stops paging on scroll.
        pagingDetail.total = nearByStoresResponse?.count ?: 0
        recentStoreCount = nearByStoresResponse?.recentStoreCount
        loadNewStoresData(nearByStoresResponse?.recentStores ?: emptyList(), nearByStoresResponse?.stores ?: emptyList(), isFirstTime)
    }

    /**
     * Rebuilds all rows: the existing category row stays on top, then come recentStores, then
     * (unless isFirstTime) the non-recent stores already shown, then the new stores. These are cut
     * into rows of itemsPerRow, so with 2 per row, 5 stores give rows of 2, 2 and 1.
     */
    private fun loadNewStoresData(recentStores: List<Store>, stores: List<Store>, isFirstTime: Boolean) {
        val models = mutableListOf<Any>()
        models().firstOrNull { it is MenuBusinessCategoriesCellModel }.let { model ->
            val cellModel = model as? MenuBusinessCategoriesCellModel
            if(cellModel != null){
                models.add(cellModel)
            }
        }

        val addedStores = mutableListOf<Store>()
        addedStores.addAll(recentStores)
        if (!isFirstTime) {
            for (item in models()) {
                addedStores.addAll(
                    (item as? HomeSearchedStoreCellModel)?.stores?.filter { !it.isRecentStore } ?: emptyList()
                )
            }
        }
        addedStores.addAll(stores)

        models.addAll(
            addedStores.chunked(HomeSearchedStoreListItemView.itemsPerRow()).map { HomeSearchedStoreCellModel(it) }
        )

        storesAdapter?.updateModels(models)
        // An empty result shows the no-nearby-stores message with a refresh button instead of the
        // list.
        if (addedStores.isEmpty()) {
            showMessageView(MSResources.string(R.string.no_near_by_stores_available_message), true)
        } else {
            showStoresContentView()
        }
    }

    private fun reloadData() {
        storesAdapter?.reloadData()
    }

    private fun showStoresContentView() {
        hideShowStoreContentView(false)
        messageView.setInvisibleState(true)
    }

    private fun showNoAddressSelectedMsg() {
        // Hides order types and list, and shows the message without a refresh button.
        hideShowStoreContentView(true)
        showMessageView(MSResources.string(R.string.no_address_selected_for_near_by_stores_message), false)
    }

    private fun showMessageView(msg: String, showRefreshButton: Boolean) {
        messageView.setInvisibleState(false)
        messageView.updateMessageView(msg, showRefreshButton)
    }

    private fun hideShowStoreContentView(isHide: Boolean) {
        orderTypesView.setInvisibleState(isHide)
        storesRecyclerView.setInvisibleState(isHide)
    }

    private fun getOrderTypeId(store: Store): Long? {
        val orderTypeId = orderTypesView.selectedOrderType?.typeId
        // With the "any" type (0), the store's own start order type is used, or 0 if it has none;
        // otherwise the selected id is returned, and it is null when nothing is selected.
        return if (orderTypeId == 0.toLong()) store.orderTypeToStartOrder?.typeId ?: 0.toLong() else orderTypeId
    }

    private fun models(): List<Any> {
        // Empty when there is no StoresAdapter.
        return storesAdapter?.models ?: emptyList()
    }

    private fun registerBroadcast() {
        val context = context ?: return
        // Unregistering clears mReceiver, so a new receiver is made each time and registered for
        // both the sign-in and the sign-out action.
        unregisterBroadcast()
        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "kUserSignIn" -> {
                            userSignInNotification()
                        }
                        "kUserSignOut" -> {
                            userSignOutNotification()
                        }
                    }
                }
            }
        }
        mReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kUserSignIn"))
            LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter("kUserSignOut"))
        }
    }

    private fun unregisterBroadcast() {
        val context = context ?: return
        mReceiver?.let {
            // Skipped when the fragment is detached, because a context is needed to reach the
            // LocalBroadcastManager.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
        mReceiver = null
    }

    /**
     * Sign-in and sign-out only mark the next onResume to redo the first-time load.
     */
    private fun userSignInNotification() {
        context ?: return
        isFirstTime = true
    }

    private fun userSignOutNotification() {
        isFirstTime = true
    }

}
