/*
 * Downloads every height and weight record for the signed-in user and rebuilds two local tables
 * from them in one background run. Before the request, all local child rows are indexed by numeric
 * child id so each record can be matched to its child's date of birth and sex. Inside a blocking
 * subscription, each record gets the child's age at the record date and median and range values
 * from reference tables chosen by age and sex, and is inserted into height_weight_table. Each
 * child group with records is also stored whole as JSON. An error in the request or in the
 * processing makes the worker ask for a retry.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.ResponseBody;

/**
 * Worker runs doWork on a WorkManager background thread, so the method may block on the network
 * call and the database writes until both tables are rebuilt.
 */
public class WorkManagerFetchAllHeightWeightData extends Worker {

    /**
     * Handle received in onSubscribe; it is disposed only after a response body has been fully
     * processed in onNext.
     */
    Disposable disposable;

    /**
     * Written from the observer callbacks and read once at the end of doWork to choose between
     * retry and success; it starts false, so a run that never sends the request reports success.
     */
    private volatile boolean fetchFailed;

    /**
     * Created in doWork before the request is made, so it is ready by the time onNext writes rows
     * through it.
     */
    DatabaseHelper databaseHelper;

    /**
     * Maps integer child id to the local child row; filled before the request so each downloaded
     * record can look up its child by parsing its child id string.
     */
    private HashMap<Integer, TableChildModel> childListHashMap = new HashMap<>();

    public WorkManagerFetchAllHeightWeightData(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Builds the child index, sends the request only when a user with a non-empty header exists,
     * and returns the outcome recorded in fetchFailed once the blocking subscription has finished.
     */
    @Override
    public Result doWork() {


        // The child table is queried twice, once for the null check and once for the loop; when
        // the query returns null the index stays empty and every record is stored with age 0.
        if (new Select().from(TableChildModel.class).execute() != null) {

            // Keys are the child id parsed as an int, so two rows with the same id leave only the
            // later one in the map.
            for (TableChildModel child : new Select().from(TableChildModel.class).execute()) {


                /*get each chidl*/
                this.childListHashMap.put(Integer.parseInt(child.getChildId()), child);
            }

        }


        // The user singleton supplies the request header; without it nothing is fetched and the
        // local tables are left as they are.
        JUser jUser = JUser.getInstance(getApplicationContext());

        /*database helper object*/
        databaseHelper = new DatabaseHelper(getApplicationContext());

        // An empty header skips the request as well, and the worker still returns success because
        // fetchFailed was never set.
        if (jUser != null && jUser.getHeader().length() > 0) {

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            // The user's header is passed as the request argument, and the body is read raw so it
            // can be parsed by hand below.
            Observable<ResponseBody> observable = apiInterface.getAllHeightWeightResponse(jUser.getHeader());
            // The subscription blocks until the response has been handled, so the result
            // reports whether the request and the table rebuild completed.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .blockingSubscribe(new Observer<ResponseBody>() {
                        // Kept so the subscription can be disposed after the single response has
                        // been handled.
                        @Override
                        public void onSubscribe(Disposable d) {

                            disposable = d;
                        }

                        // Parses the whole body and rewrites both tables; any exception raised in
                        // here is caught below and turns the result into a retry.
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {

                                // The body can be read as a string only once, so this string is
                                // the sole copy used for parsing.
                                String readString = responseBody.string();
                                Log.e("fetch","@@@@@@@@@@db getdata ");
                                // Uses the client's shared Gson converter, so field mapping
                                // matches the one used for other responses.
                                HeightWeightResponseModel responseModel = APIClient.getGsonAsConvert().fromJson(readString, HeightWeightResponseModel.class);
                                if (responseModel != null) {
                                    // Success is a boxed flag; checking it for null first keeps
                                    // the unboxing on the next line from failing when the field is
                                    // missing from the JSON.
                                    if (responseModel.getSuccess() != null) {

                                        if (responseModel.getSuccess()) {

                                            if (databaseHelper != null) {
                                                if (responseModel.getData() != null) {
                                                    // Both tables are cleared only when the response
                                                    // carries at least one group, so a successful reply
                                                    // with an empty list keeps the previously stored
                                                    // rows.
                                                    if (responseModel.getData().size() > 0) {
                                                        // Clearing before the inserts makes the download a
                                                        // full replacement of the stored records and banner
                                                        // rows, not a merge.
                                                        databaseHelper.deleteAllRowsOFTable("height_weight_table");
                                                        databaseHelper.deleteAllRowsOFTable("h_w_video_blog_banner_table");
                                                        for (HeightWeightResponseModel.Datum datum : responseModel.getData()) {
                                                            if (datum.getRecords() != null) {
                                                                if (datum.getRecords().size() > 0) {
                                                                    for (HeightWeightResponseModel.Record record : datum.getRecords()) {
                                                                        // One fresh set of column values per record, so
                                                                        // values from the previous record never carry over.
                                                                        ContentValues values = new ContentValues();

                                                                        // The key column is derived from the record date
                                                                        // parsed with the yyyy-MM-dd pattern combined with
                                                                        // the record's child id, so records of different
                                                                        // children on the same date get different values.
                                                                        values.put("record_date_long", Utils.convertDateInLong(record.getRecordDate(), "yyyy-MM-dd") + record.getChildId());
                                                                        values.put("record_date_str", record.getRecordDate());
                                                                        values.put("id", record.getId());
                                                                        values.put("child_id", record.getChildId());
                                                                        values.put("user_id", record.getUserId());
                                                                        values.put("weight", record.getWeight());
                                                                        values.put("height", record.getHeight());
                                                                        values.put("head_circumference", record.getHeadCircumference());
                                                                        values.put("mid_arm_circumference", record.getMidArmCircumference());
                                                                        values.put("created_at", record.getCreatedAt());
                                                                        values.put("updated_at", record.getUpdatedAt());
                                                                        // Every row written by this worker has offline_sync
                                                                        // set to 1.
                                                                        values.put("offline_sync", 1);
                                                                        /*Insert child age based on record date*/
                                                                        TableChildModel childModel = childListHashMap.get(Integer.parseInt(record.getChildIdInString()));
                                                                        // Ages default to 0, so a record whose child is not
                                                                        // found or has no date of birth is stored with age 0
                                                                        // and its reference lookups use month 0.
                                                                        int calculateChildAgeInMonth = 0,calculateChildAgeInYear = 0;
                                                                        ValidationWeightDataModel validationWeightData = null;
                                                                        ValidationHeadCircuferenceDataModel validationHeadCircuferenceDataModel = null;
                                                                        ValidationMidArmCircuferenceDataModel validationMidArmCircuferenceDataModel = null;
                                                                        ValidationHeightDataModel validationHeight = null;
                                                                        // Age and reference values are computed only when
                                                                        // the record's child exists locally with a date of
                                                                        // birth; otherwise all four reference models stay
                                                                        // null.
                                                                        if (childModel != null && childModel.dob != null) {

                                                                                if (!TextUtils.isEmpty(childModel.dob)) {

                                                                                    // A date of birth containing a slash is treated as
                                                                                    // dd/MM/yyyy and converted first, for example
                                                                                    // 05/03/2020 becomes 2020-03-05, before ages are
                                                                                    // computed against the record date; any other text
                                                                                    // is passed on as it is.
                                                                                    if (childModel.dob.contains("/")) {
                                                                                        calculateChildAgeInMonth = Utils.calculateChildAgeInMonth(Utils.getChangeDateFormat(childModel.dob, "dd/MM/yyyy", "yyyy-MM-dd"), record.getRecordDate());
                                                                                        calculateChildAgeInYear = Utils.calculateChildAgeInYear(Utils.getChangeDateFormat(childModel.dob, "dd/MM/yyyy", "yyyy-MM-dd"), record.getRecordDate());
                                                                                    } else {
                                                                                        calculateChildAgeInMonth = Utils.calculateChildAgeInMonth(childModel.dob, record.getRecordDate());
                                                                                        calculateChildAgeInYear = Utils.calculateChildAgeInYear(childModel.dob, record.getRecordDate());
                                                                                    }


                                                                                } else {
                                                                                    // An empty date of birth leaves both ages at 0.
                                                                                    calculateChildAgeInYear = 0;
                                                                                }



                                                                            // The same four reference tables are read in both
                                                                            // branches; only the last argument differs, 4 when
                                                                            // isMale is true and 5 otherwise.
                                                                            if (childModel.isMale()){

                                                                                // Each lookup runs twice, once as a check and once
                                                                                // for the assignment, so a missing reference row
                                                                                // leaves the matching model null.
                                                                                if (databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table",calculateChildAgeInMonth,4) != null)
                                                                                    validationHeight = databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table",calculateChildAgeInMonth,4);

                                                                                if (databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table",calculateChildAgeInMonth,4) != null)
                                                                                    validationWeightData = databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table",calculateChildAgeInMonth,4);

                                                                                if (databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table",calculateChildAgeInMonth,4) != null)
                                                                                    validationHeadCircuferenceDataModel = databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table",calculateChildAgeInMonth,4);

                                                                                if (databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table",calculateChildAgeInMonth,4) != null){

                                                                                    // Ages under 3 months use the row for month 3, so a
                                                                                    // child aged 1 month is compared against the month 3
                                                                                    // median; this applies only when a row exists for
                                                                                    // the child's actual month.
                                                                                    if (calculateChildAgeInMonth <3){
                                                                                        validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table",3,4);              } else{
                                                                                        validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table",calculateChildAgeInMonth,4);              }                                                                          }

                                                                            } else{


                                                                                // Mirror of the branch above with 5 as the last
                                                                                // lookup argument.
                                                                                if (databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table",calculateChildAgeInMonth,5) != null)
                                                                                    validationHeight = databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table",calculateChildAgeInMonth,5);

                                                                                if (databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table",calculateChildAgeInMonth,5) != null)
                                                                                    validationWeightData = databaseHelper.getValidationWeightDataByMonthAndGender("weight_validation_info_table",calculateChildAgeInMonth,5);

                                                                                if (databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table",calculateChildAgeInMonth,5) != null)
                                                                                    validationHeadCircuferenceDataModel = databaseHelper.getValidationHeadCircumferenceDataByMonthAndGender("head_circumference_validation_info_table",calculateChildAgeInMonth,5);

                                                                                if (databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table",calculateChildAgeInMonth,5) != null){

                                                                                    if (calculateChildAgeInMonth <3){
                                                                                        validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table",3,5);              } else{
                                                                                        validationMidArmCircuferenceDataModel = databaseHelper.getValidationMidArmCircumferenceDataByMonthAndGender("mid_arm_circumference_validation_info_table",calculateChildAgeInMonth,5);              }                                                                          }


                                                                            }


                                                                        }



                                                                                /*Current row Height Median & range*/
                                                                                if (!TextUtils.isEmpty(record.getHeight())) {
                                                                                    // When a height is present but no reference row was
                                                                                    // found, neither height column is set; only an empty
                                                                                    // height writes 0.0 and an empty range.
                                                                                    if (validationHeight != null) {
                                                                                        values.put("height_median", validationHeight.getMedian());
                                                                                        // The stored height string is parsed as a float
                                                                                        // here, and the range is worked out from that value
                                                                                        // and the reference row.
                                                                                        values.put("height_range", Utils.calculateHeightRange(Float.valueOf(record.getHeight()), validationHeight));
                                                                                    } 
                                                                                } else {
                                                                                    values.put("height_median", 0.0d);
                                                                                    values.put("height_range", "");
                                                                                }
                                                                                /*Current row Weight Median & Range*/
                                                                                if (!TextUtils.isEmpty(record.getWeight())) {
                                                                                    // Same rule as for height: a present weight without
                                                                                    // a reference row writes no weight columns.
                                                                                    if (validationWeightData != null) {
                                                                                        values.put("weight_median", validationWeightData.getMedian());
                                                                                        values.put("weight_range", Utils.calculateWeightRange(Float.valueOf(record.getWeight()), validationWeightData));
                                                                                    }
                                                                                } else {
                                                                                    values.put("weight_median", 0.0d);
                                                                                    values.put("weight_range", "");
                                                                                }
                                                                                /*Current row Head Median*/
                                                                                if (!TextUtils.isEmpty(record.getHeadCircumference())) {
                                                                                    if (validationHeadCircuferenceDataModel != null) {
                                                                                        // The head median is written only when the reference
                                                                                        // row carries a value; an empty head measurement
                                                                                        // writes 0.0.
                                                                                        if (validationHeadCircuferenceDataModel.getHeadMedian() != null)
                                                                                            values.put("head_median", validationHeadCircuferenceDataModel.getHeadMedian());
                                                                                    }
                                                                                } else {
                                                                                    values.put("head_median", 0.0d);
                                                                                }
                                                                                /*Current row Mid Arm Median*/
                                                                                if (!TextUtils.isEmpty(record.getMidArmCircumference())) {
                                                                                    if (validationMidArmCircuferenceDataModel != null) {
                                                                                        // Same rule for the mid-arm median, using the row
                                                                                        // picked above, which for ages under 3 months is the
                                                                                        // month 3 row.
                                                                                        if (validationMidArmCircuferenceDataModel.getMidArmMedian() != null)
                                                                                            values.put("mid_arm_median", validationMidArmCircuferenceDataModel.getMidArmMedian());
                                                                                    }
                                                                                } else {
                                                                                    values.put("mid_arm_median", 0.0d);
                                                                                }


                                                                                // Both ages are written for every record, including
                                                                                // the default 0 when the child or date of birth was
                                                                                // missing.
                                                                                values.put("child_age_in_month", calculateChildAgeInMonth);
                                                                                values.put("child_age_in_year", calculateChildAgeInYear);


                                                                                /*Insert into database*/
                                                                                databaseHelper.insertHeightWeightIntoDataBase("height_weight_table", values);



                                                                    }

                                                                }
                                                            }


                                                            // One banner row per child group that has records;
                                                            // groups with no records get neither record rows nor
                                                            // a banner row.
                                                            if (datum.getRecords() != null && datum.getRecords().size() > 0) {


                                                                ContentValues contentValues = new ContentValues();
                                                                contentValues.put("child_id", datum.getChildId());
                                                                // The whole group, including its records, is
                                                                // serialized with a new Gson instance and stored as
                                                                // one JSON string under the group's child id.
                                                                contentValues.put("data", new Gson().toJson(datum));
                                                                /*Insert into database*/
                                                                databaseHelper.insertHeightWeightIntoDataBase("h_w_video_blog_banner_table", contentValues);

                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }

                                // Reached only when the processing above finished without
                                // throwing; after an exception the subscription is not disposed
                                // here.
                                disposable.dispose();
                            } catch (Exception ex) {
                                // Parsing or database failures land here, and the worker then asks
                                // WorkManager to run it again.
                                fetchFailed = true;
                                Log.e("IOException", "onError: ", ex);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or HTTP errors also make the worker return retry.
                            fetchFailed = true;
                            Log.e("test WorkDeviceToken ", "onError: ", e);
                        }

                        @Override
                        public void onComplete() {
                            Log.i("test", "onCompleted: sent device ID done");
                        }

                    });
        }
        // Read after blockingSubscribe returns, so it reflects both the request and the table
        // rebuild.
        return fetchFailed ? Result.retry() : Result.success();
    }


    /**
     * Keeps the response model passed to its constructor; its background step returns an empty
     * string and its pre and post steps add no work of their own.
     */
    public class GetAllUserDeatilsTask extends AsyncTask<String, Void, String> {

        private String imageUrl;
        private HeightWeightResponseModel heightWeightResponseModel;

        public GetAllUserDeatilsTask(HeightWeightResponseModel heightWeightResponseModel) {
            this.heightWeightResponseModel = heightWeightResponseModel;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {


            return "";
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

}
