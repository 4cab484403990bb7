/*
 * Shows one punch-card deal: its description, image, expiry text, store name and address, plus a
 * grid of punch counters two rows high that scrolls horizontally. loadData fills the text fields
 * and builds one counter model per punch, marking each as achieved or pending. It then sets a
 * fresh counter adapter. When exactly one punch remains, it shows the claim overlay and dims the
 * counters. The claim button runs whatever onClickToClaimButtonClick holds when it is pressed, so
 * the owner can set that callback at any time after construction.
 */
package com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.controls.custom_image_view.CustomImageView
import com.norbelor.modisoftrewards.databinding.LayoutMyPunchCardListItemViewBinding
import com.norbelor.modisoftrewards.extensions.HorizontalGridItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.module.msresources.MSResources

class MyPunchCardListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Called when the claim button is pressed; while null, presses do nothing.
     */
    var onClickToClaimButtonClick: (() -> Unit)? = null
    /**
     * Inflated without attaching to this view, so init must add the root itself before any child
     * view is used.
     */
    private val binding = LayoutMyPunchCardListItemViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val punchCardCounterRecyclerView: RecyclerView get() = binding.punchCardCounterRecyclerView
    /**
     * Span count of the counter grid, meaning counters stack two high.
     */
    private val rows = 2
    private val descriptionTextView: TextView  get() = binding.descriptionTextView
    private val iconCustomImageView: CustomImageView  get() = binding.iconCustomImageView
    private val validDateTextView: TextView  get() = binding.validDateTextView
    private val storeNameTextView: TextView  get() = binding.storeNameTextView
    private val storeAddressTextView: TextView  get() = binding.storeAddressTextView
    private val clickToClaimView: LinearLayout  get() = binding.clickToClaimView
    private val clickToClaimButton: PrimaryActionButton get() = binding.clickToClaimButton
    init {
        addView(binding.root)
        // Passes the inflated root and this view to the match extension on a new ConstraintSet.
        ConstraintSet().apply { match(binding.root, this@MyPunchCardListItemView) }
        clickToClaimButton.text = MSResources.string(R.string.click_to_claim_text, true)
        clickToClaimButton.configureAsBlackActionButtonRounded()
        // The listener reads the property on each click rather than capturing it here, so a
        // callback assigned later still runs.
        clickToClaimButton.setOnClickListener { onClickToClaimButtonClick?.invoke() }
        val horizontalSpacing = MSResources.dpToPx(0.0).toInt()
        val verticalSpacing = MSResources.dpToPx(5.0).toInt()
        // A horizontal grid with a span count of rows fills each column two items deep, top to
        // bottom, before moving right.
        punchCardCounterRecyclerView.layoutManager = GridLayoutManager(context, rows, GridLayoutManager.HORIZONTAL, false)
        punchCardCounterRecyclerView.addItemDecoration(HorizontalGridItemDecoration(rows, 0, horizontalSpacing, verticalSpacing))

    }

    fun loadData(model: MyPunchCardListModel) {
        descriptionTextView.text = model.deal.dealDescription
        iconCustomImageView.loadImageFromServer(model.deal.dealImageUrlIfValid)

        validDateTextView.text = model.deal.expiryDateFormattedSecondString
        storeNameTextView.text = model.storeName
        storeAddressTextView.text = model.storeAddress
        // Each load first hides the overlay and restores full alpha, so an overlay shown for an
        // earlier model does not carry over when the view is loaded again.
        hideShowBlurView(true)
        val models = arrayListOf<MyPunchCardCounterModel>()
        // The column count passed to the adapter, numberOfPunches / 2 with integer division, so 10
        // punches give 5 and 9 give 4.
        var itemsPerRow = 0
        // With zero or fewer punches no counters are built, itemsPerRow stays 0, and the adapter
        // gets an empty list.
        if (model.deal.numberOfPunches > 0){
            // Only the last punch is left: show the claim overlay over the dimmed counters
            if (model.deal.punchesDone == model.deal.numberOfPunches-1){
                hideShowBlurView(false)
            }
            (1..model.deal.numberOfPunches).forEach{
                models.add(
                    MyPunchCardCounterModel(it, if(it > model.deal.punchesDone) EnumMyPuchCardCounterStatus.Pending else  EnumMyPuchCardCounterStatus.Achieved)
                )
            }
            itemsPerRow = model.deal.numberOfPunches.toInt() / this.rows
        }
        // A new adapter is set on every load instead of updating the old one.
        punchCardCounterRecyclerView.adapter = MyPunchCardCounterAdapter(models, itemsPerRow, this.rows)
    }

    /**
     * Passes hide to setInvisibleState for the overlay; counters get alpha 1 when hide is true and
     * 0.4 when it is false.
     */
    private fun hideShowBlurView(hide: Boolean){
        clickToClaimView.setInvisibleState(hide)
        punchCardCounterRecyclerView.alpha = if (hide) 1f else 0.4f
    }
}
