/*
 * Builds one text row of the item detail list: the binding is inflated unattached, added to this
 * frame and constrained to fill it. updateView picks both texts by the cell type it is given, then
 * hides whichever came out empty, so one view class serves both description cell types.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_detail.item_detail_list_items.id_item_desc_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.EnumIDCellType
import com.norbelor.modisoftrewards.databinding.LayoutIdItemDescListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * A text row of the item detail. ItemDetailDesc shows the size name over the long description;
 * ItemIngredientsDesc shows the ingredients under their heading. An empty title is hidden.
 */
class IDItemDescListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        LayoutIdItemDescListItemViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val titleTextView
        get() = binding.titleTextView

    private val descTextView
        get() = binding.descTextView

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
    }

    fun updateView(item: Item, enumIDCellType: EnumIDCellType) {
        // Any cell type other than ItemIngredientsDesc, not only ItemDetailDesc, takes the
        // size-name and long-description branch.
        if (enumIDCellType == EnumIDCellType.ItemIngredientsDesc) {
            titleTextView.text = MSResources.string(R.string.ingredients_text)
            descTextView.text = item.ingredients
        } else {
            titleTextView.text = item.sizeName
            descTextView.text = item.itemLongDescription
        }
        // Visibility is read from the text just set, so a reused row that showed text before is
        // hidden again when this item's text is empty.
        titleTextView.setGoneState(titleTextView.text.isEmpty())
        descTextView.setGoneState(descTextView.text.isEmpty())
    }
}
