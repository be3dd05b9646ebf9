package com.teltero.pinknblue.Utils.jutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.teltero.pinknblue.R;

/**
 * Dialog builder offering Rename (llRename), Delete (llDeleteFolder) and Cancel (btnCancel) for
 * the selected document-locker folders. Every option forwards its click to the one listener, which
 * tells them apart by view id.
 */
public class JSimpleBuilderRenameDelete extends AlertDialog.Builder implements View.OnClickListener {

    private LinearLayout llRename;
    private LinearLayout llDeleteFolder;
    private Button btnCancel;
    private View.OnClickListener listener;

    public JSimpleBuilderRenameDelete(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;

        View alertdialog = LayoutInflater.from(context).inflate(R.layout.dialog_rename_delete, null);
        llRename = (LinearLayout) alertdialog.findViewById(R.id.llRename);
        llDeleteFolder = (LinearLayout) alertdialog.findViewById(R.id.llDeleteFolder);
        btnCancel = (Button) alertdialog.findViewById(R.id.btnCancel);
        // Adds a spacing of 30 on the left and right, and none above or below.
        setView(alertdialog, 30, 0, 30, 0);

        // All three views share this handler. The listener has to compare v.getId() with llRename,
        // llDeleteFolder and btnCancel, and dismiss the dialog itself, Cancel included.
        llRename.setOnClickListener(this);
        llDeleteFolder.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
