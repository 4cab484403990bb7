/*
 * Shows the delivery section of an order's detail screen: the delivery date and time, the chosen
 * hand-off option with its label in bold, and a tracking button. The view inflates its own binding
 * in init. A host sets onTrackDoordashDeliveryClick and calls updateView whenever the Order
 * changes.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.order_detail_list_items.od_delivery_info_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.image_text_action_button.ImageTextActionButton
import com.norbelor.modisoftrewards.databinding.LayoutOdDeliveryInfoListItemViewBinding
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderStatusTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ODDeliveryInfoListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These getters have no backing field and read binding on each access, so they work only once
     * init has assigned it.
     */
    private val dateTextView: TextView
        get() = binding.dateTextView

    private val timeTextView: TextView
        get() = binding.timeTextView

    private val deliveryDetailTextView: TextView
        get() = binding.deliveryDetailTextView

    private val trackDoordashDeliveryImageTextActionButton: ImageTextActionButton
        get() = binding.trackDoordashDeliveryImageTextActionButton

    private var binding: LayoutOdDeliveryInfoListItemViewBinding

    init {
        // The layout is inflated with attachToRoot false and then attached by addView, so its root
        // becomes a child of this LinearLayout.
        binding = LayoutOdDeliveryInfoListItemViewBinding.inflate(
            LayoutInflater.from(context), this,
            false
        )
        addView(binding.root)

        ConstraintSet().apply {
            match(binding.root, this@ODDeliveryInfoListItemView)
        }

        // The lambda reads onTrackDoordashDeliveryClick at click time, so a callback assigned
        // after construction is still used. With none set, a click does nothing.
        trackDoordashDeliveryImageTextActionButton.setOnClickListener {
            onTrackDoordashDeliveryClick?.invoke()
        }

        // post defers setting up the button to a later turn of the UI thread's message queue
        // instead of doing it during construction.
        binding.root.post {
            trackDoordashDeliveryImageTextActionButton.createTrackDoordashDeliveryButton()
        }
    }

    var onTrackDoordashDeliveryClick: (() -> Unit)? = null

    fun updateView(order: Order) {
        val allowUnattendedDelivery = order.allowUnattendedDelivery
        val isOrderNotCancelled = order.enumOrderStatusTypeId != EnumOrderStatusTypeId.Cancelled
        // A null deliveryDate clears the date label, so no text is left over from an earlier
        // order.
        dateTextView.text = order.deliveryDate?.toString(
            EnumDateFormat.formate6,
            false
        ) ?: ""

        timeTextView.text = order.deliveryTimeDisplay
        // Builds the option label, a colon, then the leave-at-door text if unattended delivery is
        // allowed, or the hand-it-to-me text otherwise. The span list puts the option label in the
        // app's bold font.
        deliveryDetailTextView.text =
            (MSResources.string(R.string.option_text) + ": " + if (allowUnattendedDelivery)
                MSResources.string(R.string.leave_it_at_my_door_text)
            else
                MSResources.string(R.string.hand_it_to_me_text)
            ).getSpannableString(
                listOf(
                    SpannableStringModel(
                        MSResources.string(R.string.option_text),
                        null,
                        MSFont(MSResources.appBoldFontRes())
                    )
                )
            )
        // The flag is true only for a cancelled order.
        trackDoordashDeliveryImageTextActionButton.setGoneState(!isOrderNotCancelled)
    }
}
