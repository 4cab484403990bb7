/*
 * Shows a store's offer deals in a searchable OffersListView, in the same way as the rewards view.
 * Search text changes and new models re-filter model's deals by their description or valid-until
 * text. Each kept deal is wrapped as an OffersListViewModel with tokenModel, storeName and
 * storeDistance and loaded into the list. A missing tokenModel yields an empty list. Only model's
 * setter refreshes the list, so the token and store fields must be set first. Offer taps and
 * age-verification taps are forwarded to onOfferClick and onOfferVerifyAgeClick.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.store_offers_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListView
import com.norbelor.modisoftrewards.activities.dashboard.offers_list_view.OffersListViewModel
import com.norbelor.modisoftrewards.controls.edittexts.CustomEditTextView
import com.norbelor.modisoftrewards.databinding.LayoutStoreOffersViewBinding
import com.norbelor.modisoftrewards.extensions.containsIgnoreCase
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.model.DealTypeBaseRendererModel
import com.norbelor.modisoftrewards.model.TokenModel
import com.norbelor.modisoftrewards.module.msresources.MSResources

class StoreOffersView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Has no initializer; it is assigned at the start of init, before any getter below reads it.
	 */
	private var binding : LayoutStoreOffersViewBinding
	private val searchCustomEditTextView: CustomEditTextView
		get() = binding.searchCustomEditTextView

	private val offersListView: OffersListView
		get() = binding.offersListView

	var model: DealTypeBaseRendererModel? = null
		set(value) {
			field = value
			searchTextChange()
		}
	var onOfferClick: ((OffersListViewModel, Int) -> Unit)? = null
	var onOfferVerifyAgeClick: ((OffersListViewModel) -> Unit)? = null
	var tokenModel: TokenModel? = null

	var storeName : String = ""
	var storeDistance : String = ""

	init {

		// Must come first in init, because the search field and list getters both read binding.
		binding = LayoutStoreOffersViewBinding.inflate(LayoutInflater.from(context), this, false)
		addView(binding.root)

		val set = ConstraintSet()
		set.match(binding.root, this)

		searchCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.search_text))
		searchCustomEditTextView.setOnTextChange {
			scrollToTop()
			searchTextChange()
		}
		searchCustomEditTextView.setOnEnterClick {
			searchCustomEditTextView.hideKeyboard()
		}
		searchCustomEditTextView.doInitialConfig(MSResources.resourceAttribute(context, R.attr.search_gray_theme), null)

		offersListView.setOnOfferClick { dataModel, position ->
			onOfferClick?.invoke(dataModel, position)
		}
		offersListView.setOnOfferVerifyAgeClick {
			onOfferVerifyAgeClick?.invoke(it)
		}

		// Both arguments get the same value on each device type: 5.0 and 5.0 on a phone, 10.0 and
		// 10.0 otherwise. The margin call below follows the same pattern with 7 and 12.
		offersListView.updateSpacing(if(MSResources.isPhone()) 5.0 else 10.0, if(!MSResources.isPhone()) 10.0 else 5.0)
		offersListView.updateMargin(if(MSResources.isPhone()) 7 else 12, if(!MSResources.isPhone()) 12 else 7)

		// tokenModel is still null here, so this first load is an empty list.
		searchTextChange()
	}

	fun scrollToTop() {
		offersListView.scrollToTop()
	}

	fun clearSearchTextFieldView() {
		searchCustomEditTextView.updateText("")
	}

	/**
	 * Delegates straight to the list without calling searchTextChange, so changed token or store
	 * fields are not picked up here.
	 */
	fun reloadData() {
		offersListView.reloadData()
	}

	private fun searchTextChange() {
		// With no token no item can be built, so the list is cleared and the filter is skipped.
		val thisTokenModel = tokenModel ?: let {
			offersListView.loadData(listOf())
			return
		}
		val searchWords = searchCustomEditTextView.getText()

		var dealsList = model?.deals ?: listOf()
		// An empty search keeps all deals; otherwise a deal stays if its description or
		// valid-until string contains the text, ignoring case.
		if(searchWords.isNotEmpty()) {
			dealsList = dealsList.filter { it.dealDescription.containsIgnoreCase(searchWords) ||  it.validUpToString.containsIgnoreCase(searchWords)}
		}
		var dataList = dealsList.map {
			OffersListViewModel(thisTokenModel, it, storeName, storeDistance)
		}
		offersListView.loadData(dataList)
	}
}
