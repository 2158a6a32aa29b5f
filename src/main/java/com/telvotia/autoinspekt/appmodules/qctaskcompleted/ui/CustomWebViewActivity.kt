/*
 * Inflates its layout through the base activity's binding, sets up the WebView it holds and loads
 * the address from the launching intent; it supplies no view model.
 */
package com.telvotia.autoinspekt.appmodules.qctaskcompleted.ui

import android.os.Bundle
import android.webkit.WebViewClient

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityCustomWebViewBinding

/**
 * Shows the report page whose address comes in the "url" extra.
 */
class CustomWebViewActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_web_view
    }

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = (viewDataBinding as ActivityCustomWebViewBinding).webView
        // A plain WebViewClient keeps links that are followed inside this WebView rather than
        // handing them to a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Without the extra, nothing is loaded.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
