/*
 * Shows the home screen as one RecyclerView over a mixed list of section models held as List<Any>.
 * getItemViewType maps each model class to a number from 1 to 5, or 6 for anything else, and
 * onCreateViewHolder maps the same numbers back to a matching custom view, so the two tables must
 * be kept in step. onBindViewHolder first passes the adapter's constructor callbacks on to
 * whichever section view the holder carries, then HomeViewHolder.bindItems loads the model into
 * it. setModels replaces the list without telling the RecyclerView, while updateModels also
 * redraws.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view.HomeMyPunchCardCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view.HomeMyPunchCardListItemView
import com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view.HomeMyRewardsCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view.HomeMyRewardsListItemView
import com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view.HomeOfferNearByYouCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view.HomeOfferNearByYouListItemView
import com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view.HomeRecentStoresCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_recent_stores_list_item_view.HomeRecentStoresListItemView
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreCellModel
import com.norbelor.modisoftrewards.activities.home_flow.home.home_searched_store_list_item_view.HomeSearchedStoreListItemView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.model.Store

/**
 * Each callback is handed on unchanged from the matching section view, so the screen that builds
 * the adapter decides what every tap does.
 */
class HomeAdapter(
    private var models: List<Any>,
    val onOfferSeeAllClick: () -> Unit,
    val onOfferClick: (model: OffersListViewModel, position: Int) -> Unit,
    val onOfferVerifyAgeClick: (model: OffersListViewModel) -> Unit,
    val onMyPunchCardsSeeAllClick: () -> Unit,
    val onPunchCardClaimClicked: (model: MyPunchCardListModel, position: Int) -> Unit,
    val onMyRewardsSeeAllClick: () -> Unit,
    val onMyRewardsClaimClicked: (model: MyRewardsListItemModel, position: Int) -> Unit,
    val onRecentStoreSelect: (store: Store) -> Unit,
    val onStoreSelected: (store: Store) -> Unit
) : RecyclerView.Adapter<HomeAdapter.HomeViewHolder>() {

    /**
     * Returns the list the adapter is currently drawing from.
     */
    fun getModels() = models

    /**
     * Nothing is notified here, so the RecyclerView keeps its old rows and count until reloadData
     * or another notify call runs.
     */
    fun setModels(models: List<Any>) {
        this.models = models
    }

    fun updateModels(models: List<Any>) {
        this.models = models
        // Redraws straight after the swap, so the item count and the rows match the new list.
        reloadData()
    }

    fun reloadData() {
        // Rebinds every visible row in one pass, without per-item change information.
        notifyDataSetChanged()
    }

    /**
     * Create a view for that viewType
     * */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        // These numbers must match getItemViewType; for example a HomeRecentStoresCellModel gives
        // 4 there and gets a HomeRecentStoresListItemView here.
        val view: View = when (viewType) {
            1 -> HomeOfferNearByYouListItemView(parent.context)
            2 -> HomeMyRewardsListItemView(parent.context)
            3 -> HomeMyPunchCardListItemView(parent.context)
            4 -> HomeRecentStoresListItemView(parent.context)
            // Type 6, used for any other model class, falls through to a bare View, so that row
            // stays blank because bindItems loads nothing into it.
            5 -> HomeSearchedStoreListItemView(parent.context)
            else -> View(parent.context)
        }
        // Views built in code get no layout params from inflation, so each row is set to fill the
        // list's width and take only the height its content needs.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // One holder per created view; RecyclerView reuses it for later rows of the same type.
        return HomeViewHolder(view)
    }

    /**
     * Bind the data at the specific position
     * */
    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        (holder.itemView as? HomeOfferNearByYouListItemView)
            ?.setOnOfferSeeAllClick {
                // Each block casts with as?, so it does nothing unless the holder's view is of
                // that class; on an offer row only the three offer setters run.
                onOfferSeeAllClick()
            }

        (holder.itemView as? HomeOfferNearByYouListItemView)
            ?.setOnOfferClick { model, pos ->
                onOfferClick(model, pos)
            }

        (holder.itemView as? HomeOfferNearByYouListItemView)
            ?.setOnOfferVerifyAgeClick { model ->
                onOfferVerifyAgeClick(model)
            }

        (holder.itemView as? HomeMyPunchCardListItemView)
            ?.setOnMyPunchCardsSeeAllClick {
                // The listeners are set on every bind, before the data is loaded, so a holder
                // reused for another position still forwards to this adapter's callbacks.
                onMyPunchCardsSeeAllClick()
            }

        (holder.itemView as? HomeMyPunchCardListItemView)
            ?.setOnPunchCardClaimClicked { model, pos ->
                onPunchCardClaimClicked(model, pos)
            }

        (holder.itemView as? HomeMyRewardsListItemView)
            ?.setOnMyRewardsSeeAllClick {
                onMyRewardsSeeAllClick()
            }

        (holder.itemView as? HomeMyRewardsListItemView)
            ?.setOnMyRewardsClaimClicked { model, pos ->
                onMyRewardsClaimClicked(model, pos)
            }

        (holder.itemView as? HomeRecentStoresListItemView)
            ?.setOnRecentStoreSelect { store ->
                onRecentStoreSelect(store)
            }

        (holder.itemView as? HomeSearchedStoreListItemView)
            ?.setOnStoreSelected { store ->
                onStoreSelected(store)
            }
        // previous is the row directly above and is only used by searched-store rows; for [recent
        // stores, store A, store B], A is drawn as a section start and B is not.
        holder.bindItems(
            model = models[position],
            previous = models.itemAtIndex(position - 1)
        )
    }

    /**
     * Return the total count of items
     */
    override fun getItemCount() = models.size

    /**
     * Return the view type
     */
    override fun getItemViewType(position: Int) = when (models[position]) {
        is HomeOfferNearByYouCellModel -> 1
        is HomeMyRewardsCellModel -> 2
        is HomeMyPunchCardCellModel -> 3
        is HomeRecentStoresCellModel -> 4
        is HomeSearchedStoreCellModel -> 5
        else -> 6
    }

    /**
     * The ViewHolder used by [HomeAdapter]. Provides access to the home item views.
     */
    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The model's class is checked again here, not the view type; if a model and view ever
         * disagreed, the as? cast would give null and the row would stay empty.
         */
        fun bindItems(model: Any, previous: Any?) {
            if (model is HomeOfferNearByYouCellModel) {
                (itemView as? HomeOfferNearByYouListItemView)?.loadData(model)
            } else if (model is HomeMyRewardsCellModel) {
                (itemView as? HomeMyRewardsListItemView)?.loadData(model)
            } else if (model is HomeMyPunchCardCellModel) {
                (itemView as? HomeMyPunchCardListItemView)?.loadData(model)
            } else if (model is HomeRecentStoresCellModel) {
                (itemView as? HomeRecentStoresListItemView)?.loadData(model)
            } else if (model is HomeSearchedStoreCellModel) {
                // The first searched store in a run gets shown as the start of the section
                // A null previous (the first row) also counts as a start, so the row is drawn as a
                // section start when nothing precedes it or the item above is of another type.
                (itemView as? HomeSearchedStoreListItemView)?.loadData(model, previous !is HomeSearchedStoreCellModel)
            }
        }
    }
}
