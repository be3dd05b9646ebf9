package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;

/**
 * Dialog builder shown when a guest opens a shopping or learning offer, inviting them to register: its own layout holds a title, a message and two rounded buttons.
 * Yes, No and the close area all forward their clicks to the one listener, which tells them apart
 * by view id (btnYes, btnNo, llClose).
 */
public class JSimpleBuilderShoppingLearning extends AlertDialog.Builder implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnYes, btnNo;
    private LinearLayout llClose;
    private View.OnClickListener listener;

    public JSimpleBuilderShoppingLearning(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

        View alertdialog = LayoutInflater.from(context).inflate(R.layout.dialog_shopping_learning, null);
        tvTitle = (TextView) alertdialog.findViewById(R.id.tvTitle);
        tvMessage = (TextView) alertdialog.findViewById(R.id.tvMessage);
        btnYes = (Button) alertdialog.findViewById(R.id.btnYes);
        btnNo = (Button) alertdialog.findViewById(R.id.btnNo);
        llClose = (LinearLayout) alertdialog.findViewById(R.id.llClose);

        // These backgrounds are set in code after inflation, so they replace any background the
        // layout gives the buttons.
        btnNo.setBackground(Utils.makeRoundCorner(Color.parseColor("#FFFFFF"), 24, 1, Color.parseColor("#FF2C7A")));
        btnYes.setBackground(Utils.makeRoundCorner(Color.parseColor("#FF2C7A"), 24, 1, Color.parseColor("#FF2C7A")));
        // Adds a spacing of 30 on the left and right, and none above or below.
        setView(alertdialog, 30, 0, 30, 0);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        // The close area is a third click target. The listener must handle llClose as well as both
        // buttons, and must dismiss the dialog itself.
        llClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    /**
     * Sets the texts and the button labels. An empty message hides the message line.
     */
    public void setErrorMessage(String title, String message, String no, String yes) {
        tvTitle.setText(title);
        tvMessage.setText(message);
        // Null or "" hides the line with GONE, so it takes no space. Any other text, even spaces,
        // keeps it shown.
        tvMessage.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        btnNo.setText(no);
        btnYes.setText(yes);
    }
}
