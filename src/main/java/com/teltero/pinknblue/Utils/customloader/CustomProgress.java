package com.teltero.pinknblue.Utils.customloader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The app's loading indicator: a dialog without title or background that shows a spinning
 * progress bar over the given activity. Showing or dismissing is skipped once the activity is
 * finishing, so a late network reply cannot crash a closed screen.
 */
public class CustomProgress {

    private final Activity activity;
    private final Dialog dialog;

    public CustomProgress(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the default dialog frame so only the spinner shows; getWindow can return
            // null, hence the check.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setCancelable(Boolean cancelable) {
        // A null Boolean counts as false, so unboxing cannot throw.
        dialog.setCancelable(cancelable != null && cancelable);
    }

    public void setCanceledOnTouchOutside(Boolean canceledOnTouchOutside) {
        // Null is treated as false here too.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside != null && canceledOnTouchOutside);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** Shows the dialog unless it is already up or the activity is finishing. */
    public void showDialog() {
        if (!dialog.isShowing() && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /** Dismisses the dialog if it is up; a window already detached is ignored. */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
