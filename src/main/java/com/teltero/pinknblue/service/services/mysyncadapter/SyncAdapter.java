/*
 * Keeps the phone's contact list in step with a server contact store, then pulls back server user
 * data for those contacts. Three triggers lead to checkForSync: a ContactsContract observer
 * registered in the two-argument constructor, onPerformSync with its repeating timer, and the
 * three-argument constructor. checkForSync reads two flags from the "user" preferences. It then
 * either uploads every contact in add batches (syncFirstTime, rfSyncFirst), or diffs the phone
 * list against TableContacts and sends add, update and delete batches (syncAgain, rfUpdateContact,
 * updateDataInBack, rfUpdateToDB). Both paths end in getPNBUserList, which writes server data onto
 * TableContacts rows and broadcasts "load_contacts_from_db". The isSyncing flag, the
 * firstSyncCount and count counters and the preference flags are shared across worker threads, the
 * timer thread and network callbacks.
 */
package com.teltero.pinknblue.service.services.mysyncadapter;

import android.Manifest;
import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.rf.PnbManager;
import com.teltero.pinknblue.rf.PnbService;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.service.services.sync.Add;
import com.teltero.pinknblue.service.services.sync.Contacts;
import com.teltero.pinknblue.service.services.sync.SyncModel;
import com.teltero.pinknblue.service.services.sync.Update;
import com.teltero.pinknblue.service.services.tables.TableContacts;
import com.teltero.pinknblue.service.services.tables.TableEmail;
import com.teltero.pinknblue.service.services.tables.TablePhone;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Number of first-sync batches still waiting for a reply with success true. syncFirstTime sets
     * it, each such reply in rfSyncFirst lowers it by one, and reaching zero marks the first sync
     * done.
     */
    private int firstSyncCount;
    private String TAG = "dSyncAdapter";
    /**
     * Guard against starting a second sync. checkForSync sets it; rejected or failed first-sync
     * replies clear it, and so does the end of each getPNBUserList reply or failure.
     */
    private boolean isSyncing = false;
    /**
     * Retry budget for getPNBUserList, lowered by one on each failed, rejected or empty reply.
     * Trace from 5: failures take it to 4, 3, 2, 1 and 0 with a retry each time, and the sixth
     * failure leaves it at -1 with no retry, so a failing run costs at most six requests. It is
     * set back to 5 only when the contact list is broadcast.
     */
    private int count = 5;
    private int syncPeriod = 120000;
    private Timer pnbSync;
    /**
     * True while a user-list request has been started and not yet answered; getPNBUserList does
     * nothing while it is set, so a second call during a pending request is dropped.
     */
    Boolean isGettingDataFromCloud = false;
    Context context;
    /**
     * Private "user" preferences; its is_first_time_sync and is_contact_sync_db flags decide which
     * path checkForSync takes.
     */
    private SharedPreferences spUser;
    AppUseCase appUseCase = AppUseCase.getAppUseCase();

    /**
     * Stores the context and preferences and, only when READ_CONTACTS is granted, watches the
     * contacts URI. Unlike the three-argument constructor, it starts no sync itself; the first run
     * comes from the observer or from onPerformSync.
     */
    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
        spUser = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        int permissionCheck = context.getPackageManager().checkPermission(Manifest.permission.READ_CONTACTS,
                context.getPackageName());

        // Without the permission no observer is registered, so phone book edits are picked up only
        // through onPerformSync and its timer. The argument true also reports changes under child
        // URIs of the contacts URI.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            context.getContentResolver().registerContentObserver(
                    ContactsContract.Contacts.CONTENT_URI,
                    true, new MyContentObserver());
        }

    }

    /**
     * Reacts to any contacts change by asking checkForSync to start a run; the isSyncing guard
     * there ignores notifications that arrive while a sync is running.
     */
    public class MyContentObserver extends ContentObserver
    {
        public MyContentObserver()
        {
            // With no Handler, onChange is called directly on the thread that delivers the
            // notification instead of being posted to a looper.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange)
        {
            super.onChange(selfChange);

            // A change seen while offline is not queued, but it is still caught later because
            // syncAgain compares the whole phone list with the table on every run.
            if(!Utils.isNetworkAvailableWithOutUI()) return;
            checkForSync();
        }

        /**
         * Also receives notifications caused by writes from this same process.
         */
        @Override
        public boolean deliverSelfNotifications()
        {
            return true;
        }
    }

    /**
     * Starts a sync check right away but registers no contacts observer, so with this constructor
     * changes are seen only through onPerformSync.
     */
    public SyncAdapter(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        this.context = context;
        spUser = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        checkForSync();
    }

    public boolean isSyncing() {
        return isSyncing;
    }
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {

        // Offline, the method returns before replacing the timer, so a timer set up by an earlier
        // call keeps running.
        if(!Utils.isNetworkAvailableWithOutUI()) return;
        // From Android M on, a named timer repeats checkForSync every syncPeriod ms, which is
        // 120000, or 2 minutes, starting now. Each call to onPerformSync replaces the previous timer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pnbSync != null) pnbSync.cancel();
            pnbSync = new Timer("pnb_sync");
            // Scheduling with a Date and a period runs the first check at once. Each later run is
            // timed from when the previous run actually started, and runs on the timer's own
            // thread.
            pnbSync.schedule(new TimerTask() {
                @Override
                public void run() {
                    checkForSync();
                }
            }, new Date(), syncPeriod);
        } else {
            if(!Utils.isNetworkAvailableWithOutUI()) return;
            checkForSync();
        }
    }

    /**
     * Picks the sync mode from two preferences. When the first sync is done and the contact
     * database is ready, it runs an incremental sync. On a first sync once the local table has
     * been filled, it runs a full upload. isSyncing is checked and then set without locking, so
     * two callers at the same moment could both start.
     */
    public void checkForSync() {
        // Missing keys count as a first sync not yet done and a contact database not ready, so a
        // fresh install takes the full-upload branch.
        Boolean isFirstTimeSync = spUser.getBoolean("is_first_time_sync", true);
        Boolean isContactSyncDb = spUser.getBoolean("is_contact_sync_db", false);
        if (!isSyncing && !isFirstTimeSync && isContactSyncDb) {
            isSyncing = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    syncAgain();
                }
            }).start();
        } else {
            // When the first sync is done but is_contact_sync_db is still false, neither branch
            // runs and the call does nothing.
            if (!isSyncing && isFirstTimeSync) {
                isSyncing = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the row count matters here; the ordering has no effect on the
                        // decision.
                        List<TableContacts> listDB = new Select().from(TableContacts.class).orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();
                        // The full upload runs only once contacts are stored locally. Otherwise
                        // isSyncing is cleared so a later call can start it.
                        if (listDB.size() > 0) {
                            syncFirstTime();
                        } else {
                            isSyncing = false;
                        }
                    }
                }).start();
            }
        }
    }
    /**
     * Takes the identifier as a string, so a non-numeric value throws NumberFormatException out to
     * the caller. Phone and email rows that reference the contact's row id are removed before the
     * contact row itself, so no child rows are left pointing at a deleted id. Only the first
     * matching row is removed; an identifier with no row changes nothing.
     */
    private void deleteFromDB(String deleteContactId) {
        List<TableContacts> dbIdentifier = new Select().from(TableContacts.class).where("Identifier =?", Long.parseLong(deleteContactId)).execute();
        if (dbIdentifier.size() > 0) {
            new Delete().from(TablePhone.class).where("Contacts =?",
                    dbIdentifier.get(0).getId()).execute();
            new Delete().from(TableEmail.class).where("Contacts =?",
                    dbIdentifier.get(0).getId()).execute();
            dbIdentifier.get(0).delete();
        }
    }

    /**
     * Reads the full contact list and uploads it in add-only batches of 1000. Example: 2,500
     * contacts give batches of 1000, 1000 and 500, so firstSyncCount starts at 3 and the first
     * sync is marked done only after all three replies report success.
     */
    private void syncFirstTime() {
        ArrayList<CModel> listDb = Utils.getContactsFromPhoneBookNew();
        if (listDb == null) {
            return;
        }
        List<List<CModel>> batches = this.getBatches(listDb, 1000);
        int batch = batches.size();
        firstSyncCount = batch;

        ArrayList<CModel> add;
        ArrayList<CModel> delete;
        List<CModel> listCmodel;
        SyncModel syncModel;
        String s;
        for (int i = 0; i < batch; i++) {
            add = new ArrayList<>();
            delete = new ArrayList<>();
            List<CModel> list = batches.get(i);
            listCmodel = list;
            // Argument order matters: convertToJson takes add, delete and update in that order, so
            // the batch lands in the add section and the two empty lists fill the delete and
            // update sections.
            s = convertToJson(listCmodel, delete, add);
            PnbService pnbService = PnbManager.getPnbService();
            Gson gson = Utils.getGson();
            // The payload is built as a JSON string by convertToJson and parsed back into the
            // SyncModel that the request takes.
            syncModel = gson.fromJson(s, SyncModel.class);
            rfSyncFirst(pnbService, syncModel);
        }
        // The requests run asynchronously through enqueue, so this check runs straight after
        // queueing them. With at least one batch the count is still above zero here, and the flag
        // is not cleared on this path. Here it is cleared only when there were no batches to send;
        // otherwise the last successful callback clears it.
        if (firstSyncCount <= 0) {
            spUser.edit().putBoolean("is_first_time_sync", false).commit();
            getPNBUserList();
        }
    }

    /**
     * A batch that fails is not sent again here: a false "success", a parse error, an unsuccessful
     * HTTP status and a network failure all clear isSyncing, so the next checkForSync (the sync
     * timer or a phone book change) starts the first sync over.
     */
    private void rfSyncFirst(PnbService service, SyncModel syncModel) {
        if(!Utils.isNetworkAvailableWithOutUI()) return;
        APIInterface apiService = APIClient.getClient(context).create(APIInterface.class);
        // enqueue returns at once and the reply arrives later through the callback, so the loop in
        // syncFirstTime queues every batch without waiting for any reply.
        Call<ResponseBody> call = apiService.onContactSync2(JUser.getInstance(context).getHeader(), syncModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("webservice", "\nRaw Response:" + response.raw().toString());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String response2 = response.body().string();
                        // getBoolean throws when the reply has no boolean "success" field; that
                        // lands in the catch below and clears isSyncing, like a rejected batch.
                        Boolean success = new JSONObject(response2).getBoolean("success");
                        if (success) {
                            // The last successful batch marks the first sync as done.
                            firstSyncCount--;
                            if (firstSyncCount <= 0) {
                                // commit writes the flag before returning, so once isSyncing is
                                // cleared the next checkForSync takes the incremental path.
                                spUser.edit().putBoolean("is_first_time_sync", false).commit();
                                getPNBUserList();
                            }
                        } else {
                            isSyncing = false;
                        }
                    } catch (Exception e) {
                        isSyncing = false;
                    }

                } else {
                    Log.d("webservice", "\nError body response:" + new Gson().toJson(response.errorBody()));
                    isSyncing = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("webservice", "\nFailure Response: " + t.getMessage());
                isSyncing = false;

            }
        });

    }

    /**
     * Fetches the server's user list for the signed-in user and copies ids, names, picture and
     * chat fields onto matching TableContacts rows. thread.run() executes the runnable on the
     * calling thread rather than on a new one; the network call itself still runs asynchronously
     * through enqueue. When a request is already pending, the call is dropped.
     */
    private void getPNBUserList() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                isGettingDataFromCloud = true;
                final APIInterface apiService = APIClient.getClient(context).create(APIInterface.class);
                Call<SyncContact> call = apiService.getPnbUserListForChat(JUser.getInstance(context).getHeader());
                call.enqueue(new Callback<SyncContact>() {
                    @Override
                    public void onResponse(Call<SyncContact> call, Response<SyncContact> response) {
                        // Cleared before anything else so that a retry started below is not
                        // dropped by the pending-request check.
                        isGettingDataFromCloud = false;
                        if (response.isSuccessful()) {
                            try {
                                SyncContact syncContact = response.body();
                                if (syncContact.getSuccess()) {
                                    ArrayList<SyncContact.SyncContactItem> listPnbUser = syncContact.getData();

                                    // Drops items whose jabber id equals that of an item already kept
                                    Set<SyncContact.SyncContactItem> isJabberIdMatched = new TreeSet<SyncContact.SyncContactItem>(new Comparator<SyncContact.SyncContactItem>() {
                                        @Override
                                        public int compare(SyncContact.SyncContactItem p1, SyncContact.SyncContactItem p2) {
                                            if (p1.getJabber_id() != null && p1.getJabber_id().equalsIgnoreCase(p2.getJabber_id()))
                                                return 0;
                                            else
                                                return 1;
                                        }
                                    });
                                    isJabberIdMatched.addAll(listPnbUser);
                                    listPnbUser = new ArrayList<SyncContact.SyncContactItem>(isJabberIdMatched);

                                    // Each server item is matched to a local row by its numeric
                                    // identifier; an item that fails to parse or save is logged
                                    // and skipped without stopping the loop.
                                    for (int i = 0; i < listPnbUser.size(); i++) {
                                        SyncContact.SyncContactItem item = listPnbUser.get(i);
                                        try {
                                            long identifier = Long.parseLong(item.getIdentifier());
                                            List<TableContacts> listDB = new Select().from(TableContacts.class).where("Identifier =?", identifier).execute();
                                            // Items carrying the signed-in user's own id are left
                                            // out, and so are items with no local row; a
                                            // non-numeric user id throws here and skips the item
                                            // through the catch.
                                            if (item.getPnb_user_id() != Integer.parseInt(JUser.getInstance(getContext()).getUserId()) && listDB.size() > 0) {
                                                TableContacts tableContacts = listDB.get(0);
                                                tableContacts.contactId = item.getContact_id();
                                                tableContacts.PnbUserId = item.getPnb_user_id();
                                                tableContacts.isIntroze = true;
                                                // A null jabber id leaves isMatched as it was, an
                                                // empty one sets it false, and any non-empty one
                                                // sets it true.
                                                if (item.getJabber_id() != null)
                                                    tableContacts.isMatched = !TextUtils.isEmpty(item.getJabber_id());
                                                tableContacts.firstName = item.getFirst_name();
                                                tableContacts.lastName = item.getLast_name();
                                                tableContacts.urlPic = item.getProfile_image();
                                                tableContacts.chatId = item.getJabber_id();
                                                tableContacts.chatStatus = item.getChat_status();
                                                tableContacts.save();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // An empty list is treated like a failure and retried while
                                    // budget remains. A non-empty list, or the budget running out,
                                    // broadcasts "load_contacts_from_db" so receivers reload
                                    // contacts from the table. Trace from 5: empty replies take it
                                    // to 4, 3, 2, 1 and 0 with a retry each, and the sixth empty
                                    // reply gives -1 and broadcasts.
                                    count--;
                                    if (listPnbUser.size() > 0 || count < 0) {
                                        count = 5;
                                        Intent i = new Intent("load_contacts_from_db");
                                        context.sendBroadcast(i);
                                    } else {
                                        getPNBUserList();
                                    }
                                } else {
                                    count--;
                                    if (count >= 0) {
                                        getPNBUserList();
                                    }
                                }

                            } catch (Exception e) {
                                count--;
                                if (count >= 0) {
                                    getPNBUserList();
                                }
                            }
                        } else {
                            count--;
                            if (count >= 0) {
                                getPNBUserList();
                            }
                        }
                        // This runs after any retry has been queued, so isSyncing becomes false
                        // while a follow-up call may still be in flight.
                        isSyncing = false;
                    }

                    @Override
                    public void onFailure(Call<SyncContact> call, Throwable t) {
                        // Both flags are cleared before the retry, so the retried call passes the
                        // pending-request check.
                        isGettingDataFromCloud = false;
                        isSyncing = false;
                        count--;
                        if (count >= 0) {
                            getPNBUserList();
                        }
                    }
                });
            }
        };

        Thread thread = new Thread(r);
        if (!isGettingDataFromCloud) thread.run();

    }

    /**
     * Incremental sync: compares the current phone list with TableContacts, sorts entries into
     * add, update and delete, and sends them in combined batches of up to 1000 of each kind. It
     * then refreshes the user list.
     */
    private void syncAgain() {
        ArrayList<CModel> listDb = Utils.getContactsFromPhoneBookNew();
        if (listDb == null) {
            return;
        }
        ArrayList<CModel> add = new ArrayList<>();
        ArrayList<CModel> delete = new ArrayList<>();
        ArrayList<CModel> update = new ArrayList<>();

        // Drops phone book entries whose display name repeats
        Set<CModel> isNameMatched = new TreeSet<CModel>(new Comparator<CModel>() {
            @Override
            public int compare(CModel p1, CModel p2) {
                if (p1.displayName.equalsIgnoreCase(p2.displayName))
                    return 0;
                else
                    return 1;
            }
        });
        isNameMatched.addAll(listDb);
        ArrayList<CModel> listDb3 = new ArrayList<>(isNameMatched);
        new TreeSet<CModel>(new Comparator<CModel>() {
            @Override
            public int compare(CModel c1, CModel c2) {
                if (c1.phone.equalsIgnoreCase(c2.phone))
                    return 0;
                else
                    return 1;
            }
        }).addAll(listDb3);
        ArrayList<CModel> listDb2 = new ArrayList<>(isNameMatched);
        for (CModel cModel : listDb2) {
            // Each remaining entry is looked up by its numeric id: a row means it may need an
            // update, and no row means it is new. For an update, contactId is set to that same
            // numeric id and later sent as contact_id.
            List<TableContacts> listDB = new Select().from(TableContacts.class).where("Identifier =?", Integer.parseInt(cModel.id)).execute();
            if (listDB.size() > 0) {
                if (isUpdated(cModel, listDB.get(0))) {
                    cModel.contactId = Integer.parseInt(cModel.id);
                    update.add(cModel);
                }
            } else {
                add.add(cModel);
            }
        }

        // All stored rows are loaded; the ordering does not affect the deletion check below.
        List<TableContacts> listDB = new Select().from(TableContacts.class).orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();

        // Stored contacts no longer in the phone book are sent as deletions
        boolean isContactFound;
        // This check uses the full phone list rather than the name-deduplicated one, so a stored
        // row whose entry was dropped as a repeated name is not sent for deletion. Each row is
        // compared with every entry, so the cost grows with rows times entries.
        for (TableContacts tableContacts : listDB) {
            isContactFound = false;
            for (CModel cModel : listDb) {
                if (tableContacts.identifier == Integer.parseInt(cModel.id)) {
                    isContactFound = true;
                }
            }
            if (!isContactFound) {
                // The deletion record carries only the stored identifier, which deleteContact
                // sends as contact_id.
                CModel cModel = new CModel("" + tableContacts.identifier);
                delete.add(cModel);
            }

        }

        String[] listJson;

        ArrayList<List<CModel>> batchAdd = getBatches(add, 1000);
        ArrayList<List<CModel>> batchDelete = getBatches(delete, 1000);
        ArrayList<List<CModel>> batchUpdate = getBatches(update, 1000);

        // One request per index, each carrying the i-th batch of every kind. Example: 2,300 adds,
        // 10 deletes and no updates give 3, 1 and 0 batches, so three requests go out: 1000 adds
        // with 10 deletes, then 1000 adds, then 300 adds. With no changes at all, size is 0 and
        // nothing is sent.
        int size = Math.max(batchAdd.size(), Math.max(batchDelete.size(), batchUpdate.size()));
        listJson = new String[size];

        List<CModel> listAdd;
        List<CModel> listDelete;
        List<CModel> listUpdate;

        for (int i = 0; i < listJson.length; i++) {
            listAdd = new ArrayList<>();
            listDelete = new ArrayList<>();
            listUpdate = new ArrayList<>();
            if (i < batchAdd.size()) listAdd = batchAdd.get(i);
            if (i < batchDelete.size()) listDelete = batchDelete.get(i);
            if (i < batchUpdate.size()) listUpdate = batchUpdate.get(i);
            listJson[i] = convertToJson(listAdd, listDelete, listUpdate);
        }
        for (String s : listJson) {
            PnbService pnbService = PnbManager.getPnbService();
            Gson gson = Utils.getGson();
            SyncModel syncModel = gson.fromJson(s, SyncModel.class);
            rfUpdateContact(pnbService, syncModel);
        }

        // Called right after the requests are queued, without waiting for their replies; on this
        // path, its reply or failure is what clears isSyncing.
        getPNBUserList();
    }

    /**
     * Runs off the callback thread. On success it writes the payload that was sent, not the server
     * response, into the local tables. A false "success" writes nothing, so the next syncAgain
     * finds the same changes again.
     */
    void updateDataInBack(Boolean success, SyncModel syncModel, PnbService service) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
            if(success){
                String json = Utils.getGson().toJson(syncModel);
                // The serialized payload has the contacts.add, update and delete shape that
                // rfUpdateToDB reads.
                rfUpdateToDB(json);
            }
            }
        };

        Thread t = new Thread(r);
        t.start();

    }

    /**
     * A failed or rejected batch is not sent again to this endpoint; the next syncAgain (the sync
     * timer or a phone book change) finds the same changes again.
     */
    private void rfUpdateContact(PnbService service, SyncModel syncModel) {
        String json = Utils.getGson().toJson(syncModel);
        if(!Utils.isNetworkAvailableWithOutUI()) return;
        APIInterface apiService = APIClient.getClient(context).create(APIInterface.class);
        Call<ResponseBody> call = apiService.onContactSync3(JUser.getInstance(context).getHeader(), syncModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("webservice", "\nRaw Response:" + response.raw().toString());
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String response2 = response.body().string();
                        Boolean success = new JSONObject(response2).getBoolean("success");
                        // Both true and false are passed on; only true leads to a write to the
                        // local tables.
                        updateDataInBack(success, syncModel, service);
                    } catch (Exception e) {
                        // If the reply can't be read or has no "success" field, the same payload
                        // is sent through rfSyncFirst, whose callback handles the outcome like a
                        // first-sync batch.
                        rfSyncFirst(service, syncModel);
                    }

                } else {
                    // An HTTP error is only logged; the tables stay unchanged, so the next diff
                    // finds the same changes.
                    Log.d("webservice", "\nError body response:" + new Gson().toJson(response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("webservice", "\nFailure Response: " + t.getMessage());

            }
        });
    }

    /**
     * Applies a payload to the local tables. Add entries become new contact rows with their phone
     * and email rows, update entries replace the row and its children, and delete entries remove
     * rows by the value in contact_id, which syncAgain fills with the stored identifier. Any
     * exception ends the whole pass and leaves earlier writes in place.
     */
    private void rfUpdateToDB(String response) {
        try {
            JSONObject contacts = new JSONObject(response).getJSONObject("contacts");
            JSONArray addJsonArray = contacts.optJSONArray("add");

            if (addJsonArray != null)
                for (int i = 0; i < addJsonArray.length(); i++) {
                    JSONObject jsonObject = addJsonArray.getJSONObject(i);
                    TableContacts dbContact = new TableContacts();
                    // Each contact row is saved before its phone and email rows, since those rows
                    // store a reference to it.
                    dbContact.identifier = Long.parseLong(jsonObject.getString("identifier"));
                    dbContact.firstName = jsonObject.getString("first_name");
                    dbContact.lastName = jsonObject.getString("last_name");
                    dbContact.save();

                    JSONArray phone = jsonObject.optJSONArray("phone");
                    if (phone != null) {
                        for (int j = 0; j < phone.length(); j++) {
                            TablePhone dbPhone = new TablePhone();
                            dbPhone.phone = phone.getString(j);
                            dbPhone.contacts = dbContact;
                            dbPhone.save();
                        }
                    }
                    JSONArray email = jsonObject.optJSONArray("email");
                    if (email != null) {
                        for (int j = 0; j < email.length(); j++) {
                            TableEmail dbPhone = new TableEmail();
                            dbPhone.email = email.getString(j);
                            dbPhone.contacts = dbContact;
                            dbPhone.save();
                        }
                    }
                }

            JSONArray updateJsonArray = contacts.optJSONArray("update");

            if (updateJsonArray != null)
                for (int i = 0; i < updateJsonArray.length(); i++) {
                    JSONObject jsonObject = updateJsonArray.getJSONObject(i);
                    String identifiere = jsonObject.getString("identifier");
                    // The old row and its phone and email rows are removed first, so the update
                    // becomes a fresh insert that also stores contact_id.
                    deleteFromDB(identifiere);

                    TableContacts dbContact = new TableContacts();
                    dbContact.identifier = Long.parseLong(identifiere);
                    dbContact.contactId = jsonObject.getInt("contact_id");
                    dbContact.firstName = jsonObject.getString("first_name");
                    dbContact.lastName = jsonObject.getString("last_name");
                    dbContact.save();

                    JSONArray phone = jsonObject.optJSONArray("phone");
                    if (phone != null) {
                        for (int j = 0; j < phone.length(); j++) {
                            TablePhone dbPhone = new TablePhone();
                            dbPhone.phone = phone.getString(j);
                            dbPhone.contacts = dbContact;
                            dbPhone.save();
                        }
                    }
                    JSONArray email = jsonObject.optJSONArray("email");
                    if (email != null) {
                        for (int j = 0; j < email.length(); j++) {
                            TableEmail dbPhone = new TableEmail();
                            dbPhone.email = email.getString(j);
                            dbPhone.contacts = dbContact;
                            dbPhone.save();
                        }
                    }

                }

            JSONArray deleteJsonArray = contacts.optJSONArray("delete");

            if (deleteJsonArray != null)
                for (int i = 0; i < deleteJsonArray.length(); i++) {
                    JSONObject jsonObject = deleteJsonArray.getJSONObject(i);
                    // Delete entries hold the identifier under contact_id, so deleteFromDB finds
                    // the row by its Identifier column.
                    deleteFromDB(jsonObject.getString("contact_id"));
                }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Splits a list into consecutive sublists of at most batchSize items. Example: 2,500 items
     * with size 1000 give ranges 0 to 1000, 1000 to 2000 and 2000 to 2500, the last end being
     * min(500, 1000) + 2000. An empty list gives no batches, and batchSize must be above zero for
     * the loop to advance. The pieces are subList views of the input, not copies.
     */
    public ArrayList<List<CModel>> getBatches(ArrayList<CModel> collection, int batchSize) {
        ArrayList<List<CModel>> batches = new ArrayList<List<CModel>>();
        for (int i = 0; i < collection.size(); i += batchSize) {
            int end = Math.min(collection.size() - i, batchSize) + i;
            batches.add(collection.subList(i, end));
        }
        return batches;
    }

    /**
     * Builds one request body. The three lists are read from the new Contacts object's fields and
     * filled in place by the helpers, so the serialized SyncModel carries what they add.
     */
    private String convertToJson(List<CModel> add, List<CModel> delete, List<CModel> update) {
        Contacts contacts = new Contacts();
        List<com.teltero.pinknblue.service.services.sync.Add> addList = contacts.add;
        List<com.teltero.pinknblue.service.services.sync.Update> updateList = contacts.update;
        List<com.teltero.pinknblue.service.services.sync.Delete> deleteList = contacts.delete;


        com.teltero.pinknblue.service.services.sync.SyncModel syncModel = new com.teltero.pinknblue.service.services.sync.SyncModel();
        syncModel.contacts = contacts;

        updateContact(updateList, update);

        deleteContact(deleteList, delete);

        addContact(addList, add);

        return Utils.getGson().toJson(syncModel);
    }

    /**
     * Turns each entry into an add record. The id is parsed and printed again, so "007" is sent as
     * "7" and a non-numeric id throws. Only the entry's single phone is sent, together with all
     * its emails.
     */
    private void addContact(List<com.teltero.pinknblue.service.services.sync.Add> add, List<CModel> listDb) {
        if (listDb.size() > 0) {
            for (CModel cContacts : listDb) {
                com.teltero.pinknblue.service.services.sync.Add addContacts = new com.teltero.pinknblue.service.services.sync.Add();
                List<String> email = addContacts.email;
                addContacts.identifier = "" + Integer.parseInt(cContacts.id);
                String[] name = cContacts.displayName.split(" ");

                // Last word is the last name, the rest the first name
                if (name.length > 1) {
                    addContacts.last_name = name[name.length - 1];
                    String lastName = name[0];
                    for (int i = 1; i < name.length - 1; i++) {
                        lastName = lastName + " " + name[i];
                    }
                    addContacts.first_name = lastName;
                } else {
                    addContacts.first_name = cContacts.displayName;
                    addContacts.last_name = "";
                }

                List<String> phoneList = addContacts.phone;


                phoneList.add(cContacts.phone);
                for (String emailId : cContacts.emails) {
                    email.add(emailId);
                }

                add.add(addContacts);
            }
        }
    }

    /**
     * Each delete record carries the entry's id as contact_id.
     */
    private void deleteContact(List<com.teltero.pinknblue.service.services.sync.Delete> delete, List<CModel> listDb) {
        if (listDb.size() > 0) {
            for (CModel cContacts : listDb) {
                com.teltero.pinknblue.service.services.sync.Delete deleteContacts = new com.teltero.pinknblue.service.services.sync.Delete();
                deleteContacts.contact_id = cContacts.id;
                delete.add(deleteContacts);
            }
        }
    }

    /**
     * Same shape as addContact, plus contact_id taken from the entry's contactId. The id is parsed
     * as an int, widened to long and printed, so it has the same numeric form addContact sends.
     */
    private void updateContact(List<com.teltero.pinknblue.service.services.sync.Update> update, List<CModel> listDb) {
        if (listDb.size() > 0) {
            for (CModel cContacts : listDb) {
                com.teltero.pinknblue.service.services.sync.Update updateContacts = new com.teltero.pinknblue.service.services.sync.Update();
                List<String> email = updateContacts.email;
                updateContacts.identifier = "" + (long) Integer.parseInt(cContacts.id);
                updateContacts.contact_id = cContacts.contactId;
                String[] name = cContacts.displayName.split(" ");

                if (name.length > 1) {
                    updateContacts.last_name = name[name.length - 1];
                    String lastName = name[0];
                    for (int i = 1; i < name.length - 1; i++) {
                        lastName = lastName + " " + name[i];
                    }
                    updateContacts.first_name = lastName;
                } else {
                    updateContacts.first_name = cContacts.displayName;
                    updateContacts.last_name = "";
                }

                List<String> phoneList = updateContacts.phone;


                phoneList.add(cContacts.phone);
                for (String emailId : cContacts.emails) {
                    email.add(emailId);
                }

                update.add(updateContacts);
            }
        }
    }


    /**
     * Decides whether a stored contact differs from the phone entry. Rows that are matched and
     * have a chat id are never reported as changed. Otherwise the name is compared first: stored
     * "Cher" and "" join to "Cher " and trim to "Cher". When phone rows exist, the phones are
     * compared next; only when there are none are the emails compared, by count and then
     * membership.
     */
    private boolean isUpdated(CModel cContacts, TableContacts tableContacts) {
        if (tableContacts.isMatched && tableContacts.chatId.length() > 0) return false;

        String name = tableContacts.firstName + " " + tableContacts.lastName;

        if (!TextUtils.equals(cContacts.displayName, name.trim())) return true;

        List<TablePhone> listPhone = new Select().from(TablePhone.class).where("Contacts =?", tableContacts.getId()).execute();
        if (listPhone.size() > 0) {
            if (!cContacts.phone.equalsIgnoreCase(listPhone.get(0).phone))
                return true;
            else return isPhoneUpdated(cContacts, listPhone);

        } else {
            List<TableEmail> listEmail = new Select().from(TableEmail.class).where("Contacts =?", tableContacts.getId()).execute();
            if (cContacts.emails.size() != listEmail.size()) return true;
            else return isEmailUpdated(cContacts, listEmail);
        }

    }

    /**
     * Reports a change when a stored email is missing from the entry's list. The caller has
     * already checked that both lists have the same size, so with distinct emails this amounts to
     * comparing them as sets.
     */
    private boolean isEmailUpdated(CModel cContacts, List<TableEmail> listEmail) {

        for (TableEmail item : listEmail) {
            if (!cContacts.emails.contains(item.email)) return true;
        }
        return false;
    }

    /**
     * Compares every stored phone with the entry's one phone, ignoring case. Example: stored "555"
     * and "777" against "555" gives true at the second row, so a contact with two different stored
     * phones always reads as changed.
     */
    private boolean isPhoneUpdated(CModel cContacts, List<TablePhone> listPhone) {

        for (TablePhone item : listPhone) {
            if (!cContacts.phone.equalsIgnoreCase(item.phone)) return true;
        }
        return false;
    }
}
