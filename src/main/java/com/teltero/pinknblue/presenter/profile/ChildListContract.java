/*
 * Defines the child list screen's view callbacks and the presenter's GET and POST entry points;
 * the presenter shows and dismisses the progress dialog around requests and returns the
 * remove-parent reply to the view as raw text with its CommonValueModel.
 */
package com.teltero.pinknblue.presenter.profile;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;

public class ChildListContract {
    public interface ChildListView {
        void initView();
        void removeParentResponse(String strServerResponse, CommonValueModel commonValueModel);
        void showProgressDialog();
        void dismissProgressDialog();
    }

    public interface ChildListPresenter {
        void callGetApi(Context context, String strUrl, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String strUrl, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }
}
