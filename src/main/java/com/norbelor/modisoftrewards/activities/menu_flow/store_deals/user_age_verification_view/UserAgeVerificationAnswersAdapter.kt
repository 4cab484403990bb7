/*
 * Binds one question's answers as tappable rows that act as checkboxes or radio buttons. The
 * selection lives in the isSelected flag of each UserAgeVerificationAnswer, which this adapter
 * changes in place, so any holder of the same answer objects sees the choices. updateQuestions
 * swaps the list and the mode, a tap changes flags and rebinds every row, and bindItems draws each
 * row from its flag.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutAgeVerificationAnswersListItemViewBinding
import com.norbelor.modisoftrewards.extensions.screenBgColorSecond
import com.norbelor.modisoftrewards.extensions.textColor
import com.norbelor.modisoftrewards.extensions.themePrimaryColor
import com.norbelor.modisoftrewards.extensions.themePrimaryTextColor
import com.norbelor.modisoftrewards.model.UserAgeVerificationAnswer
import com.norbelor.modisoftrewards.module.msresources.MSResources

class UserAgeVerificationAnswersAdapter(
    var answers: List<UserAgeVerificationAnswer>,
    var isMultiSelect: Boolean
) : RecyclerView.Adapter<UserAgeVerificationAnswersAdapter.UserAgeVerificationAnswersViewHolder>() {

    /**
     * UserAgeVerificationQuestionsAdapter calls this on every bind of a question row, so one
     * instance is reused across questions.
     */
    fun updateQuestions(answers: List<UserAgeVerificationAnswer>, isMultiSelect: Boolean ) {
        this.answers = answers
        this.isMultiSelect = isMultiSelect
        reloadList()
    }

    /**
     * Rebinds every row, because a single-select tap can change the flag of rows other than the
     * tapped one.
     */
    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAgeVerificationAnswersViewHolder {
        val view = LayoutAgeVerificationAnswersListItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return UserAgeVerificationAnswersViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserAgeVerificationAnswersViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            if (isMultiSelect) {
                // Multi-select toggles only the tapped answer.
                answers[position].isSelected = !answers[position].isSelected
            }
            else {
                // Single-select clears all flags and then sets the tapped one, so tapping the
                // answer that is already selected keeps it selected.
                answers.forEach { it.isSelected = false }
                answers[position].isSelected = true
            }
            reloadList()
        }
        holder.bindItems(answers[position], isMultiSelect)
    }

    override fun getItemCount(): Int {
        return answers.size
    }

    class UserAgeVerificationAnswersViewHolder(
        val binding: LayoutAgeVerificationAnswersListItemViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Selected rows get the on icon, no stroke, the theme primary background and the primary
         * text color; unselected rows get the off icon, a 1 dp stroke, the secondary screen
         * background and the normal text color.
         */
        fun bindItems(userAgeVerificationAnswer: UserAgeVerificationAnswer, isMultiSelect: Boolean) {
            binding.answerTextView.text = userAgeVerificationAnswer.answerText
            if (isMultiSelect) {
                binding.selectImageView.setImageResource(
                    MSResources.resourceAttribute(
                        itemView.context,
                        if (userAgeVerificationAnswer.isSelected) R.attr.client_theme_checkbox_1_on else R.attr.checkbox_1_off_theme,
                    )
                )
            }
            else {
                binding.selectImageView.setImageResource(
                    MSResources.resourceAttribute(
                        itemView.context,
                        if (userAgeVerificationAnswer.isSelected) R.attr.client_theme_radio_1_on else R.attr.radio_1_off_theme
                    )
                )
                }
            binding.backView.strokeWidth = if (userAgeVerificationAnswer.isSelected) 0 else MSResources.dpToPx(1.0).toInt()
            binding.backView.setCardBackgroundColor(
                if (userAgeVerificationAnswer.isSelected)  itemView.context.themePrimaryColor() else itemView.context.screenBgColorSecond()
            )
            binding.answerTextView.setTextColor(
                if (userAgeVerificationAnswer.isSelected) itemView.context.themePrimaryTextColor() else itemView.context.textColor()
            )

        }

    }
}
