package com.norbelor.modisoftrewards.activities.menu_flow.stores.order_types_view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.norbelor.modisoftrewards.activities.menu_flow.common_views.order_types_list_view.OrderTypesListView
import com.norbelor.modisoftrewards.model.OrderType

/**
 * The stores tab's order types: an OrderTypesListView that keeps one type selected. A tap selects
 * the tapped type; a new list keeps the selected type when it is still there and otherwise selects
 * the first. Either way onOrderTypSelected is told, so the stores load for the selected type.
 */
class OrderTypesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val orderTypesListView = OrderTypesListView(context)
    private var orderTypes: List<OrderType> = listOf()
    private var onOrderTypSelected: ((OrderType) -> Unit)? = null

    fun setOnOrderTypSelected(onOrderTypSelected: ((OrderType) -> Unit)?) {
        this.onOrderTypSelected = onOrderTypSelected
    }

    /** Null while the list is empty. */
    val selectedOrderType: OrderType?
        get() = orderTypes.firstOrNull { it.typeId == orderTypesListView.selectedOrderTypeId() }

    init {
        addView(orderTypesListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orderTypesListView.setOnOrderTypSelected { selectOrderType(it) }
    }

    fun refreshView(orderTypes: List<OrderType>) {
        this.orderTypes = orderTypes
        orderTypesListView.refreshView(orderTypes)
        val orderType = selectedOrderType ?: orderTypes.firstOrNull()
        if (orderType == null) {
            orderTypesListView.setSelectedOrderTypeId(null)
        } else {
            selectOrderType(orderType)
        }
    }

    private fun selectOrderType(orderType: OrderType) {
        orderTypesListView.setSelectedOrderTypeId(orderType.typeId)
        onOrderTypSelected?.invoke(orderType)
    }
}
