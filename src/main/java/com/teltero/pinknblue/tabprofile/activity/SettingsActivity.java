package com.teltero.pinknblue.tabprofile.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.ImageUtils;
import com.teltero.pinknblue.activity.BaseActivity;

import java.io.File;

public class SettingsActivity extends BaseActivity {

    /**
     * Only matches the request made in requestPermission; onRequestPermissionsResult does not
     * check it.
     */
    final int PERMISSION_REQUEST_CODE = 12345;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "APP_SETTINGS_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_settings);
        initPNBToolBar("Settings", true, true, true, true, true, false);
    }

    public void onClickPrivacyPolicy(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    public void onClickEmailLog(View view) {
        if (checkPermission()) {
            sendEMail();
        } else {
            requestPermission();
        }
    }

    public void onClickAboutUs(View view) {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    private void sendEMail() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"log-recipient@example.com"});
        email.putExtra(Intent.EXTRA_SUBJECT, "PNB Log");
        email.putExtra(Intent.EXTRA_TEXT, "");

        // The log file is read from the external storage root, which is why both storage
        // permissions are checked first.
        File filePath = new File(Environment.getExternalStorageDirectory(), "pnb_log.txt");
        if (filePath.exists() && filePath.canRead()) {
            // Exposes the file through the app's FileProvider, because a plain file URI cannot be
            // shared with the mail app.
            Uri uri = FileProvider.getUriForFile(this, ImageUtils.getFilesProvider(this), filePath);
            email.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(email, "Pick an Email provider"));
        } else {
            Toast.makeText(this, "Log file not found", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkPermission() {
        int write = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        int read = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]
                {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The current permission state is checked again rather than grantResults, so the result is
        // the same whatever the request code.
        if (checkPermission()) {
            sendEMail();
        } else {
            requestPermissionDeny();
        }
    }

    private void requestPermissionDeny() {
        // Re-requests in every case except the one where a rationale is shown for write but not
        // for read, where nothing happens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {

        } else {
            requestPermission();
        }
    }
}
