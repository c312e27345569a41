/*
 * Shows a bundled HTML page in a full-screen WebView, with a toolbar title and an up button. The
 * Back key first steps back through the page's own history and only then leaves the screen. On
 * destroy, the WebView is blanked, its cache and history are cleared, and it is destroyed before
 * the activity finishes tearing down.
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

public class DreamActivity extends HostActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared by name, and it must contain R.id.webview or the calls below fail.
        setContentView(R.layout.activity_order_of_mass);

        webView = findViewById(R.id.webview);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        // Cached copies are used whenever present, even if stale, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);

        // A plain WebViewClient keeps any link that is followed inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        webView.loadUrl("file:///android_asset/dreams.html");

        // Toolbar and back navigation
        Objects.requireNonNull(getToolbarHelper()).setTitle("Dream Types");
        Objects.requireNonNull(getToolbarHelper()).setDisplayHomeAsUpEnabled(true);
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
        if (webView != null) {
            // The page is swapped for a blank one before clearing and destroying, so the old
            // page's content is unloaded first. Passing true to clearCache also clears the disk
            // cache.
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
}
