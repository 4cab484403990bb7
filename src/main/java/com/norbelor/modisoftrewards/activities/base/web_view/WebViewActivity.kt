package com.norbelor.modisoftrewards.activities.base.web_view

import android.os.Bundle
import android.webkit.WebViewClient

import com.norbelor.modisoftrewards.activities.base.base_activity.BaseActivity
import com.norbelor.modisoftrewards.databinding.ActivityWebViewBinding

/**
 * Shows the page named by the "url" extra under the "title" extra, such as the privacy policy.
 * Links and redirects load inside this screen.
 */
class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleTextView.text = intent.getStringExtra("title") ?: ""
        binding.backButton.setOnClickListener { finish() }

        binding.webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
    }
}
