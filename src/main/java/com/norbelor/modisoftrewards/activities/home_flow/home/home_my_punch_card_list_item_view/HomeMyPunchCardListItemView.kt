/*
 * Shows the home screen's horizontal strip of punch cards, grouped into columns of one or two
 * cards, along with a see-all button. Construction inflates the layout, wires the button to the
 * see-all callback and installs an outer adapter that sends claim taps to the claim callback. Both
 * callbacks are read only when a click happens, so they can be set before or after setup. loadData
 * waits until the strip has a measured width, then works out each column's width, splits the cards
 * into columns and hands them to the outer adapter.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_punch_card_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.databinding.LayoutHomeMyPunchCardListItemViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.module.msresources.MSResources

class HomeMyPunchCardListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Both callbacks stay null until they are set and are called with a safe call, so clicks do
     * nothing without them.
     */
    private var onMyPunchCardsSeeAllClick: (() -> Unit)? = null
    private var onPunchCardClaimClicked: ((MyPunchCardListModel, Int) -> Unit)? = null

    fun setOnMyPunchCardsSeeAllClick(onMyPunchCardsSeeAllClick: (() -> Unit)?) {
        this.onMyPunchCardsSeeAllClick = onMyPunchCardsSeeAllClick
    }

    fun setOnPunchCardClaimClicked(onPunchCardClaimClicked: ((MyPunchCardListModel, Int) -> Unit)?) {
        this.onPunchCardClaimClicked = onPunchCardClaimClicked
    }
    private val binding: LayoutHomeMyPunchCardListItemViewBinding = LayoutHomeMyPunchCardListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * This is the number of columns meant to fit across the strip; maxRow only decides whether the
     * partial-column gap is added.
     */
    private val itemsPerRow = if (MSResources.isPhone()) 1 else 2
    private val maxRow = 2
    private val margin = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 8.0).toInt()
    private val seeAllButton: Button get() = binding.seeAllButton
    private val myPunchCardsRecyclerView: RecyclerView get() = binding.myPunchCardsRecyclerView
    private val homeMyPunchCardMainListItemViewAdapter: HomeMyPunchCardMainListItemViewAdapter?
        get() =  myPunchCardsRecyclerView.adapter as? HomeMyPunchCardMainListItemViewAdapter

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        seeAllButton.setOnClickListener {
            seeAllButton.handleDoubleClick {
                onMyPunchCardsSeeAllClick?.invoke()
            }
        }
        val startPadding = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt()
        // This start padding is subtracted again when loadData works out column widths.
        myPunchCardsRecyclerView.updatePadding(startPadding, null, null, null, false)
        myPunchCardsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        myPunchCardsRecyclerView.adapter = HomeMyPunchCardMainListItemViewAdapter(emptyList(), 0, margin) { model, index ->
            onPunchCardClaimClicked?.invoke(model, index)
        }
    }

    fun loadData(model: HomeMyPunchCardCellModel) {
        // Does nothing if the RecyclerView holds no adapter of the expected type.
        val adapter = homeMyPunchCardMainListItemViewAdapter ?: return
        // Posting lets layout run first, so the strip's width is measured before it is used.
        myPunchCardsRecyclerView.post {
            // A column holds two cards once there are more cards than columns: three cards on a
            // phone become [a,b],[c], and one card becomes [a].
            val rowCount = if (model.models.size > itemsPerRow) 2 else 1
            // Extra space is left when there are more cards than one page holds
            val spacePartialRow = if (model.models.size <= itemsPerRow * maxRow) 0.0 else if (MSResources.isPhone()) 15.0 else 20.0
            // On a tablet with three cards, 3 is within 2*2, so there is no gap and each column is
            // (width - paddingStart) / 2. On a phone with three cards, the 15dp gap is also
            // subtracted.
            val mainRecyclerViewFinalWidth = (myPunchCardsRecyclerView.width - MSResources.dpToPx(spacePartialRow).toInt() - myPunchCardsRecyclerView.paddingStart) / itemsPerRow

            // The outer adapter applies width only when it creates holders, so detaching and
            // reattaching it drops the existing holders and the next layout builds them at the new
            // width.
            if (mainRecyclerViewFinalWidth != adapter.width) {
                // Clear old adapter
                myPunchCardsRecyclerView.adapter = null
                // Assign the new one
                myPunchCardsRecyclerView.adapter = adapter
            }

            homeMyPunchCardMainListItemViewAdapter?.loadData(model.models.chunked(rowCount), mainRecyclerViewFinalWidth)
        }
    }
}
