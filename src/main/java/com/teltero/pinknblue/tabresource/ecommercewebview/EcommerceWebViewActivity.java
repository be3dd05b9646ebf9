/*
 * Shows a single blog or article page inside a WebView. The page address comes either from intent
 * extras or from a server lookup by blog id. onCreate picks one entry path: a deep-link URI
 * carrying a "redirect" query parameter, a "redirect" string extra, a push launch, or plain extras
 * with a Firebase Dynamic Links lookup as the fallback. The fetch paths call getBlogById, whose
 * response reaches onSuccess; onSuccess fills url, title and shareUrl and then calls
 * showWebViewData, which builds the toolbar and WebView and loads url. The shared isLoginDeepLink
 * flag makes back navigation clear the stored deep-link fields and open the home screen.
 */
package com.teltero.pinknblue.tabresource.ecommercewebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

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
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.tabresource.blogs.search.BlogSearchActivity;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * opens the webview activity of the blog
 */
public class EcommerceWebViewActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "dBlogWebViewActivity";
    /**
     * Extra keys read from the launching intent; BLOG_WEB_VIEW_URL and BLOG_WEB_VIEW_TITLE are
     * also read from the search screen's result data in onActivityResult.
     */
    public static String BLOG_WEB_VIEW_URL = "blog_web_view_url";
    public static String BLOG_WEB_VIEW_TITLE = "blog_web_view_title";
    public static String BLOG_WEB_IS_BLOG = "blog_web_is_blog";
    public static String FROM_BLOG = "from_blog";
    public static String FOR_DOC = "for_blog";
    public static String BLOG_WEB_APPLY_READER = "apply_reader";
    /**
     * Request code for the search screen, matched again in onActivityResult.
     */
    private int CALLBACK_BLOG_WEB = 1;

    WebView web;
    String url, title = "";
    /**
     * isDoc stays null until showWebViewData assigns it, and it is only unboxed after that
     * assignment.
     */
    Boolean isBlog = true, isDoc;
    boolean isForBlog = true;
    String shareUrl = "", id = "";
    /**
     * Set by every deep-link or dynamic-link entry path; onBackPressed reads it to route the user
     * to the home screen.
     */
    boolean isLoginDeepLink = false;

    ImageView imgShare, imgSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes a screen name and a flag to BaseActivity's own three-argument onCreate.
        super.onCreate(savedInstanceState, "ECOMMERCE_WEB_READING_SCREEN", true);
        setContentView(R.layout.activity_ecommerce_web_view);
        // url and title can be null here when the screen opens from a link or a push; the fetch
        // paths fill them later in onSuccess.
        url = getIntent().getStringExtra(BLOG_WEB_VIEW_URL);
        title = getIntent().getStringExtra(BLOG_WEB_VIEW_TITLE);
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
            shareUrl = "https://share.example/b/" + id;
        }
        isForBlog = getIntent().getBooleanExtra(FROM_BLOG, false);
        // Read after "id", so when both extras are present, "blog_id" wins for both id and
        // shareUrl.
        if (getIntent().getStringExtra("blog_id") != null) {
            id = getIntent().getStringExtra("blog_id");
            shareUrl = "https://share.example/b/" + id;
        }
        // Deep-link URI path. The link's id and type are saved on the user before any navigation
        // happens.
        if (getIntent().getData() != null && getIntent().getData().getQueryParameter("redirect") != null) {
            isLoginDeepLink = true;

            JUser user = JUser.getInstance(this);
            user.setDeepLinkId(getIntent().getData().getQueryParameter("id"));
            user.setDeepLinkScreen(getIntent().getData().getQueryParameter("type"));
            user.save(this);

            // Only status 2 loads the blog here. Statuses 0 and 1 open profile creation and keep
            // this activity; any other status also calls finishAffinity.
            switch (user.getProfileStatus()) {
                case 2:
                    getBlogById(getIntent().getData().getQueryParameter("id"));
                    break;
                case 1:
                    startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                    break;
                case 0:
                    startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                    break;
                default:
                    startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                    finishAffinity();
                    break;
            }
        } else if (getIntent().getStringExtra("redirect") != null && getIntent().getStringExtra("redirect").length() > 0) {
            JUser user = JUser.getInstance(this);
            user.setDeepLinkId("");
            user.setDeepLinkScreen("");
            shareUrl = "https://share.example/b/" + getIntent().getStringExtra("id");
            isLoginDeepLink = true;
            user.save(this);
            switch (user.getProfileStatus()) {
                case 2:
                    getBlogById(getIntent().getStringExtra("id"));
                    break;
                case 1:
                    startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                    break;
                case 0:
                    startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                    break;
                default:
                    startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                    finishAffinity();
                    break;
            }
        } else if (TextUtils.equals(getIntent().getStringExtra("from"), "push")) {

            // A push launch fetches by the "id" extra. isLoginDeepLink stays false, so back
            // navigation behaves normally.
            getBlogById(getIntent().getStringExtra("id"));
        } else {
            // With no url extra, a pending Firebase dynamic link is looked up asynchronously.
            // isLoginDeepLink is set even when the result is null, and in that case no page is
            // shown.
            if (TextUtils.isEmpty(url)) {
                FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                        .addOnSuccessListener(this, pendingDynamicLinkData -> {
                            isLoginDeepLink = true;
                            if (pendingDynamicLinkData != null) {
                                id = pendingDynamicLinkData.getLink().getQueryParameter("id");
                                JUser user = JUser.getInstance(this);

                                // For statuses other than 2, the link id is saved with screen
                                // "blog" before profile creation opens, so the target survives the
                                // detour.
                                switch (user.getProfileStatus()) {
                                    case 2:
                                        getBlogById(id);
                                        break;
                                    case 1:
                                        user.setDeepLinkId(id);
                                        user.setDeepLinkScreen("blog");
                                        user.save(this);
                                        startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                                        break;
                                    case 0:
                                        user.setDeepLinkId(id);
                                        user.setDeepLinkScreen("blog");
                                        user.save(this);
                                        startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                                        break;
                                    default:
                                        user.setDeepLinkId(id);
                                        user.setDeepLinkScreen("blog");
                                        user.save(this);
                                        startActivity(new Intent(this, CreateNewChildProfileActivity.class));
                                        finishAffinity();
                                        break;
                                }
                            }
                        })
                        .addOnFailureListener(this, e -> Log.w("", "getDynamicLink:onFailure", e));
            } else {
                // Plain launch with a url extra: the page is shown straight away.
                showWebViewData();
            }
        }
    }

    /**
     * Sends a GET for the blog detail with the user's auth header and the id filled into the path
     * template. The reply comes back through onSuccess, which matches the same template string.
     */
    private void getBlogById(String blogId) {
        GetRequestModel getRequestModel = new GetRequestModel();
        getRequestModel.auth = JUser.getInstance(this).getHeader();
        getRequestModel.id = blogId;
        getApiCall(EcommerceWebViewActivity.this, "blog/detail/{id}", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String apiUrl, Disposable disposable, CommonValueModel commonValueModel) {
        if ("blog/detail/{id}".equals(apiUrl) && response != null) {
            try {
                JSONObject object = new JSONObject(response);
                // Only a true "success" flag leads to a page load. For example, data
                // {"id":42,"name":"Sleep","url":u} sets title "Sleep", loads u, and ends shareUrl
                // with "/b/42".
                if (object.getBoolean("success")) {
                    JSONObject jsonObject = object.getJSONObject("data");

                    url = jsonObject.getString("url");
                    title = jsonObject.getString("name");
                    // Fetched blogs always show the toolbar with isForBlog false, whatever the
                    // launching intent said.
                    isForBlog = false;
                    shareUrl = "https://share.example/b/" + jsonObject.getInt("id");

                    Bundle bundle = new Bundle();
                    bundle.putString("blog_id", jsonObject.getInt("id") + "");
                    bundle.putString("blog_name", title);
                    bundle.putString("blog_url", url);
                    // Reports the read to Google Tag Manager with the blog's id, name and url.
                    GoogleTagManager.logTag("BLOG_READ_FROM_PUSH", bundle);
                    showWebViewData();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Can run more than once, from onSuccess and after a search result. Each call re-finds the
     * views, installs a new client and loads the current url.
     */
    public void showWebViewData() {
        initPNBToolBar(title, true, true, isForBlog, true, true, isLoginDeepLink);

        // Both flags always come from the launching intent, even on the fetch paths. They default
        // to true and false.
        isBlog = getIntent().getBooleanExtra(BLOG_WEB_IS_BLOG, true);
        isDoc = getIntent().getBooleanExtra(FOR_DOC, false);

        imgShare = findViewById(R.id.imgShare);
        imgSearch = findViewById(R.id.imgSearch);
        // The search icon is hidden, but its listener is still attached.
        imgSearch.setVisibility(View.GONE);
        imgShare.setOnClickListener(this);
        imgSearch.setOnClickListener(this);

        // The share icon is hidden when the intent marks the content as not a blog.
        if (!(isBlog)) {
            imgShare.setVisibility(View.GONE);
        }

        web = findViewById(R.id.webView);

        // Document pages get a wide viewport and are zoomed out to fit the screen width.
        if (isDoc) {
            web.getSettings().setUseWideViewPort(true);
            web.getSettings().setLoadWithOverviewMode(true);
        }

        web.setVerticalScrollBarEnabled(false);
        web.setHorizontalScrollBarEnabled(false);
        // Enables JavaScript and DOM storage so script-driven pages work. File access is turned
        // off.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setPluginState(WebSettings.PluginState.ON);
        web.getSettings().setAllowFileAccess(false);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setAppCachePath(getApplication().getCacheDir().toString());
        web.getSettings().setDomStorageEnabled(true);
        // Shows a progress indicator; onPageFinished hides it once the page completes.
        showProgress(true, false, true);

        // Both overrides below end in the default WebViewClient behaviour, so links keep loading
        // inside this WebView.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Utils.PnBLog("pnb url shouldOverrideUrlLoading", "111111 " + request.getUrl().toString());
                // The request-based callback logs the address and forwards it to the string-based
                // overload.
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

            @Override
            public void onLoadResource(WebView view, String url) {
                // Logs every sub-resource the page requests.
                Utils.PnBLog("pnb url onLoadResource", "111111 " + url);

                super.onLoadResource(view, url);
            }
        });
        // Records a read event each time a page is shown.
        Utils.logEvent("BLOG_READ", "BLOG_READ", null);
        web.loadUrl(url);
        dismissProgress(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                // Opens blog search for the app's default child. A chosen result comes back to
                // onActivityResult with a new url and title.
                Intent intent = new Intent(this, BlogSearchActivity.class);
                intent.putExtra(BlogSearchActivity.CHILD_ID, App.getDefaultChild().getChildId());
                intent.putExtra(BlogSearchActivity.IS_FROM_SEARCH, true);
                startActivityForResult(intent, CALLBACK_BLOG_WEB);
                break;

            case R.id.imgShare:
                ShareDialogFragment shareDialogFragment;
                // Reuses the home screen's share dialog when that screen and its dialog exist;
                // otherwise a new dialog is created.
                if (NewHomeUiActivity.getNewHomeActivity() == null ||
                        NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment() == null) {
                    shareDialogFragment = new ShareDialogFragment();
                } else {
                    shareDialogFragment = NewHomeUiActivity.getNewHomeActivity().getShareDialogFragment();
                }
                // shareUrl is empty when no id was known, so the message then ends after the
                // newline.
                String profileName = "Please click on link to watch video\n" + shareUrl;

                // Shares the page url together with a template built from the title and the
                // message text.
                shareDialogFragment
                        .show(
                                getSupportFragmentManager(),
                                null,
                                url,
                                JUtils.getMomentSharingTemplate2(title, profileName, ""),
                                4,
                                ""
                        );
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides any progress indicator before the activity finishes.
        dismissProgress(true);
        super.onBackPressed();

        // Deep-link entries may have no screen beneath them. The stored link is cleared so it is
        // not replayed, and the home screen is started in a new task.
        if (isLoginDeepLink) {
            JUser user = JUser.getInstance(this);
            user.setDeepLinkId("");
            user.setDeepLinkScreen("");
            user.save(this);
            Intent intent = new Intent(getApplicationContext(), NewHomeUiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result reloads the page; data is expected to carry the url and
        // title extras.
        if (requestCode == CALLBACK_BLOG_WEB) {
            if (resultCode == RESULT_OK) {
                url = data.getStringExtra(BLOG_WEB_VIEW_URL);
                title = data.getStringExtra(BLOG_WEB_VIEW_TITLE);
                // Resets isForBlog from the intent, undoing the false value that onSuccess may
                // have set.
                isForBlog = getIntent().getBooleanExtra(FROM_BLOG, false);
                showWebViewData();
            }
        }
    }


}
