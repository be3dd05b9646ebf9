/*
 * Shows a vaccination web page inside this screen. onCreate sets the layout and builds a toolbar
 * whose back arrow closes the activity. It then reads the page address from the "url" intent
 * extra, logs a tag event only when a connection is present, and loads the address into a WebView
 * that runs JavaScript and keeps link navigation in the same view. The address is read before
 * initView runs because startWebView loads the url field.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;

public class VaccinationWebViewActivity extends BaseActivity {
    private WebView webView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination_web_view);
        initHeader();
        // Must run before initView, since startWebView loads the url field this sets.
        initGetIntent();

        // Only the tag logging depends on the connection check, and the page load below is
        // attempted either way.
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("VACCINATION_WEB_VIEW_HOME", null);
        }
        initView();
    }


    private void initGetIntent() {
        // getStringExtra gives null when the caller sent no "url" extra, and that value goes
        // unchanged to loadUrl.
        url = getIntent().getStringExtra("url");
    }

    private void initHeader() {
        ((TextView) findViewById(R.id.txtHeader)).setText("Vaccinations");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle("Vaccinations");
        // Works only because setSupportActionBar was called first with the toolbar.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The toolbar title is hidden, so the visible heading comes from txtHeader.
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void initView() {
        webView = findViewById(R.id.webView);
        startWebView(url);
    }


    private void startWebView(String url) {

        webView.setWebViewClient(new WebViewClient() {

            //If you will not use this method url links are opened in new browser not in webview
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Empty override that adds no handling per loaded resource.
            @Override
            public void onLoadResource(WebView view, String url) {

            }

            // Empty override that adds no handling when a page finishes.
            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });

        // Javascript enabled on webview
        webView.getSettings().setJavaScriptEnabled(true);

        //Load url in webview
        webView.loadUrl(url);
    }

}
