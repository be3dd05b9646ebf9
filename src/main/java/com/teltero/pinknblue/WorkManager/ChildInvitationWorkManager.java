/*
 * Refreshes the local child list after a child changes on the server and keeps the same child
 * selected. doWork reads the auth header from JUser and fetches the list synchronously. It then
 * notes the selected child's id, empties TableChildModel, saves every returned child, looks that
 * id up among the new rows, and writes the choice back to App and JUser before broadcasting.
 * Network errors and HTTP failures end in Result.retry; a reply that cannot be parsed or is not
 * marked successful ends in Result.failure, so WorkManager does not run it again.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.RfChildList;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Worker run for the silent pushes CHILD_UPDATE and CHILD_DELETE (input "child_id" and
 * "category_type"): it reloads the user's children from "v1/child-list" into TableChildModel,
 * keeps the selected child pointing at a row that still exists, and then broadcasts
 * "broadcast_silent_push" so the open screens re-read their child list.
 */
public class ChildInvitationWorkManager extends Worker {

    /**
     * Action of the broadcast sent at the end of doWork; a receiver must register for this exact
     * string to hear about the reload.
     */
    public static final String BROADCAST_SILENT_PUSH = "broadcast_silent_push";

    private String TAG = "dChildInvitationWorkManager";

    public ChildInvitationWorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        JUser jUser = JUser.getInstance(context);
        if (jUser == null || TextUtils.isEmpty(jUser.getHeader())) {
            // Without an auth header no request can be made; returning success rather than retry
            // stops WorkManager from rescheduling a run that cannot work.
            return Result.success();
        }
        String type = getInputData().getString("category_type");
        String childId = getInputData().getString("child_id");
        // type and childId are only logged; the reload below is the same whichever push started
        // it.
        Utils.PnBLog(TAG, " " + type + " child_id " + childId);

        RfChildList childList;
        try {
            APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
            Response<ResponseBody> response = apiInterface.getChildListInsideWorkManager(jUser.getHeader()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                return Result.retry();
            }
            // string() reads the body; an IOException while reading it is caught below and retried
            // like a network error.
            childList = APIClient.getGsonAsConvert().fromJson(response.body().string(), RfChildList.class);
        } catch (IOException e) {
            Log.e(TAG, "v1/child-list failed: ", e);
            return Result.retry();
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "v1/child-list reply not understood: ", e);
            return Result.failure();
        }
        // A missing success flag counts as false, so only an explicit success that carries a list
        // goes on to touch the table.
        if (childList == null || !Boolean.TRUE.equals(childList.isSuccess()) || childList.getChildList() == null) {
            return Result.failure();
        }

        // The selected child before the reload, so the same child stays selected afterwards.
        TableChildModel previous = App.getDefaultChild();
        String selectedChildId = previous != null ? previous.getChildId() : null;

        // Every row is removed before the new ones are saved, so children missing from the reply
        // disappear locally, and an empty list leaves the table empty.
        new Delete().from(TableChildModel.class).execute();
        for (RfChildList.RfChildModel child : childList.getChildList()) {
            TableChildModel row = new TableChildModel(childName(child),
                    String.valueOf(child.getRelationshipId()),
                    String.valueOf(child.getChild_id()),
                    String.valueOf(child.getChild_created_by_id()),
                    String.valueOf(child.getLatitude()),
                    String.valueOf(child.getLongitude()),
                    child.isMale(),
                    child.getChildKey(),
                    child.getDob(),
                    child.getOther_relationship(),
                    String.valueOf(child.getUser_child_rel_id()),
                    Boolean.TRUE.equals(child.isDummy()),
                    child.isExpecting());
            row.save();
        }

        List<TableChildModel> rows = new Select().from(TableChildModel.class).execute();
        // selectedPosition stays 0 when the old id is not found, which matches the fallback to
        // rows.get(0) below.
        int selectedPosition = 0;
        TableChildModel selected = null;
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (TextUtils.equals(rows.get(i).getChildId(), selectedChildId)) {
                    selectedPosition = i;
                    selected = rows.get(i);
                    break;
                }
            }
            if (selected == null && rows.size() > 0) {
                // The selected child was deleted: the first remaining child takes its place.
                selected = rows.get(0);
            }
        }
        // With no rows, selected is null and the default child is cleared, while the JUser
        // selected id, name, image and gender keep their earlier values because the block below is
        // skipped.
        App.setDefaultChild(selected);
        jUser.setSelectedChildPosition(selectedPosition);
        if (selected != null) {
            jUser.setSelectedChildId(selected.getChildId());
            jUser.setSelectedChildName(selected.getChildName());
            jUser.setSelectedChildImage(selected.getChildPic());
            jUser.setGender(selected.isMale());
        }
        // Stores a flag, not a count: three children give 1, none gives 0.
        jUser.setChildCount(rows != null && rows.size() > 0 ? 1 : 0);
        jUser.save(context);

        // Sent only after jUser.save, so a receiver that reads JUser sees the new selection.
        context.sendBroadcast(new Intent(BROADCAST_SILENT_PUSH));
        return Result.success();
    }

    /**
     * The child's name, or for a child without one a label: "Today" when the birth date is
     * missing, otherwise its age and "Boy" or "Girl", as the first-time child load does.
     */
    private String childName(RfChildList.RfChildModel child) {
        if (!TextUtils.isEmpty(child.getName())) {
            return child.getName();
        }
        String dob = child.getDob();
        // Without a dash the text cannot be split into date parts, so the label falls back to
        // "Today".
        if (TextUtils.isEmpty(dob) || !dob.contains("-")) {
            return "Today";
        }
        // The time part is dropped first: "2023-05-14 10:30:00" becomes "2023-05-14", which is
        // passed on as year 2023, month 5, day 14.
        String[] date = dob.split(" ")[0].split("-");
        return Utility.calculateChildAge(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]))
                + " " + child.boyOrGirl();
    }
}
