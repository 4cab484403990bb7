/*
 * Shows the orders of a MyOrdersResponse as RecyclerView rows and calls rowCallback with an order
 * when its row is tapped. The response is held in a mutable property. updateMyOrdersResponse
 * replaces it and redraws every row through notifyDataSetChanged. Binding looks up the order by
 * position, and the view holder fills the row from it. Each row shows either a store logo image or
 * the store's first letter on a background chosen by row index.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.my_orders_list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.databinding.LayoutMyOrdersListItemViewBinding
import com.norbelor.modisoftrewards.extensions.addDefaultBorder
import com.norbelor.modisoftrewards.extensions.borderThemeColor
import com.norbelor.modisoftrewards.extensions.getStoreLogoBackGroundwColor
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.screenBgColorGeneric
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.toString
import com.norbelor.modisoftrewards.model.MyOrdersResponse
import com.norbelor.modisoftrewards.model.Order
import com.norbelor.modisoftrewards.module.msconstants.EnumDateFormat

class MyOrdersListAdapter(var myOrdersResponse: MyOrdersResponse?, val rowCallback: (order: Order) -> Unit)
    : RecyclerView.Adapter<MyOrdersListAdapter.MyOrdersListViewHolder>() {

    fun updateMyOrdersResponse(myOrdersResponse: MyOrdersResponse?){
        this.myOrdersResponse = myOrdersResponse
        reloadList()
    }

    fun reloadList(){
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyOrdersListViewHolder {
        val binding = LayoutMyOrdersListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyOrdersListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyOrdersListViewHolder, position: Int) {
        // When no order is found for the position, binding is skipped entirely.
        val order = myOrdersResponse?.orders?.itemAtIndex(position)
        order?.let {
            // The listener is set again on each bind, so a recycled row reports the order now at
            // its position.
            holder.itemView.setOnClickListener { _ -> rowCallback.invoke(it) }
            holder.bindItems( it, position)
        }
    }

    override fun getItemCount(): Int {
        // A null response or a null orders list counts as an empty list.
        return myOrdersResponse?.orders?.size?:0
    }

    class MyOrdersListViewHolder(private val binding: LayoutMyOrdersListItemViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItems(order: Order, index: Int) {
            // With a logo URL, the image replaces the letter, and the back view gets a border over
            // the generic screen background color.
            order.storeLogoImageUrl?.let {
                binding.storeLogoNameTextView.setInvisibleState(true)
                binding.storeLogoCustomImageView.setInvisibleState(false)
                binding.storeLogoCustomImageView.loadImageFromServer(it)
                binding.storeLogoBackView.addDefaultBorder(itemView.context.screenBgColorGeneric(), 8f,itemView.context.borderThemeColor(),true)
                binding.storeLogoBackView.setGoneState(false)
            }?: run {
                // Without a URL, the first character of storeName is shown instead, and an empty
                // name gives empty text. The background color passed in is picked from the row
                // index.
                binding.storeLogoNameTextView.setInvisibleState(false)
                binding.storeLogoCustomImageView.setInvisibleState(true)
                binding.storeLogoNameTextView.text = "${order.storeName.firstOrNull()?:""}"
                binding.storeLogoBackView.addDefaultBorder(itemView.context.getStoreLogoBackGroundwColor(index), 8f,itemView.context.borderThemeColor(),true)
                binding.storeLogoBackView.setGoneState(true)
            }

            binding.orderStatusTextView.text = order.getOrderStatus()
            binding.orderStatusTextView.setTextColor(order.getOrderStatusTypeColor(itemView.context))
            binding.orderNumberTextView.text = "${order.id}"
            binding.storeNameTextView.text = order.storeName
            binding.orderTotalTextView.text = order.netAmountString()
            // A missing transaction date shows as empty text.
            binding.orderDateTextView.text = order.transactionDate?.toString(EnumDateFormat.formate7,false)?:""
        }
    }

}
