/*
 * Shows the deals for one store: a collapsing header, a row of segment tabs, and four panels for
 * offers, restricted-product offers, rewards and punch cards. The store and address come from a
 * JSON view model in the hosting activity's intent. After the first layout, the fragment fetches
 * the store's deals and builds one tab per non-empty category. Clicks on claims and offers pass
 * through a login gate and sometimes an age gate, and then open the apply-deal screen. Login
 * results return through activity-result launchers, and an age-verified broadcast or an age
 * callback reloads the offer panels.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.message_view.MessageView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view.DealsLoginView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail.LoyaltyDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_my_punch_cards_view.StoreMyPunchCardsView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_my_rewards_view.StoreMyRewardsView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_offers_view.StoreOffersView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_tobacco_offers_view.StoreTobaccoOffersModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_tobacco_offers_view.StoreTobaccoOffersView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.menu_flow.store_detail.StoreDetailHeaderView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.segmentcontrol.ScrollSegmentView
import com.norbelor.modisoftrewards.controls.segmentcontrol.ScrollSegmentViewModel
import com.norbelor.modisoftrewards.databinding.FragmentStoreDealsBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.model.DealTypeBaseRendererModel
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import com.norbelor.modisoftrewards.module.webservices.StoreService
import kotlin.math.abs

/**
 * Keeps no saved state, so a recreated fragment reads the view model again from the activity
 * intent and fetches the deals again.
 */
class StoreDealsFragment : BaseFragment() {

    //region === Private Variables ===
    private var viewModel: StoreDealsViewModel? = null

    /**
     * Each view getter below reads this binding when it is called, so they can only be used while
     * the delegate holds a binding.
     */
    private var binding by autoCleared<FragmentStoreDealsBinding>()

    /**
     * Holds one entry per visible tab, in tab order, so a segment id is an index into this list.
     * Entries are either DealTypeBaseRendererModel or StoreTobaccoOffersModel, which is why the
     * element type is Any.
     */
    private val couponsAndDeals = mutableListOf<Any>()

    /**
     * The header's left edge in pixels, captured once after layout, is the margin used when the
     * header is fully expanded.
     */
    private var movableBaseViewLeadingInitial = 0f

    /**
     * The back button's left edge in pixels, captured with the value above and used to find where
     * the collapsed title must stop.
     */
    private var backViewLeadingInitial = 0f

    /**
     * These tab ids mark which panel a DealTypeBaseRendererModel belongs to. They are separate
     * from the segment ids, which are list indices.
     */
    private var kMyRewardsTabId = 1
    private var kOffersTabId = 2
    private var kMyPunchCardTabId = 3
    /**
     * Caches the last collapse progress so the offset listener skips alpha and margin work when
     * the offset yields the same value.
     */
    private var lastProgressValue: Float = 0f
    /**
     * The segment shown before a tab click; -1 means none yet. The age gate uses it to move the
     * selection back when the restricted tab is refused.
     */
    private var lastSelectedSegmentId: Long = -1

    /**
     * Resumes a claim after login: when the login activity returns RESULT_OK, the deal kept in
     * loyaltyDetailViewModel is opened. A cancelled login, or no kept deal, does nothing.
     */
    private val logicSuccessResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                loyaltyDetailViewModel?.let { vm ->
                    showLoyaltyDetailScreen(vm)
                }
            }
        }

    /**
     * Resumes the age gate after login. A verified user goes on to the segment saved in segmentId,
     * and an unverified user gets the verification screen. If the session has no login response,
     * nothing happens.
     */
    private val logicSuccessResultForOfferAgeVerificationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                AppSession.loginResponse?.let { loginResponse ->
                    // The user is already signed-in.
                    if (loginResponse.posCustomerInfo.isAgeVerified) {
                        onAgeVerified(segmentId)
                    } else {
                        showUserAgeVerificationScreen()
                    }
                }
            }
        }

    /**
     * Created in registerBroadcast and cleared in unregisterBroadcast, so at most one local
     * receiver is registered at a time.
     */
    private var mReceiver: BroadcastReceiver? = null

    /**
     * The claim waiting for a login to finish. It is set only when the login activity is launched,
     * and cleared at the start of every new claim, so an old claim is never resumed.
     */
    private var loyaltyDetailViewModel: LoyaltyDetailViewModel? = null
    /**
     * The segment index waiting on the age gate, or null when the gate was opened from inside an
     * offer list rather than from a tab.
     */
    private var segmentId: Long? = null
    //endregion

    //region === Named View Binding Variables ===
    private val appBarLayout: AppBarLayout get() = binding.appBarLayout

    private val backView: MaterialCardView get() = binding.backView

    private val storeDetailHeaderView: StoreDetailHeaderView get() = binding.storeDetailHeaderView

    private val movableBaseView: View get() = binding.movableBaseView

    private val movableTopBorderView: View get() = binding.movableTopBorderView

    private val dealTypesScrollSegmentView: ScrollSegmentView get() = binding.dealTypesScrollSegmentView

    private val movableBottomBorderView: View get() = binding.movableBottomBorderView

    private val dealsBaseView: FrameLayout get() = binding.dealsBaseView

    private val storeTobaccoOffersView: StoreTobaccoOffersView get() = binding.storeTobaccoOffersView

    private val storeMyRewardsView: StoreMyRewardsView get() = binding.storeMyRewardsView

    private val storeMyPunchCardsView: StoreMyPunchCardsView get() = binding.storeMyPunchCardsView

    private val storeOffersView: StoreOffersView get() = binding.storeOffersView

    private val messageView: MessageView get() = binding.messageView

    //endregion

    //region === Base Methods ===


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be assigned before any view getter or listener setup below, because
        // they all read it.
        binding = FragmentStoreDealsBinding.inflate(inflater, container, false)

        // The view model arrives as a JSON string extra on the activity intent. A missing or
        // undecodable extra leaves it null, and the posted block below then leaves the screen.
        viewModel = (activity?.intent?.extras?.get("KeyViewModel") as? String)?.jsonStringToObject()

        backView.setOnClickListener { goBack() }

        // Punch-card claims, reward claims and non-promo offer clicks all end in
        // checkAndLoginLoginForLoyaltyDetailScreen, which adds the login gate before the
        // apply-deal screen.
        storeMyPunchCardsView.onPunchCardClaimClicked = { model, index ->
            onPunchCardClaimClicked(model, index)
        }
        storeMyRewardsView.onMyRewardsClaimClicked = { model, index ->
            onMyRewardsClaimClicked(model, index)
        }
        storeOffersView.onOfferClick = { model, index ->
            handleOfferClick(model, index)
        }
        // Age requests from inside an offer list pass null, so after verification the panels only
        // reload and the selected tab stays the same.
        storeOffersView.onOfferVerifyAgeClick = {
            handleOfferAgeVerification(null)
        }
        storeTobaccoOffersView.onOfferClick = { model, index ->
            handleOfferClick(model, index)
        }
        storeTobaccoOffersView.onOfferVerifyAgeClick = {
            handleOfferAgeVerification(null)
        }
        // Segment ids are the list indices given in didGotStores, so the conversion to Int is back
        // into couponsAndDeals.
        dealTypesScrollSegmentView.setOnSegmentClick {
            onSegmentClick(it.id.toInt())
        }

        // Everything stays hidden until the deals request decides between tabs, the no-deals
        // message and the no-store message.
        hideAllView()

        // The receiver is registered here and removed in onDestroy.
        registerBroadcast()

        // Deferred with post so that the left and width values read below are taken after the
        // pending layout pass, not as zero.
        binding.root.post {

            // The screen cannot work without a store, so it closes instead of showing an empty
            // state.
            if (viewModel == null) {
                goBack()
                return@post
            }

            storeDetailHeaderView.updateViewForDeals(viewModel!!.store)
            // These must be read before the offset listener runs, because each margin it computes
            // is relative to these starting positions.
            movableBaseViewLeadingInitial = movableBaseView.left.toFloat()
            backViewLeadingInitial = backView.left.toFloat()

            // Progress
            appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                var progress =
                    1 - (abs(verticalOffset.toFloat()) / storeDetailHeaderView.height)
                // Progress is 1 when the header is fully shown and falls to 0 as it scrolls away.
                // For example, a 200px header with an offset of -50 gives 1 - 50/200 = 0.75. The
                // clamp limits the value to 1.
                if (progress > 1.0f) {
                    progress = 1.0f
                }

                // Header and border alphas follow progress directly, so they fade out as the
                // header collapses.
                if (lastProgressValue != progress) {
                    // Update all views' transparency
                    storeDetailHeaderView.alpha = progress
                    movableTopBorderView.alpha = progress
                    movableBottomBorderView.alpha = progress

                    // Update store view and back button position
                    if (progress < 1.0f) {
                        // The point the collapsed title should reach: the back button's right edge
                        // plus a gap of 10dp on phones or 15dp on larger devices.
                        val backButtonRight =
                            backViewLeadingInitial + backView.width + MSResources.dpToPx(
                                if (MSResources.isPhone()) 10.0 else 15.0
                            )
                        // The total distance the header's left margin travels between fully
                        // expanded and fully collapsed.
                        val spaceBetweenBackButtonAndStoreTitle =
                            backButtonRight - movableBaseViewLeadingInitial
                        // Moves the margin in proportion to how far the header has collapsed. For
                        // example, with a start of 40px, a travel of 54px and a progress of 0.75
                        // (so a difference of 25), the margin is 40 + 54*25/100 = 53.5, which
                        // truncates to 53px.
                        val differenceInPercentage = abs(1.0f - progress) * 100
                        movableBaseView.setLeftRightMargin(
                            left = (movableBaseViewLeadingInitial + (spaceBetweenBackButtonAndStoreTitle * differenceInPercentage) / 100).toInt(),
                            null,
                            false
                        )
                    } else {
                        // At full expansion the margin returns exactly to its starting position,
                        // so rounding in the proportional branch cannot leave an offset.
                        movableBaseView.setLeftRightMargin(
                            left = movableBaseViewLeadingInitial.toInt(),
                            null,
                            false
                        )
                    }
                }
                // The value is stored even when unchanged, so the next callback compares against
                // the latest progress.
                lastProgressValue = progress
            }

            // Records this store as the user's last visited store. Both callbacks are empty, so
            // the result does not affect this screen.
            CustomerService().saveUserLastVisitStore(
                tokenModel = viewModel!!.store.tokenModel,
                {

                },
                {

                }
            )

            // Runs only once the view model is known to be non-null and the positions above are
            // captured.
            loadDataFromServer()
        }
        return binding.root
    }

    /**
     * Removes the receiver registered in onCreateView so broadcasts no longer reach this fragment
     * once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        unregisterBroadcast()
    }

    override fun onResume() {
        super.onResume()
    }

    //endregion

    //region === Action Methods ====

    private fun onSegmentClick(index: Int) {
        // All four panels are hidden first; then at most one is shown for the chosen entry, so
        // panels never overlap.
        storeTobaccoOffersView.setInvisibleState(true)
        storeOffersView.setInvisibleState(true)
        storeMyRewardsView.setInvisibleState(true)
        storeMyPunchCardsView.setInvisibleState(true)
        hideKeyboard()
        // An index with no entry leaves all panels hidden and does not update
        // lastSelectedSegmentId.
        couponsAndDeals.itemAtIndex(index)?.let { item ->
            val dealType = item as? DealTypeBaseRendererModel
            dealType?.let {
                if (dealType.tabId == kMyRewardsTabId) {
                    storeMyRewardsView.model = dealType
                    storeMyRewardsView.setInvisibleState(false)
                } else if (dealType.tabId == kOffersTabId) {
                    storeOffersView.model = dealType
                    storeOffersView.setInvisibleState(false)
                } else if (dealType.tabId == kMyPunchCardTabId) {
                    storeMyPunchCardsView.model = dealType
                    storeMyPunchCardsView.setInvisibleState(false)
                }
            }

            // The restricted-offers tab is gated. An unverified user starts the age gate with this
            // index, the selection moves back to the previous tab, and the method returns before
            // lastSelectedSegmentId changes.
            val tobaccoOffers = item as? StoreTobaccoOffersModel
            tobaccoOffers?.let {
                val isAgeVerified = AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true
                if (!isAgeVerified) {
                    handleOfferAgeVerification(index.toLong())
                    // On the very first click lastSelectedSegmentId is still -1, so the selection
                    // is set to an id that no segment has.
                    dealTypesScrollSegmentView.setSelectedId(lastSelectedSegmentId, true)
                    return
                } else {
                    storeTobaccoOffersView.setModel(tobaccoOffers)
                    storeTobaccoOffersView.setInvisibleState(false)
                }
            }
            // Recorded only after a panel has been allowed to show, so the age gate's fallback
            // always points to a tab that opened.
            lastSelectedSegmentId = index.toLong()
        }
    }

    //endregion

    //region === Custom Methods ===
    private fun loadDataFromServer() {
        // A detached fragment has no context for the request or its loader, so the load is
        // skipped.
        context ?: return

        val safeVM = viewModel
        hideKeyboard()
        if (safeVM == null) {
            hideShowNoStoreSelectedView()
            return
        }

        // Clears any old search text before the new data replaces the panels' content.
        clearSearchTextFieldView()
        // Both callbacks check view first, so a response that arrives after the view is destroyed
        // does not touch the cleared binding.
        StoreService().getStoreDeals(
            requireContext(),
            safeVM.store.tokenModel,
            isOffersOnly = false,
            latitude = safeVM.msAddress.latitude,
            longitude = safeVM.msAddress.longitude,
            showLoader = true,
            success = {
                if (view == null) return@getStoreDeals
                it.mileToCheckForCoupons = safeVM.store.mileToCheckForCoupons
                didGotStores(it, true)
            },
            failure = {
                if (view == null) return@getStoreDeals
                hideAllView()
                requireContext().showToast(it)
            }
        )
    }

    /**
     * Builds the tab list again from scratch: clear, push store details into each panel, add one
     * entry per non-empty category in a fixed order (offers, restricted offers, rewards, punch
     * cards), then build segments from that order.
     */
    private fun didGotStores(store: Store, shouldAutoSelectFirstTab: Boolean) {
        couponsAndDeals.clear()

        // Each panel gets the store's token and name. The punch-card panel gets the formatted
        // address instead of the distance.
        storeMyRewardsView.tokenModel = store.tokenModel
        storeMyRewardsView.storeName = store.storeName
        storeMyRewardsView.storeDistance = store.milesText

        storeOffersView.tokenModel = store.tokenModel
        storeOffersView.storeName = store.storeName
        storeOffersView.storeDistance = store.milesText

        storeMyPunchCardsView.tokenModel = store.tokenModel
        storeMyPunchCardsView.storeName = store.storeName
        storeMyPunchCardsView.storeAddress = store.formattedAddress(false)

        storeTobaccoOffersView.setTokenModel(store.tokenModel)
        storeTobaccoOffersView.setStoreName(store.storeName)
        storeTobaccoOffersView.setStoreDistance(store.milesText)

        // Each category becomes a tab only when it has items. For example, a store with offers and
        // rewards only gives the list [offers, rewards], with segment ids 0 and 1.
        if (store.deals.isNotEmpty()) {
            couponsAndDeals.add(
                DealTypeBaseRendererModel(
                    store.deals,
                    store.offersTabName,
                    tabId = kOffersTabId
                )
            )
        }

        // The restricted-offers tab also appears when its deal list is empty but the store's URL
        // for it is set.
        if (store.tobaccoDeals.isNotEmpty() || store.altriaURL.isNotEmpty()) {
            couponsAndDeals.add(
                StoreTobaccoOffersModel(
                    store.tobaccoDeals,
                    store.altriaURL,
                    store.altriaTabName
                )
            )
        }
        if (store.myRewards.isNotEmpty()) {
            couponsAndDeals.add(
                DealTypeBaseRendererModel(
                    store.myRewards,
                    store.myRewardsTabName,
                    tabId = kMyRewardsTabId
                )
            )
        }
        if (store.myPunchCards.isNotEmpty()) {
            couponsAndDeals.add(
                DealTypeBaseRendererModel(
                    store.myPunchCards,
                    store.myPunchCardTabName,
                    tabId = kMyPunchCardTabId
                )
            )
        }

        // The first segment is selected by default. selectedId stays null only when every category
        // was empty.
        var selectedId: Long? = null
        val segmentVMList = arrayListOf<ScrollSegmentViewModel>()
        // Each segment's id is its index in couponsAndDeals, which is how onSegmentClick finds the
        // entry again.
        couponsAndDeals.forEachIndexed { index, item ->
            if (item is DealTypeBaseRendererModel) {
                segmentVMList.add(ScrollSegmentViewModel(index.toLong(), item.tabName))
            }
            if (item is StoreTobaccoOffersModel) {
                segmentVMList.add(ScrollSegmentViewModel(index.toLong(), item.tabName))
            }
        }

        // firstOrNull covers the case of no segments, which leads to the no-deals message below.
        segmentVMList.firstOrNull()?.let {
            selectedId = it.id
        }
        selectedId?.let {
            hideShowNoDealsView(false)
            // Reset before the segments are built, so no earlier selection is used as the age
            // gate's fallback for the new data.
            lastSelectedSegmentId = -1
            dealTypesScrollSegmentView.initSegments(segmentVMList, it)
            // Resets scroll positions and runs the restricted panel's first-time setup. The only
            // shown caller passes true.
            if (shouldAutoSelectFirstTab) {
                storeTobaccoOffersView.doFirstTimeConfig()
                storeMyRewardsView.scrollToTop()
                storeMyPunchCardsView.scrollToTop()
                storeOffersView.scrollToTop()
            }
        } ?: run {
            // No category had content, so the message replaces the tabs and panels.
            hideShowNoDealsView(true)
        }

    }

    /**
     * Setting show to true displays the no-offers message and hides the tabs and panel area. False
     * does the reverse. The message text is set in both cases.
     */
    private fun hideShowNoDealsView(show: Boolean) {
        messageView.setInvisibleState(!show)
        dealsBaseView.setInvisibleState(show)
        dealTypesScrollSegmentView.setInvisibleState(show)

        messageView.updateMessageView(
            MSResources.string(R.string.no_offers_available_message),
            false
        )
    }

    /**
     * Used when there is no view model to load deals for. It shows the no-store message in place
     * of the tabs and panels.
     */
    private fun hideShowNoStoreSelectedView() {
        messageView.setInvisibleState(false)
        dealsBaseView.setInvisibleState(true)
        dealTypesScrollSegmentView.setInvisibleState(true)

        messageView.updateMessageView(
            MSResources.string(R.string.no_store_selected_for_offers_message),
            false
        )
    }

    /**
     * Hides the tabs, the panels and the message together. It is used before the first load and
     * when the request fails.
     */
    private fun hideAllView() {
        dealTypesScrollSegmentView.setInvisibleState(true)
        dealsBaseView.setInvisibleState(true)
        messageView.setInvisibleState(true)
    }

    /**
     * The restricted-offers panel is not cleared here.
     */
    private fun clearSearchTextFieldView() {
        storeMyRewardsView.clearSearchTextFieldView()
        storeMyPunchCardsView.clearSearchTextFieldView()
        storeOffersView.clearSearchTextFieldView()
    }

    //endregion

    //region === Offer List Event Handlers ===
    private fun handleOfferClick(model: OffersListViewModel, index: Int) {

        // Promo and combo deals open the apply-deal screen directly with no login check. Every
        // other offer goes through the login gate first.
        if (model.deal.isPromoOrComboDeal) {
            // If Promo or Combo Deal
            checkAndShowApplyDealScreen(model.tokenModel, model.deal, index)
        } else {
            nonPromoOrComboOfferClick(model, index)
        }
    }

    /**
     * The shared endpoint for all deal routes. It needs both a context and the view model, because
     * the apply-deal screen uses the view model's address. The completion callback is empty.
     */
    private fun checkAndShowApplyDealScreen(tokenModel: TokenModel, deal: Deal, index: Int) {
        context ?: return

        viewModel ?: return
        ApplyDealView.showApplyDealScreen(
            context = requireContext(),
            tokenModel,
            deal,
            viewModel!!.msAddress,
            index
        ) {

        }
    }

    /**
     * The card's token and deal are copied into the view model, along with the list index passed
     * on to the apply-deal screen.
     */
    private fun onPunchCardClaimClicked(model: MyPunchCardListModel, index: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(
            LoyaltyDetailViewModel(
                tokenModel = model.tokenModel,
                deal = model.deal,
                index = index
            )
        )
    }

    private fun onMyRewardsClaimClicked(model: MyRewardsListItemModel, index: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(
            LoyaltyDetailViewModel(
                tokenModel = model.tokenModel,
                deal = model.deal,
                index = index
            )
        )
    }

    /**
     * Wraps the offer the same way as a claim, so login handling is the same for offers and
     * claims.
     */
    private fun nonPromoOrComboOfferClick(model: OffersListViewModel, index: Int) {

        checkAndLoginLoginForLoyaltyDetailScreen(
            LoyaltyDetailViewModel(
                tokenModel = model.tokenModel,
                deal = model.deal,
                index = index
            )
        )
    }

    /**
     * Logged-in users go straight to the apply-deal screen. Other users see a deals login prompt,
     * and only when they tap login is the claim kept and the login activity launched.
     */
    private fun checkAndLoginLoginForLoyaltyDetailScreen(loyaltyDetailViewModel: LoyaltyDetailViewModel) {

        context ?: return

        // Drops any claim kept by an earlier flow, so a later login result cannot open the wrong
        // deal.
        this.loyaltyDetailViewModel = null
        val isUserLogin = AppSession.isUserLogin
        if (isUserLogin) {
            showLoyaltyDetailScreen(loyaltyDetailViewModel)
        } else {
            // Dismissing this prompt without tapping login leaves no claim kept, so a later
            // RESULT_OK opens nothing.
            DealsLoginView.showDealsLoginView(
                requireContext(),
                model = DealLoginViewModel(
                    loyaltyDetailViewModel.deal
                ),
                onLoginClick = {
                    this.loyaltyDetailViewModel = loyaltyDetailViewModel
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    intent.addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
                    logicSuccessResultLauncher.launch(intent)
                }
            )
        }
    }

    /**
     * Brings the login-gated and direct routes together at the apply-deal screen.
     */
    private fun showLoyaltyDetailScreen(loyaltyDetailViewModel: LoyaltyDetailViewModel) {
        checkAndShowApplyDealScreen(
            loyaltyDetailViewModel.tokenModel,
            loyaltyDetailViewModel.deal,
            loyaltyDetailViewModel.index
        )
    }

    /**
     * The single entry point for the age gate. It saves the target segment, then sends the user to
     * login, to verification or straight to the verified path.
     */
    private fun handleOfferAgeVerification(forIndex: Long?) {
        // Saved before any branch, because the login launcher and the verification callback both
        // read it later rather than taking it as a parameter.
        segmentId = forIndex
        if (AppSession.isUserLogin) {
            val isAgeVerified = AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true
            if (isAgeVerified) {
                onAgeVerified(forIndex)
            } else {
                showUserAgeVerificationScreen()
            }
        } else {
            // Redirect user to Login Screen
            val intent = Intent(context, LoginActivity::class.java)
            // Launched through the age-gate launcher, not the claim launcher, so a successful
            // login continues with age checks rather than a deal.
            intent.addExtra("KeyViewModel", LoginViewModel(false, false).objectToJsonString())
            logicSuccessResultForOfferAgeVerificationLauncher.launch(intent)
        }
    }

    /**
     * The verification screen is for the current store's token. Its success callback reselects the
     * saved segment, if any; the panels reload when the age-verified broadcast arrives.
     */
    private fun showUserAgeVerificationScreen() {
        context ?: return

        viewModel ?: return

        // Requires the view model; without it, the verification screen is not shown and the gate
        // ends silently.
        UserAgeVerificationView.showUserAgeVerificationView(
            requireContext(),
            viewModel!!.store.tokenModel,
            onAgeVerify = {
                segmentId?.let {
                    // With a null segmentId, such as a request from inside an offer list, nothing
                    // is reselected.
                    dealTypesScrollSegmentView.setSelectedId(it, true)
                }
            }
        )
    }

    /**
     * Reselects the saved segment so the restricted tab opens now that the check passes, then
     * reloads both offer panels.
     */
    private fun onAgeVerified(forIndex: Long?) {
        forIndex?.let {
            dealTypesScrollSegmentView.setSelectedId(it, true)
        }
        onUserAgeVerification()
    }

    /**
     * Both panels are reloaded because both offer lists raise age requests.
     */
    private fun onUserAgeVerification() {
        storeTobaccoOffersView.reloadData()
        storeOffersView.reloadData()
    }

    /**
     * Listens for the local age-verified action so the offer panels refresh when verification is
     * finished elsewhere.
     */
    private fun registerBroadcast() {
        context ?: return

        // Unregister default receiver
        unregisterBroadcast()

        // Always true here, since unregisterBroadcast above has just set mReceiver to null, so
        // every registration uses a new receiver.
        if (mReceiver === null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Intents with no action are ignored. Only the age-verified action triggers a
                    // reload.
                    val action = intent.action ?: return
                    if (action == "kUserAgeVerified") {
                        onUserAgeVerification()
                    }
                }
            }
        }
        // Registered with the local broadcast manager, so only broadcasts sent inside this app's
        // process reach it.
        mReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(it, IntentFilter("kUserAgeVerified"))
        }
    }

    /**
     * Without a context, the receiver is neither unregistered nor released, and the reference is
     * kept.
     */
    private fun unregisterBroadcast() {
        context ?: return

        mReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        // Cleared so the next registerBroadcast creates a new receiver instead of reusing an
        // unregistered one.
        mReceiver = null
    }

    // endregion
}
