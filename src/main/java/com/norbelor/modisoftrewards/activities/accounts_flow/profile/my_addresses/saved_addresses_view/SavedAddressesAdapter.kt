/*
 * Shows a RecyclerView list that mixes section headers, nearby-address rows and saved-address
 * rows, all held in one untyped models list. getItemViewType maps each entry to a layout code.
 * onCreateViewHolder inflates the matching view binding into the single holder class, and
 * onBindViewHolder picks the bind routine by the binding class that holder carries. Row taps and
 * button presses go to the constructor callbacks. The adapter itself changes data only in
 * setAddressAsDefault, and it redraws every row through reloadList.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.profile.my_addresses.saved_addresses_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutNearbyAddressesListItemViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutSavedAddressesHeaderViewBinding
import com.norbelor.modisoftrewards.databinding.LayoutSavedAddressesListItemViewBinding
import com.norbelor.modisoftrewards.extensions.enableDisableView
import com.norbelor.modisoftrewards.extensions.getSpannableString
import com.norbelor.modisoftrewards.extensions.grayColor
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.themeSecondaryActionButtonTextColor
import com.norbelor.modisoftrewards.model.MSAddress
import com.norbelor.modisoftrewards.model.MSFont
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * models may contain SavedAddressesHeaderModel, SavedAddressesItemModel or any other object; the
 * class at each position decides which layout it gets.
 */
class SavedAddressesAdapter(var models: List<Any>,
                            val onAddressSelect: (SavedAddressesItemModel) -> Unit,
                            val onDeleteClick: (MSAddress) -> Unit,
                            val onEditClick: (MSAddress) -> Unit,
                            val onSetAsDefaultClick: (MSAddress) -> Unit)
    : RecyclerView.Adapter<SavedAddressesAdapter.SavedAddressesViewHolder>() {
    fun updateListData(models: List<Any>) {
        // toMutableList copies the list, so later changes to the caller's list do not alter the
        // rows shown until the next update.
        this.models = models.toMutableList()
        reloadList()
    }

    fun setAddressAsDefault(msAddress: MSAddress) {
        // This changes only the object passed in; a row updates only if an item in models holds
        // this same MSAddress instance.
        msAddress.isDefault = true
        reloadList()
    }

    fun reloadList() {
        // Rebinds every row without per-item change info, and every data change in this class ends
        // here.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SavedAddressesViewHolder {

        val viewHolder: SavedAddressesViewHolder
        when(viewType) {
            2 -> {
                val viewBinding = LayoutNearbyAddressesListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = SavedAddressesViewHolder(viewBinding)
            }
            3 -> {
                val viewBinding = LayoutSavedAddressesListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The labels are the same for every saved row, so they are set once when the
                // holder is created, not on each bind.
                viewBinding.setAsDefaultButton.text = MSResources.string(R.string.set_as_default_text, true)
                viewBinding.editButton.text = MSResources.string(R.string.edit_text, true)
                viewBinding.deleteButton.text = MSResources.string(R.string.delete_text, true)
                viewHolder = SavedAddressesViewHolder(viewBinding)
            }
            else -> {
                // Code 1 and any unexpected code get the header layout.
                val viewBinding = LayoutSavedAddressesHeaderViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                viewHolder = SavedAddressesViewHolder(viewBinding)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: SavedAddressesViewHolder, position: Int) {

        // A holder keeps the binding class chosen at creation, so only one of the three checks
        // matches. If the model at this position is not the expected class, the as? cast skips
        // binding and the layout stays as inflated.
        if (holder.binding is LayoutSavedAddressesHeaderViewBinding) {
            (models[position] as? SavedAddressesHeaderModel)?.let { model ->
                holder.bindSavedAddressesHeaderView(holder.binding, model)
            }
        }

        if (holder.binding is LayoutNearbyAddressesListItemViewBinding) {
            (models[position] as? SavedAddressesItemModel)?.let { model ->
                holder.itemView.setOnClickListener{ onAddressSelect(model) }
                holder.bindNearbyAddressesItems(holder.binding, model.msAddress)
            }
        }

        if (holder.binding is LayoutSavedAddressesListItemViewBinding) {
            (models[position] as? SavedAddressesItemModel)?.let { model ->
                holder.itemView.setOnClickListener { onAddressSelect(model) }

                holder.binding.apply {
                    deleteButton.setOnClickListener{ onDeleteClick(model.msAddress) }
                    setAsDefaultButton.setOnClickListener{ onSetAsDefaultClick(model.msAddress) }
                    editButton.setOnClickListener{ onEditClick(model.msAddress) }
                }
                holder.bindSavedAddressesItems(holder.binding, model.msAddress)
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    // View types: 1 = header, 2 = nearby address, 3 = saved address
    override fun getItemViewType(position: Int): Int {
        // Nearby versus saved depends on the item's own type field. Type 1
        // (kHeaderTypeNearByAddresses) gives view code 2, while type 2 or any other value gives
        // code 3. Entries of neither model class get code 1.
        val model = models[position]
        return if (model is SavedAddressesHeaderModel) {
            1
        } else {
            if (model is SavedAddressesItemModel) {
                if (model.isNearByAddressesType()) 2
                else 3
            } else 1
        }
    }

    class SavedAddressesViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindSavedAddressesHeaderView(vb: LayoutSavedAddressesHeaderViewBinding, model: SavedAddressesHeaderModel) = with(vb) {
            headingTextView.text = model.title
        }

        fun bindNearbyAddressesItems(vb: LayoutNearbyAddressesListItemViewBinding, msAddress: MSAddress) = with(vb) {
                // The two parts become two lines, and each span styles its part: the first is bold
                // and larger, the second regular and smaller.
                val (firstAddress, secondAddress) = msAddress.formattedAddressThird()
                val formattedAddresses = String.format("%s\n%s", firstAddress, secondAddress)
                // The sizes are 16 and 13 on phones and 20 and 16 otherwise, converted to pixels
                // before they reach MSFont.
                val addressFontSize = MSResources.textSizeInPx(if (MSResources.isPhone()) 16f else 20f)
                val secondAddressFontSize = MSResources.textSizeInPx(if (MSResources.isPhone()) 13f else 16f)

                addressTextView.text = formattedAddresses.getSpannableString(listOf(
                        SpannableStringModel(firstAddress, null, MSFont(addressFontSize, MSResources.appBoldFontRes())),
                        SpannableStringModel(secondAddress, null, MSFont(secondAddressFontSize, MSResources.appRegularFontRes()))))
        }

        fun bindSavedAddressesItems(vb: LayoutSavedAddressesListItemViewBinding, msAddress: MSAddress) {
            vb.apply {
                // A default address cannot be made default again, so its button is grayed and
                // disabled. setInvisibleState gets false for default rows and true for the others.
                if (msAddress.isDefault) {
                    setAsDefaultButton.setTextColor(itemView.context.grayColor())
                    setAsDefaultButton.enableDisableView(false)
                    setAsDefaultButton.isEnabled = false
                    leftDefaultIndicatorView.setInvisibleState(false)
                } else {
                    setAsDefaultButton.setTextColor(itemView.context.themeSecondaryActionButtonTextColor())
                    setAsDefaultButton.enableDisableView(true)
                    setAsDefaultButton.isEnabled = true
                    leftDefaultIndicatorView.setInvisibleState(true)
                }
                // Same two-line address styling as the nearby rows.
                val (firstAddress, secondAddress) = msAddress.formattedAddressThird()
                val formattedAddresses = String.format("%s\n%s", firstAddress, secondAddress)
                val addressFontSize = MSResources.textSizeInPx(if (MSResources.isPhone()) 16f else 20f)
                val secondAddressFontSize = MSResources.textSizeInPx(if (MSResources.isPhone()) 13f else 16f)

                addressTextView.text = formattedAddresses.getSpannableString(listOf(
                        SpannableStringModel(firstAddress, null, MSFont(addressFontSize, MSResources.appBoldFontRes())),
                        SpannableStringModel(secondAddress, null, MSFont(secondAddressFontSize, MSResources.appRegularFontRes()))))
            }
        }
    }
}
