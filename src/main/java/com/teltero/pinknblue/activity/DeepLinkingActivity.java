/*
 * Routes an app launch that may carry a Firebase Dynamic Link. The launching intent is resolved
 * asynchronously, and the link's "type" and "id" query parameters pick a destination screen. The
 * stored profile status from JUser decides whether that screen opens now, or whether the link is
 * parked in JUser while the user is sent to profile creation or sign-up. checkDeepLInk starts from
 * onCreate and hands off to switchDeepLink for per-type routing, or to checkLogin when there is no
 * usable link or resolution fails. Both of those methods end with finish(), so this activity
 * leaves the back stack after launching its target.
 */
package com.teltero.pinknblue.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.Utils;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public class DeepLinkingActivity extends BaseActivity {

    /**
     * Set in onCreate and read by switchDeepLink, which writes the pending deep link id and screen
     * into it. checkDeepLInk and checkLogin each fetch their own local instance through
     * JUser.getInstance instead.
     */
    JUser jUser;
    private String TAG = "dDeepLinkingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_link);

        // Must be assigned before checkDeepLInk runs, because its success callback can reach
        // switchDeepLink, which dereferences this field.
        jUser = JUser.getInstance(this);
        Utils.PnBLog(TAG, " onCreate");
        initView();
    }

    private void initView() {
        checkDeepLInk();

    }

    public void checkDeepLInk() {
        final JUser jUser = JUser.getInstance(this);

        // Resolution is asynchronous, and exactly one of the two listeners below runs. Passing the
        // activity scopes both listeners to its lifecycle. A launch with no dynamic link still
        // succeeds, but delivers null data, which is handled below.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                // No resolved link means an ordinary launch, so control falls through to
                // checkLogin's status-based routing.
                if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                    Uri deepLink = pendingDynamicLinkData.getLink();

                    // The raw "type" value is the route key, for example "blog" or "Invitation".
                    // "id" may be null and is forwarded unchanged to whichever screen is chosen.
                    String decodedUrl = deepLink.getQueryParameter("type");
                    String id = deepLink.getQueryParameter("id");

                    // A link without a type, such as "?id=42" alone, is treated like no link at
                    // all and goes to checkLogin.
                    if (decodedUrl != null && decodedUrl.length() > 0) {

                        int profileStatus = jUser.getProfileStatus();


                        // Statuses 2, 1, 6 and 7 all delegate. switchDeepLink then treats 1
                        // (profile creation or Invitation) and 6 (sign-up) specially, and sends 2
                        // and 7 to the full type switch.
                        if (profileStatus == 2) {
                            switchDeepLink(id,decodedUrl,profileStatus);

                        } else if (profileStatus == 1) {
                            switchDeepLink(id,decodedUrl,profileStatus);

                        } else if (profileStatus == 6) {
                            switchDeepLink(id,decodedUrl,profileStatus);

                        } else if (profileStatus == 7) {
                            switchDeepLink(id,decodedUrl,profileStatus);

                        } else if (profileStatus == 5) {
                            // Status 5: an email verification link opens the verification screen
                            // directly. Every other type is parked and the user goes to profile
                            // creation first.
                            if(decodedUrl.equals("emailverification")){
                                Intent intent = new Intent(DeepLinkingActivity.this,EmailVerificationActivity.class);
                                // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                                // FLAG_ACTIVITY_NEW_TASK. Combined, they wipe the existing task so
                                // the target becomes its root and Back does not return to earlier
                                // screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("redirect","deeplinking");
                                intent.putExtra("id",id);
                                intent.putExtra("type",decodedUrl);
                                startActivity(intent);
                            } else{
                                // Saving id and type into JUser lets a later screen pick up the
                                // link once profile setup is done. For example, type=blog&id=42 is
                                // stored as screen "blog" and id "42".
                                jUser.setDeepLinkId(id);
                                jUser.setDeepLinkScreen(decodedUrl);
                                jUser.save(DeepLinkingActivity.this);
                                Intent intent = new Intent(DeepLinkingActivity.this,CreateNewChildProfileActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("redirect","deeplinking");
                                intent.putExtra("id",id);
                                intent.putExtra("type",decodedUrl);
                                startActivity(intent);
                            }
                        } else if (profileStatus == 3) {

                            // Status 3 routes the link immediately only when a non-empty user id
                            // is stored. switchDeepLink then uses its type switch, since 3 is
                            // neither 1 nor 6. Otherwise the link is parked and profile creation
                            // opens.
                            if (jUser != null && jUser.getUserId() != null && jUser.getUserId().length() > 0) {
                                switchDeepLink(id,decodedUrl,profileStatus);

                            } else {
                                jUser.setDeepLinkId(id);
                                jUser.setDeepLinkScreen(decodedUrl);
                                jUser.save(DeepLinkingActivity.this);
                                startActivity(new Intent(DeepLinkingActivity.this, CreateNewChildProfileActivity.class));
                                finish();
                            }

                        } else if (profileStatus == 0) {

                            // Under status 0, even an email verification link goes to profile
                            // creation rather than EmailVerificationActivity. It carries the same
                            // redirect, id and type extras.
                            if(decodedUrl.equals("emailverification")){
                                Intent intent = new Intent(DeepLinkingActivity.this,CreateNewChildProfileActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("redirect","deeplinking");
                                intent.putExtra("id",id);
                                intent.putExtra("type",decodedUrl);
                                startActivity(intent);
                            } else{
                                jUser.setDeepLinkId(id);
                                jUser.setDeepLinkScreen(decodedUrl);
                                jUser.save(DeepLinkingActivity.this);
                                startActivity(new Intent(DeepLinkingActivity.this, CreateNewChildProfileActivity.class));
                            }


                        } else {
                            // Any status not matched above, such as 4, is handled the same way as
                            // status 5.
                            if(decodedUrl.equals("emailverification")){
                                Intent intent = new Intent(DeepLinkingActivity.this,EmailVerificationActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("redirect","deeplinking");
                                intent.putExtra("id",id);
                                intent.putExtra("type",decodedUrl);
                                startActivity(intent);
                            } else{
                                jUser.setDeepLinkId(id);
                                jUser.setDeepLinkScreen(decodedUrl);
                                jUser.save(DeepLinkingActivity.this);
                                startActivity(new Intent(DeepLinkingActivity.this, CreateNewChildProfileActivity.class));
                            }


                        }
                    } else {
                        checkLogin();
                    }

                } else {
                    checkLogin();
                }

            }
        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Resolution failure is logged with an empty tag and then handled exactly
                        // like a launch without a link.
                        Log.w("", "getDynamicLink:onFailure", e);
                        checkLogin();
                    }
                });
    }

    public void checkLogin() {
        // Holds the "is_first_time" flag that several branches below clear.
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        JUser jUser = JUser.getInstance(this);
        int profileStatus = jUser.getProfileStatus();

        // Status 2 opens FirstTimeActivity after resetting first-run state.
        if (profileStatus == 2) {

            // Forwards whether this launch came from a push notification, defaulting to false when
            // the extra is absent.
            boolean isPushNotify = getIntent().getBooleanExtra("is_from_push", false);

            // commit() writes synchronously, so the flag is stored before the next activity starts
            // reading preferences.
            preferences.edit().putBoolean("is_first_time", false).commit();
            // Drops any vaccination "remind me later" entries and persists that, so
            // FirstTimeActivity starts without them. The check skips this step when the map was
            // never created.
            if (jUser.hashMapVaccRemindMeLater != null) {
                jUser.hashMapVaccRemindMeLater.clear();
                jUser.save(this);
            }
            Intent intent = new Intent(this, FirstTimeActivity.class);
            intent.putExtra("is_from_push", isPushNotify);
            startActivity(intent);


        } else if (profileStatus == 1) {
            startActivity(new Intent(this, CreateNewChildProfileActivity.class));

        } else if (profileStatus == 0) {
            startActivity(new Intent(this, CreateNewChildProfileActivity.class));

        } else if (profileStatus == 5) {
            startActivity(new Intent(this, CreateNewChildProfileActivity.class));

        } else if (profileStatus == 6) {
            startActivity(new Intent(this, LoginSignUpActivity.class));

        } else if (profileStatus == 7) {

            // Status 7 goes straight to the home screen.
            Intent intent = new Intent(this, NewHomeUiActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing home instance instead
            // of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Zero animation resources suppress the transition, so the hop through this activity
            // is not visible.
            overridePendingTransition(0, 0);

        } else {

            // Unknown statuses reset the first-run flag and start at profile creation, like
            // statuses 0, 1 and 5.
            preferences.edit().putBoolean("is_first_time", false).commit();
            startActivity(new Intent(this, CreateNewChildProfileActivity.class));

        }

        // Runs after every branch, so this routing activity never remains behind its target.
        finish();
    }


    /**
     * Opens the screen for a deep link whose type is non-null, since the caller checks that before
     * calling. The switch below would throw on a null key. Every outcome ends with finish(),
     * including a type that matches no case.
     */
    public void switchDeepLink(String id,String decodedUrl,int profileStatus){

        if (profileStatus == 1) {

            if(decodedUrl.equals("Invitation")){
                Intent intent = new Intent(DeepLinkingActivity.this,InviteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("redirect","deeplinking");
                intent.putExtra("id",id);
                intent.putExtra("type",decodedUrl);
                startActivity(intent);
            } else{
                // Status 1 parks every non-invitation link in the field-held JUser before sending
                // the user to profile creation.
                jUser.setDeepLinkId(id);
                jUser.setDeepLinkScreen(decodedUrl);
                jUser.save(DeepLinkingActivity.this);

                // Both branches start profile creation and finish, so the user id check does not
                // change the outcome.
                if (jUser != null && jUser.getUserId() != null && jUser.getUserId().length() > 0) {
                    startActivity(new Intent(DeepLinkingActivity.this,CreateNewChildProfileActivity.class));
                    finish();

                }else{
                    startActivity(new Intent(DeepLinkingActivity.this,CreateNewChildProfileActivity.class));
                    finish();
                }
            }

        } else if (profileStatus == 6) {
            // Status 6 ignores the link type entirely and always sends the user to login/sign-up.
            // Nothing is parked in JUser here.
            startActivity(new Intent(DeepLinkingActivity.this,LoginSignUpActivity.class));
            finish();

        } else {
            // Statuses 2, 3 and 7 reach this switch. A type with no matching case, such as "Blog"
            // or "shop", launches nothing, and the finish() below then closes this activity.
            switch (decodedUrl) {
                case "Invitation":
                    Intent intent = new Intent(DeepLinkingActivity.this,InviteActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("redirect","deeplinking");
                    intent.putExtra("id",id);
                    intent.putExtra("type",decodedUrl);
                    startActivity(intent);

                    break;

                case "blog":
                    Intent intentblog = new Intent(DeepLinkingActivity.this,BlogWebViewActivity.class);
                    intentblog.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentblog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentblog.putExtra("redirect","deeplinking");
                    intentblog.putExtra("id",id);
                    intentblog.putExtra("type",decodedUrl);
                    startActivity(intentblog);
                    break;

                case "school":
                    Intent intentschool = new Intent(DeepLinkingActivity.this, SchoolDetailsActivity.class);
                    intentschool.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentschool.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentschool.putExtra("redirect", "deeplinking");
                    intentschool.putExtra("id", id);
                    intentschool.putExtra("type", decodedUrl);
                    startActivity(intentschool);
                    break;

                case "hospital":
                    Intent intenthospital = new Intent(DeepLinkingActivity.this, HospitalDetailsActivity.class);
                    intenthospital.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intenthospital.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intenthospital.putExtra("redirect", "deeplinking");
                    intenthospital.putExtra("id", id);
                    intenthospital.putExtra("type", decodedUrl);
                    startActivity(intenthospital);
                    break;

                case "forum":
                    Intent intentforum = new Intent(DeepLinkingActivity.this, ForumListActivity.class);
                    intentforum.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentforum.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentforum.putExtra("redirect", "deeplinking");
                    intentforum.putExtra("id", id);
                    intentforum.putExtra("type", decodedUrl);
                    startActivity(intentforum);
                    break;

                case "video":
                    Intent intentYoutubeVideo = new Intent(DeepLinkingActivity.this, YouTubePlayerActivity.class);
                    intentYoutubeVideo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentYoutubeVideo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentYoutubeVideo.putExtra("redirect", "deeplinking");
                    intentYoutubeVideo.putExtra("id", id);
                    intentYoutubeVideo.putExtra("type", decodedUrl);
                    startActivity(intentYoutubeVideo);
                    break;


                // Both quiz types open the same quiz info screen, with no id, type or redirect
                // extras. The link's id is discarded for them.
                case "quiz":
                    Intent intentQuiz = new Intent(DeepLinkingActivity.this, QuizInfoActivity.class);
                    intentQuiz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentQuiz.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentQuiz);
                    break;

                case "play-quiz":
                    Intent intentPlayQuiz = new Intent(DeepLinkingActivity.this, QuizInfoActivity.class);
                    intentPlayQuiz.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentPlayQuiz.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentPlayQuiz);
                    break;

                case "vaccination":

                    // Unlike the other cases, no task flags are set, so the vaccination screen
                    // opens on top of the current task.
                    Intent intentVaccination = new Intent(DeepLinkingActivity.this, VaccinationActivity.class);
                    intentVaccination.putExtra("redirect", "deeplinking");
                    intentVaccination.putExtra("id", id);
                    intentVaccination.putExtra("type", decodedUrl);
                    startActivity(intentVaccination);

                    break;


                case "moment":
                    Intent intentmoment = new Intent(DeepLinkingActivity.this, MomentViewActivity.class);
                    intentmoment.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intentmoment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentmoment.putExtra("redirect", "deeplinking");
                    intentmoment.putExtra("id", id);
                    intentmoment.putExtra("type", decodedUrl);
                    startActivity(intentmoment);
                    break;

                // For this type the "id" parameter carries the page address and is passed as the
                // "url" extra, not as "id".
                case "learningwebview":

                    Intent intentWHJ = new Intent(DeepLinkingActivity.this, WHJWebViewActivity.class);
                    intentWHJ.putExtra("url", id);
                    startActivity(intentWHJ);

                    break;



            }
        }


        // Closes this activity after whatever was launched above, including when nothing was
        // launched.
        finish();
    }

}
