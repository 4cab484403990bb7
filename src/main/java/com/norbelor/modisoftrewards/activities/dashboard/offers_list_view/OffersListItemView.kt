/*
 * Renders one offer cell. loadData copies a deal model into the image, texts, age banner, ribbon
 * and age-verification views, and records whether the deal content may be shown. That flag then
 * decides on each tap whether the offer callback or the age-verification callback runs, so tap
 * routing follows the model most recently loaded.
 */
package com.norbelor.modisoftrewards.activities.dashboard.offers_list_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.databinding.LayoutOffersListItemViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.msresources.MSResources

class OffersListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    private var onOfferClick: (() -> Unit)? = null
    private var onVerifyAgeClick: (() -> Unit)? = null

    fun setOnOfferClick(onOfferClick: (() -> Unit)?) {
        this.onOfferClick = onOfferClick
    }

    fun setOnVerifyAgeClick(onVerifyAgeClick: (() -> Unit)?) {
        this.onVerifyAgeClick = onVerifyAgeClick
    }

    // Internal Views
    private val binding: LayoutOffersListItemViewBinding by lazy {
        LayoutOffersListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val dealView
        get() = binding.dealView

    private val iconCustomImageView
        get() = binding.iconCustomImageView

    private val ageBannerView
        get() = binding.ageBannerView

    private val dealTypeRibbonImageView
        get() = binding.dealTypeRibbonImageView

    private val ageVerificationView
        get() = binding.ageVerificationView

    private val dealDescriptionTextView
        get() = binding.dealDescriptionTextView

    private val storeNameTextView
        get() = binding.storeNameTextView

    private val validDateTextView
        get() = binding.validDateTextView

    private val storeDistanceTextView
        get() = binding.storeDistanceTextView

    /**
     * Defaults to true, so taps before any loadData go to onOfferClick; each loadData overwrites
     * it.
     */
    var shouldShowDealContent: Boolean = true

    init {
        addView(binding.root)
        // Layout
        ConstraintSet().apply {
            match(binding.root, this@OffersListItemView)
        }
        dealView.setOnClickListener {
            // The tap goes through handleDoubleClick, and the branch reads shouldShowDealContent
            // at tap time, not when the listener is set.
            it.handleDoubleClick {
                if (shouldShowDealContent)
                    onOfferClick?.invoke()
                else
                    onVerifyAgeClick?.invoke()
            }
        }
    }

    fun loadData(model: OffersListViewModel) {
        shouldShowDealContent = model.deal.shouldShowDealContent()
        // The color info is destructured by position: the first component is the color attribute
        // for the description, the second is ignored, and the third is an optional ribbon drawable
        // resource.
        val (
            dealDescriptionTextViewColor,
            _,
            dealTypeRibbonImageViewImage) = AppTypeConfigurationManager.getOffersListColorInfo(model.deal.enumDealTypeId)
        iconCustomImageView.loadImageFromServer(model.deal.dealImageUrlIfValid)
        dealDescriptionTextView.apply {
            // Age-gated deals show the age verification text in place of the description, in the
            // same text view and color.
            text = if (shouldShowDealContent) model.deal.dealDescription else model.deal.ageVerificationText
            setTextColor(MSResources.colorAttribute(context, dealDescriptionTextViewColor))
        }
        ageBannerView.updateAge(model.deal.dealAge())

        // Both branches set the invisible state explicitly, so a ribbon shown for an earlier model
        // is not left on screen when the next model has none.
        if (dealTypeRibbonImageViewImage == null) {
            dealTypeRibbonImageView.setInvisibleState(true)
        } else {
            dealTypeRibbonImageView.setInvisibleState(false)
            dealTypeRibbonImageView.setImageResource(dealTypeRibbonImageViewImage)
        }
        storeNameTextView.text = model.storeName
        validDateTextView.text = model.deal.expiryDateFormattedSecondString
        storeDistanceTextView.text = model.storeDistance
        // The two views get opposite flags, so they swap states; for example,
        // shouldShowDealContent false passes false for the verification view and true for the
        // icon.
        ageVerificationView.setInvisibleState(shouldShowDealContent)
        iconCustomImageView.setInvisibleState(!shouldShowDealContent)
    }
}
