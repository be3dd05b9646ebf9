package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.servermanager.responsemodel.rfvalidationinfomodel.RFValidationInfoModel;

/**
 * Worker run when only the growth tips changed on the server (the band tables are already
 * filled): it downloads "/v1/height-weight/health-data" and replaces just the tips table. With the
 * input "callApiOrNot" set (the child records changed too), it then queues
 * WorkManagerFetchAllHeightWeightData.
 */
public class WorkManagerHeightWeightValidationInfoOnlyTipsUpdate extends Worker {

    public WorkManagerHeightWeightValidationInfoOnlyTipsUpdate(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        JUser jUser = JUser.getInstance(getApplicationContext());
        if (jUser == null || TextUtils.isEmpty(jUser.getHeader())) {
            return Result.success();
        }
        RFValidationInfoModel model;
        try {
            model = WorkManagerHeightWeightValidationInfo.fetchValidationInfo(getApplicationContext(), jUser.getHeader());
        } catch (Exception e) {
            Log.e(WorkManagerHeightWeightValidationInfo.TAG, "health-data failed: ", e);
            return Result.retry();
        }
        if (model == null || !Boolean.TRUE.equals(model.isSuccess()) || model.getValidationData() == null) {
            return Result.failure();
        }
        WorkManagerHeightWeightValidationInfo.storeTips(new DatabaseHelper(getApplicationContext()), model.getValidationData());
        WorkManagerHeightWeightValidationInfo.saveTipsUpdate(getApplicationContext(), jUser, model);
        WorkManagerHeightWeightValidationInfo.fetchRecordsIfAsked(getApplicationContext(), getInputData().getBoolean("callApiOrNot", false));
        return Result.success();
    }
}
