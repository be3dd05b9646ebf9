/*
 * Requests home screen data for one child and caches the raw JSON in the home_data table. The
 * request is made asynchronously through a Retrofit callback, so doWork returns success as soon as
 * the call is enqueued, whatever the response. Only a successful, parsable response replaces the
 * cached row.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.homenewui.fragment.model.HomeDataModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkManagerGetHomeData extends Worker {

    public static final String CHILD_ID = "childId";
    public static final String HEADER = "header";

    public static final String TAG = "dWorkManagerGetHomeData";

    public WorkManagerGetHomeData(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {

        JUser jUser = JUser.getInstance(getApplicationContext());
        // The child id comes from the work input and defaults to 0 when it is absent.
        int childId = getInputData().getInt(CHILD_ID, 0);
        // The call is sent only when the user has an id; the header is taken from the same user
        // object.
        if (jUser != null && jUser.getUserId() != null)
            APIClient.getClient(getApplicationContext()).create(APIInterface.class).getHomeDataFromServerFromWorkManager(jUser.getHeader(), childId, 0, 0).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful() && response.body() != null) {

                        String responseWorkManager = null;
                        try {
                            // If reading the body fails the string stays null; Gson parses a null
                            // string to null, so nothing is cached.
                            responseWorkManager = response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Utils.PnBLog(TAG, " responseWorkManager " + responseWorkManager);
                        HomeDataModel responseModel = APIClient.getGsonAsConvert().fromJson(responseWorkManager, HomeDataModel.class);
                        // The table is cleared and the raw body stored as a single row with key 0,
                        // so only the latest response is kept.
                        if (responseModel != null && responseModel.getSuccess()) {
                            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                            databaseHelper.deleteAllRowsOFTable("home_data");
                            databaseHelper.insertRowDataIntoDataBase("home_data", 0, responseWorkManager);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });

        // Success is returned before the callback runs, so failures in the call are never retried
        // by WorkManager.
        return Result.success();
    }
}
