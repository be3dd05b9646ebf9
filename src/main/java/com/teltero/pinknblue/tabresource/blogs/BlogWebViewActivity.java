/*
 * Shows one blog or document page in a WebView. The page can come from intent extras, a deep-link
 * URI, a push payload or a Firebase Dynamic Link. onCreate picks which path applies. Paths that
 * carry only an id call getBlogById, and the reply in onSuccess fills url, title and shareUrl
 * before showWebViewData sets up the toolbar and WebView and loads the page. Any deep-link path
 * sets isLoginDeepLink, which makes back navigation clear the deep-link id and screen stored on
 * JUser and open the home screen instead of walking back through WebView history. A search result
 * comes back through onActivityResult and reloads the view.
 */
package com.teltero.pinknblue.tabresource.blogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JSimpleBuilderSignUp;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.JUtils;
import com.teltero.pinknblue.Utils.jutil.ShareDialogFragment;
import com.teltero.pinknblue.activity.App;
import com.teltero.pinknblue.activity.BaseActivity;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist.KidsCoinListActivity;
import com.teltero.pinknblue.googletag.GoogleTagManager;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.presentation.chat.ShareType;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.Datum;
import com.teltero.pinknblue.servermanager.responsemodel.rfblogcategory.RfBlogCategory;
import com.teltero.pinknblue.servermanager.responsemodel.rfhomeblogs.RfTrendingBlogs;
import com.teltero.pinknblue.tabresource.blogs.search.BlogSearchActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class BlogWebViewActivity extends BaseActivity implements View.OnClickListener, BlogWebViewAdapter.OnBlogTopItemClick {
    /**
     * Intent extra keys. Callers and the search screen must pass these constants, because
     * onCreate, showWebViewData and onActivityResult look values up by them.
     */
    public static String BLOG_WEB_VIEW_URL = "blog_web_view_url";
    public static String BLOG_WEB_VIEW_TITLE = "blog_web_view_title";
    public static String BLOG_WEB_IS_BLOG = "blog_web_is_blog";
    public static String BLOG_WEB_APPLY_READER = "apply_reader";
    public static String FROM_BLOG = "from_blog";
    public static String FOR_DOC = "for_blog";

    private String TAG = "dBlogWebViewActivity";
    WebView web;
    /**
     * Page address handed to WebView.loadUrl. It is set from the launch extra, replaced by the
     * blog detail reply, and replaced again by a search result.
     */
    String url;
    FlowLayoutManager flowLayoutManager;
    ImageView imgShare;
    ImageView imgSearch;
    private LinearLayout llUrl;
    ImageView ivKidCoins, ivPnb;
    private RecyclerView rv;

    private BlogWebViewAdapter adapter;
    private ArrayList<RfTrendingBlogs.CategoryHomeBlog> dataCategory = new ArrayList<>();

    /**
     * Request code for the search screen, matched in onActivityResult so that only its results
     * trigger a reload.
     */
    private int CALLBACK_BLOG_WEB = 1;
    String title = "";
    /**
     * Read from the launch intent in showWebViewData. When false, the share button is hidden and
     * llUrl is shown.
     */
    Boolean isBlog = true;
    /**
     * Boxed and null until showWebViewData assigns it, so it must not be read as a boolean before
     * that method runs.
     */
    Boolean isDoc;
    /**
     * Decides whether the toolbar shows the title. A page loaded from the blog detail reply forces
     * it to false.
     */
    boolean isForBlog = true;
    /**
     * Link added to the share message. It stays empty when no id was supplied, so the message then
     * ends without a link.
     */
    String shareUrl = "";
    String id = "";
    /**
     * Set by every deep-link path. While true, both the toolbar back arrow and the system back
     * button leave for the home screen.
     */
    boolean isLoginDeepLink = false;
    private JSimpleBuilderSignUp jSimpleBuilderSignUp;
    private AlertDialog adSignup;
    private JUser jUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the BaseActivity overload with a screen name and a flag, in place of the plain
        // super.onCreate.
        super.onCreate(savedInstanceState, "BLOG_READING_SCREEN", true);
        // Window-level hardware acceleration is set before the content view is inflated.
        // showWebViewData later also requests a hardware layer for the WebView on KitKat and
        // above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_blog_web_view);
        jUser = JUser.getInstance(this);
        // Builds the sign-up dialog up front so adSignup is assigned before any of its button
        // listeners can run.
        createSignUpDialog();
        llUrl = findViewById(R.id.llUrl);
        ivPnb = findViewById(R.id.ivPnb);
        ivKidCoins = findViewById(R.id.ivKidCoins);
        // The home button opens the new home UI, and finishAffinity closes every activity of this
        // task beneath it.
        ivPnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BlogWebViewActivity.this, NewHomeUiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BlogWebViewActivity.this.startActivity(intent);
                finishAffinity();
            }
        });
        // The coin list replaces this screen, which finishes itself after starting it.
        ivKidCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BlogWebViewActivity.this, KidsCoinListActivity.class);
                BlogWebViewActivity.this.startActivity(intent);
                finish();
            }
        });
        // Either value may be null here. Paths that only know an id overwrite both when the detail
        // reply arrives.
        url = getIntent().getStringExtra(BLOG_WEB_VIEW_URL);
        title = getIntent().getStringExtra(BLOG_WEB_VIEW_TITLE);
        // Both the id and blog_id extras set id and shareUrl. If both are present, blog_id wins
        // because it is read second.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            shareUrl = "https://blogs.example/b/" + id;
        }
        isForBlog = getIntent().getBooleanExtra(FROM_BLOG, false);
        if (getIntent().getStringExtra("blog_id") != null) {
            id = getIntent().getStringExtra("blog_id");
            shareUrl = "https://blogs.example/b/" + id;
        }
        // Only the first matching branch runs, in this order: a URI with a redirect query, a
        // redirect string extra, a push origin, then a direct url or a Dynamic Link.
        Uri data = getIntent().getData();
        // The URI's id and type are saved on JUser before the status check, so they survive the
        // profile-creation flow. For example, with status 2 the blog is fetched by id, and the
        // page appears only once the detail reply arrives.
        if (data != null && null != data.getQueryParameter("redirect")) {
            isLoginDeepLink = true;
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId(data.getQueryParameter("id"));
            jUser.setDeepLinkScreen(data.getQueryParameter("type"));
            jUser.save(this);
            int profileStatus = jUser.getProfileStatus();
            // Statuses 1 and 0 open profile creation and keep this activity alive. Any other
            // status also calls finishAffinity and closes the task.
            if (2 == profileStatus) {
                getBlogById(data.getQueryParameter("id"));
            } else if (1 == profileStatus) {
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));

            } else if (0 == profileStatus) {
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));

            } else {
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                finishAffinity();
            }
        } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            shareUrl = "https://blogs.example/b/" + getIntent().getStringExtra("id");
            isLoginDeepLink = true;
            jUser.save(this);
            int profileStatus = jUser.getProfileStatus();
            if (2 == profileStatus || 7 == profileStatus) {
                getBlogById(getIntent().getStringExtra("id"));
            } else if (1 == profileStatus) {
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));
            } else if (0 == profileStatus) {
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));
            } else {
                startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                finishAffinity();
            }
        } else if (TextUtils.equals(getIntent().getStringExtra("from"), "push")) {
            getBlogById(getIntent().getStringExtra("id"));
        } else {
            // With no url extra, the intent is asked for a pending Dynamic Link. Otherwise the
            // page loads at once.
            if (TextUtils.isEmpty(url)) {
                FirebaseDynamicLinks.getInstance()
                        .getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                // Set before the null check, so even an intent without a link
                                // sends back navigation to the home screen.
                                isLoginDeepLink = true;

                                // Get deep link from result (may be null if no link is found)
                                Uri deepLink = null;
                                // The data is null when the intent carries no Dynamic Link. In
                                // that case nothing is loaded and the screen stays empty.
                                if (pendingDynamicLinkData != null) {
                                    deepLink = pendingDynamicLinkData.getLink();
                                    id = deepLink.getQueryParameter("id");
                                    JUser jUser = JUser.getInstance(BlogWebViewActivity.this);
                                    int profileStatus = jUser.getProfileStatus();
                                    // The id and the screen name "blog" are stored only on the
                                    // branches that leave for profile creation. The direct-load
                                    // branch does not save them.
                                    if (2 == profileStatus) {
                                        getBlogById(id);
                                    } else if (1 == profileStatus) {
                                        jUser.setDeepLinkId(id);
                                        jUser.setDeepLinkScreen("blog");
                                        jUser.save(BlogWebViewActivity.this);
                                        startActivity(new Intent(BlogWebViewActivity.this, CreateNewChildProfileActivity.class));
                                    } else if (0 == profileStatus) {
                                        jUser.setDeepLinkId(id);
                                        jUser.setDeepLinkScreen("blog");
                                        jUser.save(BlogWebViewActivity.this);
                                        startActivity(new Intent(BlogWebViewActivity.this, CreateNewChildProfileActivity.class));
                                    } else {
                                        jUser.setDeepLinkId(id);
                                        jUser.setDeepLinkScreen("blog");
                                        jUser.save(BlogWebViewActivity.this);
                                        startActivity(new Intent(BlogWebViewActivity.this, CreateNewChildProfileActivity.class));
                                        finishAffinity();
                                    }
                                }
                            }
                        })
                        .addOnFailureListener(this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                // A lookup failure is only logged and no page is loaded.
                                Log.w("", "getDynamicLink:onFailure", e);
                            }
                        });
            } else {
                showWebViewData();
            }
        }
    }

    private void setAdapterCategory() {
        rv = findViewById(R.id.rv);
        flowLayoutManager = new FlowLayoutManager()
                .setAlignment(Alignment.LEFT);
        flowLayoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(flowLayoutManager);
        adapter = new BlogWebViewAdapter(this, dataCategory, this);
        rv.setAdapter(adapter);
    }

    @Override
    public void onBlogTopItemClicked(int position) {
        Toast.makeText(this, "data : " + dataCategory.get(position).getCategoryName(), Toast.LENGTH_SHORT).show();
    }

    private void getTopCategoryList() {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.childId = App.getDefaultChild().getChildId();
        getRequestModel.genderId = "4";
        getRequestModel.age = "-1";
        getApiCall(this, "blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}", getRequestModel, null);
    }

    /**
     * The reply arrives asynchronously in onSuccess and is matched by this exact endpoint
     * template, so the two strings must stay identical.
     */
    private void getBlogById(String id) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = id;
        getApiCall(this, "blog/detail/{id}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String endPath, Disposable disposable, CommonValueModel request) {

        // Replies are routed by comparing endPath against the template strings used when the
        // request was made.
        if ("blog/detail/{id}".equals(endPath)) {
            if (response != null) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // If success is false, or getString or getInt throws on a missing field, the
                    // exception is caught and nothing is loaded.
                    if (jsonObject.getBoolean("success")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        url = data.getString("url");
                        title = data.getString("name");
                        isForBlog = false;
                        // The share link is rebuilt from the numeric id in the reply. For example,
                        // an id of 42 ends the link with /42.
                        shareUrl = "https://blogs.example/b/" + data.getInt("id");
                        Bundle bundle = new Bundle();
                        bundle.putString("blog_id", data.getInt("id") + "");
                        bundle.putString("blog_name", title);
                        bundle.putString("blog_url", url);
                        // Logs the blog id, name and url as an analytics event before the page
                        // starts loading.
                        GoogleTagManager.logTag("BLOG_READ_FROM_PUSH", bundle);
                        showWebViewData();

                    }
                } catch (Exception ignored) {
                }
            }
        } else if (TextUtils.equals("blog/category/list/child/{child_id}/gender/{gender_id}/age/{age}", endPath)) {
            Utils.PnBLog(TAG, " categoryList " + response);
            RfBlogCategory rfBlogCategory = APIClient.getGsonAsConvert().fromJson(response, RfBlogCategory.class);
            if (rfBlogCategory != null && rfBlogCategory.isSuccess()) {

                for (Datum x : rfBlogCategory.getData()) {
                    RfTrendingBlogs.CategoryHomeBlog obj = new RfTrendingBlogs.CategoryHomeBlog();
                    obj.setFollow(x.getFollow());
                    obj.setDescription(x.getDescription());
                    obj.setId(x.getId());
                    obj.setImage(x.getImage());
                    obj.setLastUpdated(x.getLastUpdated());
                    obj.setLikeCount(x.getLikeCount());
                    obj.setName(x.getName());
                    obj.setViewCount(x.getViewCount());
                    dataCategory.add(obj);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on every showWebViewData call, so a search result rebuilds the toolbar with its new
     * title.
     */
    private void initToolBar() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The title is shown only when isForBlog is true.
        actionBar.setDisplayShowTitleEnabled(isForBlog);
        mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_back_svg));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For deep links, the stored id and screen are cleared and the home screen opened.
                // Otherwise the arrow steps back through WebView history and finishes only when no
                // history is left.
                if (isLoginDeepLink) {
                    JUser jUser = JUser.getInstance(BlogWebViewActivity.this);
                    jUser.setDeepLinkId("");
                    jUser.setDeepLinkScreen("");
                    jUser.save(BlogWebViewActivity.this);
                    Intent intent = new Intent(BlogWebViewActivity.this, NewHomeUiActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else

                {
                    if (web.canGoBack()) {
                        web.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });

    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public void showWebViewData() {
        // isBlog and isDoc are always read from the launch intent, so a page reloaded from search
        // keeps the original flags.
        initToolBar();
        isBlog = getIntent().getBooleanExtra(BLOG_WEB_IS_BLOG, true);
        isDoc = getIntent().getBooleanExtra(FOR_DOC, false);
        imgShare = findViewById(R.id.imgShare);
        imgSearch = findViewById(R.id.imgSearch);
        imgSearch.setVisibility(View.GONE);
        imgShare.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        // Non-blog pages lose the share button and show llUrl instead.
        if (isBlog == false) {

            imgShare.setVisibility(View.GONE);
            llUrl.setVisibility(View.VISIBLE);
        }
        web = findViewById(R.id.webView);

        // For documents, a wide viewport with overview mode scales the page to fit the screen
        // width.
        if (isDoc) {
            web.getSettings().setUseWideViewPort(true);
            web.getSettings().setLoadWithOverviewMode(true);
        }
        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        // Uses a hardware layer on KitKat and above and a software layer on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            web.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // JavaScript and DOM storage are turned on for pages that depend on them, while file
        // access stays off.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setAppCachePath(getApplication().getCacheDir().toString());
        web.getSettings().setDomStorageEnabled(true);
        // The progress indicator is dismissed from onPageFinished once the page has loaded.
        showProgress(true, false, true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            @Deprecated
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-web schemes are handed to whatever app can open them
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    // Any scheme other than http or https, such as tel: or mailto:, is handed to
                    // an external app. The method returns true even if no app can open it, so the
                    // WebView never tries to load the address itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        Log.i(TAG, "shouldOverrideUrlLoading Exception:" + e);
                        return true;
                    }
                } else {
                    // Returning false lets the WebView load http and https addresses in place.
                    return false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Utils.PnBLog("pnb url shouldOverrideUrlLoading", "111111 " + request.getUrl().toString());
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress(false);
                super.onPageFinished(view, url);
            }

            // Load errors are only logged. No message is shown and the base implementation is not
            // called.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {


                Utils.PnBLog(TAG, " error" + error.getDescription());

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                Utils.PnBLog("pnb url onLoadResource", "111111 " + url);
                super.onLoadResource(view, url);
            }

        });
        Utils.logEvent("BLOG_READ", "BLOG_READ", null);
        web.loadUrl(url);
        dismissProgress(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search opens for a result, using the default child's id. A chosen result returns to
            // onActivityResult with CALLBACK_BLOG_WEB.
            case R.id.imgSearch: {
                Intent intent = new Intent(this, BlogSearchActivity.class);
                intent.putExtra(BlogSearchActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(BlogSearchActivity.IS_FROM_SEARCH, true);
                startActivityForResult(intent, CALLBACK_BLOG_WEB);
                break;
            }
            case R.id.imgShare: {
                // The share message ends with shareUrl, which is empty when no blog id is known.
                String shareMessage = "Please click on link to view blog details\n" + shareUrl;
                ShareDialogFragment sharingFragment = null;
                // Reuses the home activity's share dialog when that activity and its fragment
                // exist. Otherwise a new fragment is created.
                if (NewHomeUiActivity.getNewHomeActivity() != null && NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() != null) {
                    sharingFragment = NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment();
                } else {
                    sharingFragment = new ShareDialogFragment();
                }
                // For profile status 7, the shared text starts with the default child's name and
                // relationship type before the title. Other statuses share the title alone.
                if (7 == jUser.getProfileStatus()) {
                    sharingFragment.show(getSupportFragmentManager(), null, url, JUtils.getMomentSharingTemplate2(App.getDefaultChild().getChildName() + "'s " + App.getDefaultChild().getRelationshipType() + " has shared \n" + title, shareMessage, ""), ShareType.BLOG, "");
                } else {
                    sharingFragment.show(getSupportFragmentManager(), null, url, JUtils.getMomentSharingTemplate2(title, shareMessage, ""), ShareType.BLOG, "");
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any progress indicator still showing is dismissed first.
        dismissProgress(true);
        // For deep links, the stored id and screen are cleared and the home screen is started with
        // no transition animation.
        if (isLoginDeepLink) {
            JUser jUser = JUser.getInstance(this);
            jUser.setDeepLinkId("");
            jUser.setDeepLinkScreen("");
            jUser.save(this);
            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result with RESULT_OK reloads the page. A cancelled search leaves the
        // current page in place. The new url and title come from the returned data, while
        // isForBlog comes from the launch intent.
        if (requestCode == CALLBACK_BLOG_WEB && resultCode == RESULT_OK) {
            url = data.getStringExtra(BLOG_WEB_VIEW_URL);
            title = data.getStringExtra(BLOG_WEB_VIEW_TITLE);
            isForBlog = getIntent().getBooleanExtra(FROM_BLOG, false);
            showWebViewData();
        }
    }

    protected void sendEmail() {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);

        emailIntent.setClassName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");

        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"someone@mail.example"});
        emailIntent.setData(Uri.parse("someone@mail.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "enter something");
        emailIntent.setType("plain/text");

        emailIntent.putExtra(Intent.EXTRA_TEXT, "hi android jack!");

        startActivity(emailIntent);
    }

    private void createSignUpDialog() {
        // Every button simply dismisses the dialog. Since the dialog is not cancelable, these
        // buttons are the only way to close it.
        jSimpleBuilderSignUp = new JSimpleBuilderSignUp(this, view -> {
            switch (view.getId()) {
                case R.id.btnNo:
                    adSignup.dismiss();
                    break;
                case R.id.btnYes:
                    adSignup.dismiss();
                    break;
                case R.id.llClose:
                    adSignup.dismiss();
                    break;
            }
        });
        adSignup = jSimpleBuilderSignUp.create();
        adSignup.setCancelable(false);
        // The transparent window background lets the custom layout's own shape show through.
        adSignup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
