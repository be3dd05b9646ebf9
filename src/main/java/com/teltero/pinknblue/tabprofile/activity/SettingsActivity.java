/*
 * Settings screen with notification preferences, links to the privacy policy and about pages, and
 * a way to email the app's log file. For users with an account, onCreate asks the presenter for
 * the saved notification settings; the reply fills the vibration switch and tone label. Each
 * change to either posts the full current set back under ALL_NOTIFICATIONS, and a refused save
 * triggers a fresh fetch so the screen matches the server again. Emailing the log first checks
 * both storage permissions, requests them if missing and continues from the permission result.
 */
package com.teltero.pinknblue.tabprofile.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.ImageUtils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presenter.profile.NotificationSettingContract;
import com.teltero.pinknblue.presenter.profile.NotificationSettingPresenterImple;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfpushnotification.RfPushNotificationList;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class SettingsActivity extends BaseActivity implements NotificationSettingContract.NotificationSettingView {

    /**
     * Request code for the storage permission request; onRequestPermissionsResult does not compare
     * against it.
     */
    final int PERMISSION_REQUEST_CODE = 12345;

    /**
     * The push-notification settings kept here apply to every kind of notification: they are
     * saved under this resource type.
     */
    static final String ALL_NOTIFICATIONS = "0";
    /**
     * Request code that marks the ringtone picker's result in onActivityResult.
     */
    private static final int REQUEST_NOTIFICATION_TONE = 12346;

    private NotificationSettingPresenterImple notificationSettingPresenter;
    private JUser jUser;
    private SwitchCompat vibrationSwitch;
    private TextView toneTxt;
    /**
     * Empty toneName and toneUrl mean the default tone; they are sent as they are on save.
     */
    private String toneName = "";
    private String toneUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "APP_SETTINGS_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_settings);
        initPNBToolBar("Settings", true, true, true, true, true, false);

        // A guest (profile status 7) has no account to keep notification settings on.
        jUser = JUser.getInstance(this);
        if (jUser.getProfileStatus() == 7 || TextUtils.isEmpty(jUser.userId)) {
            findViewById(R.id.notificationSettingsLinLay).setVisibility(View.GONE);
        } else {
            // The presenter exists only in this branch; for a guest the hidden section keeps out
            // of reach the switch and tone row, whose handlers call saveNotificationSettings and
            // so use the presenter.
            notificationSettingPresenter = new NotificationSettingPresenterImple(this, this);
            GetRequestModel getRequestModel = new GetRequestModel();
            getRequestModel.auth = jUser.getHeader();
            getRequestModel.userId = jUser.userId;
            notificationSettingPresenter.callGetApi(this, "notificationSettings/{user_id}", getRequestModel, null);
        }
    }

    /**
     * Both views must be found before a server reply or picker result arrives, because those
     * handlers write to them.
     */
    @Override
    public void initView() {
        vibrationSwitch = findViewById(R.id.vibrationSwitch);
        toneTxt = findViewById(R.id.toneTxt);
        // The switch toggles its checked state before calling the click listener, so the save sees
        // the new state.
        vibrationSwitch.setOnClickListener(v -> saveNotificationSettings());
        findViewById(R.id.toneLinLay).setOnClickListener(v -> {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            // No "Silent": an empty tone means the default one.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
            // The picker opens on the saved tone or, when none is saved, on the system default, so
            // the current choice is preselected.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
                    TextUtils.isEmpty(toneUrl) ? Settings.System.DEFAULT_NOTIFICATION_URI : Uri.parse(toneUrl));
            startActivityForResult(intent, REQUEST_NOTIFICATION_TONE);
        });
    }

    /** Shows the saved settings for every notification; none saved yet leaves the defaults. */
    @Override
    public void getGetNotificationResponse(RfPushNotificationList notificationList) {
        if (notificationList.data == null) {
            return;
        }
        for (RfPushNotificationList.Datum datum : notificationList.data) {
            // Only entries for resource type "0" are applied, and with several such entries the
            // last one wins; a vibration of "1" checks the switch, any other value unchecks it,
            // and a null tone name shows the default-tone string.
            if (TextUtils.equals(ALL_NOTIFICATIONS, datum.resourcesTypeId)) {
                vibrationSwitch.setChecked("1".equals(datum.vibration));
                toneName = datum.toneName == null ? "" : datum.toneName;
                toneUrl = datum.toneUrl == null ? "" : datum.toneUrl;
                toneTxt.setText(TextUtils.isEmpty(toneName) ? getString(R.string.settings_default_tone) : toneName);
            }
        }
    }

    /** The server's answer to a save: its message; a refused change is undone on the screen. */
    @Override
    public void setNotificationResponse(String strServerResponse) {
        try {
            JSONObject response = new JSONObject(strServerResponse);
            // The server message is shown for every reply; a missing success field counts as false
            // and triggers the refetch, while malformed JSON is only logged.
            Toast.makeText(this, response.optString("message"), Toast.LENGTH_SHORT).show();
            if (!response.optBoolean("success")) {
                GetRequestModel getRequestModel = new GetRequestModel();
                getRequestModel.auth = jUser.getHeader();
                getRequestModel.userId = jUser.userId;
                notificationSettingPresenter.callGetApi(this, "notificationSettings/{user_id}", getRequestModel, null);
            }
        } catch (JSONException e) {
            showLog("", e.toString());
        }
    }

    private void saveNotificationSettings() {
        // Every field is sent each time, not only the changed one; vibration uses "1" and "0", the
        // same encoding the read path checks for.
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = jUser.getHeader();
        postRequestModel.userId = jUser.userId;
        postRequestModel.toneName = toneName;
        postRequestModel.toneUrl = toneUrl;
        postRequestModel.vibration = vibrationSwitch.isChecked() ? "1" : "0";
        postRequestModel.resource_type_id = ALL_NOTIFICATIONS;
        notificationSettingPresenter.callPostApi(this, "notificationSettings", postRequestModel, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a URI changes nothing; otherwise the tone's title comes
        // from its Ringtone, or from the URI's last path segment when no Ringtone is returned, and
        // the choice is saved at once.
        if (requestCode == REQUEST_NOTIFICATION_TONE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            if (uri != null) {
                Ringtone ringtone = RingtoneManager.getRingtone(this, uri);
                toneName = ringtone != null ? ringtone.getTitle(this) : uri.getLastPathSegment();
                toneUrl = uri.toString();
                toneTxt.setText(toneName);
                saveNotificationSettings();
            }
        }
    }

    /**
     * The presenter's progress callbacks show nothing on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void dismissProgressDialog() {

    }

    public void onClickPrivacyPolicy(View view) {
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    public void onClickEmailLog(View view) {
        // With a permission missing, emailing continues from onRequestPermissionsResult after the
        // request.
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

        // The log is looked for as pnb_log.txt at the root of external storage and shared through
        // FileProvider with the authority from ImageUtils.getFilesProvider, so the mail app
        // receives a content URI; a missing or unreadable file shows a toast and no chooser.
        File filePath = new File(Environment.getExternalStorageDirectory(), "pnb_log.txt");
        if (filePath.exists() && filePath.canRead()) {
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
        // True only when both write and read storage permissions are granted.
        return write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]
                {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Ignores requestCode and grantResults and re-checks both permissions itself, sending the
        // email only when both are granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (checkPermission()) {
            sendEMail();
        } else {
            requestPermissionDeny();
        }
    }

    private void requestPermissionDeny() {
        // Tells the user the log cannot be sent in every case except the one where a rationale is
        // shown for write but not for read, where nothing happens.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, READ_EXTERNAL_STORAGE)) {

        } else {
            Toast.makeText(this, "Storage permission is needed to email the log", Toast.LENGTH_SHORT).show();
        }
    }
}
