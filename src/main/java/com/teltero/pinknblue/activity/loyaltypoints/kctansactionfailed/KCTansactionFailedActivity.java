/*
 * Shows a failed-transaction screen with the points passed in by the caller, a help line and the
 * moment the screen was opened. onCreate fetches JUser, sets up the toolbar, reads the intent
 * extra and only then fills the views, because the points text depends on the extra. The home
 * button finishes without setting a result, so the caller sees the default cancelled result.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kctansactionfailed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class KCTansactionFailedActivity extends BaseActivity implements View.OnClickListener {
    TextView tvNeedHelp, tvDateTime, tvPoints;
    Button btnGoToHome;
    JUser jUser;
    String points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_c_tansaction_failed);
        jUser = JUser.getInstance(this);
        initHeader();
        initGetIntent();
        initView();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
    }

    private void initGetIntent() {
        points = getIntent().getStringExtra("points");
    }

    private void initView() {
        tvNeedHelp = findViewById(R.id.tvNeedHelp);
        tvDateTime = findViewById(R.id.tvDateTime);
        tvPoints = findViewById(R.id.tvPoints);
        btnGoToHome = findViewById(R.id.btnGoToHome);
        // Concatenating with an empty string makes setText get a String; a missing extra appears
        // as the text "null".
        tvPoints.setText("" + points);
        btnGoToHome.setOnClickListener(this);
        // Unlike the receipt screen, this line is set whether or not the FAQ email is present.
        tvNeedHelp.setText("Need help ? Email us at " + jUser.getFaqEmail());
        Date c = Calendar.getInstance().getTime();
        // The pattern gives day, short month name and year, then a 12-hour time with an AM/PM
        // marker. It uses the device's default locale and time zone and reflects the time of
        // onCreate, not the transaction.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy hh:mm a");
        String formattedDate = df.format(c);
        tvDateTime.setText(formattedDate);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGoToHome:
                finish();
                break;
        }
    }
}
