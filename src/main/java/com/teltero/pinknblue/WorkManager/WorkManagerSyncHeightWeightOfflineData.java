/*
 * Uploads every locally saved height and weight record that is not yet synced (offline_sync 0) to
 * the server in one request, then rebuilds the local tables from the server's reply. doWork first
 * maps each child row by its numeric id, then sends the pending rows and blocks until the request
 * ends, so requestFailed is settled before the result is chosen. A reply whose success flag is
 * true starts DBOperationTask, an inner class that reads the same databaseHelper, jUser and child
 * map that doWork set up. For each returned record it works out the child's age on the record date
 * and stores gender-specific medians and ranges. Only a network error asks WorkManager to retry.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.activeandroid.query.Select;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.HeightWeightResponseModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeadCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationHeightDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationMidArmCircuferenceDataModel;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.ValidationWeightDataModel;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class WorkManagerSyncHeightWeightOfflineData extends Worker {

    /**
     * Set at the start of each doWork; supplies the request header and stores the server's
     * records-updated stamp.
     */
    JUser jUser;
    private Disposable disposable;
    /**
     * Set only in onError; decides between retry and success at the end of doWork.
     */
    private boolean requestFailed;
    private DatabaseHelper databaseHelper;
    /**
     * Child rows keyed by their id parsed as an int; filled before the request so DBOperationTask
     * can find each record's child to get the birth date and gender.
     */
    private HashMap<Integer, TableChildModel> childListHashMap = new HashMap<>();


    public WorkManagerSyncHeightWeightOfflineData(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);

    }


    @NonNull
    @Override
    public Result doWork() {

        // Both of these must be set before the guard below and before DBOperationTask runs, since
        // the task reads them from the outer instance.
        jUser = JUser.getInstance(getApplicationContext());
        databaseHelper = new DatabaseHelper(getApplicationContext());

        List<TableChildModel> childList = new Select().from(TableChildModel.class).execute();
        if (childList != null){
            // Each child id string goes through Integer.parseInt, so a non-numeric id throws here;
            // a later row with the same id replaces an earlier one in the map.
            for (TableChildModel childModel : new Select().from(TableChildModel.class).execute())
                childListHashMap.put(Integer.parseInt(childModel.getChildId()), childModel);
        }

        // No request is made unless there is a user with a header and at least one row with
        // offline_sync 0; with nothing pending, requestFailed stays false and the work ends in
        // success. The pending rows are read from the database again on each call.
        if (jUser != null && jUser.getHeader() != null && databaseHelper.getOnlyOffLineDataTable("height_weight_table",0)!= null && databaseHelper.getOnlyOffLineDataTable("height_weight_table",0).size()>0){

            APIInterface mApiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // doWork waits for the response, but the tables are rebuilt by a separate task that
            // may still be running when doWork returns.
            mApiInterface.submitHeightWeight(jUser.getHeader(), databaseHelper.getOnlyOffLineDataTable("height_weight_table",0)).subscribeOn(Schedulers.io())
                    .blockingSubscribe(new Observer<ResponseBody>() {
                        // Kept so onNext can end the subscription once the reply has been handled.
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {

                            try {
                                String res = responseBody.string();
                                HeightWeightResponseModel heightWeightResponseModel = APIClient.getGsonAsConvert().fromJson(res, HeightWeightResponseModel.class);
                                if (heightWeightResponseModel != null && heightWeightResponseModel.getSuccess() != null && heightWeightResponseModel.getSuccess())
                                    new DBOperationTask(heightWeightResponseModel).execute();
                                // Skipped when reading or parsing throws; the catch below only
                                // logs, so a bad body does not lead to a retry.
                                disposable.dispose();
                            } catch (Exception e) {
                                Log.e("IOException", "onError: ", e);
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("test WorkDeviceToken ", "onError: ", e);
                            // The only place that leads to Result.retry(), so WorkManager runs
                            // this upload again later.
                            requestFailed = true;
                        }

                        @Override
                        public void onComplete() {
                            // Logs only; the result is chosen after blockingSubscribe returns.
                            Log.i("test", "onCompleted: sent device ID done");
                        }
                    });
        }
        // Example: a timeout calls onError and gives retry; a reply with success false goes
        // through onNext and gives success.
        return requestFailed ? Result.retry() : Result.success();
    }

    /**
     * Runs the database rewrite in the background, apart from the worker's thread.
     */
    public class DBOperationTask extends AsyncTask<String, Void, String> {
        private String imageUrl;

        /**
         * The parsed reply; its success flag is checked again before anything is written.
         */
        private HeightWeightResponseModel heightWeightResponseModel;

        public DBOperationTask(HeightWeightResponseModel heightWeightResponseModel) {
            this.heightWeightResponseModel = heightWeightResponseModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            // databaseHelper is non-null here in practice because doWork assigns it before the
            // request that leads to this task.
            if (heightWeightResponseModel != null && heightWeightResponseModel.getSuccess() != null && heightWeightResponseModel.getSuccess() && databaseHelper != null) {

                // The server's updated-at stamp is saved even when the reply has no data, and is
                // saved before any table is changed.
                jUser.setHeightWeightChildRecordsUpdate(heightWeightResponseModel.getHwChildRecordsUpdatedAt());
                jUser.save(getApplicationContext());
                if (heightWeightResponseModel.getData() != null && heightWeightResponseModel.getData().size() > 0) {

                    // The tables are rewritten only when the server returned at least one datum.
                    // Synced rows are replaced by the server's data; rows not sent yet (offline_sync
                    // 0, such as one saved while this upload ran) stay unless the server returns a
                    // record of the same key.
                    databaseHelper.deleteTableRowWhere("height_weight_table", "offline_sync", "1");
                    // Cleared in full and rebuilt below, with one row for each datum that has at
                    // least one record; a datum with no records gets no row.
                    databaseHelper.deleteAllRowsOFTable("h_w_video_blog_banner_table");

                    for (HeightWeightResponseModel.Datum datum : heightWeightResponseModel.getData()) {

                        if (datum.getRecords() != null && datum.getRecords().size() > 0) {

                            for (HeightWeightResponseModel.Record mRecord : datum.getRecords()) {

                                ContentValues mContentValues = new ContentValues();

                                // Joins the converted record date with the child id; this value is
                                // the key used below to remove an earlier row before the new one
                                // is inserted.
                                mContentValues.put("record_date_long", Utils.convertDateInLong(mRecord.getRecordDate(), "yyyy-MM-dd")+mRecord.getChildId());
                                mContentValues.put("record_date_str", mRecord.getRecordDate());
                                mContentValues.put("id", mRecord.getId());
                                mContentValues.put("child_id", mRecord.getChildId());
                                mContentValues.put("user_id", mRecord.getUserId());
                                mContentValues.put("weight", mRecord.getWeight());
                                mContentValues.put("height", mRecord.getHeight());
                                mContentValues.put("head_circumference", mRecord.getHeadCircumference());
                                mContentValues.put("mid_arm_circumference", mRecord.getMidArmCircumference());
                                mContentValues.put("created_at", mRecord.getCreatedAt());
                                mContentValues.put("updated_at", mRecord.getUpdatedAt());
                                // Marks the row as synced, so the next run does not upload it and
                                // the next rewrite deletes it before inserting the server's copy.
                                mContentValues.put("offline_sync", 1);

                                TableChildModel cl;
                                int ages = 0, ageMonth = 0;
                                // A record whose child is not in the map keeps ages 0 and no
                                // validation data, so its height and weight ranges are not stored.
                                cl = childListHashMap.get(Integer.parseInt(mRecord.getChildIdInString()));

                                ValidationHeightDataModel validationHeightDataModel = null;
                                ValidationWeightDataModel validationWeightDataModel = null;
                                ValidationHeadCircuferenceDataModel validationHeadCircuferenceDataModel = null;
                                ValidationMidArmCircuferenceDataModel validationMidArmCircuferenceDataModel = null;

                                if (cl != null) {
                                    // With an empty birth date the age stays 0 months and 0 years,
                                    // and the lookups below use month 0.
                                    if (!TextUtils.isEmpty(cl.dob)) {
                                        // A birth date containing "/" is read as dd/MM/yyyy and
                                        // turned into yyyy-MM-dd before the age is worked out; any
                                        // other form is passed on as it stands, next to the record
                                        // date.
                                        if (cl.dob.contains("/")) {
                                            ageMonth = Utils.calculateChildAgeInMonth(Utils.getChangeDateFormat(cl.dob, "dd/MM/yyyy","yyyy-MM-dd"), mRecord.getRecordDate());
                                            ages = Utils.calculateChildAgeInYear(Utils.getChangeDateFormat(cl.dob, "dd/MM/yyyy","yyyy-MM-dd"), mRecord.getRecordDate());
                                        } else {
                                            ageMonth = Utils.calculateChildAgeInMonth(cl.dob, mRecord.getRecordDate());
                                            ages = Utils.calculateChildAgeInYear(cl.dob, mRecord.getRecordDate());
                                        }
                                    }
                                    // Male children use 4 as the last argument of each validation
                                    // lookup; all other children use 5.
                                    boolean isMale = cl.isMale();
                                    if (isMale) {

                                        // Each lookup runs twice, once to test for null and once
                                        // to assign, so a missing row leaves its model null.
                                        if (databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table", ageMonth, 4) != null)
                                            validationHeightDataModel = databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table", ageMonth, 4);
                                        if (databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table", ageMonth, 4) != null)
                                            validationWeightDataModel = databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table", ageMonth, 4);
                                        if (databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table", ageMonth, 4) != null)
                                            validationHeadCircuferenceDataModel = databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table", ageMonth, 4);
                                        if (databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", ageMonth, 4) != null) {
                                            // Below 3 months the month-3 row is used, but the null
                                            // test is made with the real month. Example: at
                                            // ageMonth 1, if month 1 has no mid-arm row, nothing
                                            // is fetched even when month 3 has one.
                                            if (ageMonth < 3)
                                                validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", 3, 4);
                                            else
                                                validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", ageMonth, 4);
                                        }
                                    } else {

                                        if (databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table", ageMonth, 5) != null)
                                            validationHeightDataModel = databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table", ageMonth, 5);
                                        if (databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table", ageMonth, 5) != null)
                                            validationWeightDataModel = databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table", ageMonth, 5);
                                        if (databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table", ageMonth, 5) != null)
                                            validationHeadCircuferenceDataModel = databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table", ageMonth, 5);
                                        if (databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", ageMonth, 5) != null) {
                                            if (ageMonth < 3)
                                                validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", 3, 5);
                                            else
                                                validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table", ageMonth, 5);
                                        }

                                    }
                                }

                                // A non-empty height with a validation row stores the median and
                                // the range from Utils; a non-empty height with no row stores
                                // neither column; an empty height stores 0 and "". A height that
                                // is not a number throws from Float.valueOf.
                                if (!TextUtils.isEmpty(mRecord.getHeight())) {
                                    if (validationHeightDataModel != null) {
                                        mContentValues.put("height_median", validationHeightDataModel.getMedian());
                                        mContentValues.put("height_range", Utils.calculateHeightRange(Float.valueOf(mRecord.getHeight()), validationHeightDataModel));
                                    }
                                } else {
                                    mContentValues.put("height_median", (double) 0);
                                    mContentValues.put("height_range","");
                                }
                                if (!TextUtils.isEmpty(mRecord.getWeight())) {
                                    if (validationWeightDataModel != null) {
                                        mContentValues.put("weight_median", validationWeightDataModel.getMedian());
                                        mContentValues.put("weight_range", Utils.calculateWeightRange(Float.valueOf(mRecord.getWeight()), validationWeightDataModel));
                                    }
                                } else {
                                    mContentValues.put("weight_median", (double) 0);
                                    mContentValues.put("weight_range", "");
                                }
                                // Head circumference stores only a median, never a range; a row
                                // with a null median adds nothing.
                                if (!TextUtils.isEmpty(mRecord.getHeadCircumference())) {
                                    if (validationHeadCircuferenceDataModel != null) {
                                        if (validationHeadCircuferenceDataModel.getHeadMedian() != null)
                                            mContentValues.put("head_median", validationHeadCircuferenceDataModel.getHeadMedian());
                                    }
                                } else {
                                    mContentValues.put("head_median", (double) 0);
                                }
                                // Mid-arm follows the same rule as head circumference: a median
                                // when one exists, 0 when the value is empty.
                                if (!TextUtils.isEmpty(mRecord.getMidArmCircumference())) {

                                    if (validationMidArmCircuferenceDataModel != null) {
                                        if (validationMidArmCircuferenceDataModel.getMidArmMedian() != null)

                                            mContentValues.put("mid_arm_median", validationMidArmCircuferenceDataModel.getMidArmMedian());
                                    }
                                } else {
                                    mContentValues.put("mid_arm_median", (double) 0);
                                }

                                // Stored even when no child or birth date was found, in which case
                                // both ages are 0.
                                mContentValues.put("child_age_in_month", ageMonth);
                                mContentValues.put("child_age_in_year", ages);


                                // Removes any row with the same key, including an unsynced one
                                // that survived the earlier delete, so the server's copy replaces
                                // it.
                                databaseHelper.deleteTableRowWhere("height_weight_table", "record_date_long", mContentValues.getAsString("record_date_long"));
                                databaseHelper.insertHeightWeightIntoDataBase("height_weight_table", mContentValues);
                            }
                        }

                        // The whole datum, records included, is turned into JSON with Gson and
                        // stored under its child id.
                        if (datum.getRecords() != null && datum.getRecords().size() > 0) {
                            ContentValues mContentValues = new ContentValues();
                            mContentValues.put("child_id", datum.getChildId());
                            Gson gson = new Gson();
                            String json = gson.toJson(datum);
                            mContentValues.put("data", json);
                            databaseHelper.insertHeightWeightIntoDataBase("h_w_video_blog_banner_table", mContentValues);
                        }
                    }
                }
            }
            // The return value is not used; onPostExecute does nothing.
            return "";
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }
}
