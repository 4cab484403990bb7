/*
 * Shows offers for the address held in AppSession.selectedMSAddress in two segments, one built
 * from offers and one from stores, and sends offer, store and tobacco taps through login and age
 * verification. The address moves from AppSession through checkForAddressChangeAndReloadStores
 * into the msAddress setter, and then through loadData into whichever list view is visible. The
 * three result launchers are property initializers, so they are registered when the fragment is
 * constructed. The fields ageVerificationTokenModel, loyaltyDetailViewModel and
 * isForViewTobaccoOffers keep the pending request while a launched login activity is open. Local
 * broadcasts for sign in, sign out and age verification are registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.offers

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesActivity
import com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.MyAddressesViewModel
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view.LocationNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view.DealsLoginView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail.LoyaltyDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchActivity
import com.norbelor.modisoftrewards.activities.menu_flow.store_search.StoreSearchViewModel
import com.norbelor.modisoftrewards.activities.offers_flow.offers.by_offers_view.ByOffersView
import com.norbelor.modisoftrewards.activities.offers_flow.offers.by_stores_view.ByStoresView
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.TobaccoOffersActivity
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.TobaccoOffersViewModel
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.segmentcontrol.EnumSegmentViewTheme
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.databinding.FragmentOffersBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.AddressesService
import com.norbelor.modisoftrewards.module.webservices.StoreService

class OffersFragment : DashboardBaseFragment() {
	/**
	 * The view getters below read binding on each access, so they can only be used after
	 * onCreateView has assigned it.
	 */
	private var binding by autoCleared<FragmentOffersBinding>()
	private val locationNavBarView: LocationNavBarView
		get() = binding.locationNavBarView
	private val segmentControlView: SegmentControlView
		get() = binding.segmentControlView
	private val viewTobaccoOffers: PrimaryActionButton
		get() = binding.viewTobaccoOffers
	private val baseView: FrameLayout
		get() = binding.baseView
	private val byOffersView: ByOffersView
		get() = binding.byOffersView
	private val byStoresView: ByStoresView
		get() = binding.byStoresView
	private val messageView: MessageView
		get() = binding.messageView

	// Reloads the lists for a new address, or shows the "no address" message when cleared
	private var msAddress: MSAddress? = null
		set(value) {
			// The setter has no equality check, so assigning the same address again still reruns
			// the show-and-load branch. checkForAddressChangeAndReloadStores relies on this to
			// refill the lists after it clears them.
			field = value
			if (value != null) {
				showStoresContentView()
				loadData()
			} else {
				showNoAddressSelectedMsg()
			}
		}
	/**
	 * Stays true until the first onResume runs refreshViewForFirstTime. It is set back to true on
	 * sign in, on sign out, and when the address fetch returns after the view is gone, so the next
	 * onResume repeats the initial load.
	 */
	private var isFirstTime = true
	/**
	 * The address picker result clears this so the onResume that follows skips a second address
	 * check, because onUserAddressChange has already done it. onResume resets it to true.
	 */
	private var shouldHandleOnResume = true

	private var mReceiver: BroadcastReceiver? = null
	/**
	 * Holds a one-shot segment request for the next onResume: true selects segment 0, false
	 * selects segment 1, and null leaves the current selection.
	 */
	var isSelectByOffersSegment: Boolean? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The binding is assigned before any listener is wired, because every view getter reads
		// through it.
		val root = FragmentOffersBinding.inflate(inflater, container, false).also {
			binding = it
		}.root

		locationNavBarView.setOnLocationClick {
			showLocationSearchScreen()
		}
		locationNavBarView.setOnSearchClick {
			showStoreSearchScreen()
		}

		// Segment order matters: onSegmentClick treats index 0 as the offers list and any other
		// index as the stores list. Index 0 is selected first.
		segmentControlView.reloadContentWithTitles(
			listOf(
				MSResources.string(R.string.by_offers_text, true),
				MSResources.string(R.string.by_stores_text, true),
			),
			0,
			enumSegmentTheme = EnumSegmentViewTheme.First,
		) { index, _ ->
			onSegmentClick(index)
		}


		viewTobaccoOffers.text = MSResources.string(R.string.view_tobacco_offers_text, true)
		viewTobaccoOffers.setOnClickListener {
			viewTobaccoOffersClicked()
		}
		byOffersView.setOnOfferClick { model, index ->
			handleOfferClick(model, index)
		}
		byOffersView.setOnOfferVerifyAgeClick {
			handleOfferAgeVerification(
				tokenModel = it.tokenModel,
				isForViewTobaccoOffers = false
			)
		}
		byStoresView.setOnStoreClick {
			handleStoreSelection(it)
		}
		// Each view creation registers again. registerBroadcast unregisters the earlier receiver
		// first, so the same events are not delivered twice.
		registerBroadcast()
		return root
	}

	/**
	 * The receiver lives until onDestroy, which can be after the view is gone, so the sign-in and
	 * sign-out handlers check view before touching list views.
	 */
	override fun onDestroy() {
		super.onDestroy()
		unregisterBroadcast()
	}

	override fun onResume() {
		super.onResume()

		isSelectByOffersSegment?.let {
			segmentControlView.selectSegment(if (it) 0 else 1)
			isSelectByOffersSegment = null
		}

		locationNavBarView.updateBadge()
		locationNavBarView.refreshUserAddressDetailForOffers()
		// The first resume also starts a background location fetch and the initial address load.
		// Later resumes only compare the shown address with the session one.
		if (isFirstTime) {
			activity?.let {
				LocationService.getCurrentLocationInBackGround(it, false)
			}
			refreshViewForFirstTime()
			isFirstTime = false
		} else if (shouldHandleOnResume) {
			checkForAddressChangeAndReloadStores()
		}
		shouldHandleOnResume = true
	}

	override fun fragmentWillShow() {
	}

	/**
	 * If the session already has an address, the network fetch is skipped. Otherwise baseView is
	 * hidden until the customer addresses come back.
	 */
	private fun refreshViewForFirstTime() {
		val context = context ?: return
		if (AppSession.selectedMSAddress != null) {
			checkForAddressChangeAndReloadStores()
			return
		}
		baseView.setInvisibleState(true)
		AddressesService().getCustomerAddresses(
			context,
			{ list ->
				if (view == null) {
					isFirstTime = true
					return@getCustomerAddresses
				}
				baseView.setInvisibleState(false)
				// If the default address for the list is null, msAddress stays null after the
				// reload check, and the picker is opened.
				onUserAddressChange(MSAddress.getDefaultAddress(list))
				if (msAddress == null) {
					showLocationSearchScreen()
				}
			},
			{
				// On failure the content is shown again only if the view still exists. The error
				// is always shown as a toast.
				if (view != null) baseView.setInvisibleState(false)
				context.showToast(it)
			},
		)
	}

	/**
	 * The session is written first because checkForAddressChangeAndReloadStores compares msAddress
	 * against AppSession.selectedMSAddress.
	 */
	private fun onUserAddressChange(msAddress: MSAddress?) {
		AppSession.selectedMSAddress = msAddress
		locationNavBarView.refreshUserAddressDetailForOffers()
		checkForAddressChangeAndReloadStores()
	}

	/**
	 * Without a current address, the search is replaced by the address picker.
	 */
	private fun showStoreSearchScreen() {
		msAddress?.let {
			activity?.apply {
				gotoActivity(
					StoreSearchActivity::class,
					false,
					mapOf(
						"KeyViewModel" to StoreSearchViewModel(it).objectToJsonString(),
					)
				)
			}
		} ?: showLocationSearchScreen()
	}

	private fun showLocationSearchScreen() {
		val intent = Intent(context, MyAddressesActivity::class.java)
		intent.addExtra(
			"KeyViewModel",
			MyAddressesViewModel(allowToSelectAddress = true).objectToJsonString(),
		)
		addressesSelectResultLauncher.launch(intent)
	}

	/**
	 * The picker returns the chosen address as a JSON string under "KeyViewModel". A result that
	 * is not OK, a value that is not a String, or a failed parse leaves everything unchanged.
	 */
	private val addressesSelectResultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				result.data?.extras?.get("KeyViewModel")?.let {
					it as? String
				}?.let {
					it.jsonStringToObject(MSAddress::class.java)
				}?.apply {
					shouldHandleOnResume = false
					onUserAddressChange(this)
				}
			}
		}

	/**
	 * Needs both an activity and an address. A store with no order type starts with orderTypeId 0.
	 */
	private fun handleStoreSelection(store: Store) {
		val activity = activity ?: return
		val msAddress = msAddress ?: run {
			showLocationSearchScreen()
			return
		}
		CartUtility().handleStoreSelectionForDeals(
			activity,
			store.clientCode,
			store.storeId,
			msAddress,
			orderTypeId = store.orderTypeToStartOrder?.typeId ?: 0,
		)
	}

	/**
	 * An already verified user goes straight to the tobacco offers screen. Otherwise a token is
	 * taken from the list views or, if neither has one, fetched through a store lookup by zip and
	 * coordinates. Verification then runs with isForViewTobaccoOffers true, and when it succeeds
	 * this method is called again and takes the first branch.
	 */
	internal fun viewTobaccoOffersClicked() {
		val activity = activity ?: return
		val msAddress = msAddress ?: run {
			showLocationSearchScreen()
			return
		}
		if (AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true) {
			activity.gotoActivity(
				TobaccoOffersActivity::class,
				false,
				mapOf(
					"KeyViewModel" to TobaccoOffersViewModel(msAddress).objectToJsonString(),
				)
			)
			return
		}

		val ageVerificationTokenModel = getTokenModelForAgeVerification()
		if (ageVerificationTokenModel == null) {
			StoreService().getRandomStoreIdByLatLongSearch(
				activity,
				msAddress.zip,
				msAddress.latitude,
				msAddress.longitude,
				onSuccessResponse = {
					(it.messageIfError to context)
						.takeIf { (msg, context) -> msg != null && context != null }
						?.apply {
							second!!.showToast(first!!)
						} ?: run {
						// Both ids must be positive, for example orderId 12 and id 5 give
						// TokenModel(12, 5). A zero in either id ends in the generic error toast.
						if (it.orderId > 0 && it.id > 0) {
							handleOfferAgeVerification(
								tokenModel = TokenModel(
									it.orderId,
									it.id,
								),
								isForViewTobaccoOffers = true
							)
						} else {
							context?.showToast(MSResources.string(R.string.generic_error_response_message))
						}
					}
				},
				onFailureResponse = {
					context?.showToast(it)
				},
			)
		} else {
			handleOfferAgeVerification(
				tokenModel = ageVerificationTokenModel,
				isForViewTobaccoOffers = true
			)
		}
	}

	/**
	 * Promo and combo deals open the apply-deal screen directly. Other deals first go through the
	 * login check.
	 */
	private fun handleOfferClick(model: OffersListViewModel, index: Int) {
		if (model.deal.isPromoOrComboDeal) {
			checkAndShowApplyDealScreen(
				tokenModel = model.tokenModel,
				deal = model.deal,
				index = index,
			)
			return
		}
		nonPromoOrComboOfferClick(model, index)
	}

	/**
	 * Needs a context and an address. Without an address, the picker opens instead of the deal
	 * screen.
	 */
	private fun checkAndShowApplyDealScreen(tokenModel: TokenModel, deal: Deal, index: Int) {
		context ?: return
		val msAddress = msAddress ?: run {
			showLocationSearchScreen()
			return
		}
		ApplyDealView.showApplyDealScreen(
			context = context!!,
			tokenModel = tokenModel,
			deal = deal,
			msAddress = msAddress,
			index = index,
			onApplyDealClick = {

			},
		)
	}

	private fun nonPromoOrComboOfferClick(model: OffersListViewModel, index: Int) {
		checkAndLoginLoginForLoyaltyDetailScreen(
			loyaltyDetailViewModel = LoyaltyDetailViewModel(
				tokenModel = model.tokenModel,
				deal = model.deal,
				index = index,
			)
		)
	}

	/**
	 * Holds the deal chosen before login so that logicSuccessResultLauncher can reopen it once
	 * login succeeds.
	 */
	private var loyaltyDetailViewModel: LoyaltyDetailViewModel? = null

	/**
	 * Both pending fields are cleared first, so that an older age-verification token or deal
	 * cannot be picked up later. A logged-in user sees the deal at once. Otherwise the deals login
	 * prompt appears, and its callback stores the pending deal before launching login.
	 */
	private fun checkAndLoginLoginForLoyaltyDetailScreen(loyaltyDetailViewModel: LoyaltyDetailViewModel) {
		val context = context ?: return
		ageVerificationTokenModel = null
		this.loyaltyDetailViewModel = null
		if (AppSession.isUserLogin()) {
			showLoyaltyDetailScreen(loyaltyDetailViewModel)
		} else {
			DealsLoginView.showDealsLoginView(
				context,
				DealLoginViewModel(loyaltyDetailViewModel.deal)
			) {
				this.loyaltyDetailViewModel = loyaltyDetailViewModel
				val intent = Intent(context, LoginActivity::class.java)
				intent.addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
				logicSuccessResultLauncher.launch(intent)
			}
		}
	}

	/**
	 * A cancelled login leaves loyaltyDetailViewModel set until the next offer click clears it.
	 */
	private val logicSuccessResultLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				loyaltyDetailViewModel?.let {
					showLoyaltyDetailScreen(it)
				}
			}
		}

	/**
	 * Opens the apply-deal screen with the stored token, deal and index.
	 */
	private fun showLoyaltyDetailScreen(vm: LoyaltyDetailViewModel) {
		checkAndShowApplyDealScreen(
			vm.tokenModel,
			vm.deal,
			vm.index,
		)
	}

	/// Age Verification For offer handling

	private var ageVerificationTokenModel: TokenModel? = null
	/**
	 * Records whether verification began from the tobacco button. The login result reads it after
	 * the login activity returns.
	 */
	private var isForViewTobaccoOffers: Boolean = false

	/**
	 * Pending state is reset first. A logged-in, verified user proceeds at once, and a logged-in,
	 * unverified user gets the verification screen. A user who is not logged in has the token and
	 * flag stored, and login is launched.
	 */
	private fun handleOfferAgeVerification(
		tokenModel: TokenModel,
		isForViewTobaccoOffers: Boolean,
	) {
		this.ageVerificationTokenModel = null
		this.loyaltyDetailViewModel = null
		this.isForViewTobaccoOffers = false
		if (AppSession.isUserLogin()) {
			val isAgeVerified =
				AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true
			if (isAgeVerified) {
				onAgeVerified(isForViewTobaccoOffers)
			} else {
				showUserAgeVerificationScreen(
					tokenModel,
					isForViewTobaccoOffers = isForViewTobaccoOffers
				)
			}
		} else {
			this.ageVerificationTokenModel = tokenModel
			this.isForViewTobaccoOffers = isForViewTobaccoOffers
			val intent = Intent(context, LoginActivity::class.java)
			intent.addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
			logicSuccessResultForOfferAgeVerificationLauncher.launch(intent)
		}
	}

	/**
	 * After a successful login, the age flag is read from the new login response. A verified user
	 * proceeds, and an unverified one gets the verification screen with the token stored before
	 * login.
	 */
	private val logicSuccessResultForOfferAgeVerificationLauncher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
			if (result.resultCode == Activity.RESULT_OK) {
				AppSession.loginResponse?.let {
					if (it.posCustomerInfo.isAgeVerified) {
						onAgeVerified(isForViewTobaccoOffers)
					} else {
						ageVerificationTokenModel?.let { tokenModel ->
							showUserAgeVerificationScreen(
								tokenModel,
								isForViewTobaccoOffers = isForViewTobaccoOffers
							)
						}
					}
				}
			}
		}

	/**
	 * After verification, the tobacco case calls viewTobaccoOffersClicked again, which checks
	 * isAgeVerified once more.
	 */
	private fun showUserAgeVerificationScreen(
		tokenModel: TokenModel,
		isForViewTobaccoOffers: Boolean,
	) {
		context ?: return
		UserAgeVerificationView.showUserAgeVerificationView(context!!, tokenModel) {
			if (isForViewTobaccoOffers) {
				viewTobaccoOffersClicked()
			}
		}
	}

	/**
	 * The offers list is updated first. The tobacco flow is re-entered only when verification
	 * started from the tobacco button.
	 */
	private fun onAgeVerified(isForViewTobaccoOffers: Boolean) {
		onUserAgeVerification()

		if (isForViewTobaccoOffers) {
			viewTobaccoOffersClicked()
		}
	}

	/// Age Verification For offer handling

	private fun onSegmentClick(index: Int) {
		// Index 0 shows byOffersView and any other index shows byStoresView. loadData then
		// refreshes only the view that is now visible.
		byOffersView.setInvisibleState(index != 0)
		byStoresView.setInvisibleState(index == 0)
		loadData()
	}


	/**
	 * isFirstTime is reset even when the view is gone, so the next onResume reloads the addresses.
	 */
	private fun userSignOutNotification() {
		isFirstTime = true
		view ?: return
		byOffersView.clearData()
		byStoresView.clearData()
	}

	/**
	 * Like sign out, this resets isFirstTime, and it reloads both lists only while the view
	 * exists.
	 */
	private fun userSignInNotification() {
		isFirstTime = true
		view ?: return
		byOffersView.reloadData()
		byStoresView.reloadData()
	}

	/**
	 * A token is used only when both of its values are positive, and byOffersView is checked
	 * before byStoresView. For example, a tobaccoCCode of 0 in byOffersView falls through to
	 * byStoresView. Null makes the caller fetch one.
	 */
	private fun getTokenModelForAgeVerification(): TokenModel? {
		if (byOffersView.tobaccoCCode > 0 && byOffersView.tobaccoSID > 0) {
			return TokenModel(byOffersView.tobaccoCCode, byOffersView.tobaccoSID)
		}
		if (byStoresView.tobaccoCCode > 0 && byStoresView.tobaccoSID > 0) {
			return TokenModel(byStoresView.tobaccoCCode, byStoresView.tobaccoSID)
		}
		return null
	}

	/**
	 * Reloads when either insertedOn is missing, when they differ, or when the visible list is
	 * empty. For example, equal insertedOn values with 0 visible items still reload. Assigning
	 * msAddress runs its setter, which loads data or shows the no-address message when the session
	 * has no address.
	 */
	private fun checkForAddressChangeAndReloadStores() {
		val itemInsertedOn = msAddress?.insertedOn
		val selectedAddressInsertedOn = AppSession.selectedMSAddress?.insertedOn
		if (itemInsertedOn == null || selectedAddressInsertedOn == null
			|| itemInsertedOn != selectedAddressInsertedOn
			|| currentVisibleCount() <= 0
		) {
			byOffersView.clearData()
			byStoresView.clearData()
			msAddress = AppSession.selectedMSAddress
		}
	}

	/**
	 * Only the visible segment is refreshed. The hidden one is loaded when onSegmentClick switches
	 * to it.
	 */
	private fun loadData() {
		val msAddress = msAddress ?: return
		if (byOffersView.isVisible) {
			byOffersView.refreshView(msAddress)
		}
		if (byStoresView.isVisible) {
			byStoresView.refreshView(msAddress)
		}
	}

	/**
	 * Counts items in the visible segment only. checkForAddressChangeAndReloadStores treats 0 or
	 * less as empty.
	 */
	private fun currentVisibleCount(): Long {
		return if (byOffersView.isVisible) {
			byOffersView.currentVisibleCount()
		} else {
			byStoresView.currentVisibleCount()
		}
	}

	/**
	 * Only byOffersView is told about the verification.
	 */
	private fun onUserAgeVerification() {
		view ?: return
		byOffersView.onUserAgeVerification()
	}

	private fun showStoresContentView() {
		hideShowStoreContentView(false)
		messageView.setInvisibleState(true)
	}

	private fun showNoAddressSelectedMsg() {
		hideShowStoreContentView(true)
		showMessageView(
			MSResources.string(R.string.no_address_selected_for_near_by_stores_message),
			false,
		)
	}

	private fun showMessageView(msg: String, showRefreshButton: Boolean) {
		messageView.setInvisibleState(false)
		messageView.updateMessageView(msg, showRefreshButton)
	}

	/**
	 * The content and the segment control are hidden or shown together. The message view is
	 * handled by the callers.
	 */
	private fun hideShowStoreContentView(isHide: Boolean) {
		baseView.setInvisibleState(isHide)
		segmentControlView.setInvisibleState(isHide)
	}

	/**
	 * unregisterBroadcast clears mReceiver before the null check, so a new receiver is built each
	 * time. One receiver is registered under the three action filters.
	 */
	private fun registerBroadcast() {
		val context = context ?: return
		unregisterBroadcast()
		if (mReceiver == null) {
			mReceiver = object : BroadcastReceiver() {
				override fun onReceive(context: Context, intent: Intent) {
					when (intent.action) {
						"kUserSignOut" -> {
							userSignOutNotification()
						}
						"kUserSignIn" -> {
							userSignInNotification()
						}
						"kUserAgeVerified" -> {
							onUserAgeVerification()
						}
					}
				}
			}
		}
		mReceiver?.let {
			LocalBroadcastManager.getInstance(context).apply {
				registerReceiver(it, IntentFilter("kUserSignIn"))
				registerReceiver(it, IntentFilter("kUserSignOut"))
				registerReceiver(it, IntentFilter("kUserAgeVerified"))
			}
		}
	}

	/**
	 * With no context, this returns early and mReceiver is kept.
	 */
	private fun unregisterBroadcast() {
		val context = context ?: return
		mReceiver?.let {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
		}
		mReceiver = null
	}
}
