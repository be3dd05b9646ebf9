package com.teltero.pinknblue.Utils.jutil;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps a field's error label in step with its text: while the field is empty the label shows the
 * given message, and as soon as something is typed it is blanked with " " (the same blank the
 * screens use when they clear their errors).
 */
public class JErrorTextWatcher implements TextWatcher {

    private final TextView errorView;
    private final String errorMessage;

    public JErrorTextWatcher(TextView errorView, String errorMessage) {
        this.errorView = errorView;
        this.errorMessage = errorMessage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null label is allowed; the watcher then does nothing.
        if (errorView == null) {
            return;
        }
        // Whitespace-only text counts as empty, so typing only spaces keeps the message showing.
        if (TextUtils.isEmpty(s == null ? null : s.toString().trim())) {
            errorView.setText(errorMessage);
        } else {
            errorView.setText(" ");
        }
    }
}
