/*
 * Shows a successful voucher redemption screen with the points spent, the time the screen opened,
 * a help line and a message saying where the voucher will be delivered. The caller supplies three
 * intent extras: the delivery channel flag, the points and the voucher source. initGetIntent must
 * run before initView, because the message and points text are chosen from those extras. The
 * toolbar arrow, the home button and the back key each set RESULT_OK before finishing, so the
 * caller can tell this screen was left normally.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kctransactionsuccessful;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KCTansactionSuccessfulActivity extends BaseActivity implements View.OnClickListener {
    TextView tvDisplay, tvNeedHelp, tvDateTime, tvPoints;
    Button btnGoToHome;
    JUser jUser;
    String points;
    private boolean isMobile, isFromHome;
    private String voucherFrom;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_c_tansaction_successful);
        jUser = JUser.getInstance(this);
        initHeader();
        initGetIntent();
        initView();
    }

    private void initHeader() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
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

    private void initGetIntent() {
        // If is_mobile is missing it defaults to false, which selects the email-address wording
        // below.
        isMobile = getIntent().getBooleanExtra("is_mobile", false);
        points = getIntent().getStringExtra("points");
        voucherFrom = getIntent().getStringExtra("voucherFrom");
    }

    private void initView() {
        tvDisplay = findViewById(R.id.tvDisplay);
        tvNeedHelp = findViewById(R.id.tvNeedHelp);
        tvDateTime = findViewById(R.id.tvDateTime);
        tvPoints = findViewById(R.id.tvPoints);
        btnGoToHome = findViewById(R.id.btnGoToHome);
        tvPoints.setText("" + points);
        btnGoToHome.setOnClickListener(this);
        tvNeedHelp.setText("Need help ? Email us at " + jUser.getFaqEmail());
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        String formattedDate = df.format(c);
        tvDateTime.setText(formattedDate);

        // The message is picked from two choices: the delivery channel (mobile or email) and the
        // voucher source. For example, is_mobile=true with voucherFrom="Amazon" gives the
        // amazon/mobile text.
        if (isMobile) {
            // TextUtils.equals is null-safe and case-sensitive. A null, absent, or differently
            // cased value such as "amazon" falls through to the flipkart wording. For example,
            // is_mobile=false with no voucherFrom gives the flipkart/email text.
            if (TextUtils.equals("Amazon", voucherFrom)) {
                tvDisplay.setText("You will get amazon voucher to your\nregistered mobile number.");
            } else {
                tvDisplay.setText("You will get flipkart voucher to your\nregistered mobile number.");
            }
        } else {
            if (TextUtils.equals("Amazon", voucherFrom)) {
                tvDisplay.setText("You will get amazon voucher to your\nregistered email address.");
            } else {
                tvDisplay.setText("You will get flipkart voucher to your\nregistered email address.");
            }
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
