/*
 * Shows who liked and who viewed a forum post, switching one screen between the two lists.
 * onCreate reads the forum id and the two starting counts from the intent, then opens the like
 * list. Tapping llLike or llView rebuilds the inner container and requests that list again. Each
 * request goes through getApiCall with an endpoint string, and onSuccess switches on that same
 * string to pick the response type to parse, the list to refill and the count to overwrite.
 * likeData and viewData live on the activity and are handed to each new adapter, so their rows
 * persist across switches until a later successful response replaces them.
 */
package com.teltero.pinknblue.tabresource.forum.likeandview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.forum.likeandview.fragmentlike.ForumLikeAdapter;
import com.teltero.pinknblue.tabresource.forum.likeandview.fragmentlike.RFLikeResponse;
import com.teltero.pinknblue.tabresource.forum.likeandview.fragmentview.ForumViewAdapter;
import com.teltero.pinknblue.tabresource.forum.likeandview.fragmentview.RFViewResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ForumLikeAndViewActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "dForumLikeAndViewActivity";
    LinearLayout containerInner;
    /**
     * Shared with the adapters by reference: onSuccess clears and refills these lists in place and
     * then notifies the adapter, and they are never reassigned.
     */
    private ArrayList<RFLikeResponse.Datum> likeData = new ArrayList<>();
    private ArrayList<RFViewResponse.Datum> viewData = new ArrayList<>();
    /**
     * Read from the intent extras; likeCount and viewCount are shown as given until a successful
     * response replaces them with the server's count.
     */
    String
            forumId, likeCount, viewCount;
    /**
     * Created anew by setViewType on each switch; onSuccess notifies whichever one matches the
     * endpoint.
     */
    ForumLikeAdapter adapterLike;
    ForumViewAdapter adapterView;
    TextView txtHeader;
    ImageView ibBack;
    LinearLayout llLike, llView;
    LinearLayout llChildContainer;
    TextView tvLikeCount, tvViewCount;
    private AppUseCase appUseCase = new AppUseCase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_and_view);
        // The extras must be read before initView, which displays likeCount and viewCount and
        // starts the first request with forumId.
        initGetIntent();
        initView();
    }

    private void initGetIntent() {
        forumId = getIntent().getStringExtra("forum_id");
        likeCount = getIntent().getStringExtra("like_count");
        viewCount = getIntent().getStringExtra("view_count");
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        // The header stays "Likes" after switching to the view list; only the container content
        // changes.
        txtHeader.setText("Likes");
        ibBack = (ImageView) findViewById(R.id.ibBack);
        ibBack.setOnClickListener(this);
    }

    private void initView() {
        containerInner = (LinearLayout) findViewById(R.id.containerInner);
        tvLikeCount = (TextView) findViewById(R.id.tvLikeCount);
        tvViewCount = (TextView) findViewById(R.id.tvViewCount);

        tvLikeCount.setText(likeCount);
        tvViewCount.setText(viewCount);
        llLike = (LinearLayout) findViewById(R.id.llLike);
        llView = (LinearLayout) findViewById(R.id.llView);
        llLike.setOnClickListener(this);
        llView.setOnClickListener(this);
        // Opens on the like list, which also sends the first like request.
        setViewType(ViewType.LIKE);
    }

    // Swaps the inner container to the like or view list and loads its data
    private void setViewType(int viewType) {
        if (viewType == ViewType.LIKE) {
            // Inflated without a parent, so the layout root's layout_ attributes are not applied
            // and addView below gives it containerInner's default params.
            llChildContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_like, null);
            RecyclerView rv = llChildContainer.findViewById(R.id.rv);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            rv.setLayoutManager(layoutManager);
            rv.setHasFixedSize(true);
            // A new adapter over the existing likeData, so rows from an earlier load show at once
            // while the new request is pending.
            adapterLike = new ForumLikeAdapter(this, likeData);
            rv.setAdapter(adapterLike);
            // The request is sent every time the tab is tapped, even if that list is already
            // showing.
            getLikeList();
        } else if (viewType == ViewType.VIEW) {
            llChildContainer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fragment_view, null);
            RecyclerView rv = llChildContainer.findViewById(R.id.rv);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            rv.setLayoutManager(layoutManager);
            rv.setHasFixedSize(true);
            adapterView = new ForumViewAdapter(this, viewData);
            rv.setAdapter(adapterView);
            getViewList();
        }
        // The previous list is removed before the new one is added, so the container holds one
        // list after each switch.
        containerInner.removeAllViews();
        containerInner.addView(llChildContainer);
    }

    private void getViewList() {
        GetRequestModel grm = new GetRequestModel();
        // The current user's auth header and the forum id go into the request; getLikeList builds
        // the same model for the like endpoint.
        grm.auth = JUser.getInstance(this).getHeader();
        grm.forumId = forumId;
        getApiCall(this, "forum/view/{forum_id}", grm, null);
    }

    @Override
    protected void onSuccess(String response, String endpoint, Disposable disposable, CommonValueModel cm) {
        // The subscription is disposed first, whatever the endpoint.
        disposable.dispose();
        // The cases match the endpoint strings passed to getApiCall in getLikeList and
        // getViewList, so they must be changed together.
        switch (endpoint) {
            case "forum/like/{forum_id}":
                RFLikeResponse rfLikeResponse = APIClient.getGsonAsConvert().fromJson(response, RFLikeResponse.class);
                // A null parse or a false success leaves the old rows and count text as they were,
                // but the adapter is still notified.
                if (rfLikeResponse != null && rfLikeResponse.isSuccess()) {
                    likeData.clear();
                    // Shows the server's total as text; for example, count 12 becomes "12",
                    // replacing the intent value.
                    tvLikeCount.setText("" + rfLikeResponse.count);
                    // Refilled in server order after the clear, so repeated loads do not duplicate
                    // rows.
                    for (RFLikeResponse.Datum datum : rfLikeResponse.getLikeList()) {
                        likeData.add(datum);
                    }
                }
                adapterLike.notifyDataSetChanged();
                break;
            case "forum/view/{forum_id}":
                RFViewResponse rfViewResponse = APIClient.getGsonAsConvert().fromJson(response, RFViewResponse.class);
                if (rfViewResponse != null && rfViewResponse.isSuccess()) {
                    viewData.clear();
                    tvViewCount.setText("" + rfViewResponse.count);
                    for (RFViewResponse.Datum datum : rfViewResponse.getViewList()) {
                        viewData.add(datum);
                    }
                }
                adapterView.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onFailure(String errorMessage, String endpoint, Disposable disposable, CommonValueModel cm) {
        // Disposes the subscription; no case changes the screen on failure, so the lists and
        // counts keep their last values.
        disposable.dispose();
        switch (endpoint) {
            case "forum/like/{forum_id}":
                break;
        }
    }

    private void getLikeList() {
        GetRequestModel grm = new GetRequestModel();
        grm.auth = JUser.getInstance(this).getHeader();
        grm.forumId = forumId;
        getApiCall(this, "forum/like/{forum_id}", grm, null);
    }

    @Override
    public void onClick(View view) {
        // Routes by id the back button and the two tabs that were registered in initGetIntent and
        // initView.
        switch (view.getId()) {
            case R.id.llLike:
                setViewType(ViewType.LIKE);
                break;
            case R.id.llView:
                setViewType(ViewType.VIEW);
                break;
            case R.id.ibBack:
                finish();
                break;
        }
    }
}
