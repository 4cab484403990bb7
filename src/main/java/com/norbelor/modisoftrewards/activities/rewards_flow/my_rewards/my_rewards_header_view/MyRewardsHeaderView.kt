/*
 * Shows the user's rewards balance and loyalty barcode in a header that has a redeem button. The
 * constructor inflates the layout, sets the texts and puts the barcode view into its invisible
 * state. It then posts the logo sizing to run later. loadData gets the balance through
 * CustomerService when a user is logged in, and every outcome goes to updateUI. updateUI stores
 * the balance, draws an EAN-13 barcode from the loyalty number and fills in the balance text. The
 * redeem button checks that stored balance: a zero balance shows an alert instead of calling
 * onRedeemRewardsClick.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_header_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.alert_pop_up_view.AlertPopupView
import com.norbelor.modisoftrewards.databinding.LayoutMyRewardsHeaderViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setWidthHeight
import com.norbelor.modisoftrewards.extensions.setLeftRightTopBottomMargin
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.barcode_creator.BarcodeType
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CustomerService

class MyRewardsHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutMyRewardsHeaderViewBinding
    private val redeemNowButton get() = binding.redeemNowButton
    private val rewardsBannerView get() = binding.rewardsBannerView
    private val rewardsLogoImageView get() = binding.rewardsLogoImageView
    private val rewardsHeadingTextView get() = binding.rewardsHeadingTextView
    private val balanceValueTextView get() = binding.balanceValueTextView
    private val customBarCodeView get() =  binding.customBarCodeView
    private val barcodeValueTextView get() =  binding.barcodeValueTextView
    /**
     * Last balance passed to updateUI. It stays 0.0 until then, so a click before loadData
     * finishes shows the insufficient-balance alert.
     */
    private var balance: Double = 0.0
    var onRedeemRewardsClick: (() -> Unit)? = null

    /**
     * Renamed for the JVM because the property already generates a setter with the signature
     * setOnRedeemRewardsClick(Function0), and the two would clash.
     */
    @JvmName("setOnRedeemRewardsClickCallback")
    fun setOnRedeemRewardsClick(onRedeemRewardsClick: (() -> Unit)?) {
        this.onRedeemRewardsClick = onRedeemRewardsClick
    }

    init {
        // Inflated without attaching to this view, then added explicitly as its single child.
        binding = LayoutMyRewardsHeaderViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)

        val constraints = ConstraintSet()
        constraints.match(binding.root, this)
        rewardsHeadingTextView.text = MSResources.string(R.string.rewards_text, true)
        balanceValueTextView.text = ""
        customBarCodeView.setInvisibleState(true)

        redeemNowButton.text = MSResources.string(R.string.redeem_now_text, true)
        redeemNowButton.configureAsThemePrimaryBgColorButton()

        redeemNowButton.setOnClickListener {
            // Any non-zero balance invokes the callback. Logged-out and failed loads both store
            // 0.0, so they reach the alert.
            if (balance != 0.0)
                onRedeemRewardsClick?.invoke()
            else {
                AlertPopupView.showAlertPopupTypeForOneButton(context, MSResources.string(R.string.insufficient_balance_to_redeem_message), null) {}
            }
        }

        // Posted so the logo sizing runs later from the message queue instead of inside the
        // constructor. The rect's right and bottom become width and height, and its top goes into
        // the second margin argument.
        binding.root.post {
            val logoSize = AppTypeConfigurationManager.rewardsBannerLogoSizeForAccountsPage
            rewardsLogoImageView.setWidthHeight(logoSize.right, logoSize.bottom, true)

           rewardsLogoImageView.setLeftRightTopBottomMargin(null, logoSize.top, null, null, true)

            rewardsBannerView.setInvisibleState(true)
        }

    }

    fun loadData() {
        // Every branch ends in updateUI: a null balance becomes 0.0, and an error becomes 0.0 plus
        // a toast showing the error.
        if (AppSession.isUserLogin()) {
            CustomerService().getCustomerRewardsBalance(homeActivity = null, onSuccess = {
                updateUI(it ?: 0.0)
            }, onError = {
                updateUI(0.0)
                context.showToast(it)
            })

        } else updateUI(0.0)

    }

    private fun updateUI(balance: Double) {
        this.balance = balance
        customBarCodeView.setInvisibleState(false)
        rewardsBannerView.setInvisibleState(!AppSession.isUserLogin())
        // The barcode size is taken from the view's width and height at the moment of the call.
        customBarCodeView.generateBarCodeFromString(barCodeString =  AppSession.getCustomerLoyaltyNo().toString(), false, barcodeType = BarcodeType.EAN_13, barcodeWidth = customBarCodeView.width, barcodeHeight = customBarCodeView.height, barcodeColor = MSResources.colorAttribute(context, R.attr.black_color))
        barcodeValueTextView.text = customBarCodeView.createBarcodeFormattedText( AppSession.getCustomerLoyaltyNo().toString())
        balanceValueTextView.text = if (AppSession.isUserLogin()) balance.toAmountString(true) else ""
    }
}
