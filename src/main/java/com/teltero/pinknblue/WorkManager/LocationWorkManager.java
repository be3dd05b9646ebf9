/*
 * Refreshes the cached city list for the home feed with one synchronous request. The user id
 * decides whether the work runs, and the auth header goes with the request. HTTP and network
 * failures are retried and a reply that cannot be parsed fails for good. A parsed reply that is
 * unsuccessful or has no cities leaves the old cache in place.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.locationmodel.LocationHomeModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Worker that refreshes the home-feed city list ("getCity") and caches the reply on JUser
 * (getLocationResult), where the home screen and the location picker read it first instead of
 * asking the server. Only a successful reply with at least one city replaces the cache.
 */
public class LocationWorkManager extends Worker {

    private String TAG = "dLocationWorkManager";

    public LocationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        JUser jUser = JUser.getInstance(getApplicationContext());
        if (jUser == null || TextUtils.isEmpty(jUser.getUserId())) {
            // Nobody is logged in; success ends the work without rescheduling it.
            return Result.success();
        }
        try {
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Response<ResponseBody> response = apiInterface.getLocationForHome(jUser.getHeader()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return Result.retry();
            }
            // The raw text is kept because the cache stores the reply exactly as received, not the
            // parsed model.
            String locationResponse = response.body().string();
            Utils.PnBLog(TAG, " Location Response : " + locationResponse);
            LocationHomeModel locationHomeModel = APIClient.getGsonAsConvert().fromJson(locationResponse, LocationHomeModel.class);
            if (locationHomeModel != null && Boolean.TRUE.equals(locationHomeModel.isSuccess())
                    && locationHomeModel.getData() != null && locationHomeModel.getData().size() > 0) {
                jUser.setLocationResult(locationResponse);
                jUser.save(getApplicationContext());
            }
            // Also reached when the reply was not cached, so an empty city list is not retried.
            return Result.success();
        } catch (IOException e) {
            Log.e(TAG, "getCity failed: ", e);
            return Result.retry();
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "getCity reply not understood: ", e);
            // Unlike retry, failure stops WorkManager from running this request again.
            return Result.failure();
        }
    }
}
