/*
 * Uploads a given File to S3 under a caller-chosen key and exposes the transfer as an RxJava 1
 * Observable. Subscribing builds a TransferUtility from the S3 client in Utils on an io thread and
 * starts the upload to the bucket named by Utils. A listener turns a COMPLETED state into onNext
 * with the key and a transfer error into onError, both observed on the Android main thread.
 */
package com.teltero.pinknblue.presentation.s3;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.teltero.pinknblue.Utils.Utils;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxS3UploadChat {

    /**
     * The key doubles as the emitted value, so a caller uploading several files can tell which one
     * finished.
     */
    public static Observable<String> start(final Context context, final String key, final File flToUpload){
        return Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> emitter)
                    {

                        AmazonS3Client s3Client = Utils.getAmazonS3Client();

                        TransferUtility transferUtility =
                                TransferUtility.builder()
                                        .context(context)
                                        .s3Client(s3Client)
                                        .build();

                        // upload() hands the work to TransferUtility and returns an observer
                        // straight away, so progress reaches this code only through the listener
                        // below.
                        TransferObserver transferObserver =
                                transferUtility.upload(Utils.getBucketName(),key, flToUpload);


                        transferObserver.setTransferListener(new TransferListener() {
                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                // Unlike the path-based uploader, every state other than
                                // COMPLETED, FAILED included, is ignored here without logging.
                                if (TransferState.COMPLETED == state) {
                                    if (!emitter.isUnsubscribed()) {
                                        emitter.onNext(key);
                                    }
                                }
                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                            }

                            @Override
                            public void onError(int id, Exception ex) {
                                // Checked so that an error is not delivered to a subscriber that
                                // has already unsubscribed.
                                if (!emitter.isUnsubscribed()) {
                                    emitter.onError(ex);
                                }
                            }
                        });


                        TransferState transferState = transferObserver.getState();

                        if(transferState == TransferState.COMPLETED){

                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
