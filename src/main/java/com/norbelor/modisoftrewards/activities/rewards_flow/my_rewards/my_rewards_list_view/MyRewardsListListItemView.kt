/*
 * Renders one reward card in the rewards list and passes taps on its claim button to a callback
 * supplied from outside. The constructor inflates the binding, adds its root, sets the localized
 * claim label and wires the button once. loadData takes a MyRewardsListItemModel and looks up a
 * color scheme from the deal type and item index. It applies that scheme to the texts, button,
 * distance icon, curved view and card, then fills in the deal image, description, expiry, store
 * name and distance.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.card.MaterialCardView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.action_buttons.MSActionButton
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView
import com.norbelor.modisoftrewards.databinding.LayoutMyRewardsListListItemViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MyRewardsListListItemView: LinearLayout {
    /**
     * Stays null until setClickToClaimButtonClick is called; a tap while it is null does nothing
     * because of the safe call in the listener.
     */
    private var clickToClaimButtonClick: (() -> Unit)? = null

    fun setClickToClaimButtonClick(clickToClaimButtonClick: (() -> Unit)?) {
        this.clickToClaimButtonClick = clickToClaimButtonClick
    }

    private lateinit var binding: LayoutMyRewardsListListItemViewBinding

    constructor(context: Context): this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0): super(context, attrs, defStyle) {

        binding = LayoutMyRewardsListListItemViewBinding.inflate(LayoutInflater.from(context), this, false)

        addView(binding.root)

        val constraintSet = ConstraintSet()
        constraintSet.match(binding.root, this)

        clickToClaimButton.text = MSResources.string(R.string.claim_rewards_text, true)

        // The listener reads the field on every tap instead of capturing a value, so a callback
        // set or replaced after construction still takes effect; the call goes through
        // handleDoubleClick.
        clickToClaimButton.setOnClickListener {
            clickToClaimButton.handleDoubleClick {
                clickToClaimButtonClick?.invoke()
            }
        }
    }

    /**
     * Update the ui on item list item.
     */
    fun loadData(
        itemModel: MyRewardsListItemModel
    ) {
        /*
        fetching our respective color info for respective view.
         */
        val colorInfo = AppTypeConfigurationManager.getRewardsListColorInfo(context, itemModel.deal.enumDealTypeId, itemModel.itemIndex)
        // One text color from the scheme is shared by all four text views below.
        val textColor = colorInfo.getTextColorValue(context)

        descriptionTextView.setTextColor(textColor)
        validDateTextView.setTextColor(textColor)
        storeNameTextView.setTextColor(textColor)
        distanceTextView.setTextColor(textColor)

        // Button styling is queued with post, so it runs later on the UI thread rather than inside
        // this call.
        clickToClaimButton.post {
            // Inside apply, clickToClaimButton resolves to the binding's property, which is the
            // same view the private getter returns.
            binding.apply {
                clickToClaimButton.configureAsActionButtonRounded(
                    colorInfo.buttonColor,
                    colorInfo.buttonTextColor
                )
            }
        }

        distanceImageView.setImageResource(colorInfo.distanceIcon)

        iconCustomImageView.loadImageFromServer(itemModel.deal.dealImageUrlIfValid)

        descriptionTextView.text = itemModel.deal.dealDescription
        val validText = itemModel.deal.getExpiryDateFormattedString(false)
        validDateTextView.text = validText
        // An empty formatted expiry passes true to setInvisibleState, while a non-empty one passes
        // false.
        validDateTextView.setInvisibleState(validText.isEmpty())
        storeNameTextView.text = itemModel.storeName
        distanceTextView.text = itemModel.distance

        // The distance icon uses setGoneState where the expiry uses setInvisibleState; an empty
        // distance passes true.
        distanceImageView.setGoneState(itemModel.distance.isEmpty())

        /*
        applying our background color to curved view.
         */
        myRewardsCurvedView.updateColor(colorInfo.getBgColorValue(context))

        // The card reads the same background color from colorInfo as the curved view, so both
        // surfaces match.
        backView.setCardBackgroundColor(colorInfo.getBgColorValue(context))
    }

    /**
     * Each getter reads the binding on every access; the binding is set in the constructor, so
     * these are usable once construction finishes.
     */
    private val backView: MaterialCardView
        get() = binding.backView
    private val descriptionTextView: TextView
        get() = binding.descriptionTextView
    private val validDateTextView: TextView
        get() = binding.validDateTextView
    private val storeNameTextView: TextView
        get() = binding.storeNameTextView
    private val distanceTextView: TextView
        get() = binding.distanceTextView
    private val myRewardsCurvedView: MyRewardsCurvedView
        get() = binding.myRewardsCurvedView
    private val clickToClaimButton: MSActionButton
        get() = binding.clickToClaimButton
    private val distanceImageView: ImageView
        get() = binding.distanceImageView
    private val iconCustomImageView: CustomImageView
        get() = binding.iconCustomImageView
}
