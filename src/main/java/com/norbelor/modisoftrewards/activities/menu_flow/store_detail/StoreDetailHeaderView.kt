/*
 * Header for the store detail screen. It shows the banner, either a logo or the store name's first
 * character, the name, the address lines, the phone and the distance, plus a selectable list of
 * order types. Assigning viewModel also assigns store, which blanks every field before filling
 * them. It then builds the order-type list, putting an offers entry with id -1000 first when the
 * store has deals. Picking an entry branches in didSelectOrderType: offers go to deals handling,
 * ScanAndGo goes to store selection, and any other id is saved through CartService before the
 * selection changes. updateViewForDeals hides the list and sets only store.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.controls.custom_map_view.CustomMapViewActivity
import com.norbelor.modisoftrewards.databinding.LayoutStoreDetailHeaderViewBinding
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.extensions.setLeftRightMargin
import com.norbelor.modisoftrewards.extensions.showToast
import com.norbelor.modisoftrewards.model.OrderType
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.cart_utility.CartUtility
import com.norbelor.modisoftrewards.module.msconstants.EnumOrderTypeId
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.webservices.CartService

class StoreDetailHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Every field is cleared before being refilled, so a null store, or a store without a logo,
     * keeps no text or images from the previous one.
     */
    var store: Store? = null
        set(value) {
            field = value

            bannerCustomImageView.loadImageFromServer(null)
            storeLogoCustomImageView.loadImageFromServer(null)
            storeNameTextView.text = ""
            address1TextView.text = ""
            address2TextView.text = ""
            phoneTextView.text = ""
            distanceTextView.text = ""
            storeLogoNameTextView.text = ""
            orderTypesListView.setSelectedOrderTypeId(0)
            hideShowStoreLogoView(true)

            store?.also { store ->
                storeNameTextView.text = store.storeName

                val address = store.formattedAddressThird()
                address1TextView.text = address.first.makeNonEmpty()
                address2TextView.text = address.second.makeNonEmpty()

                phoneTextView.text = store.phoneNo
                distanceTextView.text = store.milesText
                bannerCustomImageView.loadImageFromServer(store.businessTypeBannerImageUrl)

                // With a logo URL, the image is shown and the initial is hidden. Otherwise the
                // first character of storeName is shown, so "Corner Mart" shows "C" and an empty
                // name shows "".
                store.storeLogoImageUrl?.also { url ->
                    storeLogoNameTextView.setInvisibleState(true)
                    storeLogoCustomImageView.setInvisibleState(false)
                    storeLogoCustomImageView.loadImageFromServer(url)
                    hideShowStoreLogoView(false)
                } ?: run {
                    storeLogoNameTextView.setInvisibleState(false)
                    storeLogoNameTextView.text = store.storeName.firstOrNull()?.toString() ?: ""
                    storeLogoCustomImageView.setInvisibleState(true)
                    hideShowStoreLogoView(true)
                }
            }
        }

    var viewModel: StoreDetailViewModel? = null
        set(value) {
            field = value
            // The store setter resets the list selection to 0, so the view model's id has to be
            // applied after this line, as the next lines do.
            store = value?.store
            field?.also { viewModel ->
                orderTypesListView.setSelectedOrderTypeId(viewModel.orderTypeId)
                val orderTypes = mutableListOf<OrderType>()
                // The -1000 id must match the first branch of didSelectOrderType, which treats it
                // as the offers entry.
                if (viewModel.store.isDealsAvailable) {
                    orderTypes.add(
                        OrderType.createOrderType(
                            MSResources.string(R.string.offers_text), -1000
                        )
                    )
                }
                orderTypes.addAll(viewModel.store.enabledOrderTypes)
                orderTypesListView.refreshView(orderTypes)
            }
        }

    /**
     * Inflated without attaching to this view. It is added once in init.
     */
    private val binding =
        LayoutStoreDetailHeaderViewBinding.inflate(LayoutInflater.from(context), this, false)

    private val bannerCustomImageView get() = binding.bannerCustomImageView
    private val storeLogoBackView get() = binding.storeLogoBackView
    private val storeLogoCustomImageView get() = binding.storeLogoCustomImageView
    private val storeLogoNameTextView get() = binding.storeLogoNameTextView
    private val storeNameTextView get() = binding.storeNameTextView
    private val address1TextView get() = binding.address1TextView
    private val address2TextView get() = binding.address2TextView
    private val phoneTextView get() = binding.phoneTextView
    private val distanceTextView get() = binding.distanceTextView
    private val directionButton get() = binding.directionButton
    private val orderTypesListView get() = binding.orderTypesListView


    init {
        this.addView(binding.root)

        ConstraintSet().apply {
            match(binding.root, this@StoreDetailHeaderView)
        }

        bannerCustomImageView.setScaleTypeFitXY()

        // The button does nothing without a store or when context is not a BaseActivity.
        directionButton.setOnClickListener { directionButtonClicked() }

        orderTypesListView.setOnOrderTypSelected { orderType ->
            didSelectOrderType(orderType.typeId)
        }
    }

    private fun directionButtonClicked() {
        val store = this.store ?: return
        (context as? BaseActivity)?.also { activity ->
            CustomMapViewActivity.showStoresMapScreen(activity, store)
        }
    }

    /**
     * Only store changes here. viewModel and its order-type list stay as they were, with the list
     * just hidden.
     */
    fun updateViewForDeals(store: Store) {
        orderTypesListView.setGoneState(true)
        this.store = store
    }


    private fun hideShowStoreLogoView(isHide: Boolean) {
        storeLogoBackView.setInvisibleState(isHide)

        // Hiding the logo pulls the name in to 15 on phones and 20 otherwise. Showing it moves the
        // name to 90 or 95, leaving room for the logo.
        val margin = if (isHide) {
            if (MSResources.isPhone()) 15 else 20
        } else {
            if (MSResources.isPhone()) 90 else 95
        }
        storeNameTextView.setLeftRightMargin(null, margin, true)
    }

    private fun didSelectOrderType(orderTypeId: Long) {
        // A selection is ignored when there is no view model or the context is not a BaseActivity.
        val viewModel = this.viewModel ?: return
        val activity = (context as? BaseActivity) ?: return

        when (orderTypeId) {
            // -1000 is the "offers" entry added in the viewModel setter
            -1000L -> {
                // This passes the view model's stored order type, not -1000, so the offers entry
                // never becomes the saved type.
                CartUtility().handleStoreSelectionForDeals(
                    activity = activity,
                    clientCode = viewModel.store.clientCode,
                    storeId = viewModel.store.storeId,
                    msAddress = viewModel.msAddress,
                    orderTypeId = viewModel.orderTypeId
                )
            }
            // Scan-and-go hands the chosen id to store selection. It neither saves the id through
            // the service nor updates the list selection here.
            EnumOrderTypeId.ScanAndGo.value -> {
                CartUtility().handleStoreSelection(
                    activity = activity,
                    clientCode = viewModel.store.clientCode,
                    storeId = viewModel.store.storeId,
                    msAddress = viewModel.msAddress,
                    orderTypeId = orderTypeId
                )
            }
            else -> {
                // For any other id, the view model's id and the list selection change only after a
                // successful response with no error message. A message or an error leaves both
                // unchanged and shows a toast.
                CartService().saveOrderType(
                    context = context,
                    tokenModel = viewModel.store.tokenModel,
                    orderTypeId = orderTypeId,
                    onSuccess = { response ->
                        response.messageIfError?.also { message ->
                            context.showToast(message)
                        } ?: run {
                            // Only the viewModel the request was made for takes the new id, so
                            // if it was replaced or cleared while the request ran, only the list
                            // selection changes.
                            if (this.viewModel === viewModel) viewModel.orderTypeId = orderTypeId
                            orderTypesListView.setSelectedOrderTypeId(orderTypeId)
                        }
                    },
                    onError = { error ->
                        context.showToast(error)
                    }
                )
            }
        }


    }
}
