/*
 * Sets up contacts syncing through the Evernote job library: initContactsSyncJob registers the job
 * creator and builds a shared request, and scheduleContactSync submits it. Init must run first,
 * because scheduling does nothing while the request is null.
 */
package com.teltero.pinknblue.service.services.contactsmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class ContactsMgr {

    Context             context ;
    /**
     * Static so scheduleContactSync can use it without an instance, and each init call replaces
     * it.
     */
    static JobRequest cJobRequest;

    PNBContactsJob             contactsJob;
    SharedPreferences spUser;

    public ContactsMgr(Context context ) {
        this.context    = context ;
    }

    public void createSchdule() {
    }

    public void initContactsSyncJob() {
        contactsJob = new PNBContactsJob();

        JobManager.create(context).addJobCreator(contactsJob);
        spUser = context.getSharedPreferences("user", Context.MODE_PRIVATE);

        // These intervals define the execution window of the request.
        long mInitialSyncInterval   = TimeUnit.MINUTES.toMillis(5);
        long mSyncInterval          = TimeUnit.MINUTES.toMillis(15);

        contactsJob.setContactsMgr(this, context);

        // The job may start no earlier than 5 minutes and no later than 15 minutes after it is
        // scheduled.
        cJobRequest = new JobRequest.Builder("ContactsSync")
                .setExecutionWindow(mInitialSyncInterval, mSyncInterval)
                .build();
    }


    public static void scheduleContactSync(Boolean now) {
        if (cJobRequest != null) {
            cJobRequest.schedule();
        }
    }
}
