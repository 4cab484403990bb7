package com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListItemView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel

/**
 * HomeOfferNearByYouListItemViewAdapter
 *
 * A RecyclerView adapter responsible for displaying a list of nearby offers
 * inside a horizontal row of the Home screen.
 *
 * Each item in the RecyclerView is rendered using [OffersListItemView], and
 * receives a fixed width provided from the parent layout.
 *
 * Responsibilities:
 * - Inflate and configure each offer item view
 * - Pass selected offer models to bind methods
 * - Handle click events for offer selection
 * - Handle age verification events
 *
 * Data Updates:
 * - Call [loadData] to replace the list and width
 * - Call [reloadList] to refresh existing data
 *
 * @param models list of nearby offers
 * @param width  calculated item width for horizontal list layout
 * @param onOfferClick callback invoked when a user selects an offer
 * @param onOfferVerifyAgeClick callback invoked when age verification is required
 * @see HomeOfferNearByYouListItemView for container usage
 */
class HomeOfferNearByYouListItemViewAdapter(
    var models: List<OffersListViewModel>,
    var width: Int,
    val onOfferClick: (OffersListViewModel, Int) -> Unit,
    val onOfferVerifyAgeClick: (OffersListViewModel) -> Unit
) : RecyclerView.Adapter<HomeOfferNearByYouListItemViewAdapter.HomeOfferNearByYouListItemViewHolder>() {

    /**
     * Replaces all adapter data with the provided list of offers and updated width.
     *
     * @param models new list of nearby offers
     * @param width  updated item width
     */
    fun loadData(models: List<OffersListViewModel>, width: Int) {
        // Width is set before notifying. Existing view holders keep their old width, because
        // layout params are applied only when a holder is created.
        this.width = width
        this.models = models
        reloadList()
    }

    /**
     * Notifies RecyclerView that the underlying dataset has changed.
     */
    fun reloadList() {
        // Rebinds every item without diffing, so click listeners read the newly assigned models.
        notifyDataSetChanged()
    }

    /**
     * Creates a new ViewHolder wrapping an [OffersListItemView] with
     * a fixed width from `this.width`.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HomeOfferNearByYouListItemViewHolder {
        val listItem = OffersListItemView(parent.context)
        // Width is fixed per holder at creation and height wraps content.
        val layoutParams = ViewGroup.LayoutParams(
            width, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        listItem.layoutParams = layoutParams
        return HomeOfferNearByYouListItemViewHolder(listItem)
    }

    /**
     * Binds a model to the view holder and attaches click event handlers.
     */
    override fun onBindViewHolder(holder: HomeOfferNearByYouListItemViewHolder, position: Int) {
        (holder.itemView as? OffersListItemView)?.run {
            // position is captured at bind time; models[position] is read from the current list
            // when tapped.
            setOnOfferClick {
                // Offer clicks always pass 1000 as the item index.
                onOfferClick(models[position], 1000)
            }
        }
        (holder.itemView as? OffersListItemView)?.run {
            setOnVerifyAgeClick {
                onOfferVerifyAgeClick(models[position])
            }
        }
        holder.bindItems(models[position])
    }

    /**
     * Returns total number of items in the dataset.
     */
    override fun getItemCount(): Int = models.size

    /**
     * ViewHolder wrapper that binds offer data to each [OffersListItemView].
     *
     * @param itemView the OffersListItemView instance
     */
    class HomeOfferNearByYouListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Passes the given offer model to the underlying list item view.
         *
         * @param model nearby offer data to display
         */
        fun bindItems(model: OffersListViewModel) {
            (itemView as? OffersListItemView)?.loadData(model)
        }
    }
}
