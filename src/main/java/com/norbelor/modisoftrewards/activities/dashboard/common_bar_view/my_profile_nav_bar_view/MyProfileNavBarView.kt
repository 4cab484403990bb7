/*
 * A profile navigation bar that inflates its layout, shows a localized edit button and a title,
 * and forwards back and edit taps to callbacks the caller assigns. The view binding is created
 * first. The init block then adds it and wires both buttons. After that, updateTitle can change
 * the heading at any time.
 */
package com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.my_profile_nav_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.databinding.LayoutMyProfileNavBarViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MyProfileNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The callback is read at tap time, so it can be assigned after construction. While it is
     * null, a back tap does nothing, and the same holds for onEditClick below.
     */
    var onBackClick: (() -> Unit)? = null
    var onEditClick: (() -> Unit)? = null
    /**
     * The binding is inflated without attaching, so init can add the root exactly once itself. It
     * must stay declared above init so that it already exists when init runs.
     */
    private val binding: LayoutMyProfileNavBarViewBinding =
        LayoutMyProfileNavBarViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )

    init {
        addView(binding.root)
        ConstraintSet()
            .match(binding.root, this)

        editButton.text = MSResources.string(R.string.edit_text, true)
        editButton.configureAsThemePrimaryBgColorButton()

        editButton.setOnClickListener {
            editButton.handleDoubleClick {
                onEditClick?.invoke()
            }
        }

        backButton.setOnClickListener {
            backButton.handleDoubleClick {
                onBackClick?.invoke()
            }
        }
    }

    //MARK: - Init Views
    private val backButton: ImageView get() = binding.backButton
    /**
     * Like backButton, these are computed getters over the binding, which is why init can use them
     * even though it is declared earlier. Turning them into stored vals would leave them null
     * while init runs.
     */
    private val titleTextView: TextView get() = binding.titleTextView
    private val editButton: PrimaryActionButton get() = binding.editButton

    //MARK: - Functions
    fun updateTitle(title: String) {
        titleTextView.text = title.makeNonEmpty()
    }
}
