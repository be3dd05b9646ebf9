/*
 * Shows the child vaccination terms screen, with header texts, an image, a feature list and an
 * acceptance checkbox that gates the booking web page. onCreate sets up the toolbar, reads the
 * target url from the launching intent and builds the views and adapter. It then fills them from
 * the JSON cached in JUser or, when nothing is cached, from the "vaccination-terms" request, whose
 * reply arrives in onSuccess. Both paths end in setVaccineData, which parses the JSON, caches it
 * on success, sets the texts and appends feature items to the list the adapter shares.
 */
package com.teltero.pinknblue.homenewui.activity.vaccination.vaccinationterm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.HowToParticipateActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationTermAndConditionActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationWebViewActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.vaccineterm.VaccinationTerm;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VaccinationTermsActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "dVaccinationTermsActivity";
    private JUser jUser;
    private CheckBox cb;
    private Button btnProceed;

    LinearLayout llTermsOfService, llPrivacyPolicies;

    private String url;

    private ImageView ivBy;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvHowToBook;
    private TextView tvPoweredBy;
    private RecyclerView rv;
    private VaccinationTermsAdapter adapter;
    /**
     * Handed by reference to the adapter in initView, so setVaccineData only appends here and
     * notifies the adapter; no new adapter is created when data arrives.
     */
    private ArrayList<VaccinationTerm.Child.FeatureListChild> data = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination_terms);
        jUser = JUser.getInstance(VaccinationTermsActivity.this);

        // initView must run before the cache check below, because the cached branch calls
        // setVaccineData at once and that writes to the views and adapter built there.
        initHeader();
        initGetIntent();
        initView();
        // Use the cached terms when available, otherwise fetch them from the server.
        if (TextUtils.isEmpty(jUser.getVaccineTerm())) {
            getVaccinationData();
        } else {
            Utils.PnBLog(TAG, " jUser.getVaccineTerm() " + jUser.getVaccineTerm());
            setVaccineData(jUser.getVaccineTerm());
        }

        // The analytics tag is logged only while a connection is present, so screens opened
        // offline are not recorded.
        if (Utility.checkInternetConnection(VaccinationTermsActivity.this)) {
            GoogleTagManager.logTag("VACCINATION_TERM_CHILD", null);
        }
    }

    private void initHeader()
    {
        TextView mTxtHeader  = (TextView) findViewById(R.id.txtHeader);
        mTxtHeader.setText("");
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        mToolBar.setTitle("");
        final ActionBar mSupportActionBar = getSupportActionBar();
        mSupportActionBar.setDisplayHomeAsUpEnabled(true);
        mSupportActionBar.setDisplayShowHomeEnabled(true);
        mSupportActionBar.setDisplayShowTitleEnabled(false);
        mToolBar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        // The back arrow just finishes this screen rather than navigating to a parent.
        mToolBar.setNavigationOnClickListener(view -> {finish();});
    }

    private void initGetIntent()
    {
        // Null when the launcher sent no "url" extra; the value is passed on unchanged when
        // Proceed is pressed.
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        cb = (CheckBox) findViewById(R.id.cb);
        btnProceed = (Button) findViewById(R.id.btnProceed);
        llTermsOfService = (LinearLayout) findViewById(R.id.llTermsOfService);
        llPrivacyPolicies = (LinearLayout) findViewById(R.id.llPrivacyPolicies);

        btnProceed.setOnClickListener(this);
        llTermsOfService.setOnClickListener(this);
        llPrivacyPolicies.setOnClickListener(this);

        ivBy = (ImageView) findViewById(R.id.ivBy);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvHowToBook = (TextView) findViewById(R.id.tvHowToBook);
        tvPoweredBy = (TextView) findViewById(R.id.tvPoweredBy);

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setNestedScrollingEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(VaccinationTermsActivity.this));
        adapter = new VaccinationTermsAdapter(VaccinationTermsActivity.this, data);
        rv.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llTermsOfService) {
            startActivity(new Intent(VaccinationTermsActivity.this, VaccinationTermAndConditionActivity.class));
        } else if (id == R.id.llPrivacyPolicies) {
            startActivity(new Intent(VaccinationTermsActivity.this, HowToParticipateActivity.class));
        } else if (id == R.id.btnProceed) {
            // Proceed continues only once the checkbox is ticked; otherwise a toast is shown and
            // nothing else happens.
            if (!cb.isChecked()) {
                Toast.makeText(VaccinationTermsActivity.this, "Please accept Term and Service", Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent i = new Intent(VaccinationTermsActivity.this, VaccinationWebViewActivity.class);
                i.putExtra("url", url);
                startActivity(i);
                // Finishing here means back from the web page does not return to the terms screen.
                finish();
            }
        }
    }

    private void getVaccinationData() {
        GetRequestModel getRequestModel = new GetRequestModel();
        // The request carries the stored user header for authentication, and the reply comes back
        // through onSuccess tagged with the same api type string.
        getRequestModel.auth = jUser.getHeader();
        getApiCall(VaccinationTermsActivity.this, "vaccination-terms", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String getResult, String apiType, Disposable mRXDataSuccess, CommonValueModel commonValueModel) {
        super.onSuccess(getResult, apiType, mRXDataSuccess, commonValueModel);
        Utils.PnBLog(TAG, " getResult " + getResult);
        switch (apiType) {
            // Only this api type is handled; replies of any other type get nothing beyond the base
            // class call above.
            case "vaccination-terms":
                setVaccineData(getResult);
                break;
        }

    }

    @Override
    protected void onFailure(String getResult, String apiType, Disposable mRXDataFail, CommonValueModel commonValueModel) {
        // No screen-specific handling, so a failed fetch leaves the views at their layout defaults
        // and the feature list empty.
        super.onFailure(getResult, apiType, mRXDataFail, commonValueModel);
    }

    private void setVaccineData(String getResult) {
        Gson gson = APIClient.getGsonAsConvert();
        // One parser serves both the cached and the fresh path, because the cache holds the raw
        // reply string and not a parsed object.
        VaccinationTerm vaccinationTerm = gson.fromJson(getResult, VaccinationTerm.class);
        if (vaccinationTerm != null) {
            if (vaccinationTerm.isSuccess()) {
                // A reply is written back to JUser and saved only when its success flag is true,
                // so later launches take the cached branch in onCreate and skip the request.
                jUser.setVaccineTerm(getResult);
                jUser.save(VaccinationTermsActivity.this);
                tvTitle.setText(vaccinationTerm.getChild().getTitle());
                tvDescription.setText(vaccinationTerm.getChild().getDescription());
                tvHowToBook.setText(vaccinationTerm.getChild().getHowToBook());
                tvPoweredBy.setText(vaccinationTerm.getChild().getPoweredBy());
                // The image address is the cloud prefix joined straight to the relative path, with
                // no separator added between them.
                Glide.with(VaccinationTermsActivity.this).load(jUser.getCloudUrl() + vaccinationTerm.getChild().getImageUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivBy);
                // Items are appended without clearing the list first, so each call adds its
                // features after any already present.
                for (VaccinationTerm.Child.FeatureListChild value : vaccinationTerm.getChild().getFeatureList()) {
                    data.add(value);
                }
            }
        }
        // Runs even when parsing gave null or success was false, in which case it just redraws the
        // list as it stands.
        adapter.notifyDataSetChanged();
    }
}
