/*
 * Lists the age-verification questions, each row numbered and holding its own nested RecyclerView
 * of answers. Each view holder gets its nested list and a UserAgeVerificationAnswersAdapter once,
 * when it is created. Binding a question then only feeds that adapter the question's answers and
 * selection mode.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.databinding.LayoutAgeVerificationQuestionsListItemViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.model.UserAgeVerificationQuestion
import com.norbelor.modisoftrewards.module.msresources.MSResources

class UserAgeVerificationQuestionsAdapter(
    var questions: List<UserAgeVerificationQuestion>
) : RecyclerView.Adapter<UserAgeVerificationQuestionsAdapter.UserAgeQuestionsViewHolder>() {

    /**
     * Replaces the list wholesale and rebinds all rows; the questions property is what
     * UserAgeQuestionnairesView reads on continue.
     */
    fun updateQuestions(questions: List<UserAgeVerificationQuestion>) {
        this.questions = questions
        reloadList()
    }

    fun reloadList() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserAgeQuestionsViewHolder {
        val view = LayoutAgeVerificationQuestionsListItemViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Set up here rather than in bindItems, so a recycled row keeps one nested adapter and one
        // decoration instead of adding another decoration on every bind.
        view.answersRecyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        // Bottom spacing between answers: 5 dp on phones, 8 dp otherwise.
        view.answersRecyclerView.addItemDecoration(
            RecyclerMarginItemDecoration(
                Rect(0, 0, 0, MSResources.dpToPx(if (MSResources.isPhone()) 5.0 else 8.0).toInt()),
                1, false
            )
        )
        view.answersRecyclerView.adapter = UserAgeVerificationAnswersAdapter(listOf(), false)
        return UserAgeQuestionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserAgeQuestionsViewHolder, position: Int) {
        // Display numbers are one-based: position 0 is labelled 1 followed by a period, a space
        // and the question text.
        holder.bindItems(questions[position], position + 1)
    }

    override fun getItemCount(): Int {
        return questions.size
    }

    class UserAgeQuestionsViewHolder(
        val binding: LayoutAgeVerificationQuestionsListItemViewBinding
        ) : RecyclerView.ViewHolder(binding.root) {


        fun bindItems(userAgeVerificationQuestion: UserAgeVerificationQuestion, index: Int) {
            binding.questionTextView.text = String.format("%d. %s", index, userAgeVerificationQuestion.questionText)
            // setGoneState receives true for a question with no answers; UserAgeQuestionnairesView
            // also leaves such questions out of its check.
            binding.answersRecyclerView.setGoneState(userAgeVerificationQuestion.answers.isEmpty())
            (binding.answersRecyclerView.adapter as? UserAgeVerificationAnswersAdapter)?.updateQuestions(
                userAgeVerificationQuestion.answers, userAgeVerificationQuestion.isMultiAnswerSelect
            )
        }

    }

}
