/*
 * Shows a list of ways to earn kid coins (shopping, learning, sign-up) and sends the user to the
 * matching screen when a row is tapped. The activity builds the screen in onCreate, then requests
 * the calculator data from the server through the BaseActivity helpers. The reply arrives in
 * onSuccess, which turns each server activity into a KidcoinsCalculatorDisplayModel and appends it
 * to a list that the adapter holds by reference. The adapter then reports row taps back through
 * the three onCalculatorItemClickListener callbacks, which start other activities.
 */
package com.teltero.pinknblue.activity.loyaltypoints.kccalculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.LearningActivity;
import com.teltero.pinknblue.activity.loyaltypoints.KCCDisplayTypeAdapter;
import com.teltero.pinknblue.activity.loyaltypoints.kccalculator.model.KidcoinsCalculatorDisplayModel;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.shoppinghome.ShoppingHomeActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.pointcalculator.PointCalculatorModel;
import com.teltero.pinknblue.tabprofile.childlist.ChildListActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Registers itself as the adapter's click listener, so every row tap is handled here and not in
 * the adapter.
 */
public class KidCoinsCalculatorActivity extends BaseActivity implements KidCoinsCalculatorAdapter.onCalculatorItemClickListener {

    RecyclerView rv;
    private LinearLayout llMain;
    View vvView;
    JUser jUser;
    KidCoinsCalculatorAdapter adapter;
    /**
     * The adapter is given this same list instance, so rows appear only after items are added here
     * and notifyDataSetChanged is called.
     */
    private ArrayList<KidcoinsCalculatorDisplayModel> data = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult whenever ChildListActivity is opened from this
     * screen.
     */
    public int REQUEST_CHILD_LIST = 18;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kidcoins_calculator);
        // jUser must be set before initView, because getPointCalculator reads its auth header and
        // the adapter reads the same user for image URLs.
        jUser = JUser.getInstance(KidCoinsCalculatorActivity.this);
        initHeader();
        initView();

    }

    private void initHeader() {
        initPNBToolBar("", true, true, false, true, true, false);
        TextView txtHeaderTitle = (TextView) findViewById(R.id.txtHeader);
        txtHeaderTitle.setText(getResources().getString(R.string.kidcoins_calculator));
    }

    private void initView() {
        llMain = (LinearLayout) findViewById(R.id.llMain);
        vvView = findViewById(R.id.vvView);
        rv = (RecyclerView) findViewById(R.id.rv);
        // The adapter is created over the still empty list, so the RecyclerView shows nothing
        // until the server reply is handled.
        rv.setLayoutManager(new LinearLayoutManager(KidCoinsCalculatorActivity.this));
        adapter = new KidCoinsCalculatorAdapter(KidCoinsCalculatorActivity.this, data, this);
        rv.setAdapter(adapter);
        getPointCalculator();
    }

    /**
     * Sends an authenticated GET request, and its answer comes back through onSuccess or
     * onFailure.
     */
    private void getPointCalculator() {
        final GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = jUser.getHeader();
        // The service string is also the key that the onSuccess and onFailure switches match on,
        // so any edit must be made in all three places at once.
        getApiCall(KidCoinsCalculatorActivity.this, "loyaltypoint/getpointcalcultor", getRequestModel, null);
    }

    @Override
    protected void onSuccess(final String response, final String service, final Disposable disposable, CommonValueModel commonValueModel) {
        super.onSuccess(response, service, disposable, commonValueModel);
        switch (service) {
            case "loyaltypoint/getpointcalcultor":
                if (response != null) {
                    // Gson maps the raw JSON text onto PointCalculatorModel, and the list is
                    // filled only when that model reports success.
                    PointCalculatorModel model = APIClient.getGsonAsConvert().fromJson(response, PointCalculatorModel.class);
                    if (model != null) {
                        if (model.isSuccess()) {
                       if (model.getData().getActivity()!=null && model.getData().getActivity().size()>0){
                           for (int i = 0; i < model.getData().getActivity().size(); i++) {
                               // Maps each server type string to an adapter view type; any string
                               // other than "Shopping", "Learning" or "SignUp" adds no row.
                               switch (model.getData().getActivity().get(i).getType()) {
                                   case "Shopping":
                                       KidcoinsCalculatorDisplayModel mKidcoinsCalculatorDisplayModel = new KidcoinsCalculatorDisplayModel();
                                       mKidcoinsCalculatorDisplayModel.setShowTitle(model.getData().getActivity().get(i).getTransaction().getShowTitle());
                                       mKidcoinsCalculatorDisplayModel.setUrl(model.getData().getActivity().get(i).getTransaction().getUrl());
                                       mKidcoinsCalculatorDisplayModel.setDescription(model.getData().getActivity().get(i).getTransaction().getDescription());
                                       mKidcoinsCalculatorDisplayModel.setDetails(model.getData().getActivity().get(i).getTransaction().getDetails());
                                       // The type chosen here is what the adapter's
                                       // getItemViewType returns, so it decides which row layout
                                       // is inflated.
                                       mKidcoinsCalculatorDisplayModel.setType(KCCDisplayTypeAdapter.KKC_TYPE_SHOPPING);
                                       // Items are added to the existing list, and nothing here
                                       // clears it before the loop, so a second successful reply
                                       // would add its rows after the first ones.
                                       data.add(mKidcoinsCalculatorDisplayModel);
                                       break;
                                   case "Learning":
                                       KidcoinsCalculatorDisplayModel mKidcoinsCalculatorDisplayModelLearning = new KidcoinsCalculatorDisplayModel();
                                       mKidcoinsCalculatorDisplayModelLearning.setShowTitle(model.getData().getActivity().get(i).getTransaction().getShowTitle());
                                       mKidcoinsCalculatorDisplayModelLearning.setUrl(model.getData().getActivity().get(i).getTransaction().getUrl());
                                       mKidcoinsCalculatorDisplayModelLearning.setDescription(model.getData().getActivity().get(i).getTransaction().getDescription());
                                       mKidcoinsCalculatorDisplayModelLearning.setDetails(model.getData().getActivity().get(i).getTransaction().getDetails());
                                       mKidcoinsCalculatorDisplayModelLearning.setType(KCCDisplayTypeAdapter.KKC_TYPE_LEARNING);
                                       data.add(mKidcoinsCalculatorDisplayModelLearning);
                                       break;
                                   case "SignUp":
                                       KidcoinsCalculatorDisplayModel mKidcoinsCalculatorDisplayModelSignUp = new KidcoinsCalculatorDisplayModel();
                                       mKidcoinsCalculatorDisplayModelSignUp.setShowTitle(model.getData().getActivity().get(i).getTransaction().getShowTitle());
                                       mKidcoinsCalculatorDisplayModelSignUp.setUrl(model.getData().getActivity().get(i).getTransaction().getUrl());
                                       mKidcoinsCalculatorDisplayModelSignUp.setDescription(model.getData().getActivity().get(i).getTransaction().getDescription());
                                       mKidcoinsCalculatorDisplayModelSignUp.setDetails(model.getData().getActivity().get(i).getTransaction().getDetails());
                                       mKidcoinsCalculatorDisplayModelSignUp.setType(KCCDisplayTypeAdapter.KKC_TYPE_SIGN_UP);
                                       data.add(mKidcoinsCalculatorDisplayModelSignUp);
                                       break;
                               }
                           }
                       }
                        }
                    }
                    if (data.size() > 0) {
                        llMain.setVisibility(View.GONE);
                        vvView.setVisibility(View.GONE);
                    } else {
                        llMain.setVisibility(View.GONE);
                        vvView.setVisibility(View.GONE);
                    }
                    // Required because the list was changed directly; without this call the
                    // RecyclerView keeps showing its old, empty state.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    protected void onFailure(final String response, final String service, final Disposable disposable, CommonValueModel commonValueModel) {
        super.onFailure(response, service, disposable, commonValueModel);
        switch (service) {
            // This service needs no failure handling beyond what the superclass call above already
            // does.
            case "loyaltypoint/getpointcalcultor":

                break;
        }
    }

    @Override
    public void OnCalculatorShoppingItemClicked(int position) {
        // The analytics tag is sent only when a connection is found, but the navigation below runs
        // either way.
        if (Utility.checkInternetConnection(KidCoinsCalculatorActivity.this)){
            GoogleTagManager.logTag("KC_CLICKED_SHOPPING_CLICKED_FROM_KCC",null);
        }
        if (data != null && data.size() > 0) {
            // Chooses the screen by the stored type of the tapped row: 0 opens shopping home, 1
            // opens learning, and 2 opens the child list only when the default child is a dummy.
            if (data.get(position).getType() == 0) {
                Intent itnhome = new Intent(KidCoinsCalculatorActivity.this, ShoppingHomeActivity.class);
                startActivity(itnhome);
            } else if (1 == data.get(position).getType()) {
                Intent itncan = new Intent(KidCoinsCalculatorActivity.this, LearningActivity.class);
                startActivity(itncan);
            } else if (2 == data.get(position).getType()) {
                // If there is no default child, or it is not a dummy, a type 2 tap does nothing.
                if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                    Intent itn = new Intent(KidCoinsCalculatorActivity.this, ChildListActivity.class);
                    startActivityForResult(itn, REQUEST_CHILD_LIST);
                }
            }
        }
    }


    @Override
    public void OnCalculatorLearningItemClicked(int position) {
        if (Utility.checkInternetConnection(KidCoinsCalculatorActivity.this)){
            GoogleTagManager.logTag("KC_CLICKED_LEARNING_CLICKED_FROM_KCC",null);
        }
        // Unlike the shopping handler, this ignores position and opens LearningActivity for any
        // tap once the list has items.
        if (data != null && data.size() > 0) {
            Intent itn = new Intent(KidCoinsCalculatorActivity.this, LearningActivity.class);
            startActivity(itn);
        }
    }

    @Override
    public void OnCalculatorSignUpItemClicked(int position) {
        if (data != null && data.size() > 0) {

            // A profile status of 7 shows the sign-up dialog; in every other case the child-list
            // path below is tried.
            if (7 == jUser.getProfileStatus()) {
                showSignUpDialog();
            } else {
                if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                    Intent intent = new Intent(KidCoinsCalculatorActivity.this, ChildListActivity.class);
                    // The extra lets ChildListActivity know it was opened from this screen, and
                    // the result comes back under REQUEST_CHILD_LIST.
                    intent.putExtra("is_from_kidcoins", true);
                    startActivityForResult(intent, REQUEST_CHILD_LIST);
                }
            }
        }

    }
}
