/*
 * Shows the cart screen's top bar: a back button and a pill-shaped location box with the selected
 * store's name and address. The layout is inflated and attached in init, back taps are forwarded
 * to the callback set through setOnBackClick, and onStoreSelected fills or clears the location box
 * each time the selection changes.
 */
package com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.cart_detail_nav_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCartDetailNavBarViewBinding
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.msresources.MSResources

class CartDetailNavBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutCartDetailNavBarViewBinding

    /**
     * The view getters below have no backing fields and read binding, so they can only be used
     * after the first line here assigns it.
     */
    init {
        binding = LayoutCartDetailNavBarViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        locationBaseView.setOnClickListener {
            locationBaseView.handleDoubleClick {
                locationButtonClicked()
            }
        }
        backButton.setOnClickListener {
            backButton.handleDoubleClick { onBackClick?.invoke() }
        }

        // This runs after layout, when the height is known, and half of that height gives fully
        // rounded ends: a 40 px tall box gets a 20 px radius.
        binding.root.post {
            val cornerRadius = locationBaseView.height / 2f
            locationBaseView.addDefaultBorder(null, cornerRadius, MSResources.colorAttribute(context, R.attr.theme_secondary_color))
        }
    }

    private val locationBaseView get() = binding.locationBaseView
    private val locationNameTextView get() = binding.locationNameTextView
    private val locationAddressTextView get() = binding.locationAddressTextView
    private val backButton get() = binding.backButton

    private var onBackClick: (() -> Unit)? = null

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }

    public fun onStoreSelected(store: Store?) {
        // A null store hides the location box and empties both texts, so no earlier store's
        // details stay on screen.
        if (store == null) {
            locationBaseView.setInvisibleState(true)
            locationNameTextView.text = ""
            locationAddressTextView.text = ""
        } else {
            locationBaseView.setInvisibleState(false)
            locationNameTextView.text = store.storeName
            locationAddressTextView.text = store.formattedAddress(false)
        }
    }

    internal fun locationButtonClicked() {
    }

}
