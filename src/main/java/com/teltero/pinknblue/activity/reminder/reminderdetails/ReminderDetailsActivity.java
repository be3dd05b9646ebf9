/*
 * Shows one reminder as a list: a header row with title, date and description, followed by one row
 * per notified phone number other than the user's own. The rows are built from a
 * ReminderDisplayModel passed as JSON in the intent. When the screen is launched from home, a
 * reminderDetail/{id} request refills the same shared list once the server answers in onSuccess.
 * The edit icon opens CreateReminderActivity and the delete icon sends reminder/{id}. A successful
 * delete or an OK result from the editor sets RESULT_OK and closes this screen.
 */
package com.teltero.pinknblue.activity.reminder.reminderdetails;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.reminder.ReminderDisplayModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfEditReminderData.RfeditReminderData;
import com.teltero.pinknblue.tabhome.activity.CreateReminderActivity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReminderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv;
    ReminderDetailsAdapter adapter;
    ImageView ivDeleteReminder, ivEditReminder;
    /**
     * Shared with the adapter by reference, so every rebuild clears or appends to this same list
     * and then calls notifyDataSetChanged. Whenever the list is non-empty, index 0 is the type-0
     * header row.
     */
    ArrayList<ReminderDetailsModel> data = new ArrayList<>();
    private String TAG="dReminderDetailsActivity";
    String type,reminderId;
    /**
     * Scratch values that each addContactNumber call overwrites; only the last number handled
     * survives in them.
     */
    String mobile,mobileCheck;
    private JUser jUser;
    /**
     * Read from is_from_home. It decides whether server details are fetched, how the edit payload
     * is built and whether a delete result carries list positions.
     */
    boolean isForHome;

    /**
     * Request code for the editor launched from onClick; onActivityResult matches it to close this
     * screen after an OK result.
     */
    private int CALL_BACK_DELETE=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder_details);
        jUser = JUser.getInstance(this);
        initPNBToolBar("Details", true,true,true,true,true,false);
        TextView txtHeader=findViewById(R.id.txtHeader);
        txtHeader.setText("Details");
        // initView must run before initGetIntent, which calls adapter.notifyDataSetChanged and
        // needs the adapter to exist already.
        initView();
        initGetIntent();
    }

    private void initGetIntent(){
        reminderId=getIntent().getStringExtra("reminderId");
        isForHome=getIntent().getBooleanExtra("is_from_home",false);
        type=getIntent().getStringExtra("type");
        Utils.PnBLog(TAG, " reminderId "+ reminderId);

        String reminderData=getIntent().getStringExtra("reminderData");
        // Gson returns null for a null string, so a missing reminderData extra builds no rows here
        // and leaves the list to the server response.
        ReminderDisplayModel remind=new Gson().fromJson(reminderData,ReminderDisplayModel.class);

        if (remind!=null){
            ReminderDetailsModel model=new ReminderDetailsModel();
            model.setTitle(remind.getTitle());
            model.setDateTime(remind.getReminderDate());
            model.setDescription(remind.getDescription());
            model.setType(0);

            // With at least one phone, the header shows the notify label and each number not equal
            // to the user's own mobile becomes a row after it. For example, phones [A, own, B]
            // give the rows header, A, B. The three titleTop branches do the same work, so any
            // other titleTop gives a header with no contact rows.
            if( remind.getPhone()!=null && remind.getPhone().size()>0){
                model.setForNotify(true);
                data.add(model);
                if(TextUtils.equals("Today",remind.getTitleTop())){
                    for (String s : remind.getPhone()) {
                        if (!TextUtils.equals(s,jUser.getMobileNumber())){
                            addContactNumber(s,getContactName(this, s),model);
                        }
                    }
                }else if(TextUtils.equals("Tomorrow",remind.getTitleTop())){
                    for (String s : remind.getPhone()) {
                        if (!TextUtils.equals(s,jUser.getMobileNumber())){
                            addContactNumber(s,getContactName(this, s),model);
                        }
                    }
                }
                else if(TextUtils.equals("Future",remind.getTitleTop())){
                    for (String s : remind.getPhone()) {
                        if (!TextUtils.equals(s,jUser.getMobileNumber())){
                            addContactNumber(s,getContactName(this, s),model);
                        }
                    }
                }
            }else {
                // No phones means a header only, with the notify label hidden.
                model.setForNotify(false);
                data.add(model);
            }
        }

        // When opened from home, the server details are also requested; if reminderData was passed
        // as well, the server rows replace the ones built from the intent.
        if (isForHome)
            getReminderDetails(reminderId);


        adapter.notifyDataSetChanged();

    }

    private void initView() {
        rv=findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new ReminderDetailsAdapter(this,data);
        rv.setAdapter(adapter);

        ivDeleteReminder=findViewById(R.id.ivDeleteReminder);
        ivEditReminder=findViewById(R.id.ivEditReminder);

        ivDeleteReminder.setOnClickListener(this);
        ivEditReminder.setOnClickListener(this);

    }

    @Override
    protected void onSuccess(String response, String endPoint, Disposable disposable, CommonValueModel apiConstantModel) {
        // The subscription is released first, for every endpoint.
        disposable.dispose();

        switch (endPoint){
            case "reminderDetail/{id}":
                RfeditReminderData reminderDetails= APIClient.getGsonAsConvert().fromJson(response,RfeditReminderData.class);
                Utils.PnBLog(TAG, " reminderDetails "+new Gson().toJson(reminderDetails));
                if (response != null && reminderDetails.isSuccess()) {

                    // Clearing first lets this response replace the rows built from the intent
                    // instead of adding a second header.
                    data.clear();
                    ReminderDetailsModel model=new ReminderDetailsModel();
                    model.setTitle(reminderDetails.getReminderData().getTitle());
                    model.setDateTime(reminderDetails.getReminderData().getReminderDate());
                    model.setDescription(reminderDetails.getReminderData().getDescription());
                    model.setType(0);

                    // Same row layout as initGetIntent, but with no titleTop filter: every number
                    // except the user's own is listed.
                    if( reminderDetails.getReminderData().getPhone()!=null && reminderDetails.getReminderData().getPhone().size()>0){
                        model.setForNotify(true);
                        data.add(model);
                        for (String s :reminderDetails.getReminderData().getPhone()) {
                            if (!TextUtils.equals(s,jUser.getMobileNumber())){
                                addContactNumber(s,getContactName(this, s),model);
                            }
                        }
                    }else {
                        model.setForNotify(false);
                        data.add(model);
                    }

                }
                // Runs even when success is false, in which case the rows stay as they were.
                adapter.notifyDataSetChanged();
                break;

            case "reminder/{id}":
                // A response that does not parse or has no boolean success lands in the catch and
                // shows the network toast. Success false keeps the screen open and shows a toast.
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    boolean isSuccess =jsonObject.getBoolean("success");
                    if(isSuccess){
                        if (isForHome){
                            Intent intent=new Intent();
                            // Positions are handed back to the caller unchanged, or -1 when they
                            // were not passed in.
                            intent.putExtra("main_position",getIntent().getIntExtra("main_position",-1));
                            intent.putExtra("position",getIntent().getIntExtra("position",-1));
                            // Both branches report success, the home branch with positions
                            // attached.
                            setResult(RESULT_OK, intent);
                        } else setResult(RESULT_OK);

                        finish();
                    }else Toast.makeText(this, "No message from server", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(this, "Network error. try again later", Toast.LENGTH_SHORT).show();

                }
                break;

        }

    }

    @Override
    protected void onFailure(String response, String endPoint, Disposable disposable, CommonValueModel apiConstantModel) {
        disposable.dispose();

        switch (endPoint) {
            // A failed details request does nothing here, so any rows built from the intent stay
            // shown.
            case "reminderDetail/{id}":

                break;
        }
    }

    /**
     * Sends the id with the user's auth header. The answer arrives in onSuccess or onFailure under
     * this same endpoint string, so the switch cases there must match it exactly.
     */
    private void getReminderDetails(String reminderId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = reminderId;
        getApiCall(this,"reminderDetail/{id}" , getRequestModel, null);
    }

    /**
     * Queries PhoneLookup for the number and returns the first matching display name. It returns
     * null when the query gives no cursor or no match, and it closes the cursor before returning.
     * One content query runs per listed number.
     */
    public static String getContactName(Context context, String number) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String contactName = null;
        if(cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if(!cursor.isClosed()) {
            cursor.close();
        }
        return contactName;
    }

    /**
     * Appends a type-1 row after the header, and the name may be null when no contact matched. For
     * example, if JUtils.getContactNumberFromString yields 919876543210, formatPhone keeps
     * 9876543210 and the row shows "[ 9876543210 ]".
     */
    private void addContactNumber(String number, String name, ReminderDetailsModel model) {
        ReminderDetailsModel model2=new ReminderDetailsModel();
        mobile    = JUtils.getContactNumberFromString(number);
        mobileCheck = formatPhone(mobile);
        model2.setName(name);
        model2.setNumber("[ "+mobileCheck+" ]");
        model2.setType(1);
        data.add(model2);

    }

    // Keeps only the last 10 digits of the number.
    private String formatPhone(String mobile) {
        String cleanString = JUtils.getContactNumberFromString(mobile);
        // A 12-character string takes substring(2) to keep its last 10 characters; strings of 10
        // or fewer characters pass through unchanged.
        if (cleanString.length() > 10) return cleanString.substring(cleanString.length()-10);
        else return cleanString;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ivEditReminder:
                // The tag is logged only when online, but the edit action goes ahead either way.
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_EDIT_REMINDER", null);
                }
                Intent intent=new Intent(this, CreateReminderActivity.class);
                // From home, the original extra may be absent, so a model is rebuilt from the
                // header row. Nothing opens while data is still empty, and reminderId must parse
                // as an int, otherwise it throws.
                if (isForHome && data.isEmpty()) break;
                if(isForHome) {
                    ArrayList<ReminderDisplayModel> reminderData = new ArrayList<>();
                    ReminderDisplayModel remind=new ReminderDisplayModel();
                    remind.setTitle(data.get(0).getTitle());
                    remind.setId(Integer.parseInt(reminderId));
                    remind.setReminderDate(data.get(0).getDateTime());
                    reminderData.add(remind);

                    intent.putExtra("data", new Gson().toJson(reminderData.get(0)));
                }else intent.putExtra("data",getIntent().getStringExtra("reminderData"));
                startActivityForResult(intent,CALL_BACK_DELETE);

                break;
            case  R.id.ivDeleteReminder:
                if (Utility.checkInternetConnection(this)) {
                    GoogleTagManager.logTag("CLICKED_DELETE_REMINDER", null);
                }
                onDeleteReminder();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the editor is passed up as a plain RESULT_OK, without the positions that a
        // delete from home sends, and this screen closes.
        if(requestCode==CALL_BACK_DELETE && resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The request goes out at once on tap, with no confirmation. Its outcome is handled in the
     * reminder/{id} case of onSuccess.
     */
    private void onDeleteReminder() {
        DeleteRequestModel reminderIdRequest = new DeleteRequestModel();
        reminderIdRequest.auth = JUser.getInstance(this).getHeader();
        reminderIdRequest.id = reminderId;
        deleteApiCall(this,"reminder/{id}" , reminderIdRequest, null);

    }
}
