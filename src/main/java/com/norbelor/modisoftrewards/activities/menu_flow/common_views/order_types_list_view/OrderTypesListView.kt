/*
 * Shows order types as a horizontal, scrolling row and passes a tapped type out through one
 * callback. The view inflates its layout and attaches it in init, sets padding, a gap on the right
 * of each item and a horizontal layout manager, then installs an OrderTypesListAdapter with an
 * empty list. New data, the selected id and the current selection all go through that adapter,
 * which is found by a safe cast, so each public method does nothing or returns null if the
 * RecyclerView holds another adapter.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.common_views.order_types_list_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.databinding.LayoutOrderTypesListViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.model.OrderType
import com.norbelor.modisoftrewards.module.msresources.MSResources

class OrderTypesListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without attaching, so init has to add it by hand. It is ready when init runs
     * because Kotlin runs property initializers and init blocks in the order they are declared.
     */
    private val binding = LayoutOrderTypesListViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var onOrderTypSelected: ((OrderType) -> Unit)? = null

    /**
     * The callback can be replaced or cleared at any time, because the adapter's lambda reads this
     * field anew on each tap.
     */
    fun setOnOrderTypSelected(onOrderTypSelected: ((OrderType) -> Unit)?) {
        this.onOrderTypSelected = onOrderTypSelected
    }

    // region Lifecycle
    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        val horizontalPadding = if (MSResources.isPhone()) 10 else 20
        orderTypesListRecyclerView.updatePadding(horizontalPadding, null, horizontalPadding, null, true)
        orderTypesListRecyclerView.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        val marginDp = if (MSResources.isPhone()) 5.0 else 10.0
        // Only the right edge of the Rect is set, so the gap comes after each item. toInt drops
        // any fraction, so 7.8 pixels becomes 7.
        val itemDecoration = RecyclerMarginItemDecoration(Rect(0, 0, MSResources.dpToPx(marginDp).toInt(), 0), 1, true)
        orderTypesListRecyclerView.addItemDecoration(itemDecoration)
        orderTypesListRecyclerView.adapter = OrderTypesListAdapter(listOf(), 0L) {
            // Nothing fires while the field is null, so taps before a callback is set are lost.
            onOrderTypSelected?.invoke(it)
        }
    }
    // endregion

    // region Views
    private val orderTypesListRecyclerView get() = binding.orderTypesListRecyclerView
    // endregion

    // region Adapter
    private val adapter get() = orderTypesListRecyclerView.adapter as? OrderTypesListAdapter
    // endregion

    fun setSelectedOrderTypeId(selectedOrderTypeId: Long?) {
        // A null id is passed through unchanged to the adapter.
        adapter?.updateSelectedOrderTypeId(selectedOrderTypeId)
    }

    fun refreshView(orderTypes: List<OrderType>) {
        adapter?.updateOrderTypes(orderTypes)
    }

    /**
     * Null either when the adapter holds no selection or when the adapter is not an
     * OrderTypesListAdapter.
     */
    fun selectedOrderTypeId(): Long? {
        return adapter?.selectedOrderTypeId
    }
}
