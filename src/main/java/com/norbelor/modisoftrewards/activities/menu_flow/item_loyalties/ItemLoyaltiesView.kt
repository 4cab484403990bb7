/*
 * A bottom-sheet view that lists the given deals for one store, labels each with that store's name
 * and distance, and sends taps either to an offer-detail callback or to a login prompt, depending
 * on whether the session is logged in. The companion's show function builds the view, makes its
 * close and detail callbacks dismiss the sheet, and loads the deals after the view is posted.
 * Age-verification taps branch on login and verified status. A local broadcast receiver,
 * registered in init and removed on detach, reloads the list when verification completes.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_loyalties

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.deals_login_view.DealsLoginView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail.LoyaltyDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutItemLoyaltiesViewBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.DealLoginViewModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.StoreService

/**
 * tokenModel is optional here, but without it loadDeals and showUserAgeVerificationScreen return
 * early, so the list stays empty and the verification screen never opens.
 */
class ItemLoyaltiesView @JvmOverloads constructor(context: Context, var tokenModel : TokenModel? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {
    /**
     * Built in registerBroadcast and set back to null on unregister, so every registration
     * installs a fresh receiver.
     */
    private var mReceiver : BroadcastReceiver? = null
    var onCloseClick : (() -> Unit)? = null

    private lateinit var binding: LayoutItemLoyaltiesViewBinding
    init {
        val inflater = LayoutInflater.from(context)
        // The root is inflated with attachToRoot false and then added by hand, so it is attached
        // exactly once.
        binding = LayoutItemLoyaltiesViewBinding.inflate(inflater, this, false)
        addView(binding.root)

        // Constraints
        var constraint = ConstraintSet()
        constraint.match(binding.root, this)

        // Button Listeners
        closeButton.setOnClickListener { onCustomBottomSheetBackPressed() }

        // Detail Listeners
        offersListView.setOnOfferClick { model, i -> handleOfferClick(model, i)}
        // The tapped model is passed on, but the age-verification path decides only from session
        // state.
        offersListView.setOnOfferVerifyAgeClick { model -> handleOfferAgeVerification(model) }

        // Detail: List Spacing
        offersListView.updateSpacing(if (MSResources.isPhone()) 5.0 else 10.0, if (MSResources.isPhone()) 5.0 else 10.0)
        // Phones get spacing 5.0 and margin 7; other devices get 10.0 and 12. Spacing takes
        // Doubles and margin takes Ints.
        offersListView.updateMargin(if (MSResources.isPhone()) 7 else 12, if (MSResources.isPhone()) 7 else 12)

        // Broadcast data
        registerBroadcast()
    }

    // region: Components
    private val closeButton
        get() = binding.closeButton
    /**
     * These getters read binding on every access and have no backing field, so using them in init
     * is fine once binding is assigned.
     */
    private val offersListView
        get() = binding.offersListView
    // endregion

    // region: Action: Show
    companion object {
        fun showItemLoyaltiesView(context : Context, deals : List<Deal>, tokenModel: TokenModel, onShowOfferDetailScreen: (deal : Deal, index : Int) -> Unit) {
            // Declared before the view so both callbacks can capture it. They read it only when
            // invoked, and the ?. turns them into no-ops if they fire before the sheet exists.
            var customSheet : CustomBottomSheetDialog? = null

            val itemLoyaltiesView = ItemLoyaltiesView(context, tokenModel)
            itemLoyaltiesView.onCloseClick = {
                customSheet?.dismiss()
            }
            // The sheet is dismissed before the deal and its list index are passed to the caller.
            itemLoyaltiesView.onShowOfferDetailScreen = { deal, index ->
                customSheet?.dismiss()
                onShowOfferDetailScreen(deal, index)
            }
            customSheet = CustomBottomSheetDialog.createAndShowWithAnimation(context, itemLoyaltiesView)

            // Get latest store detail
            itemLoyaltiesView.post {
                // Posting defers the store lookup to the view's message queue, so it runs after
                // the sheet has been created and shown.
                itemLoyaltiesView.loadDeals(deals)
            }
        }
    }
    // endregion

    // region: Lifecycle
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removing the receiver here stops LocalBroadcastManager from calling back into a detached
        // view.
        unregisterBroadcast()
    }
    // endregion

    // region: Bottom Sheet
    override fun onCustomBottomSheetBackPressed() {
        this.onCloseClick?.invoke()
    }
    // endregion

    // region: Non Flash Deal Tap
    private fun handleOfferClick(model : OffersListViewModel, index : Int) {
        nonPromoOrComboOfferClick(model, index)
    }

    private fun nonPromoOrComboOfferClick(model : OffersListViewModel, index : Int) {
        // The index from the list tap rides along in this view model until showLoyaltyDetailScreen
        // passes it to onShowOfferDetailScreen.
        val viewModel = LoyaltyDetailViewModel(model.tokenModel, model.deal, index)
        checkAndLoginLoginForLoyaltyDetailScreen(viewModel)
    }

    private fun checkAndLoginLoginForLoyaltyDetailScreen(viewModel: LoyaltyDetailViewModel) {
        val context = this.context ?: return

        // A logged-out tap leaves this sheet open and shows DealsLoginView on top; its login
        // button opens LoginActivity.
        if (AppSession.isUserLogin()) {
            showLoyaltyDetailScreen(viewModel)
        } else {
            val dealLoginViewModel = DealLoginViewModel(viewModel.deal)
            DealsLoginView.showDealsLoginView(context, dealLoginViewModel, onLoginClick = {
                showLoginScreen()
            })
        }
    }

    private fun showLoyaltyDetailScreen(viewModel: LoyaltyDetailViewModel) {
        onShowOfferDetailScreen?.invoke(viewModel.deal, viewModel.index)
    }

    var onShowOfferDetailScreen: ((deal : Deal, index : Int) -> Unit)? = null
    // endregion

    // region: Age Verification
    private fun handleOfferAgeVerification(offerListItemModel: OffersListViewModel) {
        if (AppSession.isUserLogin()) {
            // Only an explicit true counts as verified. A null login response, null
            // posCustomerInfo or false flag all lead to the verification screen.
            if (AppSession.getLoginResponse()?.posCustomerInfo?.isAgeVerified == true) {
                onUserAgeVerification()
            } else {
                showUserAgeVerificationScreen()
            }
        } else {
            showLoginScreen()
        }
    }

    private fun showUserAgeVerificationScreen() {
        val context = this.context ?: return
        val tokenModel = this.tokenModel ?: return

        // The completion lambda is empty; the list reloads when the "kUserAgeVerified" broadcast
        // arrives instead.
        UserAgeVerificationView.showUserAgeVerificationView(context, tokenModel) {
        }
    }

    private fun onUserAgeVerification() {
        offersListView.reloadData()
    }
    // endregion

    // region: Login
    private fun showLoginScreen() {
        val currentActivity = this.context as? FragmentActivity
        // The login screen gets a JSON-serialized LoginViewModel under "KeyViewModel". If the
        // context is not a FragmentActivity, nothing happens.
        currentActivity?.gotoActivity(LoginActivity::class, false, mapOf("KeyViewModel" to LoginViewModel(isSignUpFlow = false, checkIncompleteProfile = false).objectToJsonString()))
    }
    // endregion

    // region: Load Data
    fun loadDeals(deals: List<Deal>) {
        val tokenModel = this.tokenModel ?: return

        val storeService = StoreService()
        // If no location is known, null latitude and longitude are passed to the store lookup.
        storeService.getStoreDetail(context, tokenModel, LocationService.location?.latitude, LocationService.location?.longitude, onSuccess = { store ->
            val models = deals.map { deal -> OffersListViewModel(tokenModel, deal, store.storeName, store.milesText) }
            offersListView.loadData(models)
        }, onFailure = {
            val models = deals.map { deal -> OffersListViewModel(tokenModel, deal, "", "") }
            offersListView.loadData(models)
        })
    }
    // endregion

    // region: Broadcast
    private fun registerBroadcast() {
        val context = this.context ?: return

        // Unregistering first prevents a double registration. It also clears mReceiver, so the
        // null check below always builds a new receiver.
        unregisterBroadcast()

        if (mReceiver == null) {
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The IntentFilter already limits delivery to this action; the check keeps
                    // other actions from triggering a reload.
                    if (intent.action == "kUserAgeVerified") {
                        onUserAgeVerification()
                    }
                }
            }
        }

        mReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("kUserAgeVerified"))
        }
    }

    private fun unregisterBroadcast() {
        val context = this.context ?: return
        mReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        }
        // Clearing the field lets registerBroadcast tell that no receiver is currently registered.
        mReceiver = null
    }
    // endregion
}
