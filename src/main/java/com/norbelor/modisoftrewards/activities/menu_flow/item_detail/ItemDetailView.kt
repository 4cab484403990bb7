/*
 * Shows one menu item's details in a bottom sheet and lets the user change how many are in the
 * cart. showItemDetailView builds the view and wraps the caller's close, checkout and offer
 * callbacks so that each one dismisses the sheet first. After the first layout pass, the view
 * installs an ItemDetailAdapter and loads the item: from the cart when the view model has a cart
 * id, otherwise from the product service. didGotItem stores the result in the adapter, and
 * refreshView rebuilds the cart summary and the cell list. Quantity changes go through
 * CartUtility, keep the returned cart id and reload; a local kUserAgeVerified broadcast reloads
 * the list until the view is detached.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.item_detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.dashboard.primary_action_button.PrimaryActionButton
import com.norbelor.modisoftrewards.activities.menu_flow.item_loyalties.ItemLoyaltiesView
import com.norbelor.modisoftrewards.activities.menu_flow.store_deals.user_age_verification_view.UserAgeVerificationView
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginActivity
import com.norbelor.modisoftrewards.activities.start_flow.login.LoginViewModel
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetInterface
import com.norbelor.modisoftrewards.databinding.LayoutItemDetailViewBinding
import com.norbelor.modisoftrewards.extensions.gotoActivity
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.objectToJsonString
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.AddToCartRequest
import com.norbelor.modisoftrewards.model.CartItem
import com.norbelor.modisoftrewards.model.Deal
import com.norbelor.modisoftrewards.model.Item
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.CartService
import com.norbelor.modisoftrewards.module.webservices.CustomerService
import com.norbelor.modisoftrewards.module.webservices.ProductService

class ItemDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context,attrs,defStyleAttr), CustomBottomSheetInterface {

    companion object {
        fun showItemDetailView(context: Context, model: ItemDetailViewModel, onCloseClick: () -> Unit, onCheckOutClick: () -> Unit,
                               onShowOfferDetailScreen: (Deal, Int) -> Unit) {
            // The dialog is only known after it is shown, so the callbacks read it when they run
            var customBottomSheetDialog: CustomBottomSheetDialog? = null
            val view = ItemDetailView(context)
            view.viewModel = model
            // Each wrapper calls dismiss before the caller's callback. If it fires before
            // createAndShowWithAnimation has returned, the dialog is still null, so the dismiss is
            // skipped but the caller's callback still runs.
            view.onCloseClick = {
                customBottomSheetDialog?.dismiss()
                onCloseClick()
            }
            view.onCheckOutClick = {
                customBottomSheetDialog?.dismiss()
                onCheckOutClick()
            }
            view.onShowOfferDetailScreen = { deal, adapterIndex ->
                customBottomSheetDialog?.dismiss()
                onShowOfferDetailScreen(deal, adapterIndex)
            }
            customBottomSheetDialog = CustomBottomSheetDialog.createAndShowWithAnimation(context, view)
        }
    }
    /**
     * The binding is inflated without attaching to this layout, so init has to add its root
     * explicitly.
     */
    private val binding = LayoutItemDetailViewBinding.inflate(LayoutInflater.from(context), this,false)
    var viewModel: ItemDetailViewModel? = null
    var onCloseClick: (()-> Unit)? = null
    var onCheckOutClick: (() -> Unit)? = null
    var onShowOfferDetailScreen: ((Deal, Int)-> Unit)? = null
    private var mReceiver: BroadcastReceiver? = null
    init {
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        // The close button takes the same path as a back press, which ends in the wrapped
        // onCloseClick.
        closeButton.setOnClickListener {
            onCustomBottomSheetBackPressed()
        }
        checkoutButton.text = MSResources.string(R.string.checkout_text, true)
        checkoutButton.setOnClickListener {
            onCheckOutClick?.let {
                it()
            }
        }
        // The adapter exists only after this posted block runs, so every adapter?.… access before
        // then does nothing. The layout manager and adapter must be set before
        // loadDetailFromServer, because didGotItem writes into the adapter.
        binding.root.post {
            itemDetailRecyclerView.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
            // The quantity callback passes on only the quantity, and a deal tap always sends
            // adapter index 0 to the offer screen.
            itemDetailRecyclerView.adapter = ItemDetailAdapter(null,
                null,
                emptyList(),
                { _, qty -> onItemQtyChange(qty) },
                { _, deal -> showApplyDealScreen(deal, 0) },
                { item -> showItemLoyaltiesScreen(item) },
                { deal -> handleDealClickForAgeVerification(deal) })
            loadDetailFromServer()
        }
        // The receiver is registered here at construction, not on attach, so a view that has been
        // detached and is attached again no longer reacts to kUserAgeVerified.
        registerBroadcast()
    }

    private val closeButton: ImageButton
        get() {
            return binding.closeButton
        }
    private val itemDetailRecyclerView : RecyclerView
        get() {
            return binding.itemDetailRecyclerView
        }

    private val itemCartInfoBorderView : View
        get() {
            return binding.itemCartInfoBorderView
        }

    private val itemCartInfoView : LinearLayout
        get() {
            return binding.itemCartInfoView
        }

    private val itemPriceInfoTextView : TextView
        get() {
            return binding.itemPriceInfoTextView
        }

    private val itemIngredientsPriceInfoTextView : TextView
        get() {
            return binding.itemIngredientsPriceInfoTextView
        }

    private val itemTotalPriceInfoTextView : TextView
        get() {
            return binding.itemTotalPriceInfoTextView
        }

    private val checkoutButton : PrimaryActionButton
        get() {
            return binding.checkoutButton
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterBroadcast()
    }

    override fun onCustomBottomSheetBackPressed() {
        onCloseClick?.let {
            it()
        }
    }

    private fun loadDetailFromServer() {
        // Clearing the item first refreshes the list to no cells while the request is in flight.
        didGotItem(item = null)
        callItemDetailService()
    }

    private fun callItemDetailService() {
        // With no view model, nothing is loaded and the sheet stays empty.
        viewModel?.let { it ->
            if (it.cartId > 0L) {
                CartService().getCartItems(context,
                    it.tokenModel, false, { cartItemInfo ->
                        val cartItem = cartItemInfo.cartItems.firstOrNull { cartItem -> cartItem.itemKey == it.itemKey }
                        if (cartItem == null) {
                            handleError("Item not found")
                        } else {
                            // cartItem is set before didGotItem so that refreshView's cart summary
                            // sees the line and shows it.
                            adapter?.cartItem = cartItem
                            didGotItem(Item(cartItem = cartItem))
                        }
                    }, { error -> handleError(error) })
            } else {
                // On this path adapter.cartItem is not touched, so the cart summary stays hidden
                // unless an earlier load set it.
                ProductService().getItemDetail(context, it.tokenModel, it.itemKey, { item -> didGotItem(item) }, { error -> handleError(error) })
            }
        }
    }

    /**
     * Any load failure shows the message as a toast and then closes the sheet through the same
     * path as the close button.
     */
    internal fun handleError(error: String) {
        context.showToast(error)
        onCustomBottomSheetBackPressed()
    }

    /**
     * Runs for both the initial null and each loaded item. A non-null item is reported to the
     * customer service on every reload, including the reload after each quantity change.
     */
    internal fun didGotItem(item: Item?) {
        adapter?.item = item
        item?.let {
            saveLastVisitItem(it)
        }
        refreshView()
    }

    /**
     * isHide ends true only when the adapter has no cart item, and that is
     * the value passed to setGoneState. With a cart item it is false and the three price lines are
     * filled.
     */
    private fun configureShowItemCartInfoView() {
        var isHide = false
        // The takeIf predicate also sets isHide as a side effect, to true when there is no cart
        // item. That flag then drives the clearing branch below.
        adapter?.cartItem.takeIf {
            isHide = it != null
            isHide = isHide.not()
            it != null
        }?.let {
            val item: CartItem = it
            itemCartInfoBorderView.setGoneState(isHide)
            itemCartInfoView.setGoneState(isHide)
            itemPriceInfoTextView.text = String.format("%s: %d %s %s: %s",
                MSResources.string(R.string.qty_text),
                item.quantity,
                "\u2022",
                MSResources.string(R.string.price_text),
                item.itemPriceAmountString())
            itemIngredientsPriceInfoTextView.text = String.format("%s: %s", MSResources.string(R.string.ingredients_text), item.modifiersTotalPriceWithAddOnsAmountString())
            itemTotalPriceInfoTextView.text = String.format("%s: %s", MSResources.string(R.string.total_text), item.itemTotalPriceWithAddOnsAmountString())
        }
        // When hidden, the three text views are also blanked, so stale prices from an earlier cart
        // line cannot reappear when the panel is shown again.
        if(isHide) {
            itemCartInfoBorderView.setGoneState(isHide)
            itemCartInfoView.setGoneState(isHide)
            itemPriceInfoTextView.text = ""
            itemIngredientsPriceInfoTextView.text = ""
            itemTotalPriceInfoTextView.text = ""
        }
    }

    internal fun refreshView() {
        configureShowItemCartInfoView()
        // Cells are added in a fixed order, and only ItemInfoAndImage is unconditional once an
        // item exists. For example, an item that has ingredients but no deals, description, size
        // or nutrition values gives [ItemInfoAndImage, ItemIngredientsDesc]. A null item gives an
        // empty list.
        val cellArr = arrayListOf<EnumIDCellType>()
        adapter?.item.takeIf {
            it != null
        }?.let {
            val item: Item = it
            cellArr.add(EnumIDCellType.ItemInfoAndImage)
            if (item.promoOrComboDeals.isNotEmpty() || item.loyaltyDeals.isNotEmpty()) {
                cellArr.add(EnumIDCellType.ItemDealsAndLoyalties)
            }
            if (item.itemLongDescription.isNotEmpty() || item.sizeName.isNotEmpty()) {
                cellArr.add(EnumIDCellType.ItemDetailDesc)
            }
            if (item.ingredients.isNotEmpty()) {
                cellArr.add(EnumIDCellType.ItemIngredientsDesc)
            }
            if (item.servingsPerPkg.isNotEmpty() || item.servingSize.isNotEmpty()  || item.dailyInTakes.isNotEmpty()) {
                cellArr.add(EnumIDCellType.ItemNutritions)
            }
        }
        adapter?.updateListData(cellArr)
    }

    internal fun onItemQtyChange(qtyChange: Long) {
        viewModel?.let {
            // The value from the adapter goes straight into the request, along with the view
            // model's current cart id, address and order type.
            val addToCartRequest = AddToCartRequest(it.tokenModel, it.itemKey, qtyChange, it.cartId, it.msAddress, it.orderTypeId)

            CartUtility().addToCart(context, addToCartRequest) { response ->
                // From now on the sheet shows the cart's line, so its quantity goes on from there.
                it.cartId = response.cartId
                // The reload now takes the cart branch of callItemDetailService. For example, a
                // cart id of 0 replaced by a response id of 57 makes the next load fetch cart 57
                // and find this item's line by itemKey.
                callItemDetailService()
            }
        }
    }

    internal fun showItemLoyaltiesScreen(item: Item) {
        context?.let { context1 ->
            viewModel?.let {
                // Whatever the loyalties view reports back, its callback reloads the item so that
                // deal and loyalty cells reflect any change.
                ItemLoyaltiesView.showItemLoyaltiesView(context1,  item.loyaltyDeals, it.tokenModel) { _, _ -> callItemDetailService() }
            }
        }
    }

    internal fun showApplyDealScreen(deal: Deal, adapterIndex: Int) {
        onShowOfferDetailScreen?.let {
            it(deal, adapterIndex)
        }
    }

    /**
     * A logged-in, age-verified user only gets a list reload. A logged-in user without
     * verification is shown the verification sheet. A logged-out user is sent to LoginActivity,
     * without finishing the current screen, but only when the context is a FragmentActivity;
     * otherwise nothing happens.
     */
    internal fun handleDealClickForAgeVerification(deal: Deal) {
        if (AppSession.isUserLogin) {
            if (AppSession.loginResponse?.posCustomerInfo?.isAgeVerified == true) {
                onUserAgeVerification()
            } else {
                showUserAgeVerificationScreen()
            }
        } else {
            if (context is FragmentActivity) {
                (context as FragmentActivity).gotoActivity(LoginActivity::class, finishCurrent = false, extras = mapOf("KeyViewModel" to LoginViewModel(isSignUpFlow = false, checkIncompleteProfile = false).objectToJsonString()))
            }
        }
    }

    private fun showUserAgeVerificationScreen() {
        context?.let { context1 ->
            viewModel?.let {
                // The callback does nothing here; the list reloads only when a kUserAgeVerified
                // broadcast reaches the receiver registered in registerBroadcast.
                UserAgeVerificationView.showUserAgeVerificationView(context1, it.tokenModel) { }
            }
        }
    }

    internal fun onUserAgeVerification() {
        adapter?.reloadList()
    }

    private fun currentQty(): Long =
        adapter?.cartItem?.quantity ?: 0L

    private fun registerBroadcast() {
        context?.let { context ->
            unregisterBroadcast()
            if (mReceiver == null) {
                mReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        onUserAgeVerification()
                    }
                }
            }
            mReceiver?.let { mReceiver ->
                LocalBroadcastManager.getInstance(context).registerReceiver(
                    mReceiver, IntentFilter("kUserAgeVerified"))
            }
        }
    }

    private fun unregisterBroadcast() {
        context?.let { context ->
            mReceiver?.let {
                // Unregisters from the same LocalBroadcastManager instance that registerBroadcast
                // used.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(it)
            }
            mReceiver = null
        }
    }

    private fun saveLastVisitItem(item: Item) {
        // Both result callbacks are empty, so the outcome of the save never affects the sheet.
        viewModel?.let { it ->
            CustomerService().saveLastVisitStoreItem(it.tokenModel,
                item.itemKey,
                { },
                { })
        }
    }
   internal val adapter: ItemDetailAdapter?
        get() {
            // Returns null until the posted init block has installed the adapter, and also if some
            // other adapter type is set.
            val myAdapter = binding.itemDetailRecyclerView.adapter
            if (myAdapter is ItemDetailAdapter) {
                return myAdapter
            }
            return null
        }
}
