/*
 * Runs the reminder form screen, with shared state in three places: the fields, `reminderCalendar`
 * with its two "chosen" flags, and `contactList`, which backs the adapter. In `onCreate`, the
 * presenter is built first and then `readIntentData` runs. In edit mode, `readIntentData` fills
 * the form once from the passed row, and `getRemainderDetailsResponse` fills it again from the
 * server copy through the same `fillForm`. Each date or time pick updates the calendar and the
 * picker start strings. Save goes through the presenter's validation before `callCreateRemainder`
 * posts. Add, update and delete replies all end in `finishOnSuccess`.
 */
package com.teltero.pinknblue.tabhome.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.customwidget.DateWheel.DatePickerPopWin;
import com.teltero.pinknblue.Utils.customwidget.timePicker.popwindow.TimePickerPopWin;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.reminder.ReminderDisplayModel;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.presenter.create.CreateRemainderContract;
import com.teltero.pinknblue.presenter.create.CreateRemainderPresenterImple;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.CreateRemainderModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.CreateReminderModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfEditReminderData.RfeditReminderData;
import com.teltero.pinknblue.tabhome.adapter.CreateReminderAdapter;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Creates a reminder for the current child, or edits one: title, description, date and time, and
 * the people (picked from the device's contacts) the server notifies. The optional "data" extra
 * (a reminder row as JSON, from the reminder list or details screen) opens it for editing; the
 * full reminder is then loaded from "reminderDetail/{id}" and can also be deleted. A save or a
 * delete finishes with RESULT_OK so the caller reloads its list.
 */
public class CreateReminderActivity extends BaseActivity implements CreateRemainderContract.CreateRemainderView,
        CreateReminderAdapter.OnIbRemoveClickListener, View.OnClickListener {

    private static final String TAG = "dCreateReminderActivity";
    /**
     * Matched in `onActivityResult` so that only the contact-pick result is read as a picked phone
     * entry.
     */
    private static final int REQUEST_PICK_CONTACT = 4501;
    /**
     * Used both to parse the local text that `utcToIst` returns and to format the calendar before
     * `toUtc`, so the two conversions stay in step with each other.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private CreateRemainderPresenterImple createRemainderPresenter;
    private JUser jUser;

    private EditText etTitle, etDescription;
    private TextView tvDate, tvTime, txtHeader;
    private ImageView ivDeleteReminder;
    private CreateReminderAdapter adapter;
    /**
     * The adapter holds this same list, so each add, clear or remove here is followed by
     * `notifyDataSetChanged`. Each entry wraps text of the form "name\nnumber".
     */
    private final ArrayList<CreateReminderModel> contactList = new ArrayList<>();

    /** Id of the reminder being edited; empty when a new one is created. */
    private String reminderId = "";

    /** The chosen date and time, in the device's zone; only the parts already picked are valid. */
    private final Calendar reminderCalendar = Calendar.getInstance();
    /**
     * Save passes a date to validation only when both flags are set. The time picker also will not
     * open until a date has been chosen.
     */
    private boolean isDateChosen, isTimeChosen;
    /** Start values of the pickers, as "yyyy-M-d" and "h m a". */
    private String dateChose = "", timeChose = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reminder);
        jUser = JUser.getInstance(this);
        initPNBToolBar("", true, true, false, true, true, false);
        // The presenter registers itself for the API results and then calls initView.
        createRemainderPresenter = new CreateRemainderPresenterImple(this, this);
        // This call writes to `txtHeader` and the other views, so it must come after the presenter
        // is built, since that is when `initView` looks them up.
        readIntentData();
    }

    @Override
    public void initView() {
        txtHeader = findViewById(R.id.txtHeader);
        etTitle = findViewById(R.id.etTitle);
        etDescription = findViewById(R.id.etDescription);
        tvDate = findViewById(R.id.tvDate);
        tvTime = findViewById(R.id.tvTime);
        ivDeleteReminder = findViewById(R.id.ivDeleteReminder);
        RecyclerView rvContacts = findViewById(R.id.rvContacts);
        rvContacts.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreateReminderAdapter(this, contactList, this);
        rvContacts.setAdapter(adapter);

        tvDate.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        ivDeleteReminder.setOnClickListener(this);
        findViewById(R.id.llAddContact).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);

        // These are the create-mode defaults; `readIntentData` switches the header and the delete
        // icon for an edit.
        txtHeader.setText("Create Reminder");
        ivDeleteReminder.setVisibility(View.GONE);
    }

    /**
     * An edit starts from the row the caller passed, so the form is filled at once; the details
     * call then refreshes it with the server's copy, including the notified numbers.
     */
    private void readIntentData() {
        String data = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        ReminderDisplayModel reminder = new Gson().fromJson(data, ReminderDisplayModel.class);
        // A missing id turns into the text "null" through `String.valueOf`, so a row without an id
        // leaves the screen in create mode.
        if (reminder == null || "null".equals(String.valueOf(reminder.getId()))) {
            return;
        }
        reminderId = String.valueOf(reminder.getId());
        txtHeader.setText("Edit Reminder");
        ivDeleteReminder.setVisibility(View.VISIBLE);
        fillForm(reminder.getTitle(), reminder.getDescription(), reminder.getReminderDate(), reminder.getPhone());

        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        getRequestModel.id = reminderId;
        CommonValueModel commonValueModel = new CommonValueModel();
        // Asks for the progress indicator while the details call runs.
        commonValueModel.isShowProgress = true;
        createRemainderPresenter.callGetApi(this, "reminderDetail/{id}", getRequestModel, commonValueModel);
    }

    /**
     * Fills the form from a stored reminder. The date comes in UTC ("yyyy-MM-dd HH:mm:ss"); the
     * user's own number is left out of the contacts, as on the details screen.
     */
    private void fillForm(String title, String description, String utcDate, List<String> phones) {
        etTitle.setText(title == null ? "" : title);
        etDescription.setText(description == null ? "" : description);
        // Empty or unconvertible text gives null here, which leaves the date and time unchosen and
        // the picker fields blank.
        String localDate = TextUtils.isEmpty(utcDate) ? null : JUtils.utcToIst(utcDate, DATE_TIME_FORMAT);
        if (localDate != null) {
            try {
                // Parses in the default locale, the same locale used to format again in
                // `callCreateRemainder`, so the round trip keeps the text shape.
                Date date = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).parse(localDate);
                reminderCalendar.setTime(date);
                // A stored reminder carries both a day and a time, so both flags are set. The two
                // show calls also refresh the picker start strings, so the pickers open on the
                // stored values.
                isDateChosen = true;
                isTimeChosen = true;
                showChosenDate();
                showChosenTime();
            } catch (Exception e) {
                // A parse failure is only logged; the flags and the calendar keep whatever they
                // held before.
                Utils.PnBLog(TAG, " reminder date " + e);
            }
        }
        if (phones != null) {
            // Clearing first makes the second fill, from the details reply, replace the first
            // fill's contacts instead of appending duplicates.
            contactList.clear();
            // Both this number and each listed number go through `getContactNumberFromString`, so
            // differently formatted copies of the user's own number still match and are skipped.
            String ownNumber = jUser.getMobileNumber() == null ? "" : JUtils.getContactNumberFromString(jUser.getMobileNumber());
            for (String phone : phones) {
                if (phone == null || TextUtils.isEmpty(JUtils.getContactNumberFromString(phone))
                        || TextUtils.equals(JUtils.getContactNumberFromString(phone), ownNumber)) {
                    continue;
                }
                String name = null;
                try {
                    name = ReminderDetailsActivity.getContactName(this, phone);
                } catch (Exception e) {
                    // Without the contacts permission the number stands for the name.
                }
                // When the lookup finds no name or fails, the raw number is used as the visible
                // name.
                addContact(TextUtils.isEmpty(name) ? phone : name, phone);
            }
            // A single refresh after the whole loop, rather than one per contact.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tvDate) {
            hideSoftKeyboard(view);
            showDatePicker();
        } else if (id == R.id.tvTime) {
            hideSoftKeyboard(view);
            // The time picker is seeded with `dateChose` plus `timeChose`, and save needs both
            // parts, so the date comes first.
            if (!isDateChosen) {
                showErrorMessage("Please select date");
            } else {
                showTimePicker();
            }
        } else if (id == R.id.llAddContact) {
            // The analytics tag is logged only when there is a connection; the permission check
            // runs either way.
            if (Utility.checkInternetConnection(this)) {
                GoogleTagManager.logTag("CLICKED_NOTIFY_OTHERS", null);
            }
            // The outcome comes back through the `readContactPermissionAllow` and
            // `readContactPermissionDeny` overrides below.
            checkReadContactPermissionForReminder();
        } else if (id == R.id.btnSave) {
            hideSoftKeyboard(view);
            onSaveClicked();
        } else if (id == R.id.ivDeleteReminder) {
            showDeleteDialog();
        }
    }

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();
        DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(this, new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Only the date fields change, so a time picked earlier is kept. The picker's
                // month is 1-based and `Calendar`'s is 0-based: month 3 is stored as 2.
                reminderCalendar.set(Calendar.YEAR, year);
                reminderCalendar.set(Calendar.MONTH, month - 1);
                reminderCalendar.set(Calendar.DAY_OF_MONTH, day);
                isDateChosen = true;
                showChosenDate();
            }
        }).textConfirm("CONFIRM")
                .textCancel("CANCEL")
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#F10070"))
                .minYear(now.get(Calendar.YEAR))
                .maxYear(now.get(Calendar.YEAR) + 10)
                .dateChose(dateChose)
                .isForReminder(true)
                .build();
        pickerPopWin.showPopWin(this);
    }

    private void showTimePicker() {
        TimePickerPopWin timePickerPopWin = new TimePickerPopWin.Builder(this, new TimePickerPopWin.OnTimePickListener() {
            @Override
            public void onTimePickCompleted(int hour, int minute, String amPmSelected, String validTime) {
                // 12 AM is midnight and 12 PM is noon.
                reminderCalendar.set(Calendar.HOUR_OF_DAY, (hour % 12) + ("PM".equalsIgnoreCase(amPmSelected) ? 12 : 0));
                reminderCalendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed so the stored time is exactly the picked
                // minute when validation compares it with now and when it is sent.
                reminderCalendar.set(Calendar.SECOND, 0);
                reminderCalendar.set(Calendar.MILLISECOND, 0);
                isTimeChosen = true;
                showChosenTime();
            }
        }).textConfirm("CONFIRM")
                .textCancel("CANCEL")
                .btnTextSize(16)
                .viewTextSize(25)
                .colorCancel(Color.parseColor("#999999"))
                .colorConfirm(Color.parseColor("#F10070"))
                .timeChose(timeChose)
                .dateChose(dateChose + " " + timeChose)
                .build();
        timePickerPopWin.showPopWin(this);
    }

    private void showChosenDate() {
        // The parts are not zero-padded; the fifth day of the first month gives "-1-5" at the end.
        // This is the shape the date picker reads back.
        dateChose = reminderCalendar.get(Calendar.YEAR) + "-" + (reminderCalendar.get(Calendar.MONTH) + 1) + "-"
                + reminderCalendar.get(Calendar.DAY_OF_MONTH);
        tvDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(reminderCalendar.getTime()));
    }

    private void showChosenTime() {
        // `Calendar.HOUR` runs from 0 to 11, and 0 is shown as 12. So 00:30 becomes "12 30 AM" and
        // 13:05 becomes "1 5 PM", the unpadded form the time picker is given.
        int hour = reminderCalendar.get(Calendar.HOUR);
        timeChose = (hour == 0 ? 12 : hour) + " " + reminderCalendar.get(Calendar.MINUTE) + " "
                + (reminderCalendar.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM");
        // `Locale.US` keeps the AM/PM marker in English whatever the device language is.
        tvTime.setText(new SimpleDateFormat("hh:mm a", Locale.US).format(reminderCalendar.getTime()));
    }

    /**
     * Hands the form to the presenter, which reports the first problem or, when all is well,
     * calls back {@link #callCreateRemainder()}.
     */
    private void onSaveClicked() {
        // A profile status of 7 stops here and shows the sign-up dialog; nothing is validated or
        // sent.
        if (7 == jUser.getProfileStatus()) {
            showSignUpDialog();
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (CreateReminderModel contact : contactList) {
            numbers.add(contact.getPhone());
        }
        // Unchosen parts are passed as empty text, and the full date is null unless both parts are
        // chosen. `new Date()` is the moment the reminder is checked against.
        String strTime = isTimeChosen ? tvTime.getText().toString() : "";
        String strDate = isDateChosen ? tvDate.getText().toString() : "";
        Date reminderDate = isDateChosen && isTimeChosen ? reminderCalendar.getTime() : null;
        createRemainderPresenter.validateRemainder(etTitle.getText().toString(), strTime, strDate, reminderDate, new Date(), numbers);
    }

    /**
     * Sends the reminder ("reminder", one endpoint for add and update: reminder_id is set for an
     * update). The date goes as UTC "yyyy-MM-dd HH:mm:ss" and each number as its last ten digits.
     */
    @Override
    public void callCreateRemainder() {
        // `reminderId` is non-empty only when the intent row carried an id, so it alone tells an
        // update from a create.
        boolean isForEdit = !TextUtils.isEmpty(reminderId);
        if (Utility.checkInternetConnection(this)) {
            GoogleTagManager.logTag(isForEdit ? "CLCIKED_UPDATE_REMINDER" : "CREATE_REMINDER", null);
        }
        CreateRemainderModel model = new CreateRemainderModel();
        model.auth = jUser.getHeader();
        model.user_id = jUser.getUserId();
        if (isForEdit) {
            model.reminder_id = reminderId;
        }
        // `child_id` stays unset when there is no default child.
        if (App.getDefaultChild() != null) {
            model.child_id = App.getDefaultChild().getChildId();
        }
        model.title = etTitle.getText().toString().trim();
        model.description = etDescription.getText().toString().trim();
        // Formats the local calendar with `DATE_TIME_FORMAT` and then converts it to UTC. Both
        // parts are set by this point, because the presenter calls this only after validation
        // passes.
        model.reminder_date = JUtils.toUtc(new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault()).format(reminderCalendar.getTime()));
        model.mobile = new ArrayList<>();
        for (CreateReminderModel contact : contactList) {
            String digits = JUtils.getContactNumberFromString(contact.getPhone());
            // `contains` compares the `Long` values, so two entries that normalize to the same
            // digits are sent only once.
            if (!TextUtils.isEmpty(digits) && !model.mobile.contains(Long.parseLong(digits))) {
                model.mobile.add(Long.parseLong(digits));
            }
        }
        showProgressDialog();
        // The reply comes back through this activity's `onSuccess` or `onFailure` under the api
        // name "reminder".
        postCreateRemainderApiCall(this, "reminder", model, null);
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        // The add/update call goes through this activity's dispatcher; its reply is handed to the
        // presenter, which answers through addAndUpdateRemainderResponse.
        if (TextUtils.equals("reminder", apiName)) {
            createRemainderPresenter.onSuccess(response, apiName, disposable, commonValueModel);
        }
    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable disposable, CommonValueModel commonValueModel) {
        if (TextUtils.equals("reminder", apiName)) {
            createRemainderPresenter.onFailure(errorMsg, apiName, disposable, commonValueModel);
        }
    }

    @Override
    public void getRemainderDetailsResponse(RfeditReminderData rfeditReminderData) {
        // `isSuccess` returns a `Boolean`, which is checked for null before it is unboxed. The
        // form is refilled only when the reply has data.
        if (rfeditReminderData.isSuccess() != null && rfeditReminderData.isSuccess() && rfeditReminderData.getReminderData() != null) {
            RfeditReminderData.Data data = rfeditReminderData.getReminderData();
            fillForm(data.getTitle(), data.getDescription(), data.getReminderDate(), data.getPhone());
        } else if (!TextUtils.isEmpty(rfeditReminderData.message)) {
            showErrorMessage(rfeditReminderData.message);
        }
    }

    @Override
    public void addAndUpdateRemainderResponse(String strResponse) {
        // The default message depends on whether the screen was editing; the server's own message
        // wins when present.
        finishOnSuccess(strResponse, TextUtils.isEmpty(reminderId) ? "Reminder created" : "Reminder updated");
    }

    @Override
    public void deleteRemainder(String strResponse) {
        finishOnSuccess(strResponse, "Reminder deleted");
    }

    /**
     * A reply with success true closes the screen with RESULT_OK; otherwise its message is shown
     * and the form stays open.
     */
    private void finishOnSuccess(String strResponse, String defaultMessage) {
        try {
            // A malformed or null reply throws into the catch and shows the generic error.
            JSONObject jsonObject = new JSONObject(strResponse);
            // `optBoolean` gives false when "success" is missing, so such a reply counts as a
            // failure and the form stays open.
            if (jsonObject.optBoolean("success")) {
                String message = jsonObject.optString("message");
                Toast.makeText(this, TextUtils.isEmpty(message) ? defaultMessage : message, Toast.LENGTH_SHORT).show();
                // RESULT_OK is what tells the calling screen to reload its list; the empty intent
                // carries no data.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                String message = jsonObject.optString("message");
                showErrorMessage(TextUtils.isEmpty(message) ? "Something went wrong, please try again." : message);
            }
        } catch (Exception e) {
            showErrorMessage("Something went wrong, please try again.");
        }
    }

    private void showDeleteDialog() {
        // The delete icon is visible only in edit mode, so `reminderId` is non-empty whenever this
        // dialog is shown.
        new AlertDialog.Builder(this)
                .setTitle("Delete Reminder")
                .setMessage("Do you want to delete this reminder?")
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    if (Utility.checkInternetConnection(this)) {
                        GoogleTagManager.logTag("CLICKED_DELETE_REMINDER", null);
                    }
                    DeleteRequestModel deleteRequestModel = new DeleteRequestModel();
                    deleteRequestModel.auth = jUser.getHeader();
                    deleteRequestModel.id = reminderId;
                    CommonValueModel commonValueModel = new CommonValueModel();
                    commonValueModel.isShowProgress = true;
                    createRemainderPresenter.callDeleteApi(this, "reminder/{id}", deleteRequestModel, commonValueModel);
                }).show();
    }

    @Override
    protected void readContactPermissionAllow() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        // `resolveActivity` is null when no installed app handles picking a phone entry, so the
        // pick is not started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } else {
            showErrorMessage("No contacts app found");
        }
    }

    @Override
    protected void readContactPermissionDeny() {
        alertViewDenyCameraGalleryPermission(this, getString(R.string.permission_denied), "The contacts permission is needed to choose whom to notify.",
                getString(R.string.str_negative_btn), getString(R.string.str_positive_btn), "CONTACT");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, empty results and other request codes are ignored.
        if (requestCode == REQUEST_PICK_CONTACT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            readPickedContact(data.getData());
        }
    }

    /** Adds the picked phone entry (name and number) unless that number is already listed. */
    private void readPickedContact(Uri uri) {
        ContentResolver resolver = getContentResolver();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes read below: 0 is the name and 1 is the
            // number.
            cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                // A number with no digits left after normalization cannot be sent, so it is
                // rejected here.
                if (TextUtils.isEmpty(number) || TextUtils.isEmpty(JUtils.getContactNumberFromString(number))) {
                    showErrorMessage("This contact has no phone number");
                    return;
                }
                for (CreateReminderModel contact : contactList) {
                    // Compares normalized digits, so the same number picked again with different
                    // formatting counts as already added.
                    if (TextUtils.equals(JUtils.getContactNumberFromString(contact.getPhone()), JUtils.getContactNumberFromString(number))) {
                        showErrorMessage("This contact is already added");
                        return;
                    }
                }
                addContact(TextUtils.isEmpty(name) ? number : name, number);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Utils.PnBLog(TAG, " readPickedContact " + e);
        } finally {
            // The finally block closes the cursor also on the early returns above.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void addContact(String name, String number) {
        // The model keeps "name\nnumber"; line breaks inside the name would shift the split.
        contactList.add(new CreateReminderModel(name.replace("\n", " ") + "\n" + number.replace("\n", " ")));
    }

    @Override
    public void onIbRemoveClicked(int position) {
        // Positions outside the list are ignored, so a stale position from the adapter removes
        // nothing.
        if (position >= 0 && position < contactList.size()) {
            contactList.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorMessage(String strMessage) {
        Toast.makeText(this, strMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }
}
