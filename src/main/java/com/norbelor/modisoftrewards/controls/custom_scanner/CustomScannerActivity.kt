package com.norbelor.modisoftrewards.controls.custom_scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityCustomScannerBinding
import com.norbelor.modisoftrewards.extensions.addExtra
import com.norbelor.modisoftrewards.module.msresources.MSResources

/**
 * Stand-in for the camera barcode scanner (a camera is a device that can't be had here): a plain
 * screen where the barcode is typed. Done hands it back under "ScanResult", as a scan would.
 */
class CustomScannerActivity : BaseActivity() {
    private lateinit var binding: ActivityCustomScannerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.customNavBarView.updateTitle(MSResources.string(R.string.scan_text))
        binding.customNavBarView.setOnBackClick { finish() }
        binding.barcodeCustomEditTextView.doInitialConfig(null, null)
        binding.barcodeCustomEditTextView.updatePlaceHolder(MSResources.string(R.string.enter_scan_code_text))
        binding.barcodeCustomEditTextView.setInputTypeNumber()
        binding.doneButton.text = MSResources.string(R.string.done_text, true)
        binding.doneButton.setOnClickListener { doneClicked() }
    }

    private fun doneClicked() {
        val barcode = binding.barcodeCustomEditTextView.getText()
        if (barcode.isEmpty()) return
        val data = Intent()
        data.addExtra("ScanResult", barcode)
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
