/*
 * Shows loyalty FAQs one category at a time. initView builds an adapter over dataChild, then
 * requests getFAQ/all with the user's auth header through the base class. onSuccess keeps every
 * category in dataMain, lists the category names in the spinner and copies the first category's
 * questions and answers into dataChild. Choosing a spinner item rebuilds dataChild through
 * updateListData, and tapping a row toggles which entry is expanded. The adapter reads dataChild
 * directly, so each change is made in place and followed by notifyDataSetChanged.
 */
package com.teltero.pinknblue.activity.loyaltypoints.faq;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.faqdetails.FAQDetailsModel;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class FAQKidsCoinsActivity extends BaseActivity implements FAQKidsCoinsAdapter.onFAQItemClick, View.OnClickListener {


    /**
     * Log tag used when the spinner selection is reported.
     */
    private String TAG = "dFAQKidsCoinsActivity";

    RecyclerView rvFAQ;

    private FAQKidsCoinsAdapter adapter;

    /**
     * Full server response by category, kept so spinner changes can rebuild the list without
     * another request.
     */
    private ArrayList<FAQDetailsModel.Datum> dataMain = new ArrayList<>();
    /**
     * Rows shown right now. The adapter shares this list by reference, so it must be cleared and
     * refilled, never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<FAQDisplayModel> dataChild = new ArrayList<>();
    private JUser jUser;

    Spinner spinnerFAQ;
    ImageView ivUpDown;
    /**
     * Category names in server order; index 0 is the category shown first.
     */
    ArrayList<String> spinnerData;
    String selectedItemText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f_a_q_kids_coins);

        jUser = JUser.getInstance(this);
        initHeader();
        initView();
    }

    private void initHeader() {
        TextView tvTitle;

        initPNBToolBar("", true, true, false, true, true, false);
        tvTitle = findViewById(R.id.txtHeader);
        tvTitle.setText(getResources().getString(R.string.faq_header));

    }

    private void initView() {
        ivUpDown = findViewById(R.id.ivUpDown);
        ivUpDown.setOnClickListener(this);

        rvFAQ = findViewById(R.id.rvFAQ);
        rvFAQ.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity both as its Context and as the row-click listener.
        adapter = new FAQKidsCoinsAdapter(this, dataChild, this);
        rvFAQ.setAdapter(adapter);


        rvFAQ.setAdapter(adapter);

        spinnerFAQ = findViewById(R.id.spinnerFAQ);

        // Called last, so the adapter and spinner exist before the response handler uses them.
        getFaqList();
    }

    /**
     * Function is used to get faq details
     */
    private void getFaqList() {
        showProgress(true, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        // This path string must match the case label in onSuccess, which dispatches on it.
        getApiCall(this, "getFAQ/all", getRequestModel, null);
    }

    /**
     * @param response response from the server
     * @param url     api name of the request
     * @param reqBody disposable of the request
     * @param model   common values of the request
     */
    @Override
    protected void onSuccess(String response, String url, Disposable reqBody, CommonValueModel model) {
        super.onSuccess(response, url, reqBody, model);
        dismissProgress(true);
        switch (url) {
            case "getFAQ/all":
                if (response != null) {
                    // Parsing uses the shared Gson from APIClient. A reply without success true
                    // leaves the lists untouched but still refreshes the adapter below.
                    FAQDetailsModel faqDetailsModel = APIClient.getGsonAsConvert().fromJson(response, FAQDetailsModel.class);
                    if (faqDetailsModel != null && faqDetailsModel.isSuccess()) {
                        spinnerData = new ArrayList<>();
                        dataMain.addAll(faqDetailsModel.getData());
                        for (FAQDetailsModel.Datum datum : faqDetailsModel.getData()) {
                            spinnerData.add(datum.getCategoryName());
                        }
                        intilaizeSpinner();
                        for (FAQDetailsModel.Datum datum : faqDetailsModel.getData()) {
                            // Only categories whose name equals the first spinner entry are
                            // copied. Each FAQ becomes a row with the question as title, the
                            // answer as description and its id; for example, a first category with
                            // 3 FAQs gives 3 rows.
                            if (TextUtils.equals(spinnerData.get(0), datum.getCategoryName())) {

                                for (int i = 0; i < datum.getLoyaltyFaq().size(); i++) {
                                    FAQDisplayModel faqDisp = new FAQDisplayModel();
                                    faqDisp.setDescription(datum.getLoyaltyFaq().get(i).getAnswer());
                                    faqDisp.setId(datum.getLoyaltyFaq().get(i).getId());
                                    faqDisp.setTitle(datum.getLoyaltyFaq().get(i).getQuestion());
                                    dataChild.add(faqDisp);
                                }
                            }
                        }
                    }

                    // The first row starts expanded, so a fresh list opens with one answer
                    // visible; an empty list skips this step.
                    if (dataChild != null && dataChild.size() > 0) {
                        dataChild.get(0).setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * @param response response from the server
     * @param url     api name of the request
     * @param reqBody disposable of the request
     * @param model   common values of the request
     */
    @Override
    protected void onFailure(String response, String url, Disposable reqBody, CommonValueModel model) {
        super.onFailure(response, url, reqBody, model);
        switch (url) {
            case "getFAQ/all":

                break;
        }
    }

    /**
     * function is used to display spinner to select faq type
     */
    private void intilaizeSpinner() {

        // The closed spinner uses spinner_item_faq and the dropdown rows use spinner_item_kc.
        // getDropDownView casts each row to TextView, so the root of that layout must be a
        // TextView.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item_faq, spinnerData) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return true;
                }
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(getResources().getColor(R.color.color_888888));
                } else {
                    tv.setTextColor(getResources().getColor(R.color.color_888888));
                }
                return view;
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.spinner_item_kc);

        if (spinnerData.size() > 0) {
            spinnerFAQ.setClickable(true);
        } else {
            spinnerFAQ.setClickable(true);
        }

        spinnerFAQ.setAdapter(dataAdapter);
        // Each reported selection rebuilds dataChild for the chosen name; when that is position 0,
        // the result matches the rows onSuccess already built.
        spinnerFAQ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedItemText = (String) parent.getItemAtPosition(position);
                updateListData(selectedItemText);
                Utils.PnBLog(TAG, " spinnerLearningPartner " + selectedItemText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * function is used implement click of item from adapter
     */
    @Override
    public void OnFAQItemClicked(int position) {
        // Works as an accordion toggle. Tapping the expanded row collapses it and leaves none
        // open; tapping another row first collapses all rows, then expands only the tapped one.
        // For example, with row 0 open, tapping row 2 leaves only row 2 open, and tapping row 2
        // again leaves none.
        if (dataChild != null && dataChild.size() > 0) {
            if (dataChild.get(position).isSelected()) {
                dataChild.get(position).setSelected(false);
            } else {
                for (int i = 0; i < dataChild.size(); i++) {
                    dataChild.get(i).setSelected(false);
                }
                dataChild.get(position).setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * function is used to update the list based on category selected from spinner
     *
     * @param spinnerCategory category from spinner
     */
    private void updateListData(String spinnerCategory) {
        // Clearing in place keeps the adapter's reference valid. Names are matched exactly, so a
        // category with no FAQs or an unknown name yields an empty list.
        dataChild.clear();
        for (int i = 0; i < dataMain.size(); i++) {
            if (TextUtils.equals(spinnerCategory, dataMain.get(i).getCategoryName())) {

                for (int j = 0; j < dataMain.get(i).getLoyaltyFaq().size(); j++) {
                    FAQDisplayModel faqDisp = new FAQDisplayModel();
                    faqDisp.setDescription(dataMain.get(i).getLoyaltyFaq().get(j).getAnswer());
                    faqDisp.setId(dataMain.get(i).getLoyaltyFaq().get(j).getId());
                    faqDisp.setTitle(dataMain.get(i).getLoyaltyFaq().get(j).getQuestion());
                    dataChild.add(faqDisp);
                }
            }
        }
        // As after loading, the first row of the new category opens expanded.
        if (dataChild != null && dataChild.size() > 0) {
            dataChild.get(0).setSelected(true);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The arrow next to the spinner opens its dropdown by simulating a click on the spinner.
        if (v.getId() == R.id.ivUpDown) {
            spinnerFAQ.performClick();
        }
    }
}
