/*
 * Shows the loyalty number held in AppSession as an EAN-13 barcode with its digits printed under
 * the bars. The view inflates its layout into itself and then waits for two posted passes, first
 * on the root and then on the barcode view, so the barcode is drawn at the size the layout gave
 * that view. The digit text is 16 sp on phones and 22 sp on other devices, and the bars take the
 * theme's black color.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.apply_deal.register_scan_info_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.databinding.LayoutRegisterScanInfoViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.module.barcode_creator.BarcodeType
import com.norbelor.modisoftrewards.module.msresources.MSResources
import com.norbelor.modisoftrewards.module.session.AppSession

class RegisterScanInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutRegisterScanInfoViewBinding
    /**
     * These shorthands read the binding each time they are used, so none of them may be touched
     * before init assigns the binding.
     */
    private val phoneInfoView get() = binding.phoneInfoView
    private val barcodeInfoView get() = binding.barcodeInfoView
    private val barcodeBackView get() = binding.barcodeBackView
    private val customBarCodeView get() = binding.customBarCodeView

    init {
        binding = LayoutRegisterScanInfoViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        ConstraintSet().match(binding.root, this)
        binding.root.post {
            // Wait for the barcode view to be laid out so its width and height are known
            customBarCodeView.post {
                customBarCodeView.updateBarcodeTextSize(
                    textSizeSP = if (MSResources.isPhone()) 16f else 22f
                )
                // The barcode is built from toString() of the stored number and sized to the
                // view's measured width and height so it fills the view. EAN-13 expects a numeric
                // string of 12 digits plus a check digit.
                customBarCodeView.generateBarCodeFromString(
                    barCodeString = AppSession.customerLoyaltyNo.toString(),
                    showText = true,
                    barcodeType = BarcodeType.EAN_13,
                    barcodeWidth = customBarCodeView.width,
                    barcodeHeight = customBarCodeView.height,
                    barcodeColor = MSResources.colorAttribute(context, R.attr.black_color)
                )
            }
        }
    }
}
