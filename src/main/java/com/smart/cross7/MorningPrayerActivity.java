/*
 * Displays the morning prayers page from the app's bundled assets in a WebView. JavaScript and DOM
 * storage are on, a stale cache is preferred over the network, and text zoom is fixed at 100
 * percent. The action bar shows the title and an up button. Back first steps through pages visited
 * inside the WebView, and onDestroy blanks, clears and destroys the view before the superclass
 * runs.
 */
package com.smart.cross7;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import base.HostActivity;

import java.util.Objects;

public class MorningPrayerActivity extends HostActivity {

    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_of_mass);

        // Initialize WebView
        webView = findViewById(R.id.webview);
        // Scrollbars are drawn over the content inside the padding, taking no layout space.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Enable WebView Settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Cached copies are used even when expired; the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);

        // Set WebViewClient and WebChromeClient
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // Load URL from assets
        webView.loadUrl("file:///android_asset/morning.html");

        // Setup Toolbar
        Objects.requireNonNull(getToolbarHelper()).setTitle("Morning Prayers");
        // Each getToolbarHelper result is checked on its own; the two unchecked calls below rely
        // on these checks having passed.
        Objects.requireNonNull(getToolbarHelper()).setDisplayHomeAsUpEnabled(true);
        getToolbarHelper().setHomeButtonEnabled(true);
        getToolbarHelper().show();

    }

    @Override
    public final void onBackPressed() {
        // Without this check, back would close the screen even after the user followed links
        // within the page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // Loading a blank page and clearing the cache and history happen while the view is still
        // alive; destroy must come after them and before super.onDestroy.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
}
