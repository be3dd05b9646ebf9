/*
 * Keeps the app's local contact tables (TableContacts with its TablePhone and TableEmail rows) in
 * step with the device phone book and the server, and is started through the android-job
 * JobCreator hook. ContactSyncJob fills the tables from the phone book when they are empty, then
 * calls checkForSync. checkForSync picks one of two paths. The first sync uploads every contact in
 * batches. Later syncs diff the phone book against the tables, upload add/update/delete batches
 * and apply each accepted batch locally. Both paths end in getPNBUserList, which marks which
 * contacts are app users and broadcasts "load_contacts_from_db". The shared state is the static
 * context, spUser, isSyncing, count, isGettingDataFromCloud and firstSyncCount. setContactsMgr and
 * a ContactSyncJob constructor must run before any sync, because they set context and spUser.
 */
package com.teltero.pinknblue.service.services.contactsmanager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.rf.PnbManager;
import com.teltero.pinknblue.rf.PnbService;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.service.services.mysyncadapter.CModel;
import com.teltero.pinknblue.service.services.mysyncadapter.SyncContact;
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
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PNBContactsJob implements JobCreator {

    /**
     * Static, so the value given to setContactsMgr is seen by every instance. It is used to build
     * ContactSyncJob, to open the API client and user header, and to send broadcasts.
     */
    private static Context context;
    /**
     * Preferences file "user", assigned only in the ContactSyncJob constructor. It holds
     * is_first_time_sync (read with default true) and is_contact_sync_db (read with default
     * false), which together choose the sync path.
     */
    private SharedPreferences spUser;

    ContactsMgr contactsMgr;


    /**
     * Any tag other than ContactSyncJob.TAG, including an unknown one, falls through to
     * ChirpSyncJob. ContactSyncJob is built with the static context, so setContactsMgr must have
     * been called before the scheduler asks for it.
     */
    @Override
    public Job create(String tag) {
        switch (tag) {
            case ContactSyncJob.TAG:
                return new ContactSyncJob(context);
            case ChirpSyncJob.TAG:
            default:
                return new ChirpSyncJob();
        }
    }

    public void setContactsMgr(ContactsMgr contactsMgr, Context context) {
        this.contactsMgr = contactsMgr;
        PNBContactsJob.context = context;
    }

    /**
     * Does no work and reports SUCCESS on every run.
     */
    public class ChirpSyncJob extends Job {

        public static final String TAG = "ChirpSyncJob";

        @Override
        protected Result onRunJob(Params params) {
            return Result.SUCCESS;
        }

    }

    /**
     * Background job that reads from Phone and puts into DB first time
     */
    public class ContactSyncJob extends Job {

        public static final String TAG = "ContactsSync";

        Context mContext;

        /**
         * Being an inner class, it writes the enclosing instance's spUser. insertIntoDBFirstTime
         * and checkForSync read that field, so they depend on this constructor having run.
         */
        public ContactSyncJob(Context mContext) {
            this.mContext = mContext;
            spUser = mContext.getSharedPreferences("user", Context.MODE_PRIVATE);
        }

        /**
         * Returns SUCCESS as soon as insertIntoDBFirstTime returns. The table fill and the server
         * sync may still be running on other threads, so a successful job does not mean the sync
         * has finished.
         */
        @Override
        protected Result onRunJob(Params params) {

            insertIntoDBFirstTime();

            return Result.SUCCESS;
        }

    }

    /**
     * The query only tests whether the contacts table is empty, so its ordering has no effect
     * here. An empty table gets a full rebuild from the phone book on a new thread, then a sync. A
     * filled table goes straight to checkForSync unless a sync is already marked running.
     */
    private void insertIntoDBFirstTime() {
        List<TableContacts> tableContactsList = new Select().from(TableContacts.class)
                .orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();
        if (tableContactsList.size() <= 0) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Rows whose value equals "-1" are kept and all others are removed. Email and
                    // phone rows go first, because they point at contact rows through Contacts.
                    new Delete().from(TableEmail.class).where("Email <>?", "-1").execute();
                    new Delete().from(TablePhone.class).where("Phone <>?", "-1").execute();
                    new Delete().from(TableContacts.class).where("Identifier <>?", -1).execute();

                    // If the phone book read returns null, the thread ends before
                    // is_contact_sync_db is set, so checkForSync will not take the later-sync
                    // path.
                    ArrayList<CModel> contactList = Utils.getContactsFromPhoneBookNew();
                    if (contactList == null) {
                        return;
                    }

                    /**
                     * Dump contacts in DB
                     */
                    ArrayList<List<CModel>> batches = getBatches(contactList, 100);
                    // Each batch of 100 commits as one outer transaction, and insertContact opens
                    // nested ones inside it. For example, 250 contacts give batches of 100, 100
                    // and 50. An exception from insertContact ends the transaction without marking
                    // it successful and escapes the thread.
                    for (List<CModel> batch : batches) {
                        ActiveAndroid.beginTransaction();
                        try {
                            for (CModel model : batch) {
                                insertContact(model);
                            }
                            ActiveAndroid.setTransactionSuccessful();
                        } finally {
                            ActiveAndroid.endTransaction();
                        }
                    }
                    // commit() writes synchronously, so the checkForSync call just below already
                    // sees is_contact_sync_db as true.
                    spUser.edit().putBoolean("is_contact_sync_db", true).commit();

                    // When a sync is already running, the UI is only told to reload from the
                    // freshly filled tables.
                    if (!isSyncing()) {
                        checkForSync();
                    } else {
                        Intent intent = new Intent("load_contacts_from_db");
                        context.sendBroadcast(intent);
                    }
                }
            };
            Thread th = new Thread(r);
            th.start();
        } else {
            if (!isSyncing()) {
                checkForSync();
            }
        }
    }

    /**
     * The display name is split on single spaces: the last word becomes the last name and the
     * rest, rejoined, the first name. For example, "Mary Ann Lee" gives first "Mary Ann" and last
     * "Lee", while "Cher" gives first "Cher" and last "". The id must parse as a long, otherwise
     * NumberFormatException is thrown.
     */
    private void insertContact(CModel model) {
        TableContacts tableContacts = new TableContacts();
        tableContacts.identifier = Long.parseLong(model.id);
        String[] splitted = model.displayName.split(" ");
        if (splitted.length > 1) {
            tableContacts.lastName = splitted[splitted.length - 1];
            String firstName = splitted[0];
            for (int i = 1; i < splitted.length - 1; i++) {
                firstName += " " + splitted[i];
            }
            tableContacts.firstName = firstName;
        } else {
            tableContacts.firstName = model.displayName;
            tableContacts.lastName = "";
        }
        // The contact is saved first so it has a row id that the phone and email rows can
        // reference.
        tableContacts.save();

        ActiveAndroid.beginTransaction();
        try {
            // Only the single model.phone is stored, so each contact gets exactly one phone row
            // here.
            TablePhone tablePhone = new TablePhone();
            tablePhone.phone = model.phone;
            tablePhone.contacts = tableContacts;
            tablePhone.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }

        // emails must be non-null. An empty list simply stores no email rows.
        ArrayList<String> emails = model.emails;
        ActiveAndroid.beginTransaction();
        try {
            for (int i = 0; i < emails.size(); i++) {
                TableEmail tableEmail = new TableEmail();
                tableEmail.email = emails.get(i);
                tableEmail.contacts = tableContacts;
                tableEmail.save();
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    /**
     * Set to true by checkForSync before it starts a worker. It is cleared on first-sync failures,
     * on user-list failures and at the end of each user-list reply. While it is true, new
     * checkForSync calls do nothing.
     */
    private boolean isSyncing = false;
    /**
     * Retry budget for getPNBUserList. It is decremented on every reply or failure and reset to 5
     * only when a result is broadcast.
     */
    private int count = 5;
    AppUseCase appUseCase;
    /**
     * True from the moment a user-list request is built until its reply or failure arrives.
     * getPNBUserList skips its work while it is set.
     */
    Boolean isGettingDataFromCloud = false;

    {
        appUseCase = AppUseCase.getAppUseCase();
    }

    public boolean isSyncing() {
        return isSyncing;
    }

    /**
     * The flags choose the path. With first false and db true, syncAgain runs. With first true,
     * the first sync runs if the table has rows. With first false and db false, nothing happens.
     * spUser must already be set by a ContactSyncJob.
     */
    public void checkForSync() {
        Boolean isFirstSync = spUser.getBoolean("is_first_time_sync", true);
        Boolean isContactDBSync = spUser.getBoolean("is_contact_sync_db", false);

        if (!isSyncing && !isFirstSync && isContactDBSync) {
            // isSyncing is set before the thread starts, so a second call made meanwhile falls
            // into neither branch.
            isSyncing = true;
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    syncAgain();
                }
            });
            th.start();
        } else if (!isSyncing && isFirstSync) {
            isSyncing = true;
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<TableContacts> tableContactsList = new Select().from(TableContacts.class)
                            .orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();
                    // The first sync runs only once the table has been filled; otherwise isSyncing
                    // is cleared so a later call can start it.
                    if (tableContactsList.size() > 0) {
                        syncFirstTime();
                    } else {
                        isSyncing = false;
                    }
                }
            });
            th.start();
        }
    }

    /**
     * Looks up the contact by its phone-book Identifier. The phone and email rows are deleted
     * first, then the contact row; only the first match is removed. An unknown id does nothing,
     * and a non-numeric id throws NumberFormatException.
     */
    private void deleteFromDB(String id) {
        List<TableContacts> tableContactses = new Select().from(TableContacts.class)
                .where("Identifier =?", Long.parseLong(id)).execute();
        if (tableContactses.size() > 0) {
            new Delete().from(TablePhone.class)
                    .where("Contacts =?", tableContactses.get(0).getId()).execute();
            new Delete().from(TableEmail.class)
                    .where("Contacts =?", tableContactses.get(0).getId()).execute();
            tableContactses.get(0).delete();
        }
    }

    private int firstSyncCount;

    /**
     * The whole phone book is uploaded as add-only payloads of up to 1000 contacts. For example,
     * 2500 contacts give three requests and firstSyncCount starts at 3.
     */
    private void syncFirstTime() {
        ArrayList<CModel> contactList = Utils.getContactsFromPhoneBookNew();
        if (contactList == null) {
            return;
        }
        ArrayList<List<CModel>> batches = getBatches(contactList, 1000);

        // firstSyncCount counts the batches still unconfirmed. Each successful reply decrements
        // it and the last one finishes the first sync; the check below covers the case of no
        // batches at all.
        firstSyncCount = batches.size();
        for (List<CModel> batch : batches) {
            ArrayList<CModel> toDeleteList = new ArrayList<>();
            ArrayList<CModel> toUpdateList = new ArrayList<>();
            // The batch fills convertToJson's add parameter, while the two empty lists fill delete
            // and update. The JSON is parsed back into a SyncModel for the request body.
            String json = convertToJson(batch, toDeleteList, toUpdateList);
            SyncModel syncModel = Utils.getGson().fromJson(json, SyncModel.class);
            rfSyncFirst(PnbManager.getPnbService(), syncModel);
        }
        // With no contacts no request goes out and no callback would end the first sync, so it is
        // marked done here and the user-list fetch starts directly.
        if (batches.size() <= 0) {
            spUser.edit().putBoolean("is_first_time_sync", false).commit();
            getPNBUserList();
        }
    }

    /**
     * Without network the batch is skipped and no counter or flag changes.
     */
    private void rfSyncFirst(final PnbService pnbService, final SyncModel syncModel) {
        if (!Utils.isNetworkAvailableWithOutUI()) {
            return;
        }

        // A failure is not sent again here: isSyncing is cleared, so the next checkForSync starts
        // the first sync over.
        Call<ResponseBody> responseBodyCall = APIClient.getClient(context).create(APIInterface.class)
                .onContactSync2(JUser.getInstance(context).getHeader(), syncModel);

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp) {
                Log.d("webservice", "\nRaw Response:" + resp.raw().toString());
                // The body must be a JSON object with a boolean "success". If the key is missing
                // or the JSON is malformed, it throws and the catch below clears isSyncing.
                if (resp.isSuccessful() && resp.body() != null) {
                    try {
                        String response = resp.body().string();
                        Boolean isSuccess = new JSONObject(response).getBoolean("success");
                        if (isSuccess) {
                            // Only the reply that brings the counter to zero or below clears
                            // is_first_time_sync and starts the user-list fetch.
                            firstSyncCount--;
                            if (firstSyncCount <= 0) {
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
                    Log.d("webservice", "\nError body response:" + new Gson().toJson(resp.errorBody()));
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
     * Fetches the server's list of contacts who use the app and copies their details onto matching
     * local rows. r is run with th.run(), which executes it on the calling thread without starting
     * the Thread. The enqueue inside it is asynchronous, so the caller does not block.
     */
    private void getPNBUserList() {
        Runnable r = new Runnable() {
            @Override
            public void run() {

                isGettingDataFromCloud = true;

                APIInterface api = APIClient.getClient(context).create(APIInterface.class);
                Call<SyncContact> responseBodyCall = api.getPnbUserListForChat(JUser.getInstance(context).getHeader());

                responseBodyCall.enqueue(new Callback<SyncContact>() {
                    @Override
                    public void onResponse(Call<SyncContact> call, Response<SyncContact> resp) {
                        // Cleared before any retry below, so the recursive getPNBUserList call is
                        // not skipped by the guard.
                        isGettingDataFromCloud = false;
                        if (resp.isSuccessful()) {
                            try {
                                SyncContact syncContact = resp.body();
                                // A null body throws here. The outer catch then counts the
                                // exception as a failed attempt.
                                if (syncContact.getSuccess()) {
                                    ArrayList<SyncContact.SyncContactItem> newSyncList = syncContact.getData();

                                    // This comparator never orders, it only returns 0 for equal
                                    // jabber ids and 1 otherwise, so the set keeps insertion order
                                    // and drops an item only when the tree walk happens to meet an
                                    // earlier item with the same id; duplicates further down the
                                    // tree can survive. An item with a null jabber id is never
                                    // dropped.
                                    Set<SyncContact.SyncContactItem> set = new TreeSet<>(new Comparator<SyncContact.SyncContactItem>() {
                                        @Override
                                        /* if comparator.compare(e1, e2) == 0 it doesn't add e2 to set */
                                        public int compare(SyncContact.SyncContactItem thisItem, SyncContact.SyncContactItem otherItem) {
                                            if (thisItem.getJabber_id() != null && thisItem.getJabber_id().equalsIgnoreCase(otherItem.getJabber_id())) {
                                                return 0;
                                            }
                                            return 1;
                                        }
                                    });
                                    // Items pass through the id-only comparator to drop repeated
                                    // jabber ids before the update loop.
                                    set.addAll(newSyncList);

                                    newSyncList = new ArrayList<>(set);
                                    for (int i = 0; i < newSyncList.size(); i++) {
                                        SyncContact.SyncContactItem syncItem = newSyncList.get(i);
                                        try {
                                            // Parse and database errors are caught per item, so
                                            // one bad item does not stop the rest.
                                            long identifier = Long.parseLong(syncItem.getIdentifier());
                                            List<TableContacts> tableContactses = new Select().from(TableContacts.class)
                                                    .where("Identifier =?", identifier).execute();
                                            // The signed-in user's own entry is skipped. getUserId
                                            // must parse as an int, or the item is dropped through
                                            // the catch.
                                            if (syncItem.getPnb_user_id() != Integer.parseInt(
                                                    JUser.getInstance(context).getUserId())) {
                                                // Only contacts already in the local table are
                                                // updated. Server items whose identifier has no
                                                // local row are ignored.
                                                if (tableContactses.size() > 0) {
                                                    TableContacts tableContacts = tableContactses.get(0);
                                                    tableContacts.contactId = syncItem.getContact_id();
                                                    tableContacts.PnbUserId = syncItem.getPnb_user_id();
                                                    tableContacts.isIntroze = true;
                                                    // A null jabber id leaves isMatched unchanged. An
                                                    // empty one sets it false and a non-empty one sets
                                                    // it true.
                                                    if (syncItem.getJabber_id() != null) {
                                                        if (TextUtils.isEmpty(syncItem.getJabber_id())) {
                                                            tableContacts.isMatched = false;
                                                        } else {
                                                            tableContacts.isMatched = true;
                                                        }
                                                    }
                                                    tableContacts.firstName = syncItem.getFirst_name();
                                                    tableContacts.lastName = syncItem.getLast_name();
                                                    tableContacts.urlPic = syncItem.getProfile_image();
                                                    tableContacts.chatId = syncItem.getJabber_id();
                                                    tableContacts.chatStatus = syncItem.getChat_status();
                                                    tableContacts.save();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // An empty list is retried until the budget runs out. Starting
                                    // from 5, replies 1 to 5 bring count to 4, 3, 2, 1 and 0 and
                                    // each triggers a retry. The sixth brings it to -1 and
                                    // broadcasts anyway, so at most six requests go out before the
                                    // UI reloads.
                                    count--;
                                    if (newSyncList.size() > 0 || count < 0) {
                                        count = 5;
                                        Intent intent = new Intent("load_contacts_from_db");
                                        context.sendBroadcast(intent);
                                    } else {
                                        getPNBUserList();
                                    }
                                } else {
                                    // Rejected replies use the same budget but never reset it.
                                    // After five retries count stays below zero until a later
                                    // broadcast resets it.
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

                        // isSyncing is cleared even when a retry was just queued, so it can read
                        // false while a fetch is still in flight.
                        isSyncing = false;
                    }

                    @Override
                    public void onFailure(Call<SyncContact> call, Throwable t) {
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
        Thread th = new Thread(r);
        // If a request is still outstanding, this call does nothing.
        if (!isGettingDataFromCloud) {
            th.run();
        }
    }

    /**
     * Diffs the phone book against the local table into add, update and delete lists. It sends
     * them as combined payloads of up to 1000 entries per kind, then refreshes app-user data.
     * Local rows are changed only later, when each payload is accepted in rfUpdateContact.
     */
    private void syncAgain() {
        ArrayList<CModel> contactList = Utils.getContactsFromPhoneBookNew();
        if (contactList == null) {
            return;
        }

        ArrayList<CModel> toAddList = new ArrayList<>();
        ArrayList<CModel> toUpdateList = new ArrayList<>();
        ArrayList<CModel> toDeleteList = new ArrayList<>();

        /**
         * Remove duplicate from list.
         */
        Set<CModel> set = new TreeSet<>(new Comparator<CModel>() {
            @Override
            public int compare(CModel thisItem, CModel otherItem) {
                //if comparator.compare(e1, e2) == 0 it doesn't add e2 to set
                if (thisItem.id.equals(otherItem.id)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        set.addAll(contactList);

        contactList = new ArrayList<>(set);

        /**
         * Phone number dedup set; its result is not used below.
         */
        Set<CModel> setPn = new TreeSet<>(new Comparator<CModel>() {
            @Override
            public int compare(CModel thisItem, CModel otherItem) {
                if (thisItem.phone.equalsIgnoreCase(otherItem.phone)) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        setPn.addAll(contactList);

        ArrayList<CModel> list = new ArrayList<>(set);

        for (CModel model : list) {
            List<TableContacts> tableContactses = new Select().from(TableContacts.class)
                    .where("Identifier =?", Integer.parseInt(model.id)).execute();
            if (tableContactses.size() > 0) {
                if (isUpdated(model, tableContactses.get(0))) {
                    // The update payload sends this value as contact_id, so for updates contact_id
                    // and identifier carry the same number.
                    model.contactId = Integer.parseInt(model.id);
                    toUpdateList.add(model);
                }
            } else {
                toAddList.add(model);
            }
        }

        List<TableContacts> tableContactsList = new Select().from(TableContacts.class)
                .orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();
        // A stored contact is queued for delete when its identifier is not among the deduplicated
        // phone-book entries.
        for (TableContacts model : tableContactsList) {
            // Each stored row is checked against every deduplicated phone-book entry, one pass per
            // row.
            boolean isFound = false;
            for (CModel cModel : list) {
                if (model.identifier == Integer.parseInt(cModel.id)) {
                    isFound = true;
                }
            }

            if (!isFound) {
                // Only the identifier is filled in, since deleteContact reads nothing but id.
                CModel tmp = new CModel("" + model.identifier);
                toDeleteList.add(tmp);
            }
        }

        ArrayList<List<CModel>> subListToAdd = getBatches(toAddList, 1000);
        ArrayList<List<CModel>> subListToDelete = getBatches(toDeleteList, 1000);
        ArrayList<List<CModel>> subListToUpdate = getBatches(toUpdateList, 1000);


        // Batches are combined by position. For example, 2300 adds, 500 deletes and 0 updates give
        // maxSize 3. Payload 0 holds 1000 adds and 500 deletes, payload 1 holds 1000 adds, and
        // payload 2 holds 300 adds. With no changes maxSize is 0 and no request is sent.
        int maxSize = Math.max(subListToAdd.size(), Math.max(subListToDelete.size(), subListToUpdate.size()));
        String[] jsonList = new String[maxSize];
        for (int i = 0; i < maxSize; i++) {
            List<CModel> addList = new ArrayList<>();
            List<CModel> deleteList = new ArrayList<>();
            List<CModel> updateList = new ArrayList<>();
            if (i < subListToAdd.size()) {
                addList = subListToAdd.get(i);
            }
            if (i < subListToDelete.size()) {
                deleteList = subListToDelete.get(i);
            }
            if (i < subListToUpdate.size()) {
                updateList = subListToUpdate.get(i);
            }
            jsonList[i] = convertToJson(addList, deleteList, updateList);
        }

        for (String json : jsonList) {
            SyncModel syncModel = Utils.getGson().fromJson(json, SyncModel.class);
            rfUpdateContact(PnbManager.getPnbService(), syncModel);
        }

        // Called right after the uploads are queued, without waiting for their replies.
        getPNBUserList();
    }

    /**
     * Applies an accepted batch to the local tables on a new thread, by turning the same SyncModel
     * back into JSON for rfUpdateToDB.
     */
    void updateDataInBack(Boolean isSuccess, SyncModel syncModel, PnbService pnbService) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                // Local rows change only after the server accepts the batch; a rejected batch is
                // left to the next sync, which finds the same changes again.
                if (isSuccess) {
                    String json = Utils.getGson().toJson(syncModel);
                    rfUpdateToDB(json);
                }
            }
        };
        Thread th = new Thread(r);
        th.start();
    }

    /**
     * Sends one incremental payload to onContactSync3. An unsuccessful HTTP status or a network
     * failure is only logged, and isSyncing is not changed here.
     */
    private void rfUpdateContact(final PnbService pnbService, final SyncModel syncModel) {
        if (!Utils.isNetworkAvailableWithOutUI()) {
            return;
        }

        Call<ResponseBody> responseBodyCall = APIClient.getClient(context).create(APIInterface.class)
                .onContactSync3(JUser.getInstance(context).getHeader(), syncModel);

        responseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> resp) {
                Log.d("webservice", "\nRaw Response:" + resp.raw().toString());
                if (resp.isSuccessful() && resp.body() != null) {
                    try {
                        String response = resp.body().string();
                        Boolean isSuccess = new JSONObject(response).getBoolean("success");
                        updateDataInBack(isSuccess, syncModel, pnbService);
                    } catch (Exception e) {
                        // If the body cannot be read or has no boolean "success", the same payload
                        // is sent again through rfSyncFirst. On success that path also decrements
                        // firstSyncCount and can clear is_first_time_sync.
                        rfSyncFirst(pnbService, syncModel);
                    }
                } else {
                    Log.d("webservice", "\nError body response:" + new Gson().toJson(resp.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("webservice", "\nFailure Response: " + t.getMessage());
            }

        });
    }

    /**
     * Applies a payload locally in three passes: add, update, then delete. The JSON keys match the
     * Add, Update and Delete field names as Gson writes them. No transaction wraps the passes, so
     * an exception stops the remaining entries and leaves earlier saves in place.
     */
    private void rfUpdateToDB(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject contacts = jsonObject.getJSONObject("contacts");
            JSONArray add = contacts.optJSONArray("add");
            if (add != null) {
                for (int i = 0; i < add.length(); i++) {
                    JSONObject jsonObject2 = add.getJSONObject(i);
                    TableContacts tableContacts = new TableContacts();
                    tableContacts.identifier = Long.parseLong(jsonObject2.getString("identifier"));
                    tableContacts.firstName = jsonObject2.getString("first_name");
                    tableContacts.lastName = jsonObject2.getString("last_name");
                    tableContacts.save();

                    JSONArray phone = jsonObject2.optJSONArray("phone");
                    if (phone != null) {
                        for (int j = 0; j < phone.length(); j++) {
                            TablePhone tablePhone = new TablePhone();
                            tablePhone.phone = phone.getString(j);
                            tablePhone.contacts = tableContacts;
                            tablePhone.save();
                        }
                    }

                    JSONArray email = jsonObject2.optJSONArray("email");
                    if (email != null) {
                        for (int j = 0; j < email.length(); j++) {
                            TableEmail tableEmail = new TableEmail();
                            tableEmail.email = email.getString(j);
                            tableEmail.contacts = tableContacts;
                            tableEmail.save();
                        }
                    }
                }
            }

            JSONArray update = contacts.optJSONArray("update");
            if (update != null) {
                for (int i = 0; i < update.length(); i++) {
                    JSONObject jsonObject2 = update.getJSONObject(i);

                    String identifier = jsonObject2.getString("identifier");
                    deleteFromDB(identifier);

                    // The update pass deletes the old row and saves a new one. Fields such as
                    // isMatched, chatId, urlPic and PnbUserId are not copied to the new row.
                    TableContacts tableContacts = new TableContacts();
                    tableContacts.identifier = Long.parseLong(identifier);
                    tableContacts.contactId = jsonObject2.getInt("contact_id");
                    tableContacts.firstName = jsonObject2.getString("first_name");
                    tableContacts.lastName = jsonObject2.getString("last_name");
                    tableContacts.save();

                    JSONArray phone = jsonObject2.optJSONArray("phone");
                    if (phone != null) {
                        for (int j = 0; j < phone.length(); j++) {
                            TablePhone tablePhone = new TablePhone();
                            tablePhone.phone = phone.getString(j);
                            tablePhone.contacts = tableContacts;
                            tablePhone.save();
                        }
                    }

                    JSONArray email = jsonObject2.optJSONArray("email");
                    if (email != null) {
                        for (int j = 0; j < email.length(); j++) {
                            TableEmail tableEmail = new TableEmail();
                            tableEmail.email = email.getString(j);
                            tableEmail.contacts = tableContacts;
                            tableEmail.save();
                        }
                    }
                }
            }

            JSONArray delete = contacts.optJSONArray("delete");
            if (delete != null) {
                for (int i = 0; i < delete.length(); i++) {
                    JSONObject jsonObject2 = delete.getJSONObject(i);

                    // contact_id here holds the phone-book identifier that syncAgain put in the
                    // Delete entry, which is why it is passed to deleteFromDB as an identifier.
                    String contactId = jsonObject2.getString("contact_id");
                    deleteFromDB(contactId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the list into consecutive subList views of at most batchSize items. For example, 250
     * items with size 100 give [0,100), [100,200) and [200,250). An empty list gives no batches,
     * and batchSize must be positive.
     */
    public ArrayList<List<CModel>> getBatches(ArrayList<CModel> collection, int batchSize) {
        ArrayList<List<CModel>> batches = new ArrayList<>();
        for (int i = 0; i < collection.size(); i += batchSize) {
            int end = Math.min(collection.size() - i, batchSize);
            batches.add(collection.subList(i, i + end));
        }
        return batches;
    }

    /**
     * Fills the add, update and delete lists that Contacts already owns, then serializes the
     * wrapping SyncModel. The three lists are separate, so the order of the fill calls does not
     * change the output.
     */
    private String convertToJson(List<CModel> toAddList, List<CModel> toDeleteList, List<CModel> toUpdateList) {
        Contacts contacts = new Contacts();
        List<Add> addList = contacts.add;
        List<Update> updateList = contacts.update;
        List<com.teltero.pinknblue.service.services.sync.Delete> deleteList = contacts.delete;

        SyncModel syncModel = new SyncModel();
        syncModel.contacts = contacts;

        updateContact(updateList, toUpdateList);
        deleteContact(deleteList, toDeleteList);
        addContact(addList, toAddList);

        return Utils.getGson().toJson(syncModel);
    }

    /**
     * Builds one Add per contact with the same name split as insertContact. Its single phone and
     * all its emails go into the lists that Add provides. The identifier goes through
     * Integer.parseInt, so ids must fit in an int.
     */
    private void addContact(List<Add> addList, List<CModel> toAddList) {
        if (toAddList.size() > 0) {
            for (CModel model : toAddList) {
                Add add = new Add();
                List<String> emails = add.email;
                add.identifier = "" + (long) Integer.parseInt(model.id);
                String[] splitted = model.displayName.split(" ");
                if (splitted.length > 1) {
                    add.last_name = splitted[splitted.length - 1];
                    String firstName = splitted[0];
                    for (int i = 1; i < splitted.length - 1; i++) {
                        firstName += " " + splitted[i];
                    }
                    add.first_name = firstName;
                } else {
                    add.first_name = model.displayName;
                    add.last_name = "";
                }

                add.phone.add(model.phone);
                for (String email : model.emails) {
                    emails.add(email);
                }

                addList.add(add);
            }
        }
    }

    /**
     * Each Delete carries the phone-book id in contact_id.
     */
    private void deleteContact(List<com.teltero.pinknblue.service.services.sync.Delete> deleteList, List<CModel> toDeleteList) {
        if (toDeleteList.size() > 0) {
            for (CModel model : toDeleteList) {
                com.teltero.pinknblue.service.services.sync.Delete delete = new com.teltero.pinknblue.service.services.sync.Delete();
                delete.contact_id = model.id;

                deleteList.add(delete);
            }
        }
    }

    /**
     * Same shape as addContact, plus contact_id taken from the value syncAgain set.
     */
    private void updateContact(List<Update> updateList, List<CModel> toUpdateList) {
        if (toUpdateList.size() > 0) {
            for (CModel model : toUpdateList) {
                Update update = new Update();
                List<String> emails = update.email;
                update.identifier = "" + (long) Integer.parseInt(model.id);
                update.contact_id = model.contactId;
                String[] splitted = model.displayName.split(" ");
                if (splitted.length > 1) {
                    update.last_name = splitted[splitted.length - 1];
                    String firstName = splitted[0];
                    for (int i = 1; i < splitted.length - 1; i++) {
                        firstName += " " + splitted[i];
                    }
                    update.first_name = firstName;
                } else {
                    update.first_name = model.displayName;
                    update.last_name = "";
                }

                update.phone.add(model.phone);
                for (String email : model.emails) {
                    emails.add(email);
                }

                updateList.add(update);
            }
        }
    }

    /**
     * Returns true when the phone-book entry differs from the stored row in name, phone or emails.
     * Matched rows with a non-empty chatId are never reported, so phone-book edits to them are not
     * sent.
     */
    private boolean isUpdated(CModel model, TableContacts tableContacts) {
        if (tableContacts.isMatched && tableContacts.chatId.length() > 0) {
            return false;
        }
        // The stored name is rebuilt as first + " " + last and trimmed. A single-word name such as
        // "Cher" with an empty last name becomes "Cher" and compares equal.
        if (!TextUtils.equals(model.displayName, (tableContacts.firstName + " " + tableContacts.lastName).trim())) {
            return true;
        }
        List<TablePhone> tablePhones = new Select().from(TablePhone.class)
                .where("Contacts =?", tableContacts.getId()).execute();
        // Phone checks run only when phone rows exist. A contact with none is judged by name and
        // emails alone.
        if (tablePhones.size() > 0) {
            if (!model.phone.equalsIgnoreCase(tablePhones.get(0).phone)) {
                return true;
            }
            if (isPhoneUpdated(model, tablePhones)) {
                return true;
            }
        }
        List<TableEmail> tableEmails = new Select().from(TableEmail.class)
                .where("Contacts =?", tableContacts.getId()).execute();
        // A change in the number of emails is enough to count as an update, before any contents
        // are compared.
        if (model.emails.size() != tableEmails.size()) {
            return true;
        }
        return isEmailUpdated(model, tableEmails);
    }

    /**
     * With counts equal, any stored email that is absent from the phone-book list, compared
     * case-sensitively, means an update.
     */
    private boolean isEmailUpdated(CModel model, List<TableEmail> tableEmails) {
        for (TableEmail tableEmail : tableEmails) {
            if (!model.emails.contains(tableEmail.email)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The phone-book side holds one number, so every stored phone must equal it, ignoring case,
     * for no update to be reported.
     */
    private boolean isPhoneUpdated(CModel model, List<TablePhone> tablePhones) {
        for (TablePhone tablePhone : tablePhones) {
            if (!model.phone.equalsIgnoreCase(tablePhone.phone)) {
                return true;
            }
        }
        return false;
    }
}
