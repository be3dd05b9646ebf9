/*
 * Carries out the repository contract by running Retrofit calls synchronously inside deferred
 * RxJava 1 observables. The network work therefore runs when a subscriber arrives, on whatever
 * scheduler that subscriber chose. getProductList chooses its endpoint from isFrom, blocks on
 * execute, and emits the body as a single item.
 */
package com.teltero.pinknblue.rf;

import android.text.TextUtils;

import com.teltero.pinknblue.rf.domain.DataRepository;
import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func0;

public class MyDataRepository implements DataRepository {
    @Override
    public Observable<RfProductList> getProductList(String header,ProductQueryModel bodyModel,String isFrom) {
        // defer delays the blocking request until subscription, so calling getProductList alone
        // sends nothing, and each new subscription sends a new request.
        return Observable.defer(new Func0<Observable<RfProductList>>() {
            @Override
            public Observable<RfProductList> call() {
                return Observable.just(rfGetProductList(header,bodyModel,isFrom));
            }
        });
    }

    private RfProductList rfGetProductList(String header,ProductQueryModel bodyModel,String isFrom) {
        Call<RfProductList> rfProductListCall;

        // Both "home" and "see_all" use the offer endpoint. Any other value, null included, uses
        // the plain list endpoint, because TextUtils.equals tolerates null.
        if (TextUtils.equals("home", isFrom)) {
            rfProductListCall = PnbManager.getPnbService().getProductOfferList(header,bodyModel);
        } else if (TextUtils.equals("see_all", isFrom)) {
            rfProductListCall = PnbManager.getPnbService().getProductOfferList(header,bodyModel);

        } else {
            rfProductListCall = PnbManager.getPnbService().getProductList(header,bodyModel);
        }
        try {
            // execute blocks the calling thread, which is why AppUseCase subscribes on the io
            // scheduler.
            Response<RfProductList> response = rfProductListCall.execute();
            if (response.isSuccessful()) {
                if (response != null) {
                    return response.body();
                }
            }
        } catch (Exception e) {
            // Wrapping the exception lets it leave call() unchecked and end the stream with an
            // error.
            throw new RuntimeException(e);
        }
        // Null covers a non-2xx response; a thrown exception reaches subscribers through onError.
        return null;
    }

    @Override
    public Observable<String> xmppSignUp(final String bodyModel) {
        return Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(xmppSignUpW(bodyModel));
            }
        });
    }

    private String xmppSignUpW(String bodyModel) {
        return null;
    }
}
