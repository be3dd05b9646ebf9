/*
 * Shows one blog article in a WebView above a wrapping list of blog categories, and works out
 * which article to show from the launching intent. A direct URL extra is shown at once. A push, a
 * redirect (as a data URI or an extra) or a Firebase dynamic link instead gives a blog id, which
 * getBlogById sends to the server. onSuccess then fills url, title and shareUrl from the detail
 * response and calls showWebViewData. The category request always runs too; its response is
 * appended to dataCategory, a list the adapter holds by reference. isLoginDeepLink marks the
 * deep-link routes, so that back clears the stored deep link and opens the home screen.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.Datum;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.RfBlogCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONObject;

public class BlogWebViewActivity1 extends BaseActivity implements View.OnClickListener, BlogWebViewAdapter.OnBlogTopItemClick {
    FlowLayoutManager flowLayoutManager;
    private RecyclerView rv;
    private BlogWebViewAdapter adapter;
    /**
     * Log tag used only when the raw category response is logged in onSuccess.
     */
    private String TAG="dBlogWebViewActivity";

    /**
     * The same ArrayList instance is handed to BlogWebViewAdapter, so items onSuccess appends here
     * appear in the list after notifyDataSetChanged.
     */
    private ArrayList<RfTrendingBlogs.CategoryHomeBlog> dataCategory;

    /**
     * Intent extra keys read by onCreate and showWebViewData.
     */
    public static String BLOG_WEB_VIEW_TITLE = "blog_web_view_title";
    public static String BLOG_WEB_VIEW_URL = "blog_web_view_url";
    public static String BLOG_WEB_IS_BLOG = "blog_web_is_blog";
    public static String BLOG_WEB_APPLY_READER = "apply_reader";
    public static String FOR_DOC = "for_blog";
    public static String FROM_BLOG = "from_blog";

    WebView web;
    String url;
    String title = "";
    ImageView imgShare;
    Boolean isBlog = true;
    Boolean isDoc;
    boolean isForBlog=true;
    /**
     * Blog link put into the share message in onClick; it stays empty unless an id arrives by
     * extra, redirect or detail response.
     */
    String shareUrl="";
    String id="";
    /**
     * Set on every deep-link or redirect route; showWebViewData passes it to the toolbar, and
     * onBackPressed uses it to clear the stored deep link and open the home screen.
     */
    boolean isLoginDeepLink=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "BLOG_READING_SCREEN", true);
        // Created before setAdapterCategory so the adapter never receives a null list.
        dataCategory=new ArrayList<>();
        setContentView(R.layout.activity_blog_web_view);
        url = getIntent().getStringExtra(BLOG_WEB_VIEW_URL);
        title = getIntent().getStringExtra(BLOG_WEB_VIEW_TITLE);
        if(getIntent().getStringExtra("id")!=null){
            id = getIntent().getStringExtra("id");
            shareUrl = "https://pinknblu.com/b/" + id;
        }
        // Defaults to false when the extra is absent, even though the field starts as true.
        isForBlog=getIntent().getBooleanExtra(FROM_BLOG,false);
        // "blog_id" is read after "id", so when both extras are present it overwrites both id and
        // shareUrl.
        if(getIntent().getStringExtra("blog_id")!=null){
            id = getIntent().getStringExtra("blog_id");
            shareUrl = "https://pinknblu.com/b/" + id;
        }
        // Routes are tried in order: a data URI carrying a redirect parameter, then a non-empty
        // redirect extra, then a push, a direct URL or a pending dynamic link.
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameter("redirect") != null) {
            isLoginDeepLink=true;
            JUser juser = JUser.getInstance(this);
            // The link's id and type are saved before the profile check, so they are stored even
            // when the user is sent to profile creation instead.
            juser.setDeepLinkId(uri.getQueryParameter("id"));
            juser.setDeepLinkScreen(uri.getQueryParameter("type"));
            juser.save(this);

            // Only status 2 fetches the blog here; 0, 1 and any other value open
            // CreateNewChildProfileActivity. Only an unmatched value, for example 3, also calls
            // finishAffinity, which finishes this activity and the ones below it in the task.
            int profileStatus = juser.getProfileStatus();
            if (profileStatus == 2) {
                getBlogById(uri.getQueryParameter("id"));
            } else if (profileStatus == 1) {
                Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                startActivity(kidsIntent);
            } else if (profileStatus == 0) {
                Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                startActivity(kidsIntent);
            } else {
                Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                startActivity(kidsIntent);
                finishAffinity();
            }
        } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            JUser juser = JUser.getInstance(this);
            // Unlike the URI route, this one clears any stored deep link rather than saving the
            // new one.
            juser.setDeepLinkId("");
            juser.setDeepLinkScreen("");
            shareUrl="https://pinknblu.com/b/"+getIntent().getStringExtra("id");
            isLoginDeepLink=true;
            juser.save(this);
            int profileStatus = juser.getProfileStatus();
            if (profileStatus == 2) {
                getBlogById(getIntent().getStringExtra("id"));
            } else if (profileStatus == 1) {
                Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                startActivity(kidsIntent);
            } else if (profileStatus == 0) {
                Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                startActivity(kidsIntent);
            } else {
                Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                startActivity(kidsIntent);
                finishAffinity();
            }
        } else {
            // A push always fetches by the id extra, even when a URL extra is also present.
            if (TextUtils.equals(getIntent().getStringExtra("from"), "push")) {
                getBlogById(getIntent().getStringExtra("id"));
            } else if (TextUtils.isEmpty(url)) {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(BlogWebViewActivity1.this, new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                // Set before the null check, so back goes home even when no link
                                // data came back.
                                isLoginDeepLink=true;
                                if (pendingDynamicLinkData != null) {
                                    String refferalId = pendingDynamicLinkData.getLink().getQueryParameter("id");
                                    id = refferalId;
                                    JUser juser = JUser.getInstance(BlogWebViewActivity1.this);
                                    int profileStatus = juser.getProfileStatus();
                                    // Here the deep-link target is saved only on the
                                    // profile-creation branches, with the screen fixed to "blog".
                                    if (profileStatus == 2) {
                                        getBlogById(refferalId);
                                    } else if (profileStatus == 1) {
                                        juser.setDeepLinkId(refferalId);
                                        juser.setDeepLinkScreen("blog");
                                        juser.save(BlogWebViewActivity1.this);
                                        Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                                        startActivity(kidsIntent);
                                    } else if (profileStatus == 0) {
                                        juser.setDeepLinkId(refferalId);
                                        juser.setDeepLinkScreen("blog");
                                        juser.save(BlogWebViewActivity1.this);
                                        Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                                        startActivity(kidsIntent);
                                    } else {
                                        juser.setDeepLinkId(refferalId);
                                        juser.setDeepLinkScreen("blog");
                                        juser.save(BlogWebViewActivity1.this);
                                        Intent kidsIntent = new Intent(BlogWebViewActivity1.this, CreateNewChildProfileActivity.class);
                                        startActivity(kidsIntent);
                                        finishAffinity();
                                    }


                                }
                            }
                        })
                        .addOnFailureListener(BlogWebViewActivity1.this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // On failure nothing is loaded and the failure is only logged.
                                Log.w("", "getDynamicLink:onFailure", e);
                            }
                        });
            } else {
                showWebViewData();
            }
        }
        // The adapter is built before the category request so the response's notifyDataSetChanged
        // has an adapter. Both calls run on every route, including those that have just opened the
        // profile screen.
        setAdapterCategory();
        getTopCategoryList();
    }

    // sets up the flow-layout list of blog categories shown with the web view
    private void setAdapterCategory() {
        rv = (RecyclerView) findViewById(R.id.rv);
        // Left-aligned flow layout wraps category chips onto new rows; auto-measure lets the
        // RecyclerView size itself to its content.
        flowLayoutManager = new FlowLayoutManager().setAlignment(Alignment.LEFT);
        flowLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(flowLayoutManager);
        adapter = new BlogWebViewAdapter(BlogWebViewActivity1.this, dataCategory,this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onBlogTopItemClicked(int groupPosition ) {
        // A category tap only shows a toast with the tapped item's name.
        Toast.makeText(BlogWebViewActivity1.this, "data : " + dataCategory.get(groupPosition).getCategoryName(), Toast.LENGTH_SHORT).show();

    }


    //getTopCategoryList api for category list
    private void getTopCategoryList() {
        // Uses the auth header and the default child's id; the gender and age values are fixed
        // literals.
        GetRequestModel data = new GetRequestModel();
        data.auth = JUser.getInstance(BlogWebViewActivity1.this).getHeader();
        data.childId = App.getDefaultChild().getChildId();
        data.genderId = "4";
        data.age = "-1";
        // The endpoint string is also the serviceType that onSuccess compares against, so the two
        // must stay identical.
        getApiCall(BlogWebViewActivity1.this, "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}", data, null);

    }


    /**
     * Fetches one blog's detail; the result is handled in the "blog/detail/{id}" branch of
     * onSuccess.
     */
    private void getBlogById(String blogId) {
        GetRequestModel model = new GetRequestModel();
        model.auth = JUser.getInstance(BlogWebViewActivity1.this).getHeader();
        model.id = blogId;
        getApiCall(BlogWebViewActivity1.this, "blog/detail/{id}", model, null);
    }

    @Override
    protected void onSuccess(String jsonString, String serviceType, Disposable disposer, CommonValueModel commonValueModel) {
        // Responses are routed by serviceType, which must equal the string passed to getApiCall.
        if ("blog/detail/{id}".equals(serviceType)) {
            if (jsonString != null) {
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // If success is false or any field is missing, showWebViewData is never called
                    // and no page loads.
                    if (json.getBoolean("success")) {
                        JSONObject data = json.getJSONObject("data");
                        url = data.getString("url");
                        title = data.getString("name");
                        // Blogs fetched by id always reach the toolbar with isForBlog false.
                        isForBlog=false;
                        // The share link is rebuilt from the numeric id in the response, replacing
                        // any link built from the extras.
                        shareUrl="https://pinknblu.com/b/" + data.getInt("id");


                        // Analytics payload with the blog's id, name and URL, logged as a read
                        // that started from a push.
                        Bundle bundle = new Bundle();
                        bundle.putString("blog_id", "" + data.getInt("id"));
                        bundle.putString("blog_name", title);
                        bundle.putString("blog_url", url);
                        GoogleTagManager.logTag("BLOG_READ_FROM_PUSH", bundle);

                        showWebViewData();
                    }
                } catch (Exception e) {

                }
            }

        }


        else if(TextUtils.equals("blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}", serviceType)){
            Utils.PnBLog(TAG, " categoryList " + jsonString);
            // Each category is copied field by field into CategoryHomeBlog, the type the adapter
            // binds.
            RfBlogCategory rfBlogCategory = APIClient.getGsonAsConvert().fromJson(jsonString, RfBlogCategory.class);
            // A null or failed response adds nothing, but notifyDataSetChanged still runs below.
            if (rfBlogCategory != null && rfBlogCategory.isSuccess()) {
                for (Datum model : rfBlogCategory.getData()) {
                    RfTrendingBlogs.CategoryHomeBlog dataModel = new  RfTrendingBlogs.CategoryHomeBlog();
                    dataModel.setFollow(model.getFollow());
                    dataModel.setDescription(model.getDescription());
                    dataModel.setId(model.getId());
                    dataModel.setImage(model.getImage());
                    dataModel.setLastUpdated(model.getLastUpdated());
                    dataModel.setLikeCount(model.getLikeCount());
                    dataModel.setName(model.getName());
                    dataModel.setViewCount(model.getViewCount());
                    // Appends without clearing, so every category response grows the list.
                    dataCategory.add(dataModel);
                }
            }

            adapter.notifyDataSetChanged();

        }

    }


    /**
     * Needs url and title already set; it is called either straight from onCreate or after the
     * detail response arrives. It sets up the toolbar and share button, configures the WebView and
     * loads the page.
     */
    public void showWebViewData() {

        initPNBToolBar(title, true, true,isForBlog, true, true, isLoginDeepLink);
        // When the is-blog extra is false, the share button is hidden.
        isBlog = getIntent().getBooleanExtra(BLOG_WEB_IS_BLOG, true);
        isDoc = getIntent().getBooleanExtra(FOR_DOC, false);
        imgShare = (ImageView) findViewById(R.id.imgShare);
        imgShare.setOnClickListener(this);
        if (!isBlog) {
            imgShare.setVisibility(View.GONE);
        }
        web = (WebView) findViewById(R.id.webView);
        // For documents, a wide viewport with overview mode fits the whole page to the screen
        // width.
        if (isDoc) {
            web.getSettings().setUseWideViewPort(true);
            web.getSettings().setLoadWithOverviewMode(true);
        }
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        // JavaScript and DOM storage are on, local file access is off, and text is laid out in a
        // single column.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setAppCachePath(getApplication().getCacheDir().toString());
        web.getSettings().setDomStorageEnabled(true);
        // The progress indicator is hidden in onPageFinished once the page has loaded.
        showProgress(true, false, true);
        web.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Utils.PnBLog("pnb url shouldOverrideUrlLoading", "111111 " + request.getUrl().toString());
                // Delegates to the String overload, which returns WebViewClient's default of
                // false, so the WebView loads every link itself.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String urll, Bitmap favicon) {
                super.onPageStarted(view, urll, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String urll) {
                dismissProgress(false);
                super.onPageFinished(view, urll);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Utils.PnBLog("pnb url onLoadResource", "111111 " + url);

                super.onLoadResource(view, url);
            }
        });
        // Logged each time a page is set up, whatever route led here.
        Utils.logEvent("BLOG_READ", "BLOG_READ", null);
        web.loadUrl(url);
        dismissProgress(false);
    }

    @Override
    public void onClick(View v) {
        // The share text carries shareUrl, while the page url is passed to the dialog separately.
        String message = "Please click on link to watch video\n" + shareUrl;
        // Reuses the home activity's share dialog when it exists; otherwise a new one is created.
        ShareDialogFragment shrDialog = NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null ? NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() : new ShareDialogFragment();
        shrDialog.show(getSupportFragmentManager(), null, url, JUtils.getMomentSharingTemplate2(title, message, ""), ShareType.BLOG, "");

    }
    @Override
    public void onBackPressed() {
        // Runs the default back first, then for deep-link routes clears the stored deep link and
        // starts the home activity in a new task without a transition.
        dismissProgress(true);
        super.onBackPressed();
        if(isLoginDeepLink){
            JUser juser = JUser.getInstance(this);
            juser.setDeepLinkId("");
            juser.setDeepLinkScreen("");
            juser.save(this);
            // opening landing page
            Intent intent = new Intent(getApplicationContext(), com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

}
