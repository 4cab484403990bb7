package com.norbelor.modisoftrewards.controls.custom_barcode_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.norbelor.modisoftrewards.module.barcode_creator.BarcodeType

/**
 * Shows a barcode drawn from a string with ZXing, optionally with the digits under the bars.
 */
class CustomBarCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var barcodeTextSizeSP: Float = 16f

    /**
     * The size of the digits drawn by the next generateBarCodeFromString with showText.
     */
    fun updateBarcodeTextSize(textSizeSP: Float) {
        barcodeTextSizeSP = textSizeSP
    }

    /**
     * Draws barCodeString as a barcodeWidth x barcodeHeight bitmap in barcodeColor on a transparent
     * background. With showText the bottom of that area holds the digits as
     * createBarcodeFormattedText gives them. A string the symbology cannot encode (for EAN-13,
     * anything but 12 or 13 digits) leaves the view empty.
     */
    fun generateBarCodeFromString(
        barCodeString: String,
        showText: Boolean,
        barcodeType: BarcodeType,
        barcodeWidth: Int,
        barcodeHeight: Int,
        barcodeColor: Int
    ) {
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = barcodeColor
            textAlign = Paint.Align.CENTER
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, barcodeTextSizeSP, resources.displayMetrics)
        }
        // The text area is a line and a bit of the text size, taken from the bottom of the height.
        val textAreaHeight = if (showText) (textPaint.textSize * 1.3f).toInt() else 0
        val barsHeight = (barcodeHeight - textAreaHeight).coerceAtLeast(1)
        val matrix = try {
            MultiFormatWriter().encode(barCodeString, barcodeType.format, barcodeWidth, barsHeight)
        } catch (error: WriterException) {
            null
        } catch (error: IllegalArgumentException) {
            null
        }
        if (matrix == null) {
            setImageDrawable(null)
            return
        }

        val width = matrix.width
        val pixels = IntArray(width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until width) {
                pixels[y * width + x] = if (matrix.get(x, y)) barcodeColor else Color.TRANSPARENT
            }
        }
        val bitmap = Bitmap.createBitmap(width, matrix.height + textAreaHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, matrix.height)
        if (showText) {
            Canvas(bitmap).drawText(
                createBarcodeFormattedText(barCodeString),
                width / 2f,
                matrix.height + textAreaHeight - textPaint.descent(),
                textPaint
            )
        }
        setImageBitmap(bitmap)
    }

    /**
     * Groups a 13-digit EAN-13 value as printed under its bars: 1 234567 890128. Any other value is
     * returned unchanged.
     */
    fun createBarcodeFormattedText(value: String): String {
        if (value.length != 13) {
            return value
        }
        return "${value.substring(0, 1)} ${value.substring(1, 7)} ${value.substring(7)}"
    }
}
