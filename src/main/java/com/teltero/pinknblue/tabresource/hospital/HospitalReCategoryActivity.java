/*
 * Fetches the hospital specialty categories from the server, shows them in a list, and opens the
 * hospital list for the category the user taps. onCreate creates an empty list and the adapter
 * around it before starting the request, so the response handler has a shared list to append to.
 * The request goes through the base activity's getApiCall, and its reply comes back in onSuccess,
 * matched on the same URL string. A tap looks up the category in that list and passes its id on to
 * the next screen.
 */
package com.teltero.pinknblue.tabresource.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class HospitalReCategoryActivity extends BaseActivity implements HospitalCategoryAdapter.OnHospitalCategoryItemClickListener {
    String TAG = "dHospitalReCategoryActivity";
    HospitalCategoryAdapter adapter;
    ArrayList<HospitalCategoryModel.Data> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_hospital_category);
        initPNBToolBar("Medical Care", true, true, true, true, true, false);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText("Choose specialty");
        // This list must exist and be given to the adapter before the request fires, because
        // onSuccess appends to this same instance.
        data = new ArrayList<>();
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(HospitalReCategoryActivity.this));
        adapter = new HospitalCategoryAdapter(HospitalReCategoryActivity.this, data, HospitalReCategoryActivity.this);
        rv.setAdapter(adapter);
        getHospitalCategoryList();
    }

    public void getHospitalCategoryList() {
        GetRequestModel grm = new GetRequestModel();
        grm.auth = JUser.getInstance(HospitalReCategoryActivity.this).getHeader();
        // This path string is also the key that onSuccess switches on, so the two must match
        // exactly or the reply is ignored.
        getApiCall(HospitalReCategoryActivity.this, "v1/categories/hospital", grm, null);
    }

    @Override
    protected void onSuccess(String json, String requestUrl, Disposable disposable, CommonValueModel cvm) {
        // The subscription is disposed as soon as any reply arrives, before the URL is checked or
        // anything is parsed.
        disposable.dispose();
        switch (requestUrl) {
            case "v1/categories/hospital":
                HospitalCategoryModel core = APIClient.getGsonAsConvert().fromJson(json, HospitalCategoryModel.class);
                // A null parse or a false success flag leaves the list unchanged, though the
                // adapter is still notified below; entries are appended rather than replacing the
                // list.
                if (core != null && core.isSuccess()) {
                    HospitalCategoryModel.Data[] clist = core.getData();
                    for (HospitalCategoryModel.Data c: clist) {
                        data.add(c);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onHospitalCategoryItemClicked(int pos) {
        // The position indexes the same list the adapter displays, so both views of the data stay
        // aligned.
        HospitalCategoryModel.Data cm = data.get(pos);
        Intent intent = new Intent(this, HospitalListActivity.class);
        intent.putExtra("resource_type", 0);
        intent.putExtra("title", "Hospital");
        // The numeric id is turned into a string by concatenation, e.g. id 7 becomes "7"; resource
        // type 0 and the title are fixed for this screen.
        intent.putExtra("category_id", ""+cm.getId());
        startActivity(intent);
    }
}
