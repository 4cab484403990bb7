/*
 * Shows one heading-and-value row of a transaction summary by inflating a bound layout into a
 * LinearLayout. Construction inflates and attaches that layout. After that, callers set the texts,
 * a typeface shared by both labels and the separator state through three independent setters,
 * which can be called in any order and more than once.
 */
package com.norbelor.modisoftrewards.activities.accounts_flow.rewards_transaction.transaction_detail

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.databinding.LayoutTransactionDetailSummaryRowViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState

class TransactionDetailSummaryRowView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflated with attachToParent set to false, so the root is not yet a child of this view. The
     * init block adds it, and without that addView the row would show nothing.
     */
    private val binding: LayoutTransactionDetailSummaryRowViewBinding = LayoutTransactionDetailSummaryRowViewBinding.inflate(
        LayoutInflater.from(context), this, false)

    private val headingTextView get() = binding.headingTextView
    private val valueTextView get() = binding.valueTextView
    private val separatorView get() = binding.separatorView

    init {
        addView(binding.root)
        binding.root.apply {
            ConstraintSet().match(this, this@TransactionDetailSummaryRowView)
        }
    }

    fun updateHeadingAndValueFont(typeface: Typeface?) {
        headingTextView.typeface = typeface
        valueTextView.typeface = typeface
    }

    fun hideShowSeparatorView(isHide: Boolean) {
        separatorView.setGoneState(isHide)
    }

    fun updateHeadingAndValue(heading: String, value: String) {
        headingTextView.text = heading
        valueTextView.text = value
    }
}
