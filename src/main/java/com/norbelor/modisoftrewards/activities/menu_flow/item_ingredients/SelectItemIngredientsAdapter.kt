/*
 * Shows a flat list of mixed models as a screen for picking item ingredients: title rows,
 * modifier-group headers, selectable option rows, and a space row for any other model.
 * getItemViewType maps each model class to a number, onCreateViewHolder inflates the binding for
 * that number, and onBindViewHolder attaches the click callbacks before handing the model to one
 * of the holder's bind methods. Option rows look up their root modifier group by unique id on the
 * view model's item, which decides whether the quantity can grow. updateData replaces the whole
 * list and refreshes every row.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutGroupedListItemSpaceViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutSelectIngredientsHeaderListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutSelectIngredientsSelectOptionListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutSelectIngredientsTitleListItemViewBinding
import com.norbelor.modisoftrewards.extensions.tagBakgroundColor
import com.norbelor.modisoftrewards.extensions.tagBorderColor
import com.norbelor.modisoftrewards.extensions.tagTextColor
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.extensions.setWidthHeight
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.ModifierGroup
import com.norbelor.modisoftrewards.model.ModifierItem
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msconstants.EnumTagType
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * viewData is a var that only updateData replaces. The four callbacks are never called here
 * directly; they run from listeners that onBindViewHolder attaches to each row's views.
 */
class SelectItemIngredientsAdapter(var viewData: List<Any>,
                                   val viewModel: SelectIngredientsViewModel,
                                   val onBackClicked: ()->Unit,
                                   val onRowClicked: (SelectIngredientsGroupItemModel)->Unit,
                                   val onSelectClicked: (SelectIngredientsGroupItemModel)->Unit,
                                   val onModifierItemQtyChange: (SelectIngredientsGroupItemModel, Long)->Unit): RecyclerView.Adapter<SelectItemIngredientsAdapter.SelectItemIngredientsHolder>() {

    /**
     * The holder wraps any ViewBinding. Each bind method first checks for its own binding type and
     * returns without doing anything if it doesn't match, so a model paired with the wrong layout
     * leaves the row unbound instead of crashing.
     */
    class SelectItemIngredientsHolder(val binding: ViewBinding): RecyclerView.ViewHolder(binding.root){

        fun bindTitleView(model: SelectIngredientsTitleModel) {
            (binding as? LayoutSelectIngredientsTitleListItemViewBinding)?:return
            binding.titleTextView.text = model.text

            // The back arrow is gone on the first screen, and shown on deeper screens.
            binding.backImageView.setGoneState(model.isFirstScreen)

            // For example, the first screen uses 20, a phone on a deeper screen uses 5, and any
            // other device uses 10.
            val startMargin = if (model.isFirstScreen) 20 else if (MSResources.isPhone()) 5 else 10
            binding.titleTextView.setLeftRightMargin(startMargin, null, true)
        }

        fun bindHeaderView(model: SelectIngredientsGroupModel) {
            (binding as? LayoutSelectIngredientsHeaderListItemViewBinding)?: return
            binding.titleTextView.text = model.modifierGroup.groupName

            val selectMessage = model.modifierGroup.itemSelectMessage
            // A null error becomes an empty string, so both the message join and the highlighted
            // fragment get a non-null value.
            val errorMsg = model.modifierGroup.errorMsg ?: ""

            // For example, a select message "Choose 2" and an error "Pick one" become "Choose 2"
            // and "Pick one" on two lines.
            var selectionDetailString = if(errorMsg.isNotEmpty()) "$selectMessage\n$errorMsg" else selectMessage

            // The error text is passed as the fragment to style, using the semibold font at size
            // 13 with the Required tag's text and background colors.
            binding.subTitleTextView.text =  selectionDetailString.getSpannableString(
                listOf(
                    SpannableStringModel(
                        string = errorMsg,
                        colorId = itemView.context.tagTextColor(EnumTagType.Required),
                        font = MSFont(fontRes = MSResources.appSemiBoldFontRes(), size = MSResources.textSizeInPx(13f)),
                        bgColorId = itemView.context.tagBakgroundColor(EnumTagType.Required)
                    )
                )
            )

            //Margin based on Required Tag
            val tagMargin =  if(model.modifierGroup.isRequired) 10 else 7
            binding.requiredOrOptionalTextView.setLeftRightMargin(tagMargin, tagMargin, true)

            // Required groups get an asterisk before the required label; optional groups get the
            // optional label without one.
            binding.requiredOrOptionalTextView.text = if(model.modifierGroup.isRequired) "*"+MSResources.string(R.string.required_text, true) else MSResources.string(R.string.optional_text, true)

            // This single tag type drives the text, background and stroke colors below, so the
            // three always agree.
            val tagType = if(model.modifierGroup.isRequired) EnumTagType.Required else EnumTagType.Optional

            binding.requiredOrOptionalTextView.setTextColor(binding.root.context.tagTextColor(tagType))
            binding.requiredOrOptionalView.setCardBackgroundColor(binding.root.context.tagBakgroundColor(tagType))
            binding.requiredOrOptionalView.setStrokeColor(binding.root.context.tagBorderColor(tagType))
        }

        fun bindOptionView(model: SelectIngredientsGroupItemModel, modifierGroup: ModifierGroup?){
            (binding as? LayoutSelectIngredientsSelectOptionListItemViewBinding)?:return

            val selectedGroupItems = model.modifierItem.selectedGroupItems
            val isSelected = model.modifierItem.isSelected

            val requiredString = if(model.modifierItem.isRequiredModifier) "*" else ""
            binding.nameTextView.text = requiredString + model.modifierItem.desc
            binding.priceTextView.text = "+"+model.modifierItem.totalPriceToDisplay().toAmountString(true)

            // The names of the selected sub-items are joined, so selections named A and B read "A,
            // B".
            var doSelectionMessage = selectedGroupItems.joinToString(", ") { it.desc }

            val errorMsg = model.modifierItem.errorMsg ?: ""
            // The newline is added only when there is already selection text, so a row with no
            // selections shows just the error.
            if(errorMsg.isNotEmpty()) doSelectionMessage+=if(doSelectionMessage.isEmpty()) errorMsg else "\n$errorMsg"

            binding.selectionDetailTextView.text = doSelectionMessage.getSpannableString(
                listOf(
                    SpannableStringModel(
                        string = errorMsg,
                        colorId = itemView.context.tagTextColor(EnumTagType.Required),
                        font = MSFont(fontRes = MSResources.appSemiBoldFontRes(), size = MSResources.textSizeInPx(13f)),
                        bgColorId = itemView.context.tagBakgroundColor(EnumTagType.Required)
                    )
                )
            )

            // The detail line is gone when there are neither selections nor an error.
            binding.selectionDetailTextView.setGoneState(doSelectionMessage.isEmpty())

            var shouldSelect: Boolean
            var canIncrease: Boolean
            // A null group, meaning no root group matched the row's id, is treated the same as a
            // group with room for more selections. In both branches shouldSelect ends up equal to
            // isSelected; only canIncrease differs, and it becomes false once the group is full.
            if(modifierGroup == null || modifierGroup.canAddMoreSelection()){
                shouldSelect = isSelected
                canIncrease = true
            }else{
                shouldSelect = if(isSelected) true else false
                canIncrease = false
            }

            // Swallows clicks on the quantity view so they don't trigger the row
            binding.changeQtyView.setOnClickListener { }
            // The quantity view gets the item's current quantity, its selected state and whether
            // increasing is allowed.
            binding.changeQtyView.configureForNewModifiersChangeQty(model.modifierItem.selectedQty,
                shouldSelect,
                canIncrease
            )

            // Single-selection rows use the radio drawable and others use the checkbox drawable;
            // in both cases the selected state comes from the item.
            if(model.isSingleSelection){
                binding.selectImageView.setImageDrawable(MSResources.drawableAttribute(itemView.context, R.attr.radio_theme))

                binding.selectImageView.isSelected = isSelected
            }else{

                binding.selectImageView.setImageDrawable(MSResources.drawableAttribute(itemView.context, R.attr.checkbox_theme))

                binding.selectImageView.isSelected = isSelected
            }

            // Quantity-type groups hide the select control, give the quantity view the fixed width
            // from resources, and indent the details by 20. Other groups collapse the quantity
            // view to zero width and remove the indent.
            if(model.isQtyTypeGroup){
                binding.selectImageBackView.setGoneState(true)
                binding.changeQtyView.setWidthHeight(MSResources.dimension(R.dimen.change_qty_view_width).toInt(), null, false)

                binding.itemDetailView.setLeftRightMargin(20, null, true)
            }else{
                binding.selectImageBackView.setGoneState(false)
                binding.changeQtyView.setWidthHeight(0, null, true)

                binding.itemDetailView.setLeftRightMargin(0, null, true)
            }

            // The arrow is made invisible rather than gone when the item has no nested groups,
            // which keeps its space in the row.
            binding.arrowImageView.setInvisibleState(model.modifierItem.modifierGroups.isEmpty())
        }

    }

    /**
     * The whole list is swapped, and reloadList redraws every row; rows are not compared.
     */
    fun updateData(viewData: List<Any>){
        this.viewData = viewData
        reloadList()
    }

    /**
     * Root groups come from the view model's item, which may be an Item or a ModifierItem; for any
     * other type the list is empty.
     */
    fun getRootModifierGroups(): List<ModifierGroup>{
        val item = (viewModel.item as? Item)
        if(item == null){
            val modifierItem = (viewModel.item as? ModifierItem)?:return emptyList()
            return modifierItem.modifierGroups
        }
        return item.modifierGroups
    }

    /**
     * This is a linear search by unique id. It returns null when nothing matches, and
     * bindOptionView treats null as unrestricted.
     */
    fun getRootModifierGroupWithId(groupUniqueId: String): ModifierGroup? {
        return getRootModifierGroups().find { it.groupUniqueId() == groupUniqueId }
    }

    /**
     * These numbers must match the branches in onCreateViewHolder. Unknown models get 4 and fall
     * into its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        val model = viewData[position]

        return when (model) {
            is SelectIngredientsTitleModel -> {
                1
            }
            is SelectIngredientsGroupModel -> {
                2
            }
            is SelectIngredientsGroupItemModel -> {
                3
            }
            else -> {
                4
            }
        }
    }

    override fun getItemCount() = viewData.count()

    /**
     * Listeners are attached on every bind, so on a recycled holder they replace earlier ones and
     * close over the model at the current position.
     */
    override fun onBindViewHolder(holder: SelectItemIngredientsHolder, position: Int) {
        (holder.binding as? LayoutSelectIngredientsTitleListItemViewBinding)?.backImageView?.setOnClickListener {
            onBackClicked()
        }

        // Option rows forward clicks and quantity changes together with their bound model
        (holder.binding as? LayoutSelectIngredientsSelectOptionListItemViewBinding)?.apply {

            // If the model here is not an option model, no listeners are attached.
            val model = viewData[position] as? SelectIngredientsGroupItemModel ?: return@apply

            root.setOnClickListener {
                onRowClicked(model)
            }
            selectImageBackView.setOnClickListener {
                onSelectClicked(model)
            }
            // A quantity change is forwarded along with the row's model, so the callback knows
            // which modifier item changed.
            changeQtyView.setOnChangeQty { qty->
                onModifierItemQtyChange(model, qty)
            }
        }

        // Any model outside these three types is only inflated and never bound.
        when (val model = viewData[position]) {
            is SelectIngredientsTitleModel -> {
                holder.bindTitleView(model)
            }

            is SelectIngredientsGroupModel -> {
                holder.bindHeaderView(model)
            }

            is SelectIngredientsGroupItemModel -> {
                // The option row gets its root group so that bindOptionView can apply the group's
                // selection limit.
                holder.bindOptionView(model, getRootModifierGroupWithId(model.groupUniqueId))
            }
        }
    }

    fun reloadList(){
        // This refreshes every row without any change animation.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemIngredientsHolder {
        val binding =
            when (viewType) {
                1 -> {
                    LayoutSelectIngredientsTitleListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
                }

                2 -> {
                    LayoutSelectIngredientsHeaderListItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                }

                3 -> {
                    LayoutSelectIngredientsSelectOptionListItemViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ).also {
                        // Borders are drawn once, when the option row is created, and not again on
                        // each bind.
                        it.changeQtyView.drawBorders()
                    }
                }

                else -> {
                    LayoutGroupedListItemSpaceViewBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                }
        }

        // Every layout ends up in the same holder class; the bind methods tell them apart by
        // binding type.
        return SelectItemIngredientsHolder(binding)
    }
}
