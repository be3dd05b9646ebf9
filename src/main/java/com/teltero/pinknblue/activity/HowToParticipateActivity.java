/*
 * Shows a fixed web page in a WebView below a toolbar whose back arrow closes the screen. onCreate
 * sets the layout before calling initHeader and looking up the WebView, since both find views in
 * that layout.
 */
package com.teltero.pinknblue.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;

public class HowToParticipateActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_how_to_participate);
        initHeader();

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("https://parenting-app.example/how-to-participate");
    }


    /**
     * Makes the toolbar the action bar, empties the txtHeader text and turns off the action bar's
     * own title display, then sets the navigation icon to finish the activity.
     */
    private void initHeader() {
        TextView tvTitle = findViewById(R.id.txtHeader);
        tvTitle.setText("");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("How to Participate");
        // getSupportActionBar returns the toolbar installed just above, so it is not null here.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
