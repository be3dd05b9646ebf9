/*
 * Shows one vaccination description full screen as HTML in a zoomable WebView, with the toolbar
 * title taken from the "name" intent extra. The description is passed through JUser, which is
 * cleared and saved as soon as it is read, and is kept across recreation through
 * onSaveInstanceState. The order in onCreate matters: saved state is restored first, initGetIntent
 * replaces it only when JUser still holds a non-empty value, and initView then loads whatever
 * description holds.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;

public class VaccinationDetailsViewActivity extends BaseActivity{
    private TextView txtHeader, tvUpdateStatus;
    private WebView webView;
    private String name, description;

    JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination_details_view);

        jUser = JUser.getInstance(VaccinationDetailsViewActivity.this);
        // Restoring before initGetIntent runs lets a recreated screen keep its text even though
        // the JUser value was already cleared on the first launch.
        if (savedInstanceState != null) {
            description = savedInstanceState.getString("description");
        }

        initGetIntent();
        initHeader();
        initView();
    }


    private void initGetIntent() {
        name = getIntent().getStringExtra("name");

        // The description arrives through JUser rather than the intent. It is cleared and saved
        // right after reading; a recreated screen takes it from the saved instance state.
        if (!TextUtils.isEmpty(jUser.getVaccinationDescription())) {
            description = jUser.getVaccinationDescription();

            jUser.setVaccinationDescription("");
            // Saving right after clearing means the same description is not picked up again by a
            // later visit to this screen.
            jUser.save(VaccinationDetailsViewActivity.this);
        }
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        txtHeader = ((TextView) findViewById(R.id.txtHeader));
        txtHeader.setText(name);
    }

    private void initView() {
        tvUpdateStatus = findViewById(R.id.tvUpdateStatus);
        tvUpdateStatus.setVisibility(View.GONE);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        // Unlike the list row's header, the maximum scale here is 5.0, so together with the
        // built-in zoom controls the reader can zoom up to five times.
        String headString = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=5.0, minimum-scale=1.0'></header>";
        String myHtmlString = headString + description;

        webSettings.setBuiltInZoomControls(true);
        webView.loadDataWithBaseURL(null, myHtmlString, "text/html", "UTF-8", null);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the only copy of the description left once JUser has been cleared, so it must be
        // saved here for onCreate to restore.
        outState.putString("description", description);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
