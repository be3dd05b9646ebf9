/*
 * Shows the file whose address arrives in the "url" intent extra by loading it through the Google
 * Docs viewer in a full-screen WebView. onCreate sets up a toolbar whose back arrow closes the
 * activity, then builds the viewer URL and loads it. The WebView client keeps link navigation
 * inside the WebView and logs link and resource URLs.
 */
package com.teltero.pinknblue.activity.learning.edurific;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.BaseActivity;

public class EdurificWebViewActivity extends BaseActivity {

    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_h_j_web_view);
        initHeader();
        initGetIntent();
        initView();
    }

    private void initHeader() {
        TextView textView = findViewById(R.id.txtHeader);
        textView.setText("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the up/back arrow can be shown, with the title
        // hidden.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));

        // The back arrow simply finishes the activity.
        toolbar.setNavigationOnClickListener((view) -> {
            finish();
        });
    }

    private void initGetIntent() {

    }

    private void initView() {
        webView = findViewById(R.id.webView);
        // Show the document through the Google Docs viewer
        url = "https://docs.google.com/viewer?url=" + getIntent().getStringExtra("url");
        // The extra is appended to the viewer's query as it is, without any encoding.
        startWebView(url);
    }

    private void startWebView(String url) {

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // JavaScript is enabled for every page loaded in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            @Deprecated
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result is false, so the WebView loads the link itself instead of
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Utils.PnBLog("pnb url shouldOverrideUrlLoading", "111111 " + request.getUrl().toString());
                // On API 24 and above, the request-based overload logs the URL and then delegates
                // to the string overload, so both paths end in the same decision.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // Logs every resource the page requests before the default handling runs.
                Utils.PnBLog("pnb url onLoadResource", "111111 " + url);
                super.onLoadResource(view, url);
            }
        });

        webView.loadUrl(url);
    }

}
