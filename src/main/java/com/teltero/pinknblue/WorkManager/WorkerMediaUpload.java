/*
 * Schedules uploads for the rows stored in the media_upload table. Rows with upload_status 1 are
 * deleted first; then one WorkerMediaUploadSingle request is built for each row with status 0 and
 * then for each row with status 2, each carrying that row's key, path and type. All requests are
 * passed in one beginWith call, so they start together as one set. When the table has no rows, the
 * unique work named "media_upload_work" is cancelled instead. The result is success in every case.
 */
package com.teltero.pinknblue.WorkManager;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.teltero.pinknblue.database.DatabaseHelper;

import java.util.ArrayList;

public class WorkerMediaUpload extends Worker {
    public WorkerMediaUpload(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {

        ArrayList<OneTimeWorkRequest> arrWorkRequest = new ArrayList<>();
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());

        if (databaseHelper.ifTableContainsRow("media_upload")) {

            // Rows with status 1 are removed before the queries, so they are never queued again.
            databaseHelper.deleteTableRowWhere("media_upload", "upload_status", "1");

            Cursor cursor = databaseHelper.getDataFromTable("media_upload", "upload_status", "0");

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String key = cursor.getString(cursor.getColumnIndex("media_key"));
                    String path = cursor.getString(cursor.getColumnIndex("media_path"));
                    int file_type = cursor.getInt(cursor.getColumnIndex("media_type"));

                    // These keys must match the ones the single-upload worker reads from its input
                    // data.
                    Data data = new Data.Builder()
                            .putString("key", key)
                            .putString("path", path)
                            .putInt("file_type", file_type)
                            .build();

                    OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(WorkerMediaUploadSingle.class)
                            .setInputData(data)
                            .build();
                    arrWorkRequest.add(oneTimeWorkRequest);
                }
            }


            // Status 2 rows are added after the status 0 rows, in the same list.
            Cursor cursor1 = databaseHelper.getDataFromTable("media_upload", "upload_status", "2");

            if (cursor1.getCount() > 0) {
                while (cursor1.moveToNext()) {
                    String key = cursor1.getString(cursor1.getColumnIndex("media_key"));
                    String path = cursor1.getString(cursor1.getColumnIndex("media_path"));
                    int file_type = cursor1.getInt(cursor1.getColumnIndex("media_type"));

                    Data data = new Data.Builder()
                            .putString("key", key)
                            .putString("path", path)
                            .putInt("file_type", file_type)
                            .build();

                    OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(WorkerMediaUploadSingle.class)
                            .setInputData(data)
                            .build();
                    arrWorkRequest.add(oneTimeWorkRequest);
                }
            }

            // Enqueues only when at least one request was built, so a table holding only status 1
            // rows enqueues nothing.
            if (!arrWorkRequest.isEmpty()) {
                WorkManager.getInstance().beginWith(arrWorkRequest).enqueue();
            }
        }else{
            // An empty table means nothing is left to upload, so the named unique work is
            // cancelled.
            WorkManager.getInstance().cancelUniqueWork("media_upload_work");
        }

        return Result.success();
    }
}
