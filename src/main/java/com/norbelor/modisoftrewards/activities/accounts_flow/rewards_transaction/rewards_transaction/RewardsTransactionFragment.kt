/*
 * Shows the user's earned or redeemed reward transactions as a paged list beneath a two-segment
 * control. Choosing a segment resets the paging state and requests page 1. Scrolling to the bottom
 * then requests each next page until the number of loaded rows reaches the response's count. Each
 * page is appended into the adapter's RewardsResponse, and the fragment reads that object back as
 * its only copy of the data. An in-progress flag blocks overlapping page requests, and a
 * generation counter drops replies that arrive after a reset.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.rewards_transaction

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail.TransactionDetailActivity
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.activities.dashboard.dashboard_flow.DashboardBaseFragment
import com.norbelor.modisoftrewards.controls.segmentcontrol.EnumSegmentViewTheme
import com.norbelor.modisoftrewards.controls.segmentcontrol.SegmentControlView
import com.norbelor.modisoftrewards.databinding.FragmentRewardsTransactionBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.RewardsResponse
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.RewardsService

class RewardsTransactionFragment : DashboardBaseFragment() {

    /**
     * Holds the view binding. The view getters below and the rewardsResponse getter all read
     * through it, so they can only be used while the view exists.
     */
    private var binding by autoCleared<FragmentRewardsTransactionBinding>()

    private val customNavBarView : CustomNavBarView
        get() { return binding.customNavBarView }

    private val segmentControlView : SegmentControlView
        get() { return binding.segmentControlView }

    private val rewardsRecyclerView : RecyclerView
        get() { return binding.rewardsRecyclerView }

    /**
     * Last page number that loaded successfully; 0 means none has loaded, so the next request asks
     * for page 1.
     */
    private var currentPage : Long = 0
    /**
     * Set while a page request is outstanding, so repeated scroll events at the bottom don't start
     * duplicate requests.
     */
    private var requestIsInProgress = false
    /**
     * Bumped on every reset so replies to requests made before it are ignored.
     */
    private var requestGeneration = 0
    private var isEarnedView = true
    private var isFirstTime = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        val view = FragmentRewardsTransactionBinding.inflate(inflater, container, false).also {
            binding = it
        }

        customNavBarView.let {
            it.updateTitle(MSResources.string(R.string.rewards_transaction_text))
            it.setOnBackClick {
                activity?.onBackPressed()
            }
        }

        rewardsRecyclerView.setLayoutManager(LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false))

        // Each row gets only a bottom gap, 5 dp on phones and 10 dp otherwise, converted to
        // pixels.
        val gapDp = if (MSResources.isPhone()) 5.0 else 10.0
        val gapPx = MSResources.dpToPx(gapDp).toInt()
        val itemOffsets = Rect(0, 0, 0, gapPx)
        rewardsRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(itemOffsets, 1, false))

        rewardsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the bottom of the list: load the next page
                if (!recyclerView.canScrollVertically(1) && rewardsResponse != null)
                {
                    // This needs an existing response, so the first page never loads from
                    // scrolling; only onSegmentClick starts it.
                    loadRewardsHistoryFromServer()
                }
            }
        })

        rewardsRecyclerView.adapter = RewardsTransactionAdapter(null, isEarnedView) {
            // Reads the fragment's current flag at tap time, so redeemed rows open nothing. An
            // earned transaction is passed to the detail screen as JSON under KeyViewModel.
            if (isEarnedView) {
                activity?.gotoActivity(TransactionDetailActivity::class,
                    false,
                    mapOf(
                        "KeyViewModel" to it.objectToJsonString()
                    ))
            }
        }

        return view.root
    }

    override fun onResume() {
        super.onResume()
        customNavBarView.updateBadge()

        // Hides the list and the segment control while no user is logged in.
        rewardsRecyclerView.setInvisibleState(!AppSession.isUserLogin())
        segmentControlView.setInvisibleState(!AppSession.isUserLogin())

        // Taps on either title go to onSegmentClick, where index 0 means earned and 1 means
        // redeemed.
        segmentControlView.reloadContentWithTitles(
            listOf(MSResources.string(R.string.earned_text, true),
                MSResources.string(R.string.redeemed_text, true)), 0, EnumSegmentViewTheme.Second) { index, _ ->
            onSegmentClick(index)
        }

        isFirstTime = false
    }

    private fun onSegmentClick(index: Int) {
        // The flag is set before the reset, so the adapter receives the new view type along with
        // the null data, and the request asks for the right kind of transaction.
        isEarnedView = index == 0
        rewardsRecyclerView.layoutManager?.scrollToPosition(0)
        rewardsRecyclerView.scrollTo(0, 0)
        resetRewardsHistoryData()
        if (AppSession.isUserLogin()) { loadRewardsHistoryFromServer() }
    }

    /**
     * Clears the paging state and the adapter's data. Bumping the generation makes the loaded and
     * failed callbacks of any earlier request return early, and clearing the flag lets the new
     * request go out at once.
     */
    private fun resetRewardsHistoryData() {
        currentPage = 0
        requestIsInProgress = false
        requestGeneration++
        updateRewardsResponse(null)
    }

    private fun loadRewardsHistoryFromServer() {

        // Stops when the fragment has no context.
        val  ctx  = context ?: return
        if (requestIsInProgress) return

        // All pages already loaded
        rewardsResponse?.let {
            // Example: with count 40 and 40 rows loaded, no further page is requested; with 20
            // rows loaded, page currentPage + 1 is requested.
            if (it.rewards.size >= it.count) return
        }

        requestIsInProgress = true
        val page = currentPage + 1
        // Captured so the callbacks can tell whether a reset happened while this request was in
        // flight.
        val generation = requestGeneration
        RewardsService().getCustomerRewards(
            ctx,
            page,
            isEarnedView,
            onLoaded@{ response ->
                if (generation != requestGeneration) return@onLoaded
                // The page number and the flag are updated even when the view is gone, so later
                // requests continue from the right page.
                currentPage = page
                requestIsInProgress = false
                // Checked before rewardsResponse is read, since that getter goes through the
                // binding.
                if (view == null) return@onLoaded

                // Later pages are appended into the existing response object, and that same
                // instance is handed back so the adapter redraws. After a reset, the first page's
                // response becomes that object.
                rewardsResponse?.let {
                    it.rewards.addAll(response.rewards)
                    updateRewardsResponse(it)
                } ?: run {
                    updateRewardsResponse(response)
                }
            },
            onFailed@{ errMsg ->
                if (generation != requestGeneration) return@onFailed
                // A failed page leaves currentPage unchanged, so the next scroll to the bottom
                // retries the same page.
                requestIsInProgress = false
                ctx.showToast(errMsg)
            })
    }

    private fun updateRewardsResponse(rewardsResponse : RewardsResponse?) {
        // Does nothing when the list has no RewardsTransactionAdapter.
        adapter?.updateRewardsResponse(rewardsResponse, isEarnedView)
    }

    /**
     * The adapter's response is the fragment's only store of loaded rows; null means no page has
     * loaded since the last reset.
     */
    private val rewardsResponse : RewardsResponse?
        get() { return adapter?.rewardsResponse }

    private val adapter : RewardsTransactionAdapter?
        get() { return rewardsRecyclerView.adapter as? RewardsTransactionAdapter }
}
