/*
 * Shows the forums of one category, or the results of a keyword search, and lets the user open a
 * forum or create one. onCreate chooses the category id from an app link, a "redirect" extra or a
 * plain "category_id" extra. If it ends with neither a category nor an id, the screen runs in
 * search mode. Requests go out through BaseActivity's getApiCall and postApiCall. Replies come
 * back to onSuccess, keyed by the same endpoint string, where rows are appended to alData, the
 * list handed to the adapter. Results from the conversation screen patch a row in place, and
 * creating a forum clears and reloads the list. View and like counts arrive as intent extras and
 * are handed back to the caller through setResult.
 */
package com.teltero.pinknblue.tabresource.forum.forumlists;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderYesNo;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.rf.domain.AppUseCase;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.requestmodel.PostRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.forum.ForumListModel;
import com.teltero.pinknblue.tabresource.forum.conversation.ForumConversationActivity;
import com.teltero.pinknblue.tabresource.forum.createforum.CreateForumActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForumListActivity extends BaseActivity implements ForumListAdapter.OnForumListCallback {

    /**
     * Tag passed to Utils.PnBLog when logging the userForums reply.
     */
    private String TAG = "dForumListActivity";

    /**
     * Category id, taken from one of three intent sources or later from a dynamic link. It is sent
     * with the category fetch and the view post, and forwarded to CreateForumActivity.
     */
    private String catId;
    /**
     * Starts from the "category" extra. After a category fetch it is replaced by the first row's
     * categoryName, and it is used as the toolbar title.
     */
    private String category;
    /**
     * Set only in onCreate, and only when both category and catId are empty. It then selects
     * search requests instead of category requests everywhere.
     */
    private boolean isFromSearch;
    private ArrayList<ForumListModel> data;
    private ForumListAdapter adapter;
    private TextView txtHeader;
    private AppUseCase appUseCase = AppUseCase.getAppUseCase();
    private List<String> categories = new ArrayList<>();
    /**
     * Rows shown by the adapter. onSuccess only appends to it, so it is cleared before a reload.
     */
    private ArrayList<ForumModelList.Datum> alData = new ArrayList<>();
    /**
     * Request code for CreateForumActivity; a RESULT_OK reply clears the list and reloads it.
     */
    private int LIST_REFRESH_CALL_BACK = 1001;
    /**
     * Starts from the "view_count" extra (default 0). It goes up by one after a successful view
     * post, is overwritten by the conversation screen's reply, and is returned to the caller with
     * likeCount.
     */
    private int viewCount;
    private int likeCount;
    /**
     * Builder and dialog for the invalid-child-profile prompt, created once in onCreate and reused
     * on each camera tap.
     */
    private JSimpleBuilderYesNo builderError;
    private AlertDialog adError;
    /**
     * Read from the intent only in search mode; reused when the list is refreshed.
     */
    private String searchKeyword;
    /**
     * Set whenever the screen was opened from a link. It changes the toolbar setup and makes back
     * navigation go to the home screen.
     */
    boolean isLoginDeepLink = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen name passed to BaseActivity.
        super.onCreate(savedInstanceState, "FORUM_LIST_SCREEN", true);
        setContentView(R.layout.activity_forum_list);
        // Loaded before anything else because profileStatus is read once here. That captured value
        // is reused later, even inside the dynamic-link callback.
        jUser = JUser.getInstance(this);
        int profileStatus = jUser.getProfileStatus();

        // Source priority: an app link with a "redirect" query wins, then a non-empty "redirect"
        // extra, then "category_id". In the app-link case isLoginDeepLink is set further down, not
        // here.
        Uri appLinkData = getIntent().getData();
        if (appLinkData != null && appLinkData.getQueryParameter("redirect") != null) {
            catId = appLinkData.getQueryParameter("id");
        } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            isLoginDeepLink = true;
            catId = getIntent().getStringExtra("id");
        } else {
            catId = getIntent().getStringExtra("category_id");
        }
        viewCount = getIntent().getIntExtra("view_count", 0);
        likeCount = getIntent().getIntExtra("like_count", 0);
        category = getIntent().getStringExtra("category");
        data = new ArrayList<>();
        // Search mode follows from both values being empty. For example, a link that carries no
        // "id" and no "category" extra also lands here.
        if (TextUtils.isEmpty(category) && TextUtils.isEmpty(catId)) {
            isFromSearch = true;
        }
        if (isFromSearch) {
            // initPNBToolBar runs only at the end of onCreate, so the action bar title is cleared
            // only if toolbar is already set at this point.
            if (toolbar != null) {
                getSupportActionBar().setTitle("");
            }
            searchKeyword = getIntent().getStringExtra("search_keyword");
            // The create-forum button is hidden in search mode.
            findViewById(R.id.llCamera).setVisibility(View.GONE);
        }

        txtHeader = (TextView) findViewById(R.id.txtHeader);

        adapter = new ForumListAdapter(this, this.alData);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // On Yes, and only if the default child is still a dummy, opens the child profile editor
        // with request code 18. onActivityResult handles that reply.
        builderError = new JSimpleBuilderYesNo(this, view -> {

            switch (view.getId()) {
                case R.id.btnNo:
                case R.id.llClose:
                    adError.dismiss();
                    break;
                case R.id.btnYes:
                    adError.dismiss();
                    if (App.getDefaultChild() != null && App.getDefaultChild().isDummy()) {
                        Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                        intent.putExtra("is_for_edit", true);
                        intent.putExtra("position", jUser.getSelectedChildPosition());
                        intent.putExtra("child_id", App.getDefaultChild().getChildId());
                        startActivityForResult(intent, 18);
                    }
                    break;
            }
        });
        adError = builderError.create();
        // Not cancelable, so only the No, Close or Yes views dismiss it.
        adError.setCancelable(false);
        adError.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With no default child the tap does nothing. A dummy child gets the error prompt, profile
        // status 7 gets the sign-up dialog, and anyone else opens CreateForumActivity, whose
        // RESULT_OK triggers a reload.
        findViewById(R.id.llCamera).setOnClickListener(v -> {
            if (App.getDefaultChild() != null) {
                if (App.getDefaultChild().isDummy()) {
                    builderError.setErrorMessage("You don't have a valid kid's profile to create the Forum!", "Do you want to create a kid's profile.", "No", "Yes, Create");
                    adError.show();

                } else {
                    if (7 == jUser.getProfileStatus()) {
                        showSignUpDialog();
                    } else {
                        Intent intent = new Intent(this, CreateForumActivity.class);
                        intent.putExtra("category_id", catId);
                        intent.putExtra("category_name", category);
                        startActivityForResult(intent, LIST_REFRESH_CALL_BACK);
                    }
                }
            }
        });

        // Opened through a "redirect" extra: the stored deep-link id and screen are cleared
        // because the target is being shown now. Statuses 2 and 7 load the list. Statuses 0 and 1
        // open child profile creation. Any other status opens it and also finishes the task's
        // activities.
        if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {

            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            isLoginDeepLink = true;
            jUser.save(this);
            if (profileStatus == 2 || profileStatus == 7) {
                if (isFromSearch) {
                    getDataFromSearchNew(searchKeyword);
                } else {
                    getForumListFromServer();
                }
            } else {
                if (profileStatus == 1) {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(intent);
                } else if (profileStatus == 0) {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }

        } else if (appLinkData != null && appLinkData.getQueryParameter("redirect") != null) {
            isLoginDeepLink = true;
            jUser.setDeepLinkId(appLinkData.getQueryParameter("id"));
            jUser.setDeepLinkScreen(appLinkData.getQueryParameter("type"));
            jUser.save(this);
            if (profileStatus == 2 || profileStatus == 7) {
                if (isFromSearch) {
                    getDataFromSearchNew(searchKeyword);
                } else {
                    getForumListFromServer();
                }
            } else {
                if (profileStatus == 1) {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(intent);
                } else if (profileStatus == 0) {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                    startActivity(intent);
                    finishAffinity();
                }
            }

        } else {
            if (isFromSearch) {

                // In search mode without a keyword, the intent is checked for a pending Firebase
                // dynamic link instead.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    getDataFromSearchNew(searchKeyword);
                } else {
                    FirebaseDynamicLinks.getInstance()
                            .getDynamicLink(getIntent())
                            .addOnSuccessListener(ForumListActivity.this, pendingDynamicLinkData -> {
                                // A null link result loads nothing. Otherwise the link's id
                                // becomes catId and a category fetch is made, while isFromSearch
                                // stays true.
                                if (pendingDynamicLinkData != null) {
                                    Uri deepLink = pendingDynamicLinkData.getLink();
                                    catId = deepLink.getQueryParameter("id");

                                    isLoginDeepLink = true;
                                    // Same status rules as the redirect branches, except that the
                                    // link id and type are stored only when the user is sent to
                                    // profile creation.
                                    if (profileStatus == 2 || profileStatus == 7) {
                                        getForumListFromServer();
                                    } else {
                                        if (profileStatus == 1) {
                                            jUser.setDeepLinkId(deepLink.getQueryParameter("id"));
                                            jUser.setDeepLinkScreen(deepLink.getQueryParameter("type"));
                                            jUser.save(this);
                                            Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                                            startActivity(intent);
                                        } else if (profileStatus == 0) {
                                            jUser.setDeepLinkId(deepLink.getQueryParameter("id"));
                                            jUser.setDeepLinkScreen(deepLink.getQueryParameter("type"));
                                            jUser.save(this);
                                            Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                                            startActivity(intent);
                                        } else {
                                            jUser.setDeepLinkId(deepLink.getQueryParameter("id"));
                                            jUser.setDeepLinkScreen(deepLink.getQueryParameter("type"));
                                            jUser.save(this);
                                            Intent intent = new Intent(this, CreateNewChildProfileActivity.class);
                                            startActivity(intent);
                                            finishAffinity();
                                        }
                                    }
                                }

                            })
                            .addOnFailureListener(ForumListActivity.this, e -> Log.w("", "getDynamicLink:onFailure", e));
                }
            } else {
                getForumListFromServer();
            }
        }

        // The toolbar is built after the fetches have been issued.
        // setToolBarTitleInCaseOfDeepLinking skips the title while the toolbar is null.
        toolbar = initPNBToolBar("", true, true, true, true, true, isLoginDeepLink);
        createSignUpDialog();
    }

    @Override
    public void onBackPressed() {
        // super runs first, so this screen closes in every case. The extra steps only add
        // navigation for link launches.
        super.onBackPressed();
        if (isLoginDeepLink) {
            JUser indexUser = JUser.getInstance(this);
            // Clears the stored deep link so it is not acted on again, then brings the home screen
            // to the front without a transition animation.
            indexUser.setDeepLinkId("");
            indexUser.setDeepLinkScreen("");
            indexUser.save(this);

            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Asks only for the first page (index 0). The reply arrives in onSuccess under "searchForums".
     */
    private void getDataFromSearchNew(String keyword) {
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        requestModel.pageIndexInt = 0;
        requestModel.keyword = keyword;
        postApiCall(ForumListActivity.this, "searchForums", requestModel, null);
    }

    private void getForumListFromServer() {
        GetRequestModel requestModel = new GetRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        requestModel.categoryId = catId;
        // The endpoint template string is also the key that onSuccess and onFailure switch on.
        getApiCall(ForumListActivity.this, "getForumsByCategory/{category_id}", requestModel, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSuccess(String response, String httpUrl, Disposable d, CommonValueModel model) {
        // The disposable is released before handling, whatever the endpoint.
        d.dispose();

        switch (httpUrl) {

            // Rows are appended only when the reply parses and reports success. The adapter is
            // refreshed either way.
            case "searchForums":
                ForumModelList forumModelList = APIClient.getGsonAsConvert().fromJson(response, ForumModelList.class);

                if (forumModelList != null && forumModelList.isSuccess()) {

                    for (ForumModelList.Datum datum : forumModelList.getForumList()) {
                        alData.add(datum);
                    }
                    setToolBarTitleInCaseOfDeepLinking();
                }
                adapter.notifyDataSetChanged();
                break;

            // A category reply needs only a non-null list, not a success flag. For example, a
            // first row named "Sleep" makes "Sleep" the title.
            case "getForumsByCategory/{category_id}":

                ForumModelList datum = APIClient.getGsonAsConvert().fromJson(response, ForumModelList.class);

                if (datum != null && datum.getForumList() != null) {
                    alData.addAll(datum.getForumList());
                    if (alData != null && alData.size() > 0) {
                        category = alData.get(0).categoryName;
                    }
                    setToolBarTitleInCaseOfDeepLinking();
                }
                adapter.notifyDataSetChanged();

                // Users with profile status 7 do not record a view.
                if (7 != jUser.getProfileStatus()) {
                    setViewCount();
                }
                break;

            // On success the view count is bumped and returned at once, so the caller receives it
            // even if the user leaves without opening a forum.
            case "userForums":
                try {
                    Utils.PnBLog(TAG, " viewCount " + response);
                    JSONObject languageObj = new JSONObject(response);
                    boolean isSuccess = languageObj.getBoolean("success");
                    if (isSuccess) {
                        {
                            ++viewCount;
                            Intent intent = new Intent();
                            intent.putExtra("view_count", viewCount);
                            intent.putExtra("like_count", likeCount);
                            setResult(RESULT_OK, intent);
                        }
                    } else {
                        showLog("Failed userForums Api", "api failed");
                    }
                } catch (Exception e) {
                    showLog("Exception userForums Api", e.toString());
                }
                break;

        }
    }


    @Override
    protected void onFailure(String response, String httpUrl, Disposable d, CommonValueModel model) {
        // Failures are only disposed; no endpoint has any failure handling, and the screen stays
        // as it was.
        d.dispose();

        switch (httpUrl) {

            case "getForumsByCategory/{category_id}":
                break;
            case "userForums":
                break;

        }
    }

    /**
     * Logs an analytics event and posts a "view" status of type "category" for catId. The reply is
     * handled under "userForums".
     */
    private void setViewCount() {
        Utils.logEvent("FORUM_LIKED", "FORUM_LIKED", null);
        PostRequestModel requestModel = new PostRequestModel();
        requestModel.auth = JUser.getInstance(this).getHeader();
        requestModel.categoryForumCommentId = catId;
        requestModel.status = "view";
        requestModel.type = "category";

        postApiCall(ForumListActivity.this, "userForums", requestModel, null);
    }

    /**
     * Every menu item opens CreateForumActivity without requesting a result, so no reload follows
     * that path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = new Intent(this, CreateForumActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }

    /**
     * The row and its position (sent as a string) go to the conversation screen under request code
     * 2000. In search mode rows can come from different categories, so the row's own category name
     * is sent.
     */
    @Override
    public void onForumListClicked(int position) {
        Intent i = new Intent(this, ForumConversationActivity.class);
        i.putExtra("model_data", this.alData.get(position));
        i.putExtra("forum_list", "forumList");
        i.putExtra("position", "" + position);
        i.putExtra("category", isFromSearch ? this.alData.get(position).getCategoryName() : category);
        i.putExtra("view_count", viewCount);
        i.putExtra("like_count", likeCount);
        startActivityForResult(i, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2000 && resultCode == RESULT_OK) {
                // The position comes back as a string and is parsed. Views go up by one locally
                // and the comment count is replaced with the returned one. A missing or
                // non-numeric extra, or a null data intent, throws into the empty catch, and every
                // later step is skipped.
                int pos = Integer.parseInt(data.getStringExtra("position"));
                boolean isFavourite = data.getBooleanExtra("isFavourite", false);
                int view = Integer.parseInt(this.alData.get(pos).getNoOfViews());
                this.alData.get(pos).setNoOfViews(view + 1);
                this.alData.get(pos).setNoOfComments(Integer.parseInt(data.getStringExtra("commentCount")));
                // A favourite is saved locally and adds one like. For example, "4" likes becomes
                // 5.
                if (isFavourite) {
                    Utils.addFavouriteItemIntoLocal(this.alData.get(pos).getForumId(), "forum");
                    this.alData.get(pos).setLikeForum(true);
                    this.alData.get(pos).setNoOfLikes(Integer.parseInt(this.alData.get(pos).getNoOfLikes()) + 1);
                }

                this.alData.get(pos).setLastSeenBy(JUser.getInstance(this).getUserFullName());
                // Put the current user's picture first, keeping at most three pictures
                if (!contains((ArrayList<String>) alData.get(pos).getLastSeenProfilePics(), JUser.getInstance(this).getPicPath())) {

                    // Worked case: pictures [a, b, c] become [me, a, b]. A list already holding
                    // the user's picture, or holding more than three, is left unchanged.
                    if (alData.get(pos).getLastSeenProfilePics().size() == 0) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(JUser.getInstance(this).getPicPath());
                        this.alData.get(pos).setLastSeenProfilePics(strings);
                    } else if (alData.get(pos).getLastSeenProfilePics().size() == 1) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(JUser.getInstance(this).getPicPath());
                        strings.add(this.alData.get(pos).getLastSeenProfilePics().get(0));
                        this.alData.get(pos).setLastSeenProfilePics(strings);

                    } else if (alData.get(pos).getLastSeenProfilePics().size() == 2) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(JUser.getInstance(this).getPicPath());
                        strings.add(this.alData.get(pos).getLastSeenProfilePics().get(0));
                        strings.add(this.alData.get(pos).getLastSeenProfilePics().get(1));
                        this.alData.get(pos).setLastSeenProfilePics(strings);
                    } else if (alData.get(pos).getLastSeenProfilePics().size() == 3) {
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add(JUser.getInstance(this).getPicPath());
                        strings.add(this.alData.get(pos).getLastSeenProfilePics().get(0));
                        strings.add(this.alData.get(pos).getLastSeenProfilePics().get(1));
                        this.alData.get(pos).setLastSeenProfilePics(strings);
                    }

                }

                adapter.notifyDataSetChanged();

                // Counts are replaced by the conversation screen's values, which default to 0 when
                // absent.
                viewCount = data.getIntExtra("view_count", 0);
                likeCount = data.getIntExtra("like_count", 0);
            } else if (requestCode == LIST_REFRESH_CALL_BACK && resultCode == RESULT_OK) {
                // Cleared first because onSuccess appends, so a reload would otherwise duplicate
                // rows.
                alData.clear();
                if (isFromSearch) {
                    getDataFromSearchNew(searchKeyword);
                } else {
                    getForumListFromServer();
                }
            } else if (requestCode == 18 && resultCode == RESULT_OK) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("position", data.getIntExtra("position", 0));
                returnIntent.putExtra("child_id", data.getStringExtra("child_id"));
                returnIntent.putExtra("is_from_create_child", true);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
            // Reports the current counts to the caller after whichever branch ran, provided
            // nothing threw.
            Intent intent = new Intent();
            intent.putExtra("view_count", viewCount);
            intent.putExtra("like_count", likeCount);
            setResult(RESULT_OK, intent);
        } catch (Exception e) {

        }
    }

    /**
     * Linear exact-match search with equals; a null pic never matches.
     */
    boolean contains(ArrayList<String> strings, String pic) {

        for (String text : strings) {
            if (text.equals(pic)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the title from category. It is skipped while toolbar is null, and any exception is
     * ignored.
     */
    private void setToolBarTitleInCaseOfDeepLinking() {

        try {
            if (toolbar != null) {
                toolbar.setTitle(category);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Both buttons only dismiss the sign-up dialog. It is not cancelable, so the back key does not
     * close it.
     */
    private void createSignUpDialog() {
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {

            switch (view.getId()) {

                case R.id.btnYes:
                    adSignup.dismiss();
                    break;

                case R.id.btnNo:
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    /**
     * Assigned at the start of onCreate and used by the click handlers, status checks and
     * onSuccess.
     */
    private JUser jUser;
}
