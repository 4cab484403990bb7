/*
 * Renders one store as a card row with a banner image, the store name, either a logo image or a
 * lettered placeholder, categories, open status and distance. The row inflates its binding once at
 * construction and reaches the child views through getters over that binding, so every later call
 * works on the same inflated views. refreshView runs on each bind and overwrites every displayed
 * field, so a recycled row keeps no text or images from its previous store.
 */
package com.norbelor.modisoftrewards.activities.dashboard.store_list_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.card.MaterialCardView
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView
import com.norbelor.modisoftrewards.databinding.LayoutStoreListItemViewThirdBinding
import com.norbelor.modisoftrewards.extensions.getStoreLogoBackGroundwColor
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.screenBgColorGeneric
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.model.Store

public class StoreListItemViewThird @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var binding: LayoutStoreListItemViewThirdBinding
    init {
        // The layout is inflated without attaching, then added explicitly and constrained to fill
        // this layout.
        binding = LayoutStoreListItemViewThirdBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        bannerCustomImageView.setScaleTypeFitXY()
        // The listener reads onStoreClick only when tapped, so a callback set later through
        // setOnStoreClick still takes effect.
        setOnClickListener {
            onStoreClick?.invoke()
        }
    }
    
    private val bannerCustomImageView: CustomImageView get() { return binding.bannerCustomImageView }
    
    private val storeNameTextView: TextView get() { return binding.storeNameTextView }
    
    private val storeLogoBackView: MaterialCardView get() { return binding.storeLogoBackView }
    
    private val storeLogoCustomImageView: CustomImageView get() { return binding.storeLogoCustomImageView }
    
    private val storeLogoNameTextView: TextView get() { return binding.storeLogoNameTextView }
    
    private val categoriesTextView: TextView get() { return binding.categoriesTextView }
    
    private val openStatusTextView: TextView get() { return  binding.openStatusTextView }
    
    private val distanceTextView: TextView get() { return binding.distanceTextView }
    
    private var onStoreClick: (() -> Unit)? = null
    public var onOrderNowClick: (() -> Unit)? = null
    public var onViewDealsClick: (() -> Unit)? = null

    public fun setOnStoreClick(onStoreClick: (() -> Unit)?) {
        this.onStoreClick = onStoreClick
    }
    
    /**
     * index only selects the placeholder background colour, so neighbouring rows without logos can
     * differ in colour.
     */
    public fun refreshView(store: Store, index: Int) {
        bannerCustomImageView.loadImageFromServer(store.businessTypeBannerImageUrl)
        storeNameTextView.text = store.storeName.makeNonEmpty()
        val logoImageUrl = store.storeLogoImageUrl
        // Without a logo URL, the first letter of the store name stands in for the logo and the
        // name's margin call gets 10. With a URL, the logo image loads, the card takes the screen
        // background colour and the margin call gets 90.
        if (logoImageUrl == null) {
            storeLogoNameTextView.setInvisibleState(false)
            // An empty store name leaves the placeholder letter blank.
            storeLogoNameTextView.text = store.storeName.firstOrNull()?.toString() ?: ""
            storeLogoCustomImageView.setInvisibleState(true)
            storeLogoBackView.setCardBackgroundColor(context.getStoreLogoBackGroundwColor(index))
            storeLogoBackView.setInvisibleState(true)
            storeNameTextView.setLeftRightMargin(null, 10, true)
        }
        else {
            storeLogoNameTextView.setInvisibleState(true)
            storeLogoCustomImageView.setInvisibleState(false)
            storeLogoCustomImageView.loadImageFromServer(logoImageUrl)
            storeLogoBackView.setCardBackgroundColor(context.screenBgColorGeneric())
            storeLogoBackView.setInvisibleState(false)
            storeNameTextView.setLeftRightMargin(null, 90, true)
        }
        categoriesTextView.text = store.groupCategoriesName.makeNonEmpty()
        // getStoreTime returns the status text and its colour as a pair, given the status view's
        // current text size.
        val storeTime = store.getStoreTime(context, openStatusTextView.textSize)
        openStatusTextView.setTextColor(storeTime.second)
        openStatusTextView.text = storeTime.first
        distanceTextView.text = store.milesText
    }
}
