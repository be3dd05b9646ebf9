/*
 * Bound Android service that hands the system a single process-wide SyncAdapter binder and, on the
 * first bind, seeds the local contact tables from the phone book. When READ_CONTACTS is granted
 * and TableContacts is empty, a background thread clears the three tables, reads the phone book,
 * and saves the contacts in batches of 100, each batch in its own transaction. It then sets the
 * is_contact_sync_db preference and either starts a sync or broadcasts load_contacts_from_db. The
 * adapter is published through Utils before its binder is returned, so the import thread can reach
 * it.
 */
package com.teltero.pinknblue.service.services.mysyncadapter;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.service.services.tables.TableContacts;
import com.teltero.pinknblue.service.services.tables.TableEmail;
import com.teltero.pinknblue.service.services.tables.TablePhone;

import java.util.ArrayList;
import java.util.List;

public class SyncService extends Service {

    /**
     * Static, so every instance of this service in the process shares one adapter; it is read and
     * written only under sSyncAdapterLock.
     */
    private static SyncAdapter sSyncAdapter = null;
    private static final Object sSyncAdapterLock = new Object();
    private SharedPreferences spUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock makes sure that concurrent onCreate calls build only one adapter.
        synchronized (sSyncAdapterLock) {
            if (sSyncAdapter == null) {
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
        spUser = getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private void insertIntoDBFirstTime() {
        List<TableContacts> contactsList = new Select()
                .from(TableContacts.class)
                .orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();
        // The import runs only when no contact rows exist; any existing row makes this a no-op.
        if (contactsList.size() <= 0) {
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    // SQL <> is not true for -1 or NULL, so rows holding either value survive the
                    // wipe.
                    new Delete().from(TableEmail.class).where("Email <>?", "-1").execute();
                    new Delete().from(TablePhone.class).where("Phone <>?", "-1").execute();
                    new Delete().from(TableContacts.class).where("Identifier <>?", -1).execute();
                    ArrayList<CModel> listContacts = Utils.getContactsFromPhoneBookNew();

                    // A null phone book ends the thread without setting the preference or sending
                    // the broadcast.
                    if (listContacts == null) {
                        return;
                    }
                    // For example, 250 contacts give batches of 100, 100 and 50.
                    List<List<CModel>> partition = getBatches(listContacts,100);
                    for (List<CModel> list:partition) {
                        ActiveAndroid.beginTransaction();
                        try {
                            for (CModel model : list) {
                                insertContact(model);
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                    }

                    // commit() writes synchronously, which is acceptable here because this runs
                    // off the main thread.
                    spUser.edit().putBoolean("is_contact_sync_db", true).commit();
                    // With an idle adapter, a sync is started. If there is no adapter or a sync is
                    // already running, the UI is told to reload from the database instead.
                    if (Utils.getSyncAdapter() != null && !Utils.getSyncAdapter().isSyncing()) {
                        Utils.getSyncAdapter().checkForSync();
                    } else {
                        Intent intent = new Intent("load_contacts_from_db");
                        sendBroadcast(intent);
                    }
                }
            };
            // onBind runs on the main thread, so the database and phone-book work is moved to a
            // new thread.
            Thread myThread = new Thread(myRunnable);
            myThread.start();
        }
    }

    /**
     * Each batch is a subList view backed by the collection, so structurally changing the
     * collection invalidates the batches. Trace for 250 items and size 100: i=0 gives [0,100),
     * i=100 gives [100,200), and i=200 gives end=min(50,100)=50, so [200,250). An empty collection
     * yields no batches.
     */
    public ArrayList<List<CModel>> getBatches(ArrayList<CModel> collection, int batchSize) {
        ArrayList<List<CModel>> batches = new ArrayList<List<CModel>>();
        for (int i = 0; i < collection.size(); i += batchSize) {
            int end = Math.min(collection.size() - i, batchSize);
            batches.add(collection.subList(i, i + end));
        }
        return batches;
    }

    private void insertContact(CModel model) {
        TableContacts contact = new TableContacts();
        // A non-numeric id throws NumberFormatException, which escapes run() and stops the whole
        // import.
        contact.identifier = Long.parseLong(model.id);
        // The last word becomes the last name and the rest the first name: "Anna Maria Lopez"
        // gives "Anna Maria" and "Lopez". A single word becomes the first name with an empty last
        // name.
        String[] names = model.displayName.split(" ");
        if (names.length > 1) {
            contact.lastName = names[names.length - 1];
            String firstName = names[0];
            for (int j = 1; j < names.length - 1; j++) {
                firstName += " " + names[j];
            }
            contact.firstName = firstName;
        } else {
            contact.firstName = model.displayName;
            contact.lastName = "";
        }
        // The contact is saved first so the phone and email rows can reference its id.
        contact.save();

        // Called inside the batch transaction opened by insertIntoDBFirstTime, so this transaction
        // is nested in it.
        ActiveAndroid.beginTransaction();
        try {
            TablePhone phone = new TablePhone();
            // Only one phone row is stored per contact.
            phone.phone = model.phone;
            phone.contacts = contact;
            phone.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        ArrayList<String> emails = model.emails;
        ActiveAndroid.beginTransaction();
        try {
            for (int j = 0; j < emails.size(); j++) {
                TableEmail email = new TableEmail();
                email.email = emails.get(j);
                email.contacts = contact;
                email.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The import is gated on the permission, but the adapter binder is returned either way.
        if (getApplicationContext().getPackageManager().checkPermission(
                Manifest.permission.READ_CONTACTS, getApplicationContext().getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
            insertIntoDBFirstTime();
        }
        Utils.setSyncAdapter(sSyncAdapter);
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
