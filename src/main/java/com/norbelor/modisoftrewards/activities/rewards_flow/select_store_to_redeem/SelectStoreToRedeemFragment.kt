/*
 * Shows a vertical list of stores and lets the user pick one to redeem rewards at. After
 * inflation, and only when checkForReLogin() returns false, it requests multi-store balances on a
 * later main-thread pass and passes the result to the adapter, which starts empty. Tapping a store
 * either shows that store's error message or opens RewardsRedeemActivity with a
 * RewardsRedeemViewModel serialized to JSON. The nav bar's back action finishes the host activity.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.select_store_to_redeem

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.activities.rewards_flow.rewards_redeem.RewardsRedeemActivity
import com.norbelor.modisoftrewards.activities.rewards_flow.rewards_redeem.RewardsRedeemViewModel
import com.norbelor.modisoftrewards.databinding.FragmentSelectStoreToRedeemBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.showAlert
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.RewardsService

class SelectStoreToRedeemFragment : BaseFragment() {

    private var binding: FragmentSelectStoreToRedeemBinding by autoCleared(this)

    private val customNavBarView: CustomNavBarView
        get() = binding.customNavBarView
    private val storesRecyclerView: RecyclerView
        get() = binding.storesRecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSelectStoreToRedeemBinding.inflate(inflater, container, false)

        customNavBarView.updateTitle(MSResources.string(R.string.choose_store_text))

        customNavBarView.setOnBackClick {
            activity?.finish()
        }

        context?.let {
            storesRecyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            // Adds spacing only below each row: 5 dp on phones and 10 dp otherwise, converted to
            // pixels.
            val margin = Rect(0, 0, 0, MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt())
            storesRecyclerView.addItemDecoration(RecyclerMarginItemDecoration(margin, RecyclerView.VERTICAL, false))
            // The adapter starts with no stores, and rows appear only when loadViewData receives
            // the service result. When context is null, no adapter is set, and loadViewData later
            // drops the data.
            storesRecyclerView.adapter = SelectStoreToRedeemAdapter(listOf()) {
                didSelectedStore(it)
            }
        }

        if (!checkForReLogin()) {
            // Posting runs the request after onCreateView has returned the root, not during
            // inflation.
            binding.root.post {
                refreshView()
            }
        }

        return binding.root
    }

    private fun refreshView() {
        val context = context ?: return

        // loadViewData is the success callback. On failure, the message is shown as an alert on
        // the context captured above.
        RewardsService().getMultiStoreRewardsBalance(context, this::loadViewData) {
            context.showAlert(it)
        }
    }

    private fun didSelectedStore(store: Store) {
        val context = context ?: return

        // An ineligible store stops here with its own errorMessage, and no activity is started.
        if (!store.isElligibleForRedeem) {
            context.showAlert(store.errorMessage)
            return
        }

        val viewModel = RewardsRedeemViewModel(
            store = store
        )

        // The view model is passed as a JSON string under the "KeyViewModel" key of the extras
        // map.
        activity?.gotoActivity(RewardsRedeemActivity::class, false, mapOf("KeyViewModel" to viewModel.objectToJsonString()))
    }

    private fun loadViewData(stores: List<Store>) {
        // The service response can arrive after the fragment's view is gone. storesRecyclerView
        // reads through the binding, so this returns early first.
        if (view == null) return
        // A missing adapter, or one of another type, drops the stores silently.
        val storesAdapter = storesRecyclerView.adapter as? SelectStoreToRedeemAdapter ?: return
        storesAdapter.updateStores(stores)
    }
}
