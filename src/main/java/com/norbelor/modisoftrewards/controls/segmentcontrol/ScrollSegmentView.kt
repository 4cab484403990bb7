/*
 * Shows a horizontally scrolling list of named segments and tracks which one is selected. The view
 * owns the single ScrollSegmentViewAdapter created in init. initSegments and setSelectedId push
 * the models and the selected id into that adapter and trigger a rebind. Row taps reach this
 * view's callback through the adapter's rowCallback.
 */
package com.norbelor.modisoftrewards.controls.segmentcontrol

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutScrollSegmentViewBinding
import com.norbelor.modisoftrewards.extensions.match

class ScrollSegmentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: LayoutScrollSegmentViewBinding =
        LayoutScrollSegmentViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val segmentsRecyclerView: RecyclerView
        get() = this.binding.segmentsRecyclerView
    private var onSegmentClick: ((ScrollSegmentViewModel) -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        segmentsRecyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        // The lambda reads onSegmentClick at tap time, so a callback set later through
        // setOnSegmentClick still receives taps.
        segmentsRecyclerView.adapter = ScrollSegmentViewAdapter(listOf(), null) {
            onSegmentClick?.invoke(it)
        }
    }

    fun getOnSegmentClick(): ((ScrollSegmentViewModel) -> Unit)? {
        return onSegmentClick
    }

    fun setOnSegmentClick(onSegmentClick: ((ScrollSegmentViewModel) -> Unit)?) {
        this.onSegmentClick = onSegmentClick
    }

    fun initSegments(models: List<ScrollSegmentViewModel>, selectedId: Long) {
        val adapter = getAdapter() ?: return
        // Selection is cleared first, so a selectedId that is not among the models leaves no row
        // highlighted.
        adapter.selectedId = null
        // Falls back to a plain update when no model matches or no click callback is set
        models.firstOrNull { it.id == selectedId }?.let { selectedModel ->
            adapter.selectedId = selectedModel.id
            adapter.updateViewModels(models)
            // A matching id also reports its model to the callback, as if that row had been
            // tapped.
            onSegmentClick?.invoke(selectedModel)
        } ?: adapter.updateViewModels(models)
    }

    /**
     * Passing null clears the highlight. The callback fires only when isSelectCallBack is true and
     * some current model has that id.
     */
    fun setSelectedId(selectedId: Long?, isSelectCallBack: Boolean) {
        val adapter = getAdapter() ?: return
        adapter.selectedId = selectedId
        if (isSelectCallBack) {
            adapter.models.firstOrNull {
                selectedId != null && it.id == selectedId
            }?.let { selectedModel ->
                onSegmentClick?.invoke(selectedModel)
            }
        }
        adapter.reloadList()
    }

    private fun getAdapter(): ScrollSegmentViewAdapter? {
        return segmentsRecyclerView.adapter as? ScrollSegmentViewAdapter
    }
}
