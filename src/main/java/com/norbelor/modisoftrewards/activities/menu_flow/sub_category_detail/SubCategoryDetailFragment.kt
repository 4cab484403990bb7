/*
 * Shows the details of a store's menu sub-category inside the screen's view, with a navigation bar
 * that shows the store name and a cart action. The view model comes from the hosting activity's
 * intent as a JSON string. If it is missing or cannot be read, the screen closes itself. Taps from
 * the detail view come back here: item taps open either an ingredients sheet or an item detail
 * view, and filter taps open a filter view whose result is sent back to the detail view's search.
 * The item detail flow can then send a checkout broadcast or open a screen for applying a deal.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.sub_category_detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.activities.dashboard.common_bar_view.custom_nav_bar_view.CustomNavBarView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailView
import com.norbelor.modisoftrewards.activities.menu_flow.item_detail.ItemDetailViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsFragment
import com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients.ItemIngredientsViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterView
import com.norbelor.modisoftrewards.activities.menu_flow.items_filter.ItemsFilterViewModel
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.ApplyDealView
import com.norbelor.modisoftrewards.databinding.FragmentSubCategoryDetailBinding
import com.norbelor.modisoftrewards.extensions.jsonStringToObject
import com.norbelor.modisoftrewards.extensions.sendRegularCheckOutFlowNotification
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared

class SubCategoryDetailFragment: BaseFragment() {
    private var binding by autoCleared<FragmentSubCategoryDetailBinding>()

    /**
     * This stays null until `onCreateView` parses the intent extra. The item-click handler checks
     * it for null before each use.
     */
    private var viewModel: SubCategoryDetailViewModel? = null

    private val customNavBarView: CustomNavBarView get() = binding.customNavBarView
    private val subCategoryDetailView get() = binding.subCategoryDetailView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubCategoryDetailBinding.inflate(inflater, container, false)

        // The view model arrives as a JSON string in the hosting activity's intent extras
        viewModel = activity?.intent?.extras?.get("KeyViewModel")?.let {
            // An extra that is not a String becomes null through the safe cast, and the posted
            // block then closes the screen.
            it as? String
        }?.jsonStringToObject(SubCategoryDetailViewModel::class.java)

        customNavBarView.setOnBackClick {
            goBack()
        }
        customNavBarView.configureActionViewForCart()
        subCategoryDetailView.apply {
            setOnItemClick(::onItemClick)
            setOnPromotionClick(::showPromotionsScreen)
            setOnLoyaltyClick(::showLoyaltiesScreen)
            setOnFiltersClick(::showFilterScreen)
        }

        // `post` runs this after `onCreateView` has returned, so leaving the screen or filling in
        // the view does not happen during view creation.
        binding.root.post {
            // Without a view model there is nothing to show, so leave the screen
            viewModel?.let {
                customNavBarView.updateTitle(it.storeName)
                subCategoryDetailView.setViewModel(it)
            } ?: kotlin.run {
                goBack()
            }

        }
        return binding.root
    }

    private fun showPromotionsScreen(item: Item) {

    }

    private fun showLoyaltiesScreen(item: Item) {

    }

    /**
     * If the fragment is detached, `context` is null and no filter view is shown. The selected
     * filter is handed to the detail view, which runs its item search again.
     */
    private fun showFilterScreen(itemsFilterViewModel: ItemsFilterViewModel) {
        val context = context
        ?: return
        ItemsFilterView.showItemsFilterView(context, itemsFilterViewModel) {
            subCategoryDetailView.searchItemOnFilterChange(it)
        }
    }

    /**
     * The tap is ignored if there is no context or no view model, because both are needed to build
     * and show the next screen.
     */
    private fun onItemClick(item: Item) {
        val context =  context
        ?: return

        val viewModel =  viewModel
        ?: return

        // Items with modifiers open the ingredients sheet as a child dialog. All other items open
        // the item detail view. Both get the same token, address and order type as this screen.
        if (item.isItemHasModifiers) {

            val itemIngredientsViewModel = ItemIngredientsViewModel(
                viewModel.tokenModel,
                item.itemKey,
                0,
                viewModel.msAddress,
                viewModel.orderTypeId,
                false
            )
            val itemIngredientsFragment = ItemIngredientsFragment(itemIngredientsViewModel)
            itemIngredientsFragment.onCloseClick = {}
            itemIngredientsFragment.onAddToCart = { }


            itemIngredientsFragment.show(childFragmentManager, itemIngredientsFragment.tag)


        } else  {
            val itemDetailViewModel = ItemDetailViewModel(viewModel.tokenModel, item.itemKey, 0, viewModel.msAddress, viewModel.orderTypeId,false)
            ItemDetailView.showItemDetailView(
                context,
                itemDetailViewModel, {

                }, {
                   // This second callback sends the regular checkout-flow notification over a
                   // local broadcast built from the same context.
                   LocalBroadcastManager.getInstance(context).sendRegularCheckOutFlowNotification()
                }) { deal, dealIndex ->
                ApplyDealView.showApplyDealScreen(context, viewModel.tokenModel, deal, viewModel.msAddress, dealIndex) {
                }
            }
        }
    }
}
