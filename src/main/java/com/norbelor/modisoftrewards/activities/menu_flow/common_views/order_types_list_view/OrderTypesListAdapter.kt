/*
 * Lists order types in a RecyclerView, where each row is a card showing the type name. The card's
 * colors show whether that type is the selected one. The adapter keeps the list and the selected
 * id as mutable state, and each update method replaces one of them and redraws every row through
 * notifyDataSetChanged. Each bind attaches a click listener that hands the row's order type to
 * rowCallback. The view holder then picks the text, card and stroke colors from the order type and
 * the selected id.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.order_types_list_view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutOrderTypesListListItemViewBinding
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themePrimaryTextColor
import com.norbelor.modisoftrewards.extensions.transparentColor
import com.norbelor.modisoftrewards.extensions.whiteColor
import com.norbelor.modisoftrewards.model.OrderType

class OrderTypesListAdapter(
    var orderTypes: List<OrderType>,
    var selectedOrderTypeId: Long?,
    val rowCallback: (orderType: OrderType) -> Unit
) : RecyclerView.Adapter<OrderTypesListAdapter.OrderTypesListViewHolder>() {

    /**
     * Passing null clears the selection, so every row except typeId -1000 is drawn in the outlined
     * style.
     */
    fun updateSelectedOrderTypeId(selectedOrderTypeId: Long?) {
        this.selectedOrderTypeId = selectedOrderTypeId
        reloadList()
    }

    fun updateOrderTypes(orderTypes: List<OrderType>) {
        this.orderTypes = orderTypes
        reloadList()
    }

    private fun reloadList() {
        notifyDataSetChanged()
    }

    /* Inflate the custom layout */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderTypesListViewHolder {
        val recyclerViewLayoutBinding =
            LayoutOrderTypesListListItemViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return OrderTypesListViewHolder(recyclerViewLayoutBinding)
    }

    override fun onBindViewHolder(holder: OrderTypesListViewHolder, position: Int) {
        // The listener uses the position captured at bind time but reads orderTypes when clicked,
        // so it indexes whatever list is current at that moment.
        holder.itemView.setOnClickListener {
            rowCallback(orderTypes[position])
        }
        holder.bindItems(orderTypes[position], selectedOrderTypeId)
    }

    override fun getItemCount(): Int {
        return orderTypes.size
    }

    class OrderTypesListViewHolder(
        private val binding: LayoutOrderTypesListListItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindItems(orderType: OrderType, selectedOrderTypeId: Long?) {
            binding.orderTypeNameTextView.text = orderType.typeName
            // Special order type id, drawn with a fixed red style
            if (orderType.typeId == -1000L)  {
                binding.orderTypeNameTextView.setTextColor(itemView.context.whiteColor())
                binding.backView.setCardBackgroundColor(Color.rgb(233, 74, 73))
                binding.backView.strokeColor = Color.rgb(233, 74, 73)
            } else {
                binding.backView.strokeColor = itemView.context.themePrimaryColor()
                val orderTypeId = orderType.typeId
                // Any row whose id is not selected gets primary-colored text on a transparent
                // card. Only an id equal to selectedOrderTypeId gets the filled primary card with
                // primary text color. For example, if the selected id is 3, the row with typeId 3
                // is filled and the row with typeId 4 is outlined.
                if (selectedOrderTypeId == null || orderTypeId != selectedOrderTypeId) {
                    binding.orderTypeNameTextView.setTextColor(itemView.context.themePrimaryColor())
                    binding.backView.setCardBackgroundColor(itemView.context.transparentColor())
                } else {
                    binding.orderTypeNameTextView
                        .setTextColor(itemView.context.themePrimaryTextColor())
                    binding.backView.setCardBackgroundColor(itemView.context.themePrimaryColor())
                }
            }
        }
    }
}
