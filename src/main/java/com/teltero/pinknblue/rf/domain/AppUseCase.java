/*
 * Lazily created singleton that runs repository observables on the io scheduler and delivers their
 * results on the Android main thread. The repository is static and made on the first getAppUseCase
 * call. Only the latest subscription is kept.
 */
package com.teltero.pinknblue.rf.domain;

import com.teltero.pinknblue.rf.MyDataRepository;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class AppUseCase {
    private static DataRepository dr;
    private static AppUseCase appUseCase;
    /**
     * Starting from an empty subscription means unSubscribe is harmless before any request has
     * been made.
     */
    private Subscription subscription = Subscriptions.empty();

    public static AppUseCase getAppUseCase() {
        if (dr == null) {
            dr = new MyDataRepository();
        }
        if (appUseCase == null) {
            appUseCase = new AppUseCase();
        }
        return appUseCase;
    }

    public void getProductList(Subscriber<RfProductList> subscriber, String header, ProductQueryModel bodyModel, String isFrom) {

        // This replaces the stored subscription without cancelling the earlier one, so unSubscribe
        // only stops the most recent request.
        subscription = dr.getProductList(header,bodyModel,isFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void xmppSignUp(Subscriber<String> subscriber, String bodyModel) {

        subscription = dr.xmppSignUp(bodyModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void unSubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
