/*
 * Uploads one media file, named in the input data by key, path and file type, through RxS3Upload.
 * Videos are sent as they are; other files over 500 KB are first compressed to a JPEG of at most
 * 630 by 420 at quality 60 in a new directory. If that compression throws, the Compressor defaults
 * are tried, and if that throws an IOException too, the original file is sent. callApi only logs
 * the outcome, and doWork returns success whatever happens to the upload.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.amazonsthree.RxS3Upload;

import id.zelory.compressor.Compressor;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

public class WorkManagerThumbnail extends Worker {
    public static final String TAG = "WorkerMediaUploadSingle";
    public static final String KEY = "key";
    public static final String PATH = "path";
    public static final String FILETYPE = "file_type";
    /**
     * Holds the file from the default-settings compression used after the first attempt fails.
     */
    File flToUpload;

    public WorkManagerThumbnail(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String key = getInputData().getString(KEY);
        String path = getInputData().getString(PATH);
        // A missing type reads as -1 and so is handled like an image.
        int file_type = getInputData().getInt(FILETYPE, -1);


        // Integer division in KB, so 512000 bytes gives exactly 500 and is uploaded without
        // compression, while 768000 bytes gives 750 and is compressed.
        long before_compress_file_size = new File(path).length() / 1024; // Size in KB
        Log.e("WorkerMediaUploadSingle", "bsfore " + (before_compress_file_size) + " kb ");
        // Also integer division, so any size under 1024 KB logs as 0 MB.
        Log.e("WorkerMediaUploadSingle", "bsfore " + (before_compress_file_size / 1024) + " mb ");


        if (file_type == RxS3Upload.FILE_TYPE_VIDEO) {
            callApi(key, path, file_type);
        } else {
            if (before_compress_file_size > 500) {
                try {
                    File mFileCompress = new Compressor(getApplicationContext())
                            .setMaxWidth(630)
                            .setMaxHeight(420)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Utils.makeNewDirectory("/PinknBluCompressFile"))
                            .compressToFile(new File(path));

                    long after_compress_file_size = mFileCompress.length() / 1024; // Size in KB
                    Log.e("WorkerMediaUploadSingle", "after " + (after_compress_file_size) + " kb ");
                    Log.e("WorkerMediaUploadSingle", "after " + (after_compress_file_size / 1024) + " mb ");

                    // The compressed copy's path is uploaded, not the original.
                    callApi(key, mFileCompress.toString(), file_type);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback with the library's defaults; only an IOException from it falls
                    // through to uploading the original path.
                    try {
                        flToUpload = new Compressor(getApplicationContext())
                                .compressToFile(new File(path));
                        callApi(key, flToUpload.toString(), file_type);
                    } catch (IOException io) {
                        e.printStackTrace();
                        callApi(key, path, file_type);
                    }
                }
            } else {
                callApi(key, path, file_type);
            }
        }

        // Success is returned whatever the upload outcome; a failed upload is only logged.
        return Result.success();
    }

    public void callApi(String key, String path, int file_type) {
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
    }
}
