/*
 * Shows the locally stored children and handles adding, editing and removing them.
 * getChildListFromDB refills childList, the list the adapter draws, from the table, and each row
 * reads App.getDefaultChild to mark the selection. Row taps and the add button open the profile or
 * create screen for a result, and onActivityResult reloads and reports the change. Removal goes
 * through a confirm dialog that holds the child in childToRemove, then a server request.
 * removeParentResponse then deletes the local row, moves the selection off the removed child,
 * reloads the list and sets the result.
 */
package com.teltero.pinknblue.tabprofile.childlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonSyntaxException;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.ChildProfileActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.presenter.profile.ChildListContract;
import com.teltero.pinknblue.presenter.profile.ChildListPresenterImple;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.SuccessModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * "Kids": the user's children as stored in {@link TableChildModel}, the selected one marked.
 * <p>
 * Tapping a child opens its profile ({@link ChildProfileActivity}); the sample (dummy) child and
 * the add button open {@link CreateNewChildProfileActivity} instead, to make a real profile.
 * A child someone else created can be removed from the user's list, which ends the user's link to
 * it on the server ("removeParents/{user_child_rel_id}") and deletes the local row.
 * <p>
 * Whenever a child was added, edited or removed the screen answers RESULT_OK with the selected
 * child's id in "child_id", which the home screen re-selects. Opened from Kid Coins
 * ("is_from_kidcoins"), it closes as soon as a real profile has been made.
 */
public class ChildListActivity extends BaseActivity implements ChildListContract.ChildListView {

    /**
     * The relation id is sent in the request's parentId field.
     */
    private static final String API_REMOVE_PARENT = "removeParents/{user_child_rel_id}";

    /**
     * onActivityResult accepts both codes, but only REQUEST_CREATE_CHILD can close a screen opened
     * from Kid Coins.
     */
    private static final int REQUEST_CHILD_PROFILE = 18;
    private static final int REQUEST_CREATE_CHILD = 19;

    private ChildListPresenterImple presenter;
    private JUser jUser;
    private boolean isFromKidCoins;

    private RecyclerView rv;
    private TextView tvEmpty;
    private Button btnAddChild;
    private ChildListAdapter adapter;
    /**
     * The adapter holds this same list, so it is only cleared and refilled.
     */
    private final ArrayList<TableChildModel> childList = new ArrayList<>();

    private JSimpleBuilderYesNo builderRemove;
    private AlertDialog adRemove;
    /**
     * The child whose removal is being confirmed.
     */
    private TableChildModel childToRemove;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "CHILD_LIST_SCREEN", Boolean.TRUE);
        setContentView(R.layout.activity_child_list);
        jUser = JUser.getInstance(this);
        isFromKidCoins = getIntent().getBooleanExtra("is_from_kidcoins", false);
        // The presenter calls initView.
        presenter = new ChildListPresenterImple(this, this);
        // Runs after the presenter has called initView, because it uses the adapter and tvEmpty
        // built there.
        getChildListFromDB();
    }

    @Override
    public void initView() {
        initPNBToolBar("", true, true, false, true, true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText("Kids");
        rv = findViewById(R.id.rv);
        tvEmpty = findViewById(R.id.tvEmpty);
        btnAddChild = findViewById(R.id.btnAddChild);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChildListAdapter(this, childList);
        rv.setAdapter(adapter);
        btnAddChild.setOnClickListener(v -> onAddChildClicked());
        initRemoveDialog();
    }

    private void initRemoveDialog() {
        // One listener serves both buttons. It closes the dialog first; Yes with a pending child
        // starts the removal, and any other button drops the pending child.
        builderRemove = new JSimpleBuilderYesNo(this, view -> {
            int id = view.getId();
            adRemove.dismiss();
            if (id == R.id.btnYes && childToRemove != null) {
                removeParent(childToRemove);
            } else {
                childToRemove = null;
            }
        });
        adRemove = builderRemove.create();
        // Not cancelable, so it closes only through its buttons, whose listener either starts the
        // removal or clears childToRemove.
        adRemove.setCancelable(false);
        adRemove.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reloads the children from the local table, in its stored order.
     */
    private void getChildListFromDB() {
        // No ordering is given, so rows come in table order. keepSelectedChild reads the table the
        // same way, so the position it stores matches the row index here.
        List<TableChildModel> rows = new Select().from(TableChildModel.class).execute();
        childList.clear();
        if (rows != null) {
            childList.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(childList.isEmpty() ? View.VISIBLE : View.GONE);
        // Set on every reload, whether or not it is visible.
        tvEmpty.setText("No kids added yet.");
    }

    private void onChildClicked(int position) {
        if (position < 0 || position >= childList.size()) {
            return;
        }
        TableChildModel child = childList.get(position);
        // A sample child opens the create screen in edit mode with its id and position, so the
        // sample becomes the new profile instead of a second child being added.
        if (child.isDummy()) {
            openCreateChild(child, position);
        } else {
            Intent intent = new Intent(this, ChildProfileActivity.class);
            intent.putExtra("is_for_edit", true);
            intent.putExtra("child_id", child.getChildId());
            startActivityForResult(intent, REQUEST_CHILD_PROFILE);
        }
    }

    /**
     * With a sample child the sample is turned into a real profile; otherwise a new child is
     * created.
     */
    private void onAddChildClicked() {
        // Only the first sample found is used; if there is none, a blank create screen opens.
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).isDummy()) {
                openCreateChild(childList.get(i), i);
                return;
            }
        }
        startActivityForResult(new Intent(this, CreateNewChildProfileActivity.class), REQUEST_CREATE_CHILD);
    }

    private void openCreateChild(TableChildModel dummy, int position) {
        Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
        intent.putExtra("is_for_edit", true);
        intent.putExtra("position", position);
        intent.putExtra("child_id", dummy.getChildId());
        startActivityForResult(intent, REQUEST_CREATE_CHILD);
    }

    private void onRemoveClicked(int position) {
        if (position < 0 || position >= childList.size()) {
            return;
        }
        // Kept across the dialog, because the dialog listener only learns which button was
        // pressed.
        childToRemove = childList.get(position);
        builderRemove.setErrorMessage("Remove kid",
                "Do you want to remove " + childToRemove.getChildName() + " from your kids?", "No", "Yes");
        adRemove.show();
    }

    private void removeParent(TableChildModel child) {
        int relationId;
        try {
            // The id is stored as text: "42" gives 42. Empty, null, "null" or non-numeric values
            // throw NumberFormatException, and the kid is not removed.
            relationId = Integer.parseInt(child.getUserChildRelId());
        } catch (NumberFormatException e) {
            childToRemove = null;
            showShortToast("This kid cannot be removed.");
            return;
        }
        // Each early exit clears childToRemove so that a later dialog cannot act on this child.
        if (!Utility.checkInternetConnection(this)) {
            childToRemove = null;
            showShortToast(getResources().getString(R.string.check_internet));
            return;
        }
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = jUser.getHeader();
        postRequestModel.parentId = relationId;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.isShowProgress = true;
        // The child id travels in commonValueModel, which removeParentResponse receives back, so
        // the handler knows which local row to delete.
        commonValueModel.childId = child.getChildId();
        presenter.callPostApi(this, API_REMOVE_PARENT, postRequestModel, commonValueModel);
    }

    @Override
    public void removeParentResponse(String strServerResponse, CommonValueModel commonValueModel) {
        // Cleared on every outcome, since the dialog has already closed.
        childToRemove = null;
        SuccessModel response = null;
        try {
            response = APIClient.getGsonAsConvert().fromJson(strServerResponse, SuccessModel.class);
        } catch (JsonSyntaxException e) {
            showLog("removeParentResponse", e.toString());
        }
        // Only an explicit true counts as success; a failure leaves the table, the selection and
        // the result unchanged.
        if (response == null || !Boolean.TRUE.equals(response.isSuccess())) {
            showShortToast(response != null && !TextUtils.isEmpty(response.getMessage())
                    ? response.getMessage() : "Something went wrong, please try again.");
            return;
        }
        String removedChildId = commonValueModel == null ? null : commonValueModel.childId;
        if (removedChildId != null) {
            // Deletes by child id, so every local row with that id goes.
            new Delete().from(TableChildModel.class).where("ChildId = ?", removedChildId).execute();
        }
        // Runs before the reload so that the rows are bound with the new selection mark.
        keepSelectedChild(removedChildId);
        getChildListFromDB();
        showShortToast(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "Kid removed.");
        // The home screen receives the newly selected child, or null when no child remains.
        setChangedResult(App.getDefaultChild() == null ? null : App.getDefaultChild().getChildId());
    }

    /**
     * When the removed child was the selected one, the first remaining child is selected, as the
     * silent child-delete push does.
     */
    private void keepSelectedChild(String removedChildId) {
        // A missing selection counts as removed, which also keeps selected.getChildId() from being
        // read when selected is null.
        TableChildModel selected = App.getDefaultChild();
        boolean selectedRemoved = selected == null || TextUtils.equals(selected.getChildId(), removedChildId);
        List<TableChildModel> rows = new Select().from(TableChildModel.class).execute();
        int position = 0;
        TableChildModel next = null;
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                // Example: with A, B, C stored, B selected and A removed, the table holds B, C; B
                // is found at index 0 and stays selected at position 0. If B itself was removed,
                // the table holds A, C and the fallback below selects A at position 0.
                if (!selectedRemoved && TextUtils.equals(rows.get(i).getChildId(), selected.getChildId())) {
                    position = i;
                    next = rows.get(i);
                    break;
                }
            }
            if (next == null && !rows.isEmpty()) {
                next = rows.get(0);
                position = 0;
            }
        }
        // With no rows left the default child becomes null and the position 0, while the other
        // selected-child fields keep their old values.
        App.setDefaultChild(next);
        jUser.setSelectedChildPosition(position);
        if (next != null) {
            jUser.setSelectedChildId(next.getChildId());
            jUser.setSelectedChildName(next.getChildName());
            jUser.setSelectedChildImage(next.getChildPic());
            jUser.setGender(next.isMale());
        }
        // A flag, not a count: 1 when any child remains, however many, and 0 when none.
        jUser.setChildCount(rows != null && !rows.isEmpty() ? 1 : 0);
        jUser.save(this);
    }

    private void setChangedResult(String childId) {
        Intent intent = new Intent();
        intent.putExtra("child_id", childId);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes leave the list and the result untouched.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_CHILD_PROFILE && requestCode != REQUEST_CREATE_CHILD)) {
            return;
        }
        getChildListFromDB();
        String childId = data == null ? null : data.getStringExtra("child_id");
        // When the child screen sent back no id, the current selection is reported instead.
        if (childId == null && App.getDefaultChild() != null) {
            childId = App.getDefaultChild().getChildId();
        }
        setChangedResult(childId);
        // Only creating a profile closes a screen opened from Kid Coins; editing an existing
        // profile keeps it open.
        if (isFromKidCoins && requestCode == REQUEST_CREATE_CHILD) {
            finish();
        }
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
     * A row's age line: "Expecting" for a baby on the way, "Sample profile" for the dummy child,
     * otherwise the age from the "yyyy-MM-dd" birth date ("2 Years", "5 Months").
     */
    static String getAgeText(TableChildModel child) {
        // The sample check comes first, so a sample that is also marked as expecting still reads
        // "Sample profile".
        if (child.isDummy()) {
            return "Sample profile";
        }
        if (child.isExpecting()) {
            return "Expecting";
        }
        String dob = child.getJustDOB();
        if (TextUtils.isEmpty(dob) || !dob.contains("-")) {
            return "";
        }
        try {
            // A time part after a space is dropped: "2020-03-15 00:00:00" gives year 2020, month
            // 3, day 15. A missing part or a non-number falls into the catch and gives an empty
            // line.
            String[] date = dob.split(" ")[0].split("-");
            return Utility.calculateAge(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The user's relation to the child; "Other" gives the text the user typed, when there is one.
     */
    static String getRelationText(TableChildModel child) {
        String relation = child.getRelationshipType();
        // "Other" with empty or "null" custom text falls back to "Other" itself.
        if (TextUtils.equals("Other", relation) && !TextUtils.isEmpty(child.getOtherRelation())
                && !TextUtils.equals("null", child.getOtherRelation())) {
            return child.getOtherRelation();
        }
        return relation;
    }

    /**
     * A real child that another user created; only those can be removed from the list.
     */
    private boolean isRemovable(TableChildModel child) {
        // The relation id must be present and must not be the text "null". The parent id must also
        // differ from the signed-in user's id, so children the user created get no remove icon.
        return !child.isDummy() && !TextUtils.isEmpty(child.getUserChildRelId())
                && !TextUtils.equals("null", child.getUserChildRelId())
                && !TextUtils.isEmpty(child.getParentId())
                && !TextUtils.equals(child.getParentId(), jUser.getUserId());
    }

    private class ChildListAdapter extends RecyclerView.Adapter<ChildListAdapter.ChildListVH> {

        private final Context context;
        private final ArrayList<TableChildModel> data;

        ChildListAdapter(Context context, ArrayList<TableChildModel> data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public ChildListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_item_child_list, parent, false);
            return new ChildListVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ChildListVH holder, int position) {
            TableChildModel child = data.get(position);
            holder.tvChildName.setText(child.getChildName());
            holder.tvChildAge.setText(getAgeText(child));
            holder.tvRelation.setText(getRelationText(child));

            // Read on each bind, so refreshing the list after the selection changes moves the
            // mark.
            TableChildModel selected = App.getDefaultChild();
            holder.tvSelected.setVisibility(selected != null && TextUtils.equals(selected.getChildId(), child.getChildId())
                    ? View.VISIBLE : View.GONE);
            holder.ivRemove.setVisibility(isRemovable(child) ? View.VISIBLE : View.GONE);

            String pic = child.getChildPic();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.bitmap_ic_user_dummy)
                    .error(R.drawable.bitmap_ic_user_dummy);
            // An empty or "null" picture shows the placeholder. Otherwise the stored path is
            // appended to the cloud URL, and a failed load also falls back to the placeholder.
            if (TextUtils.isEmpty(pic) || TextUtils.equals("null", pic)) {
                Glide.with(context).load(R.drawable.bitmap_ic_user_dummy).apply(options).into(holder.civChild);
            } else {
                Glide.with(context).load(jUser.getCloudUrl() + pic).apply(options).into(holder.civChild);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class ChildListVH extends RecyclerView.ViewHolder {
            LinearLayout llMain;
            CircleImageView civChild;
            TextView tvChildName, tvChildAge, tvRelation, tvSelected;
            ImageView ivRemove;

            ChildListVH(View itemView) {
                super(itemView);
                llMain = itemView.findViewById(R.id.llMain);
                civChild = itemView.findViewById(R.id.civChild);
                tvChildName = itemView.findViewById(R.id.tvChildName);
                tvChildAge = itemView.findViewById(R.id.tvChildAge);
                tvRelation = itemView.findViewById(R.id.tvRelation);
                tvSelected = itemView.findViewById(R.id.tvSelected);
                ivRemove = itemView.findViewById(R.id.ivRemove);
                // Set once per holder, so the position is read when the click happens;
                // onChildClicked and onRemoveClicked drop -1.
                llMain.setOnClickListener(v -> onChildClicked(getAdapterPosition()));
                ivRemove.setOnClickListener(v -> onRemoveClicked(getAdapterPosition()));
            }
        }
    }
}
