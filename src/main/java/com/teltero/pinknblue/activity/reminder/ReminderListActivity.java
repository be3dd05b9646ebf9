/*
 * Lists the default child's reminders, grouped into Today, Tomorrow and Future sections, and lets
 * the user open, create, edit or delete them. The server list call fills
 * reminderDisplayModelArrayList with a header row followed by that section's reminder rows.
 * ReminderListAdapter draws from that same list. Row taps open details, the row menu opens an
 * edit/delete popup, and one profile status gets a sign-up dialog instead of the create screen.
 * After a successful delete, or an OK result from a started screen, the list is cleared and
 * reloaded from the server.
 */
package com.teltero.pinknblue.activity.reminder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.reminder.reminderdetails.ReminderDetailsActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfreminderlist.ReminderListModel;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReminderListActivity extends BaseActivity implements View.OnClickListener, ReminderListAdapter.onReminderListItemClick {

    JUser jUser;
    private String TAG = "dReminderListActivity";
    private LinearLayout llCreateReminder;
    private LinearLayout llError;
    private ReminderListAdapter adapter;
    private RecyclerView rv;

    /**
     * Flat rows shown by the adapter: type 0 entries are section headers and type 1 entries are
     * reminders. The adapter holds this exact object, so the list is cleared and filled in place
     * rather than replaced.
     */
    ArrayList<ReminderDisplayModel> reminderDisplayModelArrayList = new ArrayList<>();

    /**
     * One request code serves the create, edit and details screens, so any of them returning
     * RESULT_OK triggers a reload.
     */
    private int CALL_BACK_DELETE = 1;
    private AlertDialog adSignup;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_list);
        jUser = JUser.getInstance(this);

        // App.getDefaultChild() must already return a child for this title to be built.
        initPNBToolBar("Reminder for " + App.getDefaultChild().getChildName(), true, true,
                true, true, true, false);

        ((TextView) findViewById(R.id.txtHeader)).setText("Reminders");

        initView();
        // Built once here, so the create click only has to show it.
        createSignUpDialog();
    }

    private void initView() {
        llCreateReminder = (LinearLayout) findViewById(R.id.llCreateReminder);
        llCreateReminder.setOnClickListener(this);

        llError = (LinearLayout) findViewById(R.id.llError);

        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        // The adapter receives this list instance, and later notifyDataSetChanged calls depend on
        // that sharing.
        adapter = new ReminderListAdapter(ReminderListActivity.this, reminderDisplayModelArrayList, ReminderListActivity.this);
        rv.setAdapter(adapter);

        getReminderListFromServer();

    }

    private void getReminderListFromServer() {
        Boolean isCancalable = true;
        Boolean isCommonLoader = false;
        Boolean isLiveDataCall = false;
        // The loader is dismissed again in onSuccess or onFailure.
        showProgress(isCancalable, isCommonLoader, isLiveDataCall);

        GetRequestModel request = new GetRequestModel();
        request.auth = jUser.getHeader();
        // The answer arrives in onSuccess or onFailure under the api name "reminderslist".
        getApiCall(this, "reminderslist", request, null);
    }


    @Override
    protected void onSuccess(String data, String apiName, Disposable compositeDisposable, CommonValueModel commonValueModel) {
        super.onSuccess(data, apiName, compositeDisposable, commonValueModel);
        dismissProgress(true);

        switch (apiName) {
            case "reminderslist":
                Utils.PnBLog(TAG, " reminderList " + data);

                // Parsed rows are appended, not replaced, so each reload path clears the list
                // before calling the server again; otherwise rows would repeat.
                if (data != null) {

                    ReminderListModel reminderListModel = APIClient.getGsonAsConvert().fromJson(data, ReminderListModel.class);

                    if (reminderListModel != null && reminderListModel.isSuccess()) {
                        // A section is added only when its array is present and non-empty, header
                        // first. For example, two Today reminders and one Future reminder give
                        // five rows: a Today header, two rows, a Future header and one row, with
                        // no Tomorrow header.
                        if (reminderListModel.getData().getToday() != null && reminderListModel.getData().getToday().size() > 0) {
                            ReminderDisplayModel reminderDisplayModel = new ReminderDisplayModel();
                            reminderDisplayModel.setTitleTop("Today");
                            reminderDisplayModel.setType(0);
                            reminderDisplayModelArrayList.add(reminderDisplayModel);

                            for (ReminderListModel.Data.Today todayData : reminderListModel.getData().getToday()) {
                                ReminderDisplayModel reminderDisplay = new ReminderDisplayModel();
                                List<String> phone = new ArrayList<>();
                                reminderDisplay.setCreatedAt(todayData.getCreatedAt());
                                reminderDisplay.setDescription(todayData.getDescription());
                                reminderDisplay.setId(todayData.getId());
                                // Each row also carries its section name. The adapter uses it to
                                // pick the icon, and the details screen receives it as "type".
                                reminderDisplay.setTitleTop("Today");
                                reminderDisplay.setReminderDate(todayData.getReminderDate());
                                reminderDisplay.setTitle(todayData.getTitle());
                                reminderDisplay.setType(1);
                                reminderDisplay.setUpdatedAt(todayData.getUpdatedAt());
                                reminderDisplay.setUserId(todayData.getUserId());

                                // Phone numbers of notified users are copied in server order; when
                                // there are none, setPhone is never called for this row.
                                if (todayData.getReminderNotifyUser() != null && todayData.getReminderNotifyUser().size() > 0) {
                                    for (int i = 0; i < todayData.getReminderNotifyUser().size(); i++) {
                                        phone.add(todayData.getReminderNotifyUser().get(i).getPhone());
                                    }
                                    reminderDisplay.setPhone(phone);
                                }
                                reminderDisplayModelArrayList.add(reminderDisplay);
                            }
                        }
                        // Same shape as the Today block. The order of these three blocks fixes the
                        // section order on screen.
                        if (reminderListModel.getData().getTomorrow() != null && reminderListModel.getData().getTomorrow().size() > 0) {
                            ReminderDisplayModel reminderDisplayModel = new ReminderDisplayModel();
                            reminderDisplayModel.setTitleTop("Tomorrow");
                            reminderDisplayModel.setType(0);
                            reminderDisplayModelArrayList.add(reminderDisplayModel);
                            for (ReminderListModel.Data.Tomorrow tomorrowData : reminderListModel.getData().getTomorrow()) {
                                ReminderDisplayModel reminderDisplay = new ReminderDisplayModel();
                                List<String> phone = new ArrayList<>();
                                reminderDisplay.setCreatedAt(tomorrowData.getCreatedAt());
                                reminderDisplay.setDescription(tomorrowData.getDescription());
                                reminderDisplay.setId(tomorrowData.getId());
                                reminderDisplay.setReminderDate(tomorrowData.getReminderDate());
                                reminderDisplay.setTitle(tomorrowData.getTitle());
                                reminderDisplay.setTitleTop("Tomorrow");
                                reminderDisplay.setType(1);
                                reminderDisplay.setUpdatedAt(tomorrowData.getUpdatedAt());
                                reminderDisplay.setUserId(tomorrowData.getUserId());

                                if (tomorrowData.getReminderNotifyUser() != null && tomorrowData.getReminderNotifyUser().size() > 0) {
                                    for (int i = 0; i < tomorrowData.getReminderNotifyUser().size(); i++) {
                                        phone.add(tomorrowData.getReminderNotifyUser().get(i).getPhone());
                                    }
                                    reminderDisplay.setPhone(phone);
                                }
                                reminderDisplayModelArrayList.add(reminderDisplay);
                            }
                        }
                        if (reminderListModel.getData().getFuture() != null && reminderListModel.getData().getFuture().size() > 0) {
                            ReminderDisplayModel reminderDisplayModel = new ReminderDisplayModel();
                            reminderDisplayModel.setTitleTop("Future");
                            reminderDisplayModel.setType(0);
                            reminderDisplayModelArrayList.add(reminderDisplayModel);
                            for (ReminderListModel.Data.Future futureData : reminderListModel.getData().getFuture()) {
                                ReminderDisplayModel reminderDisplay = new ReminderDisplayModel();
                                List<String> phone = new ArrayList<>();
                                reminderDisplay.setCreatedAt(futureData.getCreatedAt());
                                reminderDisplay.setDescription(futureData.getDescription());
                                reminderDisplay.setId(futureData.getId());
                                reminderDisplay.setTitleTop("Future");
                                reminderDisplay.setReminderDate(futureData.getReminderDate());
                                reminderDisplay.setTitle(futureData.getTitle());
                                reminderDisplay.setType(1);
                                reminderDisplay.setUpdatedAt(futureData.getUpdatedAt());
                                reminderDisplay.setUserId(futureData.getUserId());

                                if (futureData.getReminderNotifyUser() != null && futureData.getReminderNotifyUser().size() > 0) {
                                    for (int i = 0; i < futureData.getReminderNotifyUser().size(); i++) {
                                        phone.add(futureData.getReminderNotifyUser().get(i).getPhone());
                                    }
                                    reminderDisplay.setPhone(phone);
                                }
                                reminderDisplayModelArrayList.add(reminderDisplay);
                            }
                        }
                        Utils.PnBLog(TAG, "parseData " + new Gson().toJson(reminderDisplayModelArrayList));
                    }
                    // Runs for any non-null body, so an unsuccessful or empty response leaves an
                    // empty list and shows the error layout.
                    setErrorMessage();
                    adapter.notifyDataSetChanged();
                }
                break;

            // Result of the delete call made in onDeleteReminder.
            case "reminder/{id}":

                try {
                    JSONObject jsonObject = new JSONObject(data);

                    // Only a true success flag reloads; a false flag leaves the list as it was.
                    if (jsonObject.getBoolean("success")) {
                        reminderDisplayModelArrayList.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        getReminderListFromServer();
                    }

                } catch (Exception e) {
                    // A body that is not JSON, or has no "success" field, ends up here.
                    Toast.makeText(this, "Network error. try again later", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onFailure(String data, String apiName, Disposable compositeDisposable, CommonValueModel commonValueModel) {
        super.onFailure(data, apiName, compositeDisposable, commonValueModel);

        dismissProgress(true);
        // Visibility follows whatever is in the list now, so after a reload has cleared it this
        // shows the error layout.
        setErrorMessage();
    }


    private void setErrorMessage() {
        if (reminderDisplayModelArrayList.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {


        if (view.getId() == R.id.llCreateReminder) {

            // A profile status of 7 gets the sign-up dialog instead of the create screen.
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();

            } else {
                // The tag is logged only when online, but the create screen opens either way.
                if (Utility.checkInternetConnection(this))
                    GoogleTagManager.logTag("CLICKED_CREATED_REMINDER_FOR_DETAILS", null);
                Intent intent = new Intent(this, CreateReminderActivity.class);
                startActivityForResult(intent, CALL_BACK_DELETE);
            }

        }
    }

    @Override
    public void OnReminderListItemClickedListener(int position) {
        // Details receives the row as JSON, its id as a string and its section name. A RESULT_OK
        // on return reloads the list.
        Intent intentReminder = new Intent(this, ReminderDetailsActivity.class);
        intentReminder.putExtra("reminderData", new Gson().toJson(reminderDisplayModelArrayList.get(position)));
        intentReminder.putExtra("reminderId", "" + reminderDisplayModelArrayList.get(position).getId());
        intentReminder.putExtra("type", reminderDisplayModelArrayList.get(position).getTitleTop());
        startActivityForResult(intentReminder, CALL_BACK_DELETE);
    }

    @Override
    public void OnReminderMenuItemClickedListener(int position, LinearLayout llMenu) {

        showPopUpMenu(position, llMenu);
    }

    private void showPopUpMenu(int position, LinearLayout llMenu) {
        PopupWindow popup = popupDisplay(position, llMenu);
        // Drops the popup below the menu button, shifted 100 pixels to the right.
        popup.showAsDropDown(llMenu, 100, 0);
    }

    /**
     * Builds a fresh popup on each tap. The row position is captured now and used by both the edit
     * and delete actions.
     */
    public PopupWindow popupDisplay(int position, LinearLayout llMenu) {
        final PopupWindow popupWindow = new PopupWindow(this);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_edit_delete, null);

        int btnBtm = view.getBottom();

        LinearLayout llEdit = (LinearLayout) view.findViewById(R.id.llEdit);
        LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.llDelete);

        llEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup closes before its action runs, for both edit and delete.
                popupWindow.dismiss();

                if (Utility.checkInternetConnection(ReminderListActivity.this))
                    GoogleTagManager.logTag("CLICKED_EDIT_REMINDER", null);
                onReminderEdit(position);
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindow.dismiss();

                if (Utility.checkInternetConnection(ReminderListActivity.this))
                    GoogleTagManager.logTag("CLICKED_DELETE_REMINDER", null);
                onDeleteReminder(position);
            }
        });

        // Set content width and height
        // Closes the popup window when touch outside of it - when looses focus
        popupWindow.setFocusable(true);
        // Replaces default background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(R.drawable.bg_edit_delete));
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);

        return popupWindow;
    }

    /**
     * Deletes by the id of the row at the captured position. The answer is handled in onSuccess
     * under "reminder/{id}".
     */
    private void onDeleteReminder(int position) {
        DeleteRequestModel transRequest = new DeleteRequestModel();
        transRequest.auth = JUser.getInstance(ReminderListActivity.this).getHeader();
        // Concatenating with an empty string turns the id into the string the request model takes.
        transRequest.id = "" + reminderDisplayModelArrayList.get(position).getId();
        deleteApiCall(this, "reminder/{id}", transRequest, null);
    }

    private void onReminderEdit(int position) {
        Intent intent = new Intent(this, CreateReminderActivity.class);
        // Opens the same screen used for a new reminder, but hands it the row as JSON under
        // "data".
        intent.putExtra("data", new Gson().toJson(reminderDisplayModelArrayList.get(position)));
        startActivityForResult(intent, CALL_BACK_DELETE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancel or any other result code leaves the list as it is.
        if (requestCode == CALL_BACK_DELETE && resultCode == RESULT_OK) {
            reminderDisplayModelArrayList.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getReminderListFromServer();
        }
    }

    /**
     * Each of the three buttons only dismisses the dialog; no other action is taken here.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {
            int id = view.getId();
            if (id == R.id.btnNo) {
                adSignup.dismiss();
            } else if (id == R.id.btnYes) {
                adSignup.dismiss();
            } else if (id == R.id.llClose) {
                adSignup.dismiss();
            }
        });

        adSignup = jSimpleBuilderSignUp.create();
        // Not cancelable, so a back press or a touch outside won't close it; only its buttons do.
        adSignup.setCancelable(false);
        // Transparent window background, so only the dialog layout's own background shows.
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
