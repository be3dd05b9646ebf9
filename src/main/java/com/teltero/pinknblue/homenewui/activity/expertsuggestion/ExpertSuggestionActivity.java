/*
 * Screen that lists expert suggestions, which are videos and blogs, for the category given in the
 * "id" extra. Category tags scroll horizontally at the top and suggestions fill a two-column grid
 * below. onCreate runs initHeader, initGetIntent, initView and then the suggestion request.
 * onSuccess dispatches on the endpoint string, fills both shared lists in place and notifies their
 * adapters. When a category is selected it also fetches the full tag list. Tapping a tag changes
 * the selection and reloads. Tapping a suggestion opens the player with every playable video, or
 * opens a blog in a web view.
 */
package com.teltero.pinknblue.homenewui.activity.expertsuggestion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.homenewui.activity.expertsuggestion.adapter.ExpertSuggestionBottomAdapter;
import com.teltero.pinknblue.homenewui.activity.expertsuggestion.adapter.ExpertSuggestionTagAdapterTop;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayExpertSuggestionTag;
import com.teltero.pinknblue.homenewui.fragment.model.newhome.DisplayVideoBlogExpertSuggestion;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.expertsuggestion.ExpertSuggestionServer;
import com.teltero.pinknblue.servermanager.responsemodel.expertsuggestioncategorytag.ExpertSuggestionCategoryTag;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ExpertSuggestionActivity extends BaseActivity implements ExpertSuggestionTagAdapterTop.onVideoBlogExpertSuggestionTagClick
        , ExpertSuggestionBottomAdapter.onVideoBlogExpertSuggestionClick {

    RecyclerView rvExpertSuggestionTag;
    ExpertSuggestionTagAdapterTop homeExpertSuggestionTagAdapter;
    RecyclerView rvExpertSuggestion;
    ExpertSuggestionBottomAdapter homeExpertSuggestionAdapter;
    private String TAG = "dExpertSuggestionActivity";
    /**
     * The current category id. A second tap on the selected tag sets it to "0", which also
     * suppresses the tag-list request in onSuccess.
     */
    String id = "0";
    /**
     * Backs the top tag adapter. It is always mutated in place and then followed by
     * notifyDataSetChanged.
     */
    ArrayList<DisplayExpertSuggestionTag> expertSuggestionTagArrayList = new ArrayList<>();
    /**
     * Backs the grid. The positions passed to OnVideoBlogExpertSuggestionClicked index into this
     * list.
     */
    ArrayList<DisplayVideoBlogExpertSuggestion> suggestionArrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_suggestion);
        initHeader();
        // Runs after setContentView and the header, because it builds the views and then starts
        // the first request.
        initGetIntent();
    }

    private void initHeader() {
        initPNBToolBar("", true, true, false
                , true, true, false);
        TextView txtHeader=(TextView)findViewById(R.id.txtHeader);
    }
    private void initGetIntent() {
        // getStringExtra returns null when the extra is absent; that value is then sent as the
        // category id.
        id = getIntent().getStringExtra("id");
        Utils.PnBLog(TAG, " id : " + id);
        initView();
    }
    /**
     * Both adapters are attached before the request, because onSuccess calls notifyDataSetChanged
     * on them.
     */
    private void initView() {
        rvExpertSuggestionTag = findViewById(R.id.rvExpertSuggestionTag);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvExpertSuggestionTag.setLayoutManager(layoutManager);
        homeExpertSuggestionTagAdapter = new ExpertSuggestionTagAdapterTop(this, expertSuggestionTagArrayList, this);
        rvExpertSuggestionTag.setAdapter(homeExpertSuggestionTagAdapter);

        rvExpertSuggestion = findViewById(R.id.rvExpertSuggestion);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this,2);
        rvExpertSuggestion.setLayoutManager(gridLayoutManager1);
        homeExpertSuggestionAdapter = new ExpertSuggestionBottomAdapter(this, suggestionArrayList, this);
        rvExpertSuggestion.setAdapter(homeExpertSuggestionAdapter);

        getExpertSuggestionListData(id);
    }
    /**
     * The id goes into the request as categoryId and into CommonValueModel as catId. catId comes
     * back in onSuccess and decides which tag is marked selected.
     */
    private void getExpertSuggestionListData(String id) {
        GetRequestModel baseRequestModel = new GetRequestModel();
        baseRequestModel.categoryId = id;
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.catId = id;
        // This endpoint string is also the welfare key matched in onSuccess, so changing one
        // requires changing the other.
        getApiCall(this, "v1/expert-suggestion/{catID}", baseRequestModel, commonValueModel);
    }
    /**
     * The request carries no category id, but catId is still set so the current tag is marked
     * selected when the list arrives.
     */
    private void getExpertSuggestionCategoryTag() {
        GetRequestModel baseRequestModel = new GetRequestModel();
        CommonValueModel commonValueModel = new CommonValueModel();
        commonValueModel.catId = id;
        getApiCall(this, "v1/expert-suggestion-category", baseRequestModel, commonValueModel);
    }

    @Override
    protected void onSuccess(String result, String welfare, Disposable disposable, CommonValueModel commonValueModel) {
        super.onSuccess(result, welfare, disposable, commonValueModel);
        switch (welfare) {
            case "v1/expert-suggestion/{catID}":

                if (result != null) {

                    ExpertSuggestionServer expertSuggestion = APIClient.getGsonAsConvert().fromJson(result, ExpertSuggestionServer.class);

                    if (expertSuggestion != null && expertSuggestion.isSuccess()) {

                        // Each entry yields one tag candidate and one grid item. For example,
                        // three suggestions in category 5 add a single tag "5" and three grid
                        // items.
                        for (ExpertSuggestionServer.Expert server : expertSuggestion.getExpert()) {
                            DisplayExpertSuggestionTag tempTag = new DisplayExpertSuggestionTag();
                            tempTag.setId(""+server.getCategoryId());
                            tempTag.setName(server.getCategoryName());
                            // The category id is stringified before comparing; catId "5" matches
                            // categoryId 5 as "" + 5.
                            if (TextUtils.equals(commonValueModel.catId,""+server.getCategoryId()))
                                tempTag.setSelected(true);
                            boolean isContain = false;
                            if (expertSuggestionTagArrayList != null) {
                                for (int i = 0; i < expertSuggestionTagArrayList.size(); i++) {
                                    // A tag is skipped when any existing tag name contains the new
                                    // name as a substring. An existing "Baby Health" blocks a
                                    // later "Health", and a duplicate name is dropped.
                                    if (expertSuggestionTagArrayList.get(i).getName().contains(server.getCategoryName()))
                                        isContain = true;
                                }
                            }
                            if (!isContain) {
                                expertSuggestionTagArrayList.add(tempTag);
                            }


                            //suggestion
                            DisplayVideoBlogExpertSuggestion displayVideoBlogExpertSuggestion = new DisplayVideoBlogExpertSuggestion();
                            displayVideoBlogExpertSuggestion.setId(""+server.getId());
                            displayVideoBlogExpertSuggestion.setDescription(server.getDescription());
                            displayVideoBlogExpertSuggestion.setName(server.getName());
                            displayVideoBlogExpertSuggestion.setType(server.getType());
                            displayVideoBlogExpertSuggestion.setUrl(server.getUrl());
                            displayVideoBlogExpertSuggestion.setDuration(server.getDuration());
                            displayVideoBlogExpertSuggestion.setViewCount(server.getViewCount());
                            displayVideoBlogExpertSuggestion.setLikeCount(server.getLikeCount()+"");
                            displayVideoBlogExpertSuggestion.setCategoryName(server.getCategoryName());
                            displayVideoBlogExpertSuggestion.setCategoryId(""+server.getCategoryId());
                            // Only the exact type "VIDEO" is looked up as a video favourite; every
                            // other type is looked up as "blog".
                            if (TextUtils.equals("VIDEO",server.getType()))
                                displayVideoBlogExpertSuggestion.setFavourite((Utils.setFavouriteItemFromLocal(server.getId() + "", "video")));
                            else
                                displayVideoBlogExpertSuggestion.setFavourite((Utils.setFavouriteItemFromLocal(server.getId() + "", "blog")));
                            suggestionArrayList.add(displayVideoBlogExpertSuggestion);
                        }

                        // This reads the field id, not catId. With "0", the tags come only from
                        // the categories present in the suggestions.
                        if (!TextUtils.equals("0",id))
                            getExpertSuggestionCategoryTag();
                    }
                    // Both adapters are notified even when parsing fails or isSuccess is false, so
                    // the lists simply stay as they were.
                    homeExpertSuggestionTagAdapter.notifyDataSetChanged();
                    homeExpertSuggestionAdapter.notifyDataSetChanged();
                }

                break;

            // Uses the same mapping, selection rule and substring check as the suggestion case.
            // Tags already added from suggestions are therefore not repeated.
            case "v1/expert-suggestion-category":
                if (result != null) {

                    ExpertSuggestionCategoryTag expertSuggestion = APIClient.getGsonAsConvert().fromJson(result, ExpertSuggestionCategoryTag.class);

                    if (expertSuggestion != null && expertSuggestion.isSuccess()) {

                        for (ExpertSuggestionCategoryTag.Expert server : expertSuggestion.getExpert()) {
                            DisplayExpertSuggestionTag tempTag = new DisplayExpertSuggestionTag();
                            tempTag.setId(""+server.getCategoryId());
                            tempTag.setName(server.getCategoryName());
                            if (TextUtils.equals(commonValueModel.catId,""+server.getCategoryId()))
                                tempTag.setSelected(true);
                            boolean isContain = false;
                            if (expertSuggestionTagArrayList != null) {
                                for (int i = 0; i < expertSuggestionTagArrayList.size(); i++) {
                                    if (expertSuggestionTagArrayList.get(i).getName().contains(server.getCategoryName()))
                                        isContain = true;
                                }
                            }
                            if (!isContain) {
                                expertSuggestionTagArrayList.add(tempTag);
                            }
                        }
                    }

                    homeExpertSuggestionTagAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
    @Override
    protected void onFailure(String result, String welfare, Disposable disposable, CommonValueModel commonValueModel) {
        super.onFailure(result, welfare, disposable, commonValueModel);
        switch (result) {
            case "v1/expert-suggestion/{catID}":
                break;
        }
    }

    @Override
    public void OnVideoBlogExpertSuggestionTagClicked(int pos) {
        if (this.expertSuggestionTagArrayList != null && this.expertSuggestionTagArrayList.size() > 0) {
            if (this.expertSuggestionTagArrayList.get(pos).isSelected()) {
                this.id = "0";
                this.expertSuggestionTagArrayList.get(pos).setSelected(false);
            } else {
                for (int j = 0; j < this.expertSuggestionTagArrayList.size(); j++) {
                    this.expertSuggestionTagArrayList.get(j).setSelected(false);
                }
                this.id = this.expertSuggestionTagArrayList.get(pos).getId();
                this.expertSuggestionTagArrayList.get(pos).setSelected(true);
            }
            // Clearing and notifying before the request removes the old items while the new ones
            // load.
            this.expertSuggestionTagArrayList.clear();
            this.suggestionArrayList.clear();
            homeExpertSuggestionTagAdapter.notifyDataSetChanged();
            homeExpertSuggestionAdapter.notifyDataSetChanged();
            getExpertSuggestionListData(this.id);
        }
    }
    @Override
    public void OnVideoBlogExpertSuggestionClicked(int pos) {
        if (this.suggestionArrayList != null && this.suggestionArrayList.size() > 0)
            if (TextUtils.equals("VIDEO", this.suggestionArrayList.get(pos).getType()))// video and call player
            {
                if (Utility.checkInternetConnection(this)) {
                    ArrayList<CommonPlayerModel> playerModelArrayList = new ArrayList<>();

                    for (int i = 0; i < this.suggestionArrayList.size(); i++) {
                        if (TextUtils.equals("VIDEO", this.suggestionArrayList.get(i).getType())) {
                            if (this.suggestionArrayList.get(i).getUrl() != null && this.suggestionArrayList.get(i).getUrl().length() > 0) {
                                CommonPlayerModel playerModel = new CommonPlayerModel(this.suggestionArrayList.get(i).getId(),
                                        this.suggestionArrayList.get(i).getName(), this.suggestionArrayList.get(i).getDuration(),
                                        this.suggestionArrayList.get(i).getUrl(),
                                        this.suggestionArrayList.get(i).isFavourite(),
                                        this.suggestionArrayList.get(i).getViewCount(),
                                        false, this.suggestionArrayList.get(i).getLikeCount(), this.suggestionArrayList.get(i).getDescription());
                                playerModelArrayList.add(playerModel);
                            }
                        }
                    }
                    try {
                        if (playerModelArrayList.size() > 0) {
                            // Stays 0 when the tapped video has an empty URL, so playback starts
                            // at the first playlist entry.
                            int index = 0;
                            for (CommonPlayerModel playerModel : playerModelArrayList) {
                                if (TextUtils.equals(playerModel.getId(), this.suggestionArrayList.get(pos).getId())) {
                                    index = playerModelArrayList.indexOf(playerModel);
                                }
                            }

                            // The playlist travels as a Serializable in a nested bundle, alongside
                            // the start URL and position as plain extras.
                            Bundle pnbBundle = new Bundle();
                            Intent intent = new Intent(ExpertSuggestionActivity.this, YouTubePlayerActivity.class);
                            intent.putExtra("url", playerModelArrayList.get(index).getUrl());
                            intent.putExtra("isFrom", false);
                            intent.putExtra("comingFrom", "youtube");
                            intent.putExtra(YouTubePlayerActivity.IS_COME_FROM, "home_video");
                            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_POSITION, index);
                            pnbBundle.putSerializable(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_ARRAY_DATA, playerModelArrayList);
                            intent.putExtra(YouTubePlayerActivity.PLAYER_VIDEO_CATEGORY_BUNDLE_REQ, pnbBundle);
                            startActivityForResult(intent, 1111);
                        }
                    } catch (Exception e) {
                    }
                }

            } else {
                // Blogs open without a connectivity check, passing the item's URL and id with an
                // empty title.
                Intent intent = new Intent(ExpertSuggestionActivity.this, BlogWebViewActivity.class);
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, this.suggestionArrayList.get(pos).getUrl());
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
                intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
                intent.putExtra("id", this.suggestionArrayList.get(pos).getId());
                intent.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
                startActivity(intent);
            }
    }
}
