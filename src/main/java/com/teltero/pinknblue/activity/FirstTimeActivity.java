/*
 * Decides where the app goes when this screen opens. It either fetches the user's children from
 * the server or reuses the child rows already stored, then sends the user to a pending deep-link
 * screen or to the home screen. Two saved JUser flags, isForChildList and isForRemoveDuplicate,
 * choose between the network path and the local path. getChildList sends the request through
 * BaseActivity's getApiCall, and the reply comes back through onSuccess or onFailure, matched by
 * the endpoint string. A successful reply rebuilds the local child table and then calls
 * checkRedirection, while failures close the screen.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.Utils.jutil.Utility;
import com.teltero.pinknblue.WorkManager.WorkManagerFavouriteList;
import com.teltero.pinknblue.database.tables.TableChildModel;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.servermanager.APIClient;
import com.teltero.pinknblue.servermanager.requestmodel.CommonValueModel;
import com.teltero.pinknblue.servermanager.requestmodel.GetRequestModel;
import com.teltero.pinknblue.servermanager.responsemodel.RfChildList;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class FirstTimeActivity extends BaseActivity {

    private String TAG = "dFirstTimeActivity";
    /**
     * Per-user preferences singleton, read in onCreate and then used by getChildList, onSuccess
     * and checkRedirection for the flags, the auth header and the deep-link data.
     */
    JUser jUser;

    /**
     * Read from the isForView extra, defaulting to false; when true, the only effect is a
     * different theme.
     */
    boolean isForView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isForView = getIntent().getBooleanExtra("isForView", false);
        if (isForView) {
            setTheme(R.style.CommonTheme1);
        }
        jUser = JUser.getInstance(FirstTimeActivity.this);
        // isForChildList is set only after a successful child-list reply and is cleared when the
        // reply reports failure, so while it is false the list is fetched from the server.
        if (!jUser.isForChildList()) {
            getChildList();
        } else {
            // onSuccess sets both flags together; if only isForChildList is set, both are reset
            // and saved before refetching, so onSuccess takes its clear-and-rebuild branch.
            if (!jUser.isForRemoveDuplicate()) {
                jUser.setForChildList(false);
                jUser.setForRemoveDuplicate(false);
                jUser.save(FirstTimeActivity.this);
                getChildList();
            } else {
                // With both flags set, the stored TableChildModel rows are used instead of the
                // network; if there are none, the screen just closes.
                List<TableChildModel> childModels = new Select().from(TableChildModel.class)
                        .execute();
                if (childModels != null && childModels.size() > 0) {
                    checkRedirection();
                } else {
                    finish();
                }
            }
        }
    }

    /**
     * Filled by getChildList from the user's auth header and id; parameter is the header with "
     * auth " in front.
     */
    String parameter = "", token = "", userId = "";

    /**
     * Sends an authenticated request for v1/child-list; the result arrives later in onSuccess or
     * onFailure, so nothing after this call can rely on the child table being updated.
     */
    private void getChildList() {

        GetRequestModel getRequestModel = new GetRequestModel();

        getRequestModel.auth = jUser.getHeader();

        token = jUser.getHeader();
        userId = jUser.getUserId();

        parameter = " auth " + getRequestModel.auth;
        getApiCall(this, "v1/child-list", getRequestModel, null);
    }

    @Override
    protected void onSuccess(String response, String endpoint, Disposable d, CommonValueModel savedUrlEnum) {
        // The subscription is disposed before any parsing, and only the v1/child-list endpoint is
        // handled; other endpoints match no case.
        d.dispose();
        switch (endpoint) {
            case "v1/child-list": {
                try {
                    // A body Gson cannot parse throws JsonSyntaxException, which is caught below;
                    // the flags are then unchanged and no redirect happens.
                    final RfChildList jResponse = APIClient.getGsonAsConvert().fromJson(response, RfChildList.class);
                    if (null != jResponse && jResponse.isSuccess()) {
                        // The local table is cleared and the favourites job is enqueued only when
                        // this flag was still unset; setting both flags here sends a later launch
                        // down the local-rows path in onCreate.
                        if (!jUser.isForChildList()) {
                            jUser.setForChildList(true);
                            jUser.setForRemoveDuplicate(true);
                            jUser.save(this);
                            new Delete().from(TableChildModel.class).execute();

                            callAllFavouriteWOrkManger();
                        }
                        // Each returned child becomes one new TableChildModel row; an empty list
                        // stores nothing but still redirects.
                        for (RfChildList.RfChildModel child : jResponse.getChildList()) {
                            String childName;
                            // Children without a name get a generated label, and a missing dob or
                            // one without '-' gives "Today".
                            if (TextUtils.isEmpty(child.getName())) {
                                if (TextUtils.isEmpty(child.dob) || !child.dob.contains("-")) {
                                    childName = "Today";
                                } else {
                                    // Keeps the text before the first space, splits it on '-' and
                                    // passes the parts in order; for example "2020-05-14 10:00"
                                    // gives calculateChildAge(2020, 5, 14), and the label is that
                                    // age, a space, then boyOrGirl().
                                    String[] dOb = child.dob.split(" ")[0].split("-");
                                    childName = "" + Utility.calculateChildAge(Integer.parseInt(dOb[0]), Integer.parseInt(dOb[1]), Integer.parseInt(dOb[2]))
                                            + " " + child.boyOrGirl();
                                }
                            } else {
                                childName = child.getName();
                            }

                            TableChildModel pModel = new TableChildModel(childName,
                                    String.valueOf(child.getRelationshipId()),
                                    String.valueOf(child.getChild_id()),
                                    String.valueOf(child.getChild_created_by_id()),
                                    String.valueOf(child.getLatitude()),
                                    String.valueOf(child.getLongitude()),
                                    child.isMale(),
                                    child.getChildKey(),
                                    child.getDob(),
                                    child.getOther_relationship(),
                                    String.valueOf(child.getUser_child_rel_id()),
                                    child.isDummy(),
                                    child.isExpecting()
                            );
                            pModel.save();

                        }
                        // The child count is set to 1 however many children were stored.
                        jUser.setChildCount(1);
                        jUser.save(this);
                        checkRedirection();
                    } else {
                        // A null or unsuccessful reply clears isForChildList so the next launch
                        // fetches again, then the screen closes.
                        jUser.setForChildList(false);
                        jUser.save(this);
                        finish();
                    }
                } catch (JsonSyntaxException e) {
                }
                break;
            }
        }
    }

    @Override
    protected void onFailure(String response, String endpoint, Disposable d, CommonValueModel savedUrlEnum) {
        // A failed request is disposed and the screen closes without retrying.
        d.dispose();
        finish();
    }

    /**
     * Enqueues a one-time WorkManagerFavouriteList job with empty input data; the enqueue is
     * skipped if WorkManager.getInstance() returns null.
     */
    private void callAllFavouriteWOrkManger() {
        Data data = new Data.Builder()
                .build();

        OneTimeWorkRequest favourite = new OneTimeWorkRequest.Builder(WorkManagerFavouriteList.class)
                .setInputData(data)
                .build();
        if (WorkManager.getInstance() !=null) {
            WorkManager.getInstance().enqueue(favourite);
        }
    }

    /**
     * Routes to a deep-link target when JUser holds a non-empty screen name, otherwise to the home
     * screen. Matching is exact and case-sensitive, so "Invitation" needs the capital I, and a
     * name that matches no case starts nothing and leaves this screen open.
     */
    private void checkRedirection() {
        if (jUser != null && jUser.getDeepLinkScreen() !=null && jUser.getDeepLinkScreen().length()>0) {
            switch (jUser.getDeepLinkScreen()) {
                case "blog": {
                    // Every deep-link target gets the same three extras: redirect set to
                    // "deeplinking", the stored id, and the screen name as type; this screen then
                    // finishes.
                    Intent intent = new Intent(FirstTimeActivity.this, BlogWebViewActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }
                case "forum": {
                    Intent intent = new Intent(FirstTimeActivity.this, ForumListActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }
                case "school": {
                    Intent intent = new Intent(FirstTimeActivity.this, SchoolDetailsActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }
                case "hospital": {
                    Intent intent = new Intent(FirstTimeActivity.this, HospitalDetailsActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }

                case "Invitation": {
                    Intent intent = new Intent(FirstTimeActivity.this, InviteActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }

                case "video": {
                    Intent intent = new Intent(FirstTimeActivity.this, YouTubePlayerActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }

                case "moment": {
                    Intent intent = new Intent(FirstTimeActivity.this, MomentViewActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;

                }
                case "vaccination": {
                    Intent intent = new Intent(FirstTimeActivity.this, VaccinationActivity.class);
                    intent.putExtra("redirect", "deeplinking");
                    intent.putExtra("id", jUser.getDeepLinkId());
                    intent.putExtra("type", jUser.getDeepLinkScreen());
                    startActivity(intent);
                    finish();
                    break;
                }
            }
        } else {
            // With no deep link, the home screen opens without a transition animation and this
            // screen finishes.
            Intent intent1 = new Intent(FirstTimeActivity.this, NewHomeUiActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent1);
            overridePendingTransition(0,0);
            finish();
        }
    }
}
