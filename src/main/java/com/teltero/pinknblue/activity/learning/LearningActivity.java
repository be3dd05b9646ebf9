/*
 * Fetches the learning screen's sections from the server and shows them as a vertical list of
 * banner carousels and tile grids, plus an optional comparison button. onCreate sets the layout
 * and calls intiView, which wires the buttons, attaches a LearningAdapter backed by
 * learningModelArrayList, and requests "learning" only when a connection is available. onSuccess
 * parses the reply, appends one row per non-empty "banner" (type 0) or "learning" (type 1) section
 * to that shared list, and refreshes the adapter. Tile and banner taps come back through the
 * adapter callbacks and open a screen chosen by a type string, logging a tag first when online.
 */
package com.teltero.pinknblue.activity.learning;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.learning.adapter.LearningChildAdapter;
import com.teltero.pinknblue.activity.learning.adapter.SlidingBannerLearningAdapter;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathActivity;
import com.teltero.pinknblue.activity.learning.edurific.EdurificLearningActivity;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuActivity;
import com.teltero.pinknblue.activity.learning.whj.WHJLearningActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.whj.LearningModelLatest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Implements the three adapter callback interfaces so tile taps, banner taps and the banner row's
 * back view all route back into this activity.
 */
public class LearningActivity extends BaseActivity implements
        LearningChildAdapter.onLearningItemClick,
        LearningAdapter.onBackItemClick,
SlidingBannerLearningAdapter.onLearningBannerItemClick{
    private RecyclerView rv;
    private LearningAdapter adapter;
    /**
     * The adapter holds this same list object, so onSuccess only ever appends to it and then
     * notifies; the adapter sees the new rows without being recreated.
     */
    ArrayList<LearningModel> learningModelArrayList=new ArrayList<>();
    private LinearLayout llBack;
    private JUser jUser;
    Button btnLC;
    /**
     * Stays null until a "learning_comparison" section arrives; the button click passes whatever
     * value it holds as the "url" extra.
     */
    String urlLC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState,"LEARNING_HOME_SCREEN",true);
        // Portrait is forced on every API level except 26, where the activity keeps the
        // orientation it would otherwise get.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_learning);
        // Must be set before intiView, because getLearningFromServer reads the auth header from
        // it.
        jUser=JUser.getInstance(this);
        intiView();

    }

    private void intiView() {
        btnLC=findViewById(R.id.btnLC);
        btnLC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the tag logging depends on connectivity; the web view is started either
                // way.
                if (Utility.checkInternetConnection(LearningActivity.this)){
                    GoogleTagManager.logTag("LC_BTN_CLICKED_FROM_LEARNING",null);
                }
                Intent intentNew=new Intent(LearningActivity.this, WHJWebViewActivity.class);
                intentNew.putExtra("url",urlLC);
                startActivity(intentNew);

            }
        });
        llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Passes this activity as the callback target along with the shared row list.
        adapter = new LearningAdapter(this, learningModelArrayList,this);
        rv.setAdapter(adapter);
        // Requested last so the adapter is already attached when the response is handled.
        getLearningFromServer();
    }

    private void getLearningFromServer() {
        // When offline nothing is requested and no progress is shown, so the list stays empty;
        // nothing here retries.
        if (Utility.checkInternetConnection(this)){
            showProgress(true,false,false);
            GetRequestModel getRequestModel = new GetRequestModel();
            getRequestModel.auth = jUser.getHeader();
            // The reply arrives in onSuccess, which does not check the apiCall name and treats
            // every response as the learning payload.
            getApiCall(this, "learning",getRequestModel,null);
        }
    }

    @Override
    protected void onSuccess(String response, String apiCall, Disposable disposable, CommonValueModel commonValueModel) {
        super.onSuccess(response, apiCall, disposable, commonValueModel);
        // Progress is dismissed before parsing, so it closes even when the reply is unsuccessful
        // or empty.
        dismissProgress(true);
        LearningModelLatest learningModelLatest= APIClient.getGsonAsConvert().fromJson(response,LearningModelLatest.class);
        // A null or unsuccessful result leaves the list unchanged, but notifyDataSetChanged below
        // still runs.
        if (learningModelLatest!=null && learningModelLatest.isSuccess()){
            if (learningModelLatest.getData()!=null && learningModelLatest.getData().size()>0){
                // Rows follow the order of sections in the reply: data [banner, learning] gives
                // row 0 as a type 0 carousel and row 1 as a type 1 grid. Sections with null or
                // empty screenData add no row, and unknown keywords are ignored.
                for (LearningModelLatest.Datum datum:learningModelLatest.getData()){
                    if (TextUtils.equals("banner",datum.getKeyword())){
                        if (datum.getScreenData()!=null && datum.getScreenData().size()>0){
                            LearningModel learningModelBanner=new LearningModel();
                            learningModelBanner.setType(0);
                            learningModelBanner.setPackageArrayList(datum.getScreenData());
                            learningModelArrayList.add(learningModelBanner);
                        }
                    }else if (TextUtils.equals("learning",datum.getKeyword())){
                        if (datum.getScreenData()!=null && datum.getScreenData().size()>0){
                            LearningModel learningModel=new LearningModel();
                            learningModel.setType(1);
                            learningModel.setPackageArrayList(datum.getScreenData());
                            learningModelArrayList.add(learningModel);
                        }
                    }
                    else if (TextUtils.equals("learning_comparison",datum.getKeyword())){
                        // If several "learning_comparison" sections arrive, the last one sets the
                        // button text and URL.
                        btnLC.setVisibility(View.VISIBLE);
                        btnLC.setText(datum.getTitle());
                        urlLC=datum.getUrl();
                    }
                }
            }

        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void OnLearningItemClickedListener(int position, int childPosition) {
        // position picks the row and childPosition the tile within it; the tile's type string is
        // compared exactly and case-sensitively, and a type matching none of the four branches
        // does nothing.
        if (TextUtils.equals("WhitehatJunior",learningModelArrayList.get(position).getPackageArrayList().get(childPosition).getType())){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("WHJ_CLICKED_VIEW_COURSE_FRM_LEARN_LANDIN",null);
            }

            startActivity(new Intent(this,WHJLearningActivity.class));
        }else if (TextUtils.equals("Vendantu",learningModelArrayList.get(position).getPackageArrayList().get(childPosition).getType())){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("VEDANTU_CLICKD_VIEW_COURS_FRM_LEARN_LAND",null);
            }
            startActivity(new Intent(this, OfferForVedantuActivity.class));
        }
        else if (TextUtils.equals("Edurific",learningModelArrayList.get(position).getPackageArrayList().get(childPosition).getType())){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("EDURI_CLICKED_VIEW_COURS_FRM_LEARN_LAND",null);
            }
            startActivity(new Intent(this, EdurificLearningActivity.class));
        }
        else if (TextUtils.equals("Cuemath",learningModelArrayList.get(position).getPackageArrayList().get(childPosition).getType())){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("CUEMATH_CLICKD_VIEW_COURS_FRM_LEARN_LAND",null);
            }
            startActivity(new Intent(this, OfferForCuemathActivity.class));
        }
    }

    @Override
    public void OnBackItemCLickedListener() {
        // Called from the back view inside a banner row, giving it the same effect as llBack.
        finish();
    }

    @Override
    public void OnLearningBannerItemClickedListener(String type) {
        // Uses the same type-to-screen mapping as tile taps but logs banner-specific tags; an
        // unmatched type is ignored.
        if (TextUtils.equals("WhitehatJunior",type)){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("WHJ_BANNER_CLICKED_FROM_LEARNING",null);
            }
            startActivity(new Intent(this,WHJLearningActivity.class));
        }else if (TextUtils.equals("Vendantu",type)){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("VEDANTU_BANNER_CLICKED_FROM_LEARNING",null);
            }
            startActivity(new Intent(this, OfferForVedantuActivity.class));
        }
        else if (TextUtils.equals("Edurific",type)){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("EDURIFIC_BANNER_CLICKED_FROM_LEARNING",null);
            }
            startActivity(new Intent(this, EdurificLearningActivity.class));
        }
        else if (TextUtils.equals("Cuemath",type)){
            if (Utility.checkInternetConnection(this)){
                GoogleTagManager.logTag("CUEMATH_BANNER_CLICKED_FROM_LEARNING",null);
            }
            startActivity(new Intent(this, OfferForCuemathActivity.class));
        }
    }
}
