/*
 * Shows a paged list of video channels for one child and opens a channel's detail screen on tap.
 * initView reads gender, age and child id from the launching intent and wires the adapter to the
 * shared data list. It then sends the first request, and a scroll listener asks for further pages
 * near the end of the list. The request name string links getVideoCategoriesList to the onSuccess
 * and onFailure callbacks, which append results, refresh the adapter and release the loading
 * guard.
 */
package com.teltero.pinknblue.tabresource.videos.videoschannelslist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.teltero.pinknblue.tabresource.videos.VideoHomeActivity;
import com.teltero.pinknblue.tabresource.videos.videochannelsdetails.VideoChannelsViewActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class VideoChannelsActivity extends BaseActivity implements VideosChannelsAdapter.OnVideosChannelsItemClick {
    String TAG = "dVideoChannelsActivity";

    RecyclerView rv;
    TextView tvError;

    public static String CHILD_ID="child_id";
    /**
     * The adapter holds this same list instance, so items added or cleared here show up after
     * notifyDataSetChanged.
     */
    ArrayList<VideosChannelsModel.Data> data = new ArrayList<>();
    VideosChannelsAdapter adapter;
    /**
     * Records whether the pending request should replace the list; it is kept in a field because
     * the response arrives later in onSuccess.
     */
    boolean isValue;
    String childId;
    /**
     * page starts at 0, is incremented before each scroll request and is then overwritten by the
     * server's current page.
     */
    int page, totalPage;
    /**
     * Guards against overlapping page requests: set before a scroll request, cleared on success or
     * failure, and left true once the server reports no next page.
     */
    private boolean loading;
    String gender = "0";
    String age = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "VIDEO_CHANNEL_SCREEN", true);
        setContentView(R.layout.activity_video_channels);
        initHeader();
        initView();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, true,
                true, true, false);
        TextView txtHeader = findViewById(R.id.txtHeader);
        txtHeader.setText(getResources().getString(R.string.channels));
    }

    private void initView() {

        // These overwrite the defaults above; getStringExtra returns null when the caller did not
        // supply the extra.
        gender =  getIntent().getStringExtra(VideoHomeActivity.GENDER);
        age =getIntent().getStringExtra(VideoHomeActivity.AGE);

        tvError = findViewById(R.id.tvError);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed as the click listener, so row taps come back to
        // onVideoChannelsItemClicked.
        adapter = new VideosChannelsAdapter(this, data, this);
        rv.setAdapter(adapter);

        childId = getIntent().getStringExtra(CHILD_ID);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (positive dy) can trigger another page.
                if (dy > 0) {

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItems = layoutManager.findFirstVisibleItemPosition();

                    // The end is reached when the first visible index plus the visible count
                    // covers all items, e.g. 10 items, first visible 6 and 4 visible gives 10 >=
                    // 10.
                    if ((visibleItemCount + firstVisibleItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 (NO_POSITION) when nothing is
                        // laid out yet.
                        if (firstVisibleItems >= 0) {
                            if (!loading) {
                                loading = true;
                                page++;
                                if (totalItemCount >= page) {
                                    getVideoCategoriesList(childId, false);
                                }
                            }
                        }
                    }
                }
            }
        });
        // The first load passes true so any existing items are cleared before results are added.
        getVideoCategoriesList(childId, true);
    }

    /**
     * category list(child page)
     */
    private void getVideoCategoriesList(String cild_id, boolean isValue) {
        this.isValue = isValue;
        showProgress(false, false, false);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.childId = cild_id;
        getRequestModel.gender = gender;
        getRequestModel.age = age;
        getRequestModel.page = page;

        // The path template is also the request name matched in onSuccess and onFailure; the
        // strings must stay identical or the response is ignored.
        getApiCall(this, "video/channel/list/child/{child_id}/gender/{gender}/age/{age}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String requestName, Disposable subscription, CommonValueModel apiCallModel) {
        subscription.dispose();
        switch (requestName) {
            case "video/channel/list/child/{child_id}/gender/{gender}/age/{age}":
                dismissProgress(false);
                VideosChannelsModel model = APIClient.getGsonAsConvert().fromJson(response, VideosChannelsModel.class);
                loading = false;
                // Only a successful response changes the list; otherwise loading has already been
                // reset above.
                if (model.getSuccess() && response != null) {
                    if (isValue) {
                        data.clear();
                    }
                    // TextUtils.isEmpty covers both null and "". With a next page URL, page
                    // follows the server's current page; without one, loading stays true and
                    // scrolling requests no more pages.
                    if (!TextUtils.isEmpty(model.getVideo().getNext_page_url())) {
                        page = model.getVideo().getCurrent_page();
                        totalPage = model.getVideo().getTotal();
                    } else {
                        loading = true;
                    }
                    for (VideosChannelsModel.Data menu : model.getVideo().getData()) {
                        data.add(menu);
                    }
                    // The whole list is refreshed after appending, then the empty view is toggled
                    // to match.
                    adapter.notifyDataSetChanged();
                    setEmptyView();
                }
                break;
        }
    }

    @Override
    protected void onFailure(String response, String requestName, Disposable subscription, CommonValueModel apiCallModel) {
        subscription.dispose();
        switch (requestName) {
            case "video/channel/list/child/{child_id}/gender/{gender}/age/{age}":
                // Resetting loading lets a later scroll retry; the progress view is dismissed only
                // when the call model asks for it.
                loading = false;
                if (apiCallModel.isForClear)
                    dismissProgress(false);
                break;
        }
    }

    /**
     * Shows the list when it has items and the error text when it is empty; it is called only
     * after a successful response.
     */
    private void setEmptyView() {
        if (data.size() > 0) {
            rv.setVisibility(View.VISIBLE);
            tvError.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoChannelsItemClicked(int position) {
        // position is the adapter position reported by the row's click handler.
        VideosChannelsModel.Data data2 = data.get(position);
        Intent intent = new Intent(VideoChannelsActivity.this, VideoChannelsViewActivity.class);
        intent.putExtra(VideoChannelsViewActivity.NAME, data2.getName());
        intent.putExtra(VideoChannelsViewActivity.DESCRIPTION, data2.getDescription());
        // Both image extras are built the same way, from the user's cloud URL plus the channel's
        // image path.
        intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH, JUser.getInstance(this).getCloudUrl()+data2.getImage());
        intent.putExtra(VideoChannelsViewActivity.IMAGE_PATH_CIRCULAR, JUser.getInstance(this).getCloudUrl()+data2.getImage());
        intent.putExtra(VideoChannelsViewActivity.ID, data2.getId()+"");
        intent.putExtra(VideoChannelsViewActivity.CHILD_ID, childId);
        intent.putExtra(VideoChannelsViewActivity.IS_FOR_CHANNEL, true);
        // The whole item is also passed as JSON under "model_data", alongside the individual
        // fields.
        intent.putExtra("model_data", Utils.getGson().toJson(data.get(position)));
        intent.putExtra(VideoChannelsViewActivity.IS_FOR_MODEL, false);

        // Gender and age are forwarded so the detail screen can use the same filters.
        intent.putExtra(VideoHomeActivity.GENDER, gender);
        intent.putExtra(VideoHomeActivity.AGE, age);
        startActivity(intent);

    }
}
