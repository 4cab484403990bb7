/*
 * Shows reward items as a horizontally scrolling row of columns, each a vertical stack of one or
 * two cells, along with a see-all button. loadData waits for a layout pass, numbers the items,
 * works out a column width and chunk size, and passes the chunks to
 * HomeMyRewardsMainListItemViewAdapter. That adapter gives each chunk its own nested
 * HomeMyRewardsListItemViewAdapter. Claim taps travel back up through the adapters' lambdas to the
 * callback stored here, which is read only at tap time, so it can be set before or after loadData.
 */
package com.norbelor.modisoftrewards.activities.home_flow.home.home_my_rewards_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager

import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.databinding.LayoutHomeMyRewardsListItemViewBinding
import com.norbelor.modisoftrewards.extensions.handleDoubleClick
import com.norbelor.modisoftrewards.extensions.itemAtIndex
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.updatePadding
import com.norbelor.modisoftrewards.module.msresources.MSResources

class HomeMyRewardsListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    private val binding: LayoutHomeMyRewardsListItemViewBinding = LayoutHomeMyRewardsListItemViewBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    /**
     * spanCount sets each item's column value and itemsPerRow divides the available width; both
     * are 1 on phones and 2 otherwise.
     */
    private val spanCount = if (MSResources.isPhone()) 1 else 2
    private val itemsPerRow = if (MSResources.isPhone()) 1 else 2
    /**
     * Together with itemsPerRow, this sets the item count above which columns are narrowed: more
     * than 2 items on phones, more than 4 otherwise.
     */
    private val maxRow = 2
    private val margin = MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 8.0).toInt()

    private var onMyRewardsClaimClicked: ((MyRewardsListItemModel, Int) -> Unit)? = null
    private var onMyRewardsSeeAllClick: (() -> Unit)? = null

    fun setOnMyRewardsClaimClicked(onMyRewardsClaimClicked: ((MyRewardsListItemModel, Int) -> Unit)?) {
        this.onMyRewardsClaimClicked = onMyRewardsClaimClicked
    }

    fun setOnMyRewardsSeeAllClick(onMyRewardsSeeAllClick: (() -> Unit)?) {
        this.onMyRewardsSeeAllClick = onMyRewardsSeeAllClick
    }

    private val seeAllButton
        get() = binding.seeAllButton

    private val myRewardsRecyclerView
        get() = binding.myRewardsRecyclerView

    private val homeMyRewardsMainListItemViewAdapter: HomeMyRewardsMainListItemViewAdapter?
        get() = myRewardsRecyclerView.adapter as? HomeMyRewardsMainListItemViewAdapter

    init {
        addView(binding.root)

        ConstraintSet().apply {
            match(binding.root, this@HomeMyRewardsListItemView)
        }

        seeAllButton.setOnClickListener {
            seeAllButton.handleDoubleClick {
                onMyRewardsSeeAllClick?.invoke()
            }
        }

        myRewardsRecyclerView.updatePadding(MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 10.0).toInt(), null, null, null, false)

        myRewardsRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.HORIZONTAL, false)
        // Starts empty with width 0; a real width is supplied only by loadData, after the view has
        // been measured.
        myRewardsRecyclerView.adapter = HomeMyRewardsMainListItemViewAdapter(
            models = emptyList(),
            width = 0,
            margin = margin,
            onClaimClick = { myRewardsModel, index ->
                onMyRewardsClaimClicked?.invoke(myRewardsModel, index)
            }
        )
    }

    fun loadData(model: HomeMyRewardsCellModel) {
        val adapter = homeMyRewardsMainListItemViewAdapter ?: return

        // Deferred with post so that myRewardsRecyclerView.width comes from a finished layout when
        // the column width is computed.
        myRewardsRecyclerView.post {

            var index = 0
            // column cycles through 0 to spanCount - 1, while itemIndex counts only the items
            // itemAtIndex actually returns, so a null entry would make itemIndex fall behind i.
            for (i in 0..model.models.lastIndex) {
                model.models.itemAtIndex(i)?.let { item ->
                    item.column = i % spanCount
                    item.itemIndex = index
                    index += 1
                }
            }

            // This is the chunk size, meaning the number of cells stacked in one column. On a
            // phone, 3 items become [[a,b],[c]] and a single item stays [[a]].
            val itemsCount = if (model.models.size > itemsPerRow) 2 else 1
            val lessSpaceIfNotFullRows = if (model.models.size > itemsPerRow * maxRow) {
                if (MSResources.isPhone()) 15.0 else 20.0
            } else {
                0.0
            }
            // Example on a tablet with 3 items, a recycler width of 1000 px and a paddingStart of
            // 20 px: 3 is not above 4, so nothing is subtracted, and each column is (1000 - 0 -
            // 20) / 2 = 490 px wide.
            val width = (myRewardsRecyclerView.width -
                    MSResources.dpToPx(lessSpaceIfNotFullRows).toInt() -
                    myRewardsRecyclerView.paddingStart) / itemsPerRow
            // Reattach the adapter so the view holders are recreated with the new width
            if (width != adapter.width) {
                myRewardsRecyclerView.adapter = null
                myRewardsRecyclerView.adapter = adapter
            }

            homeMyRewardsMainListItemViewAdapter?.loadData(
                models = model.models.chunked(itemsCount),
                width = width
            )
        }
    }
}
