/*
 * Shows the page named by the "url" intent extra in a WebView with JavaScript and DOM storage
 * turned on. Links open inside the same view, and a progress indicator shows while each page
 * loads. Tapping tvGotoContest returns RESULT_OK to the caller and closes the screen.
 */
package com.teltero.pinknblue.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teltero.pinknblue.R;

public class ContestWebViewActivity extends BaseActivity implements View.OnClickListener {


    WebView web;
    TextView txtHeader;
    String url;
    TextView tvGotoContest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_web_view);

        // Must run before initView, because initView loads the url field; if the extra is missing,
        // url is null.
        initGetIntent();
        initView();
        initHeader();
    }

    private void initGetIntent() {
        url = getIntent().getStringExtra("url");
    }
    private void initHeader() {
        initPNBToolBar("",true,true,false,true,true,false);
        txtHeader = findViewById(R.id.txtHeader);
        findViewById(R.id.tvGotoContest).setOnClickListener(this);
    }


    private void initView() {
        web = (WebView)findViewById(R.id.webView);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, so a page can
        // show old content until the cache is cleared.
        web.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        web.getSettings().setDomStorageEnabled(true);
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setLoadsImagesAutomatically(true);
        web.setWebViewClient(new WebViewController());
        web.loadUrl(url);
        // Page script can reach this object under the name "ok".
        web.addJavascriptInterface(new Object()
        {
            @JavascriptInterface           // For API 17+
            public void performClick(String strl)
            {
                if (strl.equals("Ok")) {
               }
            }
        }, "ok");
    }

/**
 * An inner class, so it can call the activity's showProgress and dismissProgress.
 */
public class WebViewController extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Called for each page start, redirects included; onPageFinished hides the indicator
        // again.
        showProgress(true, false, false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        view.loadUrl(url);

        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        return true;
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        dismissProgress(true);
    }
}

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvGotoContest) {
            // Lets the caller tell this exit apart from a back press, which finishes without
            // setting a result.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
