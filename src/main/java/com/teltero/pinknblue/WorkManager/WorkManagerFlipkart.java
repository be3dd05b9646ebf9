/*
 * Loads the user singleton, reads the url string from the work input and logs it, then reports
 * success.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;

import io.reactivex.disposables.Disposable;

public class WorkManagerFlipkart extends Worker {

    private String TAG = "dWorkManagerFlipkart";
    Disposable disposable;
    public static final String URL = "url";

    public WorkManagerFlipkart(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        JUser.getInstance(getApplicationContext());

        // The input may lack this key, in which case the url is null and the log shows null.
        String url = getInputData().getString(URL);
        Utils.PnBLog(TAG,"url "+url);

        return Result.success();
    }
}
