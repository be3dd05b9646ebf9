/*
 * Builds a one-message alert and sends its OK click through this builder to the caller's listener.
 * Nothing here closes the dialog, so that listener must dismiss it.
 */
package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;

/**
 * Dialog builder whose own layout holds only a message and an OK button; the button forwards its
 * click to the listener.
 */
public class JSimpleBuilderOk extends AlertDialog.Builder implements View.OnClickListener {

    private TextView tvMessage;
    private Button btnOk;
    private View.OnClickListener listener;

    public JSimpleBuilderOk(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

        View alertdialog = LayoutInflater.from(context).inflate(R.layout.dialog_validation_error_ok, null);
        tvMessage = (TextView) alertdialog.findViewById(R.id.tvMessage);
        btnOk = (Button) alertdialog.findViewById(R.id.btnOk);
        // Adds 30 px of spacing at the left and right of the custom view, none at the top or
        // bottom.
        setView(alertdialog, 30, 0, 30, 0);

        // The builder registers itself, so every OK click passes the null check in onClick.
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, OK does nothing and the dialog stays open.
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void setErrorMessage(String message) {
        tvMessage.setText(message);
    }
}
