/*
 * Shows a paged list of trending blogs for one child, filtered by gender and age passed in the
 * launching intent. The first page loads on create, and the scroll listener asks for the next page
 * when the end of the list is reached. Results arrive in onSuccess and onFailure, which are keyed
 * by the same method-name strings passed to getApiCall and postApiCall. Likes and views are posted
 * through "userForums", and the row is found again by the position stored in CommonValueModel. The
 * inner adapter shares the activity's data list and forwards row taps to the activity's click
 * handlers.
 */
package com.teltero.pinknblue.tabresource.blogs.blogdetailslist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.ExpandableTextView;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfTrendingBlogDetails;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogsActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public class TrendingBlogDetailsListActivity extends  BaseActivity {
    /**
     * Key of the intent extra that carries the child id, read in onCreate and sent with every
     * trending-list request.
     */
    public static String CHILD_ID="childId";
    private TrendingBlogDetailsListAdapter adapter;
    /**
     * The same list object is handed to the adapter, so adding to it and calling
     * notifyDataSetChanged refreshes the screen without a new adapter.
     */
    private ArrayList<RfTrendingBlogDetails.Data> data=new ArrayList<>();
    private String childId;
    /**
     * Blocks a second page request while one is in flight; it also stays true to stop paging for
     * good once no further page is expected.
     */
    private boolean loading;
    /**
     * One-based page sent with the next list request; it is raised before a request and lowered
     * again when a later-page request fails.
     */
    private int page=1;
    private String gender="0";
    private String age="-1";
    TextView tvError;
    private JUser jUser;
    String shareUrl="";
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    private AppUseCase appUseCase = AppUseCase.getAppUseCase();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra string and flag go to BaseActivity's onCreate overload; their effect is
        // defined there.
        super.onCreate(savedInstanceState,"TRENDING_BLOG_LIST_SCREEN",true);
        setContentView(R.layout.activity_blog_details_list);
        jUser = JUser.getInstance(this);
        childId=getIntent().getStringExtra(CHILD_ID);
        initHeader();
        // initView reads the gender and age extras before it sends the first request, so the
        // request carries them.
        initView();
        // Builds the sign-up dialog once up front; the like handler may show it later for users
        // with profile status 7.
        createSignUpDialog();
    }
    private void initHeader() {
        initPNBToolBar("", true, true, false, true,
                true, false);
        ((TextView) findViewById(R.id.txtHeader)).setText(getResources().getString(R.string.trending_blog_str));
    }

    private void initView() {
        // These replace the field defaults; getStringExtra returns null when the extra is absent,
        // and that null is then sent as the gender or age.
        gender = getIntent().getStringExtra(BlogsActivity.GENDER);
        age = getIntent().getStringExtra(BlogsActivity.AGE);

        tvError = findViewById(R.id.tvError);
        RecyclerView rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        // With nested scrolling off, paging depends only on this listener's onScrolled callbacks.
        rv.setNestedScrollingEnabled(false);
        adapter = new TrendingBlogDetailsListAdapter(this, data);
        rv.setAdapter(adapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Request the next page once the end of the list is reached while scrolling down
                if (dy > 0) {
                    LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int visibleItemCount = l.getChildCount();
                    int totalItemCount = l.getItemCount();
                    int firstVisibleItemPosition = l.findFirstVisibleItemPosition();

                    // The last row is visible when the first visible index plus the visible count
                    // reaches the total, for example 6 + 4 >= 10. A negative first index means
                    // nothing is laid out yet.
                    if (((visibleItemCount + firstVisibleItemPosition) >= totalItemCount) && firstVisibleItemPosition >= 0 && !loading) {
                        loading = true;
                        page++;
                        // Compares the item count with the new page number. For example, 10 items
                        // and page 2 sends the request. When the test fails, no request is sent
                        // and loading stays true, so later scrolls ask for nothing.
                        if (totalItemCount>=page)
                        getTrendingBlogList(childId,false);
                    }
                }
            }
        });
        if (Utils.isNetworkAvailable())
            getTrendingBlogList(childId,true);
        else
            Toast.makeText(this,"Internet Connection not available.",Toast.LENGTH_SHORT).show();

    }

    @Override
    protected void onSuccess(String strResponse, String methodName, Disposable disposable, CommonValueModel commonValueModel) {
        // The subscription is released first, before any parsing that could throw.
        disposable.dispose();
        RfTrendingBlogDetails rfBlogDetails;
        JSONObject jsonObject;
        switch (methodName){
            case "blog/trending/child/{child_id}/gender/{gender}/age/{age}":
                // Clearing loading here lets the scroll listener send the next request.
                loading = false;
                dismissProgress(false);
                rfBlogDetails = APIClient.getGsonAsConvert().fromJson(strResponse, RfTrendingBlogDetails.class);
                if (rfBlogDetails != null )
                {
                    if (rfBlogDetails.getSuccess()) {

                        // After the first load, an empty next-page URL means there is only one
                        // page, so loading is locked to true and the scroll listener stops paging.
                        if (commonValueModel.isForClear&&TextUtils.isEmpty(rfBlogDetails.getVideo().getNext_page_url()))
                        {
                            loading=true;
                        }
                        // New rows are appended, never replaced, so positions already bound to
                        // rows stay valid.
                        data.addAll(new ArrayList<>(Arrays.asList(rfBlogDetails.getVideo().getData())));
                        adapter.notifyDataSetChanged();

                    }
                    else if (!commonValueModel.isForClear)
                        page--;
                }
                break;
            case "userForums":
                try {
                    jsonObject=new JSONObject(strResponse);
                    if (jsonObject.getBoolean("success")) {
                        // apiValidationCheck tells the view and like replies apart, since both
                        // come back under the same "userForums" name.
                        switch (commonValueModel.apiValidationCheck){
                            case "BLOG_VIEW":
                                // The view count is raised locally by one instead of reloading the
                                // list.
                                data.get(commonValueModel.position).setView_count(data.get(commonValueModel.position).getView_count()+1);
                                adapter.notifyDataSetChanged();
                                break;

                            case "BLOG_LIKE":
                                // Records the like locally, marks the row as favourite and adds
                                // one to its count, so the heart and the number change without a
                                // reload.
                                Utils.addFavouriteItemIntoLocal(data.get(commonValueModel.position).getId(), "blog");
                                data.get(commonValueModel.position).setIs_favourite(true);
                                data.get(commonValueModel.position).setLike_count(data.get(commonValueModel.position).getLike_count()+1);
                                adapter.notifyDataSetChanged();
                                Intent intent=new Intent();
                                intent.putExtra(BlogsActivity.TRENDING_CALL_BACK_POSITION,commonValueModel.position);
                                // Returns the liked position to the launching screen under
                                // BlogsActivity's key, so that screen can update its own copy.
                                setResult( Activity.RESULT_OK,intent);
                                break;

                        }
                    }
                    else
                    {
                        showLog("Failed userForums Api","api failed");
                    }


                }
                catch (Exception ex)
                {
                    showLog("Exception userForums Api",ex.toString());
                }
                break;
            case "unfavourite/{id}/{blog}":

                try {
                    // Undoes a like: removes the local favourite record, clears the flag and
                    // lowers the count by one.
                    if (strResponse!=null&&new JSONObject(strResponse).getBoolean("success")) {
                        Utils.removeFavouriteItemIntoLocal(data.get(commonValueModel.position).getId(), "blog");
                        data.get(commonValueModel.position).setIs_favourite(false);
                        data.get(commonValueModel.position).setLike_count(data.get(commonValueModel.position).getLike_count()-1);
                        adapter.notifyDataSetChanged();
                    }
                }
                catch (Exception ex) {
                    showLog("Exception",ex.toString());
                }
                break;
        }
    }

    @Override
    protected void onFailure(String strFailedResponse, String methodName, Disposable disposable, CommonValueModel commonValueModel) {
        disposable.dispose();
        switch (methodName) {
            case "blog/trending/child/{child_id}/gender/{gender}/age/{age}":
                loading = false;
                // Same undo as a success reply with success false: a failed later page restores
                // the page number, while a failed first load leaves page at 1.
                if (!commonValueModel.isForClear)
                    page--;
                dismissProgress(false);
                break;

        }
    }

    private void getTrendingBlogList(String childId,boolean isForClear) {
        // The progress shown here is dismissed in both onSuccess and onFailure for this method
        // name.
        showProgress(false, true,true);
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.childId = childId;
        getRequestModel.genderId = gender;
        getRequestModel.age = age;
        getRequestModel.page = page;
        CommonValueModel commonValueModel=new CommonValueModel();
        commonValueModel.isForClear=isForClear;
        // This template string must match the case labels in onSuccess and onFailure exactly, or
        // the reply is ignored and loading never clears.
        getApiCall(this, "blog/trending/child/{child_id}/gender/{gender}/age/{age}", getRequestModel,commonValueModel);
    }
    public void onTrendingBlogItemClicked(int position)
    {
        RfTrendingBlogDetails.Data item=data.get(position);
        // A view is posted only when the profile status is not 7 and the item is not already
        // liked. The web page opens in every case.
        if (7!=(jUser.getProfileStatus())&&!item.isLike())
            setViewCount(position);
        Intent i = new Intent(this, BlogWebViewActivity.class);
        i.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, item.getUrl());
        i.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE,item.getName());
        i.putExtra("id", item.getId());
        i.putExtra(BlogWebViewActivity.BLOG_WEB_APPLY_READER, true);
        // The same blog id is sent under both "id" and "blog_id".
        i.putExtra("blog_id", item.getId());
        i.putExtra(BlogWebViewActivity.FROM_BLOG, false);
        startActivity(i);

    }

    public void onBlogLikeItemClicked(int position)
    {
        // Profile status 7 gets the sign-up dialog instead of a like.
        if(7 == (jUser.getProfileStatus())){
            showSignUpDialog();
        }else {
            RfTrendingBlogDetails.Data item=data.get(position);
            // Only an item not yet marked favourite is liked; tapping an already liked item does
            // nothing here.
            if (!item.getIs_favourite())
                setFavoriteLike(item.getId(),position);
        }
    }
    private void setFavoriteLike(String trandingId,int position) {
        Utils.logEvent("BLOG_LIKED","BLOG_LIKED",null);
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.categoryForumCommentId = trandingId;
        postRequestModel.status = "like";
        postRequestModel.type = "blog";
        CommonValueModel commonValueModel=new CommonValueModel();
        // The position and "BLOG_LIKE" tag travel with the request, so onSuccess can update the
        // right row.
        commonValueModel.position=position;
        commonValueModel.apiValidationCheck="BLOG_LIKE";
        postApiCall(this, "userForums", postRequestModel, commonValueModel);
    }

    public void onBlogShareItemClicked(int position) {
        RfTrendingBlogDetails.Data item=data.get(position);
        // The share link is built from the blog id and kept in shareUrl.
        shareUrl="https://share.example/b/"+item.getId();
        String msg="Please click on link to view blog details\n"+shareUrl;
            ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
            if (7 == (jUser.getProfileStatus())){
                // For profile status 7, the shared title is prefixed with the default child's name
                // and relationship type, giving for example "Sam's Mother has shared" followed by
                // the blog name.
                String userName = App.getDefaultChild().getChildName() + "'s "+ App.getDefaultChild().getRelationshipType();
                shareDialogFragment.show(getSupportFragmentManager(), null, item.getUrl(), JUtils.getMomentSharingTemplate2(userName +" has shared \n"+item.getName(), msg, ""), ShareType.BLOG,"");

            }
            else{
                shareDialogFragment.show(getSupportFragmentManager(), null, item.getUrl(), JUtils.getMomentSharingTemplate2(item.getName(), msg, ""), ShareType.BLOG,"");

            }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the use case's subscriptions when the screen stops.
        if(appUseCase != null)
            appUseCase.unSubscribe();
    }

    private void setViewCount(int position) {
        PostRequestModel postRequestModel = new PostRequestModel();
        postRequestModel.auth = JUser.getInstance(this).getHeader();
        postRequestModel.categoryForumCommentId = data.get(position).getId();
        postRequestModel.status = "view";
        postRequestModel.type = "blog";
        CommonValueModel commonValueModel=new CommonValueModel();
        commonValueModel.position=position;
        // Tagged "BLOG_VIEW" so onSuccess adds one to this row's view count.
        commonValueModel.apiValidationCheck="BLOG_VIEW";
        postApiCall(this, "userForums", postRequestModel, commonValueModel);
    }

    private void createSignUpDialog (){
        // All three buttons only dismiss the dialog. Because it is not cancelable, these buttons
        // are the only way to close it.
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this,view -> {
            switch (view.getId()) {
                case R.id.llClose:
                    adSignup.dismiss();
                    break;

                case R.id.btnYes:
                    adSignup.dismiss();
                    break;

                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default frame.
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public class TrendingBlogDetailsListAdapterVH extends RecyclerView.ViewHolder {
        ImageView ivTopView,ivLike;
        SimpleDraweeView riv;
        TextView tvChannelsName,tvChannelsDescription,tvName,tvViewDateCount,tvLikeCount,tvLearnMore;
        ExpandableTextView tvDescription;
        LinearLayout  llShare;
        int type;
        /**
         * Type 0 looks up the header views and type 1 the blog row views; the fields of the other
         * type stay null, so binding must check type first.
         */
        public TrendingBlogDetailsListAdapterVH(View itemView, int type) {
            super(itemView);
            this.type = type;
            if (type == 0) {
                ivTopView = itemView.findViewById(R.id.ivTopView);
                tvChannelsName = itemView.findViewById(R.id.tvChannelsName);
                tvChannelsDescription = itemView.findViewById(R.id.tvChannelsDescription);
                } else if (type == 1) {
                riv = itemView.findViewById(R.id.riv);
                tvName = itemView.findViewById(R.id.tvName);
                tvViewDateCount = itemView.findViewById(R.id.tvViewDateCount);
                tvDescription = itemView.findViewById(R.id.tvDescription);
                ivLike = itemView.findViewById(R.id.ivLike);
                llShare = itemView.findViewById(R.id.llShare);
                tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
                }
            }
        }
    public class TrendingBlogDetailsListAdapter extends RecyclerView.Adapter<TrendingBlogDetailsListAdapterVH> {
        private Context context;
        ArrayList<RfTrendingBlogDetails.Data> data;

        /**
         * Keeps a reference to the activity's list rather than a copy, so the activity's addAll is
         * seen here.
         */
        TrendingBlogDetailsListAdapter(Context context, ArrayList<RfTrendingBlogDetails.Data> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getItemViewType(int position) {
            // Every row reports type 1, so the type 0 header layout and its binding branch are
            // never used.
            return 1;
        }

        @NonNull
        @Override
        public TrendingBlogDetailsListAdapterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only view types 0 and 1 map to a layout; the adapter produces only type 1.
            int resId = 0;
            if (viewType == 0)
                resId = R.layout.adapter_video_details_top_view;
            else if (viewType == 1)
                resId = R.layout.adapter_item_blog_tranding;
            View view = LayoutInflater.from(context).inflate(resId, parent, false);
            return new TrendingBlogDetailsListAdapterVH(view, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull TrendingBlogDetailsListAdapterVH holder, int position) {
            RfTrendingBlogDetails.Data item = data.get(position);
            // Type 0 would hide every header view.
            if (holder.type == 0) {

                holder.tvChannelsName.setVisibility(View.GONE);
                holder.tvChannelsDescription.setVisibility(View.GONE);
                holder.ivTopView.setVisibility(View.GONE);
                holder.tvChannelsName.setVisibility(View.GONE);
            } else if (holder.type == 1) {
                holder.tvName.setText(item.getName());
                holder.tvViewDateCount.setText(""+item.getView_count());
                holder.tvDescription.setText(item.getDescription());

                // The lowercased first letter of the name picks an alphabet image, for example
                // "Tips" gives "t". A name with no characters would make charAt(0) throw.
                String profile = JUtils.getAlphabetImagesBlog(String.valueOf(item.getName().charAt(0)).toLowerCase());
                // When the lookup returns "ic_user_dummy", the bundled placeholder is loaded
                // instead of a path.
                if (TextUtils.equals("ic_user_dummy",profile)){
                    Glide.with(context).load(R.drawable.ic_dummy).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.ic_dummy)).into(holder.riv);
                }else {
                    Glide.with(context)
                            .load(profile)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.ic_dummy))
                            .into(holder.riv);
                }

                // The heart icon follows the favourite flag, which is set and cleared in
                // onSuccess.
                if (item.getIs_favourite())
                    holder.ivLike.setImageResource(R.drawable.ic_like_pink_moment);
                else
                    holder.ivLike.setImageResource(R.drawable.ic_like_moment);
                holder.tvLikeCount.setText(""+item.getLike_count());
                // Each listener captures the position at bind time and calls the activity's
                // handlers through this inner class's link to the activity.
                holder.riv.setOnClickListener(view -> onTrendingBlogItemClicked(position));
                holder.ivLike.setOnClickListener(view -> onBlogLikeItemClicked(position));
                holder.llShare.setOnClickListener(view -> onBlogShareItemClicked(position));
                holder.tvName.setOnClickListener(view -> onTrendingBlogItemClicked(position));
            }
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it grows with each page added in onSuccess.
            return data.size();
        }
    }

}
