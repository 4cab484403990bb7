/*
 * Lays punch card counters out in a grid with a fixed row count, filling it column by column while
 * reading models row by row. onBindViewHolder works out the column count and maps each layout
 * position to a model index. Each cell then shows exactly one indicator view: achieved, end or
 * pending.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutMyPunchCardCounterListItemViewBinding
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager

class MyPunchCardCounterAdapter(
    var models:List<MyPunchCardCounterModel>,
    val itemsPerRow: Int,
    val rows: Int
): RecyclerView.Adapter<MyPunchCardCounterAdapter.MyPunchCardCounterViewHolder>(){

    class MyPunchCardCounterViewHolder(private val binding: LayoutMyPunchCardCounterListItemViewBinding):
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every indicator is set invisible before one is revealed, because recycled holders keep
         * the state of their previous model; a non-achieved counter with nothing after it gets the
         * end view instead of pending.
         */
        fun bindItems(model: MyPunchCardCounterModel, isLast: Boolean){
            binding.achievedView.setInvisibleState(true)
            binding.pendingView.setInvisibleState(true)
            binding.endView.setInvisibleState(true)
            binding.counterTextView.text = "${model.count}"
            if(model.enumMyPuchCardCounterStatus == EnumMyPuchCardCounterStatus.Achieved){
                binding.achievedView.setInvisibleState(false)
            }else {
                if(isLast){
                    binding.endView.setInvisibleState(false)
                }else{
                    binding.pendingView.setInvisibleState(false)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPunchCardCounterViewHolder {
        val binding = LayoutMyPunchCardCounterListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The end view colour depends only on app configuration, so it is set once per inflated
        // holder rather than on every bind.
        binding.endView.setCardBackgroundColor(AppTypeConfigurationManager.getPunchCardEndViewBgColor(parent.context))
        return MyPunchCardCounterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyPunchCardCounterViewHolder, position: Int) {
        var model: MyPunchCardCounterModel? = null

        // Example: with 10 models, itemsPerRow 4 and rows 2, the 8 cells are too few, so columns
        // become (9 / 2) + 1 = 5; with 6 models they fit and columns stay 4.
        val columns = if(models.size <= itemsPerRow){
            models.size
        }else{
            if(models.size > rows * itemsPerRow){
                ((models.size - 1) / rows) + 1
            }else itemsPerRow
        }

        // Map the column-major layout position to the row-major model index
        val newPosition = ((position / rows) + ((position % rows) * columns))
        // With rows 2 and columns 4, positions 0, 1 and 2 map to indexes 0, 4 and 1; an index at
        // or past models.size leaves the cell invisible instead of bound.
        if(newPosition < models.size){
            holder.itemView.setInvisibleState(false)
            model = models[newPosition]
            holder.bindItems(model, models.itemAtIndex(newPosition + 1) == null)
        }else{
            holder.itemView.setInvisibleState(true)
        }


    }

    override fun getItemCount(): Int {
        return models.size
    }
}
