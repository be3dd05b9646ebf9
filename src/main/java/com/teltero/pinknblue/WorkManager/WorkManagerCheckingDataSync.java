/*
 * Checks in the background whether the server's height-weight data has changed since the last
 * sync, and schedules follow-up workers for whatever changed. doWork asks the server for two
 * update stamps, one for child records and one for tips, and compares each with the copy stored in
 * JUser. It then overwrites the stored copies with the server values. Depending on which stamps
 * differ and whether the local validation table is empty, it enqueues one of three worker classes
 * as a one-time request. The request blocks the worker thread, so this choice is made before
 * doWork returns.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.HeightWeightTracker.model.SyncDateModel;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.ResponseBody;

public class WorkManagerCheckingDataSync extends Worker {

    private String TAG = "dWorkManagerHeightWeightValidationInfo";
    private Disposable disposable;
    private DatabaseHelper databaseHelper;

    public WorkManagerCheckingDataSync(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }


    @Override
    public Result doWork() {

        // JUser supplies the request header and the stored update stamps that the server values
        // are compared against.
        JUser jUser = JUser.getInstance(this.getApplicationContext());
        // The helper is kept in a field because the observer callback uses it to test whether the
        // local validation table is empty.
        databaseHelper = new DatabaseHelper(this.getApplicationContext());
        getInputData().getBoolean("callApiOrNot", false);

        // Without a user or a header, no request is made and the worker still reports success.
        if (jUser != null && jUser.getHeader() != null) {
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // Requests run on the io scheduler, and the callbacks are delivered on this worker's
            // thread, which waits until the request has finished before reporting a result.
            apiInterface.getAllHeightWeightSyncDate(jUser.getHeader())
                    .subscribeOn(Schedulers.io())
                    .blockingSubscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Keeps the subscription handle passed in by the observable.
                            disposable = d;
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // string() reads and consumes the whole body, so it can be read
                                // only once.
                                String jsonStrResponse = responseBody.string();
                                SyncDateModel model = APIClient.getGsonAsConvert().fromJson(jsonStrResponse, SyncDateModel.class);
                                // Only a response flagged as successful changes the stored stamps
                                // or schedules work; any other body is dropped.
                                if (model.getSuccess()) {
                                    JUser jUser1 = JUser.getInstance(getApplicationContext());
                                    // When either stored stamp is missing, as on a first sync, the
                                    // else branch stores the server stamps and schedules the full
                                    // validation-info worker without comparing anything.
                                    if(jUser1.getHeightWeightChildRecordsUpdate()!=null && jUser1.getHeightWeightTipsUpdate()!=null){
                                        String format = "yyyy-MM-dd HH:mm:ss";
                                        // Both stamps are parsed with the same pattern and
                                        // compared as Date values. Text that fails to parse throws
                                        // and jumps to the catch below before any stamp is saved
                                        // or any work is enqueued.
                                        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                                        try {
                                            boolean isHWChildRecordsUpdate = false;
                                            boolean isHWTipsUpdate = false;
                                            boolean checkIsDataAvailableOrNotOnFirstLaunch=false;
                                            // A stamp the server leaves null counts as unchanged,
                                            // so its flag stays false.
                                            if(model.getData().getHwChildRecordsUpdatedAt()!=null){
                                                if(jUser1.getHeightWeightChildRecordsUpdate()!=null){
                                                    Date localDate = sdf.parse(jUser1.getHeightWeightChildRecordsUpdate());
                                                    Date serverDate = sdf.parse(model.getData().getHwChildRecordsUpdatedAt());
                                                    // Any difference, earlier or later, marks the group
                                                    // as changed; only equal instants count as
                                                    // unchanged.
                                                    if(!localDate.equals(serverDate))
                                                        isHWChildRecordsUpdate=true;
                                                }
                                            }
                                            if(model.getData().getHwTipsUpdatedAt()!=null){
                                                if(jUser1.getHeightWeightTipsUpdate()!=null){
                                                    Date localDate = sdf.parse(jUser1.getHeightWeightTipsUpdate());
                                                    Date serverDate = sdf.parse(model.getData().getHwTipsUpdatedAt());
                                                    if(!localDate.equals(serverDate))
                                                        isHWTipsUpdate=true;
                                                }
                                            }
                                            //------Check local database is Empty or not if empty then create---//
                                            if(databaseHelper.getValidationHeightByMonthAndGender("height_validation_info_table", 0,4) ==null)
                                                checkIsDataAvailableOrNotOnFirstLaunch=true;

                                            // The comparisons above need the old stamps, so the
                                            // new ones are stored only after them. An empty or
                                            // null server stamp leaves the stored value in place.
                                            if(model.getData().getHwTipsUpdatedAt()!=null && model.getData().getHwTipsUpdatedAt().length()>0)
                                                jUser1.setHeightWeightTipsUpdate(model.getData().getHwTipsUpdatedAt());
                                            if(model.getData().getHwChildRecordsUpdatedAt()!=null && model.getData().getHwChildRecordsUpdatedAt().length()>0)
                                                jUser1.setHeightWeightChildRecordsUpdate(model.getData().getHwChildRecordsUpdatedAt());
                                            // Saving before enqueueing means an unchanged server
                                            // stamp on the next run sets no flag and schedules
                                            // nothing.
                                            jUser1.save(getApplicationContext());

                                 // With both groups changed, a filled table gets the tips-only
                                 // worker and an empty table gets the full validation-info worker,
                                 // each with callApiOrNot true. With only tips changed, the same
                                 // two classes are chosen by the same test but with different
                                 // input. With only child records changed, the fetch-all worker
                                 // runs whatever the table holds.
                                 if(isHWTipsUpdate || isHWChildRecordsUpdate){
                                     if(isHWTipsUpdate && isHWChildRecordsUpdate){
                                         if (!checkIsDataAvailableOrNotOnFirstLaunch) {
                                             Data myInputData = new Data.Builder().putBoolean("callApiOrNot", true).build();
                                             OneTimeWorkRequest mywork =
                                                     new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfoOnlyTipsUpdate.class)
                                                             .setInputData(myInputData)
                                                             .build();
                                             // The request is enqueued only when getInstance
                                             // returns an instance.
                                             if (WorkManager.getInstance() != null)
                                                 WorkManager.getInstance().enqueue(mywork);
                                         }
                                         else {
                                             Data myInputData = new Data.Builder().putBoolean("callApiOrNot", true).build();
                                             OneTimeWorkRequest mywork =
                                                     new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfo.class)
                                                             .setInputData(myInputData)
                                                             .build();
                                             if (WorkManager.getInstance() != null)
                                                 WorkManager.getInstance().enqueue(mywork);
                                         }
                                     }else if(isHWTipsUpdate){
                                         if (!checkIsDataAvailableOrNotOnFirstLaunch) {
                                             // Here callApiOrNot is false, unlike the matching
                                             // case where both groups changed.
                                             Data myInputData = new Data.Builder().putBoolean("callApiOrNot", false).build();
                                             OneTimeWorkRequest mywork =
                                                     new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfoOnlyTipsUpdate.class)
                                                             .setInputData(myInputData)
                                                             .build();
                                             if (WorkManager.getInstance() != null)
                                                 WorkManager.getInstance().enqueue(mywork);
                                         }else {
                                             Data myInputData = new Data.Builder().putBoolean("key", false).build();
                                             OneTimeWorkRequest mywork =
                                                     new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfo.class)
                                                             .setInputData(myInputData)
                                                             .build();
                                             if (WorkManager.getInstance() != null)
                                                 WorkManager.getInstance().enqueue(mywork);
                                         }

                                     }else if(isHWChildRecordsUpdate){
                                         //For only child major update
                                         Data myInputData = new Data.Builder()
                                                 .build();
                                         // The fetch-all worker is given empty input data, so it
                                         // receives no flags.
                                         OneTimeWorkRequest mywork =
                                                 new OneTimeWorkRequest.Builder(WorkManagerFetchAllHeightWeightData.class)
                                                         .setInputData(myInputData)
                                                         .build();
                                         if (WorkManager.getInstance() != null)
                                             WorkManager.getInstance().enqueue(mywork);
                                     }
                                 }
                                        } catch (Exception e) {
                                            // Parse failures and other errors inside the
                                            // comparison are printed and swallowed, so doWork
                                            // still reports success.
                                            e.printStackTrace();
                                        }
                                    }else {
                                        // With no stored stamps to compare, whatever non-empty
                                        // stamps the server sent are stored, and the full
                                        // validation-info worker is requested with callApiOrNot
                                        // true.
                                        if(model.getData().getHwTipsUpdatedAt()!=null && model.getData().getHwTipsUpdatedAt().length()>0)
                                            jUser1.setHeightWeightTipsUpdate(model.getData().getHwTipsUpdatedAt());
                                        if(model.getData().getHwChildRecordsUpdatedAt()!=null && model.getData().getHwChildRecordsUpdatedAt().length()>0)
                                            jUser1.setHeightWeightChildRecordsUpdate(model.getData().getHwChildRecordsUpdatedAt());
                                        jUser1.save(getApplicationContext());
                                        Data myInputData = new Data.Builder()
                                                .putBoolean("callApiOrNot", true)
                                                .build();
                                        OneTimeWorkRequest mywork =
                                                new OneTimeWorkRequest.Builder(WorkManagerHeightWeightValidationInfo.class)
                                                        .setInputData(myInputData)
                                                        .build();
                                        if (WorkManager.getInstance() !=null)
                                             WorkManager.getInstance().enqueue(mywork);
                                    }
                                }
                            } catch (Exception e) {
                                // Errors reading the body, a null model or data object, and any
                                // exception from the else branch end up here and are only logged.
                                Log.e("IOException", "onError: ", e);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A network or HTTP error is only logged; nothing is stored and no
                            // follow-up work is enqueued.
                            Log.e("test WorkDeviceToken ", "onError: ", e);
                        }

                        @Override
                        public void onComplete() {
                            Log.i("test", "onCompleted: " + "sent device ID done");
                        }
                    });
        }
        // Success is returned on every path, so WorkManager does not retry this worker whatever
        // the request did.
        return Result.success();
    }
    /**
     * Rounds to two decimals through text, for example 12.345f gives "12.35" and then 12.35f. The
     * "###.00" format uses a dot decimal separator so that Float.valueOf can parse the text.
     */
    public float convertIntoTwoDigitDecimal(float value) {
        // The pattern always writes two fraction digits but may drop a zero integer part. For
        // example, 0.5f gives ".50", which Float.valueOf still reads as 0.5.
        String number = "###.00";
        DecimalFormat formatInputValue = new DecimalFormat(number, DecimalFormatSymbols.getInstance(Locale.US));
        String inputText = formatInputValue.format(value);
        return Float.valueOf(inputText);
    }

}
