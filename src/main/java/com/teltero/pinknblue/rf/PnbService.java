/*
 * Retrofit declarations for two JSON POST endpoints that share a request body and a response type.
 * The caller passes the Authorization header value on each call.
 */
package com.teltero.pinknblue.rf;

import com.teltero.pinknblue.servermanager.responsemodel.rfproductlist.RfProductList;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductQueryModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PnbService {
    @Headers({"Accept: application/json","Content-type: application/json"})
    @POST("/ecom/product/list")
    Call<RfProductList> getProductList(@Header("Authorization") String token, @Body ProductQueryModel queryModel);

    /**
     * Used by MyDataRepository when isFrom is "home" or "see_all".
     */
    @Headers({"Accept: application/json","Content-type: application/json"})
    @POST("/ecom/product/offer")
    Call<RfProductList> getProductOfferList(@Header("Authorization") String token, @Body ProductQueryModel queryModel);

}
