/*
 * A card that asks whether the user is at the store or ordering online before a deal is applied.
 * The constructor inflates the layout, sets the localized labels and routes each button tap to one
 * of three optional callbacks that the host assigns. loadData keeps the card in its invisible
 * state while the store detail is fetched. It then fills colors, image, description, expiry and
 * store text on both success and failure. A null view model goes straight to the close callback,
 * so the host should assign callbacks before calling loadData.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.apply_deal_confirmation_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.card.MaterialCardView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealViewModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsCurvedView
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView
import com.norbelor.modisoftrewards.databinding.LayoutApplyDealConfirmationViewBinding
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.StoreService

class ApplyDealConfirmationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot false, so init must add the root itself.
     */
    private val binding : LayoutApplyDealConfirmationViewBinding = LayoutApplyDealConfirmationViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * These getters read through the binding on each access instead of holding their own
     * references.
     */
    private val baseView: MaterialCardView get() = binding.baseView
    private val dealsLeftView: FrameLayout get() = binding.dealsLeftView
    private val myRewardsCurvedView: MyRewardsCurvedView get() = binding.myRewardsCurvedView
    private val descriptionTextView: TextView get() = binding.descriptionTextView
    private val validDateTextView: TextView get() = binding.validDateTextView
    private val dealsRightView: FrameLayout get() = binding.dealsRightView
    private val dealCustomImageView: CustomImageView get() = binding.dealCustomImageView
    private val storeBackView: LinearLayout get() = binding.storeBackView
    private val storeNameTextView: TextView get() = binding.storeNameTextView
    private val storeAddressTextView: TextView get() = binding.storeAddressTextView
    private val iAmAtTheLocationButton: PrimaryActionButton get() = binding.iAmAtTheLocationButton
    private val iAmOnlineOrderingButton: PrimaryActionButton get() = binding.iAmOnlineOrderingButton
    private val orTextView: TextView get() = binding.orTextView
    private val cancelButton: Button get() = binding.cancelButton

    /**
     * All three stay null until the host assigns them, and a tap before that does nothing.
     */
    var onCloseButtonClick: (() -> Unit)? = null
    var iAmAtTheLocationClick: (() -> Unit)? = null
    var iAmOnlineOrderingClick: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        iAmAtTheLocationButton.text = MSResources.string(R.string.i_am_at_the_location_text, true)
        iAmOnlineOrderingButton.text = MSResources.string(R.string.i_am_ordering_online_text, true)
        orTextView.text = MSResources.string(R.string.or_text, true)
        cancelButton.text = MSResources.string(R.string.cancel_text, true)

        cancelButton.setOnClickListener {
            onCloseButtonClick?.invoke()
        }

        iAmAtTheLocationButton.setOnClickListener {
            iAmAtTheLocationClick?.invoke()
        }

        iAmOnlineOrderingButton.setOnClickListener {
            iAmOnlineOrderingClick?.invoke()
        }
    }

    fun loadData(viewModel: ApplyDealViewModel?) {
        // A missing model is treated like Cancel. If onCloseButtonClick is unset at this point,
        // the card is left empty.
        if (viewModel == null) {
            onCloseButtonClick?.invoke()
            return
        }

        // Both fetch callbacks clear this state before filling the UI, so the card reappears
        // whatever the network result.
        baseView.setInvisibleState(true)
        StoreService().getStoreDetail(context, viewModel.tokenModel, null, null,
            { store ->
                baseView.setInvisibleState(false)
                loadUI(store, viewModel)
            },
        { _ ->
            baseView.setInvisibleState(false)
            // On error the store is null, so the deal still shows and only the store name and
            // address fall back.
            loadUI(null, viewModel)
        })
    }

    private fun loadUI(store: Store?, vm: ApplyDealViewModel) {
        // The palette is chosen by the deal's type, so each deal category gets its own colors.
        val colorInfo = AppTypeConfigurationManager.getRewardsListColorInfo(context, vm.deal.enumDealTypeId, 0)
        val bgColorValue = colorInfo.getBgColorValue(context)
        val bgColor2Value = colorInfo.getBgColor2Value(context)
        val textColorValue = colorInfo.getTextColorValue(context)

        // bgColor goes to the curved header, bgColor2 to the store strip, and one text color is
        // shared by the four text views.
        myRewardsCurvedView.updateColor(bgColorValue)
        storeBackView.setBackgroundColor(bgColor2Value)
        descriptionTextView.setTextColor(textColorValue)
        validDateTextView.setTextColor(textColorValue)
        storeNameTextView.setTextColor(textColorValue)
        storeAddressTextView.setTextColor(textColorValue)

        dealCustomImageView.loadImageFromServer(vm.deal.dealImageUrlIfValid)
        descriptionTextView.text = vm.deal.dealDescription
        validDateTextView.text = vm.deal.getExpiryDateFormattedString(false)

        // Handling null store safely
        storeNameTextView.text = (store?.storeName ?: "").makeNonEmpty()
        // With no store, an empty string goes through makeNonEmpty, so the field shows whatever
        // that returns for empty input.
        storeAddressTextView.text = (store?.formattedAddress(false) ?: "").makeNonEmpty()
    }
}
