/*
 * Lets the user invite a relative by name, ten-digit mobile number and relationship, and link that
 * invitation to one or more of their children. On creation it reads the child id from the intent.
 * It then splits locally stored children with relationship 7 or 8 into a selected list, shown as a
 * horizontal strip, and an unselected list, shown in a bottom-sheet picker. Both adapters wrap
 * those same lists, so every move between them is done by changing the lists and notifying. A
 * spinner sets the relationship id, a contact picker can fill name and number, and the invite
 * button validates the form and posts an "invitation" request whose reply arrives in onSuccess or
 * onFailure.
 */
package com.teltero.pinknblue.homenewui.addrelative;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.localmodel.ChildModel;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.tabhome.adapter.KidsAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.json.JSONObject;

/**
 * Receives its own button clicks through onClick; the contact-permission, API and progress methods
 * it overrides or calls come from BaseActivity.
 */
public class AddRelativesActivity extends BaseActivity implements View.OnClickListener {

    BottomSheetDialog adKids;
    private KidsAdapter adapterKids;
    private ChildListAdapter adapterUnselectedKids;
    private ImageButton btnAddFromContactBook;
    private Button btnInvite;
    private EditText etMobileNumber;
    private EditText etName;
    private EditText etOtherRelationship;
    private ImageView imgSpinner;
    LinearLayout llAddKids;
    private LinearLayout llOtherRelation;

    /**
     * Mobile number after normalization in addParentToServer; it is set before validation
     * finishes, and this is the value parsed into the request.
     */
    private String mobileCheck;
    /**
     * Relationship id sent to the server, set from the spinner label; it stays 0 until a known
     * label is selected.
     */
    private int parentId;
    RelativeLayout rlContainer;
    private RecyclerView rvKids;
    private Spinner spinnerSelectRelationship;
    private TextView tvAddRelative;
    private String TAG = "dAddRelativesActivity";
    /**
     * Decides whether RESULT_OK is set before the screen finishes after a successful invite.
     */
    boolean isFromEditChild = false;
    /**
     * Id of the kid that starts out selected, read from the "child_id" extra.
     */
    String childId;
    ArrayList<TableChildModel> listChild = new ArrayList<>();

    /**
     * Kids offered in the picker; each ChildModel carries the isSelected check state that the
     * dialog toggles and reads.
     */
    private ArrayList<ChildModel> alUnSelectedKids = new ArrayList<>();
    /**
     * Kids the invitation will cover; this is the list KidsAdapter shows, so changes here appear
     * after adapterKids.notifyDataSetChanged.
     */
    private List<TableChildModel> alSelectedKids = new ArrayList<>();
    /**
     * Rebuilt from alSelectedKids on each invite attempt.
     */
    public ArrayList<Integer> childIds;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_relatives);
        // Order matters: the intent must be read before getChildListFromDB compares against
        // childId, the views must exist before initKidsList attaches to rvKids, and both lists
        // must be filled before the two adapters are built around them.
        initGetIntent();
        initHeader();
        initView();
        getChildListFromDB();
        initKidsList();
        createChildSelectionDialog();

    }

    private void getChildListFromDB() {
        // Children with relationship 7 or 8: the one passed in the intent starts selected, the others are offered in the picker
        From from2 = new Select().from(TableChildModel.class);
        List<TableChildModel> resultKids = from2.where("RelationshipId = 7 OR RelationshipId = 8").execute();
        for (TableChildModel model : resultKids) {
            // childId is compared as a string against each stored id, so the "child_id" extra must
            // be present; every matching row goes to the selected list.
            if (childId.equals(model.getChildId())) {
                alSelectedKids.add(model);
            } else {
                alUnSelectedKids.add(new ChildModel(model));
            }

        }

    }

    private void initGetIntent() {
        // Defaults to false when the extra is absent.
        isFromEditChild = getIntent().getBooleanExtra("is_from_edit_child", false);
        childId = getIntent().getStringExtra("child_id");
    }

    private void initHeader() {

        initPNBToolBar("Add Relatives", true, true, true, true, true, false);

    }

    private void initView() {

        tvAddRelative = findViewById(R.id.tvAddRelative);
        etName = (EditText) findViewById(R.id.etName);
        etOtherRelationship = (EditText) findViewById(R.id.etOtherRelationship);
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        imgSpinner = (ImageView) findViewById(R.id.imgSpinner);
        llOtherRelation = (LinearLayout) findViewById(R.id.llOtherRelation);
        spinnerSelectRelationship = (Spinner) findViewById(R.id.spinnerSelectRelationship);
        btnInvite = (Button) findViewById(R.id.btnInvite);
        btnInvite.setOnClickListener(this);
        // The arrow image opens the spinner dropdown as if the spinner itself were tapped.
        imgSpinner.setOnClickListener(v -> spinnerSelectRelationship.performClick());
        btnAddFromContactBook = (ImageButton) findViewById(R.id.btnAddFromContactBook);
        btnAddFromContactBook.setOnClickListener(this);
        rvKids = (RecyclerView) findViewById(R.id.rvKids);
        spinnerSelectRelationship.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Matching is on the label text, so the ids below depend on the exact strings in
                // the spinner's entries; an unmatched label keeps the previous parentId. Every
                // selection first hides and clears the free-text relationship.
                String sStatus = spinnerSelectRelationship.getSelectedItem().toString();
                llOtherRelation.setVisibility(View.GONE);
                etOtherRelationship.setText("");
                if (TextUtils.equals("Doctor", sStatus)) {
                    parentId = 11;
                    setTopMargin(20, 100, 20, 10);
                } else if (TextUtils.equals("Mother", sStatus)) {
                    parentId = 8;
                    setTopMargin(20, 100, 20, 10);
                } else if (TextUtils.equals("Grand Father", sStatus)) {
                    parentId = 9;
                    setTopMargin(20, 100, 20, 10);
                } else if (TextUtils.equals("Father", sStatus)) {
                    parentId = 7;
                    setTopMargin(20, 100, 20, 10);
                } else if (TextUtils.equals("Teacher", sStatus)) {
                    parentId = 36;
                    setTopMargin(20, 100, 20, 10);
                } else if (TextUtils.equals("Other", sStatus)) {
                    // "Other" (12) is the only choice that shows the free-text field, and the
                    // invite button's top margin drops from 100 to 20 so it sits under that field.
                    parentId = 12;
                    llOtherRelation.setVisibility(View.VISIBLE);
                    setTopMargin(20, 20, 20, 10);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tvAddRelative.setText("Add relatives to your kids profile");


        llAddKids = findViewById(R.id.llAddKids);

        llAddKids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created in createChildSelectionDialog, which runs after initView,
                // and the same instance is shown each time.
                if (adKids != null) {
                    adKids.show();
                }
            }
        });
    }

    private void initKidsList() {
        // Removing a chip takes the kid out of the selected list and appends it, wrapped in a new
        // ChildModel, to the picker list so it can be chosen again.
        adapterKids = new KidsAdapter(this, alSelectedKids, position -> {
            TableChildModel model = alSelectedKids.remove(position);
            alUnSelectedKids.add(new ChildModel(model));
            adapterKids.notifyDataSetChanged();
        });
        rvKids.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvKids.setAdapter(adapterKids);
    }

    /**
     * Sizes the given image to 80 by 80 pixels with a round white background and 1-pixel padding,
     * and places it with the given margins as a RelativeLayout child.
     */
    private void setLeftMargin(CircleImageView ivRelative, int left, int top, int right, int bottom) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80, 80);
        ivRelative.getLayoutParams().height = 80;
        ivRelative.getLayoutParams().width = 80;
        ivRelative.setPadding(1, 1, 1, 1);
        ivRelative.setBackgroundResource(R.drawable.bg_round_white);
        layoutParams.setMargins(left, top, right, bottom);
        ivRelative.setLayoutParams(layoutParams);
    }

    private void setTopMargin(int left, int top, int right, int bottom) {
        // Replaces the invite button's layout parameters with match-parent ones carrying the given
        // pixel margins, which assumes the button sits in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(left, top, right, bottom);
        btnInvite.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnAddFromContactBook:
                checkReadContactPermission();
                return;
            case R.id.btnInvite:
                // Email is always sent empty from this screen; the relationship text is read even
                // when hidden, but it is blank then because every spinner selection clears it.
                addParentToServer(etName.getText().toString(), etMobileNumber.getText().toString(), "", etOtherRelationship.getText().toString());
                return;
            default:
                return;
        }

    }

    private void addParentToServer(String name, String mobile, String email, String relationship) {


        // Checks run in order and stop at the first failure with a toast; a request is sent only
        // when all pass.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, getResources().getString(R.string.enter_name), Toast.LENGTH_SHORT).show();
            return;
        }
        // The input is normalized twice, and the number is accepted only if the second pass leaves
        // it unchanged and it is exactly 10 characters long.
        String etMobileNumber = JUtils.getContactNumberFromString(mobile);
        String removeCountryCode = JUtils.getContactNumberFromString(etMobileNumber);
        mobileCheck = removeCountryCode;
        if (TextUtils.isEmpty(etMobileNumber)) {
            Toast.makeText(this, getResources().getString(R.string.enter_mobile), Toast.LENGTH_SHORT).show();
            return;
        } else if (!TextUtils.equals(etMobileNumber, mobileCheck) || etMobileNumber.length() != 10) {
            Toast.makeText(this, getResources().getString(R.string.validation_ten_digit_mobile), Toast.LENGTH_SHORT).show();
            return;
        } else if (parentId == 12 && TextUtils.isEmpty(relationship)) {
            Toast.makeText(this, getResources().getString(R.string.enter_relationship), Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.equals(mobileCheck, JUser.getInstance(this).getMobileNumber())) {
            Toast.makeText(this, getResources().getString(R.string.invitation_yourself), Toast.LENGTH_SHORT).show();
        } else {
            childIds = new ArrayList<>();
            // At least one selected kid is required; childIds has already been reset by this
            // point.
            if (alSelectedKids.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.select_child), Toast.LENGTH_SHORT).show();
                return;

            }

            for (TableChildModel model : alSelectedKids) {
                // Stored child ids must be numeric strings here, otherwise parseInt throws
                // NumberFormatException before any request is made.
                childIds.add(Integer.parseInt(model.getChildId()));
            }
            // The progress indicator is dismissed again in onSuccess or onFailure.
            showProgress(true, false, false);
            Utils.logEvent("SEND_INVITATION", "SEND_INVITATION", null);
            PostRequestModel postRequestModel = new PostRequestModel();
            postRequestModel.auth = JUser.getInstance(this).getHeader();
            postRequestModel.name = name;
            postRequestModel.mobile_number = Long.valueOf(mobileCheck).longValue();
            postRequestModel.child_ids = childIds;
            postRequestModel.relationship_id = parentId;
            postRequestModel.email = email;
            postRequestModel.other_relationship = relationship;
            // "invitation" is the api name that onSuccess and onFailure match on.
            postApiCall(this, "invitation", postRequestModel, null);
        }
    }

    @Override
    protected void onSuccess(String response, String apiName, Disposable handle, CommonValueModel commonValueModel) {
        // The request's subscription is disposed before the UI is updated.
        if (handle != null) {
            handle.dispose();
        }
        dismissProgress(true);
        if (apiName.equals("invitation")) {
            try {
                JSONObject obj = new JSONObject(response);
                // A missing "success" key counts as false, and a missing message shows as an empty
                // toast.
                if (obj.optBoolean("success")) {
                    Toast.makeText(AddRelativesActivity.this, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
                    etName.setText("");
                    etMobileNumber.setText("");
                    // Only callers from the edit-child flow get RESULT_OK; others finish with the
                    // default result.
                    if (isFromEditChild)
                        setResult(RESULT_OK);
                    finish();
                } else {
                    // On a server-reported failure the form stays filled, so the user can correct
                    // it and send again.
                    Toast.makeText(AddRelativesActivity.this, "" + obj.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // a malformed response is ignored
            }
        }

    }

    @Override
    protected void onFailure(String errorMsg, String apiName, Disposable handle, CommonValueModel commonValueModel) {
        if (handle != null) {
            handle.dispose();
        }
        dismissProgress(true);
        // Failures for other api names are ignored here.
        if (apiName.equals("invitation")) {
            this.showShortToast(errorMsg);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // 100 is the request code used in readContactPermissionAllow. A
        // cancelled pick changes nothing.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Only the first row of the picked contact is read.
            final Cursor cursor = this.managedQuery(intent.getData(), (String[]) null, (String) null, (String[]) null, (String) null);
            if (cursor.moveToFirst()) {
                String strReceivedContactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                final String strHasPhoneNumber = "has_phone_number";
                final String strIsContactHasNumber = cursor.getString(cursor.getColumnIndex(strHasPhoneNumber));
                // has_phone_number is "1" when the contact has a number; only then is the phone
                // table queried by the contact's _id.
                if (strIsContactHasNumber.equalsIgnoreCase("1")) {
                    final Cursor cursor2 = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[]) null, "contact_id = " + strReceivedContactId, (String[]) null, (String) null);
                    if (cursor2 != null) {
                        cursor2.moveToFirst();
                    }
                    String strPhoneNo = null;
                    // With several numbers, the first returned phone row's data1 column is used;
                    // with none, null reaches the normalizer.
                    if (cursor2 != null && cursor2.getCount() > 0) {
                        strPhoneNo = cursor2.getString(cursor2.getColumnIndex("data1"));
                    }
                    // Normalized twice, the same treatment addParentToServer gives to typed input.
                    strPhoneNo = JUtils.getContactNumberFromString(strPhoneNo);
                    strPhoneNo = JUtils.getContactNumberFromString(strPhoneNo);
                    etMobileNumber.setText(strPhoneNo);
                }
                // The name is filled whether or not a number was found, so a contact without a
                // number fills only the name.
                String name = cursor.getString(cursor.getColumnIndex("display_name"));
                etName.setText(name);
            }
        }
    }

    @Override
    protected void readContactPermissionAllow() {
        // Both fields are cleared before the picker opens, so cancelling the picker leaves them
        // empty.
        etName.setText("");
        etMobileNumber.setText("");
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 100);
    }

    @Override
    protected void readContactPermissionDeny() {
        // shouldShowRequestPermissionRationale returns false after a denial with "don't ask again"
        // and before the first request, so the user is pointed to Settings; otherwise an
        // explanation dialog is shown.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_CONTACTS")) {
            Toast.makeText(this, "Go to Settings and Grant the permission For Read Contact.", Toast.LENGTH_SHORT).show();
        } else {
            alertViewDenyCameraGalleryPermission(this, this.getString(R.string.permission_denied), this.getString(R.string.str_read_contact_permission_text), this.getString(R.string.str_negative_btn), this.getString(R.string.str_positive_btn), "CONTACT");
        }
    }

    /**
     * Returns true only when today is strictly after strdate, compared by day in yyyy-MM-dd; parse
     * reads only the leading date, so a trailing time part is ignored. A date of yesterday gives
     * true, today gives false, and unparseable input is logged and gives false.
     */
    private boolean initGetDateTime(String strdate) {
        final String strDateTimeInRequiredFormat;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        strDateTimeInRequiredFormat = simpleDateFormat.format(new Date());
        Utils.PnBLog(this.TAG, " dateTime " + strDateTimeInRequiredFormat);

        try {

            if (simpleDateFormat.parse(strDateTimeInRequiredFormat).after(simpleDateFormat.parse(strdate))) {

                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Rows of the picker: picture, name with age or expecting state, and a checkbox that mirrors
     * ChildModel.isSelected.
     */
    public class ChildListAdapter extends BaseAdapter {
        Context context;
        ArrayList<ChildModel> dataChild;
        public LayoutInflater inflater;
        ViewHolder holder;

        class ViewHolder {

            public TextView tvName;
            SimpleDraweeView childPicImgVw;
            CheckBox checkBoxChild;

        }

        ChildListAdapter(Context context, ArrayList<ChildModel> their_children) {
            this.inflater = null;
            this.context = context;
            this.dataChild = their_children;
        }

        @Override
        public int getCount() {
            return this.dataChild.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed, not the model; the click listener reads alUnSelectedKids
            // directly.
            return Integer.valueOf(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ChildModel holder_model = this.dataChild.get(i);
            String ageText = "";
            this.holder = new ViewHolder();
            // A new row is inflated on every call and the passed-in view is not reused, so the
            // shared holder field only refers to the row being built.
            view = LayoutInflater.from(this.context).inflate(R.layout.item_select_multiple_child1, viewGroup, false);
            this.holder.tvName = (TextView) view.findViewById(R.id.tvName);
            this.holder.childPicImgVw = (SimpleDraweeView) view.findViewById(R.id.childPicImgVw);
            try {
                // Two dob forms are read: year-month-day, optionally followed by a space and a
                // time, and day/month/year, which is reordered into year, month, day for
                // calculateAge. Any parse error leaves ageText empty, so the row shows the plain
                // name.
                if (!TextUtils.isEmpty(holder_model.dob())) {
                    if (holder_model.dob().contains("-")) {
                        String[] dobArray = holder_model.dob().split(" ")[0].split("-");
                        ageText = Utility.calculateAge(Integer.parseInt(dobArray[0]), Integer.parseInt(dobArray[1]), Integer.parseInt(dobArray[2]));
                    } else if (holder_model.dob().trim().contains("/")) {
                        String[] dobArray2 = holder_model.dob().split("/");
                        ageText = Utility.calculateAge(Integer.parseInt(dobArray2[2]), Integer.parseInt(dobArray2[1]), Integer.parseInt(dobArray2[0]));
                    }
                }
            } catch (Exception ignored) {
            }
            int color = this.context.getResources().getColor(R.color.white);
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(5.0f);
            roundingParams.setBorder(color, 1.0f);
            roundingParams.setRoundAsCircle(true);
            this.holder.childPicImgVw.getHierarchy().setRoundingParams(roundingParams);
            // Glide loads the cloud base URL joined with the child's picture path, cached on disk
            // and cropped to a circle, with the dummy user image as placeholder.
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bitmap_ic_user_dummy).circleCrop();
            Glide.with(AddRelativesActivity.this.getApplicationContext()).load(JUser.getInstance(AddRelativesActivity.this).getCloudUrl() + holder_model.getChildPic()).apply(requestOptions).into(this.holder.childPicImgVw);
            this.holder.checkBoxChild = (CheckBox) view.findViewById(R.id.checkBoxChild);
            // The checkbox only reflects the stored flag; toggling happens in the list's item
            // click listener.
            this.holder.checkBoxChild.setChecked(this.dataChild.get(i).isSelected);
            view.setTag(this.holder);
            this.holder = (ViewHolder) view.getTag();
            try {
                if (holder_model.getChildModel().isExpecting()) {
                    // Weeks are counted from nine months before the date part of dob up to today.
                    String expectingWeek = String.valueOf(Utils.getExpectingAgeInWeek(new DateTime(holder_model.getChildModel().dob.split(" ")[0]).minusMonths(9).toLocalDate().toString(), Utils.getCurrentDateTimeyyyyMMdd()));
                    String dob = "<font color=#404040>Expecting</font><font color=#E0E0E0> | </font><font color=#404040>" + expectingWeek + " Weeks</font>";
                    // Once that dob is in the past the row shows the name with "Kid" instead of
                    // the expecting week count.
                    if (initGetDateTime(holder_model.getChildModel().dob)) {

                        this.holder.tvName.setText(holder_model.getChildName() + " | Kid");
                    } else {
                        this.holder.tvName.setText(Html.fromHtml(dob));
                    }

                } else if (ageText.length() != 0) {
                    // Name and age in dark grey with a light-grey separator, rendered from HTML.
                    ageText = "<font color=#404040>" + holder_model.getChildName() +
                            "</font><font color=#E0E0E0> | </font><font color=#404040>" + ageText + "</font>";
                    this.holder.tvName.setText(Html.fromHtml(ageText));
                } else {
                    this.holder.tvName.setText(holder_model.getChildName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    private void createChildSelectionDialog() {

        // Built once in onCreate and reused, so check states persist between showings.
        adKids = new BottomSheetDialog(AddRelativesActivity.this);
        LayoutInflater layoutInflater = LayoutInflater.from(AddRelativesActivity.this);
        View view = layoutInflater.inflate(R.layout.activity_moment_child_list, null);
        adKids.setContentView(view);
        // Outside taps and back cannot dismiss the sheet; only the close and add controls do.
        adKids.setCanceledOnTouchOutside(false);
        adKids.setCancelable(false);

        view.setMinimumHeight(200);
        // The parent exists only after setContentView; it is made transparent so the inflated
        // layout's own background shows.
        final View parentView = (View) view.getParent();
        parentView.setBackgroundColor(Color.TRANSPARENT);
        final ListView childList = view.findViewById(R.id.childList);
        final ImageView closeButton = view.findViewById(R.id.ivClose);
        final LinearLayout addMoment = view.findViewById(R.id.addKidsLinLay);
        final TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText("Select Kids to add relatives");

        adapterUnselectedKids = new ChildListAdapter(AddRelativesActivity.this, alUnSelectedKids);
        childList.setOnItemClickListener((parent, view1, position, id) -> {
            ChildModel childModel = alUnSelectedKids.get(position);
            // Expecting children cannot be checked; tapping them only shows a toast.
            if (childModel.getChildModel().isExpecting()) {
                Toast.makeText(AddRelativesActivity.this, "You can't add Parent for Expected child.", Toast.LENGTH_SHORT).show();
            } else {
                childModel.isSelected = !childModel.isSelected;
            }
            // Redraws the list so the checkbox matches the toggled flag.
            adapterUnselectedKids.notifyDataSetChanged();
        });

        childList.setAdapter(adapterUnselectedKids);

        addMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adKids.dismiss();
                // move the checked kids from the picker list to the selected list
                for (Iterator<ChildModel> iterator = alUnSelectedKids.iterator(); iterator.hasNext(); ) {
                    ChildModel modelOneList = iterator.next();
                    if (modelOneList.isSelected) {
                        iterator.remove();
                        alSelectedKids.add(modelOneList.getChildModel());
                    }
                }
                adapterKids.notifyDataSetChanged();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing keeps the isSelected flags, so checked kids still appear checked when
                // the sheet reopens and are moved on a later add.
                adKids.dismiss();
            }
        });
    }
}
