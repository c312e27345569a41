/*
 * Shows the privacy policy by loading a remote web page in a WebView, with a blocking Loading
 * dialog while each page loads. PrivacyWebViewClient is an inner class that shares the activity's
 * progressDialog field. It creates that dialog when a page starts and dismisses it when the page
 * finishes. The activity forwards pause and resume to the WebView and destroys it in onDestroy.
 */
package com.smart.cross7;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import base.HostActivity;

public class PrivacyMainActivity extends HostActivity {
    public static final int NO_OP_FLAG = 0;

    public WebView webView;
    /**
     * Replaced on every page start and null until the first load begins.
     */
    public ProgressDialog progressDialog;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_main);

        // Initialize WebView
        webView = findViewById(R.id.webView);

        // Set up the toolbar title
        setTitle("Privacy Policy");

        // Enable JavaScript in WebView
        webView.getSettings().setJavaScriptEnabled(true);

        // Set cache mode
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Set WebViewClient for handling page loads
        webView.setWebViewClient(new PrivacyWebViewClient());

        // Load the privacy policy URL
        try {
            // loadUrl only starts the load, so this catch sees only exceptions thrown
            // synchronously by the call, not later network errors.
            webView.loadUrl("https://policy.example/privacy");
        } catch (Exception e) {
            Toast.makeText(this, "Error loading privacy policy", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            // Pausing the WebView with the activity halts its extra processing while hidden;
            // onResume below restarts it.
            webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    // WebView Client class for handling loading events
    public final class PrivacyWebViewClient extends WebViewClient {

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Show progress dialog
            progressDialog = new ProgressDialog(PrivacyMainActivity.this);
            progressDialog.setMessage("Loading...");
            // Not cancelable, so back cannot close it; only onPageFinished or the next page start
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Keep WebView handling links instead of opening in a browser
            return false;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            // The null and isShowing checks make a finish callback with no dialog showing, or a
            // second one, do nothing.
            super.onPageFinished(view, url);
            // Hide progress dialog once page loads
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }
}
