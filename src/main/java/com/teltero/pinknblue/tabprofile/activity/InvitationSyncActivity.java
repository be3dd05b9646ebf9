/*
 * Lists the phone contacts that have a number and lets the user invite each one. onCreate builds
 * the views through the presenter, then loadContacts fills allContacts from the contact table, or
 * from the phone book when the table is empty. filterContacts then copies the matches into
 * shownContacts, which is the list the adapter draws. The search box and the sync broadcast both
 * rerun this path. An Invite tap stores the contact in pendingInvite and posts the request, and
 * inviteFriendsResponse then marks that contact invited, saves the flag on its table row and
 * redraws.
 */
package com.teltero.pinknblue.tabprofile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presenter.profile.InvitationSyncContract;
import com.teltero.pinknblue.presenter.profile.InvitationSyncPresenterImple;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;
import com.teltero.pinknblue.service.services.mysyncadapter.CModel;
import com.teltero.pinknblue.service.services.tables.TableContacts;
import com.teltero.pinknblue.service.services.tables.TablePhone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * "Invite friends": the user's phone contacts, each with an Invite button that asks the server to
 * invite that number ("invitefriends" with the phone and name). The screen is opened once the
 * contacts permission is granted.
 * <p>
 * Contacts come from the synced contact table ({@link TableContacts} with its phones), app users
 * first, as the contact sync stores them; contacts already on the app show "Joined" and invited
 * ones "Invited" (kept in the table). Before the first sync has filled the table the phone book is
 * read directly. A search box filters by name or number.
 */
public class InvitationSyncActivity extends BaseActivity implements InvitationSyncContract.InvitationSyncView {

    /**
     * Endpoint name handed to the presenter; the request carries the auth header, the contact's
     * number and its display name.
     */
    private static final String API_INVITE_FRIENDS = "invitefriends";
    /**
     * Sent by the contact sync when it has written the contact table.
     */
    private static final String BROADCAST_LOAD_CONTACTS = "load_contacts_from_db";

    private InvitationSyncPresenterImple presenter;
    private JUser jUser;

    private EditText etSearch;
    private RecyclerView rv;
    private TextView tvEmpty;
    private ContactAdapter adapter;

    /**
     * Every contact with a number.
     */
    private final ArrayList<ContactItem> allContacts = new ArrayList<>();
    /**
     * The contacts matching the search; the adapter holds this same list.
     */
    private final ArrayList<ContactItem> shownContacts = new ArrayList<>();
    /**
     * The contact whose invitation is on its way to the server (the reply does not name it).
     */
    private ContactItem pendingInvite;

    /**
     * Rebuilds the list each time the sync reports a rewritten table, so a screen opened before
     * the first sync switches from phone-book entries to table rows.
     */
    private final BroadcastReceiver contactsLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadContacts();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "INVITE_FRIENDS_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_invitation_sync);
        jUser = JUser.getInstance(this);
        // The presenter calls initView and initHeader.
        presenter = new InvitationSyncPresenterImple(this, this);
        // Must run after the presenter has created the views, because filterContacts uses
        // etSearch, the adapter and tvEmpty. The receiver is registered only after this and is not
        // exported, so only this app's broadcasts reach it.
        loadContacts();
        ContextCompat.registerReceiver(this, contactsLoadedReceiver, new IntentFilter(BROADCAST_LOAD_CONTACTS),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so the receiver cannot fire into a screen that is being
        // destroyed.
        unregisterReceiver(contactsLoadedReceiver);
        super.onDestroy();
    }

    @Override
    public void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText("Invite Friends");
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.etSearch);
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tvEmpty);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets shownContacts itself, so filterContacts only clears, refills and
        // notifies.
        adapter = new ContactAdapter(this, shownContacts);
        rv.setAdapter(adapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit and refilters the full list with the new text.
                filterContacts(s.toString());
            }
        });
    }

    /**
     * Reads the contacts again and reapplies the search.
     */
    private void loadContacts() {
        allContacts.clear();
        // App users (IsMatched true) come first, then names A to Z ignoring case; filtering keeps
        // this order.
        List<TableContacts> rows = new Select().from(TableContacts.class)
                .orderBy("IsMatched DESC, FirstName COLLATE NOCASE ASC").execute();
        if (rows != null && !rows.isEmpty()) {
            for (TableContacts row : rows) {
                // One query per contact, and only the first stored number is used for display,
                // search and the invitation.
                List<TablePhone> phones = new Select().from(TablePhone.class).where("Contacts = ?", row.getId()).execute();
                String phone = phones == null || phones.isEmpty() ? null : phones.get(0).phone;
                // Missing parts become empty and the result is trimmed: first name "Ann" with no
                // last name gives "Ann", and both missing gives "", which addContact replaces with
                // the number.
                String name = ((row.firstName == null ? "" : row.firstName) + " " + (row.lastName == null ? "" : row.lastName)).trim();
                // Only a stored true counts as invited; null or false means not invited.
                addContact(name, phone, row.isMatched, Boolean.TRUE.equals(row.invitationStatus), row);
            }
        } else {
            // Phone-book entries have no row and are never shown as joined. An invitation sent to
            // one lives only in memory until the list is rebuilt.
            ArrayList<CModel> phoneBook = Utils.getContactsFromPhoneBookNew();
            if (phoneBook != null) {
                for (CModel model : phoneBook) {
                    addContact(model.displayName, model.phone, false, false, null);
                }
            }
        }
        // Reapplies the current search text so that a reload keeps the user's filter.
        filterContacts(etSearch.getText().toString());
    }

    private void addContact(String name, String phone, boolean isMember, boolean isInvited, TableContacts row) {
        // A contact without a number cannot be invited.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // Example: name "" with phone "+15550100" shows "+15550100" as the name.
        allContacts.add(new ContactItem(TextUtils.isEmpty(name) ? phone : name, phone, isMember, isInvited, row));
    }

    private void filterContacts(String query) {
        // A null or blank query keeps every contact. Names are compared lowercased in the default
        // locale, but numbers are compared as stored: "555" matches "+15550100", while spaces or
        // dashes in the query must match the stored form.
        String text = query == null ? "" : query.trim().toLowerCase(Locale.getDefault());
        shownContacts.clear();
        for (ContactItem item : allContacts) {
            if (text.isEmpty() || item.name.toLowerCase(Locale.getDefault()).contains(text) || item.phone.contains(text)) {
                shownContacts.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(shownContacts.isEmpty() ? View.VISIBLE : View.GONE);
        // Tells an empty contact list apart from a search with no hits; the text is set even while
        // hidden.
        tvEmpty.setText(allContacts.isEmpty() ? "No contacts found." : "No contacts match your search.");
    }

    private void onInviteClicked(int position) {
        // getAdapterPosition returns -1 (NO_POSITION) while a row is being removed or rebound, so
        // such stale clicks are dropped.
        if (position < 0 || position >= shownContacts.size()) {
            return;
        }
        ContactItem item = shownContacts.get(position);
        // The button is already hidden for these rows, but this also stops a tap on a row whose
        // state changed after it was bound.
        if (item.isMember || item.isInvited) {
            return;
        }
        if (!Utility.checkInternetConnection(this)) {
            showShortToast(getResources().getString(R.string.check_internet));
            return;
        }
        // The reply does not name the contact, so it is credited to whichever item this field
        // holds when the reply arrives.
        pendingInvite = item;
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = jUser.getHeader();
        postRequestModel.phone = item.phone;
        postRequestModel.name = item.name;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        presenter.callPostApi(this, API_INVITE_FRIENDS, postRequestModel, commonValueModel);
    }

    @Override
    public void inviteFriendsResponse(String strServerResponse) {
        // Cleared first so the pending item is released whether the reply succeeds, fails or
        // cannot be parsed.
        ContactItem item = pendingInvite;
        pendingInvite = null;
        SuccessModel response = null;
        try {
            // A malformed body is logged and leaves response null, which the next check treats as
            // a failure.
            response = APIClient.getGsonAsConvert().fromJson(strServerResponse, SuccessModel.class);
        } catch (JsonSyntaxException e) {
            showLog("inviteFriendsResponse", e.toString());
        }
        // Only an explicit true counts as success. Otherwise the server message is shown, or the
        // generic retry text if there is none.
        if (response == null || !Boolean.TRUE.equals(response.isSuccess())) {
            showShortToast(response != null && !TextUtils.isEmpty(response.getMessage())
                    ? response.getMessage() : "Something went wrong, please try again.");
            return;
        }
        if (item != null) {
            item.isInvited = true;
            if (item.row != null) {
                // Saving the row keeps "Invited" across reloads from the table.
                item.row.setInvitationStatus(true);
                item.row.save();
            }
            // Redraws everything because the item's position in shownContacts may have changed
            // while the request was pending.
            adapter.notifyDataSetChanged();
        }
        // Without a server message the toast names the contact, for example "Invitation sent to
        // Ann.".
        showShortToast(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage()
                : "Invitation sent" + (item == null ? "." : " to " + item.name + "."));
    }

    @Override
    public void showProgressDialog() {
        showProgress(true, false, false);
    }

    @Override
    public void dismissProgressDialog() {
        dismissProgress(true);
    }

    /**
     * One contact row: the name and number shown and invited, whether the number is already an
     * app user, whether it was invited, and the table row to remember the invitation in (null for
     * a contact read straight from the phone book).
     */
    private static class ContactItem {
        final String name;
        final String phone;
        final boolean isMember;
        /**
         * The only mutable field, set after a successful invitation.
         */
        boolean isInvited;
        final TableContacts row;

        ContactItem(String name, String phone, boolean isMember, boolean isInvited, TableContacts row) {
            this.name = name;
            this.phone = phone;
            this.isMember = isMember;
            this.isInvited = isInvited;
            this.row = row;
        }
    }

    private class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactVH> {

        private final Context context;
        /**
         * The same list object as shownContacts, so filtering changes what this adapter sees.
         */
        private final ArrayList<ContactItem> data;

        ContactAdapter(Context context, ArrayList<ContactItem> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public ContactVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_invite_contact, parent, false);
            return new ContactVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ContactVH holder, int position) {
            ContactItem item = data.get(position);
            holder.tvContactName.setText(item.name);
            holder.tvContactPhone.setText(item.phone);
            // Joined wins over Invited, and only contacts that are neither get the button. Each
            // branch sets both views because holders are recycled.
            if (item.isMember) {
                holder.btnInvite.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("Joined");
            } else if (item.isInvited) {
                holder.btnInvite.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText("Invited");
            } else {
                holder.btnInvite.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ContactVH extends RecyclerView.ViewHolder {
            TextView tvContactName, tvContactPhone, tvStatus;
            Button btnInvite;

            ContactVH(View itemView) {
                super(itemView);
                tvContactName = itemView.findViewById(R.id.tvContactName);
                tvContactPhone = itemView.findViewById(R.id.tvContactPhone);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                btnInvite = itemView.findViewById(R.id.btnInvite);
                // Set once per holder, so the position is read when the click happens rather than
                // when the row was bound.
                btnInvite.setOnClickListener(v -> onInviteClicked(getAdapterPosition()));
            }
        }
    }
}
