/*
 * Renders one store header row in the rewards list. The constructor inflates a view binding and
 * adds its root to this LinearLayout. loadData then fills the name text view from a
 * MyRewardsListHeaderModel and sets the top border from the row's position. The private getters
 * read that binding, which the constructor has already set, so loadData can run any time after
 * construction.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.databinding.LayoutMyRewardsListListHeaderViewBinding
import com.norbelor.modisoftrewards.extensions.textColor
import com.norbelor.modisoftrewards.extensions.textColor2
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MyRewardsListListHeaderView: LinearLayout {

    private lateinit var binding: LayoutMyRewardsListListHeaderViewBinding
    constructor(context: Context): this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0): super(context, attrs, defStyle) {

        // attachToParent is false, so the root is added by hand on the next line; passing this as
        // the parent still lets the inflater build layout params for this container.
        binding = LayoutMyRewardsListListHeaderViewBinding.inflate(LayoutInflater.from(context), this, false)

        addView(binding.root)

        val constraintSet = ConstraintSet()
        constraintSet.match(binding.root, this)
    }

    /**
     * Update the header view and setup the header text
     */
    fun loadData(
        model: MyRewardsListHeaderModel, position: Int
    ) {
        val storeName = model.storeName
        val storeAddress = model.storeAddress
        // For a store name "Main St Shop" and address "12 Oak", text becomes "Main St Shop\n12
        // Oak". The two span models below name those same substrings, so the name and the address
        // can each get their own color and font.
        val text = String.format("%s\n%s", storeName, storeAddress)
        val color1 = context.textColor()
        val font1 = MSFont(MSResources.appSemiBoldFontRes())
        val color2 = context.textColor2()
        val font2 = MSFont(MSResources.appRegularFontRes())
        val modelList = listOf(
            SpannableStringModel(storeName, color1, font1),
            SpannableStringModel(storeAddress, color2, font2)
        )
        // The name is styled semibold in the primary text color and the address regular in the
        // secondary color, both through getSpannableString.
        nameTextView.text = text.getSpannableString(modelList)

        // Only the first header, at position 0, passes true to setInvisibleState; every later
        // header passes false.
        topBorderView.setInvisibleState(position == 0)
    }

    private val topBorderView: View
        get() = binding.topBorderView
    private val nameTextView: TextView
        get() = binding.nameTextView
}
