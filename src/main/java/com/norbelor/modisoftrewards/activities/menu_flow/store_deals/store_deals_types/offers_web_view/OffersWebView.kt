/*
 * Hosts a JavaScript-enabled WebView in a LinearLayout that loads a URL once and tracks loading
 * through an inner WebViewClient. The constructor attaches the inflated layout and installs the
 * client. The client toggles the progress bar as pages start, finish or fail, and clears the
 * one-shot flag when a page finishes. The Uri.resolveUri extension's result decides whether
 * in-page navigations load in the WebView.
 */
package com.norbelor.modisoftrewards.activities.menu_flow.store_deals.store_deals_types.offers_web_view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintSet

import com.norbelor.modisoftrewards.databinding.LayoutOffersWebViewBinding
import com.norbelor.modisoftrewards.extensions.match
import com.norbelor.modisoftrewards.extensions.resolveUri
import com.norbelor.modisoftrewards.extensions.setGoneState

class OffersWebView : LinearLayout {
    /**
     * Inflated without attaching so the constructor can add the root itself; property initializers
     * run before the constructor body, so the binding is ready there.
     */
    private val binding = LayoutOffersWebViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * One-shot gate for loadWebView, set true by the constructor or doFirstTimeConfig and cleared
     * when a page finishes.
     */
    private var isFirstTime: Boolean = false
    private val webView: WebView
    get() = binding.webView
    private val progressBar: ProgressBar
    get() = binding.progressBar

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        isFirstTime = true
        this.addView(binding.root)
        val constraint = ConstraintSet()
        constraint.match(binding.root, this)

        webView.webViewClient = BOWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = true
    }

    /**
     * Does nothing once a page has finished, so repeated calls do not reload; a failed load leaves
     * the flag set and allows a retry.
     */
    fun loadWebView(string: String) {
        if (isFirstTime){
            loadUrl (string)
        }
    }

    /**
     * Re-arms the gate so the next loadWebView call loads again.
     */
    fun doFirstTimeConfig(){
        isFirstTime = true
    }

    private fun hideShowProgressBar(isHide: Boolean) {
        progressBar.setGoneState(isHide)
    }

    private fun loadUrl (url: String) {
        webView.loadUrl(url)
    }

    inner class BOWebViewClient : WebViewClient() {
        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            hideShowProgressBar(false)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideShowProgressBar(true)
            isFirstTime = false
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            hideShowProgressBar(true)
        }

        /**
         * With a non-null view and URL, the resolver's result is returned: true means the WebView
         * skips the URL, false means it loads it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (view != null && url != null) {
                return resolveUri(view.context, Uri.parse(url))
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Same decision for the request-based callback; a null request or URL falls back to the
         * default WebViewClient behaviour.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val uri = request?.url
            if (view != null && uri != null) {
               return resolveUri(view.context, uri)
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        private fun resolveUri(context: Context, uri: Uri): Boolean {
            return uri.resolveUri(context)
        }
    }
}
