/*
 * Shows the modifier groups of an Item, or of a ModifierItem, as one flat RecyclerView list and
 * lets the user pick modifiers and quantities. Selection state is stored on the ModifierGroup and
 * ModifierItem objects themselves. When a chosen modifier has nested groups, another instance of
 * this fragment is pushed onto the parent's child back stack, sharing the same
 * itemIngredientsViewModel and cartItem, so choices made there are still present after popping
 * back. Only the first screen builds an AddToCartRequest, which it either hands to a callback
 * (ApplyDeal flow) or sends through CartUtility. Nested screens only validate and pop.
 * onCreateView installs an empty adapter and posts loadData, which fills the rows and then
 * refreshes the total.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.databinding.FragmentSelectItemIngredientsBinding
import com.norbelor.modisoftrewards.extensions.enableDisableView
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.toAmountString
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.ModifierAddModel
import com.norbelor.modisoftrewards.model.ModifierGroup
import com.norbelor.modisoftrewards.model.ModifierItem
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CustomerService

class SelectItemIngredientsFragment(
    val viewModel: SelectIngredientsViewModel
) : BaseFragment() {

    /**
     * Receives the finished request instead of a cart call when the flow is ApplyDeal.
     */
    var onItemSelect: ((addToCartRequest: AddToCartRequest) -> Unit)? = null
    /**
     * Runs after CartUtility reports success and the returned cartId has been stored.
     */
    var onItemAdd: (() -> Unit)? = null

    /**
     * JvmName is needed because the setter of the var above already has the JVM signature
     * setOnItemSelect(Function1), and the two would otherwise clash.
     */
    @JvmName("setOnItemSelectCallback")
    fun setOnItemSelect(onItemSelect: (addToCartRequest: AddToCartRequest) -> Unit) {
        this.onItemSelect = onItemSelect
    }

    @JvmName("setOnItemAddCallback")
    fun setOnItemAdd(onItemAdd: () -> Unit) {
        this.onItemAdd = onItemAdd
    }

    /**
     * Assigned in onCreateView; every view getter below reads through it, so they are only usable
     * while the view exists.
     */
    private var binding: FragmentSelectItemIngredientsBinding by autoCleared()

    private val selectItemIngredientsRecyclerView
        get() = binding.selectItemIngredientsRecyclerView

    private val saveView
        get() = binding.saveView

    private val saveButton
        get() = binding.saveButton

    private val addToOrderView
        get() = binding.addToOrderView

    private val changeQtyView
        get() = binding.changeQtyView

    private val addToOrderButton
        get() = binding.addToOrderButton

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSelectItemIngredientsBinding.inflate(inflater, container, false)

        // Consume clicks so they don't fall through to the view underneath
        binding.root.setOnClickListener { }

        saveButton.text = MSResources.string(R.string.save_text, true)
        saveButton.setOnClickListener { saveButtonClicked() }

        addToOrderButton.text = MSResources.string(R.string.add_to_order_text, true)
        addToOrderButton.setOnClickListener { addToOrderButtonClicked() }

        // Uses the same allow-zero rule as loadData: zero is allowed only when no existing cart
        // item is being edited. It then reprices the add button.
        changeQtyView.onChangeQty = { qty ->
            val shouldAllowZero = viewModel.cartItem == null
            changeQtyView.configureForNewModifiersChangeItemQty(qty, shouldAllowZero)
            updateTotal()
        }

        // The two footers get opposite gone states, so Save belongs to nested screens and
        // add-to-order to the first screen.
        saveView.setGoneState(viewModel.isFirstScreen)

        addToOrderView.setGoneState(!viewModel.isFirstScreen)

        selectItemIngredientsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // The adapter starts empty and is filled by loadData. Its callbacks cover back, a row
        // click, a selector click and a quantity step, and both clicks go through handleSelection.
        selectItemIngredientsRecyclerView.adapter =
            SelectItemIngredientsAdapter(
                emptyList(),
                viewModel,
                { backButtonClicked() },
                { handleSelection(itemModel = it, fromRowClick = true) },
                { handleSelection(itemModel = it, fromRowClick = false) },
                { model: SelectIngredientsGroupItemModel, newQuantity: Long ->
                    this.onModifierItemQtyChange(model = model, newQuantity = newQuantity)
                }
            )

        // Posting runs loadData on a later main-thread pass, after onCreateView has returned and
        // the root is attached.
        binding.root.post { loadData() }

        return binding.root
    }

    /**
     * Also invoked at the end of loadData, so the button total and the list rows are refreshed
     * together.
     */
    override fun onFragmentResume() {
        updateTotal()
        reloadData()
    }

    private fun loadData() {
        val isFirstScreen = viewModel.isFirstScreen

        // The whole-item quantity stepper is enabled only in the Item flow.
        changeQtyView.enableDisableView(
            enable = viewModel.itemIngredientsViewModel.enumItemIngredientsFlow == EnumItemIngredientsFlow.Item
        )

        val viewData = mutableListOf<Any>()
        var title = ""
        var rootModifierGroups = listOf<ModifierGroup>()

        (viewModel.item as? Item)?.let { item ->
            title = item.itemDescription + " : " + item.priceAmountString()
            rootModifierGroups = item.modifierGroups
        }
        (viewModel.item as? ModifierItem)?.let { item ->
            title = item.desc
            rootModifierGroups = item.modifierGroups
        }

        viewData.add(SelectIngredientsTitleModel(desc = title, isFirstScreen = isFirstScreen))

        // An empty string is used as a spacer row in the mixed list.
        viewData.add("")

        rootModifierGroups.forEach { group: ModifierGroup ->
            viewData.add(SelectIngredientsGroupModel(modifierGroup = group))

            // Each row carries its group's id and selection mode, so the click handlers can find
            // the owning ModifierGroup through the adapter.
            val modifierItems = group.modifierItems.map {
                SelectIngredientsGroupItemModel(
                    groupUniqueId = group.groupUniqueId(),
                    modifierItem = it,
                    isSingleSelection = group.isSingleSelection(),
                    isQtyTypeGroup = group.isQtyTypeGroup()
                )
            }
            viewData.addAll(modifierItems)

            // Groups are separated by spacers only when there is more than one group.
            if (rootModifierGroups.count() > 1) {
                viewData.add("")
            }
        }

        // When editing an existing cart item, the stepper starts at its quantity and cannot reach
        // zero. For a new item it starts at itemQty and may reach zero.
        viewModel.cartItem?.let {
            changeQtyView.configureForNewModifiersChangeItemQty(it.quantity, false)
        } ?: run {
            changeQtyView.configureForNewModifiersChangeItemQty(
                viewModel.itemIngredientsViewModel.itemQty,
                true
            )
        }

        getAdapter()?.updateData(viewData)

        // The visit is recorded only for Item screens, and both the success and the error result
        // are ignored.
        saveLastVisitItem()

        onFragmentResume()
    }

    private fun saveLastVisitItem() {
        val item = (viewModel.item as? Item) ?: return
        CustomerService().saveLastVisitStoreItem(
            viewModel.itemIngredientsViewModel.tokenModel,
            item.itemKey,
            { },
            { _ ->

            }
        )
    }

    private fun reloadData() {
        getAdapter()?.reloadList()
    }

    /**
     * Nothing is copied back on Save, because the selections already live on the shared model
     * objects; it only validates and pops.
     */
    private fun saveButtonClicked() {
        if (!validate()) return
        backButtonClicked()
    }

    private fun addToOrderButtonClicked() {
        // Only a screen showing an Item can add it to the order.
        val item = (viewModel.item as? Item) ?: return
        val context = context ?: return

        // With no cart yet and quantity zero, there is nothing to send. With a cartId and zero
        // quantity, the request still goes out, with no modifiers, and the button then reads
        // remove-from-order.
        if (viewModel.itemIngredientsViewModel.cartId == 0L && changeQtyView.currentQty == 0L) {
            return
        }

        val addToCartRequest = AddToCartRequest(
            tokenModel = viewModel.itemIngredientsViewModel.tokenModel,
            itemKey = item.itemKey,
            quantity = changeQtyView.currentQty,
            cartId = viewModel.itemIngredientsViewModel.cartId,
            msAddress = viewModel.itemIngredientsViewModel.msAddress,
            orderTypeId = viewModel.itemIngredientsViewModel.orderTypeId
        )

        if (addToCartRequest.quantity != 0L) {
            if (!validate()) return

            // The map collects total quantities keyed by itemUniqueId for the top-level modifiers
            // and for whatever fillSelectedGroupItems adds.
            val finalQuantityCalculation: MutableMap<String, Long> = mutableMapOf()
            getRootModifierGroups().forEach { rootModifierGroup ->
                rootModifierGroup.modifierItems.forEach { modifierItem ->
                    if (modifierItem.isSelected()) {
                        // The modifier quantity is scaled by the item quantity, e.g. 2 items ×
                        // selectedQty 3 gives 6. The nested entries below read their totals from
                        // the map and fall back to 0.
                        val finalQty = addToCartRequest.quantity * modifierItem.selectedQty
                        finalQuantityCalculation[modifierItem.itemUniqueId()] = finalQty
                        modifierItem.fillSelectedGroupItems(finalQty, finalQuantityCalculation)
                        addToCartRequest.modifiers.add(
                            ModifierAddModel(
                                modifierKey = modifierItem.itemKey,
                                uniqueId = modifierItem.itemUniqueId(),
                                sequenceNo = modifierItem.sequenceNo,
                                quantity = finalQuantityCalculation[modifierItem.itemUniqueId()] ?: 0,
                                price = modifierItem.itemPrice(),
                            )
                        )
                        // Nested choices are sent as flat entries right after their parent
                        // modifier.
                        modifierItem.selectedGroupItems.forEach { selectedGroupItem ->
                            addToCartRequest.modifiers.add(
                                ModifierAddModel(
                                    modifierKey = selectedGroupItem.itemKey,
                                    uniqueId = selectedGroupItem.itemUniqueId(),
                                    sequenceNo = selectedGroupItem.sequenceNo,
                                    quantity = finalQuantityCalculation[selectedGroupItem.itemUniqueId()] ?: 0,
                                    price = selectedGroupItem.itemPrice(),
                                )
                            )
                        }
                    }
                }
            }
        }

        if (viewModel.itemIngredientsViewModel.enumItemIngredientsFlow == EnumItemIngredientsFlow.ApplyDeal) {
            onItemSelect?.invoke(addToCartRequest)
        } else {
            CartUtility().addToCart(
                context,
                request = addToCartRequest
            ) { addToCartResponseModel ->
                viewModel.itemIngredientsViewModel.cartId = addToCartResponseModel.cartId
                onItemAdd?.let { it() }
            }
        }
    }

    private fun validate(): Boolean {
        var isError = false
        // Every group is validated, with no early exit, so each one gets its own error state
        // before the list is redrawn.
        getRootModifierGroups().forEach {
            val isValidate = it.validate()
            if (!isValidate) isError = true
        }

        reloadData()

        // getFirstErrorIndex returns -1 when no row has an error and null when there is no
        // adapter, so neither case scrolls.
        getFirstErrorIndex()?.let {
            if (it >= 0) selectItemIngredientsRecyclerView.scrollToPosition(it)
        }

        return !isError
    }

    private fun backButtonClicked() {
        // Never pops the last back-stack entry.
        val fragmentManager = parentFragment?.childFragmentManager ?: return
        if (fragmentManager.backStackEntryCount > 1) {
            fragmentManager.popBackStackImmediate()
        }
    }

    private fun getRootModifierGroups() = getAdapter()?.getRootModifierGroups() ?: listOf()

    private fun getRootModifierGroupWithId(groupUniqueId: String) =
        getAdapter()?.getRootModifierGroupWithId(groupUniqueId = groupUniqueId)

    private fun handleSelection(
        itemModel: SelectIngredientsGroupItemModel,
        fromRowClick: Boolean
    ) {
        // Rows whose group id is not found in the adapter are ignored.
        val rootModifierGroup = getRootModifierGroupWithId(itemModel.groupUniqueId) ?: return

        // In quantity-type groups only a row click on a modifier with nested groups acts here;
        // quantities change through onModifierItemQtyChange. If the group has room, the click
        // selects the modifier at 1 and opens its nested screen.
        if (itemModel.isQtyTypeGroup) {
            if (itemModel.modifierItem.modifierGroups.isNotEmpty() && fromRowClick) {
                if (!itemModel.modifierItem.isSelected() && rootModifierGroup.canAddMoreSelection()) {
                    itemModel.modifierItem.selectedQty = 1
                    itemModel.modifierItem.errorMsg = null
                    rootModifierGroup.errorMsg = null
                    updateTotal()
                    reloadData()
                }
                if (itemModel.modifierItem.isSelected()) {
                    itemModel.modifierItem.errorMsg = null
                    rootModifierGroup.errorMsg = null
                    showSelectIngredientsScreen(modifierItem = itemModel.modifierItem)
                }
            }
            return
        }

        // After this loop the clicked item has selectedQty 0, and only the other items lose their
        // nested choices. A single-selection click therefore always takes the select-if-room path
        // below.
        if (itemModel.isSingleSelection) {
            rootModifierGroup.modifierItems.forEach {
                it.selectedQty = 0
                it.errorMsg = null
                if (itemModel.modifierItem != it) it.resetPreSelectedItems()
            }
        }

        // For a modifier with nested groups that is already selected, a row click keeps it at 1
        // and reopens its screen for editing. A selector click deselects it and clears its nested
        // choices.
        if (itemModel.modifierItem.modifierGroups.isNotEmpty()) {
            if (itemModel.modifierItem.isSelected()) {
                itemModel.modifierItem.selectedQty = if (fromRowClick) 1 else 0
                itemModel.modifierItem.errorMsg = null
                rootModifierGroup.errorMsg = null
                if (itemModel.modifierItem.isSelected()) {
                    showSelectIngredientsScreen(modifierItem = itemModel.modifierItem)
                } else {
                    itemModel.modifierItem.resetPreSelectedItems()
                }
            } else if (rootModifierGroup.canAddMoreSelection()) {
                itemModel.modifierItem.selectedQty = 1
                itemModel.modifierItem.errorMsg = null
                rootModifierGroup.errorMsg = null
                if (itemModel.modifierItem.isSelected()) {
                    showSelectIngredientsScreen(modifierItem = itemModel.modifierItem)
                } else {
                    itemModel.modifierItem.resetPreSelectedItems()
                }
            }
        } else {
            // Plain modifiers toggle between 0 and 1, and selecting one needs room in the group.
            if (itemModel.modifierItem.isSelected()) {
                itemModel.modifierItem.selectedQty = 0
                itemModel.modifierItem.errorMsg = null
                rootModifierGroup.errorMsg = null
            } else if (rootModifierGroup.canAddMoreSelection()) {
                itemModel.modifierItem.selectedQty = 1
                itemModel.modifierItem.errorMsg = null
                rootModifierGroup.errorMsg = null
            }
        }

        updateTotal()
        reloadData()
    }

    private fun onModifierItemQtyChange(model: SelectIngredientsGroupItemModel, newQuantity: Long) {
        val rootModifierGroup = getRootModifierGroupWithId(model.groupUniqueId) ?: return
        // Calls with no change or a negative quantity are ignored.
        if (model.modifierItem.selectedQty == newQuantity || newQuantity < 0) return
        // An increase needs room in the group. Reaching exactly 1 means the first selection, so
        // only that step opens the nested screen.
        if (model.modifierItem.selectedQty < newQuantity) {
            if (rootModifierGroup.canAddMoreSelection()) {
                model.modifierItem.selectedQty = newQuantity
                model.modifierItem.errorMsg = null
                rootModifierGroup.errorMsg = null
                updateTotal()
                reloadData()
                if (newQuantity == 1L && model.modifierItem.modifierGroups.isNotEmpty()) {
                    showSelectIngredientsScreen(modifierItem = model.modifierItem)
                }
            }
        } else {
            // A decrease is always allowed, and reaching zero clears the modifier's nested
            // choices.
            model.modifierItem.selectedQty = newQuantity
            model.modifierItem.errorMsg = null
            rootModifierGroup.errorMsg = null
            if (!model.modifierItem.isSelected()) {
                model.modifierItem.resetPreSelectedItems()
            }
            updateTotal()
            reloadData()
        }
    }

    /**
     * Only the first screen shows the total. Total = qty × (item price + each group's selected
     * total). E.g. qty 2, price 5.00 and groups at 1.50 and 0.50 gives 10 + 3 + 1 = 14.00. A
     * ModifierItem screen uses price 0.
     */
    private fun updateTotal() {
        if (!viewModel.isFirstScreen) return

        if (changeQtyView.currentQty == 0L) {
            addToOrderButton.text = MSResources.string(R.string.remove_from_order_text)
        } else {
            var finalTotal = changeQtyView.currentQty * ((viewModel.item as? Item)?.price ?: 0.0)
            getRootModifierGroups().forEach { rootModifierGroup ->
                finalTotal += (changeQtyView.currentQty * rootModifierGroup.groupSelectedTotal)
            }
            addToOrderButton.text = String.format(
                "%s : %s",
                MSResources.string(R.string.add_to_order_text),
                finalTotal.toAmountString(true)
            )
        }
    }

    private fun getFirstErrorIndex(): Int? {
        val viewData = getAdapter()?.viewData ?: return null
        for ((index, data) in viewData.withIndex()) {
            var errorMsg = ""

            // A group row takes its group's message, and an item row its item's; each row matches
            // only one of the two casts.
            errorMsg =
                if ((data as? SelectIngredientsGroupModel)?.modifierGroup?.errorMsg.isNullOrEmpty()) errorMsg else (data as? SelectIngredientsGroupModel)?.modifierGroup?.errorMsg
                    ?: ""
            errorMsg =
                if ((data as? SelectIngredientsGroupItemModel)?.modifierItem?.errorMsg.isNullOrEmpty()) errorMsg else (data as? SelectIngredientsGroupItemModel)?.modifierItem?.errorMsg
                    ?: ""
            if (errorMsg.isNotEmpty()) return index
        }
        return -1
    }

    /**
     * The nested screen is added, not replaced, into the shared container with isFirstScreen
     * false. This screen stays underneath, which is why the root consumes clicks.
     */
    private fun showSelectIngredientsScreen(modifierItem: ModifierItem) {
        val fragmentManager = parentFragment?.childFragmentManager ?: return
        val selectIngredientsViewModel = SelectIngredientsViewModel(
            isFirstScreen = false,
            itemIngredientsViewModel = viewModel.itemIngredientsViewModel,
            item = modifierItem,
            cartItem = viewModel.cartItem
        )
        fragmentManager.beginTransaction()
            .add(
                R.id.select_item_ingredients_fragment_container,
                SelectItemIngredientsFragment(viewModel = selectIngredientsViewModel)
            )
            .addToBackStack(null)
            .commit()
    }

    /**
     * Returns null when no adapter is set or it has another type, and every caller then does
     * nothing.
     */
    private fun getAdapter(): SelectItemIngredientsAdapter? {
        return selectItemIngredientsRecyclerView.adapter as? SelectItemIngredientsAdapter
    }
}
