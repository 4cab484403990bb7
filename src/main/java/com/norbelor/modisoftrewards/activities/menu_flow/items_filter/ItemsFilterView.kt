package com.norbelor.modisoftrewards.activities.menu_flow.items_filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutItemsFilterViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.FilterType

/**
 * Bottom sheet listing each FilterType by name with a check box per value. Checking edits the view
 * model's copy of the applied filters; only the apply button hands that copy back.
 */
class ItemsFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), CustomBottomSheetInterface {
    private var viewModel: ItemsFilterViewModel? = null
    private var onCloseClick: (() -> Unit)? = null
    private var onApplyClick: ((AppliedFilterDetail) -> Unit)? = null

    private val binding: LayoutItemsFilterViewBinding
    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without attaching so the root can be added here explicitly.
        binding = LayoutItemsFilterViewBinding.inflate(inflater, this, false)
        addView(binding.root)

        // Constraints
        val constraint = ConstraintSet()
        constraint.match(binding.root, this)

        // Button Listeners
        closeButton.setOnClickListener { onCustomBottomSheetBackPressed() }
        resetButton.setOnClickListener { resetButtonClicked() }
        applyButton.setOnClickListener { applyButtonClicked() }
    }

    // region: Components
    private val closeButton
        get() = binding.closeButton
    private val filtersLinearLayout
        get() = binding.filtersLinearLayout
    private val resetButton
        get() = binding.resetButton
    private val applyButton
        get() = binding.applyButton
    // endregion

    // region: Action: Show
    companion object {
        fun showItemsFilterView(context: Context, viewModel: ItemsFilterViewModel, onApply: (AppliedFilterDetail) -> Unit) {
            var customSheet: CustomBottomSheetDialog? = null

            val itemsFilterView = ItemsFilterView(context)
            itemsFilterView.setViewModel(viewModel)
            itemsFilterView.onCloseClick = {
                customSheet?.dismiss()
            }
            // The sheet is closed before the caller reloads, so the new search runs with the
            // sheet already gone.
            itemsFilterView.onApplyClick = {
                customSheet?.dismiss()
                onApply(it)
            }
            customSheet = CustomBottomSheetDialog.createAndShowWithAnimation(context, itemsFilterView)
        }
    }
    // endregion

    // region: Bottom Sheet
    override fun onCustomBottomSheetBackPressed() {
        this.onCloseClick?.invoke()
    }
    // endregion

    // region: Data
    private fun setViewModel(viewModel: ItemsFilterViewModel) {
        this.viewModel = viewModel
        reloadFilters()
    }

    /**
     * Rebuilds the list: a name row for each filter type followed by one check box per value,
     * checked when the value is in the applied filters.
     */
    private fun reloadFilters() {
        val viewModel = viewModel ?: return
        filtersLinearLayout.removeAllViews()

        viewModel.filterTypes.forEach { filterType ->
            val nameTextView = TextView(context)
            nameTextView.text = filterType.name
            filtersLinearLayout.addView(nameTextView)

            filterType.values.forEach { value ->
                filtersLinearLayout.addView(createValueCheckBox(viewModel, filterType, value))
            }
        }
    }

    private fun createValueCheckBox(viewModel: ItemsFilterViewModel, filterType: FilterType, value: String): CheckBox {
        val checkBox = CheckBox(context)
        checkBox.text = value
        checkBox.isChecked = viewModel.isValueSelected(filterType, value)
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setValueSelected(filterType, value, isChecked)
        }
        return checkBox
    }
    // endregion

    // region: Actions
    private fun resetButtonClicked() {
        viewModel?.clearSelections()
        reloadFilters()
    }

    private fun applyButtonClicked() {
        val viewModel = viewModel ?: return
        onApplyClick?.invoke(viewModel.appliedFilterDetail)
    }
    // endregion
}
