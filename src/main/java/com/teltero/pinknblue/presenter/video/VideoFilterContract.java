/*
 * Pairs the view and presenter interfaces for the video filter screen, whose one result callback
 * delivers the parsed language filter list.
 */
package com.teltero.pinknblue.presenter.video;

import android.content.Context;

import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfvideofilterlanguage.RfLanguageFilter;

/**
 * Video~
 */

public class VideoFilterContract {

    /**
     * Has no progress or failure callbacks, so the filter presenter reports errors only through a
     * toast.
     */
    public interface VideoFilterView {
        void initView();
        void getBundleData();
        void getLanguageListResponse(RfLanguageFilter rfLanguageFilter);
    }

    public interface VideoFilterPresenter{
        void callGetApi(Context context, String url, GetRequestModel getRequestModel, CommonValueModel commonValueModel);
        void callPostApi(Context context, String url, PostRequestModel postRequestModel, CommonValueModel commonValueModel);
    }

}
