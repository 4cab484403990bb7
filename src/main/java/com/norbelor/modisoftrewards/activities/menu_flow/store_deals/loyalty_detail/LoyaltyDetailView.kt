/*
 * Shows one loyalty deal in a bottom sheet, together with its store and either a scannable loyalty
 * barcode or a message explaining why scanning is not offered. During construction the view
 * inflates its layout, sets its fixed texts and hides its content, then defers loadData until
 * after the first layout pass. loadData asks LocationService for a fresh location and hands the
 * outcome to getStoreDetail, which fetches the store and decides whether an error or instruction
 * message applies. loadUI then colours and fills every view from that decision.
 * LocationService.location and locationCallBack are global slots, and every location request in
 * this view overwrites them.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.loyalty_detail

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.controls.bottom_sheet_example.CustomBottomSheetDialog
import com.norbelor.modisoftrewards.controls.progressalertdialog.ProgressAlertDialog
import com.norbelor.modisoftrewards.databinding.LayoutLoyaltyDetailViewBinding
import com.norbelor.modisoftrewards.extensions.distanceInMiles
import com.norbelor.modisoftrewards.extensions.makeNonEmpty
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.setGoneState
import com.norbelor.modisoftrewards.extensions.setInvisibleState
import com.norbelor.modisoftrewards.model.Store
import com.norbelor.modisoftrewards.module.app_type_configuration_manager.AppTypeConfigurationManager
import com.norbelor.modisoftrewards.module.barcode_creator.BarcodeType
import com.norbelor.modisoftrewards.module.location_service.LocationService
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession
import com.norbelor.modisoftrewards.module.webservices.StoreService

class LoyaltyDetailView @JvmOverloads constructor
    (context: Context,
     val viewModel: LoyaltyDetailViewModel? = null,
     attrs: AttributeSet? = null,
     defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    // Assigned once at the top of init. Every getter below reads through it, so none of them may
    // run before that assignment.
    private val binding: LayoutLoyaltyDetailViewBinding
    private val baseView get() = binding.baseView
    private val dealsLeftView get() = binding.dealsLeftView
    private val myRewardsCurvedView get() = binding.myRewardsCurvedView
    private val descriptionTextView get() = binding.descriptionTextView
    private val validDateTextView get() = binding.validDateTextView
    private val dealsRightView get() = binding.dealsRightView
    private val dealCustomImageView get() = binding.dealCustomImageView
    private val storeBackView get() = binding.storeBackView
    private val storeNameTextView get() = binding.storeNameTextView
    private val storeAddressTextView get() = binding.storeAddressTextView
    private val storeDistanceBackView get() = binding.storeDistanceBackView
    private val distanceImageView get() = binding.distanceImageView
    private val distanceTextView get() = binding.distanceTextView
    private val scanView get() = binding.scanView
    private val headingTextView get() = binding.headingTextView
    private val barcodeMainView get() = binding.barcodeMainView
    private val barCodeView get() = binding.barCodeView
    private val customBarCodeView get() = binding.customBarCodeView
    private val errorView get() = binding.errorView
    private val dashedDividerView get() = binding.dashedDividerView
    private val errorImageView get() = binding.errorImageView
    private val errorMessageTextView get() = binding.errorMessageTextView
    private val cancelButton get() = binding.cancelButton

    // Called by the cancel button and by loadData when there is no view model;
    // showLoyaltyDetailView sets it to dismiss the sheet.
    var onCloseButtonClick: (() -> Unit)? = null

    init {
        binding = LayoutLoyaltyDetailViewBinding.inflate(LayoutInflater.from(getContext()), this, false)
        addView(binding.root)

        ConstraintSet().let {
            it.match(binding.root, this)
        }

        headingTextView.text = MSResources.string(R.string.scan_to_earn_rewards_text, true)
        cancelButton.text = MSResources.string(R.string.cancel_text, true)
        cancelButton.setOnClickListener {
            onCloseButtonClick?.invoke()
        }
        // The content stays invisible until loadUI has filled it, so empty placeholders never
        // flash on screen.
        baseView.setInvisibleState(true)
        // post delays the work until the view has been attached and measured. Without it,
        // customBarCodeView.width and height, which loadUI passes to barcode generation, could
        // still be zero.
        binding.root.post {
            // Barcode text is 20 on phones and 22 on other devices.
            customBarCodeView.updateBarcodeTextSize(if (MSResources.isPhone()) 20f else 22f)
            loadData()
        }
    }

    fun loadData() {
        viewModel?.let { vm ->

            baseView.setInvisibleState(true)
            val progressAlertDialog = ProgressAlertDialog.Factory.create(context, null)
            progressAlertDialog.show()

            // Fetch the current location first, then load the store with it
            LocationService.location = null
            // The callback lives in a single shared slot, so it has to be set before
            // fetchLocation, and any later request replaces it. Every branch still loads the
            // store; the branches differ only in whether coordinates or an error message are
            // passed on.
            LocationService.locationCallBack = { location, errorMessage ->
                progressAlertDialog.hide()
                when {
                    // A location error takes precedence over a location, and the store is then
                    // fetched without coordinates.
                    errorMessage != null -> {
                        getStoreDetail(vm, errorMessage, null)
                    }
                    location != null -> {
                        getStoreDetail(vm = vm, locationError = null, location = location)
                    }
                    else -> {
                        // Neither a location nor an error came back, so a generic location message
                        // stands in as the error.
                        getStoreDetail(vm, MSResources.string(R.string.current_location_finding_error_message), null)
                    }
                }
            }
            LocationService.fetchLocation()
        } ?: run {
            // Without a view model there is nothing to show, so the sheet closes.
            onCloseButtonClick?.invoke()
        }
    }

    // Picks the message that loadUI receives. A store without valid coordinates, or with a check
    // radius of 0, always shows the barcode, even when the location lookup failed. For a store
    // with radius 0.5 and miles 0.3, the barcode shows. With miles 1.2, or with miles null, the
    // deal's use instruction is shown instead. A failed request passes a null store and the
    // failure text.
    internal fun getStoreDetail(vm: LoyaltyDetailViewModel, locationError: String?, location: Location?) {

        // A new StoreService is created for every call.
        val service = StoreService()
        service.getStoreDetail(activity = getContext(),
            tokenModel = vm.tokenModel,
            latitude = location?.latitude,
            longitude = location?.longitude, onSuccess = { store ->
                baseView.setInvisibleState(false)
                val hasValidStore = store.isValidLatLong() && store.mileToCheckForCoupons > 0.0
                if (hasValidStore) {
                    // The location error is shown only because the store really does restrict by
                    // distance.
                    if (locationError != null) {
                        loadUI(store, vm, locationError)
                    } else {
                        // Uses store.miles exactly as the service returned it; no distance is
                        // computed here.
                        store.miles?.let { miles ->
                            if (miles <= store.mileToCheckForCoupons) {
                                loadUI(store, vm, null)
                            } else {
                                loadUI(store, vm, vm.deal.dealUseInstructionMessage())
                            }
                        } ?: run {
                            loadUI(store, vm, vm.deal.dealUseInstructionMessage())
                        }
                    }

                } else {
                    loadUI(store, vm, null)
                }
            }, onFailure = {
                baseView.setInvisibleState(false)
                loadUI(null, vm, it)
            }
        )
    }

    // Every load path ends here. A non-null error shows the error panel and hides the scan area. A
    // null error hides the error panel and the distance strip, then draws the barcode.
    internal fun loadUI(store: Store?, vm: LoyaltyDetailViewModel, error: String?) {
        // Colours depend on the deal type id and the deal's list index, so each deal gets the
        // palette chosen for its type and position.
        val rewardsListColorInfo = AppTypeConfigurationManager.getRewardsListColorInfo(context,
            vm.deal.enumDealTypeId,
            vm.index)
        val bgColor = rewardsListColorInfo.getBgColorValue(context)
        val bgColor2 = rewardsListColorInfo.getBgColor2Value(context)
        val textColor = rewardsListColorInfo.getTextColorValue(context)
        myRewardsCurvedView.updateColor(bgColor)
        storeDistanceBackView.setBackgroundColor(bgColor)
        storeBackView.setBackgroundColor(bgColor2)
        errorView.setBackgroundColor(bgColor2)

        descriptionTextView.setTextColor(textColor)
        validDateTextView.setTextColor(textColor)
        storeNameTextView.setTextColor(textColor)
        storeAddressTextView.setTextColor(textColor)
        distanceTextView.setTextColor(textColor)
        errorMessageTextView.setTextColor(textColor)

        errorImageView.setImageResource(rewardsListColorInfo.errorIcon)
        distanceImageView.setImageResource(rewardsListColorInfo.distanceIcon)

        dashedDividerView.updateColor(textColor)

        dealCustomImageView.loadImageFromServer(vm.deal.dealImageUrlIfValid)
        descriptionTextView.text = vm.deal.dealDescription
        validDateTextView.text = vm.deal.getExpiryDateFormattedString(false)

        // A null store falls back to an empty string before makeNonEmpty runs.
        storeNameTextView.text = (store?.storeName ?: "").makeNonEmpty()
        storeAddressTextView.text = (store?.formattedAddress(false) ?: "").makeNonEmpty()
        distanceTextView.text = store?.milesText ?: ""
        // Unhides the content here because every success and failure path reaches this point.
        baseView.setInvisibleState(false)

        if (error != null) {
            errorView.setGoneState(false)
            errorMessageTextView.text = error

            // The distance strip appears alongside the error only when the store has a non-empty
            // miles text.
            storeDistanceBackView.setGoneState(store?.milesText.isNullOrEmpty())
            scanView.setGoneState(true)
        } else {
            errorView.setGoneState(true)
            storeDistanceBackView.setGoneState(true)

            // The barcode uses the customer loyalty number from the session, not data from the
            // deal or the store. Width and height come from the measured view, which relies on the
            // post in init.
            val barCodeString = AppSession.customerLoyaltyNo.toString()
            customBarCodeView.generateBarCodeFromString(barCodeString = barCodeString,
                showText = true,
                barcodeType = BarcodeType.EAN_13,
                barcodeWidth = customBarCodeView.width,
                barcodeHeight = customBarCodeView.height,
                barcodeColor = MSResources.colorAttribute(context, R.attr.black_color))
            scanView.setGoneState(false)
        }
    }

    // Makes the same radius decision as getStoreDetail for an already loaded store, but it
    // computes the distance locally with distanceInMiles instead of reading store.miles. For
    // example, radius 0.5 and a distance of 0.7 give the instruction message. It fetches its own
    // location and replaces the shared callback.
    private fun checkLocation(store: Store, vm: LoyaltyDetailViewModel) {
        val hasValidStore = store.isValidLatLong() && store.mileToCheckForCoupons > 0.0
        if (hasValidStore) {

            val progressAlertDialog = ProgressAlertDialog.Factory.create(context, null)
            progressAlertDialog.show()

            LocationService.location = null
            LocationService.locationCallBack = { location, errorMessage ->
                progressAlertDialog.hide()
                when {
                    errorMessage != null -> {
                        loadUI(store, vm, errorMessage)
                    }
                    location != null -> {
                        if (distanceInMiles(store.storeLocation, location) <= store.mileToCheckForCoupons) {
                            loadUI(store, vm, null)
                        } else {
                            loadUI(store, vm, vm.deal.dealUseInstructionMessage())
                        }
                    }
                    else -> {
                        loadUI(store,
                            vm,
                            MSResources.string(R.string.current_location_finding_error_message))
                    }
                }

            }
            LocationService.fetchLocation()
        } else {
            loadUI(store, vm, null)
        }
    }

    companion object {
        /**
         * Builds the view with its view model, so loading starts after layout, and places it in a
         * bottom sheet.
         */
        fun showLoyaltyDetailView(context: Context,
                                  viewModel: LoyaltyDetailViewModel) {
            val loyaltyDetailView = LoyaltyDetailView(context, viewModel)
            val loyaltyDetailBottomSheet = CustomBottomSheetDialog.createAndShowWithOutAnimationTheme2(context,
                loyaltyDetailView)

            // The safe call is needed because the dialog factory's result is nullable.
            loyaltyDetailView.onCloseButtonClick = {
                loyaltyDetailBottomSheet?.dismiss()
            }
        }
    }
}
