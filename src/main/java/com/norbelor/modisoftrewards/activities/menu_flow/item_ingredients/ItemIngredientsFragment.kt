/*
 * A bottom sheet that loads one menu item's details and shows them in a child ingredient-selection
 * screen. The caller passes an ItemIngredientsViewModel through the secondary constructor and sets
 * callbacks. onCreateView then inflates the layout, wires the close button and the back-stack
 * listener, and posts the load. A positive cartId fetches the cart first, so the existing entry's
 * quantity and modifiers are restored. Otherwise the view model's own quantity and modifiers are
 * used. Either way the detail is wrapped in a SelectIngredientsViewModel and pushed onto the child
 * back stack, and actions from that screen dismiss the sheet and forward to onAddToCart or
 * onItemSelect.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_ingredients

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_fragment.BaseFragment
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.BaseBottomSheetDialogFragment
import com.norbelor.modisoftrewards.databinding.FragmentItemIngredientsBinding
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.module.auto_clear_value.autoCleared
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.ProductService

class ItemIngredientsFragment():
    BaseBottomSheetDialogFragment()
{
    /** Given by every caller; a sheet that the system recreates has none. */
    lateinit var viewModel: ItemIngredientsViewModel

    /**
     * The no-argument primary constructor is the one the system uses when it recreates the sheet,
     * which is why viewModel can be missing in onCreate.
     */
    constructor(viewModel: ItemIngredientsViewModel) : this() {
        this.viewModel = viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model and callbacks are not saved, so a recreated sheet restores none of its screens
        // and closes.
        val isRecreated = !::viewModel.isInitialized
        super.onCreate(if (isRecreated) null else savedInstanceState)
        if (isRecreated) dismiss()
    }

    /**
     * Set in onCreateView, and closeButton reads through it, so neither may be read before the
     * view is inflated.
     */
    private var binding: FragmentItemIngredientsBinding by autoCleared()
    private val closeButton: ImageButton
        get() = binding.closeButton

    /**
     * All three callbacks are optional; an unset one is skipped, and each runs only after the
     * sheet has already been dismissed.
     */
    var onCloseClick: (()->Unit)? = null
    var onAddToCart: (()->Unit)? = null
    var onItemSelect: ((AddToCartRequest)->Unit)? = null

    /**
     * The mutable property already generates a JVM setter setOnCloseClick taking the same function
     * type, so this method needs another JVM name to avoid a signature clash.
     */
    @JvmName("setOnCloseClickCallback")
    fun setOnCloseClick(onCloseClick: ()->Unit) {
        this.onCloseClick = onCloseClick
    }

    @JvmName("setOnAddToCartCallback")
    fun setOnAddToCart(onAddToCart: ()->Unit) {
        this.onAddToCart = onAddToCart
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentItemIngredientsBinding.inflate(inflater, container, false)

        closeButton.setOnClickListener {
            super.dismiss()
            onCloseClick?.invoke()
        }

        // Posting defers the network load until after the view has been returned, so the fragment
        // is attached and context is available when loadItemDetail runs.
        binding.root.post {
            loadItemDetail()
        }

        addFragmentChangeListener()

        return binding.root
    }

    private fun loadItemDetail()
    {
        // If the fragment has already detached, nothing is loaded and no screen is shown.
        val context = this.context ?: return
        // Any positive cartId means editing a cart entry; 0 or a negative id takes the new-item
        // path with viewModel.itemQty, which defaults to 1.
        if(viewModel.cartId > 0)
        {
            // Editing an existing cart entry: restore its quantity and modifiers from the cart
            CartService().getCartItems(context, viewModel.tokenModel, false, { rewardCartModel ->

                ProductService().getItemDetail(context, viewModel.tokenModel, viewModel.itemKey, { itemDetail ->
                    val cartItem = rewardCartModel.getCartItem(viewModel.cartId)
                    // If the cart no longer holds this cartId, the item starts with quantity 0 and
                    // no modifiers rather than failing.
                    itemDetail.doInitialUIConfiguration(cartItem?.quantity ?: 0, cartItem?.modifiers)

                    showSelectIngredientsScreen(itemDetail, cartItem)

                }, { errorMessage -> context.showToast(errorMessage) })

            }, { errorMessage -> context.showToast(errorMessage) })
        }
        else
        {
            // On a service error only a toast is shown; no child screen is added, so the sheet
            // stays open with an empty container.
            ProductService().getItemDetail(context, viewModel.tokenModel, viewModel.itemKey, { itemDetail ->
                itemDetail.doInitialUIConfiguration(viewModel.itemQty, viewModel.selectedModifiers)

                showSelectIngredientsScreen(itemDetail, null)

            }, { errorMessage -> context.showToast(errorMessage) })
        }
    }

    internal fun showSelectIngredientsScreen(item: Item, cartItem: CartItem?)
    {
        // A response that arrives after the sheet has closed has no container to show in.
        if (!isAdded || view == null) return
        // The child is marked as the first screen and gets the parent model, the loaded item and
        // the cart entry, which is null for a new item.
        val viewModel = SelectIngredientsViewModel(true, viewModel, item, cartItem)
        val selectScreen = SelectItemIngredientsFragment(viewModel)

        selectScreen.setOnItemAdd {
            super.dismiss()
            onAddToCart?.invoke()
        }

        selectScreen.setOnItemSelect {
            super.dismiss()
            onItemSelect?.invoke(it)
        }

        // Adding to the back stack makes this first screen count as an entry;
        // onBottomSheetBackPressed relies on that count.
        childFragmentManager.beginTransaction()
            .add(R.id.select_item_ingredients_fragment_container, selectScreen)
            .addToBackStack(null)
            .commit()
    }

    private fun addFragmentChangeListener()
    {
        // After every push or pop, the fragment now topmost in the container is told it resumed,
        // so a screen revealed by a pop can refresh.
        childFragmentManager.addOnBackStackChangedListener {
            val fragment = childFragmentManager.findFragmentById(R.id.select_item_ingredients_fragment_container)
            (fragment as? BaseFragment)?.onFragmentResume()
        }
    }

    override fun onBottomSheetBackPressed()
    {
        // With one entry, only the first selection screen is showing, so back closes the sheet;
        // with two or more, it pops to the previous screen.
        if (childFragmentManager.backStackEntryCount > 1)
        {
            childFragmentManager.popBackStackImmediate()
        }
        else {
            super.onBottomSheetBackPressed()
            onCloseClick?.invoke()
        }
    }

}
