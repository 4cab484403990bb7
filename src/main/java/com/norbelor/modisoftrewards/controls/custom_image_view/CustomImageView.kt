package com.norbelor.modisoftrewards.controls.custom_image_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.norbelor.modisoftrewards.R
import com.norbelor.modisoftrewards.module.msresources.MSResources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.net.HttpURLConnection
import java.net.URL

/**
 * An ImageView that downloads its picture from a URL. Until the download ends, and whenever it
 * fails, it shows the placeholder colour.
 */
class CustomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The URL of the latest request. A download that ends after another request has been made,
     * as when a recycled list row is bound again, is dropped.
     */
    private var currentUrl: String? = null

    fun loadImageFromServer(url: String?) {
        currentUrl = url
        showPlaceholder()
        if (url.isNullOrEmpty()) {
            return
        }
        // Downloaded and decoded on IO; the bitmap is set back on Main.
        CoroutineScope(Dispatchers.IO).launch {
            val bitmap = downloadBitmap(url)
            withContext(Dispatchers.Main) {
                if (currentUrl == url && bitmap != null) {
                    setImageBitmap(bitmap)
                }
            }
        }
    }

    fun setScaleTypeFitXY() {
        scaleType = ScaleType.FIT_XY
    }

    private fun showPlaceholder() {
        setImageDrawable(ColorDrawable(MSResources.colorAttribute(context, R.attr.placeholder_color)))
    }

    /**
     * Returns null when the URL cannot be read, the server answers other than 200 or the data is
     * not an image.
     */
    private fun downloadBitmap(url: String): Bitmap? {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.use { BitmapFactory.decodeStream(it) }
            } else {
                null
            }
        } catch (error: Exception) {
            null
        } finally {
            connection?.disconnect()
        }
    }
}
