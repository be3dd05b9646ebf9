/*
 * Replaces the locally stored favourites with the list fetched from the server and tells
 * WorkManager whether to retry. doWork calls getAllFavouriteList, which runs the request
 * synchronously and sets a success flag. doWork then maps that flag to success or retry. An HTTP
 * error or an I/O failure leaves the flag false, so the work is retried later.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.activeandroid.query.Delete;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.database.tables.FavouriteTable;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.allfavourite.RFFavouriteModel;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class WorkManagerFavouriteList extends Worker {

    private String TAG = "dWorkManagerFavouriteList";
    /**
     * Set only when the server answers with an HTTP success code; it stays false otherwise.
     */
    private volatile boolean succeeded = false;


    public WorkManagerFavouriteList(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        JUser jUser = JUser.getInstance(getApplicationContext());
        getAllFavouriteList(jUser);
        // The call runs on this worker's thread, so the result is known here.
        return succeeded ? Result.success() : Result.retry();
    }

    private void getAllFavouriteList(JUser jUser) {
        Call<ResponseBody> call = APIClient.getClient(getApplicationContext()).create(APIInterface.class).getAllFavouriteList(jUser.getHeader());
        try {
            // execute blocks until the response arrives, and network failures surface as
            // IOException.
            Response<ResponseBody> response = call.execute();
            if (response.isSuccessful()) {
                String stringResponse = response.body().string();
                Utils.PnBLog(TAG, " getFavList " + stringResponse);
                RFFavouriteModel rfFavouriteModel = APIClient.getGsonAsConvert().fromJson(stringResponse, RFFavouriteModel.class);
                // The table is cleared only after the success flag is checked, so a parsable
                // but unsuccessful response keeps the favourites stored locally.
                if (rfFavouriteModel != null && rfFavouriteModel.isSuccess()) {
                    // All rows are deleted before the new ones are saved, so the table mirrors the
                    // server list; an empty list leaves the table empty.
                    new Delete().from(FavouriteTable.class).execute();
                    List<RFFavouriteModel.Datum> favouriteArrayList = rfFavouriteModel.getAllfavouriteList();
                    for (RFFavouriteModel.Datum data : favouriteArrayList) {
                        FavouriteTable contentTable = new FavouriteTable(data.getId(), data.getType());
                        contentTable.save();
                    }
                }
                // Any HTTP success counts, even when the body reports failure, so such a response
                // is not retried.
                succeeded = true;
            }
        } catch (IOException e) {
            // Network or body-read failures are printed and leave the flag false, which gives
            // Result.retry.
            e.printStackTrace();
        }
    }
}
