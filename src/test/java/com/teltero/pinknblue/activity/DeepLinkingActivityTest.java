/*
 * Drives DeepLinkingActivity with VIEW intents shaped like the app's shared links and checks the
 * intent it starts next. A test signs in through HomeTest's signIn or stays signed out, builds a
 * link with sharedLink and hands it to open, which launches the activity, waits until it has
 * started another one and returns that intent without launching it. The assertions read the target
 * class, the id, redirect and url extras and the task flags. The sign-up case also reads the link
 * kept in JUser and follows a later splash start.
 */
package com.teltero.pinknblue.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.createchildnew.CreateNewChildProfileActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.activity.quiz.QuizInfoActivity;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.vaccination.VaccinationActivity;
import com.teltero.pinknblue.servermanager.UrlManager;
import com.teltero.pinknblue.tabhome.activity.MomentViewActivity;
import com.teltero.pinknblue.tabresource.blogs.BlogWebViewActivity;
import com.teltero.pinknblue.tabresource.forum.forumlists.ForumListActivity;
import com.teltero.pinknblue.tabresource.hospital.hospitaldetails.HospitalDetailsActivity;
import com.teltero.pinknblue.tabresource.school.schooldetails.SchoolDetailsActivity;
import com.teltero.pinknblue.tabresource.videos.player.YouTubePlayerActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shared link opens its screen, or is kept until the user has signed up. */
public class DeepLinkingActivityTest extends HomeTest {

    /** The VIEW intent the system delivers for a link the app shared (BaseActivity.getDynamicLink). */
    private static Intent sharedLink(String type, String id) {
        // The type and id travel in the query of the share URL nested inside the dynamic link, for
        // example type=blog&id=62 under UrlManager.MAIN_URL.
        Uri link = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(UrlManager.MAIN_URL + "share?type=" + type + "&id=" + id))
                .setDomainUriPrefix("https://share.app.example/share/")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.teltero.pinknblue").build())
                .buildDynamicLink().getUri();
        return new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /**
     * The activity's own calls run during launch; the wait then idles the main looper until an
     * activity is queued, and that intent is taken off the queue and returned.
     */
    private static Intent open(Intent link) {
        DeepLinkingActivity activity = launch(DeepLinkingActivity.class, link);
        waitUntil("the link", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aSignedInUsersLinkOpensTheScreenOfItsType() {
        signIn("Asha", "2024-03-10", "5");
        // Each row pairs a link type with the screen it must open, and every row is opened with
        // the same id 62.
        Object[][] types = {
                {"Invitation", InviteActivity.class}, {"blog", BlogWebViewActivity.class},
                {"school", SchoolDetailsActivity.class}, {"hospital", HospitalDetailsActivity.class},
                {"forum", ForumListActivity.class}, {"video", YouTubePlayerActivity.class},
                {"quiz", QuizInfoActivity.class}, {"play-quiz", QuizInfoActivity.class},
                {"vaccination", VaccinationActivity.class}, {"moment", MomentViewActivity.class}};
        for (Object[] type : types) {
            Intent next = open(sharedLink((String) type[0], "62"));
            assertEquals((String) type[0], ((Class<?>) type[1]).getName(), next.getComponent().getClassName());
            // Quiz targets are checked only for their class; the id and redirect extras are
            // asserted for every other type.
            if (!type[0].toString().contains("quiz")) {
                assertEquals("62", next.getStringExtra("id"));
                assertEquals("deeplinking", next.getStringExtra("redirect"));
            }
        }
        // For learningwebview the id slot carries a whole URL, which must arrive unchanged as the
        // url extra.
        Intent web = open(sharedLink("learningwebview", "https://learn.app.example/course"));
        assertEquals(WHJWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://learn.app.example/course", web.getStringExtra("url"));
    }

    @Test
    public void aLinkOpensItsScreenOnANewTaskInPlaceOfTheOldOne() {
        signIn("Asha", "2024-03-10", "5");
        // Masking with both bits checks that each one is set, whatever other flags the intent also
        // carries.
        int task = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(task, open(sharedLink("blog", "62")).getFlags() & task);
    }

    @Test
    public void aNewUsersLinkIsKeptAndOpenedOnceSignedUp() throws Exception {
        // Without a signed-in user the link leads to the child form, and its type and id are kept
        // in JUser for later.
        Intent next = open(sharedLink("blog", "62"));
        assertEquals(CreateNewChildProfileActivity.class.getName(), next.getComponent().getClassName());
        JUser user = JUser.getInstance(app);
        assertEquals("blog", user.getDeepLinkScreen());
        assertEquals("62", user.getDeepLinkId());

        // the user signs up (another job); the next start passes the first-time screen to the link
        signIn("Asha", "2024-03-10", "5");
        // The next splash start leads to the first-time screen, which then starts the kept blog
        // link with id 62 where the child list would otherwise come.
        Activity firstTime = follow(launchSplash());
        assertEquals(FirstTimeActivity.class, firstTime.getClass());
        waitUntil("the child list", () -> shadowOf(firstTime).peekNextStartedActivity() != null);
        Intent target = shadowOf(firstTime).getNextStartedActivity();
        assertEquals(BlogWebViewActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("62", target.getStringExtra("id"));
    }

    @Test
    public void aLinkWithoutTypeOrOfALocalOnlyUserGoesWhereTheLoginStateSays() {
        signIn("Asha", "2024-03-10", "5");
        // A bare prefix URL carries no type, so the target is the first-time screen a signed-in
        // start reaches.
        Intent plain = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.app.example/share/")));
        assertEquals(FirstTimeActivity.class.getName(), plain.getComponent().getClassName());

        // With profile status 6 the same blog link leads to the login screen instead of the blog.
        JUser.getInstance(app).setProfileStatus(6);
        Intent login = open(sharedLink("blog", "62"));
        assertEquals(LoginSignUpActivity.class.getName(), login.getComponent().getClassName());
    }
}
