/*
 * Data-source contract returning RxJava 1 observables; AppUseCase applies the thread scheduling
 * around these observables.
 */
package com.teltero.pinknblue.rf.domain;

import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;

import rx.Observable;

public interface DataRepository {
    Observable<RfProductList> getProductList(String header, ProductQueryModel bodyModel, String isFrom);

    Observable<String> xmppSignUp(String bodyModel);

}
