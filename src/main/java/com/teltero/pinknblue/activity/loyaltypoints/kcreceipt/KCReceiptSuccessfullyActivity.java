/*
 * Shows a confirmation screen after a receipt step and hands control back to the screen that
 * launched it. The toolbar arrow, the home button and the system back key each set RESULT_OK and
 * finish, so the caller gets the same result whichever way the user leaves. onCreate loads the
 * layout, fetches the JUser instance, then builds the toolbar and the views.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kcreceipt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;

public class KCReceiptSuccessfullyActivity extends BaseActivity implements View.OnClickListener {
    Button btnGoToHome;
    TextView tvNeedHelp;
    JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_c_receipt_successfully);
        // jUser is assigned before initView runs, because initView reads the FAQ email from it.
        jUser = JUser.getInstance(this);
        initHeader();
        initView();
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The up arrow stays visible while the action bar title is hidden, so the toolbar shows
        // only the back icon.
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initView() {
        tvNeedHelp = findViewById(R.id.tvNeedHelp);
        btnGoToHome = findViewById(R.id.btnGoToHome);
        btnGoToHome.setOnClickListener(this);
        // TextUtils.isEmpty also returns true for null. When the email is missing or empty, the
        // layout's own help text is kept instead of a bare prefix.
        if (jUser.getFaqEmail() != null && !TextUtils.isEmpty(jUser.getFaqEmail())) {
            tvNeedHelp.setText("Need help ? Email us at " + jUser.getFaqEmail());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoToHome:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
