/*
 * Uploads one local file to the bucket held in S3Utils and exposes the result as an RxJava Single
 * that emits the object key on success. start initialises S3Utils from JUser's stored S3 values if
 * no client exists yet, then picks the file to send (videos go through MediaController compression
 * first, falling back to the original). It sets a Content-Type from the file extension when one is
 * known, and writes the outcome for that key into the media upload table through DatabaseHelper.
 * The work runs on the io scheduler and results are observed on the Android main thread.
 */
package com.teltero.pinknblue.amazonsthree;

import static com.teltero.pinknblue.database.DataBaseConstant.MEDIA_TABLE_NAME;
import static com.teltero.pinknblue.database.DataBaseConstant.UPLOAD_DONE;
import static com.teltero.pinknblue.database.DataBaseConstant.UPLOAD_FAILED;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.videocompression.MediaController;
import com.teltero.pinknblue.database.DatabaseHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class RxS3Upload {
    public static final String TAG2 = "WorkerMediaUploadSingle";
    /**
     * These are the fileType values start recognises; a value outside these three matches no case
     * and leaves fileToUpload null.
     */
    public static final int FILE_TYPE_IMAGE = 0;
    public static final int FILE_TYPE_VIDEO = 1;
    public static final int FILE_TYPE_OTHER = 2;
    private static final String TAG = RxS3Upload.class.getSimpleName();
    /**
     * Static, so it is shared by every start call: only one video conversion runs at a time across
     * all uploads in the process.
     */
    private static final Object VIDEO_CONVERT_LOCK = new Object();


    /**
     * Nothing runs until subscription, and each subscription starts a new transfer for key. The
     * Single succeeds with key on COMPLETED and fails on FAILED or a transfer error; any other
     * state emits nothing.
     */
    public static Single<String> start(Context context, String key, String path, int fileType) {
        return Single.<String>create(s -> {
            JUser jUser = JUser.getInstance(context);
            // S3Utils state is static, so the client is built only when none exists yet; later
            // calls reuse it even if JUser's stored values have changed.
            if (S3Utils.getAmazonS3Client() == null) {
                S3Utils.init(context, jUser.getS3Token(),
                        jUser.getS3IdentityId(),
                        jUser.getS3IdentityPoolId(),
                        jUser.getS3BucketName(),
                        jUser.getS3BucketRegion()
                );
            }
            // A new TransferUtility is built per call, but all of them share the single static S3
            // client.
            TransferUtility transferUtility = TransferUtility.builder()
                    .context(context)
                    .s3Client(S3Utils.getAmazonS3Client())
                    .build();
            File fileToUpload = null;
            switch (fileType) {
                case FILE_TYPE_IMAGE:
                    fileToUpload = new File(path);
                    break;
                case FILE_TYPE_VIDEO:
                    // Upload the compressed video when compression succeeds, otherwise the original
                    synchronized (VIDEO_CONVERT_LOCK) {
                        if (MediaController.getInstance().convertVideo(path)) {
                            // The compressed output is read from a shared static field, so the
                            // conversion and the read are done together under one lock.
                            fileToUpload = MediaController.cachedFile;
                        } else {
                            fileToUpload = new File(path);
                        }
                    }
                    break;
                case FILE_TYPE_OTHER:
                    fileToUpload = new File(path);
                    break;
            }
            // getMimeType returns null for an unknown extension, and the catch swallows any
            // exception, so mimeType ends up empty or null; TextUtils.isEmpty treats both as empty
            // and picks the upload without metadata. Example: photo.jpg yields extension jpg,
            // which Android's map turns into image/jpeg, sent as the Content-Type.
            String mimeType = "";
            try {
                mimeType = getMimeType(fileToUpload.getAbsolutePath());
            } catch (Exception e) {
                //Ignore
            }

            TransferObserver transferObserver;
            if (!TextUtils.isEmpty(mimeType)) {
                ObjectMetadata objectMetadata = new ObjectMetadata();
                objectMetadata.setContentType(mimeType);
                transferObserver = transferUtility.upload(
                        S3Utils.getBucketName(),     /* The bucket to upload to */
                        key,    /* The key for the uploaded object */
                        fileToUpload,        /* The file where the data to upload exists */
                        objectMetadata
                );
            } else {
                transferObserver = transferUtility.upload(
                        S3Utils.getBucketName(),     /* The bucket to upload to */
                        key,    /* The key for the uploaded object */
                        fileToUpload        /* The file where the data to upload exists */
                );
            }
            transferObserver.setTransferListener(new TransferListener() {
                // A single DatabaseHelper is created with the listener and used for state changes;
                // onError builds its own.
                DatabaseHelper database = new DatabaseHelper(context);

                @Override
                public void onStateChanged(int id, TransferState state) {
                    // The database row and JUser are written before the Single is signalled, so
                    // subscribers see the stored status already updated.
                    if (TransferState.COMPLETED == state) {
                        Log.d("JSON", "REQUEST upload done" + state);
                        jUser.save(context);
                        database.updateStatusInDataBase(MEDIA_TABLE_NAME, key, UPLOAD_DONE, "Success");
                        // In RxJava 2, signalling an error to a disposed emitter is routed to the
                        // global error handler instead of being dropped, which is why each emit is
                        // guarded.
                        if (!s.isDisposed())
                            s.onSuccess(key);
                    } else if (TransferState.FAILED == state) {
                        Log.d("JSON", "REQUEST upload failed" + state);
                        // Drops the failed transfer's stored record from TransferUtility before
                        // the row is marked UPLOAD_FAILED.
                        transferUtility.deleteTransferRecord(id);
                        database.updateStatusInDataBase(MEDIA_TABLE_NAME, key, UPLOAD_FAILED, "Failed");
                        if (!s.isDisposed())
                            s.onError(new Exception("Upload failed"));
                    }
                }

                @Override
                public void onProgressChanged(int id, long current, long total) {
                    //Ignore
                }

                @Override
                public void onError(int id, Exception message) {
                    // The exception's message is stored as the failure reason, unlike the fixed
                    // "Failed" text used for the FAILED state.
                    new DatabaseHelper(context).updateStatusInDataBase(MEDIA_TABLE_NAME
                            , key
                            , UPLOAD_FAILED
                            , message.getMessage());
                    if (!s.isDisposed())
                        s.onError(message);
                }
            });

            // These checks only log the state right after the upload is queued; the Single is
            // completed solely from the listener.
            if (TransferState.COMPLETED == transferObserver.getState()) {
                Log.e(TAG2, "COMPLETED");

            } else if (TransferState.FAILED == transferObserver.getState()) {
                Log.e(TAG2, "FAILED");

            }
            Log.d("YourActivity", "Bytes Transferrred: " + transferObserver.getBytesTransferred());
            Log.d("YourActivity", "Bytes Total: " + transferObserver.getBytesTotal());

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Looks up the MIME type for the extension that MimeTypeMap pulls from the string; it returns
     * null when that extension is not in Android's map. Example: /sdcard/clip.mp4 gives mp4 and
     * then video/mp4.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Recursively sums file lengths in bytes; a plain file returns its own length. Example: a
     * folder holding files of 100 and 250 bytes plus a subfolder with a 50-byte file gives 400.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                size += getFolderSize(file);
            }
        } else {
            size = dir.length();
        }
        return size;
    }
}
