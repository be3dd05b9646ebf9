/*
 * Sets up the toolbar, reads the "url" extra, then configures and loads the WebView, in that
 * order. If the address is empty, the screen shows a toast and finishes before any setting or
 * client is applied. The WebViewClient decides per link whether the view loads it or an outside
 * app does. It also shows the progress bar from each page start to its finish, and onDestroy stops
 * any load still running.
 */
package com.teltero.pinknblue.activity.learning.webview;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.activity.BaseActivity;

/**
 * Shows the Crejo kids' activities page (the home feature tile "activity" and the CREJO_ACTIVITY
 * banner) inside the app. The address comes in the "url" extra. Web links stay inside the view,
 * the back key steps back through the visited pages first, and links of other schemes go to the
 * app that handles them.
 */
@SuppressLint("SetJavaScriptEnabled")
public class CrejoWebViewActivity extends BaseActivity {

    private String TAG = "dCrejoWebViewActivity";

    private WebView webView;
    private ProgressBar progressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "CREJO_WEB_VIEW_SCREEN", true);
        setContentView(R.layout.activity_crejo_web_view);
        initHeader();
        // Must run before initView, which checks url and passes it to loadUrl.
        initGetIntent();
        initView();
    }

    private void initHeader() {
        ((TextView) findViewById(R.id.txtHeader)).setText("Activities");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // The arrow finishes at once; it does not step back through the page history as the back
        // key does.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initGetIntent() {
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        // webView is already found at this point, so onBackPressed and onDestroy still work on a
        // screen that is finishing.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "This page is not available.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load the link itself, and a null link is
                // treated the same way. For example, an https address stays in the view while
                // "tel:" goes out.
                if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    // Any other scheme is opened by the system's handler. Returning true keeps the
                    // WebView from loading it, even when no handler exists and the toast is shown.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(CrejoWebViewActivity.this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                // This runs for every page, including links followed inside the view, and the bar
                // hides again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                progressBar.setVisibility(View.GONE);
            }
        });

        Utils.PnBLog(TAG, " url " + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back one page in the view's history; only with no history left does the key close
        // the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Stops any load still running before the activity is torn down.
            webView.stopLoading();
        }
        super.onDestroy();
    }
}
