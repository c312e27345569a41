/*
 * Shows a bundled HTML page of verses from the app's assets in a WebView with JavaScript and DOM
 * storage on, and sets the action bar title and an up button. Back first walks the WebView's own
 * history, and onDestroy tears the WebView down before the superclass runs.
 */
package com.smart.cross7;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.HostActivity;
import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public class InspirationActivity extends HostActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_order_of_mass);

        webView = findViewById(R.id.webview);
        // 0 is the value of View.SCROLLBARS_INSIDE_OVERLAY, the constant the sibling prayer
        // screens name explicitly.
        webView.setScrollBarStyle(0);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Cached resources are used even when stale, with the network only as a fallback.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("file:///android_asset/inspiration.html");
        ActionBar titleHelper = getToolbarHelper();
        // Fails fast with a NullPointerException if the host activity has no action bar; the later
        // unchecked calls rely on this check having passed.
        Objects.requireNonNull(titleHelper);
        titleHelper.setTitle("Inspirational Verses");
        ActionBar homeHelper = getToolbarHelper();
        Objects.requireNonNull(homeHelper);
        homeHelper.setDisplayHomeAsUpEnabled(true);
        getToolbarHelper().setHomeButtonEnabled(true);
        getToolbarHelper().show();
    }

    @Override
    public final void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The page is blanked, then the cache including disk files and the history are cleared,
        // all while the view is still usable. destroy comes next and super.onDestroy runs last.
        if (webView != null) {
            this.webView.loadUrl("about:blank");
            this.webView.clearCache(true);
            this.webView.clearHistory();
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
