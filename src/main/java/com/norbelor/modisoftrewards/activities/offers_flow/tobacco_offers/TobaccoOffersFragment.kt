/*
 * Shows tobacco offers in a list view, with an optional second segment that loads a coupons page
 * in a web view when the list view reports a non-empty URL. Tapping an offer leads to the
 * apply-deal screen. Offers that are not promo or combo deals need login first, and the tapped
 * offer is kept in loyaltyDetailViewModel while the login activity runs. The age-verify tap works
 * the same way through dealAgeVerification, then either reloads the list or opens the age
 * verification screen. A local broadcast receiver, registered when the view is created and removed
 * in onDestroy, reloads the list whenever age verification is announced elsewhere.
 */
package com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers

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
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view.DealsLoginView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail.LoyaltyDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.offers_web_view.OffersWebView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.offers_flow.tobacco_offers.by_tobacco_offers_view.ByTobaccoOffersView
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.segmentcontrol.EnumSegmentViewTheme
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.databinding.FragmentTobaccoOffersBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

class TobaccoOffersFragment : DashboardBaseFragment() {
    private var binding: FragmentTobaccoOffersBinding by autoCleared()

    /**
     * Parsed from the hosting activity's intent. It stays null when the extra is absent or not a
     * string, and then checkAndShowApplyDealScreen returns without showing anything.
     */
    private var viewModel: TobaccoOffersViewModel? = null
    /**
     * Offer waiting for the login result in the age verification flow; it is cleared at the start
     * of each flow so an old choice is not acted on.
     */
    private var dealAgeVerification: OffersListViewModel? = null
    /**
     * Offer waiting for the login result in the loyalty detail flow, cleared the same way as
     * dealAgeVerification.
     */
    private var loyaltyDetailViewModel: LoyaltyDetailViewModel? = null
    /**
     * Coupons page address from the list view; empty means no second segment and nothing to load.
     */
    private var altriaUrl = ""

    private val customNavBarView: CustomNavBarView get() = binding.customNavBarView
    private val segmentControlView: SegmentControlView get() = binding.segmentControlView
    private val baseView: FrameLayout get() = binding.baseView
    private val byTobaccoOffersView: ByTobaccoOffersView get() = binding.byTobaccoOffersView
    private val offersWebView: OffersWebView get() = binding.offersWebView

    // To Show loyalty detail
    private val logicSuccessResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Runs only when login returns RESULT_OK, resuming with the offer saved before launch;
            // a cancelled login leaves it unused.
            loyaltyDetailViewModel?.let { showLoyaltyDetailScreen(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTobaccoOffersBinding.inflate(inflater, container, false)

        viewModel = activity?.intent?.extras?.get(
            "KeyViewModel"
        )?.let { it as? String }?.let { jsonStringToObject(it, TobaccoOffersViewModel::class.java) }

        addView()
        // Registered here and unregistered in onDestroy; registerBroadcast drops any earlier
        // receiver first, so a repeated onCreateView does not leave two receivers registered.
        registerBroadcast()
        return binding.root
    }

    private fun addView() {
        customNavBarView.setOnBackClick {
            activity?.onBackPressed()
        }
        customNavBarView.apply {
            updateTitle(MSResources.string(R.string.tobacco_offers_text))
            configureActionViewForCart()
        }
        segmentControlView.setGoneState(true)

        byTobaccoOffersView.apply {
            setOnOfferClick { offerModel, index ->
                handleOfferClick(offerModel, index)
            }
            setOnOfferVerifyAgeClick {
                handleOfferAgeVerification(it)
            }

            setOnAltriaData {
                // Skips the update when the fragment has no view, since the segment control and
                // web view are reached through binding.
                if (view == null) return@setOnAltriaData
                // titles always holds the tobacco title and gains the coupons title only for a
                // non-empty URL; index 0 starts selected, matching the list being shown by
                // default.
                var titles = mutableListOf(MSResources.string(R.string.tobacco_offers_text, true))
                if (it.isNotEmpty()) {
                    titles.add(MSResources.string(R.string.mobile_coupons_text, true))
                }
                segmentControlView.reloadContentWithTitles(titles, 0, EnumSegmentViewTheme.First) { index, _ ->
                    onSegmentClick(index)
                }
                // The segment control is only shown when there is a coupons URL
                segmentControlView.setGoneState(it.isEmpty())
                altriaUrl = it
                offersWebView.doFirstTimeConfig()
            }

            // Passes the possibly null view model on to the list view.
            setViewModel(this@TobaccoOffersFragment.viewModel)
        }
    }

    private fun handleOfferClick(model: OffersListViewModel, index: Int) {
        // Promo or combo deals go straight to the apply-deal screen with no login check; other
        // deals must pass the login check first.
        if (model.deal.isPromoOrComboDeal)
            checkAndShowApplyDealScreen(
                model.tokenModel,
                model.deal,
                index
            )
        else
            nonPromoOrComboOfferClick(model, index)
    }

    private fun nonPromoOrComboOfferClick(model: OffersListViewModel, index: Int) {
        checkAndLoginLoginForLoyaltyDetailScreen(LoyaltyDetailViewModel(model.tokenModel, model.deal, index))
    }

    private fun checkAndLoginLoginForLoyaltyDetailScreen(vm: LoyaltyDetailViewModel) {
        // Without an attached context nothing is shown and the pending fields keep their values.
        val context = context ?: return

        // Clears both pending offers so only the flow started now can resume after login.
        dealAgeVerification = null
        loyaltyDetailViewModel = null

        if (AppSession.isUserLogin()) {
            showLoyaltyDetailScreen(vm)
        } else {
            DealsLoginView.showDealsLoginView(
                context,
                DealLoginViewModel(
                    vm.deal
                )
            ) {
                // Saved before launching login so the result callback knows which offer to resume.
                loyaltyDetailViewModel = vm

                val intent = Intent(context, LoginActivity::class.java)
                intent.addExtra(
                    "KeyViewModel",
                    objectToJsonString(LoginViewModel(false, false))
                )
                logicSuccessResultLauncher.launch(intent)
            }
        }
    }

    /**
     * The loyalty detail path ends on the same apply-deal screen, using the index carried in the
     * view model.
     */
    private fun showLoyaltyDetailScreen(vm: LoyaltyDetailViewModel) {
        checkAndShowApplyDealScreen(vm.tokenModel, vm.deal, vm.index)
    }

    // Main Observer
    private var mReceiver: BroadcastReceiver? = null

    override fun onDestroy() {
        super.onDestroy()
        unregisterBroadcast()
    }

    private fun checkAndShowApplyDealScreen(
        tokenModel: TokenModel,
        deal: Deal,
        index: Int
    ) {
        // Returns without showing anything when there is no context or the view model has no
        // msAddress.
        ApplyDealView.showApplyDealScreen(
            context ?: return,
            tokenModel,
            deal,
            viewModel?.msAddress ?: return,
            index
        ) {}
    }

    // Age verification
    private val logicSuccessResultForOfferAgeVerificationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            // After login the age flag is read from the new login response: verified users get a
            // list reload, others get the verification screen for the saved offer, and with no
            // saved offer it stops.
            AppSession.loginResponse?.let {
                if (it.posCustomerInfo.isAgeVerified) onUserAgeVerification()
                else showUserAgeVerificationScreen(dealAgeVerification ?: return@let)
            }
        }
    }

    private fun handleOfferAgeVerification(model: OffersListViewModel) {
        dealAgeVerification = null
        loyaltyDetailViewModel = null
        if (AppSession.isUserLogin()) {
            // Only an explicit true counts as verified; a missing response or missing customer
            // info leads to the verification screen.
            if (AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true) onUserAgeVerification()
            else showUserAgeVerificationScreen(model)
        } else {
            // Kept so the login result callback can open the verification screen for this offer.
            dealAgeVerification = model
            val intent = Intent(context, LoginActivity::class.java)
            intent.addExtra(
                "KeyViewModel",
                objectToJsonString(LoginViewModel(false, false))
            )
            logicSuccessResultForOfferAgeVerificationLauncher.launch(intent)
        }
    }

    private fun showUserAgeVerificationScreen(model: OffersListViewModel) {
        UserAgeVerificationView.showUserAgeVerificationView(
            context ?: return,
            model.tokenModel
        ) {}
    }

    private fun onUserAgeVerification() {
        // Reloads the list so the offers reflect the new age status; called from both launcher
        // callbacks and the broadcast receiver.
        byTobaccoOffersView.reloadData()
    }

    // Segment Event
    private fun onSegmentClick(index: Int) {
        // Index 0 shows the offer list and hides the web view, and any other index does the
        // opposite; for index 1 the list gets setInvisibleState(true) and the web view
        // setInvisibleState(false).
        byTobaccoOffersView.setInvisibleState(index != 0)
        offersWebView.setInvisibleState(index == 0)
        // The page is loaded again on each switch to the web view, and only when a URL was
        // received.
        if (offersWebView.visibility == View.VISIBLE && altriaUrl.isNotEmpty())
            offersWebView.loadWebView(altriaUrl)
    }

    // NotificationCenter
    private fun registerBroadcast() {
        context?.let { context ->
            unregisterBroadcast()

            // Always null here, since unregisterBroadcast has just cleared it, so a new receiver
            // is built on every call.
            if (mReceiver == null) {
                mReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        if (intent.action == "kUserAgeVerified") {
                            onUserAgeVerification()
                        }
                    }
                }
            }
            mReceiver?.let {
                // Uses local broadcasts only, filtered to the same action that onReceive checks.
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    it, IntentFilter("kUserAgeVerified")
                )
            }
        }
    }

    private fun unregisterBroadcast() {
        context?.let { context ->
            mReceiver?.let {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(
                    it
                )
            }
            // Clearing the receiver after unregistering lets the next registerBroadcast build a
            // new one; with no context, neither step happens.
            mReceiver = null
        }
    }
}
