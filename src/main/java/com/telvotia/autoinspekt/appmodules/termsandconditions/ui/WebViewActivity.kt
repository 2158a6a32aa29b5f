/*
 * Loads the page whose address arrives in the "url" intent extra into the WebView from the layout
 * binding that the base activity provides.
 */
package com.telvotia.autoinspekt.appmodules.termsandconditions.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import com.telvotia.autoinspekt.R
import com.telvotia.autoinspekt.common.view.baseclasses.BaseActivity
import com.telvotia.autoinspekt.common.view.baseclasses.BaseViewModel
import com.telvotia.autoinspekt.databinding.ActivityWebviewForLoadingFaqPageBinding

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebviewForLoadingFaqPageBinding
    private lateinit var webView: WebView
    override fun getLayoutId(): Int {
        return R.layout.activity_webview_for_loading_faq_page
    }

    override fun getViewModel(): BaseViewModel? {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewDataBinding as ActivityWebviewForLoadingFaqPageBinding
        var url = intent.getStringExtra("url");
        webView = binding.webView;
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.webViewClient = WebViewClient();
        val settings = webView.settings;
        // JavaScript and DOM storage are enabled so scripted pages that rely on web storage can
        // run.
        settings.javaScriptEnabled = true;
        settings.domStorageEnabled = true;
        settings.displayZoomControls = true;
        webView.loadUrl (url);
    }
}
