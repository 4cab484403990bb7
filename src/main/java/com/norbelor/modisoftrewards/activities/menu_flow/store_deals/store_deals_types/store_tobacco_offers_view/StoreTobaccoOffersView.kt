/*
 * Shows a store's tobacco offers as a segmented control that switches between a native offers list
 * and a web page. setModel drives everything: the first non-null model builds the segments from
 * what it holds, then loadData turns each deal into a list item using the stored token, store name
 * and distance. These three setters should run before setModel, because items are built only when
 * setModel runs. A segment tap hides both panes and then reveals the one whose label matches.
 * doFirstTimeConfig re-arms segment building for the next model.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_tobacco_offers_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.controls.segmentcontrol.MSSegmentedButtonView
import com.norbelor.modisoftrewards.databinding.LayoutStoreTobaccoOffersViewBinding
import com.norbelor.modisoftrewards.extensions.equalIgnoreCase
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.MSSegmentedControlTheme
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class StoreTobaccoOffersView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    //region Properties
    var onOfferClick: ((item: OffersListViewModel, position: Int) -> Unit)? = null
    /**
     * Both callbacks are forwarded from offersListView's own handlers in init, and a null callback
     * means the tap is dropped.
     */
    var onOfferVerifyAgeClick: ((item: OffersListViewModel) -> Unit)? = null
    /**
     * Store name and distance are copied into each list item when loadData runs, so later changes
     * show only after the next setModel.
     */
    private var storeName: String = ""
    private var storeDistance: String = ""
    /**
     * While this is null, loadData shows an empty list whatever the model holds.
     */
    private var tokenModel: TokenModel? = null
    private val binding: LayoutStoreTobaccoOffersViewBinding = LayoutStoreTobaccoOffersViewBinding.inflate(
        LayoutInflater.from(context), this, false)
    private val msSegmentedButtonView: MSSegmentedButtonView = binding.msSegmentedButtonView
    private val offersListView = binding.offersListView
    private val offersWebView = binding.offersWebView
    private var model: StoreTobaccoOffersModel? = null
    /**
     * Segments are built only while this is true. setModel clears it after any call, even a null
     * one, so a first null model leaves no segments until doFirstTimeConfig.
     */
    private var isFirstTime = true
    /**
     * Segment labels in button order. A tapped index is looked up here, so it must match the list
     * given to initButtons.
     */
    private val segmentList = mutableListOf<String>()
    //endregion
    //region Initialisers
    init {
        addView(binding.root)

        // Configure Constraints
        ConstraintSet().apply {
            match(binding.root, this@StoreTobaccoOffersView)
        }

        // OffersListView - Offer click handler
        offersListView.setOnOfferClick { item, position ->
            this.onOfferClick?.invoke(item, position)
        }
        offersListView.setOnOfferVerifyAgeClick { item ->
            this.onOfferVerifyAgeClick?.invoke(item)
        }
        offersListView.updateSpacing(
            itemVerticalSpacing = if (MSResources.isPhone()) {5.0} else {10.0},
            itemSpacing = if (MSResources.isPhone()) {5.0} else {10.0}
        )
        offersListView.updateMargin(
            top = if (MSResources.isPhone()) {7} else {12},
            bottom = if (MSResources.isPhone()) {7} else {12}
        )

        msSegmentedButtonView.apply {
            setOnSegmentButtonClicked { i ->
                offersListView.setInvisibleState(true)
                offersWebView.setInvisibleState(true)
                segmentList.itemAtIndex(i)?.let { segment ->
                    when {
                        // Matching is by label rather than index because segments exist only for
                        // content that is present, so index 0 may be either pane.
                        segment.equalIgnoreCase(MSResources.string(R.string.tobacco_offers_text)) -> {
                            offersListView.setInvisibleState(false)
                        }
                        segment.equalIgnoreCase(MSResources.string(R.string.mobile_coupons_text)) -> {
                            model?.let {
                                // With an empty URL the web pane stays hidden.
                                if (it.altriaUrl.isNotEmpty()) {
                                    offersWebView.loadWebView(it.altriaUrl)
                                    offersWebView.setInvisibleState(false)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    //endregion
    //region Configuration Methods
    private fun configureMSSegmentedControl(forTobaccoOffers: Boolean, forMobileCoupons: Boolean) {
        // Cleared so that reconfiguring does not append duplicate segments.
        segmentList.clear()
        // Example: deals present and an empty URL give a single segment at index 0 for tobacco
        // offers.
        if (forTobaccoOffers) {
            segmentList.add(MSResources.string(R.string.tobacco_offers_text, true))
        }
        if (forMobileCoupons) {
            segmentList.add(MSResources.string(R.string.mobile_coupons_text, true))
        }
        msSegmentedButtonView.initButtons(
            bts = segmentList,
            selectedPosition = 0,
            theme = MSSegmentedControlTheme.Second,
            null,
            null
        )
    }
    //endregion
    //region Utility Methods
    fun clearSearchTextFieldView() {
        // Empty function
    }
    //endregion
    //region View Utility Methods
    fun doFirstTimeConfig() {
        offersWebView.doFirstTimeConfig()
        // The next setModel rebuilds the segments from its model.
        isFirstTime = true
    }
    //endregion
    //region Data Methods
    fun scrollToTop() {
        offersListView.scrollToTop()
    }

    fun reloadData() {
        offersListView.reloadData()
    }

    private fun loadData() {
        // API Token model is not available then load an empty list and return
        val apiTokenModel = tokenModel  ?: run {
            // The return skips the deal mapping, so a missing token always yields an empty list.
            offersListView.loadData(models = listOf())
            return
        }
        // Map deals to offer list items and load them
        val deals = model?.deals  ?: listOf()
        offersListView.loadData(deals.map { deal ->
            OffersListViewModel(apiTokenModel, deal, this.storeName, this.storeDistance)
        })
    }
    //endregion
    //region Setter and Getters
    fun getStoreName(): String {
        return this.storeName
    }

    fun setStoreName(value: String) {
        this.storeName = value
    }

    fun getStoreDistance(): String {
        return this.storeDistance
    }

    fun setStoreDistance(value: String) {
        this.storeDistance = value
    }

    fun getTokenModel(): TokenModel? {
        return this.tokenModel
    }

    fun setTokenModel(value: TokenModel?) {
        this.tokenModel = value
    }

    fun getModel(): StoreTobaccoOffersModel? {
        return this.model
    }

    fun setModel(value: StoreTobaccoOffersModel?) {
        model = value
        // Example: a first model with three deals and an empty URL builds only the tobacco offers
        // segment, and later models keep that segment set.
        if (isFirstTime && value != null) {
            configureMSSegmentedControl(value.deals.isNotEmpty(), value.altriaUrl.isNotEmpty())
        }
        isFirstTime = false
        loadData()
    }
    //endregion
}
