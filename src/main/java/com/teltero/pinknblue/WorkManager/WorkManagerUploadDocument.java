/*
 * Uploads a single document named by key, path and file type in the input data through RxS3Upload,
 * without compressing it. The outcome is only logged in the observer, so the work reports success
 * even when the upload fails.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.amazonsthree.RxS3Upload;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class WorkManagerUploadDocument extends Worker {

    public static final String TAG = "UploadDocument";
    public static final String KEY = "key";
    public static final String PATH = "path";
    public static final String FILETYPE = "file_type";

    public WorkManagerUploadDocument(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String key = getInputData().getString(KEY);
        String path = getInputData().getString(PATH);
        // A missing type reads as -1 and is passed on unchanged.
        int file_type = getInputData().getInt(FILETYPE, -1);

        RxS3Upload.start(getApplicationContext(), key, path, file_type)
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String string) {

                        // An empty result string counts as a failed upload even though onSuccess
                        // was called.
                        if (TextUtils.isEmpty(string)) {
                            Log.d(TAG, "Uploading Failed " + string);
                        } else {
                            Log.d(TAG, "Uploading Success " + string);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "ERRORUploading Failed " + e.getMessage());

                    }
                });

        // Returned straight after subscribing; the upload's outcome does not change the result.
        return Result.success();
    }
}
