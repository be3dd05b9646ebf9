/*
 * Shows a fixed vaccination terms page in a WebView with a Proceed button. The "url" extra from
 * the starting intent is not shown here. Proceed forwards it unchanged to
 * VaccinationWebViewActivity and then closes this screen. Setup runs in order: toolbar, intent,
 * then views.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;

public class VaccinationTermAndConditionActivity extends BaseActivity implements View.OnClickListener {
    private String url;
    private Button btnProceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination_term_and_condition);
        initHeader();
        initGetIntent();
        initView();
    }


    private void initHeader() {
        TextView txtHeader = findViewById(R.id.txtHeader);
        // The header text is cleared, and the page name is set on the toolbar instead.
        txtHeader.setText("");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Vaccine Terms & Condition");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // Tapping the back arrow closes the screen without opening the web view.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initGetIntent() {
        // The value is stored as received; if the extra is absent it stays null and is forwarded
        // as null.
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        WebView webView = findViewById(R.id.webView);
        // The page loaded is fixed and does not depend on the url extra.
        webView.loadUrl("https://vaccines.example/vaccination-terms-conditions");
        btnProceed = findViewById(R.id.btnProceed);
        btnProceed.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnProceed) {
            Intent intent1 = new Intent(this, VaccinationWebViewActivity.class);
            intent1.putExtra("url", url);
            startActivity(intent1);
            // Finishing here means going back from the web view returns past this terms screen.
            finish();
        }
    }
}
