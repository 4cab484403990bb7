/*
 * Shows a searchable list of punch-card deals for one store. Setting model or editing the search
 * text runs searchTextChange, which filters model.deals by the text. It then maps each match into
 * a MyPunchCardListModel carrying tokenModel, storeName and storeAddress. tokenModel must be set
 * before model, because setting tokenModel alone triggers no refresh, and without a token the list
 * is emptied.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_my_punch_cards_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_punch_card_list_view.MyPunchCardListView
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.LayoutStoreMyPunchCardsViewBinding
import com.norbelor.modisoftrewards.extensions.containsIgnoreCase
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setTopBottomMargin
import com.norbelor.modisoftrewards.model.DealTypeBaseRendererModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class StoreMyPunchCardsView : LinearLayout {

    var model : DealTypeBaseRendererModel? = null
        set(value) {
            field = value
            searchTextChange()
        }
    /**
     * Receives claim clicks forwarded from the inner list, with the tapped item and its index.
     */
    var onPunchCardClaimClicked: ((MyPunchCardListModel, Int) -> Unit)? = null

    var tokenModel : TokenModel? = null

    private val binding = LayoutStoreMyPunchCardsViewBinding.inflate(LayoutInflater.from(context), this, false)
    /**
     * Copied into each list item at refresh time, so a later change appears only after the next
     * model set or text edit.
     */
    var storeName: String = ""
    var storeAddress: String = ""

    private val searchCustomEditTextView: CustomEditTextView
    get() = binding.searchCustomEditTextView
    private val myPunchCardListView: MyPunchCardListView
    get() = binding.myPunchCardListView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        this.addView(binding.root)
        val contraint = ConstraintSet()
        contraint.match(binding.root, this)

        searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.search_text))
        searchCustomEditTextView.setOnTextChange {
            // Scrolls to the top before refiltering so the new results are shown from their start.
            scrollToTop()
            searchTextChange()
        }
        searchCustomEditTextView.setOnEnterClick {
            searchCustomEditTextView.hideKeyboard()
        }
        searchCustomEditTextView.doInitialConfig(MSResources.resourceAttribute(context, R.attr.search_gray_theme), null)

        myPunchCardListView.setOnPunchCardClaimClicked { myPunchCardListModel, index ->
            onPunchCardClaimClicked?.invoke(myPunchCardListModel, index)
        }

        // Phones get a margin value of 3 and other devices 0.
        myPunchCardListView.setTopBottomMargin( if (MSResources.isPhone()) 3 else 0, null, true)
        // Runs while tokenModel is still null, so the list starts empty.
        searchTextChange()
    }

    fun scrollToTop () {
        myPunchCardListView.scrollToTop()
    }

    fun clearSearchTextFieldView() {
        searchCustomEditTextView.updateText("")
    }

    private fun searchTextChange() {
        // A local copy lets the mutable property smart-cast to non-null for the mapping below.
        val tokenModel = tokenModel
        if (tokenModel == null) {
            myPunchCardListView.updateViewForModels(emptyList())
            return
        }
        val text = searchCustomEditTextView.text
        var deals = model?.deals.orEmpty()
        // Empty search text keeps every deal; otherwise a deal stays if containsIgnoreCase matches
        // the text in its description or its valid-up-to string.
        if (text.isNotEmpty()){
            deals = deals.filter { it.dealDescription.containsIgnoreCase(text) ||
                    it.validUpToString.containsIgnoreCase(text)
            }
        }
        myPunchCardListView.updateViewForModels(deals.map { MyPunchCardListModel(tokenModel = tokenModel,
            storeName = storeName, storeAddress = storeAddress, deal = it) })
    }
}
