package com.norbelor.modisoftrewards.module.barcode_creator

import com.google.zxing.BarcodeFormat

/**
 * The symbologies the app draws, each with the ZXing format that encodes it.
 */
enum class BarcodeType(val format: BarcodeFormat) {
    EAN_13(BarcodeFormat.EAN_13)
}
