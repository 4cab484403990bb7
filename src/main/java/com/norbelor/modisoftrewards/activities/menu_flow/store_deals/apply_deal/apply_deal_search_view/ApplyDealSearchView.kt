/*
 * A search box view that inflates its own layout, stretches it to fill itself, and then sets up
 * the inner edit text after the first layout pass: it sets the placeholder and the gray search
 * theme, forwards each text change to the callback given to setOnTextChange, and hides the
 * keyboard when enter is pressed.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.apply_deal_search_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutApplyDealSearchViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.module.msresources.MSResources

class ApplyDealSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutApplyDealSearchViewBinding

    init {
        binding = LayoutApplyDealSearchViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)

        // Posted so the setup runs after the view is attached. The text listener reads
        // onTextChange each time the text changes, not when the listener is attached, so a
        // callback set through setOnTextChange at any point is used.
        binding.root.post {
            searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.search_text))
            searchCustomEditTextView.onTextChange = {
                onTextChange?.invoke(searchCustomEditTextView.text)
            }
            searchCustomEditTextView.onEnterClick = {
                searchCustomEditTextView.hideKeyboard()
            }
            searchCustomEditTextView.doInitialConfig(MSResources.resourceAttribute(context, R.attr.search_gray_theme), null)
        }
    }

    private var onTextChange: ((String) -> Unit)? = null

    fun setOnTextChange(onTextChange: ((String) -> Unit)?) {
        this.onTextChange = onTextChange
    }
    /**
     * Goes through the binding on each access, so it only works after init has inflated the
     * layout.
     */
    internal val searchCustomEditTextView get() = binding.searchCustomEditTextView
}
