/*
 * Robolectric tests that drive the learning screens against the fake backend from HomeTest, from
 * the home tile through each partner's offers to the pages they open. Each step taps a view and
 * then uses openNext to follow the screen that tap started and check its class, or pageOpenedFrom
 * to read the address a web view screen loads. inRowOf finds a button inside the same card as a
 * given text, because every card repeats the same view ids. The tests other than the web view
 * client check sign in or enter as a guest before any learning screen opens, since what is offered
 * depends on the child.
 */
package com.teltero.pinknblue.activity.learning;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.LoginSignUpActivity;
import com.teltero.pinknblue.activity.learning.cuemath.OfferForCuemathActivity;
import com.teltero.pinknblue.activity.learning.cuemath.onlinecodeingclasses.CuemathOnlineCodingClassesActivity;
import com.teltero.pinknblue.activity.learning.cuemath.tucodetails.TucoDetailsScreenActivity;
import com.teltero.pinknblue.activity.learning.cuemath.viewcourses.CuemathViewCoursesActivity;
import com.teltero.pinknblue.activity.learning.edurific.EdurificLearningActivity;
import com.teltero.pinknblue.activity.learning.vadantu.OfferForVedantuActivity;
import com.teltero.pinknblue.activity.learning.webview.CrejoWebViewActivity;
import com.teltero.pinknblue.activity.learning.whj.WHJLearningActivity;
import com.teltero.pinknblue.activity.learning.whj.viewcourses.WHJViewCoursesActivity;
import com.teltero.pinknblue.activity.learning.whj.viewcurriculum.WHJViewCurriculumDetailsActivity;
import com.teltero.pinknblue.activity.learning.whj.webview.WHJWebViewActivity;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The learning partners, from the home tile to each partner's offers and pages. */
public class LearningActivityTest extends HomeTest {

    /** Signs in a parent of a nine-year-old, whose age every partner's offers suit. */
    private void signInParentOfANineYearOld() {
        // The birth date is today's date nine years back, written by LocalDate.toString in
        // yyyy-MM-dd form, so the child turns nine today.
        signIn("Arjun", LocalDate.now().minusYears(9).toString(), "4");
    }

    /** Launches the screen the activity started last, waits for its list, and returns it. */
    private static Activity openNext(Activity from, Class<? extends Activity> expected) throws Exception {
        // Checking the exact class makes a tap that started some other screen fail here rather
        // than later.
        Activity next = follow(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    /** Waits until the screen's list shows the text. */
    private static void waitForText(Activity screen, String text) {
        // The description names the text and the screen, so a timeout reports what never appeared;
        // only texts inside the R.id.rv list count.
        waitUntil("\"" + text + "\" on " + screen.getClass().getSimpleName(),
                () -> listTexts(screen.findViewById(R.id.rv)).contains(text));
    }

    /** The view with this id inside the same card (list row) as the view showing the text. */
    private static View inRowOf(Activity screen, String text, int id) {
        // Starts at the view showing the text and climbs its parents until one contains the id, so
        // the nearest enclosing card wins: for "Cuemath" with btnViewCourses this is Cuemath's own
        // button, not WhiteHat Jr's. Some ancestor must hold the id.
        View view = listView(screen.findViewById(R.id.rv), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        // findViewById also matches the view itself, so the result is the view searched for, not
        // the card.
        return view.findViewById(id);
    }

    /** The address the web view screen the activity started loads. */
    private static String pageOpenedFrom(Activity from) throws Exception {
        Activity web = follow(from);
        // Either web view screen may show a partner's page; the class name as the message shows
        // which one arrived instead.
        assertTrue(web.getClass().getSimpleName(), web instanceof WHJWebViewActivity || web instanceof CrejoWebViewActivity);
        WebView webView = web.findViewById(R.id.webView);
        // The shadow records the last address passed to the web view, so this is the page that
        // screen loaded.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void theLearningTileListsThePartnersAndEachOpensItsOffers() throws Exception {
        signInParentOfANineYearOld();
        NewHomeUiActivity home = openHome();
        // View More is tapped before the Learning tile is looked up, in the order a user would
        // take.
        tap(feedView(home, "View More"));
        tap(feedView(home, "Learning"));
        Activity learning = openNext(home, LearningActivity.class);
        waitForText(learning, "Edurific");
        // The partner list is fetched from the backend, so the request must appear in its log.
        assertTrue(backend.log.contains("GET /learning"));
        List<String> shown = listTexts(learning.findViewById(R.id.rv));
        // Partner names, their discount labels and the shared button text must all be in the list.
        for (String text : new String[]{"WhiteHat Jr", "Flat 20% OFF", "Cuemath", "Up to 25% OFF", "Vedantu", "Edurific", "View courses"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // Every card has a btnViewCourses, so inRowOf picks the one inside WhiteHat Jr's card.
        tap(inRowOf(learning, "WhiteHat Jr", R.id.btnViewCourses));
        Activity whj = openNext(learning, WHJLearningActivity.class);
        waitForText(whj, "STANDARD PACKAGE");
        shown = listTexts(whj.findViewById(R.id.rv));
        // Worked prices: Rs. 8000 at 20% OFF gives Rs. 1600 off and Rs. 6400 to pay, with coupon
        // PNBWHJ20.
        for (String text : new String[]{"BASIC PACKAGE", "8 Classes", "1 Class", "PNBWHJ20", "Rs. 8000", "Rs. 1600", "Rs. 6400", "20% OFF"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // The learning screen is still live after the WhiteHat Jr screen opened, so its other
        // cards can be tapped in turn; each tap starts a new screen for openNext.
        tap(inRowOf(learning, "Cuemath", R.id.btnViewCourses));
        Activity cuemath = openNext(learning, OfferForCuemathActivity.class);
        waitForText(cuemath, "Online Math Classes");
        assertTrue(listTexts(cuemath.findViewById(R.id.rv)).contains("Grade 1-8"));

        tap(inRowOf(learning, "Vedantu", R.id.btnViewCourses));
        Activity vedantu = openNext(learning, OfferForVedantuActivity.class);
        waitForText(vedantu, "JEE crash course");
        shown = listTexts(vedantu.findViewById(R.id.rv));
        // Texts holding a newline are one view showing two lines, such as the discount and coupon
        // labels.
        for (String text : new String[]{"30%\nOFF", "Coupon Code\nPNBVED30", "Live maths classes", "30% Discount", "Science", "English"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        tap(inRowOf(learning, "Edurific", R.id.btnViewCourses));
        Activity edurific = openNext(learning, EdurificLearningActivity.class);
        waitForText(edurific, "BASE BUILDER");
        assertTrue(listTexts(edurific.findViewById(R.id.rv)).contains("24 Classes"));

        // the banner of a partner opens its offers too
        RecyclerView list = learning.findViewById(R.id.rv);
        // After the taps further down the list, the banner row at position 0 may no longer be laid
        // out; scrolling back and waiting for ivSlider makes it tappable.
        list.scrollToPosition(0);
        waitUntil("the banners", () -> learning.findViewById(R.id.ivSlider) != null);
        tap(learning.findViewById(R.id.ivSlider));
        // The first banner belongs to WhiteHat Jr, so it opens the same offers screen as that
        // card's button.
        openNext(learning, WHJLearningActivity.class);

        tap(viewWithText(learning, "Compare learning partners"));
        assertEquals("https://learn.app.example/compare-partners", pageOpenedFrom(learning));
    }

    @Test
    public void whiteHatJuniorGradesShowWhatTheChildAchievesAndBookThePartnersPage() throws Exception {
        signInParentOfANineYearOld();
        openHome();
        Activity whj = launch(WHJLearningActivity.class, new Intent(app, WHJLearningActivity.class));
        waitForText(whj, "BASIC PACKAGE");
        // Book Now on a package opens the partner's booking page for that package in the in-app
        // web view.
        tap(inRowOf(whj, "BASIC PACKAGE", R.id.btnBookNow));
        assertEquals("https://whitehatjr.example/book?package=basic&ref=pnb", pageOpenedFrom(whj));

        tap(inRowOf(whj, "BASIC PACKAGE", R.id.tvViewCourses));
        Activity courses = openNext(whj, WHJViewCoursesActivity.class);
        // At first only the first grade is expanded: its course and outcome show while
        // Intermediate's are hidden.
        waitForText(courses, "Intermediate");
        List<String> shown = visibleTexts(courses);
        assertTrue(shown.toString(), shown.contains("Introduction to coding"));
        assertTrue(shown.contains("Builds a first animation"));
        assertFalse(shown.contains("Games and logic"));

        // Tapping a grade's header expands it and collapses the one open before, so only one
        // grade's details show at a time.
        tap(listView(courses.findViewById(R.id.rv), "Intermediate"));
        shown = visibleTexts(courses);
        assertTrue(shown.toString(), shown.contains("Games and logic"));
        assertTrue(shown.contains("Publishes a first game"));
        assertFalse(shown.contains("Introduction to coding"));
        assertFalse(shown.contains("Builds a first animation"));

        tap(inRowOf(courses, "Games and logic", R.id.tvViewDetailedCurriculum));
        // peekNextStartedActivity reads the intent without taking it, so openNext can still follow
        // it below.
        Intent curriculum = shadowOf(courses).peekNextStartedActivity();
        // The curriculum screen gets the grade name through the package_name extra.
        assertEquals("Intermediate", curriculum.getStringExtra("package_name"));
        openNext(courses, WHJViewCurriculumDetailsActivity.class);
        // the curriculum pages of that grade come from the media bucket
        for (String page : new String[]{"intermediate", "intermediate1", "intermediate2", "intermediate3"}) {
            // Four curriculum images are fetched for the grade: its lower-case name and that name
            // with 1, 2 and 3 appended, from the pnb-media bucket.
            waitUntil("the " + page + " page", () -> backend.log.contains("GET /s3/pnb-media/resources/whj/curriculum/ic_whj_" + page + ".png"));
        }
        tap(inRowOf(courses, "Games and logic", R.id.btnBookNow));
        // Booking from a grade adds grade=intermediate to the package's booking address.
        assertEquals("https://whitehatjr.example/book?package=basic&grade=intermediate&ref=pnb", pageOpenedFrom(courses));
    }

    @Test
    public void cuemathCourseLinesOpenTheirPackagesGradesAndTucoRegistration() throws Exception {
        signInParentOfANineYearOld();
        Activity cuemath = launch(OfferForCuemathActivity.class, new Intent(app, OfferForCuemathActivity.class));
        waitForText(cuemath, "Online Coding Classes");
        // Tapping a course line opens its packages screen.
        tap(listView(cuemath.findViewById(R.id.rv), "Online Coding Classes"));
        Activity coding = openNext(cuemath, CuemathOnlineCodingClassesActivity.class);
        waitForText(coding, "BASIC PACK");
        List<String> shown = listTexts(coding.findViewById(R.id.rv));
        // The BASIC PACK card shows its schedule, class count, coupon, price and discount.
        for (String text : new String[]{"2 Per Week", "8 Per Month", "12 Classes", "PNBCODE20", "Rs. 9000", "20% OFF"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        tap(inRowOf(coding, "BASIC PACK", R.id.tvViewCourses));
        Activity grades = openNext(coding, CuemathViewCoursesActivity.class);
        waitForText(grades, "Senior coder");
        shown = visibleTexts(grades);
        // The grades screen shows the course title and, for the expanded Junior coder grade, its
        // grade range, topics and projects.
        for (String text : new String[]{"Online Coding Classes", "Junior coder", "(Grade 1-3)", "Block coding", "Drag-and-drop programs", "A maze game", "An animated card"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        tap(inRowOf(grades, "Junior coder", R.id.btnBookNow));
        // Junior coder has its own booking page, so the address carries grade=junior.
        assertEquals("https://cuemath.example/coding/book?pack=basic&grade=junior&ref=pnb", pageOpenedFrom(grades));
        // a grade without a booking page of its own books the package
        tap(listView(grades.findViewById(R.id.rv), "Senior coder"));
        tap(inRowOf(grades, "Senior coder", R.id.btnBookNow));
        // With no grade page, the address is the package's, with no grade parameter.
        assertEquals("https://cuemath.example/coding/book?pack=basic&ref=pnb", pageOpenedFrom(grades));

        tap(listView(cuemath.findViewById(R.id.rv), "Online Math Classes"));
        // Online Math Classes opens the same packages screen class as coding.
        Activity math = openNext(cuemath, CuemathOnlineCodingClassesActivity.class);
        waitForText(math, "BASIC PACK");
        tap(inRowOf(math, "BASIC PACK", R.id.tvViewCourses));
        // For math, View courses shows a dialog listing the topics instead of opening a grades
        // screen.
        assertNotNull(dialogShowing("Mental maths\nNumber sense"));

        RecyclerView rows = cuemath.findViewById(R.id.rv);
        // Scrolling to the last row lays out the rows further down, including the one holding the
        // TUCO grid.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        // The condition is always true; the wait only gives the scroll a turn before the row is
        // looked up.
        waitUntil("the TUCO row", () -> true);
        // Position 2 of the offers list is the row whose nested rvCuemath grid holds the TUCO
        // entry.
        RecyclerView tucoList = (RecyclerView) rows.getLayoutManager().findViewByPosition(2).findViewById(R.id.rvCuemath);
        tap(tucoList.getChildAt(0));
        Intent toTuco = shadowOf(cuemath).peekNextStartedActivity();
        // The TUCO screen is told which course line it shows through the course_type extra.
        assertEquals("TUCO Registrations", toTuco.getStringExtra("course_type"));
        Activity tuco = openNext(cuemath, TucoDetailsScreenActivity.class);
        waitForText(tuco, "Advanced");
        shown = listTexts(tuco.findViewById(R.id.rv));
        for (String text : new String[]{"Prelims", "Grade 6-10", "The online qualifying round.", "TUCOPRE", "Rs. 400", "The final round."}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // Register on the Prelims card, found by its description, opens the registration page for
        // that round.
        tap(inRowOf(tuco, "The online qualifying round.", R.id.btnRegister));
        assertEquals("https://tuco.example/register?round=prelims&ref=pnb", pageOpenedFrom(tuco));
    }

    @Test
    public void eachCuemathOfferShowsOnlyItsOwnCourses() throws Exception {
        signInParentOfANineYearOld();
        // Partner index 1 of the fake learning data is Cuemath; a deep copy is changed, so the
        // original entry keeps all its courses.
        com.google.gson.JsonObject cuemath = backend.data.getAsJsonObject("learning").getAsJsonArray("partners").get(1).getAsJsonObject();
        com.google.gson.JsonObject second = cuemath.deepCopy();
        com.google.gson.JsonArray courses = second.getAsJsonObject("type_info").getAsJsonArray("main_package");
        // Index 2 is removed before index 1, because removing 1 first would shift the old index 2
        // down to 1 and remove the wrong course.
        courses.remove(2);
        courses.remove(1);
        backend.data.getAsJsonObject("learning").getAsJsonArray("partners").add(second);
        Activity offers = launch(OfferForCuemathActivity.class, new Intent(app, OfferForCuemathActivity.class));
        waitForText(offers, "Online Math Classes");
        RecyclerView rows = offers.findViewById(R.id.rv);
        rows.scrollToPosition(1);
        waitUntil("the first grid", () -> rows.getLayoutManager().findViewByPosition(1) != null);
        RecyclerView grid = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.rvCuemath);
        // The first Cuemath grid must show exactly two courses, so none of the appended copy's
        // courses are merged into it.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void vedantuAndEdurificOpenTheirOffersAndPayment() throws Exception {
        signInParentOfANineYearOld();
        Activity vedantu = launch(OfferForVedantuActivity.class, new Intent(app, OfferForVedantuActivity.class));
        waitForText(vedantu, "Science");
        tap(listView(vedantu.findViewById(R.id.rv), "Science"));
        // A subject card and the Explore more link both open the same explore page.
        assertEquals("https://vedantu.example/explore?ref=pnb", pageOpenedFrom(vedantu));
        tap(viewWithText(vedantu, "Explore more"));
        assertEquals("https://vedantu.example/explore?ref=pnb", pageOpenedFrom(vedantu));

        Activity edurific = launch(EdurificLearningActivity.class, new Intent(app, EdurificLearningActivity.class));
        waitForText(edurific, "OFCOURSE CODER");
        tap(inRowOf(edurific, "OFCOURSE CODER", R.id.tvViewCourses));
        // The dialog lists the course's outcomes, one per line, and its description.
        Dialog courses = dialogShowing("Builds a quiz app\nPublishes a game");
        assertNotNull(courses);
        assertNotNull(findText(courses.getWindow().getDecorView(), "From first programs to a published app."));
        tap(findText(courses.getWindow().getDecorView(), "View curriculum"));
        // View curriculum leaves the app with an ACTION_VIEW intent; getNextStartedActivity takes
        // that intent, so the booking tap below is followed instead.
        Intent curriculum = shadowOf(edurific).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, curriculum.getAction());
        assertEquals("https://edurific.example/curriculum/ofcourse-coder", curriculum.getDataString());
        tap(inRowOf(edurific, "OFCOURSE CODER", R.id.btnBookNow));
        assertEquals("https://edurific.example/pay?course=ofcourse-coder&ref=pnb", pageOpenedFrom(edurific));
    }

    @Test
    public void theOffersSuitTheChildsAge() throws Exception {
        // A five-year-old is signed in in place of the nine-year-old.
        signIn("Mira", LocalDate.now().minusYears(5).toString(), "5");
        Activity learning = launch(LearningActivity.class, new Intent(app, LearningActivity.class));
        waitForText(learning, "Cuemath");
        List<String> shown = listTexts(learning.findViewById(R.id.rv));
        // For this child only Cuemath of the checked partners remains listed.
        assertFalse(shown.toString(), shown.contains("WhiteHat Jr"));
        assertFalse(shown.contains("Vedantu"));
        assertFalse(shown.contains("Edurific"));
    }

    @Test
    public void aGuestIsOfferedSignUpBeforeThePartnersBookingPage() throws Exception {
        enterAsGuest();
        Activity whj = launch(WHJLearningActivity.class, new Intent(app, WHJLearningActivity.class));
        waitForText(whj, "BASIC PACKAGE");
        tap(inRowOf(whj, "BASIC PACKAGE", R.id.btnBookNow));
        // A guest's Book Now first shows the Kidcoins sign-up offer instead of opening the page.
        Dialog offer = dialogShowing("Only registered users can avail the benefits of kidcoins.");
        assertNotNull(offer);
        // Declining the offer still opens the same booking page a signed-in parent gets.
        tap(findText(offer.getWindow().getDecorView(), "Don't want to claim Kidcoins"));
        assertEquals("https://whitehatjr.example/book?package=basic&ref=pnb", pageOpenedFrom(whj));

        tap(inRowOf(whj, "BASIC PACKAGE", R.id.btnBookNow));
        // The second time the guest accepts, so sign-up opens instead of the booking page.
        tap(findText(dialogShowing("Only registered users can avail the benefits of kidcoins.").getWindow().getDecorView(), "Register now"));
        assertEquals(LoginSignUpActivity.class.getName(), started(whj));
        // "learning" is stored on the user as the place the guest came from.
        assertEquals("learning", JUser.getInstance(app).getShoppingLearning());
    }

    @Test
    public void theActivitiesTileOpensThePartnersPageInTheApp() throws Exception {
        signInParentOfANineYearOld();
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "View More"));
        // The Activities tile opens the partner's page inside the app rather than a native screen.
        tap(feedView(home, "Activities"));
        Activity page = follow(home);
        assertTrue(page instanceof CrejoWebViewActivity);
        assertTrue(visibleTexts(page).contains("Activities"));
        WebView webView = page.findViewById(R.id.webView);
        // The address carries webviewpinknblu=true.
        assertEquals("https://share.example/crejo/kids-activities?webviewpinknblu=true", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void thePartnersWebViewKeepsWebLinksAndHandsOtherLinksOn() throws Exception {
        WHJWebViewActivity web = launch(WHJWebViewActivity.class,
                new Intent(app, WHJWebViewActivity.class).putExtra("url", "https://whitehatjr.example/book"));
        WebView webView = web.findViewById(R.id.webView);
        // A web address returns false, so the web view loads it itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://whitehatjr.example/pay"));
        // A tel: link returns true and is handed to the system as an ACTION_VIEW intent with the
        // same address.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:+911234567890"));
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+911234567890", dial.getDataString());

        // a link without an address has nothing to show
        WHJWebViewActivity empty = launch(WHJWebViewActivity.class, new Intent(app, WHJWebViewActivity.class));
        assertTrue(empty.isFinishing());
        assertEquals("This page is not available.", ShadowToast.getTextOfLatestToast());
    }
}
