/*
 * A search navigation bar that wraps a custom edit-text field and a back button, and relays
 * typing, the return key and back taps to callbacks. Construction inflates the binding, adds its
 * root and hooks the field's text and enter events. It then styles the field and sets a localized
 * placeholder. Callers assign callbacks afterwards and may call updatePlaceholder or showKeyboard
 * later.
 */
package com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.search_nav_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.LayoutSearchNavBarViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.module.msresources.MSResources

class SearchNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    //MARK: - Callbacks
    var onTextChange: ((String?) -> Unit)? = null
    /**
     * Unlike onTextChange, these two are private and are set only through the setter methods
     * below. Passing null to a setter turns that event into a no-op.
     */
    private var onBackClick: (() -> Unit)? = null
    private var onReturnKeyClick: ((String) -> Unit)? = null

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
    }

    fun setOnReturnKeyClick(onReturnKeyClick: ((String) -> Unit)?) {
        this.onReturnKeyClick = onReturnKeyClick
    }

    /**
     * The binding is declared above init so it is ready there. It is inflated unattached and then
     * added exactly once by init.
     */
    private val binding: LayoutSearchNavBarViewBinding =
        LayoutSearchNavBarViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

    init {
        addView(binding.root)
        ConstraintSet()
            .match(binding.root, this)

        backButton.setOnClickListener {
            backButton.handleDoubleClick {
                onBackClick?.invoke()
            }
        }
        // Both field listeners read the field's current text when they fire rather than capturing
        // it earlier, so each callback receives the value at event time.
        searchCustomEditTextView.setOnTextChange {
            onTextChange?.invoke(searchCustomEditTextView.text)
        }

        searchCustomEditTextView.setOnEnterClick {
            onReturnKeyClick?.invoke(searchCustomEditTextView.text)
        }

        //MARK: - Init Views
        searchCustomEditTextView
            .doInitialConfig(
                null,
                MSResources.resourceAttribute(context, R.attr.nav_bar_search),
                R.attr.transparent_color,
                R.attr.theme_secondary_color
            )
        // The icon attribute is resolved to a resource before doInitialConfig is called, while the
        // two colour attributes are passed as raw attribute ids. The text colour here is resolved
        // from the theme first.
        searchCustomEditTextView.updateTextColor(
            MSResources.colorAttribute(
                context,
                R.attr.navigation_title_color
            )
        )
        // This sets the default placeholder, and a later updatePlaceholder call replaces it.
        updatePlaceholder(MSResources.string(R.string.search_text))
    }

    //MARK: - Views
    private val searchCustomEditTextView: CustomEditTextView get() = binding.searchCustomEditTextView
    /**
     * Both view accessors are getters over the binding, which is why init, placed above them, can
     * already use them.
     */
    private val backButton: ImageView get() = binding.backButton

    //MARK: - Functions
    fun updatePlaceholder(txt: String) {
        searchCustomEditTextView.updatePlaceHolder(txt)
    }

    fun showKeyboard() {
        searchCustomEditTextView.showKeyboard()
    }

}
