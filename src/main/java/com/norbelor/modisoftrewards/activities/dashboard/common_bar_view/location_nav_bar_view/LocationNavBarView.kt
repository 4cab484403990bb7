/*
 * Shows the chosen delivery address, a search button and a cart badge as one bar. Construction
 * inflates the binding, wires each tap through handleDoubleClick, registers a local broadcast
 * receiver for "kCartChanged" and fills the badge from AppSession.cartItemCount. Hosts plug in
 * location and search behaviour through the setter callbacks, while a cart tap sends a
 * checkout-flow broadcast itself. The receiver is unregistered when the view leaves the window.
 * Callers choose the address text by calling refreshUserAddressDetail or
 * refreshUserAddressDetailForOffers.
 */
package com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.location_nav_bar_view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutLocationNavBarViewBinding
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

class LocationNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the receiver registered with LocalBroadcastManager, and is null whenever none is
     * registered.
     */
    private var cartItemCountReceiver: BroadcastReceiver? = null

    /**
     * It is inflated with attachToParent false, so init must add the root itself before
     * constraining it to this view.
     */
    private val binding = LayoutLocationNavBarViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val locationBaseView: LinearLayout get() = binding.locationBaseView
    private val locationNameTextView: TextView get() = binding.locationNameTextView
    private val locationAddressTextView: TextView get() = binding.locationAddressTextView
    private val searchButton: ImageButton get() = binding.searchButton
    private val cartView: RelativeLayout get() = binding.cartView
    private val badgeTextView: TextView get() = binding.badgeTextView

    /**
     * While these are null, location and search taps do nothing.
     */
    private var onLocationClick: (() -> Unit)? = null
    private var onSearchClick: (() -> Unit)? = null

    fun setOnLocationClick(onLocationClick: (() -> Unit)?) {
        this.onLocationClick = onLocationClick
    }

    fun setOnSearchClick(onSearchClick: (() -> Unit)?) {
        this.onSearchClick = onSearchClick
    }

    init {
        // The root has to be a child of this layout before the constraint set relates the two.
        addView(binding.root)
        val constraintSet = ConstraintSet()
        constraintSet.match(binding.root, this)

        locationBaseView.setOnClickListener {
            locationBaseView.handleDoubleClick {
                locationButtonClicked()
            }
        }

        searchButton.setOnClickListener {
            searchButton.handleDoubleClick {
                searchButtonClicked()
            }
        }

        cartView.setOnClickListener {
            cartView.handleDoubleClick {
                cartButtonClicked()
            }
        }

        // Because the receiver is registered before the count update is requested, any
        // kCartChanged broadcast sent from then on reaches updateBadge.
        registerCartItemCountBroadcast() // register for cart badge updates
        updateBadge()                    // initial badge
        AppSession.updateCartItemsCount()

        // Border needs the laid-out height to round the corners fully
        binding.root.post {
            // A radius of half the height gives a pill shape; a height of 48 px gives a radius of
            // 24f.
            locationBaseView.addDefaultBorder(
                null,
                locationBaseView.height / 2.0f,
                MSResources.colorAttribute(context, R.attr.theme_secondary_color)
            )
        }
    }

    /**
     * Unregistering here stops a detached view from keeping its receiver registered with
     * LocalBroadcastManager.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterCartItemCountBroadcast()
    }

    fun configureForDealsView() {
        searchButton.setGoneState(true)
    }

    // ---------------- Cart badge ----------------
    fun updateBadge() {
        // A count of 0 hides the badge, and a count of 3 shows "3".
        val count = AppSession.cartItemCount
        badgeTextView.text = count.toString()
        badgeTextView.setGoneState(count == 0)
    }

    // ---------------- Location ----------------
    fun refreshUserAddressDetail() {
        // With no address selected the bar prompts for one; otherwise it shows the address's
        // formatted text under a fixed title.
        val deliveryAddress = AppSession.selectedMSAddress
        if (deliveryAddress == null) {
            val locationSelectText = MSResources.string(R.string.select_address_text)
            val locationSubText = MSResources.string(R.string.to_start_shopping_text)
            update(locationSelectText, locationSubText)
        } else {
            val your_address_text = MSResources.string(R.string.your_address_text)
            update(your_address_text, deliveryAddress.formattedAddress())
        }
    }

    /**
     * Matches refreshUserAddressDetail except for the prompt subtitle shown when no address is
     * set.
     */
    fun refreshUserAddressDetailForOffers() {
        val deliveryAddress = AppSession.selectedMSAddress
        if (deliveryAddress == null) {
            val locationSelectText = MSResources.string(R.string.select_address_text)
            val locationSubText = MSResources.string(R.string.to_view_offers_text)
            update(locationSelectText, locationSubText)
        } else {
            val your_address_text = MSResources.string(R.string.your_address_text)
            update(your_address_text, deliveryAddress.formattedAddress())
        }
    }

    private fun update(title: String, subTitle: String) {
        locationNameTextView.text = title.makeNonEmpty()
        locationAddressTextView.text = subTitle.makeNonEmpty()
    }

    // ---------------- Button handlers ----------------
    internal fun cartButtonClicked() {
        // Unlike location and search, the cart tap uses no host callback and goes out as a local
        // broadcast.
        LocalBroadcastManager.getInstance(context).sendRegularCheckOutFlowNotification()
    }

    internal fun locationButtonClicked() {
        onLocationClick?.invoke()
    }

    internal fun searchButtonClicked() {
        onSearchClick?.invoke()
    }

    // ---------------- Broadcast ----------------
    private fun registerCartItemCountBroadcast() {
        unregisterCartItemCountBroadcast() // avoid double registration

        // This is always true after the unregister call above, so each registration builds a new
        // receiver object.
        if (cartItemCountReceiver == null) {
            cartItemCountReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The filter already limits the action, and this check repeats it inside the
                    // receiver.
                    if (intent.action == "kCartChanged") {
                        updateBadge() // this will use updated AppSession.cartItemCount
                    }
                }
            }
        }

        cartItemCountReceiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                it,
                IntentFilter("kCartChanged")
            )
        }
    }

    private fun unregisterCartItemCountBroadcast() {
        // This can be called with no receiver registered, because the let block is skipped when
        // the field is null.
        cartItemCountReceiver?.let {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
        }
        // Clearing the field marks the view as unregistered and makes the next registration create
        // a fresh receiver.
        cartItemCountReceiver = null
    }
}
