package com.norbelor.modisoftrewards.activities.check_out_flow.cart_detail.cd_empty_cart_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutCdEmptyCartViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

/**
 * What the cart screen shows with no items: a message, log in and sign up for a guest, and
 * continue shopping.
 */
class CDEmptyCartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = LayoutCdEmptyCartViewBinding.inflate(LayoutInflater.from(context), this, false)
    private var onLoginClick: (() -> Unit)? = null
    private var onSignUpClick: (() -> Unit)? = null
    private var onContinueShoppingClick: (() -> Unit)? = null

    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.loginButton.text = MSResources.string(R.string.login_text, true)
        binding.signUpButton.text = MSResources.string(R.string.sign_up_text, true)
        binding.signUpButton.configureAsThemeColorActionButtonBordered()
        binding.continueShoppingButton.text = MSResources.string(R.string.continue_shopping_text, true)
        binding.loginButton.setOnClickListener { onLoginClick?.invoke() }
        binding.signUpButton.setOnClickListener { onSignUpClick?.invoke() }
        binding.continueShoppingButton.setOnClickListener { onContinueShoppingClick?.invoke() }
    }

    fun setOnLoginClick(onClick: () -> Unit) {
        onLoginClick = onClick
    }

    fun setOnSignUpClick(onClick: () -> Unit) {
        onSignUpClick = onClick
    }

    fun setOnContinueShoppingClick(onClick: () -> Unit) {
        onContinueShoppingClick = onClick
    }

    /**
     * The cart of a known store is empty: continue shopping goes back to that store.
     */
    fun showCartEmptyWithStoreView() {
        binding.messageTextView.text = MSResources.string(R.string.cart_empty_message)
        binding.loginView.setGoneState(AppSession.isUserLogin)
    }

    /**
     * No cart at any store; a guest may log in to see the cart of their account.
     */
    fun showCartEmptyWithOutStoreView() {
        binding.messageTextView.text = MSResources.string(R.string.cart_empty_no_store_message)
        binding.loginView.setGoneState(AppSession.isUserLogin)
    }
}
