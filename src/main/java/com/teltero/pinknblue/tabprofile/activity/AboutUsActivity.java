package com.teltero.pinknblue.tabprofile.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.UrlManager;

/**
 * Settings, "About us": the app's about page ({@link UrlManager#ABOUT_US}) of the server the app
 * talks to, shown in a web view. The server address is the one {@link APIClient} uses.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutUsActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "ABOUT_US_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_about_us);
        initPNBToolBar("About Us", true, true, true, true, true, false);
        initView();
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        // The bar shows on each page start and hides on finish, including links followed within
        // the view.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(getPageUrl());
    }

    /**
     * The server address (ending in a slash) followed by the about-us path without its leading
     * slash, e.g. "https://app.example/about-us".
     */
    private String getPageUrl() {
        String path = UrlManager.ABOUT_US;
        // Strips every leading slash, so the join below gives exactly one slash after the base
        // address: "/about-us" becomes "about-us".
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return APIClient.getBaseUrl(this) + path;
    }

    @Override
    public void onBackPressed() {
        // Back first steps back through pages opened inside the web view. The screen closes only
        // when the web view has no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
