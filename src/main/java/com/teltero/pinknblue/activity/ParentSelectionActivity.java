/*
 * Lets a logged-in user choose between the parent and other options. The layout depends on the
 * "rejectInvitationCase" extra: when it is true, the layout has a back image that closes the
 * screen. Otherwise the layout has a title naming the login method from JUser. The button wiring
 * in initView runs after that choice, so both layouts must contain parentBtn and otherBtn. Tapping
 * a button restyles the pair. For the other option, it also opens OtherKidActivity after 200 ms.
 * Back closes this screen and then opens the device home screen.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.googletag.GoogleTagManager;

public class ParentSelectionActivity extends BaseActivity implements View.OnClickListener {

    JUser jUser;
    Button parentBtn, otherBtn;
    TextView socialTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_selection);
        jUser = JUser.getInstance(this);

        Bundle bundle = getIntent().getExtras();
        // With no extras at all, the layout set above is kept and the title text is not filled in.
        if (bundle != null) {
            boolean isRejectInvitationCase = bundle.getBoolean("rejectInvitationCase", false);

            if (isRejectInvitationCase) {
                setContentView(R.layout.activity_parent_selection1);
                findViewById(R.id.loginBackImg).setOnClickListener(view -> finish());

            } else {
                setContentView(R.layout.activity_parent_selection);
                socialTitle = (TextView) findViewById(R.id.socialTitle);
                socialTitle.setText("You have successfully Logged in \nusing " + jUser.getLoginThrough());
            }
        }
        initView();

        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag("OTHER_SELECTION_SCREEN_VIEW", null);
        }
    }

    private void initView() {

        parentBtn = (Button) findViewById(R.id.parentBtn);
        otherBtn = (Button) findViewById(R.id.otherBtn);

        otherBtn.setOnClickListener(this);
        parentBtn.setOnClickListener(this);

    }

    /**
     * Styles the first button as selected (selected drawable, white text) and the second as
     * unselected (grey text).
     */
    public void setSelectionBtn(Button one, Button two){
        one.setBackgroundResource(R.drawable.parent_btn_selected);
        one.setTextColor(ContextCompat.getColor(this, R.color.white));
        two.setTextColor(ContextCompat.getColor(this, R.color.tv_color_6E6E6E));
        two.setBackgroundResource(R.drawable.parent_btn_unselected);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.parentBtn:
                setSelectionBtn(parentBtn, otherBtn);
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                }, 200);
                break;
            case R.id.otherBtn:
                setSelectionBtn(otherBtn, parentBtn);
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("OTHER_CHILD_SCREEN_VIEW", null);
                }
                Handler handler1 = new Handler();
                // The 200 ms delay lets the new selected style show before OtherKidActivity
                // starts.
                handler1.postDelayed(() -> {
                    Intent checkChildAgeIntent = new Intent(ParentSelectionActivity.this, OtherKidActivity.class);
                    startActivity(checkChildAgeIntent);
                }, 200);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, an ACTION_MAIN and CATEGORY_HOME intent in a new task
        // sends the user to the launcher.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
