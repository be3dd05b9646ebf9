/*
 * Shows a search dialog that queries a global search endpoint as the user types and lists the
 * results grouped by category. Each text change restarts a 500 ms Timer, and once it fires with at
 * least three characters getSearchDataFromServer fetches results asynchronously. The callback
 * rebuilds the shared data list as a title row followed by item rows for each category, and
 * SearchAdapter renders each row according to its type. Row taps go through SearchDialogVH to
 * itemClicked or seeAllClicked, which pick a destination screen from the row's resourceType. The
 * coordinates and child list are loaded in onCreateDialog before any search can run.
 */
package com.teltero.pinknblue.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.fragment.FlairDialogFragment;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.APIInterface;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumListModel;
import com.teltero.pinknblue.servermanager.responsemodel.globalsearch.RfGlobalSearchResult;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.blogs.search.BlogSearchActivity;
import com.teltero.pinknblue.tabresource.ecommerce.productlist.ProductListActivity;
import com.teltero.pinknblue.tabresource.ecommerce.search.EcommerceSearchActivity;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitallist.HospitalListActivity;
import com.teltero.pinknblue.tabresource.school.SchoolListActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.CommonPlayerModel;
import com.teltero.pinknblue.tabresource.videos.search.VideoSearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subjects.PublishSubject;

public class SearchDialogFragment extends FlairDialogFragment {

    public static PublishSubject<Integer> event = PublishSubject.create();
    /**
     * Static, so a subscriber outside this dialog can receive the value that seeAllClicked emits
     * for the Moments see-all row; it pushes 1 and then dismisses the dialog.
     */
    public static PublishSubject<Integer> psSwitchTabToMoment1 = PublishSubject.create();

    /**
     * Looks up only the views that exist in the layout chosen for its view type, so ivBarnd is
     * null on title holders and tvSeeAll is null on item holders; onBindViewHolder branches on the
     * same type before touching either view.
     */
    private class SearchDialogVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv;
        TextView tvSeeAll;
        ImageView ivBarnd;
        public SearchDialogVH(View itemView,int viewType) {
            super(itemView);
            // Title rows react only to taps on their see-all label, while item rows react to taps
            // anywhere on the row.
            if (viewType==SearchItemType.TYPE_TITLE) {
                tv = itemView.findViewById(R.id.tv);
                tvSeeAll = itemView.findViewById(R.id.tvSeeAll);
                itemView.findViewById(R.id.tvSeeAll).setOnClickListener(SearchDialogVH.this);
            }else {
                itemView.setOnClickListener(SearchDialogVH.this);
                tv = itemView.findViewById(R.id.tv);
                ivBarnd = itemView.findViewById(R.id.ivBarnd);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.tvSeeAll){
                // getAdapterPosition is read at click time, so the index points into the current
                // contents of data even after the list has been rebuilt.
                seeAllClicked(getAdapterPosition());
            }else {
                itemClicked(getAdapterPosition());
            }
        }
    }


    /**
     * These codes are stored in SearchModel.type and returned as RecyclerView view types, so a
     * row's layout and its click handling both follow from this one value.
     */
    public interface SearchItemType {
        int TYPE_ITEM = 0;
        int TYPE_TITLE = 1;
    }

    /**
     * Set in onCreateDialog before the adapter exists; binding reads the cloud URL from it and
     * product clicks read the user id.
     */
    private JUser jUser;

    // resourceType: 0 hospital, 1 school, 2 video, 3 moment, 4 forum, 5 blog, 6 shopping
    private class SearchModel {
        /**
         * Each constructor fills only the subset of these fields its row kind needs, and the rest
         * keep Java defaults of 0, null or false.
         */
        int id,type,resourceType,commentCount, likeCount,forumId,resourceTypeId,viewCount,index,vendor_id,price;
        String text,videoUrl,category,createdUser,lastCommentDate,name,path,url,brand,productId;
        boolean isLikeForum;
        ForumListModel model;

        public int getCommentCount() {
            return commentCount;
        }

        public String getCreatedUser() {
            return createdUser;
        }

        public int getForumId() {
            return forumId;
        }

        public boolean isLikeForum() {
            return isLikeForum;
        }

        public String getLastCommentDate() {
            return lastCommentDate;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getName() {
            return name;
        }

        public int getResourceTypeId() {
            return resourceTypeId;
        }

        public int getViewCount() {
            return viewCount;
        }

        public int getIndex() {
            return index;
        }

        public String getCategory() {
            return category;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public ForumListModel getForumModel() {
            return model;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        String ourPartnersImage;



        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public String getBrand() {
            return brand;
        }

        public int getPrice() {
            return price;
        }

        public int getVendor_id() {
            return vendor_id;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Product rows store the partner image in path, which onBindViewHolder appends to the
         * user's cloud URL to load the brand image.
         */
        public SearchModel(String productId, int type, String text, int resourceType, String ourPartnersImage,String url,int price,String brand,int vendorId) {
            this.productId = productId;
            this.type = type;
            this.text = text;
            this.resourceType = resourceType;
            this.path = ourPartnersImage;
            this.url = url;
            this.price=price;
            this.brand=brand;
            this.vendor_id=vendorId;
        }

        /**
         * Used for video and blog rows; videoUrl holds the video's website URL or the blog's URL,
         * and itemClicked reads both through getVideoUrl.
         */
        public SearchModel(int id, int type, String text, int resourceType, String videoUrl){
            this.id = id;
            this.type = type;
            this.text = text;
            this.resourceType = resourceType;
            this.videoUrl = videoUrl;
        }
        /**
         * Used for title rows, which carry id 0 and their section's resourceType, and for school,
         * hospital and moment item rows.
         */
        public SearchModel(int id, int type, String text, int resourceType){
            this.id = id;
            this.type = type;
            this.text = text;
            this.resourceType = resourceType;
        }

        /**
         * Forum rows keep a prebuilt ForumListModel, but itemClicked uses only the id to fetch
         * full details.
         */
        public SearchModel(Integer id, int type, String text, String text1, int resourceType, ForumListModel forumListModel) {
            this.id=id;
            this.type = type;
            this.text = text;
            this.category = text1;
            this.resourceType = resourceType;
            this.model = forumListModel;
        }

        public SearchModel(int type, int commentCount, String createdUser, int forumId, boolean isLikeForum, String lastCommentDate, int likeCount, String name, int resourceTypeId, int viewCount, int index) {
            this.type = type;
            this.commentCount = commentCount;
            this.createdUser = createdUser;
            this.forumId = forumId;
            this.isLikeForum = isLikeForum;
            this.lastCommentDate = lastCommentDate;
            this.likeCount = likeCount;
            this.name = name;
            this.resourceTypeId = resourceTypeId;
            this.viewCount = viewCount;
            this.index = index;
        }
    }

    private class SearchAdapter extends RecyclerView.Adapter<SearchDialogVH>{

        private Context context;
        /**
         * Holds the same list object as the fragment's data field, so every change made elsewhere
         * must be followed by notifyDataSetChanged on this adapter.
         */
        private ArrayList<SearchModel> data;

        public SearchAdapter(Context context, ArrayList<SearchModel> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public SearchDialogVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout is inflated first and replaced only for title rows.
            View rowView = LayoutInflater.from(context).inflate(R.layout.adapter_search_item,parent,false);
            if (viewType==SearchItemType.TYPE_TITLE)
                rowView  = LayoutInflater.from(context).inflate(R.layout.adapter_search_title,parent,false);
            return new SearchDialogVH(rowView,viewType);
        }

        @Override
        public void onBindViewHolder(SearchDialogVH holder, int position) {
            SearchModel model = data.get(position);
            if (model.getType()==SearchItemType.TYPE_ITEM){
                // Only product rows show a brand image; other rows set it to GONE explicitly
                // because recycled holders would otherwise keep it visible from an earlier product
                // row.
                if (model.resourceType== 6) {
                    Glide.with(context).load(jUser.getCloudUrl()+model.getPath()).into(holder.ivBarnd);
                    holder.ivBarnd.setVisibility(View.VISIBLE);
                }else{
                    holder.ivBarnd.setVisibility(View.GONE);
                }
                holder.tv.setText(model.getText());
            }else{
                // The Shopping title hides its see-all label and every other section title shows
                // it; both are set each time because holders are reused across sections.
                if (model.resourceType== 6){
                    holder.tvSeeAll.setVisibility(View.GONE);
                }else{
                    holder.tvSeeAll.setVisibility(View.VISIBLE);
                }
                holder.tv.setText(model.getText());
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the model's type, 0 or 1, which onCreateViewHolder uses to choose between
            // the item and title layouts.
            return data.get(position).getType();
        }
    }

    private SearchAdapter adapter;
    /**
     * Shared by the adapter, the search callback and the click handlers; row positions index
     * directly into it.
     */
    ArrayList<SearchModel> data;

    private String TAG = "dSearchDialogFragment";
    private AppUseCase appUseCase = AppUseCase.getAppUseCase();
    /**
     * Updated on every non-empty keystroke rather than after the debounce, so see-all screens
     * receive the text currently typed.
     */
    private String searchKeyword;
    /**
     * Filled by getChildListFromDB, and seeAllClicked indexes it with the user's selected child
     * position.
     */
    private final List<TableChildModel> listChild = new ArrayList<>();


    /**
     * jUser must be assigned before onUpdateAccordingChild runs, because its fallback branch reads
     * coordinates from jUser.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyDialogWhite);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogV = inflater.inflate(R.layout.dialog_search, null);
        jUser = JUser.getInstance(getActivity());

        onUpdateAccordingChild();

        data = new ArrayList<>();
        searchKeyword = "";
        getChildListFromDB();

        // The close button empties the results before dismissing the dialog.
        dialogV.findViewById(R.id.ib).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.clear();
                adapter.notifyDataSetChanged();
                dismiss();
            }
        });

        adapter = new SearchAdapter(getActivity(),data);
        RecyclerView rv = dialogV.findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        final EditText et = dialogV.findViewById(R.id.et);
        // Together with SOFT_INPUT_STATE_VISIBLE on the window, this opens the dialog with the
        // keyboard up and the cursor in the field.
        et.requestFocus();

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                if (s !=null && !TextUtils.isEmpty(s.toString())){
                    // Typing "cot" quickly cancels the timers started for "c" and "co", so only
                    // one request runs, 500 ms after "t"; pausing after "co" starts the task, but
                    // it sends nothing because the text is shorter than three characters.
                    searchKeyword = s.toString();
                    // debounce: only search once typing has paused
                    timer.cancel();
                    // A java.util.Timer cannot accept new tasks once cancelled, so a fresh one is
                    // created for each keystroke.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer's background thread and enforces the
                            // three-character minimum before a request is sent.
                            if (!TextUtils.isEmpty(s.toString()) && s.toString().length() >= 3)
                                getSearchDataFromServer(s.toString());
                        }
                    },DELAY);
                }else{
                    // Cleared text empties the list immediately, without waiting for the debounce.
                    data.clear();
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ImageView imClear=dialogV.findViewById(R.id.imClear);
        imClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires onTextChanged, which clears the list; the explicit
                // clear below gives the same result.
                et.setText("");
                data.clear();
                adapter.notifyDataSetChanged();
            }
        });

        AlertDialog dialog = builder.setView(dialogV).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Paints the dialog window white and keeps the keyboard visible while the dialog is shown.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.white)));
        dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    /**
     * Created up front so the first keystroke has a timer to cancel.
     */
    private Timer timer = new Timer();
    /**
     * Debounce delay in milliseconds between the last keystroke and the search request.
     */
    private final long DELAY = 500;
    public void getChildListFromDB() {
        // Loads every stored child row through ActiveAndroid, then appends one blank
        // TableChildModel. With two stored children the list holds three entries, and index 2 is
        // the blank one.
        List<TableChildModel> list = new Select().from(TableChildModel.class).execute();
        list.add(new TableChildModel());
        listChild.clear();
        listChild.addAll(list);
    }

    /**
     * Sends the keyword along with the default child's id and gender and the coordinates chosen by
     * onUpdateAccordingChild. The result is delivered asynchronously to the callback below, which
     * rebuilds data on each response.
     */
    private void getSearchDataFromServer(final String s) {
        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        Call<RfGlobalSearchResult> rfGlobalSearchResultCall = apiInterface.getGlobalSearchResultOnSearchWithoutSignUp(JUser.getInstance(getActivity()).getHeader(), s, App.getDefaultChild().getChildId(), latitude, longitude,App.getDefaultChild().gender());
        rfGlobalSearchResultCall.enqueue(new Callback<RfGlobalSearchResult>() {
            @Override
            public void onResponse(Call<RfGlobalSearchResult> call, Response<RfGlobalSearchResult> response) {
                if (response.isSuccessful()) {
                    RfGlobalSearchResult rfGlobalSearchResult = response.body();
                    // Only a successful response with a data section rebuilds the list; every
                    // other outcome empties it.
                    if (rfGlobalSearchResult != null && rfGlobalSearchResult.getData() != null){
                        // The list is cleared here, once the response is in hand, so earlier
                        // results stay on screen while a request is pending.
                        data.clear();
                        List<RfGlobalSearchResult.Product> products = rfGlobalSearchResult.getData().getProduct();
                        if (products!=null && products.size()>0){
                            // Sections are added in this order: Shopping, Video, Blog, Schools,
                            // Hospitals, Moments, Forum. Each title row carries its section's
                            // resourceType so seeAllClicked can pick a destination.
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Shopping",6));
                            for (RfGlobalSearchResult.Product product : products) {
                                // Product rows are labelled "Search in " plus the product name and
                                // keep the product's search URL for itemClicked.
                                data.add(new SearchModel(product.getId(),SearchItemType.TYPE_ITEM,"Search in "+product.getName(),
                                        6, product.getOur_partners_image(),product.getSearch_url(),product.getPrice(),product.getBrand(),product.getVendorId()));
                            }
                        }

                        // Replaced on every response, so it holds only the current videos, in the
                        // same order as the video rows.
                        dataCommon = new ArrayList<>();

                        List<RfGlobalSearchResult.Video> videos = rfGlobalSearchResult.getData().getVideo();
                        if (videos!=null && videos.size()>0){
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Video",2));
                        }
                        for (RfGlobalSearchResult.Video video : videos) {
                            data.add(new SearchModel(video.getId(),SearchItemType.TYPE_ITEM,video.getName(),2,video.getWebsiteUrl()));
                            // One player model is built per video so that a video tap can hand the
                            // whole result set to the player.
                            CommonPlayerModel model = new CommonPlayerModel(video.getId()+"", video.getName(), video.getDuration(),
                                    video.getWebsiteUrl(), video.getIsFavourite(), 0, true,
                                    "" + video.getLikeCount(), video.getDescription());
                            dataCommon.add(model);
                        }

                        List<RfGlobalSearchResult.Blog> blog = rfGlobalSearchResult.getData().getBlog();
                        if (blog!=null && blog.size()>0){
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Blog",5));
                        }
                        for (RfGlobalSearchResult.Blog b : blog) {
                            data.add(new SearchModel(b.getId(),SearchItemType.TYPE_ITEM,b.getName(),5,b.getUrl()));
                        }

                        ArrayList<RfGlobalSearchResult.School> schools = rfGlobalSearchResult.getData().getSchool();
                        if (schools!=null && schools.size()>0){
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Schools",1));
                        }
                        for (RfGlobalSearchResult.School s: schools) {
                            data.add(new SearchModel(s.getId(),SearchItemType.TYPE_ITEM,s.getName(),1));

                        }
                        List<RfGlobalSearchResult.Hospital> hospital = rfGlobalSearchResult.getData().getHospital();
                        if (hospital !=null && hospital.size()>0){
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Hospitals",0));
                        }
                        for (RfGlobalSearchResult.Hospital h : hospital) {
                            data.add(new SearchModel(h.getId(),SearchItemType.TYPE_ITEM,h.getName(),0));
                        }
                        List<RfGlobalSearchResult.Moment> moments = rfGlobalSearchResult.getData().getMoment();
                        if (moments!= null && moments.size() > 0){
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Moments",3));
                        }
                        for (RfGlobalSearchResult.Moment moment : moments) {
                            data.add(new SearchModel(moment.getId(), SearchItemType.TYPE_ITEM, moment.getName(), 3));
                        }

                        List<RfGlobalSearchResult.Forum> forums = rfGlobalSearchResult.getData().getForum();
                        if (forums != null && forums.size() > 0){
                            data.add(new SearchModel(0, SearchItemType.TYPE_TITLE, "Forum",4));
                        }
                        for (RfGlobalSearchResult.Forum forum : forums) {
                            // Counts are converted to strings for ForumListModel, and the update
                            // time is passed twice.
                            ForumListModel model = new ForumListModel(forum.getId()+"",forum.getPath(),forum.getName(),
                                    forum.getComment_count()+"",forum.getView_count()+"",forum.getLike_count()+"",
                                    "",forum.getUpdated_at(),forum.isIs_like_forum(),forum.getUpdated_at());
                            data.add(new SearchModel(Integer.valueOf(forum.getId()), SearchItemType.TYPE_ITEM, forum.getName(), "", 4,model));
                        }


                        // A single refresh after all sections are built redraws the list once per
                        // response.
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty body or missing data section clears the old results so that
                        // they do not stay under a new keyword.
                        data.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-2xx response clears the list just as a missing body does.
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<RfGlobalSearchResult> call, Throwable t) {
                // Network or parsing failures also leave an empty list.
                data.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Player playlist for the latest search; itemClicked passes it to Utils.launchVideoView with
     * the tapped video's position.
     */
    ArrayList<CommonPlayerModel> dataCommon;

    /**
     * Dispatches an item row tap on its resourceType. Hospital and school ids are sent as strings,
     * while moment ids are sent as int. Only the moment branch closes the dialog; other
     * destinations open above it.
     */
    private void itemClicked(int adapterPosition) {
        SearchModel model = data.get(adapterPosition);

        if (model.resourceType == 0) {
            Intent intent = new Intent(getActivity(), HospitalDetailsActivity.class);
            intent.putExtra("hospital_id", model.getId()+"");
            startActivity(intent);
        } else if (model.resourceType == 1) {
            Intent intent = new Intent(getActivity(), SchoolDetailsActivity.class);
            intent.putExtra("school_id", model.getId()+"");
            startActivity(intent);
        }else if (model.resourceType == 3) {
            Intent intent = new Intent(getActivity(), MomentViewActivity.class);
            intent.putExtra("moment_id", model.getId());
            startActivity(intent);
            dismiss();
        } else if (model.resourceType == 4) {

            // Forum rows do not hold enough detail for the conversation screen, so the forum is
            // fetched by id before navigating.
            getForumDetailById(model.getId()+"");

        } else if (model.resourceType == 2) {
            // SearchModel keeps no index into dataCommon, so the video's position is found by
            // matching titles against the row text; pos stays 0 when no title matches.
            int pos=0;
            for (CommonPlayerModel item : dataCommon) {
                if (TextUtils.equals(item.getTitle(), model.getText())) {
                    pos=dataCommon.indexOf(item);
                }
            }
            Utils.launchVideoView(getActivity(), model.getVideoUrl(), false, "youtube",
                    dataCommon, pos, true);
        } else if (model.resourceType == 5) {
            Intent intent = new Intent(getActivity(), BlogWebViewActivity.class);
            // The blog URL was stored in the videoUrl field by the two-string constructor.
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, model.getVideoUrl());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, model.getText());
            intent.putExtra(BlogWebViewActivity.FROM_BLOG, false);
            startActivity(intent);
        }else if (model.resourceType == 6) {
            GoogleTagManager.logTag("ECOM_CLICK_FROM_SEARCH", null);
            Intent intent = new Intent(getActivity(), BlogWebViewActivity.class);
            // Adds an affExtParam1 parameter holding the user id to the product's search URL.
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_URL, model.getUrl() + "&affExtParam1=" + jUser.getUserId());
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_IS_BLOG, false);
            intent.putExtra(BlogWebViewActivity.BLOG_WEB_VIEW_TITLE, "");
            startActivity(intent);
        }
    }

    /**
     * Called for title rows; the section's resourceType picks the full results screen, and the
     * current searchKeyword goes with it.
     */
    private void seeAllClicked(int adapterPosition) {
        SearchModel model = data.get(adapterPosition);
        if (model.resourceType == 5) {


            GoogleTagManager.logTag("SEARCH_BLOG_SEE_ALL", null);

            Intent intent = new Intent(getActivity(), BlogSearchActivity.class);
            intent.putExtra("is_from_global_search", true);
            intent.putExtra("search_keyword", searchKeyword);
            startActivity(intent);
        } else if (model.resourceType == 2) {


            GoogleTagManager.logTag("SEARCH_VIDEO_SEE_ALL", null);

            Intent intent = new Intent(getActivity(), VideoSearchActivity.class);
            intent.putExtra("is_from_global_search", true);
            intent.putExtra("search_keyword", searchKeyword);
            startActivity(intent);
        } else {
            if (model.resourceType == 0) {


                GoogleTagManager.logTag("SEARCH_HOSPITAL_SEE_ALL", null);

                Intent intent = new Intent(getActivity(), HospitalListActivity.class);
                intent.putExtra("resource_type", model.resourceType);
                // resourceType is always 0 in this branch, so the title is always "Hospital".
                intent.putExtra("title",
                        TextUtils.equals("0", "" + model.resourceType) ? "Hospital" : "School");
                intent.putExtra("search_keyword", searchKeyword);
                startActivity(intent);
            } else if (model.resourceType == 1) {


                GoogleTagManager.logTag("SEARCH_SCHOOL_SEE_ALL", null);

                Intent intent = new Intent(getActivity(), SchoolListActivity.class);
                intent.putExtra("resource_type", model.resourceType);
                // resourceType is always 1 in this branch, so the title is always "School".
                intent.putExtra("title",
                        TextUtils.equals("0", "" + model.resourceType) ? "Hospital" : "School");
                intent.putExtra("search_keyword", searchKeyword);
                startActivity(intent);
            }

            else if (model.resourceType == 6) {
                GoogleTagManager.logTag("SEARCH_ECOM_SEE_ALL", null);

                Intent intent = new Intent(getActivity(), EcommerceSearchActivity.class);
                intent.putExtra(EcommerceSearchActivity.ISCOMINGFROM, "e_comm_global_search");
                intent.putExtra(ProductListActivity.COMING_FROM,"search");
                intent.putExtra(ProductListActivity.catid,0);
                intent.putExtra(ProductListActivity.genderid,0);
                // The selected child position indexes listChild, which has one more entry than the
                // stored children because of the blank row appended in getChildListFromDB. The
                // childId is parsed as an int, so it must be numeric.
                String childId  =   listChild.get(JUser.getInstance(getActivity()).getSelectedChildPosition()).childId;
                intent.putExtra(ProductListActivity.childid,Integer.parseInt(childId));
                intent.putExtra("searchText",searchKeyword);
                startActivity(intent);
            } else if (model.resourceType == 3) {

                GoogleTagManager.logTag("SEARCH_MOMENT_SEE_ALL", null);
                // The Moments section has no screen of its own here; it signals subscribers with 1
                // and closes the dialog.
                psSwitchTabToMoment1.onNext(1);
                dismiss();

            }else if (model.resourceType==4){


                GoogleTagManager.logTag("SEARCH_FORUM_SEE_ALL", null);

                Intent intent = new Intent(getActivity(), ForumListActivity.class);

                intent.putExtra("search_keyword", searchKeyword);
                startActivity(intent);

            }
        }
    }

    /**
     * Fetches a forum's details by id and opens the conversation screen with the first entry
     * returned. onFailure is empty, so a failed request leaves the user on the search results.
     */
    public void getForumDetailById(String id) {

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        Call<ForumModelList> listCall =
                apiInterface.getForumDetailByIdNew(JUser.getInstance(getActivity()).getHeader(), id);

        listCall.enqueue(new Callback<ForumModelList>() {
            @Override
            public void onResponse(Call<ForumModelList> call, Response<ForumModelList> response) {
                if (response.isSuccessful()){
                    com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList model = response.body();
                    ArrayList<com.teltero.pinknblue.tabresource.forum.forumlists.ForumModelList.Datum> list =
                            new ArrayList<>();
                    // The response entries are copied into an ArrayList, and the first is cast to
                    // Serializable to go in the intent extra.
                    for (ForumModelList.Datum datum : model.getForumList()) {
                        list.add(datum);
                    }

                    Intent intent = new Intent(getActivity(), ForumConversationActivity.class);
                    intent.putExtra("model_data", (Serializable) list.get(0));
                    intent.putExtra("forum_list", "forumList");
                    intent.putExtra("category", list.get(0).getCategoryName());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ForumModelList> call, Throwable t) {

            }
        });
    }

    /**
     * Both start as "0" and are overwritten by onUpdateAccordingChild before any search runs.
     */
    private String latitude = "0", longitude = "0";
    /**
     * A coordinate of "0", "0.0" or null on the default child counts as unset, and then the user's
     * stored coordinates are used. Only when both child coordinates are set are the static
     * coordinates from NewHomeUiActivity used.
     */
    private void onUpdateAccordingChild() {
        if (App.getDefaultChild() != null && App.getDefaultChild().latitude != null && App.getDefaultChild().longitude != null && !TextUtils.equals("0", App.getDefaultChild().latitude) && !TextUtils.equals("0", App.getDefaultChild().longitude) && !TextUtils.equals("0.0", App.getDefaultChild().latitude) && !TextUtils.equals("0.0", App.getDefaultChild().longitude)) {
            latitude = "" + NewHomeUiActivity.latitude;
            longitude = "" + NewHomeUiActivity.longitude;
        } else {
            latitude = "" + jUser.getLatitude();
            longitude = "" + jUser.getLongitude();
        }
    }

}
