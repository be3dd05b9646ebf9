package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;

/**
 * Dialog builder for the "update the app" notice: its own layout carries the text and one Update
 * button (id btnUpdate), whose click goes to the listener.
 */
public class JSimpleBuilderForceUpdate extends AlertDialog.Builder implements View.OnClickListener {

    private Button btnUpdate;
    private View.OnClickListener listener;

    public JSimpleBuilderForceUpdate(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

        // The layout must contain btnUpdate; without it, wiring the click fails with a
        // NullPointerException.
        View alertdialog = LayoutInflater.from(context).inflate(R.layout.dialog_force_update, null);
        btnUpdate = (Button) alertdialog.findViewById(R.id.btnUpdate);
        setView(alertdialog, 30, 0, 30, 0);

        // A custom button does not dismiss the dialog. With a null listener the click does
        // nothing.
        btnUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
