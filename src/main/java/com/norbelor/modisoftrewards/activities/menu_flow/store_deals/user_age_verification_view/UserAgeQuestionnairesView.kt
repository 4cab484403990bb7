/*
 * Shows a list of age-verification questions and submits the chosen answers. loadData stores the
 * token and request and hands the questions to the UserAgeVerificationQuestionsAdapter created in
 * init. The nested answer adapters flip isSelected on the same answer objects, so the continue
 * handler reads the selections straight from that questions list. On continue, each question that
 * has answers must have a selected answer before CustomerService.doUserAgeQuestionnaires is
 * called, and the response leads to the onAgeVerify or onAgeVerifyFailed callback. Continue does
 * nothing until loadData has run, because the handler returns early while the token or request is
 * null.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.databinding.LayoutUserAgeQuestionnariesViewBinding
import com.norbelor.modisoftrewards.extensions.RecyclerMarginItemDecoration
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.model.UserAgeVerificationQuestion
import com.norbelor.modisoftrewards.model.UserAgeVerificationRequest
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CustomerService

class UserAgeQuestionnairesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: LayoutUserAgeQuestionnariesViewBinding
    private val continueButton: PrimaryActionButton get() = binding.continueButton
    private val questionsRecyclerView: RecyclerView get() = binding.questionsRecyclerView
    /**
     * Both stay null until loadData; the request is set back to null after a response that carries
     * an error message.
     */
    private var tokenModel: TokenModel? = null
    private var userAgeVerificationRequest: UserAgeVerificationRequest? = null

    /**
     * Set by the host; when left null, a success does nothing visible and a failure only shows its
     * toast.
     */
    private var onAgeVerify: (() -> Unit)? = null
    private var onAgeVerifyFailed: (() -> Unit)? = null

    fun setOnAgeVerify(onAgeVerify: (() -> Unit)?) {
        this.onAgeVerify = onAgeVerify
    }

    fun setOnAgeVerifyFailed(onAgeVerifyFailed: (() -> Unit)?) {
        this.onAgeVerifyFailed = onAgeVerifyFailed
    }

    init {
        binding = LayoutUserAgeQuestionnariesViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        val set = ConstraintSet()
        set.match(binding.root, this)
        continueButton.apply {
            text = MSResources.string(R.string.continue_text, true)
            setOnClickListener { continueButtonClicked() }
        }
        questionsRecyclerView.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        // Bottom spacing between question rows: 30 dp on phones, 35 dp otherwise.
        questionsRecyclerView.addItemDecoration(
            RecyclerMarginItemDecoration(
                Rect(0, 0, 0, MSResources.dpToPx(if (MSResources.isPhone()) 30.0 else 35.0).toInt()),
                1, false, false
            )
        )
        // Starts empty so that getUserAgeVerificationQuestionsAdapter finds it even before
        // loadData supplies questions.
        questionsRecyclerView.adapter = UserAgeVerificationQuestionsAdapter(listOf())
    }

    fun loadData(tokenModel: TokenModel,
                 userAgeVerificationRequest: UserAgeVerificationRequest,
                 questions: List<UserAgeVerificationQuestion>
    ) {
        this.tokenModel = tokenModel
        this.userAgeVerificationRequest = userAgeVerificationRequest
        getUserAgeVerificationQuestionsAdapter()?.updateQuestions(questions)
    }

    private fun continueButtonClicked() {
        val tokenModel = tokenModel ?: return
        val userAgeVerificationRequest = userAgeVerificationRequest ?: return
        val userAgeVerificationQuestionsAdapter = getUserAgeVerificationQuestionsAdapter() ?: return
        // Questions with no answers are dropped from both the check and the request; e.g. of three
        // questions where one has an empty answer list, only the other two must be answered and
        // only they are sent.
        val questions = userAgeVerificationQuestionsAdapter.questions.filter {it.answers.isNotEmpty()}
        val isSelectionCompleted = questions.all {it.answers.any {it.isSelected }}
        if (!isSelectionCompleted) {
            context.showToast(MSResources.string(R.string.please_answer_all_questions_message))
            return
        }
        val service = CustomerService()
        service.doUserAgeQuestionnaires(context, tokenModel, userAgeVerificationRequest, questions, { response ->

            // onAgeVerify runs only when the response carries no error message
            response.messageIfError?.let { messageIfError ->
                this.userAgeVerificationRequest = null
                // With the request cleared above, later taps on continue return early until
                // loadData runs again.
                context.showToast(messageIfError)
                onAgeVerifyFailed?.let { it() }
                // Gives the let block a non-null value even when onAgeVerifyFailed is null, so the
                // elvis branch and onAgeVerify never run after an error.
                Unit
            } ?: onAgeVerify?.let { it() }

        }, { context.showToast(it) })
    }

    /**
     * Returns null if the adapter has been replaced by another type, which makes both loadData and
     * continue do nothing.
     */
    private fun getUserAgeVerificationQuestionsAdapter(): UserAgeVerificationQuestionsAdapter? {
        val adapter = questionsRecyclerView.adapter
        return if (adapter is UserAgeVerificationQuestionsAdapter) adapter else null
    }

}
