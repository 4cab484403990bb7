/*
 * A linear layout showing the sign-up agreement text with tappable privacy policy and terms links,
 * plus two consent rows for text messages and two-factor authentication. Tapping a row does not
 * change its icon. The tap computes the toggled value and reports it through a callback. The icons
 * change only through configInitialValue or the two selection-change methods, and every one of
 * these sets both icons to the same value, so the two consents always display together. Link taps
 * send a title and URL through onShowWebScreen.
 */
package com.norbelor.modisoftrewards.activities.start_flow.sign_up.sign_up_agree_view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutSignUpAgreeViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.makeLinks
import com.norbelor.modisoftrewards.extensions.themeSecondaryActionButtonTextColor
import com.norbelor.modisoftrewards.model.SpannableStringModel
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.msresources.MSResources

class SignUpAgreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    // Call back
    var onPhoneMessageAgreeClick : ((Boolean) -> Unit)? = null
    /**
     * Receives the proposed new two-factor consent value, the inverse of the icon's current
     * selection.
     */
    var onPhoneTwoFactorAgreeClick : ((Boolean) -> Unit)? = null
    /**
     * Receives the link title first and its URL second.
     */
    var onShowWebScreen : ((String, String) -> Unit)? = null

    // Callers set these both as properties and through setX functions.
    @JvmName("setOnPhoneMessageAgreeClickValue")
    fun setOnPhoneMessageAgreeClick(onPhoneMessageAgreeClick: ((Boolean) -> Unit)?) {
        this.onPhoneMessageAgreeClick = onPhoneMessageAgreeClick
    }

    /**
     * The JvmName renames avoid a JVM signature clash with the setter Kotlin generates for the
     * matching var property.
     */
    @JvmName("setOnPhoneTwoFactorAgreeClickValue")
    fun setOnPhoneTwoFactorAgreeClick(onPhoneTwoFactorAgreeClick: ((Boolean) -> Unit)?) {
        this.onPhoneTwoFactorAgreeClick = onPhoneTwoFactorAgreeClick
    }

    @JvmName("setOnShowWebScreenValue")
    fun setOnShowWebScreen(onShowWebScreen: ((String, String) -> Unit)?) {
        this.onShowWebScreen = onShowWebScreen
    }

    // views
    private val policyTextView: TextView
        get() = binding.policyTextView
    private val signUpPhoneMessagesView: LinearLayout
        get() = binding.signUpPhoneMessagesView
    private val signUpPhoneMessagesImageView: ImageView
        get() = binding.signUpPhoneMessagesImageView
    private val signUpPhoneMessagesTextView: TextView
        get() = binding.signUpPhoneMessagesTextView
    private val signUpPhoneTwoFactorView: LinearLayout
        get() = binding.signUpPhoneTwoFactorView
    private val signUpPhoneTwoFactorImageView: ImageView
        get() = binding.signUpPhoneTwoFactorImageView
    private val signUpPhoneTwoFactorTextView: TextView
        get() = binding.signUpPhoneTwoFactorTextView

    // private view data
    private lateinit var binding: LayoutSignUpAgreeViewBinding

    init {
        this.binding = LayoutSignUpAgreeViewBinding.inflate(LayoutInflater.from(context), this, false)
        this.addView(this.binding.root)
        ConstraintSet().also {
            it.match(this.binding.root, this)
        }

        // Whole rows are clickable, not just their icons.
        this.signUpPhoneMessagesView.setOnClickListener {
            this.phoneMessagesAgreeButtonClicked()
        }

        this.signUpPhoneTwoFactorView.setOnClickListener {
            this.phoneTwoFactorAgreeButtonClicked()
        }

        this.configureTermsAndCondition()
    }

    // Public
    fun configInitialValue(value: Boolean) {
        // Both icons get the same value; there is no way to set one consent alone.
        signUpPhoneMessagesImageView.isSelected = value
        signUpPhoneTwoFactorImageView.isSelected = value
    }

    // Action methods
    private fun phoneMessagesAgreeButtonClicked() {
        // The value is reported, not applied. For example, an unselected icon sends true but stays
        // unselected until a selection-change method is called. With no callback set, the tap has
        // no visible effect.
        val value = !signUpPhoneMessagesImageView.isSelected
        this.onPhoneMessageAgreeClick?.let {
            it(value)
        }
    }

    private fun phoneTwoFactorAgreeButtonClicked() {
        // Reads the two-factor icon, so the proposed value inverts that row's own state even
        // though both rows normally match.
        val value = !signUpPhoneTwoFactorImageView.isSelected
        this.onPhoneTwoFactorAgreeClick?.let {
            it(value)
        }
    }

    // Delegate methods
    fun phoneMessagesAgreeSelectionChange(value: Boolean) {
        // A change to the messages consent also sets the two-factor icon.
        signUpPhoneMessagesImageView.isSelected = value
        signUpPhoneTwoFactorImageView.isSelected = value
    }

    fun phoneTwoFactorAgreeSelectionChange(value: Boolean) {
        // Mirrors phoneMessagesAgreeSelectionChange: a two-factor change also sets the messages
        // icon.
        this.signUpPhoneMessagesImageView?.isSelected = value
        this.signUpPhoneTwoFactorImageView?.isSelected = value
    }

    private fun configureTermsAndCondition() {
        val context = this.context ?: return

        // The agreement string is formatted with the two link titles. Each title then appears in
        // the text and can be paired with its span below.
        this.policyTextView.text = String.format(
            MSResources.string(R.string.sign_up_agree_text),
            MSResources.string(R.string.privacy_policy_text),
            MSResources.string(R.string.terms_and_conditions_text)
        )

        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The URL is read from AppTypeConfigurationManager at tap time, not when the span
                // is built.
                onShowWebScreen?.invoke(MSResources.string(R.string.privacy_policy_text), AppTypeConfigurationManager.privacyUrl)
            }

            // Only the color is set. Since super is not called, ClickableSpan's default link color
            // and underline are not applied.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.themeSecondaryActionButtonTextColor()
            }
        }

        val termsSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                onShowWebScreen?.invoke(MSResources.string(R.string.terms_and_conditions_text), AppTypeConfigurationManager.termsUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.themeSecondaryActionButtonTextColor()
            }
        }

        // Each model pairs the exact title string inserted into the text above with its span. A
        // resource change that makes the titles differ would break that pairing.
        mutableListOf<SpannableStringModel>().also  { spannableStringModels ->
            spannableStringModels.add(SpannableStringModel(MSResources.string(R.string.privacy_policy_text), clickableSpan = privacyPolicySpan))
            spannableStringModels.add(SpannableStringModel(MSResources.string(R.string.terms_and_conditions_text), clickableSpan = termsSpan))
            this.policyTextView.makeLinks(spannableStringModels, null)
        }

        // Both consent texts are format strings that take the app name.
        this.signUpPhoneMessagesTextView.text = String.format(MSResources.string(R.string.sign_up_text_messages_consent_text), MSResources.string(R.string.app_name))
        this.signUpPhoneTwoFactorTextView.text = String.format(MSResources.string(R.string.sign_up_two_factor_authentication_consent_text), MSResources.string(R.string.app_name))
    }
}
