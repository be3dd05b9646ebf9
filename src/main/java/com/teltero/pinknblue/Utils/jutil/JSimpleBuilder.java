package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;

/**
 * Dialog builder whose own layout holds a title, a message and one OK button. The button forwards
 * its click to the listener, which usually dismisses the dialog.
 */
public class JSimpleBuilder extends AlertDialog.Builder implements View.OnClickListener {

    /**
     * Callback form of the OK click; it is a View.OnClickListener, so it can be passed to the
     * constructor directly.
     */
    public interface onDialogOptionSelected extends View.OnClickListener {
        void optionSelected(View view);

        @Override
        default void onClick(View view) {
            optionSelected(view);
        }
    }

    private TextView tvTitle;
    private TextView tvMessage;
    private Button btnOk;
    private View.OnClickListener listener;

    public JSimpleBuilder(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

        // The layout is inflated without a parent, so the root's layout_* attributes are not
        // applied.
        View alertdialog = LayoutInflater.from(context).inflate(R.layout.dialog_validation_error, null);
        tvTitle = (TextView) alertdialog.findViewById(R.id.tvTitle);
        tvMessage = (TextView) alertdialog.findViewById(R.id.tvMessage);
        btnOk = (Button) alertdialog.findViewById(R.id.btnOk);
        // Adds a spacing of 30 on the left and right of the custom view, and none above or below.
        setView(alertdialog, 30, 0, 30, 0);

        // This is not one of the dialog's own buttons, so a click never dismisses the dialog by
        // itself; the listener has to. With a null listener the dialog stays open.
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void setErrorMessage(String title, String message) {
        tvTitle.setText(title);
        tvMessage.setText(message);
    }

    /** Changes the message only; the title keeps its last text. */
    public void setErrorMessage(String message) {
        tvMessage.setText(message);
    }
}
