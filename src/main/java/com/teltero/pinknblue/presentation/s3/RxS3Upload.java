/*
 * Wraps an S3 TransferUtility upload of the file at a given path in an RxJava 1 Observable.
 * Nothing starts until subscription. The transfer is then queued on an io thread, using the S3
 * client and bucket name read from Utils at that moment. A listener forwards completion and errors
 * to the subscriber, which receives them on the Android main thread.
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

public class RxS3Upload {

    /**
     * tag is both the S3 object key and the value emitted on success, so the key passed in comes
     * back unchanged in onNext and tells the subscriber which upload finished.
     */
    public static Observable<String> start(final Context context,final String tag,final String path){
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

                        File file = new File(path);

                        // upload() returns an observer at once while TransferUtility sends the
                        // file, so this call method ends before the transfer does.
                        TransferObserver transferObserver =
                                transferUtility.upload(Utils.getBucketName(),tag,file);


                        transferObserver.setTransferListener(new TransferListener() {
                            @Override
                            public void onStateChanged(int id, TransferState state) {
                                // Success is signalled only by onNext with the key; a FAILED state
                                // is just logged, so subscribers learn of problems only through
                                // onError.
                                if(TransferState.COMPLETED == state){
                                    // This check stops emissions to a subscriber that has already
                                    // unsubscribed.
                                    if (!emitter.isUnsubscribed()) {
                                        emitter.onNext(tag);
                                    }
                                }
                                else if(TransferState.FAILED == state)
                                    Utils.PnBLog("dRxS3Upload "," failed");
                            }

                            @Override
                            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                            }

                            @Override
                            public void onError(int id, Exception ex) {
                                if (!emitter.isUnsubscribed()) {
                                    emitter.onError(ex);
                                }
                                Utils.PnBLog("dRxS3Upload "," ex "+ex.getMessage());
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
