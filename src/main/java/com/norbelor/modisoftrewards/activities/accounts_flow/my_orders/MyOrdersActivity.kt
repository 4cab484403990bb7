/*
 * Pages the order history into MyOrdersListAdapter. onResume clears the list and asks for page 1,
 * and each scroll that reaches the bottom asks for the next page until the held orders reach the
 * count. currentPage, requestIsInProgress and loadGeneration together keep one request at a time
 * and drop answers that arrive from before the last reset.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.my_orders

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.my_orders_list.MyOrdersListAdapter
import com.norbelor.modisoftrewards.activities.accounts_flow.my_orders.order_detail.OrderDetailActivity
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityMyOrdersBinding
import com.norbelor.modisoftrewards.extensions.drawVerticalSeparator
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.MyOrdersResponse
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.OrderService

/**
 * The customer's order history, newest first, a page at a time as the list reaches its end. A row
 * opens the order's detail, and the list is loaded again when the screen shows again, so a
 * cancelled order shows its new status.
 */
class MyOrdersActivity : BaseActivity() {

    private lateinit var binding: ActivityMyOrdersBinding
    /**
     * Built with no response; a tapped row's whole Order goes to the detail screen as JSON.
     */
    private val adapter = MyOrdersListAdapter(null) { order ->
        gotoActivity(OrderDetailActivity::class, false, mapOf("KeyViewModel" to order.objectToJsonString()))
    }
    private var currentPage = 0L
    private var requestIsInProgress = false
    /**
     * Bumped on every reset. A callback whose captured value differs is ignored, so a page
     * requested before onResume is not added to the fresh list.
     */
    private var loadGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customNavBarView.apply {
            updateTitle(MSResources.string(R.string.my_orders_text))
            setOnBackClick { finish() }
        }
        binding.messageTextView.text = MSResources.string(R.string.no_orders_found_message)

        binding.myOrdersRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.myOrdersRecyclerView.drawVerticalSeparator(this)
        binding.myOrdersRecyclerView.adapter = adapter
        binding.myOrdersRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The bottom is reached when canScrollVertically(1) is false. The non-null check
                // stops this from firing before the first page arrives.
                if (!recyclerView.canScrollVertically(1) && adapter.myOrdersResponse != null) loadOrdersFromServer()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        currentPage = 0
        // The old request's callback will see a different generation and never clear
        // requestIsInProgress, so it is cleared here.
        loadGeneration++
        requestIsInProgress = false
        adapter.updateMyOrdersResponse(null)
        loadOrdersFromServer()
    }

    private fun loadOrdersFromServer() {
        if (requestIsInProgress) return
        // All pages already loaded
        adapter.myOrdersResponse?.let { if (it.orders.size >= it.count) return }

        requestIsInProgress = true
        // currentPage moves only on success, so a failed page is asked for again on the next
        // scroll. For example, with count 45 and 40 orders held after page 2, the next call asks
        // for page 3.
        val page = currentPage + 1
        val generation = loadGeneration
        OrderService().getOrderHistory(this, page, { response ->
            if (generation != loadGeneration) return@getOrderHistory
            currentPage = page
            requestIsInProgress = false
            // The first page becomes the held response; later pages are appended to its orders
            // list in place.
            val loaded: MyOrdersResponse = adapter.myOrdersResponse?.also { it.orders.addAll(response.orders) } ?: response
            adapter.updateMyOrdersResponse(loaded)
            binding.messageTextView.setGoneState(loaded.orders.isNotEmpty())
        }, {
            if (generation != loadGeneration) return@getOrderHistory
            requestIsInProgress = false
            showToast(it)
        })
    }
}
