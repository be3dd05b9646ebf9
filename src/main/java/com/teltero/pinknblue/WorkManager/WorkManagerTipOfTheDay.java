/*
 * Turns off the user's tip-of-the-day flag, saves it, logs the new value and always reports
 * success.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;

public class WorkManagerTipOfTheDay extends Worker {
    private String TAG = "dWorkManagerTipOfTheDay";

    public WorkManagerTipOfTheDay(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        JUser jUser = JUser.getInstance(getApplicationContext());
        jUser.setTipOfTheDay(false);
        jUser.save(getApplicationContext());
        // Logs the value read back after saving, which should be false.
        Utils.PnBLog(TAG, " WorkManagerTipOfTheDay " + jUser.isTipOfTheDay());

        return Result.success();


    }

}
