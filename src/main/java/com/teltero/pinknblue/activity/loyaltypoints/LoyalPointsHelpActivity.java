package com.teltero.pinknblue.activity.loyaltypoints;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;

public class LoyalPointsHelpActivity extends BaseActivity implements View.OnClickListener {

    //for text view to display the faq email
    TextView tvEmail;

    //for holding user class instance
    JUser jUser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kc_help);
        // Must run before initView, which reads the FAQ email from this user instance.
        jUser = JUser.getInstance(this);
        //init header
        initHeader();
        //initialize all views
        initView();
    }

    /**
     * function used to init header of the page
     */
    private void initHeader() {
        // Toolbar setup happens before the title lookup, because txtHeader is expected to come
        // from the toolbar layout.
        initPNBToolBar("", true, true, false, true, true, false);
        TextView tvTitle = findViewById(R.id.txtHeader);
        tvTitle.setText(getResources().getString(R.string.help_header));
    }

    /**
     * function used to init view components used on this page
     */
    private void initView() {
        tvEmail = findViewById(R.id.tvEmail);
        tvEmail.setText(jUser.getFaqEmail());
        tvEmail.setOnClickListener(this);
    }

    /**
     * function used to open email box
     */
    private void sendEmail() {
        //ACTION_SEND
        if (Utility.checkInternetConnection(this)) {
            // The analytics tag is sent only when online, but the email chooser opens either way.
            GoogleTagManager.logTag("KC_CLICKED_EMAIL_HELP_KIDCOINS", null);
        }
        // The address comes from the text shown on screen, so it matches what the user tapped.
        String emailId = tvEmail.getText().toString().trim();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
        i.putExtra(Intent.EXTRA_SUBJECT, "Pink n Blu Support");
        i.putExtra(Intent.EXTRA_TEXT, "");
        // The chooser lets the user pick a mail app. It still shows even when the displayed
        // address is empty.
        startActivity(Intent.createChooser(i, "Pick an Email provider"));
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvEmail){
            //open email box
            sendEmail();
        }
    }
}
