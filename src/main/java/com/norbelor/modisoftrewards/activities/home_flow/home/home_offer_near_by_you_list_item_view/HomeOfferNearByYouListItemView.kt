package com.norbelor.modisoftrewards.activities.home_flow.home.home_offer_near_by_you_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.databinding.LayoutHomeOffersNearByYouListItemViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * HomeOfferNearByYouListItemView
 *
 * A custom view component displayed on the Home screen that presents a horizontal list
 * of nearby offers. This view manages its own internal RecyclerView that arranges
 * offers in one or two rows depending on screen size and number of items.
 *
 * Responsibilities:
 * - Displays a horizontal list of offers the user may be near
 * - Adjusts layout dynamically based on screen width and number of items
 * - Provides interactions for:
 *    - Offer click
 *    - "See All" click callback
 *    - Verify age click
 *
 * Factors Influencing Layout:
 * - Number of items to display
 * - Screen width and MSResources-based dp-to-pixel conversions
 * - Whether the device is a phone or tablet
 *
 * @constructor Creates the view and programmatically configures RecyclerView settings.
 * @see HomeOfferNearByYouCellModel          Data model configuring this view
 * @see HomeOfferNearByYouMainListItemViewAdapter  Internal adapter powering the list
 */
class HomeOfferNearByYouListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * While null, offer taps do nothing; the item index comes from the adapter.
     */
    private var onOfferClick: ((offer: OffersListViewModel, itemIndex: Int) -> Unit)? = null

    private var onOfferSeeAllClick: (() -> Unit)? = null

    private var onOfferVerifyAgeClick: ((OffersListViewModel) -> Unit)? = null

    fun setOnOfferClick(onOfferClick: ((offer: OffersListViewModel, itemIndex: Int) -> Unit)?) {
        this.onOfferClick = onOfferClick
    }

    fun setOnOfferSeeAllClick(onOfferSeeAllClick: (() -> Unit)?) {
        this.onOfferSeeAllClick = onOfferSeeAllClick
    }

    fun setOnOfferVerifyAgeClick(onOfferVerifyAgeClick: ((OffersListViewModel) -> Unit)?) {
        this.onOfferVerifyAgeClick = onOfferVerifyAgeClick
    }

    private var binding: LayoutHomeOffersNearByYouListItemViewBinding
    private val itemsPerRow: Int
    /**
     * Upper bound on rows. Together with itemsPerRow it gives the count beyond which extra space
     * is reserved: 4 on phone, 6 on tablet.
     */
    private val maxRow: Int = 2
    private val margin: Int

    init {
        binding = LayoutHomeOffersNearByYouListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
        itemsPerRow = if (MSResources.isPhone()) 2 else 3
        margin = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 8.0).toInt()
        addView(binding.root)
        val set = ConstraintSet()
        set.match(binding.root, this)
        seeAllButton.setOnClickListener {
            seeAllButton.handleDoubleClick {
                onOfferSeeAllClick?.invoke()
            }
        }
        val startPadding = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt()
        // Only start padding is set here; loadData subtracts paddingStart when it computes item
        // width.
        offersNearYouRecyclerView.updatePadding(
            startPadding,
            null,
            null,
            null,
            false
        )
        offersNearYouRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Starts empty with width 0, so the first loadData with a measured width differs and
        // reattaches the adapter.
        offersNearYouRecyclerView.adapter = HomeOfferNearByYouMainListItemViewAdapter(
                listOf(),
                0,
                margin,
                { model, itemIndex ->
                    onOfferClick?.invoke(model, itemIndex)
                },
                { model ->
                    onOfferVerifyAgeClick?.invoke(model)
                }
            )
    }

    private val seeAllButton: Button
        get() = binding.seeAllButton

    private val offersNearYouRecyclerView: RecyclerView
        get() = binding.offersNearYouRecyclerView

    private val homeOfferNearByYouMainListItemViewAdapter: HomeOfferNearByYouMainListItemViewAdapter?
        get() = offersNearYouRecyclerView.adapter as? HomeOfferNearByYouMainListItemViewAdapter

    fun loadData(model: HomeOfferNearByYouCellModel) {
        // Without the expected adapter type, the model is dropped with no update.
        val adapter = homeOfferNearByYouMainListItemViewAdapter ?: return
        // Posted so the RecyclerView has been laid out first; before layout its width reads 0.
        offersNearYouRecyclerView.post {
            val rows = if (model.models.size > itemsPerRow) 2 else 1
            // Space is reserved only past two full rows. A phone with 5 or more offers subtracts
            // 15dp; a tablet with 7 or more subtracts 20dp.
            val extraSpace = if (model.models.size <= itemsPerRow*maxRow) 0.0 else if (MSResources.isPhone()) 15.0 else 20.0
            val width = (offersNearYouRecyclerView.width - MSResources.dpToPx(extraSpace).toInt() - offersNearYouRecyclerView.paddingStart)
            // Each group holds up to rows offers. For example, 5 phone offers give
            // [[0,1],[2,3],[4]], and 2 offers give [[0],[1]].
            var modelsList = model.models.chunked(rows)
            // A tablet with exactly 4 offers is grouped as [[0,1],[2],[3]] instead of two pairs.
            if (rows > 1 && !MSResources.isPhone() && model.models.size == 4) {
                modelsList = listOf(
                    listOf(
                        model.models[0], model.models[1]
                    ),
                    listOf(model.models[2]),
                    listOf(model.models[3])
                )
            }
            // Integer division: a 600px width on phone gives 300px per item. A changed width
            // detaches and reattaches the adapter so item views are rebuilt at the new size.
            if ((width / itemsPerRow) != adapter.width) {
                offersNearYouRecyclerView.adapter = null
                offersNearYouRecyclerView.adapter = adapter
            }
            homeOfferNearByYouMainListItemViewAdapter?.loadData(modelsList, (width / itemsPerRow))
        }
    }
}
