/*
 * Callback contract for web API calls: success and failure each receive the text, API name,
 * disposable and identifier, plus a request to open a sharing dialog.
 */
package com.teltero.pinknblue.listener;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;

import io.reactivex.disposables.Disposable;

public interface WebApiResultListener {

    void onSuccess(String result, String apiName,Disposable disposable, CommonValueModel apiIdentifier);

    void onFailure(String error, String apiName, Disposable disposable, CommonValueModel apiIdentifier);

    void onOpenSharingDialog(String imageUrl,String description);
}
