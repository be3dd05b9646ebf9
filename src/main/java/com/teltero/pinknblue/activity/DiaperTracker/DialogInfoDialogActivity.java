/*
 * Shows the diaper information screen and, as soon as it opens, sets and saves the user's diaper
 * first-time flag. Tapping the close image opens the diaper tracker and finishes this screen, so
 * pressing back from the tracker does not return here.
 */
package com.teltero.pinknblue.activity.DiaperTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;

public class DialogInfoDialogActivity extends BaseActivity implements View.OnClickListener {

    JUser jUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diaper_info);
          jUser = JUser.getInstance(this);
        jUser.setDiaperFirstTime(true);
        jUser.save(this);
        initView();

    }


    private void initView(){
        findViewById(R.id.closeImgVw).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImgVw:
                startActivity(new Intent(this, DiaperTrackerActivity.class));
                finish();
                break;

            default:
                break;
        }
    }
}
