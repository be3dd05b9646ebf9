/*
 * Defines the two roles of the favorites screen. The presenter fetches favorites through
 * callFavoritesApi, and the view receives one list of display sections together with a total for
 * each category.
 */
package com.teltero.pinknblue.presenter.favorites;

import android.content.Context;

import com.teltero.pinknblue.homenewui.fragment.model.displaymodel.HomeDisplayModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;

import java.util.ArrayList;

public class FavoritesContract {
    public interface FavoritesView{
void initView();
        /**
         * The totals arrive in this fixed order: blog, forum, hospital, school, countEComm, video,
         * moment. Callers must match arguments by position, not by name.
         */
        void onFavoritesSuccess(ArrayList<HomeDisplayModel> homeDisplayModelArrayList, int countBlog, int countForm, int countHospital, int countSchool, int countEComm, int countVideo, int countMoment);
        void showErrorMessage(String message);
        void dismissProgressDialog();
        void getBundle();

        void showProgressDialog();
    }
    public interface FavoritesPresenter{
        void callFavoritesApi(Context context, String apiName, GetRequestModel getRequestModel_, CommonValueModel commonValueModel);
    }
}
