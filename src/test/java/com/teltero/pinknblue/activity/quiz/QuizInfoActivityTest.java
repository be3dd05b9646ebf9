/*
 * Plays the quiz end to end in Robolectric against the fake backend: the info screen, the question
 * screen, the result screen and the winners screens. Tests change the server's quiz data in place
 * through quiz(id), and read what the server stored from the quiz_play records. openQuiz launches
 * the info screen and waits for a new quiz-list request. startFrom taps Start or Resume and
 * follows the started intent. answer and pause step through the questions, since the question
 * screen advances on its own 900 ms after each pick. Each test signs in with a child of a given
 * age first. The exceptions are the guest test and the winners test, which need no quiz.
 */
package com.teltero.pinknblue.activity.quiz;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.teltero.pinknblue.R;
import com.teltero.pinknblue.Utils.jutil.JUser;
import com.teltero.pinknblue.activity.quiz.question.QuizQuestionActivity;
import com.teltero.pinknblue.database.DatabaseHelper;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz, from the drawer to the questions, the result and the winners. */
public class QuizInfoActivityTest extends HomeTest {

    /**
     * The question texts, in the order the fake quiz asks them. The tests use them to tell which
     * question is on screen.
     */
    private static final String Q1 = "How many hours should a five-year-old sleep?";
    private static final String Q2 = "Which of these is a good source of calcium?";
    private static final String Q3 = "How long should children brush their teeth?";

    /**
     * Returns the live object inside backend.data rather than a copy, so addProperty on it changes
     * what later quiz-list replies report. A missing id fails the test.
     */
    private JsonObject quiz(int id) {
        for (com.google.gson.JsonElement e : backend.data.getAsJsonObject("quizzes").getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no quiz " + id);
    }

    /**
     * The newest play record, or null before any quiz has been started.
     */
    private JsonObject play() {
        List<JsonObject> plays = backend.state.records("quiz_play");
        return plays.isEmpty() ? null : plays.get(plays.size() - 1);
    }

    /** The quiz screen as the app opens it, with the current quiz loaded. */
    private QuizInfoActivity openQuiz() {
        // The request count is taken before launching because openQuiz runs more than once in a
        // test, and an older request must not end the wait.
        long asked = backend.log.stream().filter(l -> l.equals("GET /getQuizList")).count();
        QuizInfoActivity info = launch(QuizInfoActivity.class, new Intent(app, QuizInfoActivity.class));
        waitUntil("the quiz list asked", () -> backend.log.stream().filter(l -> l.equals("GET /getQuizList")).count() > asked);
        return info;
    }

    /** Taps the option (its tile answers) and waits for the app's reply to the tap. */
    private static void answer(Activity question, String option) {
        ((View) viewWithText(question, option).getParent()).performClick();
        waitUntil("the pick", () -> true);
    }

    /** The question screen moves on this long after a pick. */
    private static void pause() {
        // 900 ms is the delay after a pick. The first test shows the old question still up at 500
        // ms and the next one by 900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    }

    /** Taps Start (or Resume) once the quiz has come, and opens the question screen it starts. */
    private static Activity startFrom(QuizInfoActivity info, String label) throws Exception {
        waitUntil("the " + label + " button", () -> visibleTexts(info).contains(label));
        tap(viewWithText(info, label));
        waitUntil("the question screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        return follow(info);
    }

    @Test
    public void everyAnswerRightWinsThePrizeAndTheWinnersOfPastQuizzesShow() throws Exception {
        signIn("Asha", LocalDate.now().minusYears(6).toString(), "5");
        NewHomeUiActivity home = openHome();
        tap(home.findViewById(R.id.llQuiz));
        Activity screen = follow(home);
        assertTrue(screen instanceof QuizInfoActivity);
        QuizInfoActivity info = (QuizInfoActivity) screen;
        waitUntil("the current quiz", () -> visibleTexts(info).contains("Start"));
        List<String> shown = visibleTexts(info);
        assertTrue(shown.toString(), shown.contains("Answer three questions. Each answer counts once."));
        assertTrue(shown.contains("Terms and conditions"));
        // The quiz list is also cached on the device as a single row in the quiz_data table.
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase().rawQuery("select row_data_quiz from quiz_data", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertTrue(c.getString(0).contains("Healthy habits quiz"));
        }

        Activity question = startFrom(info, "Start");
        assertTrue(question instanceof QuizQuestionActivity);
        // Starting creates the play record on the server with status "playing".
        assertEquals("playing", play().get("status").getAsString());
        assertTrue(visibleTexts(question).contains(Q1));

        answer(question, "10 to 13");
        // 500 ms plus 400 ms splits the 900 ms delay, so the pick can be seen before the next
        // question comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the pick shows a moment before the next question", visibleTexts(question).contains(Q1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(visibleTexts(question).contains(Q2));
        answer(question, "Curd");
        pause();
        assertTrue(visibleTexts(question).contains(Q3));
        answer(question, "Two minutes, twice a day");
        pause();
        waitUntil("the answers sent", () -> shadowOf(question).peekNextStartedActivity() != null);

        JsonObject play = play();
        assertEquals("completed", play.get("status").getAsString());
        assertEquals(3, play.get("right").getAsInt());
        assertEquals(3, play.getAsJsonArray("answers").size());
        // Once the answers are sent, the stored user status becomes "completed" and the saved
        // answer ids are cleared.
        assertEquals("completed", JUser.getInstance(app).getQuizUserStatus());
        assertTrue(JUser.getInstance(app).getDataAnswerId().isEmpty());

        Activity result = follow(question);
        assertTrue(result instanceof QuizResultActivity);
        shown = visibleTexts(result);
        // Expected times are counted from now, because the fake quiz data gives its times as hours
        // relative to the present. Here the result date is 70 hours ahead.
        String resultDay = LocalDateTime.now().plusHours(70).format(DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault()));
        for (String text : new String[]{"Well played! Every answer right.", "Gift voucher", "INR 500/-", resultDay}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        assertFalse(shown.contains("Nice try!"));

        tap(viewWithText(result, "Winners of past quizzes"));
        Activity winners = follow(result);
        assertTrue(winners instanceof WinnerListActivity);
        // Waits for the request and for rows to be added, since rows appear only after the reply
        // has been handled.
        waitUntil("the winners", () -> backend.log.contains("GET /getQuizWinners")
                && ((LinearLayout) winners.findViewById(R.id.customExpendableViewLinLay)).getChildCount() > 0);
        // The past quiz ended 760 hours ago. Winners are grouped by year, then by month, and
        // tapping the month expands it to show the quiz.
        LocalDateTime monsoonEnd = LocalDateTime.now().minusHours(760);
        assertTrue(visibleTexts(winners).contains("CONTESTS IN " + monsoonEnd.getYear()));
        tap(viewWithText(winners, monsoonEnd.format(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault()))));
        tap(viewWithText(winners, "Monsoon safety quiz"));
        Activity details = follow(winners);
        assertTrue(details instanceof WinnerUserDetailsActivity);
        waitUntil("the winner cards", () -> visibleTexts(details).contains("Meera Shah"));
        shown = visibleTexts(details);
        // The phone number is expected in the masked form that the cards show.
        for (String text : new String[]{"Winners " + monsoonEnd.format(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault())),
                "INR 750/- Rain gear hamper", "9x1x3x5x7x", "Ravi Kumar"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    @Test
    public void aWrongAnswerShowsTheRightOptionAndTheScoreCountsOnlyRightOnes() throws Exception {
        signIn("Asha", LocalDate.now().minusYears(6).toString(), "5");
        Activity question = startFrom(openQuiz(), "Start");

        answer(question, "6 to 8");
        // The wrong pick's tile and the right option's tile both get marked before the screen
        // moves on.
        assertEquals(R.drawable.bg_option_wrong, backgroundOf(viewWithText(question, "6 to 8")));
        assertEquals(R.drawable.bg_option_right, backgroundOf(viewWithText(question, "10 to 13")));
        pause();
        answer(question, "Curd");
        pause();
        answer(question, "Two minutes, twice a day");
        pause();
        waitUntil("the answers sent", () -> shadowOf(question).peekNextStartedActivity() != null);
        // The first answer was wrong, so two of three are counted as right.
        assertEquals(2, play().get("right").getAsInt());

        Activity result = follow(question);
        List<String> shown = visibleTexts(result);
        assertTrue(shown.toString(), shown.contains("Nice try!"));
        assertTrue(shown.contains("You have answered 2 correct out of 3 Better luck in the next quiz!"));
        assertFalse(shown.contains("Gift voucher"));

        // the quiz is taken: the quiz screen now says so and offers no start
        QuizInfoActivity again = openQuiz();
        // The taken quiz comes back from the server as completed, so the info screen shows a
        // message in place of Start.
        waitUntil("the quiz state", () -> visibleTexts(again).contains("Well played! You have taken this quiz."));
        assertFalse(visibleTexts(again).contains("Start"));
    }

    @Test
    public void leavingMidwayKeepsThePicksAndResumeGoesOnFromTheNextQuestion() throws Exception {
        signIn("Asha", LocalDate.now().minusYears(6).toString(), "5");
        QuizInfoActivity info = openQuiz();
        waitUntil("the start button", () -> visibleTexts(info).contains("Start"));
        tap(viewWithText(info, "Start"));
        waitUntil("the question screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        Intent toQuestions = shadowOf(info).peekNextStartedActivity();
        Activity question = follow(info);
        answer(question, "10 to 13");
        pause();
        // Leaving sets a result that, once handed back, closes the info screen while a quiz is in
        // play.
        question.onBackPressed();
        shadowOf(info).receiveResult(toQuestions, shadowOf(question).getResultCode(), shadowOf(question).getResultIntent());
        assertTrue("a quiz in play closes the quiz screen", info.isFinishing());

        Activity resumed = startFrom(openQuiz(), "Resume");
        // Two start requests but one play record: the second start resumes the existing play
        // rather than creating another.
        assertTrue(backend.log.stream().filter(l -> l.equals("POST /startQuiz")).count() == 2);
        assertEquals(1, backend.state.records("quiz_play").size());
        assertTrue("resumes at the first question not answered", visibleTexts(resumed).contains(Q2));
        // "Chips" is the wrong pick, so the first and third answers give a score of 2.
        answer(resumed, "Chips");
        pause();
        answer(resumed, "Two minutes, twice a day");
        pause();
        // The wait reads the play status here instead of a started screen.
        waitUntil("the answers sent", () -> "completed".equals(play().get("status").getAsString()));
        assertEquals(3, play().getAsJsonArray("answers").size());
        assertEquals(2, play().get("right").getAsInt());
    }

    @Test
    public void aGuestIsAskedToSignUpInsteadOfStarting() throws Exception {
        NewHomeUiActivity home = enterAsGuest();
        tap(home.findViewById(R.id.llQuiz));
        QuizInfoActivity info = (QuizInfoActivity) follow(home);
        waitUntil("the current quiz", () -> visibleTexts(info).contains("Start"));
        tap(viewWithText(info, "Start"));
        // A guest gets a dialog. No start request is sent and no screen opens.
        assertNotNull(dialogShowing("You don't have a valid User profile to see this functionality!"));
        assertFalse(backend.log.contains("POST /startQuiz"));
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void aDummyChildCannotOpenTheQuiz() throws Exception {
        signIn();
        // The child record returned by addChild is marked as dummy. The quiz tile in the home feed
        // then refuses to open the quiz.
        addChild("", LocalDate.now().minusYears(5).toString(), "4").addProperty("is_dummy", true);
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "View More"));
        tap(feedView(home, "Quiz"));
        assertNotNull(dialogShowing("You don't have a valid kid's profile to see the quiz!"));
        assertNull(started(home));
    }

    @Test
    public void theQuizTimesDecideWhatTheQuizScreenOffers() throws Exception {
        signIn("Asha", LocalDate.now().minusYears(6).toString(), "5");
        // not open yet: its times, and no start
        quiz(7).addProperty("opens_in_hours", 5);
        QuizInfoActivity upcoming = openQuiz();
        waitUntil("the next quiz", () -> visibleTexts(upcoming).contains("The next quiz"));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.getDefault());
        LocalDateTime opens = LocalDateTime.now().plusHours(5);
        String times = ((android.widget.TextView) upcoming.findViewById(R.id.upcomingQuizTime)).getText().toString();
        assertTrue(times, times.startsWith("Start " + opens.format(day)));
        // The end time is expected 46 hours from now.
        assertTrue(times, times.contains("\nEnd " + LocalDateTime.now().plusHours(46).format(day)));
        assertFalse(visibleTexts(upcoming).contains("Start"));

        // every quiz closed: nothing to play
        quiz(7).addProperty("opens_in_hours", -10);
        quiz(7).addProperty("closes_in_hours", -1);
        QuizInfoActivity none = openQuiz();
        waitUntil("the message", () -> visibleTexts(none).contains("There is no quiz right now. Please wait for the next one."));
        assertFalse(visibleTexts(none).contains("Start"));
    }

    @Test
    public void aClosedQuizWithoutWinnersSaysSo() throws Exception {
        signIn("Asha", LocalDate.now().minusYears(6).toString(), "5");
        WinnerListActivity winners = launch(WinnerListActivity.class, new Intent(app, WinnerListActivity.class));
        waitUntil("the winners", () -> ((LinearLayout) winners.findViewById(R.id.customExpendableViewLinLay)).getChildCount() > 0);
        // The festival quiz ended 1460 hours ago and has no winners, so tapping it shows a dialog
        // and opens no screen.
        tap(viewWithText(winners, LocalDateTime.now().minusHours(1460).format(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.getDefault()))));
        tap(viewWithText(winners, "Festival fun quiz"));
        assertNotNull(dialogShowing("This quiz has no winners."));
        assertNull(shadowOf(winners).getNextStartedActivity());
    }

    /**
     * The tile is the option text's parent, the same view that answer taps. Its background's
     * source resource id tells the right mark from the wrong one.
     */
    private static int backgroundOf(View option) {
        return shadowOf(((View) option.getParent()).getBackground()).getCreatedFromResId();
    }
}
