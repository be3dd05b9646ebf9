package com.teltero.pinknblue.activity.learning.whj.webview;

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
 * Shows a learning partner's page (WhiteHat Jr, Cuemath, Vedantu, Edurific, the learning banners
 * and the "learningwebview" deep link) inside the app. The address comes in the "url" extra.
 * Web links stay inside the view and the back key steps back through the visited pages before it
 * leaves the screen; links of other schemes (tel:, mailto:, whatsapp: ...) go to the app that
 * handles them.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WHJWebViewActivity extends BaseActivity {

    private String TAG = "dWHJWebViewActivity";

    private WebView webView;
    private ProgressBar progressBar;
    private TextView txtHeader;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "LEARNING_WEB_VIEW_SCREEN", true);
        setContentView(R.layout.activity_w_h_j_web_view);
        initHeader();
        initGetIntent();
        initView();
    }

    private void initHeader() {
        txtHeader = findViewById(R.id.txtHeader);
        // The header starts blank; onPageFinished fills it with the page title.
        txtHeader.setText("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // The arrow leaves the screen at once; only the back key walks the page history.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initGetIntent() {
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        // A deep link or a package without an address has nothing to show.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "This page is not available.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        startWebView(url);
    }

    /**
     * The client is set before loadUrl, so the first page's start, finish and link callbacks all
     * reach it.
     */
    private void startWebView(String url) {
        WebSettings settings = webView.getSettings();
        // The partner pages are script driven (course pickers, booking forms).
        settings.setJavaScriptEnabled(true);
        // DOM storage and image loading are on for every partner page alike.
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // All link decisions live in handleLink.
                return handleLink(link);
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                super.onPageStarted(view, link, favicon);
                // The spinner shows again for every page that starts, not only the first.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                super.onPageFinished(view, link);
                progressBar.setVisibility(View.GONE);
                // The header follows the page that is shown.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    txtHeader.setText(view.getTitle());
                }
            }
        });

        Utils.PnBLog(TAG, " url " + url);
        webView.loadUrl(url);
    }

    /**
     * Returns false for http(s) links, so the web view loads them itself. Any other scheme is
     * handed to the app that handles it; with none installed a toast says so.
     */
    private boolean handleLink(String link) {
        // A null link is left to the view, the same as a web link.
        if (link == null) {
            return false;
        }
        if (link.startsWith("http://") || link.startsWith("https://")) {
            return false;
        }
        try {
            // ACTION_VIEW picks the app by the link's scheme. True is returned even when no app is
            // found, so the view never tries to load a tel: or mailto: link itself.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app found to open this link.", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the screen only from the first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Stops a page still loading when the screen goes away.
            webView.stopLoading();
        }
        super.onDestroy();
    }
}
