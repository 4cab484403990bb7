/*
 * Shows a store's reward deals in a searchable list. Each change to the search text scrolls the
 * list to the top and re-filters the deals from model, keeping those whose description or
 * valid-until text contains the search text. It then wraps each kept deal in a
 * MyRewardsListItemModel together with tokenModel, storeName and storeDistance. Assigning model
 * triggers the same refresh, but assigning tokenModel, storeName or storeDistance does not, so
 * those should be set before model. Claim taps from the inner list are forwarded through
 * onMyRewardsClaimClicked, which is read at tap time.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_my_rewards_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListItemModel
import com.norbelor.modisoftrewards.activities.rewards_flow.my_rewards.my_rewards_list_view.MyRewardsListView
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.LayoutStoreMyRewardsViewBinding
import com.norbelor.modisoftrewards.extensions.containsIgnoreCase
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setTopBottomMargin
import com.norbelor.modisoftrewards.model.DealTypeBaseRendererModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class StoreMyRewardsView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Setting this re-runs the filter at once, using whatever token, store name, distance and
	 * search text are current at that moment.
	 */
	var model: DealTypeBaseRendererModel? = null
		set(value) {
			field = value
			searchTextChange()
		}
	var onMyRewardsClaimClicked: ((MyRewardsListItemModel, Int) -> Unit)? = null
	/**
	 * Read only inside searchTextChange, so changing it alone leaves the list as it was.
	 */
	var tokenModel: TokenModel? = null

	/**
	 * Inflated with attachToParent false, so init must add the root itself with addView.
	 */
	private var binding : LayoutStoreMyRewardsViewBinding = LayoutStoreMyRewardsViewBinding.inflate(LayoutInflater.from(context), this, false)
	private val searchCustomEditTextView: CustomEditTextView
		get() = binding.searchCustomEditTextView
	private val myRewardsListView: MyRewardsListView
		get() = binding.myRewardsListView

	var storeName : String = ""
	var storeDistance : String = ""

	init {
		addView(binding.root)

		val set = ConstraintSet()
		set.match(binding.root, this)

		searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.search_text))
		searchCustomEditTextView.setOnTextChange{
			scrollToTop()
			searchTextChange()
		}
		searchCustomEditTextView.setOnEnterClick {
			searchCustomEditTextView.hideKeyboard()
		}
		searchCustomEditTextView.doInitialConfig(MSResources.resourceAttribute(context, R.attr.search_gray_theme), null)

		myRewardsListView.setOnMyRewardsClaimClicked { model, position ->
			onMyRewardsClaimClicked?.invoke(model, position)
		}
		myRewardsListView.configureForStoreMyRewardsView()
		myRewardsListView.setTopBottomMargin(if(MSResources.isPhone()) 3 else 0, null, true)
		// Runs during construction, before any caller can set tokenModel, so the first load is
		// always an empty list.
		searchTextChange()
	}

	fun scrollToTop() {
		myRewardsListView.scrollToTop()
	}

	fun clearSearchTextFieldView() {
		searchCustomEditTextView.updateText("")
	}

	private fun searchTextChange() {
		// Without a token no item can be built, so the list is cleared and the method returns
		// early.
		val thisTokenModel = tokenModel ?: let {
			myRewardsListView.loadMyRewardsListItemModels(listOf())
			return
		}
		val searchWords = searchCustomEditTextView.getText()

		// A null model is treated as having no deals.
		var dealsList = model?.deals ?: listOf()
		// An empty search keeps every deal; otherwise a deal survives if either its description or
		// its valid-until string contains the text, compared ignoring case.
		if(searchWords.isNotEmpty()) {
			dealsList = dealsList.filter { it.dealDescription.containsIgnoreCase(searchWords) ||  it.validUpToString.containsIgnoreCase(searchWords)}
		}
		var dataList = dealsList.map {
			MyRewardsListItemModel(0, 0, thisTokenModel, storeName, storeDistance, it)
		}
		myRewardsListView.loadMyRewardsListItemModels(dataList)
	}
}
