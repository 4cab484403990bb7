/*
 * Shows a cart line's notes text and one button whose label depends on whether the line has notes.
 * A tap on the button goes to the callback set by setOnAddEditNotesClick, so the caller decides
 * what opens.
 */
package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cart_detail_list_items.cd_item_detail_list_item_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCdItemNotesViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * A cart line's notes, with a button that adds them or, once there are notes, edits them.
 */
class CDItemNotesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCdItemNotesViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var onAddEditNotesClick: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.addEditNotesButton.setOnClickListener { onAddEditNotesClick?.invoke() }
    }

    fun setOnAddEditNotesClick(onClick: () -> Unit) {
        onAddEditNotesClick = onClick
    }

    /**
     * Empty notes hide the text and make the button say add; any non-empty text, even spaces only,
     * is shown and the button says edit.
     */
    fun updateViewForCartDetail(notes: String) {
        binding.notesTextView.text = notes
        binding.notesTextView.setGoneState(notes.isEmpty())
        binding.addEditNotesButton.text = MSResources.string(
            if (notes.isEmpty()) R.string.add_notes_text else R.string.edit_notes_text
        )
    }
}
