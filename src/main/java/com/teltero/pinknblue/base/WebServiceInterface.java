package com.teltero.pinknblue.base;

import android.content.Context;

import com.teltero.pinknblue.listener.WebApiResultListener;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.DeleteRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumCategoryModel;

// Interface of methods used for Api
public interface WebServiceInterface {
    /**
     * Executes a GET request; results are delivered through the listener set with
     * setWebApiResultListener.
     */
    void executeGetApiCall(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);


    /**
     * Executes a POST request.
     *
     * @param url web service url
     */
    void executePostApiCall(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    /**
     * Executes a PUT request.
     *
     * @param url web service url
     */
    void executePutApiCall(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);

    // Set web api callback listener
    void setWebApiResultListener(WebApiResultListener webApiResultListener);

    /**
     * Executes a DELETE request with the given request model and shared values.
     */
    void executeDeleteApiCall(Context context, String url, DeleteRequestModel deleteRequestModel, CommonValueModel commonValueModel);

    /**
     * Download the file described by categoryModel.
     *
     * @param context       context to download
     * @param fileName      name of file with which it should be stored
     * @param categoryModel data model of the file to download
     */
    void setFileToDownload(Context context, String fileName, ForumCategoryModel categoryModel);

}
