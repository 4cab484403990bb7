/*
 * Shows an Item's nutrition facts in one row: the binding is inflated unattached, added to this
 * frame and constrained to fill it. updateView copies the two serving strings and the daily
 * intakes into three text views, then sets each one's visibility.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_nutrition_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.databinding.LayoutIdItemNutritionListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.Item

/**
 * The nutrition row of the item detail: serving size, servings per package and one line per
 * daily intake ("name value"). Each empty part is hidden.
 */
class IDItemNutritionListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutIdItemNutritionListItemViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val servingSizeTextView
        get() = binding.servingSizeTextView

    private val servingsPerPkgTextView
        get() = binding.servingsPerPkgTextView

    private val dailyInTakesTextView
        get() = binding.dailyInTakesTextView

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
    }

    fun updateView(item: Item) {
        servingSizeTextView.text = item.servingSize
        servingsPerPkgTextView.text = item.servingsPerPkg
        // Each intake becomes its own line; an empty list gives an empty string, and the view is
        // hidden below.
        dailyInTakesTextView.text = item.dailyInTakes.joinToString("\n") { "${it.name} ${it.value}" }
        // Visibility follows the item's own fields rather than the text views, and it is reset on
        // every bind so a reused row does not keep an earlier item's state.
        servingSizeTextView.setGoneState(item.servingSize.isEmpty())
        servingsPerPkgTextView.setGoneState(item.servingsPerPkg.isEmpty())
        dailyInTakesTextView.setGoneState(item.dailyInTakes.isEmpty())
    }
}
