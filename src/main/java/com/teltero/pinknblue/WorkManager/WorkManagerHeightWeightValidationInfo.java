/*
 * doWork fetches the reference data synchronously, then rewrites the database in a fixed order:
 * the four band tables, the tips table, the stored tips time in JUser, and last the optional
 * follow-up work. Each table is emptied before it is refilled, so after a run it holds exactly the
 * rows of the reply. Any exception while fetching or parsing ends in Result.retry; a reply that is
 * missing or not marked successful ends in Result.failure. The static helpers keep no state of
 * their own and take everything they need as parameters.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.rfvalidationinfomodel.RFValidationInfoModel;

/**
 * Worker that downloads the growth reference data ("/v1/height-weight/health-data") and rebuilds
 * the local validation tables from it: height, weight, head and mid-arm bands per month for boys
 * (gender id 4) and girls (gender id 5), and the growth tips. With the input "callApiOrNot" set,
 * it then queues WorkManagerFetchAllHeightWeightData, whose medians and ranges are worked out from
 * these tables.
 */
public class WorkManagerHeightWeightValidationInfo extends Worker {

    static final String TAG = "dWorkManagerHeightWeightValidationInfo";
    /**
     * Written into the gender column of every band and tip-independent row, which is how boys' and
     * girls' rows share one table.
     */
    static final int GENDER_BOY = 4;
    static final int GENDER_GIRL = 5;

    public WorkManagerHeightWeightValidationInfo(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        JUser jUser = JUser.getInstance(getApplicationContext());
        if (jUser == null || TextUtils.isEmpty(jUser.getHeader())) {
            // No auth header means no request; success avoids a retry loop.
            return Result.success();
        }
        RFValidationInfoModel model;
        try {
            model = fetchValidationInfo(getApplicationContext(), jUser.getHeader());
        } catch (Exception e) {
            Log.e(TAG, "health-data failed: ", e);
            return Result.retry();
        }
        // A null success flag counts as false.
        if (model == null || !Boolean.TRUE.equals(model.isSuccess()) || model.getValidationData() == null) {
            return Result.failure();
        }
        // One helper for this run, shared by storeBands and storeTips.
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // Bands and tips are written before the follow-up is queued, so that work is only enqueued
        // once the new tables are in place.
        storeBands(databaseHelper, model.getValidationData());
        storeTips(databaseHelper, model.getValidationData());
        saveTipsUpdate(getApplicationContext(), jUser, model);
        fetchRecordsIfAsked(getApplicationContext(), getInputData().getBoolean("callApiOrNot", false));
        return Result.success();
    }

    /** Requests the growth reference data and parses it; network errors are thrown. */
    static RFValidationInfoModel fetchValidationInfo(Context context, String header) throws Exception {
        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        // blockingFirst waits on this worker thread for the reply, and errors from the call come
        // out as exceptions for doWork to catch.
        String reply = apiInterface.getAllHeightWeightValidationInfo(header).blockingFirst().string();
        // A body that does not fit this model throws from fromJson, which doWork turns into a
        // retry.
        return APIClient.getGsonAsConvert().fromJson(reply, RFValidationInfoModel.class);
    }

    /** Replaces the four band tables with the rows of the reply; a row without a month is skipped. */
    static void storeBands(DatabaseHelper db, RFValidationInfoModel.Data data) {
        // All four tables are emptied first, even when a section is absent from the reply, so a
        // missing section leaves its table empty rather than stale.
        db.deleteAllRowsOFTable("height_validation_info_table");
        db.deleteAllRowsOFTable("weight_validation_info_table");
        db.deleteAllRowsOFTable("head_circumference_validation_info_table");
        db.deleteAllRowsOFTable("mid_arm_circumference_validation_info_table");

        RFValidationInfoModel.Data.Height height = data.getHeight();
        if (height != null) {
            if (height.getBoyHeight() != null) {
                for (RFValidationInfoModel.Data.Height.HeightBoy row : height.getBoyHeight()) {
                    // The month places the row, so a row without one is dropped. Missing values
                    // become 0f through value(): a boy's month-6 row with no tall maximum is
                    // stored with 0 in that column.
                    if (row.getMonthHeight() != null) {
                        db.insertHeightValidationInfo("height_validation_info_table", row.getMonthHeight(),
                                value(row.getHeightShortMin()), value(row.getHeightAverageMin()), value(row.getHeightTallMin()),
                                value(row.getHeightTallMax()), value(row.getMedianHeight()), GENDER_BOY);
                    }
                }
            }
            if (height.getGirlHeight() != null) {
                for (RFValidationInfoModel.Data.Height.HeightGirl row : height.getGirlHeight()) {
                    if (row.getMonthHeight() != null) {
                        // The girls' loop matches the boys' one apart from the gender id.
                        db.insertHeightValidationInfo("height_validation_info_table", row.getMonthHeight(),
                                value(row.getHeightShortMin()), value(row.getHeightAverageMin()), value(row.getHeightTallMin()),
                                value(row.getHeightTallMax()), value(row.getMedianHeight()), GENDER_GIRL);
                    }
                }
            }
        }

        RFValidationInfoModel.Data.Weight weight = data.getWeight();
        if (weight != null) {
            if (weight.getBoyWeight() != null) {
                for (RFValidationInfoModel.Data.Weight.WeightBoy row : weight.getBoyWeight()) {
                    if (row.getMonthWeight() != null) {
                        // Weight has one more boundary than height: underweight, normal,
                        // overweight and obesity minimums plus the obesity maximum, then the
                        // median.
                        db.insertWeightValidationInfo("weight_validation_info_table", row.getMonthWeight(),
                                value(row.getWeightUnderweightMin()), value(row.getWeightNormalMin()), value(row.getWeightOverweightMin()),
                                value(row.getWeightObesityMin()), value(row.getWeightObesityMax()), value(row.getMedianWeight()), GENDER_BOY);
                    }
                }
            }
            if (weight.getGirlWeight() != null) {
                for (RFValidationInfoModel.Data.Weight.WeightGirl row : weight.getGirlWeight()) {
                    if (row.getMonthWeight() != null) {
                        db.insertWeightValidationInfo("weight_validation_info_table", row.getMonthWeight(),
                                value(row.getWeightUnderweightMin()), value(row.getWeightNormalMin()), value(row.getWeightOverweightMin()),
                                value(row.getWeightObesityMin()), value(row.getWeightObesityMax()), value(row.getMedianWeight()), GENDER_GIRL);
                    }
                }
            }
        }

        RFValidationInfoModel.Data.Head head = data.getHead();
        if (head != null) {
            if (head.getHeadBoy() != null) {
                for (RFValidationInfoModel.Data.Head.HeadBoy row : head.getHeadBoy()) {
                    if (row.getHeadMonth() != null) {
                        // Head rows take small, average and large minimums, the large maximum and
                        // the median, in that order.
                        db.insertHeadCircumferenceValidationInfo("head_circumference_validation_info_table", row.getHeadMonth(),
                                value(row.getHeadSmallMin()), value(row.getHeadAverageMin()), value(row.getHeadLargeMin()),
                                value(row.getHeadLargeMax()), value(row.getHeadMedian()), GENDER_BOY);
                    }
                }
            }
            if (head.getHeadGirl() != null) {
                for (RFValidationInfoModel.Data.Head.HeadGirl row : head.getHeadGirl()) {
                    if (row.getHeadMonth() != null) {
                        // The inline null check gives the same 0f as value() for the small
                        // minimum.
                        db.insertHeadCircumferenceValidationInfo("head_circumference_validation_info_table", row.getHeadMonth(),
                                row.getHeadSmallMin() == null ? 0f : row.getHeadSmallMin(), value(row.getHeadAverageMin()), value(row.getHeadLargeMin()),
                                value(row.getHeadLargeMax()), value(row.getHeadMedian()), GENDER_GIRL);
                    }
                }
            }
        }

        RFValidationInfoModel.Data.MidArm midArm = data.getMidArm();
        if (midArm != null) {
            if (midArm.getMidArmBoy() != null) {
                for (RFValidationInfoModel.Data.MidArm.MidArmBoy row : midArm.getMidArmBoy()) {
                    if (row.getMidArmMonth() != null) {
                        // Mid-arm rows follow the head pattern: thin, average and thick minimums,
                        // thick maximum, median, then gender.
                        db.insertMidArmCircumferenceValidationInfo("mid_arm_circumference_validation_info_table", row.getMidArmMonth(),
                                value(row.getArmThinMin()), value(row.getArmAverageMin()), value(row.getArmThickMin()),
                                value(row.getArmThickMax()), value(row.getMidArmMedian()), GENDER_BOY);
                    }
                }
            }
            if (midArm.getMidArmGirl() != null) {
                for (RFValidationInfoModel.Data.MidArm.MidArmGirl row : midArm.getMidArmGirl()) {
                    if (row.getMidArmMonth() != null) {
                        db.insertMidArmCircumferenceValidationInfo("mid_arm_circumference_validation_info_table", row.getMidArmMonth(),
                                value(row.getArmThinMin()), value(row.getArmAverageMin()), value(row.getArmThickMin()),
                                value(row.getArmThickMax()), value(row.getMidArmMedian()), GENDER_GIRL);
                    }
                }
            }
        }
    }

    /**
     * Replaces the tips table with the tips of the reply, each row's tip texts stored as a JSON
     * array (the form getTipsListByMonthAndHealthType reads back).
     */
    static void storeTips(DatabaseHelper db, RFValidationInfoModel.Data data) {
        // Cleared before the null check, so a reply without tips leaves the table empty.
        db.deleteAllRowsOFTable("tips_validation_info_table");
        if (data.getTips() == null) {
            return;
        }
        Gson gson = new Gson();
        for (RFValidationInfoModel.Data.Tip tip : data.getTips()) {
            // A tip without an id is skipped; a missing gender or age bound is stored as 0.
            if (tip == null || tip.id == null) {
                continue;
            }
            // The tip texts are stored as JSON text: a list of "Eat well" and "Sleep" becomes
            // ["Eat well","Sleep"], and Gson writes a null list as the text null.
            db.insertTipsValidationInfo("tips_validation_info_table", tip.id,
                    tip.genderId == null ? 0 : tip.genderId,
                    tip.ageFrom == null ? 0 : tip.ageFrom,
                    tip.ageTo == null ? 0 : tip.ageTo,
                    tip.healthType,
                    gson.toJson(tip.tips));
        }
    }

    /** Keeps the server time of the tips just stored, when the reply gives one. */
    static void saveTipsUpdate(Context context, JUser jUser, RFValidationInfoModel model) {
        // A null or empty time keeps the one stored before, and jUser is saved only when a value
        // is set.
        if (!TextUtils.isEmpty(model.getHwTipsUpdatedAt())) {
            jUser.setHeightWeightTipsUpdate(model.getHwTipsUpdatedAt());
            jUser.save(context);
        }
    }

    /** Queues the download of every height/weight record when the caller asked for it. */
    static void fetchRecordsIfAsked(Context context, boolean callApiOrNot) {
        // doWork passes false when the input lacks callApiOrNot, so the follow-up runs only when
        // it is asked for.
        if (callApiOrNot) {
            // A one-time request with no constraints or input data; WorkManager runs it some time
            // after enqueue.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WorkManagerFetchAllHeightWeightData.class).build();
            WorkManager.getInstance(context).enqueue(request);
        }
    }

    private static float value(Float value) {
        // Maps a missing number to 0f, since unboxing null directly would throw
        // NullPointerException.
        return value == null ? 0f : value;
    }
}
