/*
 * Shows the night prayers page from the app's bundled assets in a WebView. The settings match the
 * other prayer screens: JavaScript and DOM storage on, cache preferred over the network even when
 * stale, and text zoom pinned at 100 percent. The action bar gets a title and an up button. Back
 * walks the WebView's own history first, and onDestroy clears and destroys the WebView before
 * handing off to the superclass.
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

public class NightPrayerActivity extends HostActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_of_mass);

        // Initialize WebView
        webView = findViewById(R.id.webview);
        // The inside-overlay style draws the scrollbars over the page content, so they take no
        // layout width.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Configure WebView Settings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // Enable JavaScript if needed
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // A stale cached copy is accepted; the network is tried only when the cache has nothing.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);

        // Set WebViewClient and WebChromeClient
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // Load the HTML from assets folder
        webView.loadUrl("file:///android_asset/night_prayers.html");

        // Configure Toolbar
        Objects.requireNonNull(getToolbarHelper()).setTitle("Night Prayers");
        // Each lookup is null-checked, so a missing action bar fails here with a
        // NullPointerException before the unchecked calls below.
        Objects.requireNonNull(getToolbarHelper()).setDisplayHomeAsUpEnabled(true);
        getToolbarHelper().setHomeButtonEnabled(true);
        getToolbarHelper().show();

    }

    @Override
    public final void onBackPressed() {
        // Going back inside the WebView first means in-page navigation is undone before the screen
        // itself closes.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The view is blanked and its cache and history are cleared before destroy; after destroy
        // the WebView must not be used again.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
}
