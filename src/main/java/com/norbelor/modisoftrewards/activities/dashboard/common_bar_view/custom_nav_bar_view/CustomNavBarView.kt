/*
 * Draws a navigation bar with a back button, a title and up to two action views, and the second
 * view can act as a cart with a count badge. Callers pick the action layout through the
 * configureActionViewFor methods, which all go through configureActionView: it hides both views,
 * drops any cart receiver, then shows only what is asked for. In cart mode a local broadcast
 * receiver listening for "kCartChanged" refreshes the badge from AppSession.cartItemCount. The
 * receiver is unregistered when the bar is reconfigured or leaves the window. Back and
 * first-button taps go to caller callbacks, while the second view sends a checkout flow broadcast
 * instead.
 */
package com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCustomNavBarViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.isPhone
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setWidthHeight
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

class CustomNavBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned first in init; the getters below read through it, so none of them may run earlier.
     */
    private lateinit var binding: LayoutCustomNavBarViewBinding

    private val root get() = binding.root
    private val backButton get() = binding.backButton
    private val titleTextView get() = binding.titleTextView
    private val firstButton get() = binding.firstButton

    private val secondView get() = binding.secondView
    private val badgeTextView get() = binding.badgeTextView
    private val secondButtonImageView get() = binding.secondButtonImageView

    /**
     * Holds a receiver only while it is registered; unregistering sets it back to null, so the
     * field also tells whether a registration exists.
     */
    private var cartItemCountReceiver: BroadcastReceiver? = null

    private var onBackClick: (() -> Unit)? = null
    private var onFirstButtonClick: (() -> Unit)? = null

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }

    fun setOnFirstButtonClick(onFirstButtonClick: (() -> Unit)?) {
        this.onFirstButtonClick = onFirstButtonClick
    }

    init {
        binding = LayoutCustomNavBarViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(root)
        ConstraintSet().match(root, this)

        firstButton.setOnClickListener {
            firstButton.handleDoubleClick { actionButton1Clicked() }
        }

        secondView.setOnClickListener {
            secondView.handleDoubleClick { actionButton2Clicked() }
        }

        backButton.setOnClickListener {
            backButton.handleDoubleClick { onBackClick?.invoke() }
        }

        // Starts with both action views gone and no receiver until a configure method is called.
        configureActionView(null, null, false)
    }

    /**
     * The receiver refers to this view, so it is released here instead of staying registered after
     * the view is detached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterCartItemCountBroadcast()
    }

    fun setThemeBasedBackButtonImage() {
        backButton.setImageResource(MSResources.resourceAttribute(context, R.attr.nav_bar_back_theme))
    }

    fun clearBackground() {
        root.background = null
    }

    fun hideBackButton() {
        backButton.setInvisibleState(true)
        // The button is hidden but still takes space, with a fixed size of 15 on phones and 20
        // otherwise.
        backButton.setWidthHeight(if (context.isPhone()) 15 else 20, null, true)
    }

    fun updateTitle(title: String, subTitle: String) {
        val fullString = String.format("%s\n%s", title, subTitle)
        val titleFontSize = titleTextView.textSize
        // The subtitle is drawn smaller than the title by the pixel equivalent of 4: if that
        // converts to 12 px and the title is 48 px, the subtitle is 36 px.
        val subTitleFontSize = titleFontSize - MSResources.textSizeInPx(4f)
        val list = listOf(
            SpannableStringModel(
                title,
                null,
                MSFont(titleFontSize, MSResources.appBoldFontRes())
            ), SpannableStringModel(
                subTitle,
                null,
                MSFont(subTitleFontSize, MSResources.appRegularFontRes())
            )
        )
        titleTextView.text = fullString.getSpannableString(list)
    }

    fun updateTitle(title: String) {
        titleTextView.text = title.makeNonEmpty()
    }

    fun configureForMenuTabs() {
        // textSize is in pixels while setTextSize takes scaled units, so the enlarged pixel size
        // is converted back; each call makes the title larger again.
        titleTextView.setTextSize(MSResources.textSizeInDp(titleTextView.textSize + MSResources.textSizeInPx(4f)))
        titleTextView.setTextAppearance(MSResources.appBoldFontStyle())
        titleTextView.gravity = Gravity.CENTER_HORIZONTAL
        backButton.setInvisibleState(true)
        configureActionViewForCart()
    }

    fun configureActionViewForSearch() {
        configureActionView(R.attr.nav_bar_search, null, false)
    }

    fun configureActionViewForCart() {
        configureActionView(null, R.attr.nav_bar_cart, true)
    }

    fun configureActionViewForSearchAndCart() {
        configureActionView(R.attr.nav_bar_search, R.attr.nav_bar_cart, true)
    }

    private fun configureActionView(actionView1Image: Int?, actionView2Image: Int?, actionView2Cart: Boolean) {
        firstButton.setGoneState(true)
        secondView.setGoneState(true)
        // Resetting first makes each call replace the previous setup, and a null image id leaves
        // that view gone.
        unregisterCartItemCountBroadcast()

        if (actionView1Image != null) {
            firstButton.setGoneState(false)
            firstButton.setImageResource(MSResources.resourceAttribute(context, actionView1Image))
        }

        if (actionView2Image != null) {
            secondView.setGoneState(false)
            secondButtonImageView.setImageResource(MSResources.resourceAttribute(context, actionView2Image))
            if (actionView2Cart) {
                // The receiver is registered before the refresh request, so a later kCartChanged
                // broadcast reaches the badge, which shows the cached count in the meantime.
                registerCartItemCountBroadcast()
                updateBadge()
                AppSession.updateCartItemsCount()
            } else {
                badgeTextView.setGoneState(true)
            }
        }
    }

    internal fun actionButton1Clicked() {
        onFirstButtonClick?.invoke()
    }

    internal fun actionButton2Clicked() {
        // Unlike the first action, this does not use a caller callback; the tap becomes a local
        // checkout flow broadcast.
        LocalBroadcastManager.getInstance(context)
            .sendRegularCheckOutFlowNotification()
    }

    fun updateBadge() {
        badgeTextView.text = AppSession.cartItemCount.toString()
        // A count of 0 hides the badge, and a count of 3 shows "3".
        badgeTextView.setGoneState(AppSession.cartItemCount == 0)
    }

    private fun registerCartItemCountBroadcast() {
        // Unregistering first sets the field to null, so a fresh receiver is always created and
        // this view never registers twice.
        unregisterCartItemCountBroadcast()
        if (cartItemCountReceiver == null) {
            cartItemCountReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (intent.action == "kCartChanged") {
                        updateBadge()
                    }
                }
            }
        }

        cartItemCountReceiver?.also {
            LocalBroadcastManager.getInstance(context)
                .registerReceiver(it, IntentFilter("kCartChanged"))
        }
    }

    private fun unregisterCartItemCountBroadcast() {
        cartItemCountReceiver?.also {
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(it)
            cartItemCountReceiver = null
        }
    }
}
