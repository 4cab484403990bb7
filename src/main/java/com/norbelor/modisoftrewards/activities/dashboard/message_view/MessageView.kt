/*
 * Shows a message with an optional action button and inflates its own layout into itself at
 * construction. A caller registers the button callback with setOnActionButtonClick and fills the
 * view with updateMessageView. The button starts with the refresh text from MSResources as its
 * title.
 */
package com.norbelor.modisoftrewards.activities.dashboard.message_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutMessageViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources
import androidx.constraintlayout.widget.ConstraintLayout

class MessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Read only when the button is clicked, so the callback can be set or replaced any time after
     * construction; when it is null, clicks do nothing.
     */
    private var onActionButtonClick: (() -> Unit)? = null

    fun setOnActionButtonClick(onActionButtonClick: (() -> Unit)?) {
        this.onActionButtonClick = onActionButtonClick
    }

    // Internal Views
    private val binding: LayoutMessageViewBinding by lazy {
        // Inflated without attaching; init adds the root itself, and its first access there
        // performs the inflation.
        LayoutMessageViewBinding.inflate(LayoutInflater.from(context), this, false)
    }

    private val messageTextView
        get() = binding.messageTextView

    private val actionButton
        get() = binding.actionButton

    init {
        addView(binding.root)
        // Layout
        ConstraintSet().apply {
            match(binding.root, this@MessageView)
        }
        actionButton.setOnClickListener {
            onActionButtonClick?.invoke()
        }
        updateActionButtonTitle(MSResources.string(R.string.refresh_text, true))
    }

    private fun updateActionButtonTitle(title: String) {
        actionButton.text = title
    }

    fun updateMessageView(msg: String, showRefreshButton: Boolean) {
        messageTextView.text = msg
        // Passes true to setGoneState when showRefreshButton is false.
        actionButton.setGoneState(!showRefreshButton)
    }
}
