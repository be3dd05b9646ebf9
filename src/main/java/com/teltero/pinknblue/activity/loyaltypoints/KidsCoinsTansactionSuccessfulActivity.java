/*
 * Screen that only calls the base onCreate and inflates its success layout; it reads no extras and
 * has no behaviour of its own.
 */
package com.teltero.pinknblue.activity.loyaltypoints;

import android.os.Bundle;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.activity.BaseActivity;

public class KidsCoinsTansactionSuccessfulActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kids_coins_tansaction_successful);

    }
}
