/*
 * Owns its own MyDataRepository and one subscription; onStop cancels that subscription unless it
 * has already been cancelled.
 */
package com.teltero.pinknblue.rf.domain;

import com.teltero.pinknblue.rf.MyDataRepository;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class SignUpTypeUserCase {
    private DataRepository dr;
    private Subscription subscription = Subscriptions.empty();

    public SignUpTypeUserCase() {
        dr = new MyDataRepository();
    }

    public void onStop() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
