/*
 * Hosts the segment row: a horizontal RecyclerView whose adapter is replaced wholesale by each
 * reloadContent call and then sized during every measure pass. Content must be loaded with
 * reloadContentWithTitles or reloadContentWithItems before selectSegment or getSelectedPosition
 * have any effect. Both reach the adapter only through a cast that yields null while no
 * SegmentControlAdapter is set.
 */
package com.norbelor.modisoftrewards.controls.segmentcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.databinding.LayoutSegmentControlViewBinding
import com.norbelor.modisoftrewards.extensions.drawVerticalSeparator
import com.norbelor.modisoftrewards.extensions.match

class SegmentControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutSegmentControlViewBinding
    private val recyclerView get() = binding.recyclerViewSegmentControl

    init {
        // Inflated without attaching, so the root can be added explicitly and then passed to match
        // with this view.
        binding = LayoutSegmentControlViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.drawVerticalSeparator(context)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Segments share the available width equally
        getSegmentControlAdapter()?.let { adapter ->
            if (adapter.model.items.isNotEmpty()) {
                // For example, 301 px across 3 items gives 100 px each, because integer division
                // drops the remainder.
                adapter.model.itemWidth = width / adapter.model.items.count()
            }
            adapter.model.itemHeight = height
            // Pushes the new size into every cell before the row itself is measured.
            adapter.reloadList()
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun reloadContentWithTitles(
        items: List<String>,
        selectedPosition: Int,
        enumSegmentTheme: EnumSegmentViewTheme,
        callback: (Int, SegmentControlItem) -> Unit
    ) {
        // Each title becomes an item with no selected title and no images.
        reloadContentWithItems(items.map { SegmentControlItem(it, null, null, null) }, selectedPosition, enumSegmentTheme, callback)
    }

    fun reloadContentWithItems(
        models: List<SegmentControlItem>,
        selectedPosition: Int,
        theme: EnumSegmentViewTheme,
        callback: (Int, SegmentControlItem) -> Unit
    ) {
        // Width and height start at 0 and are filled in by the next onMeasure.
        val model = SegmentControlModel(
            models,
            selectedPosition,
            0,
            0,
            theme
        )
        recyclerView.adapter = SegmentControlAdapter(model, callback)
        // Reports the initial selection right away, but only when selectedPosition is below the
        // item count. Unlike selectSegment, this does not go through the adapter.
        if (model.items.isNotEmpty() && model.selectedPosition < model.items.count()){
            callback(model.selectedPosition, model.items[model.selectedPosition])
        }
    }

    fun selectSegment(index: Int) {
        getSegmentControlAdapter()?.selectSegment(index)
    }

    fun getSelectedPosition(): Int? {
        // Null until content has been loaded.
        return getSegmentControlAdapter()?.model?.selectedPosition
    }

    private fun getSegmentControlAdapter(): SegmentControlAdapter? {
        return recyclerView.adapter as? SegmentControlAdapter
    }
}
