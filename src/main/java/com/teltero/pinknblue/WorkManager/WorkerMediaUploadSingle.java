/*
 * Uploads one media file named by the worker's input data through RxS3Upload, shrinking large
 * images first. doWork reads KEY, PATH and FILETYPE. Videos and other files go straight to
 * callApi, and images over 500 KB pass through Compressor first. callApi subscribes to the upload
 * single and only logs the URL or error it delivers, so doWork's result does not depend on the
 * upload.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.amazonsthree.RxS3Upload;

import id.zelory.compressor.Compressor;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

public class WorkerMediaUploadSingle extends Worker {
    public static final String TAG = "WorkerMediaUploadSingle";

    public static final  String KEY = "key";
    public static final  String PATH = "path";
    public static final  String FILETYPE = "file_type";


    public WorkerMediaUploadSingle(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Written only by the fallback compression. The main compression path stores its output in a
     * local variable instead.
     */
    File flToUpload;

    @NonNull
    @Override
    public Result doWork() {
       // Whoever enqueues this worker sets these keys. A missing PATH makes new File(null) throw
       // NullPointerException, and a missing FILETYPE reads as -1.
       String key = getInputData().getString(KEY);
       String path = getInputData().getString(PATH);
        int fileType = getInputData().getInt(FILETYPE,-1);

        File file = new File(path);
        // Integer division truncates: a 1,536,000-byte file gives 1500 KB and then 1 MB. A file
        // that does not exist has length 0, so it is uploaded without compression.
        long fileSizeInKB = file.length() / 1024;

        Log.e(TAG, "bsfore "+fileSizeInKB + " kb ");
        long fileSizeInMB = fileSizeInKB / 1024;
        Log.e(TAG, "bsfore "+fileSizeInMB + " mb ");

        // Any file type other than FILE_TYPE_VIDEO and FILE_TYPE_OTHER takes the image branch.
        if(fileType == RxS3Upload.FILE_TYPE_VIDEO){
            callApi(key,path,fileType);
        }else if (fileType == RxS3Upload.FILE_TYPE_OTHER) {
            callApi(key,path,fileType);
        }else {
            // images larger than 500 KB are compressed before upload
            if (fileSizeInKB > 500) {

                try {
                    // Scales to fit 630x420 as JPEG at quality 60, into the directory from
                    // Utils.makeNewDirectory. The upload then uses the new file's path.
                    file = new Compressor(getApplicationContext())
                            .setMaxWidth(630)
                            .setMaxHeight(420)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Utils.makeNewDirectory("/PinknBluCompressFile"))
                            .compressToFile(new File(path));
                    fileSizeInKB = file.length() / 1024;
                    Log.e(TAG, "after "+fileSizeInKB + " kb ");
                    fileSizeInMB = fileSizeInKB / 1024;
                    Log.e(TAG, "after "+fileSizeInMB + " mb ");
                    callApi(key,file.toString(),fileType);

                } catch (Exception e) {
                    e.printStackTrace();
                    // The second attempt uses Compressor's default settings. path is reassigned
                    // only after it succeeds.
                    try {
                        flToUpload = new Compressor(getApplicationContext())
                                 .compressToFile(new File(path));
                                file= flToUpload;
                        path = file.toString();
                        callApi(key,path,fileType);

                    } catch (IOException ioException) {
                        e.printStackTrace();
                        // path still names the original file here, so the uncompressed image is
                        // uploaded.
                        callApi(key, path, fileType);
                    }

                }
            } else {
                callApi(key, path, fileType);
            }
        }

        // Every branch reaches this line, including the ones where compression failed.
        return Result.success();

    }

    public void callApi(String key, String path,int  fileType){
        RxS3Upload.start(getApplicationContext(), key,path,fileType).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String imgURL) {
                // TextUtils.isEmpty is true for null as well as "", so both are logged as a failed
                // upload.
                if (TextUtils.isEmpty(imgURL))
                    Log.d(TAG, "Uploading Failed " + imgURL);
                else
                    Log.d(TAG, "Uploading Success " + imgURL);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "ERRORUploading Failed " + e.getMessage());

            }
        });


    }
}
